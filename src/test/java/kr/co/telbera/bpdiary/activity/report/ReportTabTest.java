/*
 * Saves readings through the real input screens or the services, then opens the report tab and
 * walks its ViewPager page by page. On each page it checks the figures, chart entries and
 * empty-data blocks. Pages are read through current() and page(), which find the page at the
 * pager's current item and tap next until a page of the wanted type shows. The fields main and
 * pager are set only by openReport, so those helpers must come after it. Other tests drive the
 * menu screen (whose result picks a pager position), the share and success screens, the period
 * tabs, retrying after a failed load, and readings saved offline or arriving by broadcast.
 */
package kr.co.telbera.bpdiary.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.body.InputBodyActivity;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.report.distribution.DistributionChartView;
import kr.co.telbera.bpdiary.activity.report.distribution.GoalChartView;
import kr.co.telbera.bpdiary.activity.report.distribution.MeasurementPatternView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportAverageView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportSelfCareView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportSurveyView;
import kr.co.telbera.bpdiary.activity.report.distribution.ReportVariationView;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;
import kr.co.telbera.bpdiary.common.constants.BlueToothGattServiceConstants;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.PredictService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

/** The report tab of the main screen, its menu, its pages and sharing, against the backend stand-in. */
public class ReportTabTest extends TestApp {
    /**
     * Set by openReport and null before it, so current(), page(), title() and chooseInMenu() must
     * follow that call.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Stores the login the report uses, then registers the same email and stored password with
        // the backend so report requests are accepted. Tests that swap the email afterwards get a
        // refused report.
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedPassword(context, PasswordHasher.hash("secret12"));
        AppPreferences.setLoginType(context, "E");
        backend.addAccount(AppPreferences.getEmail(context), AppPreferences.getPassword(context), "E", "Gildong", "Hong", "M", "19800101");
    }

    private static void settle() {
        // Runs the main-looper work due within the next 50 ms of clock time, letting posted page
        // and chart updates land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Saves a reading on an input screen started with this intent: pairs of field id and text. */
    private void input(Class<? extends Activity> screen, Intent intent, Object... fieldsAndTexts) {
        // The given intent is retargeted to the screen class, so its extras are kept. Examples are
        // the meal type, or an intent started by a report page.
        Activity activity = Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
        // fieldsAndTexts alternates an Integer view id with a String text. An odd count throws on
        // the missing text.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            View field = activity.findViewById((Integer) fieldsAndTexts[i]);
            // the body input's fields are included rows with their edit text second
            field = field instanceof EditText ? field : ((ViewGroup) ((ViewGroup) field).getChildAt(0)).getChildAt(1);
            ((EditText) field).setText((String) fieldsAndTexts[i + 1]);
        }
        activity.findViewById(R.id.btn_save).performClick();
        // Waits until saving finishes the screen, then moves the clock two seconds so the next
        // screen's taps come later in time.
        waitFor(activity::isFinishing);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    private void inputBp(Intent intent) {
        // A reading of 150/95 with pulse 70, the values the average page is later checked for.
        input(InputBPActivity.class, intent, R.id.et_sys, "150", R.id.et_dia, "95", R.id.et_pulse, "70");
    }

    /** Opens the main screen's report tab and waits for the report's pages. */
    private void openReport() {
        // The activity is made visible so the pager is measured and lays out its page children.
        // Without children, current() finds nothing.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ll_navi_report).performClick();
        pager = main.findViewById(R.id.vp_slide_view);
        // Settles the looper on each check until the adapter has pages and at least one page is
        // attached.
        waitFor(() -> {
            settle();
            return pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0;
        });
    }

