/*
 * Fetches news by posting the caller's map to /app/news with the stored auth key; any exception is
 * printed and an empty JSONObject is returned instead.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.Map;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class NewsService {
    private final Context context;

    public NewsService(Context context) {
        this.context = context;
    }

    public JSONObject fetchNews(Map<?, ?> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/news", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
