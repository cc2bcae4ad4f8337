/*
 * Builds and fills a report panel showing survey-based risk results for three conditions. Each
 * condition gets a five-section chart and a row comparing the user's value with an average. The
 * constructor stores the response, then setupLayout inflates the layout, primes the three charts
 * and, for a usable response, shows the "three" period through setYear. setData and setYear later
 * swap in a new response or period; both pass that period's object to setView, which fills or
 * hides each condition's pair of views on its own. Failures switch between the data, no-data,
 * survey-failed and network-error panels.
 */
package kr.co.telbera.bpdiary.activity.report.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.util.Locale;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.SurveyInputActivity;
import kr.co.telbera.bpdiary.activity.common.SurveyListActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.report.ReportShareActivity;
import kr.co.telbera.bpdiary.binding.ScrollFormBindingBase;
import kr.co.telbera.bpdiary.customview.SectionChart;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;

import org.json.JSONObject;

public class ReportSurveyView extends LinearLayout implements View.OnClickListener{

    /**
     * The "data" object of the latest response; setYear and setData read one child object from it
     * per period key, "one" to "four". It stays null until a response with "data" arrives, and
     * setYear does nothing while it is null.
     */
    private JSONObject data;
    private JSONObject surveyJson;
    private ScrollFormBindingBase binding;
    private Context context;
    private MainActivity activity;
    /**
     * Passed unchanged to the share screen as the "searchDay" extra.
     */
    private String searchDay;

    /**
     * Field initialisers run after super(context), so getContext() is already set here. Grades run
     * opposite to this array: grade 5 uses index 0 and grade 1 uses index 4, which is why lookups
     * read length - grade.
     */
    private int[] sectionColors  = {
            ContextCompat.getColor(getContext(), R.color.color_76adef), //낮음
            ContextCompat.getColor(getContext(), R.color.color_ace03b), //보통
            ContextCompat.getColor(getContext(), R.color.color_f4dc2e), //약간높음
            ContextCompat.getColor(getContext(), R.color.color_f49b40), //높음
            ContextCompat.getColor(getContext(), R.color.color_ee4633) //매우 높음
    };

    public ReportSurveyView(final Context context, final MainActivity activity, JSONObject surveyJson, String searchDay) {
        super(context);
        this.surveyJson = surveyJson;
        this.context = context;
        this.activity = activity;
        this.searchDay = searchDay;

        // setupLayout reads surveyJson and context, so those must be assigned first, and it
        // creates binding, so the listeners can only be attached after it.
        setupLayout();

        binding.llReportShareBtn.setOnClickListener(this);
        binding.llNetworkTryAgain.setOnClickListener(this);
        binding.btnSurveyInput.setOnClickListener(this);
        binding.btnSurvey.setOnClickListener(this);
        binding.btnList.setOnClickListener(this);
        binding.llSurveyTryAgain.setOnClickListener(this);
    }

    /**
     * Sets the value text and the grade label and colour for both the first setup and later
     * updates, then returns the chart for the caller to configure. grade must parse as an integer
     * or NumberFormatException is thrown; grade 0 keeps the "-" label and the layout's own text
     * colours.
     */
    private SectionChart bindSectionView(View view, float value, String grade) {

        TextView percentTv = (TextView) view.findViewById(R.id.tv_percent);
        TextView percentUnitTv = (TextView) view.findViewById(R.id.tv_percent_unit);
        TextView textTv = (TextView) view.findViewById(R.id.tv_text);
        SectionChart sectionChart = (SectionChart) view.findViewById(R.id.sc);

        int gradeInt = Integer.parseInt(grade);
        String desc = "-";

        switch (gradeInt) {
            case 5:
                desc = "낮음";
                break;
            case 4:
                desc = "보통";
                break;
            case 3:
                desc = "약간높음";
                break;
            case 2:
                desc = "높음";
                break;
            case 1:
                desc = "매우높음";
                break;
        }

        // Only grades 1 to 5 map to a colour; grade 2, for example, gives index 5 - 2 = 3.
        if (gradeInt != 0) {
            percentTv.setTextColor(sectionColors[sectionColors.length - gradeInt]);
            percentUnitTv.setTextColor(sectionColors[sectionColors.length - gradeInt]);
            textTv.setTextColor(sectionColors[sectionColors.length - gradeInt]);
        }

        // Formatting with Locale.US always gives '.' as the decimal point, which the BigDecimal
        // parse in formatNumber needs.
        percentTv.setText(formatNumber(String.format(Locale.US, "%.1f", value)));
        textTv.setText(desc);

        return sectionChart;
    }

