/*
 * Fetches a report and asks for one to be emailed, each by posting the caller's map with the
 * stored auth key. Exceptions are printed and swallowed, giving an empty JSONObject.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.Map;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class ReportService {
    private final Context context;

    public ReportService(Context context) {
        this.context = context;
    }

    public JSONObject fetchReport(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/report", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Posts to /app/report/email with the same map type and error handling as fetchReport.
     */
    public JSONObject sendReportEmail(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/report/email", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
