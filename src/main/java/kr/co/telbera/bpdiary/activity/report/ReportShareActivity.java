/*
 * Lets the user e-mail the report for one period. The address field starts with the stored e-mail
 * when it is valid, and a text watcher enables the send button only for a valid address. A tap
 * checks the network; SendTask then builds ReportTab's request for the period, adds the address
 * and calls ReportService off the main thread. onPostExecute either opens the success screen under
 * request code 1000 or shows the error dialog, and returning from the success screen closes this
 * activity as well.
 */
package kr.co.telbera.bpdiary.activity.report;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.services.ReportService;

import org.json.JSONObject;

/**
 * Sends the report of the period in the extra searchDay to an e-mail address (the account's own,
 * to start with) through ReportService (/app/report/email), on the screen the password search
 * shares, then shows ReportSendSuccessActivity; leaving that screen closes this one.
 */
public class ReportShareActivity extends CommonActivity {

	private EditText emailInput;
	private Button sendButton;
	private String searchDay;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the success screen (request 1000) closes this screen, whatever its
		// result code, so the user goes back to the report.
		if (requestCode == 1000) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is shared with the password search, so the title, icon, content text and
		// button label are set here.
		setContentView(R.layout.activity_search_password_or_shard_report);
		searchDay = getIntent().getStringExtra("searchDay");

		emailInput = (EditText) findViewById(R.id.et_email);
		sendButton = (Button) findViewById(R.id.btn_send);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.main_navigation_report);
		((ImageView) findViewById(R.id.iv_title)).setBackgroundResource(R.drawable.ic_ex_menu_sns_email);
		((TextView) findViewById(R.id.tv_content)).setText(R.string.profile_not_input_email);
		sendButton.setText(R.string.search_btn_send);

		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		emailInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every change, including the setText below, so the button state is set
				// from the start.
				sendButton.setEnabled(CommonUtil.isValidEmail(s.toString()));
			}
		});
		String email = AppPreferences.getDecryptedEmail(this);
		// An invalid stored address leaves the field empty.
		emailInput.setText(CommonUtil.isValidEmail(email) ? email : "");

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated taps are ignored, so the mail is not sent twice.
				if (CommonUtil.isDoubleClick()) {
					return;
				}
				if (BPDiaryApplication.isNetworkConnected(ReportShareActivity.this)) {
					// The address is read at tap time and handed to the task.
					new SendTask(emailInput.getText().toString()).execute();
				} else {
					showError();
				}
			}
		});
	}

	private void showError() {
		// One dialog serves for both no network and a failed send.
		new OneButtonDialog(this, "", getString(R.string.common_error_comment), getString(R.string.common_txt_confirm), new ActionCallback() {
			@Override
			public void onDone() {
			}
		}).show();
	}

	private class SendTask extends AsyncTask<Void, Void, JSONObject> {
		private final String email;

		SendTask(String email) {
			this.email = email;
		}

		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// The request is built again here, so its date range ends today.
			Map<Object, Object> request = ReportTab.request(ReportShareActivity.this, searchDay);
			request.put("email", email);
			try {
				return new ReportService(ReportShareActivity.this).sendReportEmail(request);
			} catch (Exception e) {
				e.printStackTrace();
				// An empty object makes onPostExecute take the error path instead of getting null.
				return new JSONObject();
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			dismissProgress();
			// Success is a "result" field equal to the string "true"; a missing field reads as an
			// empty string and counts as a failure.
			if ("true".equals(result.optString("result"))) {
				Intent intent = new Intent(ReportShareActivity.this, ReportSendSuccessActivity.class);
				intent.putExtra("email", email);
				startActivityForResult(intent, 1000);
			} else {
				showError();
			}
		}
	}
}
