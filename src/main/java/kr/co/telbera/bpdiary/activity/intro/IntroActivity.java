/*
 * Decides where the app goes at start. With no stored account it opens the login screen and
 * closes. With a stored account it waits for LoginLogicActivity's answer, then opens the main
 * screen on success or falls back to the login screen.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.content.Intent;
import android.os.Bundle;

import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;

/**
 * Launcher. An account that has signed up or signed in on this phone is signed in through
 * LoginLogicActivity and goes on to the main screen; a new user (an e-mail typed for a password
 * reset is no account), or an account the login turned away, goes to the login screen.
 */
public class IntroActivity extends CommonActivity {
	private static final int REQUEST_LOGIN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish() takes the launcher off the back stack, so it is not shown again behind the
		// login screen.
		if (!AppPreferences.isUserCreate(this)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			startActivityForResult(new Intent(this, LoginLogicActivity.class), REQUEST_LOGIN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The event popup data of the login answer goes on to the main screen.
			LoginActivity.openMain(this, data);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}
}