    /** The page the pager shows (a page's layout params hold its position). */
    private View current() {
        settle();
        try {
            // position is a non-public field of ViewPager.LayoutParams, reached by reflection.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int c = 0; c < pager.getChildCount(); c++) {
                // Children are not kept in position order, so each child's stored position is
                // compared with the current item.
                if (position.getInt(pager.getChildAt(c).getLayoutParams()) == pager.getCurrentItem()) {
                    return pager.getChildAt(c);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Null when no attached child sits at the current item. Callers then get false from
        // instanceof.
        return null;
    }

    /** The page of this type, paging on with the next button until it shows. */
    private <T extends View> T page(Class<T> type) {
        // At most eight checks are made, one before each tap of next. If the type shows in none of
        // them, the test fails.
        for (int i = 0; i < 8; i++) {
            if (type.isInstance(current())) {
                return type.cast(current());
            }
            // Two seconds pass before each tap of next.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            main.findViewById(R.id.ll_report_next).performClick();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tv_report_title)).getText().toString();
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** "x:y" of each entry of a data set. */
    private static String entries(IDataSet<? extends Entry> set) {
        // For example, x values 0 to 6 with only the last at 1 give "0:0 1:0 2:0 3:0 4:0 5:0 6:1".
        // Values are rounded, so an x of 27.7 would print as 28.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.append(i == 0 ? "" : " ").append(Math.round(set.getEntryForIndex(i).getX())).append(':').append(Math.round(set.getEntryForIndex(i).getY()));
        }
        return out.toString();
    }

    @Test
    public void storedReadingsFillEveryPage() throws Exception {
        // Korean gives the report seven pages, starting with the survey.
        AppPreferences.setLanguage(context, "ko");
        inputBp(new Intent());
        // The meal extra B places this glucose reading where the average page shows it, under
        // tv_bg_single_before_glucose.
        input(InputGlucoseActivity.class, new Intent().putExtra("meal", "B"), R.id.et_glucose, "100");
        // a body composition reading: 80 kg at 170 cm, BMI 27.7, obese
        input(InputBodyActivity.class, new Intent(), R.id.inc_height, "170", R.id.inc_weight, "80", R.id.inc_smm, "30",
                R.id.inc_pbf, "25", R.id.inc_vfl, "10");
        // a reading of the week before, for the change against it
        Calendar tenDaysAgo = Calendar.getInstance();
        // Ten days back lies outside the seven-day period shown, so this reading is the earlier
        // value the variation page compares against.
        tenDaysAgo.add(Calendar.DATE, -10);
        // MEASURE_DT is the date as yyyyMMdd followed by 090000 for the time. The record goes
        // straight to the service upload, not through an input screen.
        Map<Object, Object> old = request("SYS", "130", "DIA", "85", "PULSE", "70",
                "MEASURE_DT", new SimpleDateFormat("yyyyMMdd", Locale.US).format(tenDaysAgo.getTime()) + "090000");
        new BloodPressureService(context).uploadRecords(old);
        // The expected risk figures come from the prediction service itself, and the three object
        // holds artDisease.
        JSONObject prediction = new PredictService(context).collectData(request("age", "45", "gender", "1", "sys", "150",
                "dia", "95", "height", "170", "weight", "70")).getJSONObject("data").getJSONObject("three");

        openReport();
        assertTrue(pager.isShown());
        // Korean: seven pages, the survey first
        assertEquals(context.getString(R.string.report_menu_survey), title());
        View art = page(ReportSurveyView.class).findViewById(R.id.ic_section_question_1);
        // The shown percent is the risk to one decimal, passed through the page's own
        // formatNumber.
        assertEquals(ReportSurveyView.formatNumber(String.format("%.1f", prediction.getDouble("artDisease"))), text(art, R.id.tv_percent));

        View variation = page(ReportVariationView.class);
        assertEquals(context.getString(R.string.report_menu_variation), title());
        // 130 is the earlier reading and 150 today's, so the change is 150 - 130 = 20.
        assertEquals("130 → 150", text(variation, R.id.tv_sys_result));
        assertEquals("20", text(variation, R.id.tv_compare_sys));
        assertTrue(shown(variation, R.id.ll_ws_report_non_data));   // no weight the week before

        View average = page(ReportAverageView.class);
        assertEquals("150", text(average, R.id.tv_bp_sys));
        assertEquals("95", text(average, R.id.tv_bp_dia));
        assertEquals("100", text(average, R.id.tv_bg_single_before_glucose));
        // BMI = 80 / 1.7² = 27.68, shown as 27.7, which falls in the obese step.
        assertEquals("27.7", text(average, R.id.tv_ws_bmi));
        assertEquals(context.getString(R.string.weighing_scale_main_txt_status_obesity), text(average, R.id.tv_weight_step));

        View pattern = page(MeasurementPatternView.class);
        PieChart bpPie = pattern.findViewById(R.id.pc_p);
        // The single BP reading is the count at the pie's center, and entry 3 of each pie holds
        // it.
        assertEquals("1", bpPie.getCenterText().toString());
        assertEquals(1f, bpPie.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);   // high one (HO)
        PieChart weightPie = pattern.findViewById(R.id.pc_w);
        assertEquals(1f, weightPie.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);   // obese (OB)
        assertEquals("1", text(pattern, R.id.tv_pattern_w_obesity));

        // one day with a reading: the user's bar, the last (days are counted down from the period's 7)
        BarChart days = page(ReportSelfCareView.class).findViewById(R.id.bc_p);
        assertEquals("0:0 1:0 2:0 3:0 4:0 5:0 6:1", entries(days.getData().getDataSetByIndex(0)));

        // no reading within the goals: grade J
        BarChart grades = page(GoalChartView.class).findViewById(R.id.bc_p);
        assertEquals(1f, grades.getData().getDataSetByIndex(0).getEntryForIndex(9).getY(), 0f);

        View distribution = page(DistributionChartView.class);
        BubbleChart bubbles = distribution.findViewById(R.id.bc_p);
        // The user's own bubble is the last data set, and it is also the highlighted one.
        int mine = bubbles.getData().getDataSetCount() - 1;
        assertEquals("90:150", entries(bubbles.getData().getDataSetByIndex(mine)));
        assertEquals(mine, bubbles.getHighlighted()[0].getDataSetIndex());
        LineChart glucose = distribution.findViewById(R.id.lc_g_b);
        // The glucose line has one point, with value 100 and count 1.
        assertEquals("100:1", entries(glucose.getData().getDataSetByIndex(0)));
        LineChart bmi = distribution.findViewById(R.id.lc_m);
        // Data set 1 of the BMI chart holds the user's BMI as its x, 27.7 within 0.01.
        assertEquals(27.7f, bmi.getData().getDataSetByIndex(1).getEntryForIndex(0).getX(), 0.01f);
    }

    @Test
    public void surveyRisksShowInACommaDecimalLocale() throws Exception {
        // With a German default, String.format writes a decimal comma. The expected text is built
        // with Locale.US, so the page must show a point decimal whatever the default.
        Locale.setDefault(Locale.GERMANY);
        AppPreferences.setLanguage(context, "ko");
        JSONObject prediction = new PredictService(context).collectData(request("age", "45", "gender", "1", "sys", "150",
                "dia", "95", "height", "170", "weight", "70")).getJSONObject("data").getJSONObject("three");
        openReport();
        View art = page(ReportSurveyView.class).findViewById(R.id.ic_comparison_question_1);
        assertEquals(ReportSurveyView.formatNumber(String.format(Locale.US, "%.1f", prediction.getDouble("artDisease"))), text(art, R.id.tv_my_probability));
    }

    @Test
    public void surveyDataAfterAFailedLoadIsShownWhole() throws Exception {
        AppPreferences.setLanguage(context, "ko");
        // Here the whole data object is kept, not only its three entry, so it can be handed to
        // setData later.
        JSONObject prediction = new PredictService(context).collectData(request("age", "45", "gender", "1", "sys", "150",
                "dia", "95", "height", "170", "weight", "70")).getJSONObject("data");
        // an account the backend does not know: the report, the survey page's first load, fails
        AppPreferences.setEncryptedEmail(context, "kim@example.com");
        // The report load fails because the stored email is unknown to the backend. setData then
        // fills the survey page directly.
        openReport();
        ReportSurveyView survey = page(ReportSurveyView.class);
        // The data is wrapped back under "data" and read with the key "three".
        survey.setData(new JSONObject().put("data", prediction), "three");
        // The subtitle carries age 45, with gender 1 shown as the Korean word for male.
        assertEquals(String.format(context.getString(R.string.report_survey_sub_question_0), "45", "남성"), text(survey, R.id.tv_sub_question));
        // A non-null sections field shows that the section chart was filled from the data.
        assertTrue(field(survey.findViewById(R.id.ic_section_question_1).findViewById(R.id.sc), "sections") != null);
    }

    @Test
    public void menuMovesToTheChosenPage() {
        AppPreferences.setLanguage(context, "ko");
        openReport();
        // In Korean, item 6 maps to pager position 7000 + 6 = 7006.
        Intent result = chooseInMenu(6);   // the seventh item: distribution
        assertEquals(7006, result.getIntExtra("reportViewNum", 0));
        assertEquals(7006, pager.getCurrentItem());
        assertEquals(context.getString(R.string.report_menu_distribution_chart), title());
        assertTrue(current() instanceof DistributionChartView);
    }

    /** Opens the menu from the tab, taps item i and hands its result back to the main screen. */
    private Intent chooseInMenu(int item) {
        // The menu is opened for a result, and the screen started must be ReportMainActivity.
        main.findViewById(R.id.iv_report_menu).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ReportMainActivity.class.getName(), started.intent.getComponent().getClassName());
        ReportMainActivity menu = Robolectric.buildActivity(ReportMainActivity.class, started.intent).setup().get();
        menuItem(menu, item).performClick();
        assertTrue(menu.isFinishing());
        Intent result = shadowOf(menu).getResultIntent();
        // The menu's result is returned to the main screen by hand, then settled so the pager has
        // moved before the caller checks it.
        shadowOf(main).receiveResult(started.intent, shadowOf(menu).getResultCode(), result);
        settle();
        return result;
    }

    /** The menu's items in their order on screen. */
    private static View menuItem(Activity menu, int i) {
        // Walks the menu's layout: btn_close's parent holds the scroll view first, and the
        // scroll's first child holds the items in screen order, each with a cv_report square.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.btn_close).getParent()).getChildAt(0);
        return ((ViewGroup) scroll.getChildAt(0)).getChildAt(i).findViewById(R.id.cv_report);
    }

    /** The menu as the tab opens it at pager position reportViewNum; the chosen position, or null when it stays open. */
    private Integer menuChoice(int reportViewNum, int item) {
        // The clock is advanced so the tap falls two seconds after the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Intent intent = new Intent(context, ReportMainActivity.class).putExtra("reportViewNum", reportViewNum);
        ReportMainActivity menu = Robolectric.buildActivity(ReportMainActivity.class, intent).setup().get();
        menuItem(menu, item).performClick();
        // Null when the tap leaves the menu open, which happens for items with no page in the
        // current language.
        return menu.isFinishing() ? shadowOf(menu).getResultIntent().getIntExtra("reportViewNum", -1) : null;
    }

    @Test
    public void menuPageArithmeticInKoreanAndOtherLanguages() {
        // Seven pages: position p shows page p mod 7, since 7000 mod 7 = 0.
        AppPreferences.setLanguage(context, "ko");
        // seven pages, each item its page at or after the current one
        assertEquals(Integer.valueOf(7008), menuChoice(7003, 1));
        assertEquals(Integer.valueOf(7003), menuChoice(7003, 3));
        assertEquals(Integer.valueOf(7006), menuChoice(7000, 6));
        // five pages: the nearest, backwards too; the survey and distribution items do nothing
        AppPreferences.setLanguage(context, "en");
        // Item 5 is page 4. Position 6999 is one step back and 7004 is four ahead, so 6999 is
        // chosen.
        assertEquals(Integer.valueOf(6999), menuChoice(7000, 5));
        // Item 1 is page 0. Position 7005 is two ahead and 7000 is three back, so 7005 is chosen.
        assertEquals(Integer.valueOf(7005), menuChoice(7003, 1));
        assertEquals(null, menuChoice(7000, 0));
        assertEquals(null, menuChoice(7000, 6));

        // the tab in English starts on the variation page, and the menu's last item is the goal page
        openReport();
        assertEquals(context.getString(R.string.report_menu_variation), title());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        chooseInMenu(5);
        // Item 5 in English is the goal page, and from 7000 the nearest position for it is 6999.
        assertEquals(6999, pager.getCurrentItem());
        assertTrue(current() instanceof GoalChartView);
    }

    @Test
    public void shareMailsTheReportAndShowsSuccess() {
        inputBp(new Intent());
        openReport();
        // The share button of the average page starts the share screen for a result.
        page(ReportAverageView.class).findViewById(R.id.ll_report_share_btn).performClick();
        Intent toShare = shadowOf(main).getNextStartedActivityForResult().intent;
        // searchDay carries the default seven-day period.
        assertEquals("7", toShare.getStringExtra("searchDay"));
        ReportShareActivity share = Robolectric.buildActivity(ReportShareActivity.class, toShare).setup().get();
        assertEquals("hong@example.com", ((EditText) share.findViewById(R.id.et_email)).getText().toString());
        share.findViewById(R.id.btn_send).performClick();
        // The send does not finish within the tap, so the test waits until the success screen has
        // been started.
        waitFor(() -> shadowOf(share).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toSuccess = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(ReportSendSuccessActivity.class.getName(), toSuccess.intent.getComponent().getClassName());

        JsonObject mail = backend.outbox().get(0);
        assertEquals("hong@example.com", mail.get("to").getAsString());
        // The mailed report's average for the period is the single 150 systolic reading.
        assertEquals("150", mail.getAsJsonObject("report").getAsJsonObject("pAvg").get("sys").getAsString());

        ReportSendSuccessActivity success = Robolectric.buildActivity(ReportSendSuccessActivity.class, toSuccess.intent).setup().get();
        assertEquals("hong@example.com", text(success.getWindow().getDecorView(), R.id.tv_email));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        success.findViewById(R.id.btn_ok).performClick();
        assertTrue(success.isFinishing());
        // Returning OK from the success screen finishes the share screen as well.
        shadowOf(share).receiveResult(toSuccess.intent, Activity.RESULT_OK, null);
        assertTrue(share.isFinishing());
    }

    @Test
    public void pagesWithoutDataOfferTheInputScreens() {
        AppPreferences.setLanguage(context, "ko");
        openReport();
        // With no readings at all, the survey page shows its empty block.
        assertTrue(shown(page(ReportSurveyView.class), R.id.ll_survey_non_data));
        Class<?>[] pages = {ReportVariationView.class, ReportAverageView.class, MeasurementPatternView.class,
                ReportSelfCareView.class, GoalChartView.class, DistributionChartView.class};
        for (Class<?> type : pages) {
            View page = page(type.asSubclass(View.class));
            assertTrue(type.getSimpleName(), shown(page, R.id.ll_bp_report_non_data) && shown(page, R.id.ll_ws_report_non_data)
                    && shown(page, R.id.ll_bg_report_non_data));
            // Each page's input buttons start BP, weight and glucose input under request codes 7,
            // 8 and 9.
            assertInput(page, R.id.btn_bp_input, InputBPActivity.class, 7);
            assertInput(page, R.id.btn_ws_input, InputWeightActivity.class, 8);
            assertInput(page, R.id.btn_bg_input, InputGlucoseActivity.class, 9);
        }
        // a reading saved on the input screen a page opened comes back into the report
        View average = page(ReportAverageView.class);
        average.findViewById(R.id.btn_bp_input).performClick();
        ShadowActivity.IntentForResult toInput = shadowOf(main).getNextStartedActivityForResult();
        // The input screen is built from the very intent the page started, and its OK result is
        // then handed to the main screen.
        inputBp(toInput.intent);
        shadowOf(main).receiveResult(toInput.intent, Activity.RESULT_OK, null);
        // The page is looked up again on each check rather than kept from before the result.
        waitFor(() -> shown(page(ReportAverageView.class), R.id.ll_bp_report_data));
        assertEquals("150", text(page(ReportAverageView.class), R.id.tv_bp_sys));
    }

    @Test
    public void readingsNotYetSentReachTheReport() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the reading is saved while offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        inputBp(new Intent());   // 150/95, typed offline
        shadowOf(connectivity).setActiveNetworkInfo(network);
        openReport();
        // Waits until no reading is left unsent once the network is back and the report is open.
        waitFor(() -> new BloodPressureService(context).selectNotSendDataList().isEmpty());
        // the paired monitor hands the main screen two readings
        context.sendBroadcast(new Intent(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE)
                .putExtra(BlueToothGattServiceConstants.EXTRA_GATT_LIST_DATA, new ArrayList<>(Arrays.asList(
                        "121===79===0===66===mmHg===S1===BP170B===InBody======", "140===90===0===80===mmHg===S1===BP170B===InBody======"))));
        // The two broadcast readings must also be sent before the report is reopened.
        waitFor(() -> new BloodPressureService(context).selectNotSendDataList().isEmpty());
        // Tapping the report item again makes the tab show the new readings.
        main.findViewById(R.id.ll_navi_report).performClick();
        // With three readings, the average is (150 + 121 + 140) / 3 = 137 systolic and (95 + 79 +
        // 90) / 3 = 88 diastolic.
        waitFor(() -> "137".equals(text(page(ReportAverageView.class), R.id.tv_bp_sys)));
        assertEquals("88", text(page(ReportAverageView.class), R.id.tv_bp_dia));
    }

    private void assertInput(View page, int button, Class<?> screen, int requestCode) {
        page.findViewById(button).performClick();
        // The next activity started must be the given screen, under the given request code.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void failedReportOffersRetry() {
        AppPreferences.setLanguage(context, "ko");
        // an account the backend does not know: the report is refused
        AppPreferences.setEncryptedEmail(context, "kim@example.com");
        openReport();
        View distribution = page(DistributionChartView.class);
        // The failed load shows the network-failure block with its retry item.
        assertTrue(shown(distribution, R.id.ll_is_network_false));
        // Registering the account now lets the retry succeed.
        backend.addAccount(AppPreferences.getEmail(context), "x", "E", "Min", "Kim", "F", "19900101");
        distribution.findViewById(R.id.ll_network_try_again).performClick();
        // With no readings, the retried report shows the empty BP block. The same page stays
        // current, and the failure block is gone.
        waitFor(() -> shown(current(), R.id.ll_bp_report_non_data));
        assertTrue(current() instanceof DistributionChartView);
        assertTrue(!shown(current(), R.id.ll_is_network_false));
    }

    @Test
    public void periodTabsReloadTheReportOfTheirPeriod() {
        AppPreferences.setLanguage(context, "ko");
        inputBp(new Intent());
        openReport();
        // the goal and self-care pages are kept to 7 and 30 days
        main.findViewById(R.id.ll_sixty_day).performClick();
        // The goal page shows no data in the sixty-day period, even though one reading was saved.
        waitFor(() -> shown(page(GoalChartView.class), R.id.ll_non_data));
        // The chosen period's label replaces the search-day text.
        assertEquals(text(main.getWindow().getDecorView(), R.id.tv_sixty_day), text(main.getWindow().getDecorView(), R.id.tv_search_day));
        assertTrue(shown(page(ReportSelfCareView.class), R.id.ll_non_data));
        main.findViewById(R.id.ll_thirty_day).performClick();
        // page() left the self-care page current, so the thirty-day reload is checked there.
        waitFor(() -> shown(current(), R.id.sv_data));
        BarChart days = current().findViewById(R.id.bc_p);
        // Thirty bars, one per day, with today's reading on the last one, index 29.
        assertEquals(30, days.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1f, days.getData().getDataSetByIndex(0).getEntryForIndex(29).getY(), 0f);
    }

    private Map<Object, Object> request(String... keyValues) {
        // Every request carries the stored email under uuid. Keys given later replace earlier
        // ones, uuid included.
        Map<Object, Object> map = new HashMap<>();
        map.put("uuid", AppPreferences.getEmail(context));
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
