/*
 * Shows the fasting and post-meal glucose target ranges as text and as two horizontal bars, in the
 * unit named by the glucose-unit preference. refreshRanges reads the four stored limits, derives
 * display-unit doubles, sets the range text, then calls the two layout methods. Each layout method
 * asks computeMarker for a bar width and marker offset in dp, writes them into its views'
 * LayoutParams and reapplies them. These steps share the activity's range, width and marker
 * fields, so refreshRanges can only run after initViews has bound the views; it runs at creation
 * and again on every onResume.
 */
package kr.co.telbera.bpdiary.activity.glucose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DensityUtil;

public class GlucoseStandardActivity extends CommonActivity {

    /**
     * Raw stored limits. The three-digit checks in the layout methods always read these ints, even
     * when mmol/L is shown.
     */
    private int beforeMinValue;
    private int beforeMaxValue;
    private int afterMinValue;
    private int afterMaxValue;
    /**
     * mmol/L display values, parsed from the string that CommonUtil.convertToDisplayValue returns;
     * a non-numeric result would throw NumberFormatException in refreshRanges.
     */
    private double beforeMinMmol;
    private double beforeMaxMmol;
    private double afterMinMmol;
    private double afterMaxMmol;
    /**
     * Widths and marker offsets in dp; computeMarker overwrites the initial 100 before any layout
     * uses it.
     */
    private float beforeNormalWidth = 100;
    private float beforeMarkerX;           //마커 위치 (dp 기준)
    private float afterNormalWidth = 100;
    private float afterMarkerX;
    /**
     * Height in dp shared by the bars and by most of the fasting-row views.
     */
    private float barHeight = 20f;

    //뷰 선언
    private View rlBeforeNormal;
    private RelativeLayout rlBeforeUnder;
    private RelativeLayout rlUnderMeal;
    private RelativeLayout rlAfterMeal;
    private View rlAfterNormal;
    private RelativeLayout rlAfterUnder;
    private TextView tvBeforeMeal;
    private TextView tvAfterMeal;
    private TextView tvUnderMealMin;
    private TextView tvUnderMealMax;
    private TextView tvAfterMealMin;
    private TextView tvAfterMealMax;
    private Button btnSettingGoal;
    private Button btnClose;

    //데이터 타입 저장
    private static int beforeMealType = 0;
    /**
     * Together with beforeMealType, this selects the branch in computeMarker; a flag matching
     * neither leaves every width and marker field unchanged.
     */
    private static int afterMealType = 1;

    //유효성검사 막대 레이아웃 width, height 계산 및 마커 위치 계산
    private void computeMarker(int mealTypeFlag, double standardMinValue, double standardMaxValue, double pxCalculationValue) {

        // Maps a range onto the bar scale. The reference value (80 mg/dL or 4.4 mmol/L when
        // fasting) sits at 123 dp, and each unit away from it moves pxCalculationValue dp.
        // Example, mg/dL 70~100 at 1.54: width 30 × 1.54 = 46.2 dp, marker 123 − 10 × 1.54 = 107.6
        // dp.
        if (mealTypeFlag == beforeMealType) {

            double standard;

            //공복혈당 수치 및 normal 범위 계산
            if ("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {
                standard = 80;

                // Truncation drops any fraction in mg/dL mode; mmol/L limits keep their decimals.
                standardMaxValue = (int) standardMaxValue;
                standardMinValue = (int) standardMinValue;
            } else {
                standard = 4.4;
            }
            beforeNormalWidth = (float) ((standardMaxValue - standardMinValue) * pxCalculationValue);

            // Both branches work out to 123 + (min − standard) × px. A minimum above the reference
            // moves the marker right of 123 dp, and one below moves it left.
            if (standardMinValue <= standard) {
                beforeMarkerX = (float) (123 - (standard - standardMinValue) * pxCalculationValue);
            } else if (standardMinValue > standard) {
                beforeMarkerX = (float) ((standardMinValue - standard) * pxCalculationValue + 123);
            } else {
                beforeMarkerX = 123;
            }

        } else if (mealTypeFlag == afterMealType) {

            //식후혈당 수치 및 normal 범위 계산
            double standard;

            if ("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {
                standard = 120;

                standardMaxValue = (int) standardMaxValue;
                standardMinValue = (int) standardMinValue;
            } else {
                standard = 6.6;
            }
            // Post-meal uses the same mapping, with 120 mg/dL or 6.6 mmol/L pinned at 184.8 dp.
            // Example, mg/dL 90~140: width 50 × 1.54 = 77 dp, marker 184.8 − 30 × 1.54 = 138.6 dp.
            afterNormalWidth = (float) ((standardMaxValue - standardMinValue) * pxCalculationValue);

            if (standardMinValue <= standard) {
                afterMarkerX = (float) (184.8 - (standard - standardMinValue) * pxCalculationValue);
            } else if (standardMinValue > standard) {
                afterMarkerX = (float) ((standardMinValue - standard) * pxCalculationValue + 184.8);
            } else {
                afterMarkerX = 184;
            }
        }
    }

