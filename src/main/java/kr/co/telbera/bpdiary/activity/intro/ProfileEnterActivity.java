/*
 * Builds the join request from several sources: the account stored in the preferences, the phone
 * data from the identity check, and the agreed terms. It can also add the typed profile, then
 * posts the request on a background task. A successful join starts LoginLogicActivity, and that
 * activity's OK result leads to LoginActivity.openMain. A failed join, or any exception, shows a
 * general error and keeps this screen. The inherited year, month and day fields hold the date
 * picker's state, with a 0-based month.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.UserProfileBinding;
import kr.co.telbera.bpdiary.dialog.DatePickDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.legal.LegalsModel;
import kr.co.telbera.bpdiary.services.UserService;

import org.json.JSONObject;

/**
 * Last step of sign-up: name, birth date, gender, height and glucose use ("skip" leaves them
 * out). The stored account joins with the phone from the identity check and the terms agreed
 * before (extra "legal"), then signs in through LoginLogicActivity and opens the main screen.
 */
public class ProfileEnterActivity extends CommonActivity {
	private static final int REQUEST_LOGIN = 1;

	private UserProfileBinding binding;
	/**
	 * Birth date as yyyyMMdd. It stays empty until a date is picked, and the profile check refuses
	 * an empty value.
	 */
	private String birth = "";
	/**
	 * Mirrors the glucose switch. It is sent as bgYn, and only together with the profile.
	 */
	private boolean usingGlucose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_enter);

		binding.llNaviBack.setOnClickListener(v -> finish());
		// The dialog opens on the last picked date, taken from the inherited year, month and day.
		binding.btnUserBirth.setOnClickListener(v -> new DatePickDialog(this, year, month, day).show());
		binding.swUseBloodGlucose.setOnCheckedChangeListener((view, isChecked) -> usingGlucose = isChecked);
		binding.spUserHeight.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
				new String[]{getString(R.string.tall_cm), getString(R.string.tall_feet)}));
		binding.spUserHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 1 of the spinner is feet and inches; any other position shows the
				// centimetre field.
				binding.llHeightUnitCm.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
				binding.llHeightUnitFtIn.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Complete checks the profile and sends it; skip joins with only the account, phone and
		// terms.
		binding.btnComplete.setOnClickListener(v -> join(true));
		binding.btnSkip.setOnClickListener(v -> join(false));
	}

	/** Called by DatePickDialog with a 1-based month. */
	@Override
	public void setDate(int year, int month, int day) {
		this.year = year;
		// The month is kept 0-based for the next DatePickDialog, while both strings use the
		// 1-based value. For example, a month of 3 is stored as 2, yet birth and the button text
		// keep 03.
		this.month = month - 1;
		this.day = day;
		birth = String.format(Locale.US, "%04d%02d%02d", year, month, day);
		binding.btnUserBirth.setText(String.format(Locale.US, "%04d/%02d/%02d", year, month, day));
	}

	/**
	 * Each call builds a fresh request, so a refused profile can be corrected and sent again.
	 */
	private void join(boolean withProfile) {
		if (CommonUtil.isDoubleClick()) {
			return;
		}
		Map<Object, Object> param = new HashMap<Object, Object>();
		param.put("uuid", AppPreferences.getEmail(this));
		param.put("password", AppPreferences.getPassword(this));
		param.put("loginType", AppPreferences.getLoginType(this));
		param.put("phoneNo", AppPreferences.getPhoneNo(this));
		param.put("customerDi", AppPreferences.getCustomerDi(this));
		param.put("legal", agreements());

		if (withProfile) {
			// Position 1 of the unit spinner means feet and inches. In that case the two fields
			// are joined as text, so 5 and 7 become "5.7" before conversion.
			boolean feetInch = binding.spUserHeight.getSelectedItemPosition() == 1;
			String firstName = binding.etUserFirstName.getText().toString().trim();
			String lastName = binding.etUserLastName.getText().toString().trim();
			// The height is sent in centimetres whichever unit it is typed in.
			String height = feetInch
					? CommonUtil.formatCm(CommonUtil.feetInchToCm(binding.etUserHeightFt.getText() + "." + binding.etUserHeightIn.getText()))
					: binding.etUserHeightCm.getText().toString().trim();
			boolean genderChosen = binding.rbUserGenderFemale.isChecked() || binding.rbUserGenderMale.isChecked();
			// Once Complete is pressed, every profile field is required. A height of exactly "0"
			// is refused as well as an empty one.
			if (firstName.isEmpty() || lastName.isEmpty() || birth.isEmpty() || !genderChosen
					|| height.isEmpty() || "0".equals(height)) {
				LoginActivity.showMessage(this, R.string.profile_not_input_val_data);
				return;
			}
			param.put("firstName", firstName);
			param.put("lastName", lastName);
			// Male if that button is checked, otherwise female; the check above ensures one of the
			// two is checked.
			param.put("gender", binding.rbUserGenderMale.isChecked() ? "M" : "F");
			param.put("dayOfBirth", birth);
			param.put("height", height);
			// heightUnit records the unit the user typed in, while height itself is already in
			// centimetres.
			param.put("heightUnit", feetInch ? "ft.in" : "cm");
			param.put("bgYn", usingGlucose ? "Y" : "N");
		}
		new JoinTask(param).execute();
	}

	/** One {seq, agreeYn, emailYn} a term, as /legal/insert takes them; rows below 0 exist only in the app. */
	private List<Map<String, Object>> agreements() {
		List<Map<String, Object>> agreements = new ArrayList<>();
		// The terms screen passes the terms as a parcelable list. Without that extra, the list is
		// sent empty.
		ArrayList<LegalsModel.Legals> legals = getIntent().getParcelableArrayListExtra("legal");
		if (legals != null) {
			for (LegalsModel.Legals legal : legals) {
				if (legal.getSEQ() >= 0) {
					Map<String, Object> agreement = new HashMap<>();
					agreement.put("seq", legal.getSEQ());
					agreement.put("agreeYn", legal.isAgree() ? "Y" : "N");
					agreement.put("emailYn", legal.isAgree() ? "Y" : "N");
					agreements.add(agreement);
				}
			}
		}
		return agreements;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login moves on. Otherwise the user stays on this screen, already
		// joined.
		if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
			LoginActivity.openMain(this, data);
		}
	}

	private class JoinTask extends AsyncTask<Void, Void, JSONObject> {
		private final Map<Object, Object> param;

		JoinTask(Map<Object, Object> param) {
			this.param = param;
		}

		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			try {
				// Runs off the main thread. Any exception becomes an empty JSONObject, which
				// onPostExecute treats as a failure because it has no "result".
				return new UserService(ProfileEnterActivity.this).join(param);
			} catch (Exception e) {
				e.printStackTrace();
				return new JSONObject();
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			dismissProgress();
			// The answer's "result" is compared as the string "true", so a missing or different
			// value counts as a failed join.
			if ("true".equals(result.optString("result"))) {
				startActivityForResult(new Intent(ProfileEnterActivity.this, LoginLogicActivity.class), REQUEST_LOGIN);
			} else {
				LoginActivity.showMessage(ProfileEnterActivity.this, R.string.common_error_comment);
			}
		}
	}
}
