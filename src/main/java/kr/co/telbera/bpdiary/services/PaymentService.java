/*
 * Sends a payment request by posting the caller's map to /app/pay with the auth key from
 * AppPreferences; an exception is printed and an empty JSONObject comes back.
 */
package kr.co.telbera.bpdiary.services;

import android.content.Context;

import java.util.Map;

import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.json.JSONObject;

public class PaymentService {
    private final Context context;

    public PaymentService(Context context) {
        this.context = context;
    }

    public JSONObject requestPayment(Map<Object, Object> map) throws Exception {
        JSONObject result = new JSONObject();
        try {
            result = HTTPHelper.doPost("/app/pay", map, AppPreferences.getAuthKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