    //유효성검사 막대 레이아웃 적용
    private void refreshRanges() {

        // Limits are reread from preferences on every call, so values saved on the goal screen
        // show up at the next onResume.
        beforeMinValue = AppPreferences.getGlucoseMinBeforeMeal(this);
        beforeMaxValue = AppPreferences.getGlucoseMaxBeforeMeal(this);
        afterMinValue = AppPreferences.getGlucoseMinAfterMeal(this);
        afterMaxValue = AppPreferences.getGlucoseMaxAfterMeal(this);

        // Each int is turned into text, passed through convertToDisplayValue and parsed back,
        // giving the doubles used for mmol/L text and layout.
        beforeMinMmol = Double.parseDouble(CommonUtil.convertToDisplayValue(String.valueOf(beforeMinValue)));
        beforeMaxMmol = Double.parseDouble(CommonUtil.convertToDisplayValue(String.valueOf(beforeMaxValue)));
        afterMinMmol = Double.parseDouble(CommonUtil.convertToDisplayValue(String.valueOf(afterMinValue)));
        afterMaxMmol = Double.parseDouble(CommonUtil.convertToDisplayValue(String.valueOf(afterMaxValue)));

        // The text shows the raw ints in mg/dL mode and the parsed doubles otherwise, formatted as
        // "min ~ max".
        if ("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {

            tvBeforeMeal.setText(String.valueOf(beforeMinValue) + " ~ " + String.valueOf(beforeMaxValue));
            tvAfterMeal.setText(String.valueOf(afterMinValue) + " ~ " + String.valueOf(afterMaxValue));
        } else {

            tvBeforeMeal.setText(String.valueOf(beforeMinMmol) + " ~ " + String.valueOf(beforeMaxMmol));
            tvAfterMeal.setText(String.valueOf(afterMinMmol) + " ~ " + String.valueOf(afterMaxMmol));
        }

        // This call must follow the loads above, because both layout methods read these fields.
        layoutBeforeMeal();
        layoutAfterMeal();
    }

