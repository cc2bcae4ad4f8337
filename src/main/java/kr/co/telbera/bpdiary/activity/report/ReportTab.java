/*
 * Drives the report tab: the period tabs, the previous and next arrows and the menu all steer one
 * ViewPager, whose adapter builds each page view from the latest report. load marks the chosen
 * period, shows its date range and starts a LoadTask; the task's answer sets report and loaded,
 * and notifyDataSetChanged together with POSITION_NONE rebuilds every page. Before the first
 * answer the pager has no pages; after it, the pager has 14000 positions that page() maps onto
 * seven or five pages by remainder, so paging wraps around. MainActivity must forward
 * onActivityResult to this class and call destroy to unregister the reload receiver.
 */
package kr.co.telbera.bpdiary.activity.report;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.report.distribution.DistributionChartView;
import kr.co.telbera.bpdiary.activity.report.distribution.GoalChartView;
import kr.co.telbera.bpdiary.activity.report.distribution.MeasurementPatternView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportAverageView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportSelfCareView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportSurveyView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportVariationView;
import kr.co.telbera.bpdiary.binding.ViewPagerBaseBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.ReportService;

import org.json.JSONObject;

/**
 * The report tab of the main screen (layout_report_parents, MainActivity's binding.viewPagerBase):
 * the report of the chosen period (7, 30 or 60 days up to today, or all) fetched through
 * ReportService, its pages in a looping ViewPager, the menu (ReportMainActivity) choosing the page,
 * and a reload on the retry broadcasts and when an input screen returns.
 */
public class ReportTab {
    /** Request code of ReportMainActivity; its result extra reportViewNum is the pager position. */
    public static final int REQUEST_MENU = 10;
    /**
     * The menu's default position: a multiple of 7 and of 5, so page 0 in either language, with
     * room to page back.
     */
    private static final int FIRST_POSITION = 7000;
    /** The Korean page order of ReportMainActivity; other languages show pages 1 to 5. */
    private static final int[] TITLES = {R.string.report_menu_survey, R.string.report_menu_variation,
            R.string.report_menu_average_value, R.string.report_menu_measurement_pattern, R.string.report_menu_self_care,
            R.string.report_menu_achieve_goal, R.string.report_menu_distribution_chart};

