/*
 * Confirms that the reset email was sent and shows the address passed in the "email" extra.
 * Pressing OK finishes this screen; PasswordSearchActivity started it with request code 1000 and
 * then finishes as well. After the button is wired, the inherited bindLoginViews and setupTerms
 * are applied to the top layout.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.CommonUtil;

public class SendSuccessActivity extends CommonActivity {

	private Button okButton;
	private TextView emailText, contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_success);
		
		AnalyticsHelper.logScreenSelect(this, "3_로그인 비밀번호 발송");

		RelativeLayout topLayout = findViewById(R.id.rl_send_success);
		Intent intent = getIntent();
		okButton = findViewById(R.id.btn_ok);
		emailText = findViewById(R.id.tv_email);
		contentText = findViewById(R.id.tv_content_one);
		// If the extra is absent this is null, and the TextView is left empty.
		emailText.setText(intent.getStringExtra("email"));
		contentText.setText(R.string.send_content_one);
		
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!CommonUtil.isDoubleClick()) {
					finish();

				}

			}
		});

		bindLoginViews(topLayout);
		setupTerms(this);
	}
}
