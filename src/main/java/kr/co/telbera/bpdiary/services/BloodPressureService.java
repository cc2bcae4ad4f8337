/*
 * Gives blood-pressure screens one entry point to local storage and to the server. Database calls
 * go to a MeasureDAO built from the constructor's context, and the DAO's table-generic methods
 * receive the table BPD_BP with key column BP_SEQ. Network calls post a map through
 * HTTPHelper.doPost to a path under /app/bp/record or to /app/customer/goal, adding the auth key
 * read from AppPreferences on each call. Every post catches any exception, prints it and returns
 * an empty JSONObject, so callers see an empty result rather than a thrown exception.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.callback.RecordUploader;
import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.common.measure.dao.MeasureDAO;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class BloodPressureService implements RecordUploader {
    private final MeasureDAO measureDAO;
    /**
     * Kept so each network call can read the current auth key from AppPreferences.
     */
    private final Context context;

    public BloodPressureService(Context context) {
        this.context = context;
        this.measureDAO = new MeasureDAO(context);
    }

    // DB 관련
    public int insertBpData(Map<String, String> map) {
        return measureDAO.insertBPData(map);
    }
    public void deleteBpData(String seq) {
        // Removes the BPD_BP row whose BP_SEQ equals seq.
        measureDAO.deleteMeasureData("BPD_BP", "BP_SEQ", seq);
    }
    public void migrateMeasureData() {
        measureDAO.migrationMeasureData();
    }

    public List<Map<String, String>> selectPeriodGraphAll(Map<String, String> tmpMap, int isYearOrMonthOrDay) {
        return measureDAO.selectBPDataListPeriodGraphAll(tmpMap, isYearOrMonthOrDay);
    }
    public List<Map<String, String>> selectBpDataList() {
        return measureDAO.selectBPDataList();
    }
    public List<Map<String, String>> selectPeriodGraph(Map<String, String> tmpMap, int isYearOrMonthOrDay, String tmpBeforeStart, String tmpBeforeEnd, String tmpGroupBy) {
        return measureDAO.selectBPDataListPeriodGraph(tmpMap, isYearOrMonthOrDay, tmpBeforeStart, tmpBeforeEnd, tmpGroupBy);
    }
    public List<Map<String, String>> selectPeriodList(Map<String, String> tmpMap, int isYearOrMonthOrDay) {
        return measureDAO.selectBPDataListPeriodList(tmpMap, isYearOrMonthOrDay);
    }
    public List<Map<String, String>> selectLastInputData() {
        return measureDAO.selectBPLastInputData();
    }
    public List<Map<String, String>> selectLastMeasureData() {
        return measureDAO.selectBPLastMeasureData();
    }

    public List<Map<String, String>> selectNotSendDataList() {
        // Pairs with updateSendToServerFlag, which sets the send flag for one seq in BPD_BP after
        // that row is uploaded.
        return measureDAO.selectBPNotSendDataList();
    }
    public Map<String, String> selectAverage(Map<String, String> tmpMap, int isYearOrMonthOrDay, String tmpBeforeStart, String tmpBeforeEnd, String tmpGroupBy) {
        return measureDAO.selectBpAvg(tmpMap, isYearOrMonthOrDay, tmpBeforeStart, tmpBeforeEnd, tmpGroupBy);
    }

    /**
     * Counts rows of BPD_BP, using BP_SEQ as the key column.
     */
    public int selectTotalCount() {
        return measureDAO.selectTotalCount("BPD_BP", "BP_SEQ");
    }

    public int updateMessage(String message, String seq, String bpSeq) {
        // The arguments go as message, seq, bpSeq after the table and key names;
        // GlucoseService.updateMessage takes only seq and message, in the other order.
        return measureDAO.updateMessage("BPD_BP", "BP_SEQ", message, seq, bpSeq);
    }
    public void updateSendToServerFlag(String seq) {
        measureDAO.updateSendToServerYN("BPD_BP", "BP_SEQ", seq);
    }

    // NETWORK 관련
    public JSONObject uploadGoal(Map<Object, Object> map) throws Exception {
        // Starts empty so that a post that throws still returns a non-null object.
        JSONObject result = new JSONObject();
        try {
            // The auth key is looked up at call time, so a key stored after this service was built
            // is still used.
            result = HTTPHelper.doPost("/app/customer/goal", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same pattern as uploadGoal, posting new records to /app/bp/record.
     */
    public JSONObject uploadRecords(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/bp/record", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same pattern, posting an edited record to /app/bp/record/update.
     */
    public JSONObject updateRecord(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
            try {
                result = HTTPHelper.doPost("/app/bp/record/update", map, AppPreferences.getAuthKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

        return result;
    }

    /**
     * Same pattern, asking the server to remove a record through /app/bp/record/remove.
     */
    public JSONObject removeRecord(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
            try {
                result = HTTPHelper.doPost("/app/bp/record/remove", map, AppPreferences.getAuthKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

        return result;
    }

    /**
     * Same pattern, posting to /app/bp/record/sync; an empty result means either an empty reply or
     * a caught exception.
     */
    public JSONObject syncRecords(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();

        try {
            result = HTTPHelper.doPost("/app/bp/record/sync", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
