/*
 * Lets the user pick before-meal and after-meal glucose goal ranges on two range seek bars, draws
 * each range as proportionally sized bars, and uploads the chosen goals. Goals are stored in
 * preferences in mg/dL. On open they are read, also converted to mmol/L, and shown in whichever
 * unit the preference selects; each bar's callback writes back into the matching int or double
 * fields. Every change runs computeGoalWidths, which fills shared width fields that the two update
 * methods turn into layout params. Apply runs SaveGoalTask, which sends mg/dL values and, only on
 * a true result, writes them to preferences and closes with RESULT_OK.
 */
package kr.co.telbera.bpdiary.activity.glucose;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.customview.RangeSeekBar;
import kr.co.telbera.bpdiary.dialog.LoadingDialog;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DensityUtil;
import kr.co.telbera.bpdiary.services.GlucoseService;

import org.json.JSONObject;

public class GlucoseSetGoalActivity extends CommonActivity {
	private LinearLayout emptyLayout;
	private TextView userNameText;
	private Button initButton;
	private Button applyButton;
	private RangeSeekBar beforeMealSeekBar;
	private RangeSeekBar afterMealSeekBar;
	
	private RelativeLayout beforeUnderLayout;
	private RelativeLayout beforeNormalLayout;
	private RelativeLayout goalTriangleBeforeLayout;
	private RelativeLayout underGoalBeforeLayout;
	
	/**
	 * Widths and offsets are in dp. The 100 starting value is overwritten by computeGoalWidths,
	 * because initViews calls loadSavedGoals before anything is drawn.
	 */
	private float beforeNormalWidth = 100f;
	/**
	 * Offset of the under-range bar and its label row: 123 and 128 dp, plus or minus how far the
	 * lower goal sits from its reference value.
	 */
	private float beforeUnderWidth;
	private float underGoalBeforeWidth;
	
	private RelativeLayout afterUnderLayout;
	private RelativeLayout afterNormalLayout;
	private RelativeLayout goalTriangleAfterLayout;
	private RelativeLayout underGoalAfterLayout;
	
	/**
	 * After-meal counterparts of the before-meal widths, based on 184.8 and 189.8 dp instead.
	 */
	private float afterNormalWidth = 100f;
	private float afterUnderWidth;
	private float underGoalAfterWidth;
	
	/**
	 * Goals in mg/dL. The Mmol fields hold the same goals in mmol/L, and the seek bars update only
	 * the pair that matches the current unit.
	 */
	private int beforeMealMin;
	private int beforeMealMax;
	private int afterMealMin;
	private int afterMealMax;
	private double beforeMealMinMmol;
	private double beforeMealMaxMmol;
	private double afterMealMinMmol;
	private double afterMealMaxMmol;
	
	// 현단위
	private TextView beforeUnitText;
	private TextView afterUnitText;
	private TextView beforeNormalMinText;
	private TextView beforeNormalMaxText;
	private TextView afterNormalMinText;
	private TextView afterNormalMaxText;
	
