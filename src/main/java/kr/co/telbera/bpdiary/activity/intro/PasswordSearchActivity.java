/*
 * Lets the user request a password reset by email. A TextWatcher re-checks the field after every
 * edit. It keeps the send button and the emailValid flag in step, and it stores any valid address
 * in AppPreferences. A send click starts FindPasswordTask only when the flag is set and the
 * network is available. The task calls UserService.findPassword off the main thread, and
 * onPostExecute turns the reply's "result" and "reason" fields into the success screen or a
 * dialog. The success screen is started with request code 1000, and returning from it closes this
 * screen too.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.callback.SimpleCallback;
import kr.co.telbera.bpdiary.dialog.DefaultDialog;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.services.UserService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password reset request screen. The send button stays disabled until the field holds an address
 * that passes CommonUtil.isValidEmail.
 */
public class PasswordSearchActivity extends CommonActivity {

	private LinearLayout backLayout;
	private TextView titleText, contentText;
	private ImageView titleImage;
	private EditText emailInput;
	private Button sendButton;
	private UserService passwordService;
	/**
	 * Mirrors the send button's enabled state, and the click handler checks it again before
	 * starting a request.
	 */
	private boolean emailValid = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// leaving the success screen closes this screen as well
		if (requestCode == 1000) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_password_or_shard_report);
		
		AnalyticsHelper.logScreenSelect(this, "3_로그인 비밀번호 찾기");

		passwordService = new UserService(this);

		titleText = findViewById(R.id.tv_title);
		titleImage = findViewById(R.id.iv_title);
		contentText = findViewById(R.id.tv_content);
		emailInput = findViewById(R.id.et_email);
		sendButton = findViewById(R.id.btn_send);
		backLayout = findViewById(R.id.ll_back);

		titleText.setText(R.string.search_password);
		titleImage.setBackgroundResource(R.drawable.ic_start_screen_findpw);
		contentText.setText(R.string.search_default);
		sendButton.setText(R.string.search_btn_send);

		// Disabled from the start because the watcher only runs after the first edit, so an
		// untouched empty field can't be sent.
		sendButton.setEnabled(false);

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap that CommonUtil.isDoubleClick reports as a repeat is ignored, so a double
				// tap can't act twice.
				if (!CommonUtil.isDoubleClick()) {
					finish();
				}
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!CommonUtil.isDoubleClick()) {
					if (emailValid) {
						// With no network, no request is made and a one-button error dialog is
						// shown instead; its callback does nothing.
						if (BPDiaryApplication.isNetworkAvailable(PasswordSearchActivity.this)) {
							new FindPasswordTask().execute();
						} else {
							new OneButtonDialog(PasswordSearchActivity.this, "", getString(R.string.common_error_comment), getString(R.string.common_txt_confirm), new ActionCallback() {

								@Override
								public void onDone() {

								}
							}).show();
						}
					}
				}
			}
		});

		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each branch sets the button and the flag together, so they never disagree; an
				// empty field is rejected without calling the validator.
				if (s.length() > 0) {
					if (CommonUtil.isValidEmail(emailInput.getText().toString())) {
						sendButton.setEnabled(true);
						emailValid = true;
						// Every edit that leaves a valid address overwrites the stored value. An
						// edit that makes the address invalid leaves the last valid value in
						// place.
						AppPreferences.setEncryptedEmail(PasswordSearchActivity.this, emailInput.getText().toString());
					} else {
						sendButton.setEnabled(false);
						emailValid = false;
					}

				} else {
					sendButton.setEnabled(false);
					emailValid = false;
				}

			}
		};
		emailInput.addTextChangedListener(watcher);
	}

	/**
	 * onPreExecute runs on the main thread and captures the field text. doInBackground builds and
	 * sends the request, and onPostExecute reads the reply back on the main thread.
	 */
	private class FindPasswordTask extends AsyncTask<Void, Void, JSONObject> {

		String email = "";

		@Override
		protected void onPreExecute() {
			showProgress();
			// Captured before the request so the success screen shows the address as it was sent,
			// even if the field changes while the task runs.
			email = emailInput.getText().toString();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<Object, Object> apiMap = new HashMap<Object, Object>();
			// Starts as an empty object, so if the call throws, the returned object has no
			// "result" key and onPostExecute shows the generic error dialog.
			JSONObject object = new JSONObject();
			try {
				// The request carries the address read from AppPreferences.getEmail under the key
				// "uuid", not the text captured in onPreExecute.
				apiMap.put("uuid", AppPreferences.getEmail(PasswordSearchActivity.this));

				object = passwordService.findPassword(apiMap);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return object;
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			dismissProgress();

			try {
				// The value is compared via toString, so both a boolean true and the string "true"
				// count as success.
				if (result.has("result")) {
					if ("true".equals(result.get("result").toString())) {
						Intent intent = new Intent(PasswordSearchActivity.this, SendSuccessActivity.class);
						intent.putExtra("email", email);
						// Request code 1000 matches the check in onActivityResult, which finishes
						// this screen once the success screen returns.
						startActivityForResult(intent, 1000);
					} else {
						// On failure, "reason" picks the dialog: "I" shows a required-value error,
						// "E" the generic error, "N" a no-account dialog offering sign-up, and "L"
						// a login prompt chosen by "loginType". Any other reason shows nothing. If
						// "reason" is missing, JSONObject.get throws JSONException, which is
						// caught below, so again nothing is shown.
						if ("I".equals(result.get("reason").toString())) {
							new OneButtonDialog(PasswordSearchActivity.this, getString(R.string.search_fail_find_password_title), getString(R.string.common_required_value_error_comment), getString(R.string.common_txt_confirm), new ActionCallback() {

								@Override
								public void onDone() {

								}
							}).show();
						} else if ("E".equals(result.get("reason").toString())) {
							new OneButtonDialog(PasswordSearchActivity.this, "", getString(R.string.common_error_comment), getString(R.string.common_txt_confirm), new ActionCallback() {

								@Override
								public void onDone() {

								}
							}).show();
						} else if ("N".equals(result.get("reason").toString())) {
							new DefaultDialog(PasswordSearchActivity.this, getString(R.string.search_fail_find_password_title), getString(R.string.search_fail_common_no_account), getString(R.string.common_txt_cancel), getString(R.string.common_sign_up), new SimpleCallback() {

								@Override
								public void onStart() {
								}

								@Override
								public void onFinish() {
									Intent intent = new Intent(PasswordSearchActivity.this, SignUpActivity.class);
									startActivity(intent);
								}
							}).show();
						} else if ("L".equals(result.get("reason").toString())) {
							// "G" and "F" select their own message texts, and any other loginType
							// falls to the email text. Every variant's button opens LoginActivity.
							if ("G".equals(result.get("loginType").toString())) {
								new OneButtonDialog(PasswordSearchActivity.this, "", getString(R.string.fail_reason_content_google), getString(R.string.common_login), new ActionCallback() {

									@Override
									public void onDone() {
										Intent intent = new Intent(PasswordSearchActivity.this, LoginActivity.class);
										startActivity(intent);
									}
								}).show();
							} else if ("F".equals(result.get("loginType").toString())) {
								new OneButtonDialog(PasswordSearchActivity.this, "", getString(R.string.fail_reason_content_facebook), getString(R.string.common_login), new ActionCallback() {

									@Override
									public void onDone() {
										Intent intent = new Intent(PasswordSearchActivity.this, LoginActivity.class);
										startActivity(intent);
									}
								}).show();
							} else {
								new OneButtonDialog(PasswordSearchActivity.this, "", getString(R.string.fail_reason_content_email), getString(R.string.common_login), new ActionCallback() {

									@Override
									public void onDone() {
										Intent intent = new Intent(PasswordSearchActivity.this, LoginActivity.class);
										startActivity(intent);
									}
								}).show();
							}
						}
					}
				} else {
					new OneButtonDialog(PasswordSearchActivity.this, "", getString(R.string.common_error_comment), getString(R.string.common_txt_confirm), new ActionCallback() {

						@Override
						public void onDone() {

						}
					}).show();
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
