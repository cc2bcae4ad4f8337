/*
 * Shows the survey results stored for the email in AppPreferences, first as a paged list and then,
 * on tap, as a detail view, using background requests to PredictService. ListLoadTask fetches
 * pages of ten rows into the items list that SurveyAdapter renders. Scrolling to the end requests
 * the next page, and DeleteTask removes a row on the server and then locally. Tapping a row sets
 * showingDetail and runs DetailLoadTask, whose result goes through showSurveyDetail into
 * surveyData and the detail ScrollView; the period tabs rebind that stored data through
 * showSurveyPeriod. Every task shows the shared loading dialog before its request and dismisses it
 * when its result arrives on the UI thread.
 */
package kr.co.telbera.bpdiary.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.customview.SectionChart;
import kr.co.telbera.bpdiary.dialog.LoadingDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.PredictService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the list screen and the detail screen in one layout and switches between them by
 * visibility, with showingDetail recording which one is in front.
 */
public class SurveyListActivity extends CommonActivity {

    /**
     * Created on the first showProgress call and reused for every later request, so one dialog
     * covers list, delete and detail loads.
     */
    private LoadingDialog loadingDialog;

    private SurveyAdapter adapter;
    private ListView listView;

    /**
     * The same list object is handed to SurveyAdapter in onCreate, so the ListView is updated by
     * adding or removing entries here and then calling notifyDataSetChanged. Each entry holds the
     * String values colSeq and insDt.
     */
    private List<Map<Object, Object>> items = new ArrayList<>();

    private LinearLayout backLayout;
    private LinearLayout noDataLayout;

    private Button listButton;
    private Button surveyButton;

    private TextView titleView;

    /**
     * Reused request maps: each task clears and refills its map in doInBackground before calling
     * the service.
     */
    private Map<Object, Object> deleteParams = new HashMap<>();
    private Map<Object, Object> loadParams = new HashMap<>();
    /**
     * Last page requested. Page size is ten, matching listSize in ListLoadTask and the division in
     * the scroll listener.
     */
    private int currentPage = 1;
    /**
     * Set by onScroll and read when scrolling stops, to decide whether to fetch the next page.
     */
    private boolean atListEnd = false;
    /**
     * Blocks a second page request while one is running. It is set true when the scroll listener
     * requests a page and cleared in ListLoadTask.onPostExecute.
     */
    private boolean isLoadingMore = false;
    /**
     * Row count the server reports as listCount, lowered by DeleteTask after each removal. More
     * pages are requested only while it exceeds items.size().
     */
    private int totalCount = 0;

    /**
     * True from a row tap until onBackPressed returns to the list.
     */
    private boolean showingDetail = false;

    private PredictService surveyService;

    private ScrollView scrollView;
    /**
     * Five risk colors built in onCreate, indexed as colors.length - grade, so grade 5 gets the
     * first color and grade 1 the last.
     */
    private int[] colors;
    
    private LinearLayout surveyRootLayout;
    private LinearLayout oneYearLayout;
    private TextView oneYearText;
    private LinearLayout twoYearLayout;
    private TextView twoYearText;
    private LinearLayout threeYearLayout;
    private TextView threeYearText;
    private LinearLayout fourYearLayout;
    private TextView fourYearText;

    /**
     * The data object of the last detail response, kept so the period tabs can rebind another
     * period without a new request. It is null until a detail has been shown.
     */
    private JSONObject surveyData;

