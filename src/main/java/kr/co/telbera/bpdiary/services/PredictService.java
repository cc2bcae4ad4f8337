/*
 * Wraps four prediction endpoints under /predict: collect, detail, list and remove. Unlike the
 * other services here, these paths sit outside /app. Each method posts the caller's map through
 * HTTPHelper.doPost with the auth key read from AppPreferences at call time. Each also catches any
 * exception, prints it and returns the empty JSONObject it started with.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.Map;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class PredictService {
    private final Context context;

    public PredictService(Context context) {
        this.context = context;
    }

    /**
     * Sends collected data to /predict/collect.
     */
    public JSONObject collectData(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/predict/collect", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Requests one prediction's detail; the map must identify it in whatever form the server
     * expects.
     */
    public JSONObject fetchDetail(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/predict/detail", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Requests the prediction list; an empty result may also mean the post threw.
     */
    public JSONObject fetchList(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/predict/list", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Asks the server to remove a prediction.
     */
    public JSONObject removePredict(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/predict/remove", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
