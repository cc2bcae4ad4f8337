/*
 * Robolectric tests that drive the disease-prediction survey form and its result list against the
 * TestApp backend. setUp stores a female profile born 1980-01-01 and one blood pressure, weight
 * and glucose reading, so the form opens already filled in. openForm waits until all three
 * readings have reached the form. send submits the form and returns the inner "data" object of its
 * JSON result. openList waits until the adapter holds the expected number of rows and the no-data
 * view agrees. The tests chain these helpers to send, list, show, page and delete results, and
 * also run them with the backend stopped.
 */
package kr.co.telbera.bpdiary.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.customview.SectionChart;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.GlucoseService;
import kr.co.telbera.bpdiary.services.PredictService;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Disease prediction: the survey form (ReportSurveyView starts it for request 451) and the result list. */
public class SurveyTest extends TestApp {
    @Before
    public void setUp() {
        // The email is stored encrypted and then read back with getEmail, so the backend account
        // below uses the same plain value that the app will send.
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        AppPreferences.setEncryptedBirth(context, "19800101");
        AppPreferences.setGender(context, "F");
        AppPreferences.setHeight(context, "160");
        backend.addAccount(AppPreferences.getEmail(context), "pw", "E", "Gildong", "Hong", "F", "19800101");
        // 150/95 is the reading that openForm waits for (dia "95") and that the first survey rates
        // as hbpGrade "1".
        new BloodPressureService(context).insertBpData(row("SYS", "150", "DIA", "95", "PULSE", "70"));
        new WeightRecordStore(context).insertWeightData(row("WEIGHT", "70", "HEIGHT", "160"));
        // A glucose of 120 with MEAL "B" is what leaves the diabetesYn choice on its first answer
        // when the form opens.
        new GlucoseService(context).insertGlucose(row("GLUCOSE", "120", "MEAL", "B"));
    }

