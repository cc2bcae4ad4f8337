/*
 * Links the account to a phone number. The number field is prefilled from the device's line
 * number, and the button runs a background task that sends the number, with the stored account
 * email, to MemberService.syncHealthupStation. When the reply's result is true, the number is
 * saved encrypted, and any blood pressure and weight rows in the reply's data object are written
 * to the local stores. The activity then finishes with RESULT_OK; otherwise it shows a failure
 * toast. Both the back key and the on-screen back control finish with RESULT_CANCELED.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.MemberService;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberActivity extends CommonActivity {
	private EditText phoneInput;
	private Button interworkButton;

	private MemberService apiService;
	private BloodPressureService bpRecordStore;
	private WeightRecordStore weightRecordStore;
	/**
	 * Set from the input on each button tap and read again on the worker thread, where it is the
	 * value saved as the encrypted number.
	 */
	private String phoneNumber = "";
	
	@Override
	public void onBackPressed() {
		// Routes the hardware back key through the on-screen back handler, so both cancel the same
		// way.
		naviBack.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonenumber);

		// naviBack is a CommonActivity field; here it is the ll_back view nested inside
		// ll_login_navi_back.
		naviBack = (LinearLayout) findViewById(R.id.ll_login_navi_back).findViewById(R.id.ll_back);
		phoneInput = (EditText) findViewById(R.id.et_input_phonenumber);
		interworkButton = (Button) findViewById(R.id.btn_input_interworking);

		// context must be set before the three services are built and before the task runs,
		// because the task reads it for preferences and the classifier.
		context = this;
		apiService = new MemberService(context);
		bpRecordStore = new BloodPressureService(context);
		weightRecordStore = new WeightRecordStore(context);

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String line1Number = "";
		try {
			// getLine1Number may return null or throw, and either case leaves the field empty. A
			// +82 prefix becomes a leading 0, so +8210... is shown as 010...
			line1Number = telManager.getLine1Number().replace("+82", "0");
		} catch (Exception e) {
		}
		phoneInput.setText(line1Number);
		
		naviBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		
		interworkButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneNumber = phoneInput.getText().toString();
				// Only the empty string is rejected; text made only of spaces is still sent.
				if (!"".equals(phoneNumber)) {
					new PhoneNumberSyncTask().execute(phoneInput.getText().toString());
				} else {
					Toast.makeText(context, "전화번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private class PhoneNumberSyncTask extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			Map<Object, Object> param = new HashMap<Object, Object>();
			JSONObject jObj = new JSONObject();

			try {
				param.put("uuid", AppPreferences.getEmail(context));
				param.put("phoneNo", arg0[0]);

				// The reply's result field decides what happens below; data is only read when
				// result's text is true.
				jObj = apiService.syncHealthupStation(param);

				if ("true".equals(jObj.get("result").toString())) {

					// 연동 성공
					// Kept encrypted, as the identity check keeps it and NumberChangeActivity reads it.
					AppPreferences.setEncryptedPhoneNo(context, phoneNumber);

					// 연동한 정보를 업데이트 한다.
					JSONObject dataJsonObj = (JSONObject) jObj.get("data");
					// Each array is optional, and a missing bp or weight key just skips that kind
					// of record.
					if (dataJsonObj.has("bp")) {
						JSONArray bpListJson = dataJsonObj.getJSONArray("bp");

						Log.i("devuser", bpListJson.toString());

						if (bpListJson.length() > 0) {
							int listLength = bpListJson.length();

							for (int i = 0; i < listLength; i++) {
								JSONObject tempJObj = bpListJson.getJSONObject(i);
								Map<String, String> tempMap = new HashMap<String, String>();

								// TYPE is computed locally from SYS and DIA, unlike weight rows,
								// which take BMI_TYPE from the server.
								tempMap.put("SYS", tempJObj.getString("SYS"));
								tempMap.put("DIA", tempJObj.getString("DIA"));
								tempMap.put("MEAN", tempJObj.getString("MEAN"));
								tempMap.put("PULSE", tempJObj.getString("PULSE"));
								tempMap.put("TYPE", HealthClassifier.classifyBloodPressure(context, tempJObj.getString("SYS"), tempJObj.getString("DIA")));
								// getString turns a JSON null into the text null, so these
								// optional sensor fields store an empty string instead; RECORD_DT
								// and INS_DT get no such mapping.
								tempMap.put("DEVICE_ID", "null".equals(tempJObj.getString("SENSOR_SN")) ? "" : tempJObj.getString("SENSOR_SN"));
								tempMap.put("DEVICE_MODEL", "null".equals(tempJObj.getString("SENSOR_MODEL")) ? "" : tempJObj.getString("SENSOR_MODEL"));
								tempMap.put("DEVICE_MANUFACTURER", "null".equals(tempJObj.getString("SENSOR_COMPANY")) ? "" : tempJObj.getString("SENSOR_COMPANY"));
								tempMap.put("MESSAGE", "null".equals(tempJObj.getString("MESSAGE")) ? "" : tempJObj.getString("MESSAGE"));
								tempMap.put("MEASURE_DT", tempJObj.getString("RECORD_DT"));
								tempMap.put("INS_DT", tempJObj.getString("INS_DT"));
								tempMap.put("SEND_YN", "Y");

								bpRecordStore.insertBpData(tempMap);
							}
						}
					}

					if (dataJsonObj.has("weight")) {
						JSONArray wtListJson = dataJsonObj.getJSONArray("weight");

						Log.i("devuser", wtListJson.toString());

						if (wtListJson.length() > 0) {
							int listLength = wtListJson.length();

							for (int i = 0; i < listLength; i++) {
								JSONObject tempJObj = wtListJson.getJSONObject(i);
								Map<String, String> tempMap = new HashMap<String, String>();

								tempMap.put("WEIGHT", tempJObj.getString("WEIGHT"));
								// WEIGHT is taken as it is, while HEIGHT, BMI and BMI_TYPE get the
								// same null-to-empty mapping as the sensor fields.
								tempMap.put("HEIGHT", "null".equals(tempJObj.getString("HEIGHT")) ? "" : tempJObj.getString("HEIGHT"));
								tempMap.put("BMI", "null".equals(tempJObj.getString("BMI")) ? "" : tempJObj.getString("BMI"));
								tempMap.put("TYPE", "null".equals(tempJObj.getString("BMI_TYPE")) ? "" : tempJObj.getString("BMI_TYPE"));
								tempMap.put("DEVICE_ID", "null".equals(tempJObj.getString("SENSOR_SN")) ? "" : tempJObj.getString("SENSOR_SN"));
								tempMap.put("DEVICE_MODEL", "null".equals(tempJObj.getString("SENSOR_MODEL")) ? "" : tempJObj.getString("SENSOR_MODEL"));
								tempMap.put("DEVICE_MANUFACTURER", "null".equals(tempJObj.getString("SENSOR_COMPANY")) ? "" : tempJObj.getString("SENSOR_COMPANY"));
								tempMap.put("MESSAGE", "null".equals(tempJObj.getString("MESSAGE")) ? "" : tempJObj.getString("MESSAGE"));
								tempMap.put("MEASURE_DT", tempJObj.getString("RECORD_DT"));
								tempMap.put("INS_DT", tempJObj.getString("INS_DT"));
								tempMap.put("SEND_YN", "Y");

								weightRecordStore.insertWeightData(tempMap);
							}
						}
					}
				}
			} catch (Exception e) {
				// An exception partway through leaves the rows already inserted in place, and jObj
				// still holds the server reply, so onPostExecute still decides by that reply's
				// result.
				e.printStackTrace();
			}

			return jObj;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			dismissProgress();

			try {
				// A missing result key throws JSONException, which reaches the catch below and
				// shows the same failure toast; an empty object left by a failed request ends up
				// there too.
				if ("true".equals(result.get("result").toString())) {
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					Toast.makeText(context, "연결에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context, "연결에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
