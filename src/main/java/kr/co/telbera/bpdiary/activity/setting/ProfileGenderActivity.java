/*
 * Lets the user switch gender between M and F and save it to the server. The radio group listener
 * keeps the gender field and the button styling in step with the choice. When the network is up,
 * the save button runs SaveGenderTask, which sends the stored email and the gender through
 * MemberService.fetchProfile. Only a true result writes the gender to preferences and closes the
 * screen with RESULT_OK.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.services.MemberService;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileGenderActivity extends CommonActivity {
	private LinearLayout emptyLayout;
	private ImageView centerLine;
	private RadioGroup genderGroup;
	private RadioButton manButton;
	private RadioButton womanButton;
	private Button saveButton;

	private MemberService apiService;
	/**
	 * Starts with the value from preferences and becomes M or F once the radio listener runs; the
	 * task reads it on the worker thread.
	 */
	private String gender;

	/**
	 * Any value other than M checks the woman button. Because onCreate attaches the group listener
	 * before calling this, the check goes through that listener, which sets gender, the selected
	 * states and the line color.
	 */
	private void updateGenderSelection() {
		if (this.gender.equals("M")) {
			manButton.setChecked(true);
			womanButton.setChecked(false);
			saveButton.setEnabled(true);
		} else {
			manButton.setChecked(false);
			womanButton.setChecked(true);
			saveButton.setEnabled(true);
		}
	}

	private void bindViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);		emptyLayout.setVisibility(View.VISIBLE);
		genderGroup = (RadioGroup) findViewById(R.id.rg_type);
		manButton = (RadioButton) findViewById(R.id.rb_man);
		womanButton = (RadioButton) findViewById(R.id.rb_woman);
		saveButton = (Button) findViewById(R.id.btn_save);
		centerLine = (ImageView) findViewById(R.id.iv_center_line);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_gender);
		setTitleWithBack(getString(R.string.setting_activity_gender));
		AnalyticsHelper.logScreenSelect(this, "3_M 프로필 성별");

		apiService = new MemberService(this);
		gender = AppPreferences.getGender(this);

		bindViews();

		// Only the two radio ids are handled; the selected state is kept in step with the checked
		// one, and the center line color is set on any change.
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
				case R.id.rb_man:
					gender = "M";
					manButton.setSelected(true);
					womanButton.setSelected(false);
					saveButton.setEnabled(true);
					centerLine.setBackgroundColor(getResources().getColor(R.color.color_5f5b5d));
					break;

				case R.id.rb_woman:
					gender = "F";
					manButton.setSelected(false);
					womanButton.setSelected(true);
					saveButton.setEnabled(true);
					centerLine.setBackgroundColor(getResources().getColor(R.color.color_5f5b5d));
					break;
				}
			}
		});

		// Disabled here but enabled again by updateGenderSelection at the end of onCreate, so the
		// button is usable as soon as the screen opens.
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that CommonUtil reports as blocked are ignored, so quick repeated taps do
				// not start several tasks.
				if(CommonUtil.isClickBlocked()) return;

				// With no network the task is not started; the dialog's callback does nothing, so
				// the user stays on this screen.
				if (BPDiaryApplication.isNetworkConnected(ProfileGenderActivity.this)) {
					new SaveGenderTask().execute();
				} else {
					new OneButtonDialog(ProfileGenderActivity.this,
							ProfileGenderActivity.this.getString(R.string.dialog_title_alarm),
							ProfileGenderActivity.this.getString(R.string.report_variation_network_false_guide),
							ProfileGenderActivity.this.getString(R.string.common_txt_confirm),
							new ActionCallback() {
								@Override
								public void onDone() {
								}
							}).show();
				}
			}
		});

		updateGenderSelection();
	}

	private class SaveGenderTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(Void... arg0) {
			Map<Object, Object> param = new HashMap<Object, Object>();
			JSONObject jObj = new JSONObject();

			try {
				param.put("uuid", AppPreferences.getEmail(ProfileGenderActivity.this));
				// Any value other than M is sent as F.
				if ("M".equals(gender)) {
					param.put("gender", "M");
				} else {
					param.put("gender", "F");
				}

				// The gender update goes through fetchProfile with the uuid and gender map. Its
				// reply is returned as it is, or the empty object is returned if the call throws.
				jObj = apiService.fetchProfile(param);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return jObj;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			dismissProgress();

			try {
				// The has check treats a missing result as a failure without throwing. On failure
				// the screen stays open, shows no message, and leaves preferences unchanged.
				if (result.has("result") && "true".equals(result.get("result").toString())) {
					// Stores the same M/F normalisation that was sent, so preferences match what
					// the server received.
					if ("M".equals(gender)) {
						AppPreferences.setGender(ProfileGenderActivity.this, "M");
					} else {
						AppPreferences.setGender(ProfileGenderActivity.this, "F");
					}
					Toast.makeText(ProfileGenderActivity.this, getResources().getString(R.string.profile_mod_finish), Toast.LENGTH_SHORT).show();
					ProfileGenderActivity.this.setResult(Activity.RESULT_OK);
					finish();
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
