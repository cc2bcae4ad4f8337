/*
 * Collects credentials in one of three ways, and all of them end in the same call. Every path
 * calls onAccount, which stores the account in the preferences and starts LoginLogicActivity. An
 * OK answer from LoginLogicActivity leads to openMain. Typed e-mail entries pass checkEntry first,
 * while a Google or Facebook sign-in hands over an e-mail or user id with an empty password. The
 * buttons are fields bound by CommonActivity's bindLoginViews, and SignUpActivity changes the
 * layout, the checks or the next step by overriding the protected hooks.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.PasswordHasher;

/**
 * Login screen: e-mail and password, or a Google or Facebook account. The account is stored and
 * signed in through LoginLogicActivity, as IntroActivity does with a stored one; a refused login
 * leaves the user here. SignUpActivity shares the views and the sign-in buttons.
 */
public class LoginActivity extends CommonActivity {
	/**
	 * These request codes are told apart in onActivityResult, and SignUpActivity adds 3, so all of
	 * the values must stay distinct.
	 */
	private static final int REQUEST_LOGIN = 1;
	private static final int REQUEST_GOOGLE = 2;

	protected EditText emailInput, passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showScreen runs before binding, so the layout a subclass sets is the one whose root gets
		// bound. That root is cast to RelativeLayout, so every such layout needs one at its top.
		showScreen();
		bindLoginViews((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
		setupTerms(this);

		emailInput = findViewById(R.id.et_email);
		passwordInput = findViewById(R.id.et_password);
		(loginNaviBack != null ? loginNaviBack : signupNaviBack).setOnClickListener(v -> finish());

		emailLoginButton.setOnClickListener(v -> {
			// A tap that isDoubleClick reports is ignored, so one press starts only one login.
			if (!CommonUtil.isDoubleClick()) {
				// The e-mail is trimmed, but the password is taken exactly as typed, so spaces
				// around it count.
				onEmailEntered(emailInput.getText().toString().trim(), passwordInput.getText().toString());
			}
		});
		googleLoginButton.setOnClickListener(v -> startActivityForResult(GoogleSignIn.getClient(this,
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
				.getSignInIntent(), REQUEST_GOOGLE));

		// The callback manager must exist before any result arrives, because onActivityResult
		// passes every result through it.
		facebookCallbacks = CallbackManager.Factory.create();
		facebookLogin = LoginManager.getInstance();
		facebookLogin.registerCallback(facebookCallbacks, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				// A Facebook login puts the account's user id, not an e-mail, into the slot later
				// sent as uuid.
				onAccount("F", result.getAccessToken().getUserId(), "");
			}

			// A cancelled Facebook login leaves the screen as it was.
			@Override
			public void onCancel() {
			}
		});
		facebookLoginButton.setOnClickListener(v -> facebookLogin.logInWithReadPermissions(this, Arrays.asList("public_profile", "email")));
	}

	/** Sets this screen's layout, with the finding of a password and the way to sign up. */
	protected void showScreen() {
		setContentView(R.layout.activity_login);
		findViewById(R.id.tv_find_password).setOnClickListener(v -> startActivity(new Intent(this, PasswordSearchActivity.class)));
		findViewById(R.id.tv_sign_up).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
	}

	protected void onEmailEntered(String email, String password) {
		int error = checkEntry(email, password);
		if (error != 0) {
			showMessage(this, error);
		} else {
			onAccount("E", email, password);
		}
	}

	/** The message of the first thing wrong with the typed e-mail and password, or 0. */
	protected int checkEntry(String email, String password) {
		// The checks run in order and return the first failure. With both fields empty, only the
		// empty e-mail message is shown.
		if (email.isEmpty()) {
			return R.string.profile_not_input_email;
		} else if (!CommonUtil.isValidEmail(email)) {
			return R.string.profile_input_val_email;
		} else if (password.isEmpty()) {
			return R.string.profile_not_input_password;
		}
		return 0;
	}

	/** loginType is E (e-mail), G (Google) or F (Facebook); a social account has no password. */
	protected void onAccount(String loginType, String email, String password) {
		storeAccount(loginType, email, password);
		startActivityForResult(new Intent(this, LoginLogicActivity.class), REQUEST_LOGIN);
	}

	/** The login post sends the stored e-mail as uuid and the stored password, both encrypted. */
	protected void storeAccount(String loginType, String email, String password) {
		AppPreferences.setEncryptedEmail(this, email);
		// Social logins pass an empty password here, and its hash is stored just as a typed one
		// would be.
		AppPreferences.setEncryptedPassword(this, PasswordHasher.hash(password));
		AppPreferences.setLoginType(this, loginType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes through the Facebook callback manager first, so a Facebook login can
		// complete. The checks below still look at each result's own request code.
		facebookCallbacks.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GOOGLE) {
			Task<GoogleSignInAccount> account = GoogleSignIn.getSignedInAccountFromIntent(data);
			// A failed or cancelled Google sign-in leaves the screen unchanged. getResult is read
			// only after success.
			if (account.isSuccessful()) {
				onAccount("G", account.getResult().getEmail(), "");
			}
		} else if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
			openMain(this, data);
		}
	}

	/** Opens the main screen in a fresh task, with the event popup of the login answer. */
	static void openMain(Activity activity, Intent loginResult) {
		Intent main = new Intent(activity, MainActivity.class);
		// NEW_TASK together with CLEAR_TASK removes the intro and login screens beneath, so
		// pressing back on the main screen leaves the app.
		main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// A null result intent is allowed. Only an answer carrying EventData passes that extra on.
		if (loginResult != null && loginResult.hasExtra("EventData")) {
			main.putExtra("EventData", loginResult.getSerializableExtra("EventData"));
		}
		activity.startActivity(main);
		activity.finish();
	}

	/**
	 * Shows a one-button dialog with an empty title, and its confirm action does nothing more.
	 */
	static void showMessage(Activity activity, int messageId) {
		new OneButtonDialog(activity, "", activity.getString(messageId),
				activity.getString(R.string.common_txt_confirm), () -> { }).show();
	}
}
