/*
 * Builds the measurement-pattern part of the report screen: donut charts, per-status count rows
 * and a summary sentence for blood pressure, weight and blood glucose. The constructor stores the
 * server JSON and the search day, then updateViews inflates the layout, styles the three charts
 * and, only when the network is up, fills the sections from the pPat, wPat and gPat objects in
 * that order. Each section is parsed in its own try block, so a bad or empty section shows its
 * empty layout without stopping the others. onClick then sends button taps to the input screens,
 * the share screen or a retry broadcast.
 */
package kr.co.telbera.bpdiary.activity.report.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.report.ReportShareActivity;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;
import kr.co.telbera.bpdiary.binding.ReportBindingBase;
import kr.co.telbera.bpdiary.customview.chart.ChartPeriod;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A LinearLayout that holds the inflated pattern layout as its child and is the single click
 * listener for its buttons; activity is kept so input screens can be started for a result through
 * MainActivity.
 */
public class MeasurementPatternView extends LinearLayout implements View.OnClickListener {

    /** 주석: 컨텍스트 */
    private Context context;

    /** 주석: 액티비티 */
    private MainActivity activity;

    /** 주석: 차트 기간 */
    private ChartPeriod chartPeriod = ChartPeriod.MONTH;

    /** 주석: 데이터 */
    private JSONObject patternData;

    /** 주석: 조회된 날짜 */
    private String searchDay;

    /** 주석: 데이터 바인딩 */
    private ReportBindingBase binding;

    /**
     * 주석: 생성자
     * 
     * @param context
     * @param activity
     * @param patternData
     * @param searchDay
     */
    public MeasurementPatternView(Context context, MainActivity activity, JSONObject patternData, String searchDay) {
        super(context);
        this.patternData = patternData;
        this.context = context;
        this.activity = activity;
        this.searchDay = searchDay;
        // updateViews must run before the listeners below are set, because binding is only
        // assigned when the layout is inflated there; swapping the order would dereference a null
        // binding.
        updateViews();

        // 클릭 이벤트
        binding.llReportShareBtn.setOnClickListener(this);
        binding.btnBpInput.setOnClickListener(this);
        binding.btnWsInput.setOnClickListener(this);
        binding.btnBgInput.setOnClickListener(this);
        binding.llNetworkTryAgain.setOnClickListener(this);
    }

    /**
     * 주석: 파이 차트 데이터 생성
     * 
     * @param valueList
     * @param colorList
     * @return
     */
    private PieData createPieData(List<PieEntry> valueList, int[] colorList) {
        // Colors are applied by entry position, so slot i gets colorList[i]; this is why the
        // callers keep every status at a fixed index even when its count is zero.
        PieDataSet dataSet = new PieDataSet(valueList, "");
        // Leaves a gap of 4 between slices and shifts the highlighted slice out by 7.2; values are
        // not drawn on the slices because the counts appear in the row text views instead.
        dataSet.setSliceSpace(4);
        dataSet.setSelectionShift(7.2f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colorList);
        // PieData wraps this one data set, which is why the callers highlight with data set index
        // 0.
        PieData data = new PieData(dataSet);
        return data;
    }

