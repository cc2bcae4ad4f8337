/*
 * Deletes the account in two stages. The button checks the network and starts LeaveTask, which
 * sends the uuid in the background; only a result of "true" leads to the local wipe and the
 * restart at IntroActivity. Any failure, including an exception during the request, shows an error
 * toast and leaves the account, the data and the screen as they were.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.services.MemberService;

import org.json.JSONObject;

/**
 * Deletes the account through /app/leave. Once the server confirms, the local data and the user
 * preferences are wiped as on logout and the app starts over at IntroActivity.
 */
public class ProfileLeaveActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_leave);
        setTitleWithBack(getString(R.string.setting_activity_leave));
        AnalyticsHelper.logScreenSelect(this, "3_M 프로필 탈퇴");

        findViewById(R.id.btn_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                // Offline, nothing is sent and nothing local is touched.
                if (BPDiaryApplication.isNetworkConnected(ProfileLeaveActivity.this)) {
                    new LeaveTask().execute();
                } else {
                    Toast.makeText(ProfileLeaveActivity.this, R.string.report_variation_network_false_guide, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class LeaveTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // The uuid is the stored e-mail, read here before the preferences are reset.
            Map<Object, Object> param = new HashMap<Object, Object>();
            param.put("uuid", AppPreferences.getEmail(ProfileLeaveActivity.this));
            try {
                return new MemberService(ProfileLeaveActivity.this).requestLeave(param);
            } catch (Exception e) {
                e.printStackTrace();
                // An empty result has no "true" result, so an exception takes the failure path
                // below.
                return new JSONObject();
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            dismissProgress();
            if (!"true".equals(result.optString("result"))) {
                Toast.makeText(ProfileLeaveActivity.this, R.string.common_error_comment, Toast.LENGTH_SHORT).show();
                return;
            }
            // The local data is removed only after the server has removed the account.
            new MemberService(ProfileLeaveActivity.this).deleteAllLocalData();
            AppPreferences.resetPreferences(ProfileLeaveActivity.this);
            Intent intent = new Intent(ProfileLeaveActivity.this, IntroActivity.class);
            // CLEAR_TASK with NEW_TASK removes every screen of the old session from the back
            // stack, so Back cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