    /**
     * Fills one comparison row: the user's value takes the grade colour, while the average keeps
     * the layout colour. grade is read as 1 to 5 here to pick the colour index, so setView calls
     * this only after filtering out a "null" grade.
     */
    private void bindComparisonView(View view, String title, float averageRisk, float myRisk, String grade) {

        int gradeInt = Integer.parseInt(grade);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_question);
        TextView averageRiskTv = (TextView) view.findViewById(R.id.tv_average_probability);
        TextView averageRiskUnitTv = (TextView) view.findViewById(R.id.tv_average_probability_unit);
        TextView myRiskTv = (TextView) view.findViewById(R.id.tv_my_probability);
        TextView myRiskUnitTv = (TextView) view.findViewById(R.id.tv_my_probability_unit);
        ImageView compareUnitIv = (ImageView) view.findViewById(R.id.iv_compare_unit);

        titleTv.setText(title);

        myRiskTv.setTextColor(sectionColors[sectionColors.length - gradeInt]);
        myRiskUnitTv.setTextColor(sectionColors[sectionColors.length - gradeInt]);


        averageRiskTv.setText(formatNumber(String.format(Locale.US, "%.1f", averageRisk)));
        myRiskTv.setText(formatNumber(String.format(Locale.US, "%.1f", myRisk)));

