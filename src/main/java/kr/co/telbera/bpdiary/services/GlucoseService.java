/*
 * Gives blood-glucose screens one entry point to local storage and to the server. Database calls
 * go to a MeasureDAO built from the constructor's context, and the DAO's table-generic methods
 * receive the table BPD_GLUCOSE with key column GLUCOSE_SEQ. Network calls post a map through
 * HTTPHelper.doPost to a path under /app/bg/record or to /app/customer/goal, adding the auth key
 * read from AppPreferences on each call. Every post catches any exception, prints it and returns
 * an empty JSONObject, so callers get an empty result instead of an exception.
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

public class GlucoseService implements RecordUploader {
    private final MeasureDAO measureDAO;
    /**
     * Kept only so each post can read the current auth key.
     */
    private final Context context;

    public GlucoseService(Context context) {
        this.context = context;
        this.measureDAO = new MeasureDAO(context);
    }

    // DB관련
    public int insertGlucose(Map<String, String> map) {
        return measureDAO.insertGlucoseData(map);
    }

    public void deleteGlucoseData(String seq) {
        // Removes the BPD_GLUCOSE row whose GLUCOSE_SEQ equals seq.
        measureDAO.deleteMeasureData("BPD_GLUCOSE", "GLUCOSE_SEQ", seq);
    }

    public List<Map<String, String>> selectPeriodGraphAll(Map<String, String> tmpMap, int isYearOrMonthOrDay) {
        return measureDAO.selectGlucoseDataListPeriodGraphAll(tmpMap, isYearOrMonthOrDay);
    }
    public List<Map<String, String>> selectGlucoseList() {
        return measureDAO.selectGlucoseDataList();
    }
    public List<Map<String, String>> selectPeriodGraph(Map<String, String> map, int isYearOrMonthOrDay, String tmpBeforeStart, String tmpBeforeEnd, String tmpGroupBy) {
        return measureDAO.selectGlucoseDataListPeriodGraph(map, isYearOrMonthOrDay, tmpBeforeStart, tmpBeforeEnd, tmpGroupBy);
    }
    public List<Map<String, String>> selectPeriodList(Map<String, String> map, int isYearOrMonthOrDay) {
        return measureDAO.selectGlucoseDataListPeriodList(map, isYearOrMonthOrDay);
    }
    public List<Map<String, String>> selectLastInputData() {
        return measureDAO.selectGlucoseLastInputData();
    }
    public List<Map<String, String>> selectLastMeasureData() {
        return measureDAO.selectGlucoseLastMeasureData();
    }
    public List<Map<String, String>> selectNotSendDataList() {
        // Pairs with updateSendToServerFlag, which sets the send flag for one seq in BPD_GLUCOSE
        // after it is uploaded.
        return measureDAO.selectGlucoseNotSendDataList();
    }
    public Map<String, String> searchBeforeAverage(Map<String, String> tmpMap, int isYearOrMonthOrDay, String tmpBeforeStart, String tmpBeforeEnd, String tmpGroupBy) {
        // Hands the before-period start, end and group-by to searchGlucoseBeforeAvg and returns
        // the DAO's map.
        return measureDAO.searchGlucoseBeforeAvg(tmpBeforeStart, tmpBeforeEnd, tmpGroupBy);
    }

    public int selectTotalCount() {
        return measureDAO.selectTotalCount("BPD_GLUCOSE", "GLUCOSE_SEQ");
    }
    public int updateMeal(String seq, String mealType, String date) {
        // Changes the meal type of the row with the given seq, passing the date along to the DAO;
        // returns the DAO's int result.
        return measureDAO.updateMeal("BPD_GLUCOSE", "GLUCOSE_SEQ", seq, mealType, date);
    }
    public int updateMessage(String seq, String message) {
        // Takes seq first and message second, the reverse of BloodPressureService.updateMessage.
        return measureDAO.updateMessage("BPD_GLUCOSE", "GLUCOSE_SEQ", seq, message);
    }
    public void updateSendToServerFlag(String seq) {
        measureDAO.updateSendToServerYN("BPD_GLUCOSE", "GLUCOSE_SEQ", seq);
    }

    // NETWORK 관련
    public JSONObject uploadGoal(Map<?, ?> map) throws Exception {
        // Starts empty so that a failed post still returns a non-null object.
        JSONObject result = new JSONObject();
        try {
            // The auth key is read on every call, so a key saved after construction is picked up.
            result = HTTPHelper.doPost("/app/customer/goal", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same pattern as uploadGoal, posting new glucose records to /app/bg/record.
     */
    public JSONObject uploadRecords(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/bg/record", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same pattern, posting an edited record to /app/bg/record/update.
     */
    public JSONObject updateRecord(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
            try {
                result = HTTPHelper.doPost("/app/bg/record/update", map, AppPreferences.getAuthKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

        return result;
    }

    /**
     * Same pattern, asking for a record's removal at /app/bg/record/remove.
     */
    public JSONObject removeRecord(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
            try {
                result = HTTPHelper.doPost("/app/bg/record/remove", map, AppPreferences.getAuthKey(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

        return result;
    }

    /**
     * Same pattern at /app/bg/record/sync; an empty result can come from a caught exception.
     */
    public JSONObject syncRecords(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();

        try {
            result = HTTPHelper.doPost("/app/bg/record/sync", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