    /**
     * 주석: 데이터 유무 체크
     * 
     * @param jsonObject
     * @return
     */
    private boolean hasPatternData(JSONObject jsonObject) {
        try {
            // Treats a section as present only if patList exists with at least one element and a
            // sum key also exists; any exception, for example patList not being an array, is
            // logged and reported as no data.
            if (jsonObject.has("patList") && jsonObject.getJSONArray("patList").length() > 0 && jsonObject.has("sum")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 주석: 파이 차트 셋팅
     * 
     * @param chart
     */
    private void setPieChart(PieChart chart) {
        // Legend, rotation, description and tap highlighting are turned off and slice labels made
        // transparent, so the only highlight is the one set in code for the top status.
        chart.getLegend().setEnabled(false);
        chart.setRotationEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setEntryLabelColor(Color.TRANSPARENT);

        // Draws a donut whose hole covers 60 percent of the radius; the hole later shows each
        // section's sum value as center text.
        chart.setDrawHoleEnabled(true);
        chart.setHoleRadius(60);
        chart.setHoleColor(getResources().getColor(R.color.color_fbfbfb));

        chart.setCenterTextColor(getResources().getColor(R.color.color_333333));
        chart.setCenterTextSize(20);
    }

    /**
     * 주석: 화면 설정
     */
    protected void updateViews() {
        // Inflates the layout attached to this view and stores the binding that every section
        // below writes to.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_report_measurement_pattern, this, true);

        // 화면 분석 로그
        AnalyticsHelper.logScreenSelect((Activity) context, "3_레포트 측정패턴");

        // 파이 차트 설정
        setPieChart(binding.pieChartBp);
        setPieChart(binding.pieChartWs);
        setPieChart(binding.pieChartBg);

        // 레이아웃 초기화
        binding.llBpLow.setVisibility(View.GONE);
        binding.llBpNormal.setVisibility(View.GONE);
        binding.llBpApproach.setVisibility(View.GONE);
        binding.llBpHighOne.setVisibility(View.GONE);
        binding.llBpHighTwo.setVisibility(View.GONE);
        binding.llBpVeryHigh.setVisibility(View.GONE);
        binding.llWsLow.setVisibility(View.GONE);
        binding.llWsNormal.setVisibility(View.GONE);
        binding.llWsApproach.setVisibility(View.GONE);
        binding.llWsObesity.setVisibility(View.GONE);
        binding.llWsVeryObesity.setVisibility(View.GONE);
        binding.llBgLow.setVisibility(View.GONE);
        binding.llBgNormal.setVisibility(View.GONE);
        binding.llBgOver.setVisibility(View.GONE);

        // 네트워크 연결 시 데이터 표시
        if (BPDiaryApplication.isNetworkConnected(context)) {
            binding.llNetworkError.setVisibility(View.GONE);
            binding.llReportShareBtn.setVisibility(View.VISIBLE);

            // 혈압
            boolean pressureEmpty = false;
            // If an exception is thrown, for example a missing "pPat" key or a non-integer CNT,
            // pressureEmpty is set, so the finally block shows the empty layout rather than a
            // half-filled data layout.
            try {
                // getJSONObject throws if pPat is absent or not an object, and the catch turns
                // that into the empty layout.
                JSONObject pressurePattern = patternData.getJSONObject("pPat");
                if(hasPatternData(pressurePattern)) {
                	JSONArray patList = pressurePattern.getJSONArray("patList");
                	// 데이터셋 초기화
                	List<PieEntry> valueList = new ArrayList<PieEntry>();
                	// Six zero slots in fixed order LO, NO, AP, HO, HT, VH; set() below replaces a
                	// slot by position, so the list must already hold six entries or set would
                	// throw IndexOutOfBoundsException.
                	for(int i = 0; i < 6; i++) {
                		valueList.add(new PieEntry(0));
                	}
                	
                	// 데이터 표시
                	String type;
                	int cnt;
                	String topTypeStr = "";
                	// max starts at 0, so a band only becomes the top one when its count is above
                	// zero; if every count is 0, index stays 0 and topTypeStr stays empty.
                	int max = 0;
                	int index = 0;
                	for(int i = 0; i< patList.length(); i++) {
                		type = patList.getJSONObject(i).getString("BP_TYPE");
                        cnt = patList.getJSONObject(i).getInt("CNT");
                        
                        String typeStr = "";
                        int valuePosition = 0;
                        // Maps each code to its label, count row and slot; for example an entry
                        // with BP_TYPE HO and CNT 4 shows the high-one row with 4 and puts 4 into
                        // slot 3.
                        if (type.equals("LO")) {
                            // 저혈압
                            typeStr = getResources().getString(R.string.bp_main_txt_status_low);
                            binding.tvBpLowCnt.setText(String.valueOf(cnt));
                            binding.llBpLow.setVisibility(View.VISIBLE);
                            valuePosition = 0;
                        } else if (type.equals("NO")) {
                            // 정상
                            typeStr = getResources().getString(R.string.bp_main_txt_status_normal);
                            binding.tvBpNormalCnt.setText(String.valueOf(cnt));
                            binding.llBpNormal.setVisibility(View.VISIBLE);
                            valuePosition = 1;
                        } else if (type.equals("AP")) {
                            // 주의
                            typeStr = getResources().getString(R.string.bp_main_txt_status_approach);
                            binding.tvBpApproachCnt.setText(String.valueOf(cnt));
                            binding.llBpApproach.setVisibility(View.VISIBLE);
                            valuePosition = 2;
                        } else if (type.equals("HO")) {
                            // 고혈압 1
                            typeStr = getResources().getString(R.string.bp_main_txt_status_high_one);
                            binding.tvBpHighOneCnt.setText(String.valueOf(cnt));
                            binding.llBpHighOne.setVisibility(View.VISIBLE);
                            valuePosition = 3;
                        } else if (type.equals("HT")) {
                            // 고혈압 2
                            typeStr = getResources().getString(R.string.bp_main_txt_status_high_two);
                            binding.tvBpHighTwoCnt.setText(String.valueOf(cnt));
                            binding.llBpHighTwo.setVisibility(View.VISIBLE);
                            valuePosition = 4;
                        } else if (type.equals("VH")) {
                            // 위험
                            typeStr = getResources().getString(R.string.bp_main_txt_status_very_high);
                            binding.tvBpVeryHighCnt.setText(String.valueOf(cnt));
                            binding.llBpVeryHigh.setVisibility(View.VISIBLE);
                            valuePosition = 5;
                        }
                        // 값 셋팅
                        valueList.set(valuePosition, new PieEntry(cnt, typeStr));

                        // 1위 값 체크
                        if (max < cnt) {
                            index = valuePosition;
                            max = cnt;
                            topTypeStr = typeStr;
                        }
                	}
                	// 차트 설정
                    binding.pieChartBp.setData(createPieData(valueList, getResources().getIntArray(R.array.b_color)));
                    // Highlights the slice at the top slot in data set 0 to mark the most frequent
                    // band; it needs the data, so it must come after setData.
                    binding.pieChartBp.highlightValue(index, 0);
                    // The hole shows the sum string exactly as the server sent it, not a total
                    // computed from the counts.
                    binding.pieChartBp.setCenterText(pressurePattern.getString("sum"));
                    
                	// 대표 설명 설정
                	String maxTypeStr = "";
                    // Picks the sentence template for the top slot and fills in its label; index
                    // can only be 0 to 5 here because it is only ever assigned valuePosition
                    // values.
                    if (index == 0) {
                        // 저혈압
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_p_status_low), topTypeStr);
                    } else if (index == 1) {
                        // 정상
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_p_status_normal), topTypeStr);
                    } else if (index == 2) {
                        // 주의
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_p_status_approach), topTypeStr);
                    } else if (index == 3) {
                        // 고혈압 1
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_p_status_high_one), topTypeStr);
                    } else if (index == 4) {
                        // 고혈압 2
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_p_status_high_two), topTypeStr);
                    } else if (index == 5) {
                        // 위험
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_p_status_very_high), topTypeStr);
                    }

                    // 대표값 설정
                    String str = String.format(getResources().getString(R.string.report_pattern_result), pressurePattern.getString("sum"), maxTypeStr);
                    // report_pattern_result is filled with the sum and the top-band sentence, and
                    // Html.fromHtml renders any markup in the resource text.
                    binding.tvBpResult.setText(Html.fromHtml(str));
                } else {
                    pressureEmpty = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                pressureEmpty = true;
            } finally {
                // Runs whether parsing finished, found no data or threw, so exactly one of the
                // blood pressure empty and data layouts ends up visible.
                if(pressureEmpty) {
                	binding.llBpEmpty.setVisibility(View.VISIBLE);
                	binding.llBpData.setVisibility(View.GONE);
                } else {
                	binding.llBpEmpty.setVisibility(View.GONE);
                	binding.llBpData.setVisibility(View.VISIBLE);
                }
            }
            
        	// 체중
            boolean weightEmpty = false;
            // Same handling as blood pressure: a missing wPat, a non-integer CNT or any other
            // exception sets weightEmpty and the finally block shows the empty layout.
            try {
                JSONObject weightPattern = patternData.getJSONObject("wPat");
                if(hasPatternData(weightPattern)) {
                	JSONArray patList = weightPattern.getJSONArray("patList");
                	// 데이터셋 초기화
                	List<PieEntry> valueList = new ArrayList<PieEntry>();
                	// Five weight slots, HealthClassifier.classifyBmi's codes: 0 LO, 1 NO, 2 OW
                	// (overweight, the approach row), 3 OB (obesity), 4 VO (very obesity). They
                	// follow the order of w_color.
                	for(int i = 0; i < 5; i++) {
                		valueList.add(new PieEntry(0));
                	}
                	
                	// 데이터 표시
                	String type;
                	int cnt;
                	String topTypeStr = "";
                	int max = 0;
                	int index = 0;
                	for(int i = 0; i< patList.length(); i++) {
                		type = patList.getJSONObject(i).getString("BMI_TYPE");
                        cnt = patList.getJSONObject(i).getInt("CNT");

                        String typeStr = "";
                        int valuePosition = 0;


                        // Example: an entry with BMI_TYPE OB and CNT 2 shows the obesity row with
                        // 2 and puts 2 into slot 3.
                        if (type.equals("LO")) {
                            // 저체중
                            typeStr = getResources().getString(R.string.weighing_scale_main_txt_status_low);
                            binding.tvWsLowCnt.setText(String.valueOf(cnt));
                            binding.llWsLow.setVisibility(View.VISIBLE);

                            valuePosition = 0;
                        } else if (type.equals("NO")) {
                            // 정상
                            typeStr = getResources().getString(R.string.weighing_scale_main_txt_status_normal);
                            binding.tvWsNormalCnt.setText(String.valueOf(cnt));
                            binding.llWsNormal.setVisibility(View.VISIBLE);

                            valuePosition = 1;
                        } else if (type.equals("OW")) {
                            // 과체중
                            typeStr = getResources().getString(R.string.weighing_scale_main_txt_status_approach);
                            binding.tvWsApproachCnt.setText(String.valueOf(cnt));
                            binding.llWsApproach.setVisibility(View.VISIBLE);

                            valuePosition = 2;
                        } else if (type.equals("OB")) {
                            // 비만
                            typeStr = getResources().getString(R.string.weighing_scale_main_txt_status_obesity);
                            binding.tvWsObesityCnt.setText(String.valueOf(cnt));
                            binding.llWsObesity.setVisibility(View.VISIBLE);

                            valuePosition = 3;
                        } else if (type.equals("VO")) {
                            // 고도비만
                            typeStr = getResources().getString(R.string.weighing_scale_main_txt_status_very_obesity);
                            binding.tvWsVeryObesityCnt.setText(String.valueOf(cnt));
                            binding.llWsVeryObesity.setVisibility(View.VISIBLE);

                            valuePosition = 4;
                        }
                        // 값 셋팅
                        valueList.set(valuePosition, new PieEntry(cnt, typeStr));

                        // 1위 값 체크
                        if (max < cnt) {
                            index = valuePosition;
                            max = cnt;
                            topTypeStr = typeStr;
                        }
                	}
                	// 차트 설정
                    binding.pieChartWs.setData(createPieData(valueList, getResources().getIntArray(R.array.w_color)));
                    // Highlights the top weight slice; like the blood pressure chart it must
                    // follow setData.
                    binding.pieChartWs.highlightValue(index, 0);
                    binding.pieChartWs.setCenterText(weightPattern.getString("sum"));

                    //대표 설명 설정
                    String maxTypeStr = "";
                    // Five templates, one per slot; index only ranges from 0 to 4 here.
                    if (index == 0) {
                        //저체중
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_w_status_low), topTypeStr);
                    } else if (index == 1) {
                        //정상
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_w_status_normal), topTypeStr);
                    } else if (index == 2) {
                        //과체중
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_w_status_approach), topTypeStr);
                    } else if (index == 3) {
                        //비만
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_w_status_obesity), topTypeStr);
                    } else if (index == 4) {
                        //고도비만
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_w_status_very_obesity), topTypeStr);
                    }
                    // 대표값 설정
                    String str = String.format(getResources().getString(R.string.report_pattern_result), weightPattern.getString("sum"), maxTypeStr);
                    // The same result template as the other sections, filled with the weight sum
                    // and the top-band sentence.
                    binding.tvWsResult.setText(Html.fromHtml(str));
                } else {
                    weightEmpty = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                weightEmpty = true;
            } finally {
                // Shows exactly one of the weight empty and data layouts, including after an
                // exception.
                if(weightEmpty) {
                	binding.llWsEmpty.setVisibility(View.VISIBLE);
                	binding.llWsData.setVisibility(View.GONE);
                } else {
                	binding.llWsEmpty.setVisibility(View.GONE);
                	binding.llWsData.setVisibility(View.VISIBLE);
                }
            }
        	
        	// 혈당
            boolean glucoseEmpty = false;
            // As with blood pressure, an exception sets glucoseEmpty and shows the empty layout.
            try {
                JSONObject glucosePattern = patternData.getJSONObject("gPat");
                if(hasPatternData(glucosePattern)) {
                	JSONArray patList = glucosePattern.getJSONArray("patList");
                	// 데이터셋 초기화
                	List<PieEntry> valueList = new ArrayList<PieEntry>();
                	// Three slots in order LO, NO, HY, matching the order of the g_color array.
                	for(int i = 0; i < 3; i++) {
                		valueList.add(new PieEntry(0));
                	}
                	
                	// 데이터 표시
                	String type;
                	int sumCnt;
                	int aCnt;
                	int bCnt;
                	String topTypeStr = "";
                	int max = 0;
                	int index = 0;
                	for(int i = 0; i< patList.length(); i++) {
                		type = patList.getJSONObject(i).getString("BG_TYPE");
                        // getInt throws if A_CNT or B_CNT is missing or not an integer, which
                        // sends the whole glucose section to the empty layout.
                        aCnt = patList.getJSONObject(i).getInt("A_CNT");
                        bCnt = patList.getJSONObject(i).getInt("B_CNT");
                        // The chart and the top-band choice use the total of both counts; for
                        // example A_CNT 2 and B_CNT 3 give a slice of 5, while the row shows 2 and
                        // 3 separately.
                        sumCnt = aCnt + bCnt;

                        String typeStr = "";
                        int valuePosition = 0;
                        // Unlike the other sections, each glucose row gets two counts: A_CNT goes
                        // into the after view and B_CNT into the before view.
                        if (type.equals("LO")) {
                            // 저혈당
                            typeStr = getResources().getString(R.string.glucose_main_txt_status_low);
                            binding.tvBgAfterLowCnt.setText(String.valueOf(aCnt));
                            binding.tvBgBeforeLowCnt.setText(String.valueOf(bCnt));
                            binding.llBgLow.setVisibility(View.VISIBLE);

                            valuePosition = 0;
                        } else if (type.equals("NO")) {
                            // 정상
                            typeStr = getResources().getString(R.string.glucose_main_txt_status_normal);
                            binding.tvBgAfterNormalCnt.setText(String.valueOf(aCnt));
                            binding.tvBgBeforeNormalCnt.setText(String.valueOf(bCnt));
                            binding.llBgNormal.setVisibility(View.VISIBLE);

                            valuePosition = 1;
                        } else if (type.equals("HY")) {
                            // 고혈당
                            typeStr = getResources().getString(R.string.glucose_main_txt_status_over);
                            binding.tvBgAfterOverCnt.setText(String.valueOf(aCnt));
                            binding.tvBgBeforeOverCnt.setText(String.valueOf(bCnt));
                            binding.llBgOver.setVisibility(View.VISIBLE);

                            valuePosition = 2;
                        }
                        // 값 셋팅
                        valueList.set(valuePosition, new PieEntry(sumCnt, typeStr));

                        // 1위 값 체크
                        if (max < sumCnt) {
                            index = valuePosition;
                            max = sumCnt;
                            topTypeStr = typeStr;
                        }
                	}
                	// 차트 설정
                    binding.pieChartBg.setData(createPieData(valueList, getResources().getIntArray(R.array.g_color)));
                    // Highlights the top glucose slice after its data has been set.
                    binding.pieChartBg.highlightValue(index, 0);
                    binding.pieChartBg.setCenterText(glucosePattern.getString("sum"));
                    
                    //대표 설명 설정
                    String maxTypeStr = "";
                    // Three templates, one per slot; index only ranges from 0 to 2 here.
                    if (index == 0) {
                        //저혈당
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_g_status_low), topTypeStr);
                    } else if (index == 1) {
                        //정상
                        maxTypeStr = String.format(getResources().getString(R.string.report_pattern_g_status_normal), topTypeStr);
                    } else if (index == 2) {
                        //고혈당
                    	maxTypeStr = String.format(getResources().getString(R.string.report_pattern_g_status_high), topTypeStr);
                    }
                    // 대표값 설정
                    String str = String.format(getResources().getString(R.string.report_pattern_result), glucosePattern.getString("sum"), maxTypeStr);
                    // The same result template, filled with the glucose sum and the top-band
                    // sentence.
                    binding.tvBgResult.setText(Html.fromHtml(str));
                } else {
                    glucoseEmpty = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                glucoseEmpty = true;
            } finally {
                // Shows exactly one of the glucose empty and data layouts, including after an
                // exception.
                if(glucoseEmpty) {
                	binding.llBgEmpty.setVisibility(View.VISIBLE);
                	binding.llBgData.setVisibility(View.GONE);
                } else {
                	binding.llBgEmpty.setVisibility(View.GONE);
                	binding.llBgData.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // When offline no section is parsed: the network error block appears, sharing is
            // hidden, and the status rows stay hidden from the reset above.
            binding.llNetworkError.setVisibility(View.VISIBLE);
            binding.llReportShareBtn.setVisibility(View.GONE);
        }
    }

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids with no case fall to default and do nothing.
		switch (v.getId()) {
	    case R.id.btn_ws_input:
	        Intent weightIntent = new Intent(context, InputWeightActivity.class);
	        // Started for a result with REQUEST_WEIGHT, so MainActivity rather than this view
	        // receives the outcome; the other input screens below follow the same rule with their
	        // own request codes.
	        activity.startActivityForResult(weightIntent, MainActivity.REQUEST_WEIGHT);
	
	        break;
	    case R.id.btn_bp_input:
	    	Intent bpIntent = new Intent(this.context, InputBPActivity.class);
	        activity.startActivityForResult(bpIntent, MainActivity.REQUEST_BP);
	        break;
	    case R.id.btn_before_glucose_input:
	        Intent beforeMealIntent = new Intent(context, InputGlucoseActivity.class);
	        // This case passes meal B and the after-meal case below passes A, while the plain
	        // glucose button sends no meal extra at all.
	        beforeMealIntent.putExtra("meal", "B");
	        activity.startActivityForResult(beforeMealIntent, MainActivity.REQUEST_GLUCOSE);
	    	break;
	    case R.id.btn_after_glucose_input:
	    	Intent afterMealIntent = new Intent(context, InputGlucoseActivity.class);
	        afterMealIntent.putExtra("meal", "A");
	        activity.startActivityForResult(afterMealIntent, MainActivity.REQUEST_GLUCOSE);
	        break;
	    case R.id.btn_bg_input:
	    	Intent glucoseIntent = new Intent(context, InputGlucoseActivity.class);
	        activity.startActivityForResult(glucoseIntent, MainActivity.REQUEST_GLUCOSE);
	        break;
	    case R.id.ll_report_share_btn:
	
	        Intent intentShare = new Intent(context, ReportShareActivity.class);
	        // Passes the searchDay given to the constructor so the share screen gets the same
	        // queried date; it is started without a result.
	        intentShare.putExtra("searchDay", searchDay);
	
	        activity.startActivity(intentShare);
	        break;
	    case R.id.ll_network_try_again:
	        // Only sends a broadcast with the report action; this view does not rebuild itself, so
	        // any reload depends on whatever receives that broadcast.
	        context.sendBroadcast(new Intent("kr.co.telbera.bpdiary.report"));
	        break;
	    default:
	        break;
		}
	}
}