        // The arrow keeps rotation 0 unless the average is strictly higher than the user's value,
        // when it turns 180 degrees; equal values such as 12.5 and 12.5 keep 0.
        if (averageRisk > myRisk) {
            compareUnitIv.setRotation(180);
        } else {
            compareUnitIv.setRotation(0);
        }
    }

    /**
     * One-time chart setup done from setupLayout; later calls use updateSectionChart, which
     * changes only the texts and the marker.
     */
    private void initSectionChart(View view, String title, float value, String grade) {

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        titleTv.setText(title);

        SectionChart sectionChart = bindSectionView(view, value, grade);

        sectionChart.setSectionColors(sectionColors);
        // Five equal sections of 20 make a 0 to 100 scale, one section per colour; the marker
        // positions in updateSectionChart depend on this width.
        sectionChart.setSection(new float[]{20, 20, 20, 20, 20});
        sectionChart.setBarHeight(8);
        sectionChart.setMarker(R.drawable.img_gradation_hand);
        sectionChart.setChartPadding(26, 0, 26, 0);
    }


    private void updateSectionChart(View view, float value, String grade) {

        SectionChart sectionChart = bindSectionView(view, value, grade);

        // Puts the marker in the middle of the grade's section: grade 5 gives (6 - 5) * 20 - 10 =
        // 10, inside the first section, and grade 1 gives 5 * 20 - 10 = 90, inside the last. The
        // marker follows the grade only; value affects just the text.
        int markerPosition = ((sectionColors.length + 1) - Integer.parseInt(grade)) * 20 - 10;

        sectionChart.setMarkerValue(markerPosition);
        // Forces a redraw so the moved marker shows.
        sectionChart.invalidate();
    }

    /**
     * Drops trailing zeros from a decimal string: "12.0" becomes "12" and "12.5" stays.
     * toPlainString turns "10.0" into "10" rather than the 1E+1 that stripTrailingZeros alone
     * gives. Unparsable input, such as the "NaN" that String.format writes for a NaN float,
     * returns "0".
     */
    public static String formatNumber(String nums) {
        try {
            BigDecimal dec = new BigDecimal(nums);
            return dec.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }


    /**
     * Shows the no-data image when any of the three flags is "Y" and hides it otherwise; a missing
     * flag counts as not "Y". Any exception is only logged.
     */
    private void setPredictYn(JSONObject data) {
        try {

            ImageView lv_no_data = (ImageView)binding.svData.findViewById(R.id.lv_no_data);
            // Hidden first so a later period without a "Y" flag doesn't keep the image shown by an
            // earlier call.
            lv_no_data.setVisibility(View.GONE);

            if(data.has("artPredictYn") && data.getString("artPredictYn").equals("Y")){
                lv_no_data.setVisibility(View.VISIBLE);
            }

            if(data.has("diaPredictYn") && data.getString("diaPredictYn").equals("Y")){
                lv_no_data.setVisibility(View.VISIBLE);
            }

            if(data.has("hbpPredictYn") && data.getString("hbpPredictYn").equals("Y")){
                lv_no_data.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills three condition blocks from one period object, keyed by the prefixes art, dia and hbp.
     * Each block has its own try, so a missing or unparsable value hides only that block's section
     * and comparison views while the others still render.
     */
    private void setView(JSONObject data) {

        setPredictYn(data);

        try {
            if (data.has("artDisease") && data.has("artAvg") && data.has("artGrade")) {
                String disease = data.getString("artDisease");
                String avg = data.getString("artAvg");
                String grade = data.getString("artGrade");


                // org.json's getString returns the text "null" for a JSON null, so a null grade
                // hides the pair instead of reaching Integer.parseInt.
                if (!("null").equals(grade)) {
                    binding.svData.findViewById(R.id.ic_section_question_1).setVisibility(View.VISIBLE);
                    binding.svData.findViewById(R.id.ic_comparison_question_1).setVisibility(View.VISIBLE);
                    // The views are made visible before parsing; if Float.parseFloat or the grade
                    // parse throws, the catch below hides them again.
                    updateSectionChart(binding.svData.findViewById(R.id.ic_section_question_1), Float.parseFloat(disease), grade);
                    String title = getResources().getString(R.string.report_survey_sub_question_1);
                    // The average goes in as averageRisk and the user's own value as myRisk.
                    // Keep this order so the arrow direction stays correct.
                    bindComparisonView(binding.svData.findViewById(R.id.ic_comparison_question_1), title, Float.parseFloat(avg), Float.parseFloat(disease), grade);

                } else {
                    binding.svData.findViewById(R.id.ic_section_question_1).setVisibility(View.GONE);
                    binding.svData.findViewById(R.id.ic_comparison_question_1).setVisibility(View.GONE);
                }
            } else {
                binding.svData.findViewById(R.id.ic_section_question_1).setVisibility(View.GONE);
                binding.svData.findViewById(R.id.ic_comparison_question_1).setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();
            binding.svData.findViewById(R.id.ic_section_question_1).setVisibility(View.GONE);
            binding.svData.findViewById(R.id.ic_comparison_question_1).setVisibility(View.GONE);
        }


        //당뇨병
        try {
            // Same steps as the block above, with the dia keys.
            if (data.has("diaDisease") && data.has("diaAvg") && data.has("diaGrade")) {
                String disease = data.getString("diaDisease");
                String avg = data.getString("diaAvg");
                String grade = data.getString("diaGrade");

                if (!("null").equals(grade)) {

                    binding.svData.findViewById(R.id.ic_section_question_2).setVisibility(View.VISIBLE);
                    binding.svData.findViewById(R.id.ic_comparison_question_2).setVisibility(View.VISIBLE);
                    updateSectionChart(binding.svData.findViewById(R.id.ic_section_question_2), Float.parseFloat(disease), grade);
                    String title = getResources().getString(R.string.report_survey_sub_question_2);
                    bindComparisonView(binding.svData.findViewById(R.id.ic_comparison_question_2), title, Float.parseFloat(avg), Float.parseFloat(disease), grade);

                } else {
                    binding.svData.findViewById(R.id.ic_section_question_2).setVisibility(View.GONE);
                    binding.svData.findViewById(R.id.ic_comparison_question_2).setVisibility(View.GONE);
                }
            } else {
                binding.svData.findViewById(R.id.ic_section_question_2).setVisibility(View.GONE);
                binding.svData.findViewById(R.id.ic_comparison_question_2).setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();

            binding.svData.findViewById(R.id.ic_section_question_2).setVisibility(View.GONE);
            binding.svData.findViewById(R.id.ic_comparison_question_2).setVisibility(View.GONE);
        }


        //고혈압
        try {
            // Same steps again, with the hbp keys.
            if (data.has("hbpDisease") && data.has("hbpAvg") && data.has("hbpGrade")) {
                String disease = data.getString("hbpDisease");
                String avg = data.getString("hbpAvg");
                String grade = data.getString("hbpGrade");

                if (!("null").equals(grade)) {
                    binding.svData.findViewById(R.id.ic_section_question_3).setVisibility(View.VISIBLE);
                    binding.svData.findViewById(R.id.ic_comparison_question_3).setVisibility(View.VISIBLE);
                    updateSectionChart(binding.svData.findViewById(R.id.ic_section_question_3), Float.parseFloat(disease), grade);
                    String title = getResources().getString(R.string.report_survey_sub_question_3);
                    bindComparisonView(binding.svData.findViewById(R.id.ic_comparison_question_3), title, Float.parseFloat(avg), Float.parseFloat(disease), grade);

                } else {
                    binding.svData.findViewById(R.id.ic_section_question_3).setVisibility(View.GONE);
                    binding.svData.findViewById(R.id.ic_comparison_question_3).setVisibility(View.GONE);
                }
            } else {
                binding.svData.findViewById(R.id.ic_section_question_3).setVisibility(View.GONE);
                binding.svData.findViewById(R.id.ic_comparison_question_3).setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();

            binding.svData.findViewById(R.id.ic_section_question_3).setVisibility(View.GONE);
            binding.svData.findViewById(R.id.ic_comparison_question_3).setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the response and shows the given period. A response without "data" shows the
     * survey-failed panel and leaves the field data as it was; a "data" value that is not an
     * object does the same through ClassCastException. Other errors, such as a missing age or
     * gender or a period key absent from data, show the network-error panel.
     */
    public void setData(JSONObject surveyJson, String period) {
        try {
            this.surveyJson = surveyJson;
            if (surveyJson != null && surveyJson.has("data")) {
                data = (JSONObject) surveyJson.get("data");
                // The user's age and gender, which a failed first load left unset.
                binding.tvSubQuestion.setText(String.format(getResources().getString(R.string.report_survey_sub_question_0), data.get("age"), data.get("gender").equals("1") ? "남성" : "여성"));
                String title;
                int years = 0;
                // An unknown period leaves years at 0 for the title; the later
                // getJSONObject(period) then throws unless data has that key.
                if ("one".equals(period)) {
                    years = 1;
                } else if ("two".equals(period)) {
                    years = 2;
                }
                else if ("three".equals(period)) {
                    years = 3;
                }
                else if ("four".equals(period)) {
                    years = 4;
                }
                title = String.format(getResources().getString(R.string.report_survey_title), years);
                binding.tvSurveyTitle.setText( Html.fromHtml(title));
                binding.llSurveyNonData.setVisibility(View.GONE);
                binding.svData.setVisibility(View.VISIBLE);
                binding.llSurveyFalse.setVisibility(View.GONE);
                binding.llIsNetworkFalse.setVisibility(View.GONE);
                binding.llReportShareBtn.setVisibility(View.VISIBLE);
                // Errors inside setView are handled per condition; only a missing or non-object
                // period entry reaches this method's catches.
                setView(data.getJSONObject(period));
            } else {
                binding.llSurveyNonData.setVisibility(View.GONE);
                binding.svData.setVisibility(View.GONE);
                binding.llSurveyFalse.setVisibility(View.VISIBLE);
            }
        } catch (ClassCastException ce) {
            binding.llSurveyNonData.setVisibility(View.GONE);
            binding.svData.setVisibility(View.GONE);
            binding.llSurveyFalse.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            showErrorState();
        }
        // Wakes any thread waiting on this view's monitor. It runs after success and after
        // failure, so a waiting thread is released either way.
        try {
            synchronized (this) {
                this.notifyAll();
            }
        }catch (Exception e) {

        }
    }

    /**
     * Hides the no-data, survey-failed and data panels and shows the network-error panel; the
     * share button keeps its current visibility.
     */
    public void showErrorState(){
        binding.llSurveyNonData.setVisibility(View.GONE);
        binding.llSurveyFalse.setVisibility(View.GONE);
        binding.svData.setVisibility(View.GONE);
        binding.llIsNetworkFalse.setVisibility(View.VISIBLE);
    }



    protected void setupLayout() {
        // Passing true attaches the inflated layout to this view, so this view is the container
        // and binding holds its children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_report_survey, this, true);

        // context is cast to Activity outside the try, so the view must be built with an Activity
        // context or the constructor throws.
        AnalyticsHelper.logScreenSelect((Activity) context, "3_레포트 설문");

        try {
            // Grade "0" sets up every chart with the default colour and a "-" label until setYear
            // or setData fills in the real grades. It runs whatever the first load gives, so data
            // that setData brings after a failed load finds the charts set up.
            initSectionChart(binding.svData.findViewById(R.id.ic_section_question_1), getResources().getString(R.string.report_survey_sub_question_1), 0f, "0");
            initSectionChart(binding.svData.findViewById(R.id.ic_section_question_2), getResources().getString(R.string.report_survey_sub_question_2), 0f, "0");
            initSectionChart(binding.svData.findViewById(R.id.ic_section_question_3), getResources().getString(R.string.report_survey_sub_question_3), 0f, "0");

            // No network or no response shows the network-error panel; the charts above were
            // primed before this check either way.
            if (!BPDiaryApplication.isNetworkConnected(context) || surveyJson == null) {
                showErrorState();
            } else {//3년치를 기본으로 띄움
                TextView tv = (TextView) binding.llSurveyNonData.findViewById(R.id.tv_report_survey_no_data);
                tv.setText( Html.fromHtml(getResources().getString(R.string.report_survey_no_data)) );

                // msg is cast to String: a missing key throws JSONException and ends in the
                // network-error panel, and a non-string value ends in the survey-failed panel
                // through ClassCastException.
                if (((String) surveyJson.get("msg")).equals("data null")) {
                    binding.llSurveyNonData.setVisibility(View.VISIBLE);
                    binding.svData.setVisibility(View.GONE);
                } else if (surveyJson.has("data")) {
                    data = (JSONObject) surveyJson.get("data");
                    // throws when the age is missing
                    data.get("age");
                    String title = String.format(getResources().getString(R.string.report_survey_title), 3);
                    binding.tvSurveyTitle.setText( Html.fromHtml(title));

                    String sub_question = String.format(getResources().getString(R.string.report_survey_sub_question_0), data.get("age"), data.get("gender").equals("1") ? "남성" : "여성");
                    binding.tvSubQuestion.setText(sub_question);

                    // Fills the charts for the "three" key; setYear also sets the title again and
                    // shows the data panel and share button.
                    setYear("three");
                } else {
                    binding.llSurveyNonData.setVisibility(View.VISIBLE);
                    binding.svData.setVisibility(View.GONE);
                }
            }
        } catch (ClassCastException ce) {
            binding.llSurveyNonData.setVisibility(View.GONE);
            binding.svData.setVisibility(View.GONE);
            binding.llSurveyFalse.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorState();
        }

    }


    /**
     * Dispatches on the clicked view's id. The two retry buttons only send broadcasts with fixed
     * actions; this view doesn't reload anything itself here.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_report_share_btn: { //공유하기
                intent = new Intent(context, ReportShareActivity.class);
                intent.putExtra("searchDay", searchDay);
                activity.startActivity(intent);
                break;
            }
            // Both survey buttons open the same input screen. Request code 451 is shared with the
            // list screen, so MainActivity's onActivityResult receives the same code from either
            // one.
            case R.id.btn_survey_input:
            case R.id.btn_survey: {
                intent = new Intent(context, SurveyInputActivity.class);
                activity.startActivityForResult(intent, 451);
                break;
            }
            case R.id.btn_list: {
                intent = new Intent(context, SurveyListActivity.class);
                activity.startActivityForResult(intent, 451);
                break;
            }
            case R.id.ll_network_try_again: {
                context.sendBroadcast(new Intent("kr.co.telbera.bpdiary.report"));
                break;
            }
            case R.id.ll_survey_try_again: {
                context.sendBroadcast(new Intent("kr.co.telbera.bpdiary.survey"));
                break;
            }
        }

    }


    /**
     * Switches the shown period using the stored data, with no new response; nothing happens while
     * data is null. Period keys match setData: "one" to "four", with 0 years in the title for
     * anything else.
     */
    public void setYear(String period) {
        try {
            if (data != null) {
                String title;
                int years = 0;
                if ("one".equals(period)) {
                    years = 1;
                } else if ("two".equals(period)) {
                    years = 2;
                }
                else if ("three".equals(period)) {
                    years = 3;
                }
                else if ("four".equals(period)) {
                    years = 4;
                }
                title = String.format(getResources().getString(R.string.report_survey_title), years);
                binding.tvSurveyTitle.setText( Html.fromHtml(title));
                binding.llSurveyNonData.setVisibility(View.GONE);
                binding.svData.setVisibility(View.VISIBLE);
                binding.llSurveyFalse.setVisibility(View.GONE);
                binding.llIsNetworkFalse.setVisibility(View.GONE);
                binding.llReportShareBtn.setVisibility(View.VISIBLE);
                // A period missing from data throws JSONException here, which shows the
                // network-error panel.
                setView(data.getJSONObject(period));
            }
        } catch (ClassCastException ce) {
            binding.llSurveyNonData.setVisibility(View.GONE);
            binding.svData.setVisibility(View.GONE);
            binding.llSurveyFalse.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorState();
        }
    }
}