    //유효성검사 막대 레이아웃 적용 - 식후혈당
    private void layoutAfterMeal() {
        // The views' existing LayoutParams are changed in place and reassigned at the end, so each
        // view lays itself out again with the new sizes.
        final ViewGroup.LayoutParams afterNormalLp = rlAfterNormal.getLayoutParams();
        final ViewGroup.LayoutParams afterUnderLp = rlAfterUnder.getLayoutParams();
        final ViewGroup.LayoutParams afterMealTextLp = tvAfterMeal.getLayoutParams();
        final ViewGroup.LayoutParams afterMealLp = rlAfterMeal.getLayoutParams();

        if ("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {

            //mg/dL 수치는 mmol/L보다 범위가 크기 때문에 더 작은 비율값(pxCalculationValue)을 사용
            computeMarker(afterMealType, afterMinValue, afterMaxValue, 1.54);
        } else {

            // 111 / 4.0 is floating-point division, giving 27.75 dp per mmol/L.
            computeMarker(afterMealType, afterMinMmol, afterMaxMmol, 111 / 4.0);
        }

        afterNormalLp.width = DensityUtil.dpToPx(afterNormalWidth);
        afterNormalLp.height = DensityUtil.dpToPx(barHeight);
        // The under bar is sized to the marker offset, so its width tracks where the minimum falls
        // on the scale.
        afterUnderLp.width = DensityUtil.dpToPx(afterMarkerX);
        afterUnderLp.height = DensityUtil.dpToPx(barHeight);

        // At 40 dp or less, the label wraps its text instead of matching the segment width. The
        // container is then shortened from the marker by 10, 7 or 3 dp: both limits have three
        // digits, only the max does, or neither case applies.
        if (afterNormalWidth <= 40) {
            afterMealTextLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            afterMealTextLp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            if (afterMinValue >= 100 && afterMaxValue >= 100) {
                afterMealLp.width = DensityUtil.dpToPx(afterMarkerX - 10f);
                afterMealLp.height = DensityUtil.dpToPx(40);

            } else if (afterMinValue < 100 && afterMaxValue >= 100) {
                afterMealLp.width = DensityUtil.dpToPx(afterMarkerX - 7f);
                afterMealLp.height = DensityUtil.dpToPx(40);

            } else {

                afterMealLp.width = DensityUtil.dpToPx(afterMarkerX - 3f);
                afterMealLp.height = DensityUtil.dpToPx(40);
            }
        } else {

            // For a wide segment, the label matches the segment width and the container ends
            // exactly at the marker. Example: 90~140 mg/dL gives 77 dp and lands here.
            afterMealTextLp.width = DensityUtil.dpToPx(afterNormalWidth);
            afterMealTextLp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            afterMealLp.width = DensityUtil.dpToPx(afterMarkerX);
            afterMealLp.height = DensityUtil.dpToPx(40);
        }
        // Reassigning the params is what triggers relayout; changing the fields alone does not.
        rlAfterNormal.setLayoutParams(afterNormalLp);
        rlAfterUnder.setLayoutParams(afterUnderLp);
        tvAfterMeal.setLayoutParams(afterMealTextLp);
        rlAfterMeal.setLayoutParams(afterMealLp);

    }

    //유효성검사 막대 레이아웃 적용 - 공복혈당
    private void layoutBeforeMeal() {
        // Mirrors layoutAfterMeal on the fasting views, except that the label and its container
        // take barHeight instead of MATCH_PARENT and 40 dp.
        final ViewGroup.LayoutParams beforeNormalLp = rlBeforeNormal.getLayoutParams();
        final ViewGroup.LayoutParams beforeUnderLp = rlBeforeUnder.getLayoutParams();
        final ViewGroup.LayoutParams beforeMealTextLp = tvBeforeMeal.getLayoutParams();
        final ViewGroup.LayoutParams underMealLp = rlUnderMeal.getLayoutParams();

        if ("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {

            //mg/dL 수치는 mmol/L보다 범위가 크기 때문에 더 작은 비율값(pxCalculationValue)을 사용
            computeMarker(beforeMealType, beforeMinValue, beforeMaxValue, 1.54);
        } else {
            computeMarker(beforeMealType, beforeMinMmol, beforeMaxMmol, 111 / 4.0);
        }

        beforeNormalLp.width = DensityUtil.dpToPx(beforeNormalWidth);
        beforeNormalLp.height = DensityUtil.dpToPx(barHeight);
        beforeUnderLp.width = DensityUtil.dpToPx(beforeMarkerX);
        beforeUnderLp.height = DensityUtil.dpToPx(barHeight);

        // Example, mg/dL 90~100: width 10 × 1.54 = 15.4 dp, which is at most 40. The min is below
        // 100 and the max is not, so the container gets marker (123 + 10 × 1.54 = 138.4) − 7 =
        // 131.4 dp.
        if (beforeNormalWidth <= 40) {
            beforeMealTextLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            beforeMealTextLp.height = DensityUtil.dpToPx(barHeight);

            if (beforeMinValue >= 100 && beforeMaxValue >= 100) {
                underMealLp.width = DensityUtil.dpToPx(beforeMarkerX - 10f);
                underMealLp.height = DensityUtil.dpToPx(barHeight);

            } else if (beforeMinValue < 100 && beforeMaxValue >= 100) {
                underMealLp.width = DensityUtil.dpToPx(beforeMarkerX - 7f);
                underMealLp.height = DensityUtil.dpToPx(barHeight);

            } else {

                underMealLp.width = DensityUtil.dpToPx(beforeMarkerX - 3f);
                underMealLp.height = DensityUtil.dpToPx(barHeight);
            }
        } else {
            beforeMealTextLp.width = DensityUtil.dpToPx(beforeNormalWidth);
            beforeMealTextLp.height = DensityUtil.dpToPx(barHeight);
            underMealLp.width = DensityUtil.dpToPx(beforeMarkerX);
            underMealLp.height = DensityUtil.dpToPx(barHeight);
        }
        rlBeforeNormal.setLayoutParams(beforeNormalLp);
        rlBeforeUnder.setLayoutParams(beforeUnderLp);
        tvBeforeMeal.setLayoutParams(beforeMealTextLp);
        rlUnderMeal.setLayoutParams(underMealLp);

    }

