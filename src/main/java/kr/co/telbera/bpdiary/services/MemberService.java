/*
 * Handles account-level work: wiping the local database through MeasureDAO, and posting leave,
 * profile and HealthUpStation sync requests through HTTPHelper.doPost with the auth key from
 * AppPreferences. Each post catches any exception, prints it and returns an empty JSONObject.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.Map;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.common.measure.dao.MeasureDAO;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class MemberService {
    private final MeasureDAO measureDAO;
    private final Context context;

    public MemberService(Context context) {
        this.context = context;
        this.measureDAO = new MeasureDAO(context);
    }

    // DB 관련
    public void deleteAllLocalData() {
        // Only local data is touched here; telling the server is the separate requestLeave call.
        measureDAO.deleteDBAllData();
    }

    // NETWORK 관련
    public JSONObject requestLeave(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/leave", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    public JSONObject fetchProfile(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/profile", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Uses the same error handling as requestLeave, so callers should treat an empty object as a
     * failed post.
     */
    public JSONObject syncHealthupStation(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/sync/healthupStation", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
