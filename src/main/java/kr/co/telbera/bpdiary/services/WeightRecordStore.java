package kr.co.telbera.bpdiary.services;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.common.measure.dao.MeasureDAO;

/**
 * Wraps MeasureDAO for weight records, kept in the table "BPD_WEIGHT" with key column
 * "WEIGHT_SEQ". WEIGHT is in kg, HEIGHT in cm. Periods are bounds on MEASURE_DT as MeasureDAO
 * reads them: "START_DT" and "END_DT" of the map, an end shorter than 14 digits covering
 * everything it is a prefix of, and no bound where a key is missing.
 */
public class WeightRecordStore {
    private static final String PERIOD = " FROM BPD_WEIGHT WHERE MEASURE_DT >= ? AND substr(MEASURE_DT, 1, length(?)) <= ?";

    private final MeasureDAO measureDAO;

    public WeightRecordStore(Context context) {
        this.measureDAO = new MeasureDAO(context);
    }

    public int insertWeightData(Map<String, String> map) {
        return measureDAO.insertWeightData(map);
    }

    public List<Map<String, String>> selectLastMeasureData() {
        return measureDAO.selectWeightLastMeasureData();
    }

    /** The rows of the period, newest first. */
    public List<Map<String, String>> selectPeriodList(Map<String, String> map) {
        return rows("SELECT *" + PERIOD + " ORDER BY MEASURE_DT DESC", map);
    }

    /** CNT, and the average WEIGHT and BMI of the period (null when it has no row). */
    public Map<String, String> selectAverage(Map<String, String> map) {
        return rows("SELECT COUNT(*) AS CNT, AVG(WEIGHT) AS WEIGHT, AVG(NULLIF(BMI, '')) AS BMI" + PERIOD, map).get(0);
    }

    public int updateMessage(String seq, String message) {
        return measureDAO.updateMessage("BPD_WEIGHT", "WEIGHT_SEQ", seq, message);
    }

    private List<Map<String, String>> rows(String sql, Map<String, String> map) {
        String start = map.get("START_DT");
        String end = map.get("END_DT") == null ? "9" : map.get("END_DT");
        List<Map<String, String>> list = new ArrayList<>();
        Cursor cursor = measureDAO.getReadableDatabase().rawQuery(sql, new String[]{start == null ? "" : start, end, end});
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
