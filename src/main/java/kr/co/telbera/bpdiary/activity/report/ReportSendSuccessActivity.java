/*
 * Shows a confirmation screen after a report is sent. It displays the "email" extra passed by the
 * caller above a fixed success message. onCreate binds the views, fills in both texts, hides the
 * terms section and the second content line, and wires the OK button to close the screen.
 */
package kr.co.telbera.bpdiary.activity.report;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * 문서 공유하기 - 전송 성공...
 */
public class ReportSendSuccessActivity extends Activity {

	// Controls
	private Button okButton;
	private TextView emailText;
	private LinearLayout termsLayout;
	private TextView contentOneText;
	private TextView contentTwoText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_success);

		RelativeLayout rlSendSuccess = (RelativeLayout) findViewById(R.id.rl_send_success);

		okButton = (Button) findViewById(R.id.btn_ok);
		emailText = (TextView) findViewById(R.id.tv_email);
		// The terms layout is looked up inside rl_send_success rather than in the whole window.
		termsLayout = (LinearLayout) rlSendSuccess.findViewById(R.id.v_terms);
		contentOneText = (TextView) findViewById(R.id.tv_content_one);
		contentTwoText = (TextView) findViewById(R.id.tv_content_two);

		emailText.setText(getIntent().getStringExtra("email"));
		contentOneText.setText(R.string.report_share_send_succes);

		// OK Button 클릭
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while CommonUtil.isBlocked() returns true.
				if (!CommonUtil.isBlocked()) {
					finish();
				}
			}
		});

		termsLayout.setVisibility(View.GONE);
		// INVISIBLE keeps the second line's space in the layout, whereas the terms section above
		// uses GONE and gives up its space.
		contentTwoText.setVisibility(View.INVISIBLE);
	}
}
