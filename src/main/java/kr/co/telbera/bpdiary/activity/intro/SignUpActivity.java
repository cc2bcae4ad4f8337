/*
 * Reuses the login flow with the sign-up layout, a stricter password check and a different next
 * step. Instead of logging in, onAccount stores the account and asks the server whether it may
 * join. If it may, AuthenticationActivity runs the identity check and the terms. An OK result from
 * that screen carries its extras on to ProfileEnterActivity.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.authentication.AuthenticationActivity;
import kr.co.telbera.bpdiary.activity.setting.ChangePasswordActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.UserService;

import org.json.JSONObject;

/**
 * Sign-up with an e-mail and password, or a Google or Facebook account. An account the server
 * does not know yet goes through the phone identity check and the terms (AuthenticationActivity)
 * to the profile entry, which joins it.
 */
public class SignUpActivity extends LoginActivity {
	private static final int REQUEST_AUTH = 3;

	@Override
	protected void showScreen() {
		// Unlike the login layout, no find-password or sign-up links are bound here.
		setContentView(R.layout.activity_sign_up);
	}

	@Override
	protected int checkEntry(String email, String password) {
		String passwordCheck = ((EditText) findViewById(R.id.et_password_check)).getText().toString();
		// The order of checks is fixed: the login checks come first, then password strength
		// through ChangePasswordActivity.isValidPassword, then a match with the confirmation
		// field. The first failure's message is returned.
		int error = super.checkEntry(email, password);
		if (error != 0) {
			return error;
		} else if (!ChangePasswordActivity.isValidPassword(password)) {
			return R.string.profile_input_val_password;
		} else if (!password.equals(passwordCheck)) {
			return R.string.profile_input_not_concurrence_password;
		}
		return 0;
	}

	@Override
	protected void onAccount(String loginType, String email, String password) {
		// The account is stored before the check, because CheckJoinTask reads the e-mail and login
		// type back from the preferences.
		storeAccount(loginType, email, password);
		new CheckJoinTask().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super still handles Facebook and Google results. Their success calls this class's
		// onAccount, so social sign-ups also reach the join check.
		super.onActivityResult(requestCode, resultCode, data);
		// An e-mail sign-up comes back here with the agreed terms; a social one goes on to the
		// profile entry from the terms screen itself.
		if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
			startActivity(new Intent(this, ProfileEnterActivity.class).putExtras(data));
			finish();
		}
	}

	private class CheckJoinTask extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<Object, Object> param = new HashMap<Object, Object>();
			param.put("uuid", AppPreferences.getEmail(SignUpActivity.this));
			param.put("loginType", AppPreferences.getLoginType(SignUpActivity.this));
			try {
				return new UserService(SignUpActivity.this).checkJoin(param);
			} catch (Exception e) {
				e.printStackTrace();
				return new JSONObject();
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			dismissProgress();
			// "true" means the account is free to join.
			if ("true".equals(result.optString("result"))) {
				Intent intent = new Intent(SignUpActivity.this, AuthenticationActivity.class);
				intent.putExtra("isFirst", true);
				intent.putExtra("isBackButton", true);
				// True only for login type E; Google and Facebook sign-ups send false.
				intent.putExtra("isEmailLogin", "E".equals(AppPreferences.getLoginType(SignUpActivity.this)));
				startActivityForResult(intent, REQUEST_AUTH);
			} else if (result.has("result")) {
				showMessage(SignUpActivity.this, R.string.fail_reason_content_exist_join);
			} else {
				showMessage(SignUpActivity.this, R.string.common_error_comment);
			}
		}
	}
}