    @Override
    protected void showProgress() {
        // Builds the dialog only once and makes it ignore back presses and outside touches, so the
        // user waits for the request. Any exception from showing it is printed and ignored.
        try {
            if(loadingDialog == null && !isFinishing()) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dismissProgress() {
        try {
            // Dismisses only a dialog that is showing, so extra calls do nothing.
            if(loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


        /**
         * Calls removePredict for one row's colSeq off the UI thread and, on success, drops that
         * row from items and lowers totalCount. The row map passed to execute is kept in item so
         * that onPostExecute removes that same entry.
         */
        private class DeleteTask extends AsyncTask<Map<Object, Object>, Void, JSONObject> {
            private Map<Object, Object> item;

            @Override
            protected JSONObject doInBackground(Map<Object, Object>... maps) {
                JSONObject json = new JSONObject();
                try {
                    item = maps[0];
                    String colSeq = (String) maps[0].get("colSeq");
                    deleteParams.clear();
                    deleteParams.put("uuid", AppPreferences.getEmail(SurveyListActivity.this));
                    deleteParams.put("svcId", "Bpdiary");
                    deleteParams.put("colSeq", colSeq);
                    // If the call throws, json stays the empty object created above. It has no
                    // "result", so onPostExecute handles it as a failure.
                    json = surveyService.removePredict(deleteParams);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return json;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                try {
                    dismissProgress();
                    // A row the server did not remove stays listed.
                    if (!"true".equals(jsonObject.optString("result"))) {
                        Toast.makeText(context, R.string.common_error_comment, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Removes the row locally and lowers totalCount together, on the UI thread that
                    // owns the adapter's data, so the load-more check still compares the same
                    // quantities. List.remove matches by map equality, so the first entry with
                    // the same colSeq and insDt is the one removed.
                    items.remove(item);
                    totalCount--;

                    // Once the last listed row is deleted, the list is refilled from the first page
                    // while the server holds more rows, and is otherwise swapped for the no-data
                    // layout.
                    if (items.size() == 0 && totalCount > 0) {
                        new ListLoadTask().execute(1);
                    } else if (items.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute() {

                showProgress();
            }
        }
        
        
        
        
        // 리스트 조회한다.
        private class ListLoadTask extends AsyncTask<Integer, Void, JSONObject> {

            @Override
            protected JSONObject doInBackground(Integer... params) {
                JSONObject json = new JSONObject();

                try {
                    // Requests one page of ten rows. The page number is the single execute
                    // argument: 1 from onCreate and DeleteTask, or the computed next page from the
                    // scroll listener.
                    loadParams.clear();
                    loadParams.put("uuid", AppPreferences.getEmail(SurveyListActivity.this));
                    loadParams.put("svcId", "Bpdiary");
                    loadParams.put("pageNo", String.valueOf(params[0]));
                    loadParams.put("listSize", "10");
                    json = surveyService.fetchList(loadParams);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                try {
                    dismissProgress();
                    // Cleared before parsing, so a failed or empty response does not block later
                    // page requests.
                    isLoadingMore = false;
                    // If the request fails, doInBackground returns an empty JSONObject, which has
                    // no "data": the no-data layout is shown unless rows are already listed.
                    if (jsonObject.has("data")) {
                        // listCount is the server's total row count, not the size of this page. A
                        // value that does not parse as an integer leaves totalCount unchanged.
                        String listCount = jsonObject.getJSONObject("data").getString("listCount");

                        try {
                            totalCount = Integer.parseInt(listCount);
                        } catch (Exception e) {
                        }

                        // A total of zero means there are no surveys, so the list is swapped for
                        // the no-data layout.
                        if (!listCount.equals("0")) {
                            JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");

                            for (int i = 0; i < list.length(); i++) {
                                // Only colSeq and insDt are kept for each row. getString throws if
                                // either is missing, which jumps to the outer catch. HashMap
                                // equality on these two keys is what the contains check below
                                // compares.
                                Map<Object, Object> item = new HashMap<>();
                                String colSeq = list.getJSONObject(i).getString("colSeq");
                                String insDt = list.getJSONObject(i).getString("insDt");

                                item.put("colSeq", colSeq);
                                item.put("insDt", insDt);

                                // New rows are appended, so each page extends the rows that are
                                // already loaded. A page requested after deletes overlaps rows
                                // already listed, which are skipped.
                                if (!items.contains(item)) {
                                    items.add(item);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                        }
                    } else if (items.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse error in the response replaces the list with the no-data layout.
                    e.printStackTrace();
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onPreExecute() {
                showProgress();
            }
        }

    // 서베이 상세 조회한다.
    private class DetailLoadTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            // Fetches one survey's detail by the colSeq passed to execute. On an exception the
            // empty json is returned, and onPostExecute treats it as a failed load.
            Map<Object, Object> detailParams = new HashMap<Object, Object>();
            JSONObject json = new JSONObject();
            try {
                detailParams.put("uuid", AppPreferences.getEmail(context));
                detailParams.put("svcId", "Bpdiary");
                detailParams.put("colSeq", params[0]);

                json = surveyService.fetchDetail(detailParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            dismissProgress();

            // A failed request binds nothing, so the list stays in place of the detail.
            if (!jsonObject.has("data")) {
                Toast.makeText(context, R.string.survey_load_fail, Toast.LENGTH_SHORT).show();
                // The row tap has already set showingDetail and replaced the title, so
                // onBackPressed is used to restore the list title and state.
                if (showingDetail) onBackPressed();
                return;
            }

            try {

                // Resets to the top so a new detail does not open at the previous scroll position.
                scrollView.scrollTo(0, 0);

                showSurveyDetail(jsonObject);

                // showSurveyDetail catches its own exceptions, so the switch to the detail view
                // happens even when binding stops partway.
                listView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }
    }


    /**
     * Renders items as date and time rows with a delete icon. It holds the list passed in, which
     * is the activity's items, so both see the same changes.
     */
    private class SurveyAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        List<Map<Object, Object>> items;

        public SurveyAdapter(List<Map<Object, Object>> items) {
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Map<Object, Object> getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so a row's id changes when an earlier row is
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final Map<Object, Object> item = getItem(position);

            view = inflater.inflate(R.layout.item_survey_list, viewGroup, false);
            ViewHolder holder = new ViewHolder();

            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_delete);

            view.setTag(holder);

            // insDt is read as a 14-character timestamp. Characters 0 to 8 give year, month and
            // day, shown as yyyy/MM/dd, and characters 8 to 14 give hour, minute and second. A
            // shorter or null value makes substring throw, and that field shows "-". The two
            // fields fail independently, so an 8-character value still shows its date.
            String colSeq = (String) item.get("colSeq");
            String insDt = (String) item.get("insDt");

            try {
                holder.dateText.setText(insDt.substring(0, 4) + "/" + insDt.substring(4, 6) + "/" + insDt.substring(6, 8));
            } catch (Exception e) {
                holder.dateText.setText("-");
            }

            try {
                holder.timeText.setText(insDt.substring(8, 10) + ":" + insDt.substring(10, 12) + ":" + insDt.substring(12, 14));
            } catch (Exception e) {
                holder.timeText.setText("-");
            }

            // The row's own map is stored on the icon as its tag. A click therefore deletes that
            // row even after positions shift because of other deletes.
            holder.deleteView.setTag(item);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<Object, Object> tag = (Map<Object, Object>) view.getTag();
                    new DeleteTask().execute(tag);
                }
            });
            return view;
        }

        private class ViewHolder {
            public TextView dateText;
            public TextView timeText;
            public ImageView deleteView;
        }
    }

    /**
     * Fills the percent text and risk label inside one included question view and returns its
     * SectionChart for the caller to configure. riskLevel must parse as an integer, or
     * NumberFormatException reaches the caller. Grades outside 1 to 5 leave the label as "-". Any
     * nonzero grade outside that range, such as 6 or -1, puts the color index outside colors, and
     * the index error also reaches the caller.
     */
    private SectionChart buildSectionChart(View view, float percent, String riskLevel) {
        TextView percentView = (TextView) view.findViewById(R.id.tv_percent);
        TextView percentUnitView = (TextView) view.findViewById(R.id.tv_percent_unit);
        TextView textView = (TextView) view.findViewById(R.id.tv_text);
        SectionChart chart = (SectionChart) view.findViewById(R.id.sc);
        String strRiskLevel = "-";

        int grade = Integer.parseInt(riskLevel);
        if (grade == 5) {
            strRiskLevel = "낮음";
        } else if (grade == 4) {
            strRiskLevel = "보통";
        } else if (grade == 3) {
            strRiskLevel = "약간높음";
        } else if (grade == 2) {
            strRiskLevel = "높음";
        } else if (grade == 1) {
            strRiskLevel = "매우높음";
        }

        if (grade != 0) {
            // Grades run from 1 to 5, and 0 means no grade. colors.length - grade maps grade 5 to
            // colors[0] and grade 1 to colors[4]. Grade 0 is skipped so the neutral reset keeps
            // the default text colors.
            percentView.setTextColor(colors[colors.length - grade]);
            percentUnitView.setTextColor(colors[colors.length - grade]);
            textView.setTextColor(colors[colors.length - grade]);
        }

        // Percent is rounded to one decimal with a fixed locale, so the decimal point is always
        // '.', which BigDecimal needs. formatDecimal then drops trailing zeros: 42.04 becomes
        // "42.0" and then "42", and 42.56 becomes "42.6".
        percentView.setText(formatDecimal(String.format(Locale.US, "%.1f", percent)));
        textView.setText(strRiskLevel);
        return chart;
    }

    /**
     * Shows the user's probability beside the average for one disease. Only the user's figures are
     * tinted by grade. The grade must be 1 to 5, or the colors index throws to
     * bindSurveyQuestions, which then hides this question pair.
     */
    private void bindComparisonQuestion(View view, String questionText, float average, float my, String grade) {
        int gradeNumber = Integer.parseInt(grade);
        TextView questionView = (TextView) view.findViewById(R.id.tv_question);
        TextView averageProbabilityView = (TextView) view.findViewById(R.id.tv_average_probability);
        TextView averageProbabilityUnitView = (TextView) view.findViewById(R.id.tv_average_probability_unit);
        TextView myProbabilityView = (TextView) view.findViewById(R.id.tv_my_probability);
        TextView myProbabilityUnitView = (TextView) view.findViewById(R.id.tv_my_probability_unit);
        ImageView compareUnitView = (ImageView) view.findViewById(R.id.iv_compare_unit);

        questionView.setText(questionText);
        myProbabilityView.setTextColor(colors[colors.length - gradeNumber]);
        myProbabilityUnitView.setTextColor(colors[colors.length - gradeNumber]);
        averageProbabilityView.setText(formatDecimal(String.format(Locale.US, "%.1f", average)));
        myProbabilityView.setText(formatDecimal(String.format(Locale.US, "%.1f", my)));

        // The compare arrow is turned upside down when the average is higher. It stays upright
        // when the user's value is higher or equal. For example, average 30.0 with my 25.5 rotates
        // it 180 degrees.
        if (average > my) {
            compareUnitView.setRotation(180);
        } else {
            compareUnitView.setRotation(0);
        }
    }

    /**
     * Hides the lv_no_data image, then shows it if any of the three predict flags is "Y". The
     * checks can only turn it on, so their order does not matter, and a missing flag counts as not
     * "Y".
     */
    private void updateNoDataVisibility(JSONObject item) {
        try {
            ImageView noDataView = (ImageView) scrollView.findViewById(R.id.lv_no_data);
            noDataView.setVisibility(View.GONE);

            if (item.has("artPredictYn") && item.getString("artPredictYn").equals("Y")) {
                noDataView.setVisibility(View.VISIBLE);
            }

            if (item.has("diaPredictYn") && item.getString("diaPredictYn").equals("Y")) {
                noDataView.setVisibility(View.VISIBLE);
            }

            if (item.has("hbpPredictYn") && item.getString("hbpPredictYn").equals("Y")) {
                noDataView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets one section chart's title and look: the five risk colors as five equal 20-wide
     * sections, an 8-unit bar, the gradation hand marker and 26 units of side padding.
     * showSurveyDetail calls it with probability 0 and grade "0" to reset the texts before any
     * period data is bound.
     */
    private void bindSectionQuestion(View view, String questionText, float probability, String grade) {

        TextView questionView = (TextView) view.findViewById(R.id.tv_title);
        questionView.setText(questionText);
        SectionChart chart = buildSectionChart(view, probability, grade);
        chart.setSectionColors(colors);
        chart.setSection(new float[]{20, 20, 20, 20, 20});
        chart.setBarHeight(8);
        chart.setMarker(R.drawable.img_gradation_hand);
        chart.setChartPadding(26, 0, 26, 0);
    }

    private void setChartMarker(View view, float probability, String grade) {
        SectionChart chart = buildSectionChart(view, probability, grade);
        // Places the marker at the middle of the grade's section. With five colors, grade 5 gives
        // (6 - 5) * 20 - 10 = 10, grade 3 gives 50 and grade 1 gives 90, matching the 20-wide
        // sections set in bindSectionQuestion. The marker follows the grade, not the probability
        // value.
        chart.setMarkerValue(((colors.length + 1 - Integer.parseInt(grade)) * 20) - 10);
        chart.invalidate();
    }

    /**
     * Binds one period's data to the three disease question pairs, each a section chart and a
     * comparison. Each pair sits in its own try, so a missing key or bad number for one disease
     * hides only that pair and the others still bind.
     */
    private void bindSurveyQuestions(JSONObject periodData) {
        updateNoDataVisibility(periodData);
        try {
            // All three keys are needed. If any is absent the pair is hidden rather than left
            // showing values from a previously bound period, since the same views are reused for
            // every period.
            if (periodData.has("artDisease") && periodData.has("artAvg") && periodData.has("artGrade")) {
                String artDisease = periodData.getString("artDisease");
                String artAvg = periodData.getString("artAvg");
                String artGrade = periodData.getString("artGrade");

                scrollView.findViewById(R.id.ic_section_question_1).setVisibility(View.VISIBLE);
                scrollView.findViewById(R.id.ic_comparison_question_1).setVisibility(View.VISIBLE);

                // The disease value serves both as the chart percent and as the user's side of the
                // comparison. The average value is used only for the average side.
                setChartMarker(scrollView.findViewById(R.id.ic_section_question_1), Float.parseFloat(artDisease), artGrade);
                bindComparisonQuestion(scrollView.findViewById(R.id.ic_comparison_question_1), getResources().getString(R.string.report_survey_sub_question_1), Float.parseFloat(artAvg), Float.parseFloat(artDisease), artGrade);
            } else {
                scrollView.findViewById(R.id.ic_section_question_1).setVisibility(View.GONE);
                scrollView.findViewById(R.id.ic_comparison_question_1).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
            scrollView.findViewById(R.id.ic_section_question_1).setVisibility(View.GONE);
            scrollView.findViewById(R.id.ic_comparison_question_1).setVisibility(View.GONE);
        }

        try {
            if (periodData.has("diaDisease") && periodData.has("diaAvg") && periodData.has("diaGrade")) {
                String diaDisease = periodData.getString("diaDisease");
                String diaAvg = periodData.getString("diaAvg");
                String diaGrade = periodData.getString("diaGrade");

                scrollView.findViewById(R.id.ic_section_question_2).setVisibility(View.VISIBLE);
                scrollView.findViewById(R.id.ic_comparison_question_2).setVisibility(View.VISIBLE);

                setChartMarker(scrollView.findViewById(R.id.ic_section_question_2), Float.parseFloat(diaDisease), diaGrade);
                bindComparisonQuestion(scrollView.findViewById(R.id.ic_comparison_question_2), getResources().getString(R.string.report_survey_sub_question_2), Float.parseFloat(diaAvg), Float.parseFloat(diaDisease), diaGrade);
            } else {
                scrollView.findViewById(R.id.ic_section_question_2).setVisibility(View.GONE);
                scrollView.findViewById(R.id.ic_comparison_question_2).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            scrollView.findViewById(R.id.ic_section_question_2).setVisibility(View.GONE);
            scrollView.findViewById(R.id.ic_comparison_question_2).setVisibility(View.GONE);
        }

        try {
            if (periodData.has("hbpDisease") && periodData.has("hbpAvg") && periodData.has("hbpGrade")) {
                String hbpDisease = periodData.getString("hbpDisease");
                String hbpAvg = periodData.getString("hbpAvg");
                String hbpGrade = periodData.getString("hbpGrade");
                
                scrollView.findViewById(R.id.ic_section_question_3).setVisibility(View.VISIBLE);
                scrollView.findViewById(R.id.ic_comparison_question_3).setVisibility(View.VISIBLE);

                setChartMarker(scrollView.findViewById(R.id.ic_section_question_3), Float.parseFloat(hbpDisease), hbpGrade);
                bindComparisonQuestion(scrollView.findViewById(R.id.ic_comparison_question_3), getResources().getString(R.string.report_survey_sub_question_3), Float.parseFloat(hbpAvg), Float.parseFloat(hbpDisease), hbpGrade);
            } else {
                scrollView.findViewById(R.id.ic_section_question_3).setVisibility(View.GONE);
                scrollView.findViewById(R.id.ic_comparison_question_3).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            scrollView.findViewById(R.id.ic_section_question_3).setVisibility(View.GONE);
            scrollView.findViewById(R.id.ic_comparison_question_3).setVisibility(View.GONE);
        }
    }

    /**
     * Turns a decimal string into its shortest plain form: "12.50" gives "12.5", and "10.0" gives
     * "10", because toPlainString avoids the exponent form "1E+1" that stripTrailingZeros alone
     * would print. Text that BigDecimal cannot parse, or null, returns "0".
     */
    public static String formatDecimal(String number) {
        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            bigDecimal = bigDecimal.stripTrailingZeros();
            return bigDecimal.toPlainString();
        } catch (Exception e) {
        }
        return "0";
    }
    
    /**
     * Binds a detail response. It resets the period tabs to three years and stores response.data
     * in surveyData for the tabs. It then fills the title, the age and gender line, and the three
     * question pairs from the "three" period. Any exception, such as a missing age or gender,
     * stops binding at that point and is printed.
     */
    protected void showSurveyDetail(JSONObject item) {
        try {
            if (item != null && item.has("data")) {

                // Three years is the default period, matching the 3 in the title and the "three"
                // data bound below.
                fourYearText.setSelected(false);
                threeYearText.setSelected(true);
                twoYearText.setSelected(false);
                oneYearText.setSelected(false);

                surveyData = (JSONObject) item.get("data");
                // throws when the age is missing
                surveyData.get("age");

                // The root layout is made visible here only when at least one period exists.
                // onBackPressed hides it again.
                if (surveyData.has("one") || surveyData.has("two") || surveyData.has("three") || surveyData.has("four")) {
                    surveyRootLayout.setVisibility(View.VISIBLE);
                }

                // survey title.
                String title = String.format(getResources().getString(R.string.report_survey_title), 3);
                TextView surveyTitleView = (TextView) scrollView.findViewById(R.id.tv_survey_sub_title);
                surveyTitleView.setText(Html.fromHtml(title));

                // user info.
                String subQuestionText = String.format(getResources().getString(R.string.report_survey_sub_question_0), surveyData.get("age"), surveyData.get("gender").equals("1") ? "남성" : "여성");
                TextView subQuestionView = (TextView) scrollView.findViewById(R.id.tv_sub_question_0);
                subQuestionView.setText(subQuestionText);

                // question.
                bindSectionQuestion(scrollView.findViewById(R.id.ic_section_question_1), getResources().getString(R.string.report_survey_sub_question_1), 0, "0");
                bindSectionQuestion(scrollView.findViewById(R.id.ic_section_question_2), getResources().getString(R.string.report_survey_sub_question_2), 0, "0");
                bindSectionQuestion(scrollView.findViewById(R.id.ic_section_question_3), getResources().getString(R.string.report_survey_sub_question_3), 0, "0");

                // bind survey for three years.
                if(surveyData.has("three")) {
                    bindSurveyQuestions(surveyData.getJSONObject("three"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the stored detail for one period key and is called by the four period tabs. The key
     * also picks the number shown in the title; for example, "two" gives 2. A key absent from
     * surveyData makes getJSONObject throw after the title is set, and the catch skips the rest.
     * With no detail loaded yet, the root layout is hidden.
     */
    public void showSurveyPeriod(String period) {
        try {
            if(surveyData != null) {
                int showPeriod = 0;
                if ("one".equals(period)) {
                    showPeriod = 1;
                } else if ("two".equals(period)) {
                    showPeriod = 2;
                } else if ("three".equals(period)) {
                    showPeriod = 3;
                } else if ("four".equals(period)) {
                    showPeriod = 4;
                }

                if ("".equals(period)) {
                    surveyRootLayout.setVisibility(View.GONE);
                } else {

                    // survey title.
                    String title = String.format(getResources().getString(R.string.report_survey_title), showPeriod);
                    TextView surveyTitleView = (TextView) scrollView.findViewById(R.id.tv_survey_sub_title);
                    surveyTitleView.setText(Html.fromHtml(title));

                    bindSurveyQuestions(surveyData.getJSONObject(period));
                }

                surveyRootLayout.setVisibility(View.VISIBLE);
            } else {
                surveyRootLayout.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * From the detail view it returns to the list, hides the detail and the period root, and
     * restores the list title; surveyData is kept. From the list it finishes the activity. The
     * list button and the back layout also call it.
     */
    @Override
    public void onBackPressed() {
        if(showingDetail) {
            showingDetail = false;
            listView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            surveyRootLayout.setVisibility(View.GONE);

            titleView.setText(getString(R.string.report_menu_survey) + " " + getString(R.string.common_txt_list));
        } else {
            finish();
        }
    }

    /**
     * Wires views and listeners, builds the colors and the service, and starts loading page 1. The
     * tasks later swap the list and no-data layouts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_list);

        listView = (ListView) findViewById(R.id.lv_survey_list);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        titleView = (TextView) findViewById(R.id.tv_survey_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        scrollView = (ScrollView) findViewById(R.id.sv_data);

        surveyRootLayout = (LinearLayout) findViewById(R.id.ll_sv_root);
        oneYearLayout = (LinearLayout) findViewById(R.id.ll_all_day);
        oneYearText = (TextView) findViewById(R.id.tv_all_day);
        twoYearLayout = (LinearLayout) findViewById(R.id.ll_sixty_day);
        twoYearText = (TextView) findViewById(R.id.tv_sixty_day);
        threeYearLayout = (LinearLayout) findViewById(R.id.ll_thirty_day);
        threeYearText = (TextView) findViewById(R.id.tv_thiry_day);
        fourYearLayout = (LinearLayout) findViewById(R.id.ll_seven_day);
        fourYearText = (TextView) findViewById(R.id.tv_seven_day);

        listButton = (Button) findViewById(R.id.btn_list);
        surveyButton = (Button) findViewById(R.id.btn_survey);

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        surveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens survey input in place of this screen. FLAG_ACTIVITY_FORWARD_RESULT passes
                // any pending result request on to the new activity, and finish removes this list
                // from the back stack.
                Intent intent = new Intent(SurveyListActivity.this, SurveyInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });

        // Each period tab marks only its own label as selected, then rebinds that period from the
        // stored detail.
        oneYearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				fourYearText.setSelected(false);
                threeYearText.setSelected(false);
                twoYearText.setSelected(false);
                oneYearText.setSelected(true);

                showSurveyPeriod("one");
			}
		});

		twoYearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                fourYearText.setSelected(false);
                threeYearText.setSelected(false);
                twoYearText.setSelected(true);
                oneYearText.setSelected(false);

                showSurveyPeriod("two");
			}
		});

		threeYearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                fourYearText.setSelected(false);
                threeYearText.setSelected(true);
                twoYearText.setSelected(false);
                oneYearText.setSelected(false);

                showSurveyPeriod("three");
			}
		});

		fourYearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                fourYearText.setSelected(true);
                threeYearText.setSelected(false);
                twoYearText.setSelected(false);
                oneYearText.setSelected(false);

                showSurveyPeriod("four");
			}
		});

        oneYearText.setText("1년");
        twoYearText.setText("2년");
        threeYearText.setText("3년");
        fourYearText.setText("4년");
        
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView.setText(getString(R.string.report_menu_survey) + " " + getString(R.string.common_txt_list));

        // context must be set before the adapter is built at the bottom of onCreate. The adapter
        // constructor and DetailLoadTask both read it.
        context = this;

        // create array for safety color.
        colors = new int[]{
                ContextCompat.getColor(this, R.color.color_76adef),
                ContextCompat.getColor(context, R.color.color_ace03b),
                ContextCompat.getColor(context, R.color.color_f4dc2e),
                ContextCompat.getColor(context, R.color.color_f49b40),
                ContextCompat.getColor(context, R.color.color_ee4633)
        };

        surveyService = new PredictService(context);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Marks detail mode and sets the title to the row's date and time before the
                // request, so DetailLoadTask's failure path can undo both through onBackPressed.
                // insDt is cut the same way as in SurveyAdapter.getView.
                showingDetail = true;
                String colSeq = (String) items.get(position).get("colSeq");
                String insDt = (String) items.get(position).get("insDt");
                titleView.setText(insDt.substring(0, 4) + "/" + insDt.substring(4, 6) + "/" + insDt.substring(6, 8)
                        + "  " + insDt.substring(8, 10) + ":" + insDt.substring(10, 12) + ":" + insDt.substring(12, 14));
                new DetailLoadTask().execute(colSeq);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (SurveyListActivity.this.atListEnd && !isLoadingMore && totalCount > items.size()) {
                        // The next page is the one after the rows already loaded (page 1 came from
                        // onCreate). Rows deleted since then shift the server's pages, so the page
                        // is counted from the loaded rows.
                        isLoadingMore = true;
                        currentPage = items.size() / 10 + 1;
                        new ListLoadTask().execute(currentPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list counts as at its end when the last visible row reaches the total row
                // count. The totalItemCount > 0 check keeps an empty list from counting as at its end.
                SurveyListActivity.this.atListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            }
        });

        adapter = new SurveyAdapter(items);
        listView.setAdapter(adapter);

        // First page. Later pages come from the scroll listener, and page 1 comes again from
        // DeleteTask when the list empties while the server still has rows.
        new ListLoadTask().execute(currentPage);
        initAds();

        surveyService = new PredictService(this);
    }


}