    /**
     * All views are bound before refreshRanges runs, because it dereferences these fields without
     * null checks.
     */
    private void initViews() {

        // 뷰 id 매칭
        rlBeforeNormal = findViewById(R.id.rl_before_normal);
        rlBeforeUnder = findViewById(R.id.rl_before_under);
        rlUnderMeal = findViewById(R.id.rl_under_meal);
        rlAfterMeal = findViewById(R.id.rl_after_meal);
        rlAfterNormal = findViewById(R.id.rl_after_normal);
        rlAfterUnder = findViewById(R.id.rl_after_under);
        tvBeforeMeal = findViewById(R.id.tv_before_meal);
        tvAfterMeal = findViewById(R.id.tv_after_meal);
        tvUnderMealMin = findViewById(R.id.tv_under_meal_min);
        tvUnderMealMax = findViewById(R.id.tv_under_meal_max);
        tvAfterMealMin = findViewById(R.id.tv_after_meal_min);
        tvAfterMealMax = findViewById(R.id.tv_after_meal_max);
        btnSettingGoal = findViewById(R.id.btn_setting_goal);
        btnClose = findViewById(R.id.btn_close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isBlocked reports true, the click is dropped before finishing.
                if (CommonUtil.isBlocked()) return;
                finish();
            }
        });

        //목표설정 페이지로
        btnSettingGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isBlocked()) return;
                // Opens the goal screen with request code 100. When it closes, onResume redraws
                // the bars from the newly stored limits.
                Intent intent = new Intent(GlucoseStandardActivity.this, GlucoseSetGoalActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isBlocked()) return;
                finish();
            }
        });

        // Gives the first render during onCreate; onResume then recomputes the same values.
        refreshRanges();  // 초기 렌더링

        setRangeLabels();
    }

    private void setRangeLabels() {
        // The lower labels show 1 in mg/dL mode and 0.1 otherwise, and the upper labels are
        // cleared. This runs only from initViews, so a unit change made while this screen is
        // paused updates the bars and range text on resume but not these labels.
        if ("mg/dL".equals(AppPreferences.getGlucoseUnit(this))) {
            tvUnderMealMin.setText("1");
            tvUnderMealMax.setText("");
            tvAfterMealMin.setText("1");
            tvAfterMealMax.setText("");
        } else {
            tvUnderMealMin.setText("0.1");
            tvUnderMealMax.setText("");
            tvAfterMealMin.setText("0.1");
            tvAfterMealMax.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, since its findViewById lookups need the
        // content view in place.
        setContentView(R.layout.activity_glucose_standard);

        initViews(); // 뷰 초기화
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the preferences and recomputes both bars every time the screen returns to the
        // foreground.
        refreshRanges();
    }
}
