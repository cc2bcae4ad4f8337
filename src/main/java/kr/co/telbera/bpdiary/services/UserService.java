/*
 * Handles account requests: join checks, joining, login, password change and recovery, and app
 * version checks. Each method posts its map to a fixed /app path through HTTPHelper.doPost. Every
 * call, login and join included, adds the auth key read from AppPreferences at call time. Any
 * exception is printed and swallowed, so the caller gets an empty JSONObject.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.Map;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class UserService {
    private final Context context;

    public UserService(Context context) {
        this.context = context;
    }

    public JSONObject changePassword(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/changePassword", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public JSONObject checkJoin(Map<Object, Object> param) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/checkJoin", param, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public JSONObject join(Map<Object, Object> param) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/join", param, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Accepts Map<?, ?>, where the other methods here take Map<Object, Object>.
     */
    public JSONObject findPassword(Map<?, ?> param) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/findPassword", param, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Like the rest, this returns an empty JSONObject when the post throws, so an empty result can
     * mean a failed request rather than a server answer.
     */
    public JSONObject login(Map<Object, Object> param) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/customer/login", param, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Posts to /app/version/check and returns the reply without examining it.
     */
    public JSONObject checkVersion(Map<Object, Object> param) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/version/check", param, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
