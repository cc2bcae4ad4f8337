/*
 * Gives the profile edit screens one save path. A subclass builds its own parameter map and a
 * Runnable that stores the value locally. saveProfile checks the network, adds the uuid, sends the
 * map on a background task and runs the Runnable only on success. The progress indicator spans the
 * request, and the screen closes only on success, so a failed save can be retried.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.MemberService;

import org.json.JSONObject;

/**
 * Base of the profile screens that edit one part of the profile (name, birth date, height, glucose
 * use). As ProfileGenderActivity does, the change goes to /app/customer/profile first and is kept
 * locally only once the server accepts it.
 */
public abstract class ProfileEditActivity extends CommonActivity {

    /**
     * Sends param with the account uuid. On result "true" onSaved stores the values, a toast
     * confirms and the screen closes with RESULT_OK; offline, a dialog shows and nothing is sent.
     */
    protected void saveProfile(final Map<Object, Object> param, final Runnable onSaved) {
        if (!BPDiaryApplication.isNetworkConnected(this)) {
            // The dialog's action does nothing; closing it leaves the screen open with the unsent
            // value.
            new OneButtonDialog(this, getString(R.string.dialog_title_alarm),
                    getString(R.string.report_variation_network_false_guide),
                    getString(R.string.common_txt_confirm), new ActionCallback() {
                @Override
                public void onDone() {
                }
            }).show();
            return;
        }
        // The caller's map gains the uuid, which is the stored e-mail.
        param.put("uuid", AppPreferences.getEmail(this));
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected void onPreExecute() {
                showProgress();
            }

            @Override
            protected JSONObject doInBackground(Void... params) {
                // Any exception becomes an empty JSONObject, whose result is "" and so counts as a
                // failure below.
                try {
                    return new MemberService(ProfileEditActivity.this).fetchProfile(param);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new JSONObject();
                }
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                dismissProgress();
                // Only the exact string "true" counts; any other or missing result shows the error
                // toast and keeps the screen open.
                if ("true".equals(result.optString("result"))) {
                    // onSaved runs on the main thread before finish, so the preference is stored
                    // before the caller sees RESULT_OK.
                    onSaved.run();
                    Toast.makeText(ProfileEditActivity.this, R.string.profile_mod_finish, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ProfileEditActivity.this, R.string.common_error_comment, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