    private final MainActivity activity;
    private final ViewPagerBaseBinding binding;
    /**
     * The text of each period tab, indexed like periods; load copies the chosen one into
     * tv_search_day.
     */
    private final TextView[] periodTexts;
    /**
     * The underline of each period tab; load shows only the chosen one.
     */
    private final View[] periodLines;
    /**
     * The searchDay values; request parses every value except "all" as a day count.
     */
    private final String[] periods = {"7", "30", "60", "all"};
    /**
     * The chosen period, seven days at the start.
     */
    private String searchDay = "7";
    /**
     * The current pager position, kept up to date by onPageSelected. The arrows step from it and
     * the menu receives it.
     */
    private int position = FIRST_POSITION;
    /**
     * False until the first answer arrives, so no page is built before a report exists.
     */
    private boolean loaded = false;
    /** The "data" of the last answer, null when it failed. */
    private JSONObject report;

    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either broadcast reloads the chosen period.
            load();
        }
    };

    public ReportTab(MainActivity activity, ViewPagerBaseBinding binding) {
        this.activity = activity;
        this.binding = binding;
        // ll_seven_day, ll_thirty_day, ll_sixty_day, ll_all_day with their texts and lines
        View[] periodTabs = {binding.llSevenDay, binding.llThirtyDay, binding.llSixtyDay, binding.llAllDay};
        periodTexts = new TextView[]{binding.tvSevenDay, binding.tvThiryDay, binding.tvSixtyDay, binding.tvAllDay};
        periodLines = new View[]{binding.ivSevenDayLine, binding.ivThirtyDayLine, binding.ivSixtyDayLine, binding.ivAllLine};
        for (int i = 0; i < periods.length; i++) {
            final String period = periods[i];
            periodTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the period changes; the position stays, so the same page shows the new
                    // period.
                    searchDay = period;
                    load();
                }
            });
        }
        binding.llReportBefore.setOnClickListener(new View.OnClickListener() {   // ll_report_before
            @Override
            public void onClick(View v) {
                binding.vpSlideView.setCurrentItem(position - 1);
            }
        });
        binding.llReportNext.setOnClickListener(new View.OnClickListener() {   // ll_report_next
            @Override
            public void onClick(View v) {
                binding.vpSlideView.setCurrentItem(position + 1);
            }
        });
        binding.ivReportMenu.setOnClickListener(new View.OnClickListener() {   // iv_report_menu
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportTab.this.activity, ReportMainActivity.class);
                intent.putExtra("reportViewNum", position);
                ReportTab.this.activity.startActivityForResult(intent, REQUEST_MENU);
            }
        });
        binding.vpSlideView.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 14000 positions once loaded, each mapped by page(); none before that.
                return loaded ? FIRST_POSITION * 2 : 0;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position gets a new view. ViewPager keeps only the pages next to the
                // current one and hands the others to destroyItem.
                View page = createPage(page(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // every page is rebuilt from the new report
                return POSITION_NONE;
            }
        });
        binding.vpSlideView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                position = selected;
                showTitle();
            }
        });
        IntentFilter filter = new IntentFilter("kr.co.telbera.bpdiary.report");
        filter.addAction("kr.co.telbera.bpdiary.survey");
        // exported, as dynamic receivers were before Android 14, so that it needs no permission on older versions
        ContextCompat.registerReceiver(activity, reloadReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        // Shows the title for position 7000 before any load: page 0 (survey) in Korean, and 7000 %
        // 5 + 1 = 1 (variation) otherwise.
        showTitle();
    }

    /** The same language test as ReportMainActivity's: seven pages for "ko", else five. */
    private boolean isKorean() {
        return "ko".equals(AppPreferences.getLanguage(activity));
    }

    /** The page of a pager position, in the Korean order of TITLES. */
    private int page(int position) {
        // Example: position 7003 is page 3 in Korean and 7003 % 5 + 1 = 4 otherwise. Other
        // languages therefore never reach page 0 or page 6.
        return isKorean() ? position % 7 : position % 5 + 1;
    }

    private View createPage(int page) {
        switch (page) {
            case 0:
                // The survey page receives only the report's "survey" object, or null when the
                // report failed; the other pages receive the whole report, which may be null.
                return new ReportSurveyView(activity, activity, report == null ? null : report.optJSONObject("survey"), searchDay);
            case 1:
                return new ReportVariationView(activity, activity, report, searchDay);
            case 2:
                return new ReportAverageView(activity, activity, report, searchDay);
            case 3:
                return new MeasurementPatternView(activity, activity, report, searchDay);
            case 4:
                return new ReportSelfCareView(activity, activity, report, searchDay);
            case 5:
                return new GoalChartView(activity, activity, report, searchDay);
            // Page 6, the distribution chart, which only the Korean cycle reaches.
            default:
                return new DistributionChartView(activity, activity, report, searchDay);
        }
    }

    private void showTitle() {
        binding.tvReportTitle.setText(TITLES[page(position)]);   // tv_report_title
    }

    /** Fetches the report of the chosen period and rebuilds the pages with it. */
    public void load() {
        // Index into the parallel arrays. searchDay is always one of periods, because only the
        // tabs change it.
        int chosen = Arrays.asList(periods).indexOf(searchDay);
        for (int i = 0; i < periods.length; i++) {
            periodLines[i].setVisibility(i == chosen ? View.VISIBLE : View.INVISIBLE);
        }
        // The request is built first, so the date range shown is the one that is sent.
        Map<Object, Object> request = request(activity, searchDay);
        binding.tvLately.setText(R.string.common_txt_lately);                    // tv_lately
        binding.tvSearchDay.setText(periodTexts[chosen].getText());                // tv_search_day
        // For "all", startDt is empty, so only the end date appears after the tilde.
        binding.tvStartEndDay.setText(displayDate((String) request.get("startDt")) + " ~ " + displayDate((String) request.get("endDt")));
        // Each load starts its own task; answers that arrive for a period no longer chosen are
        // dropped in onPostExecute.
        new LoadTask(request).execute();
    }

    private static String displayDate(String yyyyMMdd) {
        // A yyyyMMdd string becomes yyyy.MM.dd; the empty start date of "all" stays empty.
        return yyyyMMdd.isEmpty() ? "" : yyyyMMdd.substring(0, 4) + "." + yyyyMMdd.substring(4, 6) + "." + yyyyMMdd.substring(6);
    }

    /**
     * The request of the report of searchDay days up to today ("all": everything up to today), as
     * ReportShareActivity sends it too.
     */
    public static Map<Object, Object> request(Context context, String searchDay) {
        boolean all = "all".equals(searchDay);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar start = Calendar.getInstance();
        Map<Object, Object> map = new HashMap<Object, Object>();
        // The user is identified by the stored e-mail, sent under the key uuid.
        map.put("uuid", AppPreferences.getEmail(context));
        map.put("searchDay", searchDay);
        map.put("endDt", format.format(start.getTime()));
        // Going back searchDay − 1 days counts today in the range: for "7", start is today minus 6
        // days, seven calendar days in all. For "all" the offset is 0, and startDt is left empty
        // below.
        start.add(Calendar.DATE, all ? 0 : 1 - Integer.parseInt(searchDay));
        map.put("startDt", all ? "" : format.format(start.getTime()));
        return map;
    }

    /**
     * For MainActivity.onActivityResult: the menu's chosen position, and a reload when an input
     * screen (7 blood pressure, 8 weight, 9 glucose) or the survey (451) saved something.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_MENU && data != null) {
            // Jumps without animation to the position the menu returned, or stays on the current
            // position if the extra is missing.
            binding.vpSlideView.setCurrentItem(data.getIntExtra("reportViewNum", position), false);
        } else if (requestCode == MainActivity.REQUEST_BP || requestCode == MainActivity.REQUEST_WEIGHT
                || requestCode == MainActivity.REQUEST_GLUCOSE || requestCode == 451) {
            // A saved measurement or survey changes the report, so the chosen period is fetched
            // again.
            load();
        }
    }

    /** For MainActivity.onDestroy. */
    public void destroy() {
        // The receiver was registered on the activity, so it must be unregistered before the
        // activity goes away.
        activity.unregisterReceiver(reloadReceiver);
    }

    private class LoadTask extends AsyncTask<Void, Void, JSONObject> {
        private final Map<Object, Object> request;

        LoadTask(Map<Object, Object> request) {
            this.request = request;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                // Runs on a background thread; any failure becomes an empty object, which
                // onPostExecute treats as a failed report.
                return new ReportService(activity).fetchReport(request);
            } catch (Exception e) {
                e.printStackTrace();
                return new JSONObject();
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // an answer for a period no longer chosen is dropped
            if (!searchDay.equals(request.get("searchDay"))) {
                return;
            }
            // A failed answer sets report to null; ReportAverageView, for one, then shows its
            // network-error panel.
            report = "true".equals(result.optString("result")) ? result.optJSONObject("data") : null;
            loaded = true;
            // Because of POSITION_NONE, every existing page is destroyed and built again from the
            // new report.
            binding.vpSlideView.getAdapter().notifyDataSetChanged();
            // Restores the kept position; on the first load this moves the pager from position 0
            // to 7000.
            binding.vpSlideView.setCurrentItem(position, false);
        }
    }
}
