/*
 * Shows the signed-in account: the decrypted email, an icon chosen by login type, and a button
 * that opens ProfileLeaveActivity.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

public class ProfileAccountActivity extends CommonActivity {
	private LinearLayout emptyLayout;
	private ImageView loginTypeIcon;
	private TextView mEmailText;
	private Button leaveButton;

	/**
	 * Login types F and G each pick their own icon; any other value falls back to the email icon.
	 */
	private void applyLoginTypeIcon() {
		if (AppPreferences.getLoginType(this).equals("F")) {
			loginTypeIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_ex_menu_sns_facebook));
		} else if (AppPreferences.getLoginType(this).equals("G")) {
			loginTypeIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.google));
		} else {
			loginTypeIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ic_ex_menu_sns_email));
		}
	}

	private void bindViews() {
		// The empty spacer layout is made visible every time the screen is created.
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);		emptyLayout.setVisibility(View.VISIBLE);
		loginTypeIcon = (ImageView) findViewById(R.id.iv_login_type);

		mEmailText = (TextView) findViewById(R.id.tv_account_email);
		leaveButton = (Button) findViewById(R.id.btn_leave);

		// The decrypted email is shown here, while the tasks in the other setting screens send
		// getEmail as the uuid.
		mEmailText.setText(AppPreferences.getDecryptedEmail(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account);
		setTitleWithBack(getString(R.string.setting_activity_account));
		// Logs a screen-select analytics event under this screen's fixed label.
		AnalyticsHelper.logScreenSelect(this, "3_M 프로필 계정");

		bindViews();

		// 회원 탈퇴 버튼
		leaveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores the tap while CommonUtil blocks clicks, so quick repeated taps do not
				// open several leave screens.
				if(CommonUtil.isClickBlocked()) return;

				Intent intent = new Intent(ProfileAccountActivity.this, ProfileLeaveActivity.class);
				startActivity(intent);
			}
		});

		// Runs after bindViews because loginTypeIcon must be bound first.
		applyLoginTypeIcon();
	}

}
