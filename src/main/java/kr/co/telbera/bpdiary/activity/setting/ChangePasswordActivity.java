/*
 * Lets a signed-in user set a new password. Two fields are re-validated on every keystroke by
 * updateSaveState, which keeps two flags and the message for the first rule that fails. The save
 * tap checks those flags and network access, then runs PasswordChangeTask. That task sends the
 * stored email and the hashed, encrypted password to UserService.changePassword. On a "true"
 * result, the hash is saved locally and the screen finishes with RESULT_OK.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.services.UserService;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends CommonActivity {

    private LinearLayout emptyLayout;
    private EditText passwordInput;
    private EditText passwordCheckInput;
    private Button saveButton;

    /**
     * Copied from the first field at save time and read by the background task.
     */
    private String password = "";
    /**
     * Holds the message for the first rule the current input fails. It is shown in a dialog when
     * save is tapped while the flags are false.
     */
    private String errorMessage = "";
    /**
     * Both flags are set only by updateSaveState. Saving requires both to be true.
     */
    private boolean passwordValid = false;
    private boolean passwordsMatch = false;

    private UserService profileService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_change_password);
        setTitleWithBack(getString(R.string.setting_activity_password));

        AnalyticsHelper.logScreenSelect(this, "3_M 프로필 비밀번호");

        context = this;
        profileService = new UserService(this);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyLayout.setVisibility(View.VISIBLE);

        passwordInput = findViewById(R.id.et_password);
        passwordCheckInput = findViewById(R.id.et_password_check);
        saveButton = findViewById(R.id.btn_change_pass_save);

        passwordInput.addTextChangedListener(passwordWatcher);
        passwordCheckInput.addTextChangedListener(confirmWatcher);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isDoubleClick()) {
                    // The button's enabled state is updated only when the password passes every
                    // rule. It can stay enabled after the input becomes invalid, so the flags are
                    // checked again here.
                    if (passwordValid && passwordsMatch) {
                        password = passwordInput.getText().toString();
                        // When offline, a dialog with a no-op callback explains why and nothing is
                        // sent.
                        if (BPDiaryApplication.isNetworkConnected(ChangePasswordActivity.this)) {
                            new PasswordChangeTask().execute();
                        } else {
                            new OneButtonDialog(ChangePasswordActivity.this, getString(R.string.dialog_title_alarm), getString(R.string.report_variation_network_false_guide), getString(R.string.common_txt_confirm), new ActionCallback() {
                                @Override
                                public void onDone() {
                                }
                            }).show();
                        }
                    } else {
                        if (errorMessage != null) {
                            new OneButtonDialog(context, "", errorMessage, getString(R.string.common_txt_confirm), new ActionCallback() {
                                @Override
                                public void onDone() {
                                }
                            }).show();
                        }
                    }
                }
            }
        });
    }

    // Accepts 8 to 20 characters containing at least two of: letters, digits, special characters.
    public static boolean isValidPassword(String str) {
        // Four alternatives, each limited to 8 to 20 characters drawn only from the classes it
        // names. The special set is $@!%*#?& and the dot. "abcd1234" passes the first alternative.
        // "abcdefgh" fails all four because it uses only one class. "abc 1234" fails because a
        // space belongs to no set. The last pattern has no $ anchor, but Pattern.matches still
        // requires the whole string to match.
        String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z[0-9]]{8,20}$";
        return Pattern.matches(regex, str)
                || Pattern.matches("^(?=.*[0-9])(?=.*[$@$!%*#?&.])[[0-9]$@$!%*#?&.]{8,20}$", str)
                || Pattern.matches("^(?=.*[A-Za-z])(?=.*[$@$!%*#?&.])[A-Za-z$@$!%*#?&.]{8,20}$", str)
                || Pattern.matches("^(?=.*[A-Za-z])(?=.*[0-9])(?=.*[$@$!%*#?&.])[A-Za-z[0-9]$@$!%*#?&.]{8,20}", str);
    }

    /**
     * Both watchers call the same check, so editing either field re-validates the pair.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Rules are checked in order: empty, then length, then pattern, then match, and the first
     * failure sets the message. "abc1234" (7 chars) gets the length message before the pattern is
     * tried. "abcd1234" with a confirm of "abcd123" sets passwordValid true, passwordsMatch false,
     * and the mismatch message.
     */
    private void updateSaveState() {
        if (passwordInput.getText().toString().isEmpty()) {
            passwordValid = false;
            passwordsMatch = false;
            errorMessage = getResources().getString(R.string.profile_not_input_password);
        } else if (passwordInput.getText().toString().length() < 8 || passwordInput.getText().toString().length() > 20) {
            passwordValid = false;
            passwordsMatch = false;
            errorMessage = getResources().getString(R.string.profile_input_val_password);
        } else if (!isValidPassword(passwordInput.getText().toString())) {
            passwordValid = false;
            passwordsMatch = false;
            errorMessage = "비밀번호는 숫자, 영어 대소문자, 특수문자를 2개 이상 포함해 주세요.";
        } else {
            passwordValid = true;
            passwordsMatch = false;
            // Set before the comparison. It is only shown when a flag is false, so it does not
            // matter when the fields match.
            errorMessage = getResources().getString(R.string.profile_input_not_concurrence_password);
            if (passwordInput.getText().toString().equals(passwordCheckInput.getText().toString())) {
                passwordsMatch = true;
            } else if (!passwordCheckInput.getText().toString().isEmpty()) {
                passwordsMatch = false;
            }
            // This is the only place the button's enabled state changes.
            saveButton.setEnabled(passwordValid && passwordsMatch);
        }
    }

    /**
     * Shows progress while running, does the network call off the main thread, and handles the
     * result back on it.
     */
    private class PasswordChangeTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            Map<Object, Object> parameters = new HashMap<>();
            JSONObject response = new JSONObject();
            try {
                // The user's stored email is sent as the account key "uuid".
                parameters.put("uuid", AppPreferences.getEmail(ChangePasswordActivity.this));
                // Any exception from hashing or the call is caught, and the empty JSONObject is
                // returned. onPostExecute shows that as a failure. The password goes in the
                // form that is stored and that the login sends.
                parameters.put("password", PasswordHasher.encrypt(PasswordHasher.hash(password)));
                response = profileService.changePassword(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            dismissProgress();
            try {
                // The result is compared as text, so both a boolean true and the string "true"
                // count as success. A missing key, including the empty object returned after an
                // exception, shows the error toast.
                if (response.has("result") && "true".equals(response.get("result").toString())) {
                    try {
                        // The local copy is the hash without the extra encryption. If hashing
                        // fails here, it is only logged and success is still reported.
                        AppPreferences.setEncryptedPassword(ChangePasswordActivity.this, PasswordHasher.hash(password));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(
                            ChangePasswordActivity.this,
                            getResources().getString(R.string.profile_mod_finish),
                            Toast.LENGTH_SHORT
                    ).show();
                    // Lets a caller that started this screen for a result know the change went
                    // through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ChangePasswordActivity.this, R.string.common_error_comment, Toast.LENGTH_SHORT).show();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
