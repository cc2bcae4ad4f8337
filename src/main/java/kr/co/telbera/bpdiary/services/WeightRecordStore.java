/*
 * Forwards each weight query or write straight to one MeasureDAO made from the given context. It
 * adds no caching, checks or conversion, so units and map keys are exactly those MeasureDAO reads
 * and returns. The period map for selectPeriodList and selectAverage can come from
 * ChartPeriod.bounds, whose START_DT and END_DT keys match.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.common.measure.dao.MeasureDAO;

/**
 * Wraps MeasureDAO for weight records, kept in the table "BPD_WEIGHT" with key column
 * "WEIGHT_SEQ". WEIGHT is in kg, HEIGHT in cm. Periods are the map's "START_DT" and "END_DT"
 * bounds on MEASURE_DT, as MeasureDAO reads them.
 */
public class WeightRecordStore {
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
        return measureDAO.selectWeightDataListPeriodList(map);
    }

    /** CNT, and the average WEIGHT and BMI of the period (null when it has no row). */
    public Map<String, String> selectAverage(Map<String, String> map) {
        return measureDAO.selectWeightAvg(map);
    }

    public int updateMessage(String seq, String message) {
        // Passing the table and key column aims MeasureDAO's generic memo update at the weight row
        // whose WEIGHT_SEQ equals seq.
        return measureDAO.updateMessage("BPD_WEIGHT", "WEIGHT_SEQ", seq, message);
    }
}
