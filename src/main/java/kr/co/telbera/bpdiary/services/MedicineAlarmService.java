/*
 * Forwards medicine-alarm reads and writes to a MeasureDAO built from the given context. The two
 * deletes name the table BPD_MEDICINE_MEASURE_ALARM, and every other call passes its arguments
 * straight through and returns the DAO's result.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.common.measure.dao.MeasureDAO;

public class MedicineAlarmService {
    private final MeasureDAO measureDAO;

    public MedicineAlarmService(Context context) {
        this.measureDAO = new MeasureDAO(context);
    }

    // DB 관련
    public int deleteMedicineAlarm(String alarmSeq, int seq) {
        return measureDAO.deleteMedicineMeasureData("BPD_MEDICINE_MEASURE_ALARM", alarmSeq, seq);
    }

    /**
     * Clears every row of BPD_MEDICINE_MEASURE_ALARM through the DAO.
     */
    public int deleteAllMedicineAlarms() {
        return measureDAO.deleteMedicineMeasureWholeData("BPD_MEDICINE_MEASURE_ALARM");
    }

    public int selectMedicineMeasure(String tmpCheckTime) {
        return measureDAO.selectMedicineMeasureData(tmpCheckTime);
    }

    public int insertMedicineAlarm(Map<String, String> tmpMedicineMeasureMap) {
        return measureDAO.insertMedicineMeasureAlarmData(tmpMedicineMeasureMap);
    }

    public List<Map<String, String>> selectMeasureList() {
        return measureDAO.selectMeasureDataList();
    }

    public int updateToggleState(String tmpMtSeq, String tmpMta, String tmpIsChecked) {
        return measureDAO.updateMedicineMeasureToggleState(tmpMtSeq, tmpMta, tmpIsChecked);
    }

    public List<Map<String, String>> selectMedicineList() {
        return measureDAO.selectMedicineDataList();
    }

}