    /**
     * Reads the varargs as alternating key/value pairs, so an odd count throws at pairs[i + 1];
     * the three fixed columns are put last and override any pair with the same key.
     */
    private static Map<String, String> row(String... pairs) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        row.put("MEASURE_DT", "20240101090000");
        row.put("INS_DT", "20240101090000");
        row.put("SEND_YN", "Y");
        return row;
    }

    /** The form as ReportSurveyView opens it, once the stored readings have filled it in. */
    private SurveyInputActivity openForm() {
        Intent intent = new Intent(context, SurveyInputActivity.class);
        // setup() takes the activity through create, start and resume, so the reading loads have
        // begun by the time the wait starts.
        SurveyInputActivity form = Robolectric.buildActivity(SurveyInputActivity.class, intent).setup().get();
        // the blood pressure, weight and glucose readings are loaded by three tasks
        waitFor(() -> "95".equals(field(form, "dia").getText().toString()) && ((EditText) form.findViewById(R.id.et_user_weight)).length() > 0
                && ((RadioButton) form.findViewById(R.id.ll_survey_root).findViewWithTag("diabetesYn").findViewById(R.id.rb_content_1)).isChecked());
        return form;
    }

    /**
     * findViewWithTag is generic, so a tag whose view is not an EditText fails with a
     * ClassCastException at the caller.
     */
    private static EditText field(Activity form, String tag) {
        return form.findViewById(R.id.ll_survey_root).findViewWithTag(tag);
    }

    private static Button submit(Activity form) {
        return form.findViewById(R.id.ll_survey_root).findViewWithTag("end");
    }

    /**
     * Fails the test unless the click finishes the form with RESULT_OK; the "data" extra is a JSON
     * string whose own "data" object holds the prediction.
     */
    private JSONObject send(SurveyInputActivity form) throws Exception {
        submit(form).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return new JSONObject(shadowOf(form).getResultIntent().getStringExtra("data")).getJSONObject("data");
    }

    private SurveyListActivity openList(int rows) {
        SurveyListActivity list = Robolectric.buildActivity(SurveyListActivity.class, new Intent(context, SurveyListActivity.class)).setup().get();
        ListView view = list.findViewById(R.id.lv_survey_list);
        // Ties the no-data view to the row count: it must be VISIBLE only when rows is 0 and GONE
        // otherwise, so openList(0) also checks the empty state.
        waitFor(() -> view.getAdapter().getCount() == rows && list.findViewById(R.id.ll_no_data).getVisibility() == (rows == 0 ? View.VISIBLE : View.GONE));
        return list;
    }

    @Test
    public void twoSurveysAreSentAndListed() throws Exception {
        SurveyInputActivity form = openForm();
        // prefilled from the profile and the last readings; a fasting 120 counts as diabetes
        assertEquals("160", ((EditText) form.findViewById(R.id.et_user_height_cm)).getText().toString());
        assertEquals("70.0", ((EditText) form.findViewById(R.id.et_user_weight)).getText().toString());
        assertEquals("150", field(form, "sys").getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.ll_survey_root).findViewWithTag("gender").findViewById(R.id.rb_content_2)).isChecked());
        assertTrue(((RadioButton) form.findViewById(R.id.ll_survey_root).findViewWithTag("diabetesYn").findViewById(R.id.rb_content_1)).isChecked());
        // Submit stays disabled while the two cholesterol fields are empty.
        assertFalse(submit(form).isEnabled());
        field(form, "totChole").setText("250");
        field(form, "hdlChole").setText("35");
        assertTrue(submit(form).isEnabled());
        JSONObject first = send(form);
        // The age is derived from the stored birth date "19800101" on today's date, not taken from
        // a form field.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1980, 1, 1), LocalDate.now()).getYears()), first.getString("age"));
        // Profile gender "F" matches the second radio checked above and is sent as "2".
        assertEquals("2", first.getString("gender"));
        assertEquals("1", first.getJSONObject("three").getString("hbpGrade"));

        // the cholesterol answers are kept for the next survey
        form = openForm();
        assertEquals("250", field(form, "totChole").getText().toString());
        // a birth date picked on the form gives the age sent
        form.findViewById(R.id.ll_survey_root).findViewWithTag("age").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2000, 11, 31);
        picker.findViewById(R.id.tv_check).performClick();
        field(form, "sys").setText("118");
        field(form, "dia").setText("76");
        JSONObject second = send(form);
        assertEquals(String.valueOf(Period.between(LocalDate.of(2000, 12, 31), LocalDate.now()).getYears()), second.getString("age"));
        // The lower 118/76 pressure must give a smaller hbpDisease than the first 150/95 survey.
        assertTrue(Float.parseFloat(second.getJSONObject("three").getString("hbpDisease")) < Float.parseFloat(first.getJSONObject("three").getString("hbpDisease")));

        ListView rows = openList(2).findViewById(R.id.lv_survey_list);
        // Rows are listed newest first: the second result is at index 0.
        assertEquals(second.getString("colSeq"), ((Map<?, ?>) rows.getAdapter().getItem(0)).get("colSeq"));
        assertEquals(first.getString("colSeq"), ((Map<?, ?>) rows.getAdapter().getItem(1)).get("colSeq"));
        String insDt = first.getString("insDt");
        View row = rows.getAdapter().getView(1, null, rows);
        // tv_date shows the first eight characters of insDt as yyyy/MM/dd, e.g. "20240101…"
        // becomes "2024/01/01".
        assertEquals(insDt.substring(0, 4) + "/" + insDt.substring(4, 6) + "/" + insDt.substring(6, 8), ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void detailShowsEachPeriod() throws Exception {
        JSONObject result = send(openForm());
        SurveyListActivity list = openList(1);
        ListView rows = list.findViewById(R.id.lv_survey_list);
        // Tapping a row loads its detail; the list is then hidden and sv_data is shown in its
        // place.
        shadowOf(rows).performItemClick(0);
        waitFor(() -> list.findViewById(R.id.sv_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
        // The first sub-question shows the answer that matches the profile's "F".
        assertTrue(((TextView) list.findViewById(R.id.tv_sub_question_0)).getText().toString().contains("여성"));

        // Each pair gives the result object's period key and a digit the subtitle must contain;
        // tabIds below gives the tab that shows it, matched by index.
        String[][] tabs = {{"one", "1"}, {"four", "4"}, {"three", "3"}};
        int[] tabIds = {R.id.ll_all_day, R.id.ll_seven_day, R.id.ll_thirty_day};
        for (int i = 0; i < tabs.length; i++) {
            list.findViewById(tabIds[i]).performClick();
            JSONObject period = result.getJSONObject(tabs[i][0]);
            View section = list.findViewById(R.id.ic_section_question_3);
            assertEquals(SurveyListActivity.formatDecimal(period.getString("hbpDisease")), ((TextView) section.findViewById(R.id.tv_percent)).getText().toString());
            // The chart marker sits at (6 - grade) * 20 - 10: grade 1 gives 90 and grade 5 gives
            // 10, the middle of five 20-wide sections.
            assertEquals((6 - period.getInt("hbpGrade")) * 20 - 10, markerValue(section.findViewById(R.id.sc)), 0.01);
            assertTrue(((TextView) list.findViewById(R.id.tv_survey_sub_title)).getText().toString().contains(tabs[i][1]));
        }

        // back returns to the list
        list.findViewById(R.id.btn_list).performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.sv_data).getVisibility());
    }

    /**
     * Reads SectionChart's private markerValue by reflection; renaming that field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static float markerValue(SectionChart chart) throws Exception {
        Field field = SectionChart.class.getDeclaredField("markerValue");
        field.setAccessible(true);
        return field.getFloat(chart);
    }

    @Test
    public void deletedResultsLeaveTheList() throws Exception {
        JSONObject kept = send(openForm());
        send(openForm());
        SurveyListActivity list = openList(2);
        ListView rows = list.findViewById(R.id.lv_survey_list);
        // Row 0 is the newer result, so the survey that stays is the first one sent.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        ListView left = openList(1).findViewById(R.id.lv_survey_list);
        assertEquals(kept.getString("colSeq"), ((Map<?, ?>) left.getAdapter().getItem(0)).get("colSeq"));
        left.getAdapter().getView(0, null, left).findViewById(R.id.iv_delete).performClick();
        // Removing the last row hides the ListView itself, and openList(0) then checks that the
        // no-data view is shown.
        waitFor(() -> left.getVisibility() == View.GONE);
        SurveyListActivity empty = openList(0);

        // from the empty list the survey opens in its place, its result going to the list's caller
        empty.findViewById(R.id.btn_survey).performClick();
        Intent next = shadowOf(empty).getNextStartedActivity();
        assertEquals(SurveyInputActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly FORWARD_RESULT, and the list finishes, so the new form's
        // result goes to whoever opened the list.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, next.getFlags());
        assertTrue(empty.isFinishing());
    }

    /** Eleven survey results: the list opens with the first page of ten. */
    private SurveyListActivity openElevenResults() throws Exception {
        // The answers are built with row, so they also carry MEASURE_DT, INS_DT and SEND_YN; uuid
        // is the account email.
        Map<Object, Object> answers = new HashMap<>(row("uuid", AppPreferences.getEmail(context), "age", "44", "sys", "120", "dia", "80"));
        for (int i = 0; i < 11; i++) {
            // Eleven results are stored straight through PredictService, without opening the form,
            // so one is left for a second page.
            new PredictService(context).collectData(answers);
        }
        return openList(10);
    }

    @Test
    public void listLoadsTheNextPageAtItsEnd() throws Exception {
        SurveyListActivity list = openElevenResults();
        ListView rows = list.findViewById(R.id.lv_survey_list);
        // a delete shifts the server's pages: the next page still brings the one row not shown
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_delete).performClick();
        // Deleting one of the ten shown rows leaves nine before the next page is asked for.
        waitFor(() -> rows.getAdapter().getCount() == 9);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getCount() == 10);
        Set<Object> seqs = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            seqs.add(((Map<?, ?>) rows.getAdapter().getItem(i)).get("colSeq"));
        }
        // Ten distinct colSeq values show that the next page adds only the eleventh result and
        // repeats none of the rows already shown.
        assertEquals(10, seqs.size());
    }

    /** Scrolls the list to its last row and lets it come to rest, as a user's fling does. */
    private static void scrollToEnd(ListView rows) throws Exception {
        // Takes the listener the activity registered on the ListView from AbsListView's private
        // mOnScrollListener and calls it directly, because the list is never really scrolled here.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field.get(rows);
        int count = rows.getAdapter().getCount();
        // First visible 0 with visible and total both equal to count means the last row is on
        // screen.
        scroll.onScroll(rows, 0, count, count);
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void failedNextPageKeepsTheListedRows() throws Exception {
        SurveyListActivity list = openElevenResults();
        ListView rows = list.findViewById(R.id.lv_survey_list);
        // Stopping the backend before the scroll makes the next-page request fail.
        backend.stop();
        scrollToEnd(rows);
        // Waits for the activity's private isLoadingMore flag to clear, which marks that the
        // failed request is over; the ten rows must still be shown.
        waitFor(() -> !(Boolean) TestApp.field(list, "isLoadingMore"));
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(10, rows.getAdapter().getCount());
    }

    /** The list of one survey result, the backend then gone. */
    private SurveyListActivity openOneResultOffline() throws Exception {
        send(openForm());
        SurveyListActivity list = openList(1);
        // The backend stops only after the survey is sent and listed, so only the later delete or
        // detail request fails.
        backend.stop();
        return list;
    }

    @Test
    public void failedDeleteKeepsTheRow() throws Exception {
        SurveyListActivity list = openOneResultOffline();
        ListView rows = list.findViewById(R.id.lv_survey_list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_delete).performClick();
        // A failed delete shows the common error toast and leaves the row in the adapter.
        waitFor(() -> list.getString(R.string.common_error_comment).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void failedDetailKeepsTheList() throws Exception {
        SurveyListActivity list = openOneResultOffline();
        ListView rows = list.findViewById(R.id.lv_survey_list);
        shadowOf(rows).performItemClick(0);
        // A failed detail load shows survey_load_fail and does not switch to the detail view.
        waitFor(() -> list.getString(R.string.survey_load_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.sv_data).getVisibility());
    }

    @Test
    public void bloodPressureChecksRefuseTheSurvey() {
        SurveyInputActivity form = openForm();
        // The cholesterol answers are filled in first so that only the blood pressure checks can
        // refuse the submit.
        field(form, "totChole").setText("200");
        field(form, "hdlChole").setText("50");
        // The three cases trip, in turn, the SYS-not-below-DIA check, the 60–400 SYS range and the
        // 30–250 DIA range, each with its own toast.
        String[][] cases = {
                {"80", "90", "혈압의 수축기(SYS)는 이완기(DIA)보다 작을 수 없습니다."},
                {"410", "90", "수축기 혈압은 60.0~400.0까지 입력 가능합니다."},
                {"300", "260", "이완기 혈압은 30.0~250.0까지 입력 가능합니다."}};
        for (String[] c : cases) {
            field(form, "sys").setText(c[0]);
            field(form, "dia").setText(c[1]);
            submit(form).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Runs the pending main-looper work so that a finish started by a submit would show before
        // the check below.
        waitFor(() -> true);
        assertFalse(form.isFinishing());
        // nothing was sent
        openList(0);
    }

    @Test
    public void formFollowsTheArrayRowsAndItsChecks() throws Exception {
        SurveyInputActivity form = openForm();
        View root = form.findViewById(R.id.ll_survey_root);
        // "1200,sys:dia,...,수축기(SYS):이완기(DIA)": a title and two fields; "1020": a title and a yes/no choice
        assertEquals("수축기(SYS)", field(form, "sys").getHint().toString());
        assertEquals("이완기(DIA)", field(form, "dia").getHint().toString());
        assertEquals("아니오", ((RadioButton) root.findViewWithTag("diabetesYn").findViewById(R.id.rb_content_2)).getText().toString());
        assertEquals("진단하기", submit(form).getText().toString());

        // total cholesterol is held to 40..999 when the field is left
        EditText totChole = field(form, "totChole");
        // Each pair gives a typed value and the value shown once focus leaves the field: 25 is
        // raised to 40, 1200 is lowered to 999, and 180.5 is kept.
        String[][] cases = {{"25", "40"}, {"1200", "999"}, {"180.5", "180.5"}};
        for (String[] c : cases) {
            totChole.requestFocus();
            totChole.setText(c[0]);
            // Moving focus to hdlChole is what applies the clamp to totChole.
            field(form, "hdlChole").requestFocus();
            assertEquals(c[1], totChole.getText().toString());
        }
        // every row must be answered
        field(form, "hdlChole").setText("50");
        assertTrue(submit(form).isEnabled());
        field(form, "sys").setText("");
        // Clearing any one answer, here sys, disables submit again.
        assertFalse(submit(form).isEnabled());
        field(form, "sys").setText("150");
        JSONObject inKg = send(form);

        // a weight shown in pounds goes out in kilograms
        AppPreferences.setWeightUnit(context, "lbs");
        form = openForm();
        assertEquals(CommonUtil.kgToLbs("70"), ((EditText) form.findViewById(R.id.et_user_weight)).getText().toString());
        // The same diaDisease as in the kilogram run shows that the prediction sees the same
        // weight whichever unit is shown.
        assertEquals(inKg.getJSONObject("three").getString("diaDisease"), send(form).getJSONObject("three").getString("diaDisease"));
    }
}