	/**
	 * Made non-cancelable in onCreate, so the user cannot dismiss it while an upload runs.
	 */
	private LoadingDialog loadingDialog = null;
	private GlucoseService apiService;
	private SaveGoalTask saveTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glucose_set_goal);
		// context must be set before LoadingDialog, GlucoseService and the preference reads use
		// it.
		context = GlucoseSetGoalActivity.this;
		AnalyticsHelper.logScreenSelect(this, "3_혈당 목표설정");
		setTitleWithBack(getString(R.string.bp_set_goal));
		// Must run before setUserNameHeader, which reads userNameText, and before the loading
		// dialog is created.
		initViews();
		
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		
		apiService = new GlucoseService(context);
		
		// The trailing space separates the name from the header text already in the layout.
		String userName = AppPreferences.getDecryptedFirstname(context) + " " +
				AppPreferences.getDecryptedLastname(context) + " ";
		setUserNameHeader(userName);
	}
	
	/**
	 * 이름설정
	 * @param userName
	 */
	private void setUserNameHeader(String userName) {
		// The layout's existing header text is kept and the name is put in front of it.
		String orgString = userNameText.getText().toString();
		SpannableStringBuilder sb = new SpannableStringBuilder(userName + orgString);
		// The colour span covers only the name, including its trailing space, so the original text
		// keeps its own colour.
		sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1869c7)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		userNameText.setText(sb);
	}
	
	private void initViews() {
		emptyLayout = findViewById(R.id.ll_empty);
		emptyLayout.setVisibility(View.VISIBLE);
		
		userNameText = findViewById(R.id.tv_user_name);
		initButton = findViewById(R.id.btn_init);
		applyButton = findViewById(R.id.btn_apply);
		
		beforeMealSeekBar = findViewById(R.id.rsb_before_meal);
		afterMealSeekBar = findViewById(R.id.rsb_after_meal);
		
		beforeNormalLayout = findViewById(R.id.rl_before_normal);
		beforeUnderLayout = findViewById(R.id.rl_before_under);
		
		goalTriangleBeforeLayout = findViewById(R.id.rl_goal_triangle);
		underGoalBeforeLayout = findViewById(R.id.rl_under_goal);
		
		afterNormalLayout = findViewById(R.id.rl_after_normal);
		afterUnderLayout = findViewById(R.id.rl_after_under);
		
		goalTriangleAfterLayout = findViewById(R.id.rl_goal_after_triangle);
		underGoalAfterLayout = findViewById(R.id.rl_under_after_goal);
		
		beforeUnitText = findViewById(R.id.tv_before_unit);
		afterUnitText = findViewById(R.id.tv_after_unit);
		beforeNormalMinText = findViewById(R.id.tv_before_normal_min);
		beforeNormalMaxText = findViewById(R.id.tv_before_normal_max);
		afterNormalMinText = findViewById(R.id.tv_after_normal_min);
		afterNormalMaxText = findViewById(R.id.tv_after_normal_max);
		
		// The labels show the fixed reference band (80–120 / 120–160 mg/dL or 4.4–6.6 / 6.6–8.8
		// mmol/L), which matches the defaulMin values in computeGoalWidths.
		if("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {
			beforeUnitText.setText("(mg/dL)");
			afterUnitText.setText("(mg/dL)");
			beforeNormalMinText.setText(String.valueOf(80));
			beforeNormalMaxText.setText(String.valueOf(120));
			afterNormalMinText.setText(String.valueOf(120));
			afterNormalMaxText.setText(String.valueOf(160));
		}
		else {
			beforeUnitText.setText("(mmol/L)");
			afterUnitText.setText("(mmol/L)");
			beforeNormalMinText.setText(String.valueOf(4.4));
			beforeNormalMaxText.setText(String.valueOf(6.6));
			afterNormalMinText.setText(String.valueOf(6.6));
			afterNormalMaxText.setText(String.valueOf(8.8));
		}
		
		// 초기화 버튼
		initButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignores a rapid second tap so one press resets only once.
				if(CommonUtil.isDoubleClick())return;
				
				resetDefaultGoals();
			}
		});
		
		// 적용 버튼
		applyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonUtil.isDoubleClick())return;
				
				// When offline, only a notice dialog is shown and no upload task is started.
				if(BPDiaryApplication.isNetworkConnected(GlucoseSetGoalActivity.this) == true) {
					saveTask = new SaveGoalTask();
					saveTask.execute();
				}
				else {
					new OneButtonDialog(
							GlucoseSetGoalActivity.this,
							getString(R.string.dialog_title_alarm),
							getString(R.string.report_variation_network_false_guide),
							getString(R.string.common_txt_confirm),
							new ActionCallback() {
								// Confirming the notice only closes it.
								@Override
								public void onDone() {
								}
							})
					.show();
				}
			}
		});
		
		//Set Glucose Info
		loadSavedGoals();
		// Reports values during the drag, so the bars resize as the thumb moves rather than only
		// on release.
		beforeMealSeekBar.setNotifyWhileDragging(true);
		beforeMealSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
			/**
			 * 아래 메소드에서 업데이트 레이아웃
			 */
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar bar,
					Number minValue, Number maxValue) {
				if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))){
					// The cast unboxes through Integer, so in mg/dL mode the bar must report
					// Integer values; the mmol branch likewise needs Double, or a
					// ClassCastException follows.
					beforeMealMin = (int) minValue;
					beforeMealMax = (int) maxValue;
				}
				else {
					beforeMealMinMmol = (double) minValue;
					beforeMealMaxMmol = (double) maxValue;
				}
				
				// Redraws only the before-meal bars; the after-meal fields are left alone.
				updateBeforeMealLayouts();
			}
		});
		
		afterMealSeekBar.setNotifyWhileDragging(true);
		afterMealSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
			
			/**
			 * 아래 메소드에서 업데이트 레이아웃 
			 */
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue,
					Number maxValue) {
				if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))){
					afterMealMin = (int) minValue;
					afterMealMax = (int) maxValue;
				} else {
					afterMealMinMmol = (double) minValue;
					afterMealMaxMmol = (double) maxValue;
				}
				
				updateAfterMealLayouts();
			}
		});
	}
	
	/**
	 * 재계산
	 */
	private void loadSavedGoals() {
		//mg/dL
		beforeMealMin = AppPreferences.getGlucoseMinBeforeMeal(context);
		// Preferences always hold mg/dL integers, whatever unit is displayed.
		beforeMealMax = AppPreferences.getGlucoseMaxBeforeMeal(context);
		afterMealMin = AppPreferences.getGlucoseMinAfterMeal(context);
		afterMealMax = AppPreferences.getGlucoseMaxAfterMeal(context);
		
		//mmol/L
		beforeMealMinMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(beforeMealMin)));
		beforeMealMaxMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(beforeMealMax)));
		afterMealMinMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(afterMealMin)));
		afterMealMaxMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(afterMealMax)));
		
		// In mg/dL mode the bars keep their existing range and gap, and only the thumbs are
		// placed.
		if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))){
			beforeMealSeekBar.setSelectedMinValue(beforeMealMin);
			beforeMealSeekBar.setSelectedMaxValue(beforeMealMax);
			afterMealSeekBar.setSelectedMinValue(afterMealMin);
			afterMealSeekBar.setSelectedMaxValue(afterMealMax);
		}
		else {
			// In mmol mode both bars are rescaled with a 1.1 minimum gap before the thumbs are
			// placed, so the values are set against the mmol scale.
			beforeMealSeekBar.setRangeValues(3.3, 8.3);
			afterMealSeekBar.setRangeValues(5.6, 11.1);
			beforeMealSeekBar.setMinGap(1.1);
			afterMealSeekBar.setMinGap(1.1);
			
			beforeMealSeekBar.setSelectedMinValue(beforeMealMinMmol);
			beforeMealSeekBar.setSelectedMaxValue(beforeMealMaxMmol);
			afterMealSeekBar.setSelectedMinValue(afterMealMinMmol);
			afterMealSeekBar.setSelectedMaxValue(afterMealMaxMmol);
		}
		
		// Draws both pairs once, with the loaded values, before the user interacts.
		updateBeforeMealLayouts();
		updateAfterMealLayouts();
	}
	
	/**
	 * 비율로 범위 계산
	 */
	private void computeGoalWidths(int mealFlag, double min, double max, double width) {
		// defaulMin is the lower edge of the reference band: 80 or 4.4 before a meal, 120 or 6.6
		// after a meal.
		double defaulMin = 80;
		double baseline;
		
		switch(mealFlag) {
		case 0:
			if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))) {
				// In mg/dL mode the bounds are truncated to whole numbers before scaling.
				min = (int) min;
				max = (int) max;
				defaulMin = 80;
			} else {
				defaulMin = 4.4;
			}
			
			// Example in mg/dL: min 81 and max 120 at 1.54 dp per unit give a normal bar of 39 ×
			// 1.54 = 60.06 dp.
			beforeNormalWidth = (float) ((max - min) * width);
			// A min equal to defaulMin lands here with baseline 0, so the widths are exactly 123
			// and 128.
			if(min <= defaulMin) {
				baseline = (defaulMin - min) * width;
				beforeUnderWidth = (float) (123 - baseline);
				underGoalBeforeWidth = (float) (128 - baseline); 
			}
			else if(min > defaulMin) {
				// Example: min 81 gives baseline (81 − 80) × 1.54 = 1.54, so the under bar is
				// 124.54 dp and the label row 129.54 dp.
				baseline = (min - defaulMin) * width;
				beforeUnderWidth = (float) (123 + baseline);
				underGoalBeforeWidth = (float) (128 + baseline);
			}
			else {
				beforeUnderWidth = 123;
				underGoalBeforeWidth = 128;
			}
			
			break;
		case 1:
			if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))) {
				min = (int) min;
				max = (int) max;
				defaulMin = 120;
			} else {
				defaulMin = 6.6;
			}
			
			// Example in mg/dL: 121–160 gives a normal width of 60.06 dp; the baseline (121 − 120)
			// × 1.54 = 1.54 makes the under bar 186.34 dp.
			afterNormalWidth = (float) ((max - min) * width);
			if(min <= defaulMin) {
				baseline = (defaulMin - min) * width;
				afterUnderWidth = (float) (184.8 - baseline);
				underGoalAfterWidth = (float) (189.8 - baseline); 
			}
			else if(min > defaulMin) {
				// A min above the reference shifts the bar right by the scaled excess.
				baseline = (min - defaulMin) * width;
				afterUnderWidth = (float) (184.8 + baseline);
				underGoalAfterWidth = (float) (189.8 + baseline);
			}
			else {
				afterUnderWidth = 184;
				underGoalAfterWidth = 189;
			}
			
			break;
		}
	}
	
	private void updateAfterMealLayouts() {
		// The existing params objects are changed in place and then reassigned, so any other
		// layout attributes they carry are kept.
		LayoutParams afterMealParams = afterNormalLayout.getLayoutParams();
		LayoutParams afterUnderParams = afterUnderLayout.getLayoutParams();
		LayoutParams goalAfterParams = goalTriangleAfterLayout.getLayoutParams();
		LayoutParams underAfterParams = underGoalAfterLayout.getLayoutParams();
		
		if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))) {
			// The scale is 1.54 dp per mg/dL or 27.75 dp per mmol/L, about 18 times larger, so a
			// goal range spans roughly the same width in either unit.
			computeGoalWidths(1, afterMealMin, afterMealMax, 1.54);
		}
		else {
			computeGoalWidths(1, afterMealMinMmol, afterMealMaxMmol, 27.75);
		}
		
		// The triangle row gets the same width as the normal bar, so its marker spans the chosen
		// range.
		afterMealParams.width = DensityUtil.dpToPx(afterNormalWidth);
		// Bar heights are fixed at 38 dp; the label rows wrap their content.
		afterMealParams.height = DensityUtil.dpToPx(38);
		afterUnderParams.width = DensityUtil.dpToPx(afterUnderWidth);
		afterUnderParams.height = DensityUtil.dpToPx(38);
		goalAfterParams.width = DensityUtil.dpToPx(afterNormalWidth);
		goalAfterParams.height = LayoutParams.WRAP_CONTENT;
		underAfterParams.width = DensityUtil.dpToPx(underGoalAfterWidth);
		underAfterParams.height = LayoutParams.WRAP_CONTENT;
		
		// Reassigning the params asks the view to lay out again with the new widths.
		afterNormalLayout.setLayoutParams(afterMealParams);
		goalTriangleAfterLayout.setLayoutParams(goalAfterParams);
		afterUnderLayout.setLayoutParams(afterUnderParams);
	}
	
	private void updateBeforeMealLayouts() {
		// Same steps as updateAfterMealLayouts, with flag 0 for the before-meal bars.
		LayoutParams beforeMealParams = beforeNormalLayout.getLayoutParams();
		LayoutParams beforeUnderParams = beforeUnderLayout.getLayoutParams();
		LayoutParams goalBeforeParams = goalTriangleBeforeLayout.getLayoutParams();
		LayoutParams underGoalParams = underGoalBeforeLayout.getLayoutParams();
		
		if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))) {
			computeGoalWidths(0, beforeMealMin, beforeMealMax, 1.54);
		}
		else {
			computeGoalWidths(0, beforeMealMinMmol, beforeMealMaxMmol, 27.75);
		}
		
		beforeMealParams.width = DensityUtil.dpToPx(beforeNormalWidth);
		beforeMealParams.height = DensityUtil.dpToPx(38);
		beforeUnderParams.width = DensityUtil.dpToPx(beforeUnderWidth);
		beforeUnderParams.height = DensityUtil.dpToPx(38);
		goalBeforeParams.width = DensityUtil.dpToPx(beforeNormalWidth);
		goalBeforeParams.height = LayoutParams.WRAP_CONTENT;
		underGoalParams.width = DensityUtil.dpToPx(underGoalBeforeWidth);
		underGoalParams.height = LayoutParams.WRAP_CONTENT;
		
		beforeNormalLayout.setLayoutParams(beforeMealParams);
		goalTriangleBeforeLayout.setLayoutParams(goalBeforeParams);
		beforeUnderLayout.setLayoutParams(beforeUnderParams);
	}
	
	/**
	 * 목표 초기화
	 */
	private void resetDefaultGoals() {
		// Defaults are 81–120 mg/dL before a meal and 121–160 after a meal; the mmol copies are
		// derived from them below.
		beforeMealMin = 81;
		beforeMealMax = 120;
		
		afterMealMin = 121;
		afterMealMax = 160;
		
		beforeMealMinMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(beforeMealMin)));
		beforeMealMaxMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(beforeMealMax)));
		afterMealMinMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(afterMealMin)));
		afterMealMaxMmol = Double.parseDouble(CommonUtil.convertMgdlToMmol(String.valueOf(afterMealMax)));
		
		// Uses the same unit branching as loadSavedGoals, so in mmol mode the bars are rescaled
		// again before the thumbs are set.
		if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))){
			beforeMealSeekBar.setSelectedMinValue(beforeMealMin);
			beforeMealSeekBar.setSelectedMaxValue(beforeMealMax);
			afterMealSeekBar.setSelectedMinValue(afterMealMin);
			afterMealSeekBar.setSelectedMaxValue(afterMealMax);
		}
		else {
			beforeMealSeekBar.setRangeValues(3.3, 8.3);
			afterMealSeekBar.setRangeValues(5.6, 11.1);
			beforeMealSeekBar.setMinGap(1.1);
			afterMealSeekBar.setMinGap(1.1);
			
			beforeMealSeekBar.setSelectedMinValue(beforeMealMinMmol);
			beforeMealSeekBar.setSelectedMaxValue(beforeMealMaxMmol);
			afterMealSeekBar.setSelectedMinValue(afterMealMinMmol);
			afterMealSeekBar.setSelectedMaxValue(afterMealMaxMmol);
		}
		
		// Redraws both pairs; unlike Apply, a reset does not save or upload anything.
		updateBeforeMealLayouts();
		updateAfterMealLayouts();
	}
	/**
	 * 원격으로 목표 전송하기
	 */
	private class SaveGoalTask extends AsyncTask<Void, Void, JSONObject> {
		
		@Override
		protected void onPreExecute() {
			// Shows the dialog only if it is not already visible.
			if(!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
		
		@Override
		protected JSONObject doInBackground(Void... params) {
			Map<String, String> paramMap = new HashMap<String, String>();
			
			// Starts as an empty object, so an exception during the upload returns an object
			// without "result", which leads to the cancel path in onPostExecute.
			JSONObject responseObject = new JSONObject();
			
			try {
				// The uuid parameter is filled from the stored email.
				paramMap.put("uuid", AppPreferences.getEmail(GlucoseSetGoalActivity.this));
				
				if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))) {
					paramMap.put("mealBMin", String.valueOf(beforeMealMin));
					paramMap.put("mealBMax", String.valueOf(beforeMealMax));
					paramMap.put("mealAMin", String.valueOf(afterMealMin));
					paramMap.put("mealAMax", String.valueOf(afterMealMax));
				} else {
					// mmol values are converted so the server always receives mg/dL strings.
					paramMap.put("mealBMin", CommonUtil.convertMmolToMgdl(String.valueOf(beforeMealMinMmol)));
					paramMap.put("mealBMax", CommonUtil.convertMmolToMgdl(String.valueOf(beforeMealMaxMmol)));
					paramMap.put("mealAMin", CommonUtil.convertMmolToMgdl(String.valueOf(afterMealMinMmol)));
					paramMap.put("mealAMax", CommonUtil.convertMmolToMgdl(String.valueOf(afterMealMaxMmol)));
				}
				
				// The network call runs on the background thread.
				responseObject = apiService.uploadGoal(paramMap);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			return responseObject;
		}
		
		@Override
		protected void onPostExecute(JSONObject object) {
			// The dialog is dismissed before the result is handled, so it closes on every outcome.
			if(loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			
			try {
				if(object.has("result")) {
					// Compares the string form, so either a boolean true or the string "true"
					// counts as success.
					if("true".equals(object.get("result").toString())) {
						Intent data = new Intent();
						// 목표 저장
						if("mg/dL".equals(AppPreferences.getGlucoseUnit(GlucoseSetGoalActivity.this))) {
							AppPreferences.setGlucoseMinBeforeMeal(GlucoseSetGoalActivity.this, beforeMealMin);
							AppPreferences.setGlucoseMaxBeforeMeal(GlucoseSetGoalActivity.this, beforeMealMax);
							AppPreferences.setGlucoseMinAfterMeal(GlucoseSetGoalActivity.this, afterMealMin);
							AppPreferences.setGlucoseMaxAfterMeal(GlucoseSetGoalActivity.this, afterMealMax);
						} else {
							// parseInt throws if the converted string is not a plain integer; the
							// catch below then cancels and closes the screen.
							AppPreferences.setGlucoseMinBeforeMeal(GlucoseSetGoalActivity.this, Integer.parseInt(CommonUtil.convertMmolToMgdl(String.valueOf(beforeMealMinMmol))));
							AppPreferences.setGlucoseMaxBeforeMeal(GlucoseSetGoalActivity.this, Integer.parseInt(CommonUtil.convertMmolToMgdl(String.valueOf(beforeMealMaxMmol))));
							AppPreferences.setGlucoseMinAfterMeal(GlucoseSetGoalActivity.this, Integer.parseInt(CommonUtil.convertMmolToMgdl(String.valueOf(afterMealMinMmol))));
							AppPreferences.setGlucoseMaxAfterMeal(GlucoseSetGoalActivity.this, Integer.parseInt(CommonUtil.convertMmolToMgdl(String.valueOf(afterMealMaxMmol))));
						}
						// The returned intent carries no extras; the caller gets only RESULT_OK.
						setResult(RESULT_OK, data);
						finish();
					}
				}
				else {
					// With no "result" key, for example after a failed upload, the screen closes
					// with RESULT_CANCELED. A result other than true matches neither branch, and
					// the screen stays open.
					setResult(RESULT_CANCELED);
					finish();
				}
			} catch(Exception e) {
				e.printStackTrace();
				// Any parsing or saving error also ends the screen as canceled.
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}
}
