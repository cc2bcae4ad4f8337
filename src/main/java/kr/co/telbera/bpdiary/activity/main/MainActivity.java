/*
 * Builds the main screen once from data-binding models. Each measurement section reads its latest
 * stored reading into its own model, and the bottom navigation switches sections by setting a
 * screen type on MainViewModel. Screens opened from a section return under REQUEST_BP,
 * REQUEST_GLUCOSE or REQUEST_WEIGHT. onActivityResult reloads that section and hands results on to
 * the report, body and settings tabs. A BloodPressureReceiver, registered in onCreate and
 * unregistered in onDestroy, reloads the blood pressure section as readings arrive. Unsent blood
 * pressure and glucose rows are uploaded in the background at start and after each reading.
 */
package kr.co.telbera.bpdiary.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.body.BodyTab;
import kr.co.telbera.bpdiary.activity.bp.BpGraphActivity;
import kr.co.telbera.bpdiary.activity.bp.BpMemoActivity;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.glucose.GlucoseGraphActivity;
import kr.co.telbera.bpdiary.activity.glucose.GlucoseMemoActivity;
import kr.co.telbera.bpdiary.activity.glucose.GlucoseStandardActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.report.ReportTab;
import kr.co.telbera.bpdiary.activity.setting.MainSettingTab;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;
import kr.co.telbera.bpdiary.activity.weight.WeightGraphActivity;
import kr.co.telbera.bpdiary.activity.weight.WeightMemoActivity;
import kr.co.telbera.bpdiary.binding.MainBinding;
import kr.co.telbera.bpdiary.callback.RecordUploader;
import kr.co.telbera.bpdiary.callback.ResultCallback;
import kr.co.telbera.bpdiary.common.device.BloodPressureReceiver;
import kr.co.telbera.bpdiary.dialog.AdsDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.model.EventInfoData;
import kr.co.telbera.bpdiary.model.MainBpModel;
import kr.co.telbera.bpdiary.model.MainGlucoseModel;
import kr.co.telbera.bpdiary.model.MainViewModel;
import kr.co.telbera.bpdiary.model.MainWsModel;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.GlucoseService;

/**
 * Main screen: the bottom navigation shows one section at a time through MainViewModel.screenType
 * (1 blood pressure, 2 glucose, 3 weight, 4 report, 5 settings, 10 body). The blood pressure
 * section shows the latest stored reading.
 */
public class MainActivity extends CommonActivity {
    /** Request codes of the blood pressure, weight and glucose screens, as the report views use them. */
    public static final int REQUEST_BP = 7;
    public static final int REQUEST_WEIGHT = 8;
    public static final int REQUEST_GLUCOSE = 9;

    private MainBinding binding;
    private MainViewModel viewModel;
    private MainBpModel mainBpModel;
    private BloodPressureService bloodPressureService;
    /**
     * The latest blood pressure row as a map of column names, or null when none is stored. The
     * memo button does nothing while it is null.
     */
    private Map<String, String> latestBp;
    private MainGlucoseModel mainGlucoseModel;
    /**
     * The latest glucose row, or null; it is set by loadGlucoseTab and read by the memo button.
     */
    private Map<String, String> latestGlucose;
    private MainWsModel mainWsModel;
    /**
     * The latest weight row, or null; it is set by loadWeightTab and read by the memo button.
     */
    private Map<String, String> latestWeight;
    private ReportTab reportTab;
    private BodyTab bodyTab;
    private BloodPressureReceiver bpReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        context = this;
        bloodPressureService = new BloodPressureService(this);

        viewModel = new MainViewModel();
        // Whether glucose is used is read once here. The settings tab receives
        // viewModel.isUseGlucose() on every result.
        viewModel.setUseGlucose(AppPreferences.isUsingBloodGlucose(this));
        binding.setViewModel(viewModel);
        mainBpModel = new MainBpModel();
        binding.mainBp.setMainBpModel(mainBpModel);
        mainGlucoseModel = new MainGlucoseModel();
        binding.mainGlucose.setGlucoseModel(mainGlucoseModel);
        mainWsModel = new MainWsModel();
        binding.layoutMainWs.setModel(mainWsModel);
        reportTab = new ReportTab(this, binding.viewPagerBase);

        bindNavigation(binding.llNaviBp, 1);   // ll_navi_bp
        bindNavigation(binding.llNaviGlucose, 2);   // ll_navi_glucose
        bindNavigation(binding.llNaviWeight, 3);   // ll_navi_weight
        bindNavigation(binding.llNaviReport, 4);   // ll_navi_report
        bindNavigation(binding.llNaviSetting, 5);   // ll_navi_setting
        bindNavigation(binding.llNaviBody, 10);  // ll_navi_body
        // The screen starts on the blood pressure section with its navigation item marked.
        setScreenType(1);

        bindBpButtons();
        bindGlucoseButtons();
        bindWeightButtons();
        MainSettingTab.bind(this, binding.mainSetting);
        bodyTab = new BodyTab(this, binding.bodyInputBase);
        initAds();
        // Readings from the paired monitor are stored as they come, shown on the tab and sent.
        bpReceiver = new BloodPressureReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // super runs first, so the new reading is in place before the section reads the
                // latest row and the unsent rows are gathered.
                super.onReceive(context, intent);
                loadBpTab();
                sendUnsent();
            }
        };
        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        bpReceiver.register(this);
        // One upload at start covers rows left unsent from earlier sessions.
        sendUnsent();
        loadBpTab();
        loadGlucoseTab();
        loadWeightTab();
        // The event popup is checked once, on creation, from the intent that opened this screen.
        showEvent(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled blood pressure or weight screen leaves its section as it was.
        if (requestCode == REQUEST_BP && resultCode == RESULT_OK) {
            loadBpTab();
        } else if (requestCode == REQUEST_GLUCOSE) {
            // whatever the result: the standard screen closes without one after a goal change
            loadGlucoseTab();
        } else if (requestCode == REQUEST_WEIGHT && resultCode == RESULT_OK) {
            loadWeightTab();
        }
        // The pairing guide returns under REQUEST_GRID plus a guide offset, and both guide steps
        // count as a pairing.
        if (resultCode == RESULT_OK && (requestCode == MainSettingTab.REQUEST_GRID + MainSettingTab.BP_GUIDE_FIRST
                || requestCode == MainSettingTab.REQUEST_GRID + MainSettingTab.BP_GUIDE_SECOND)) {
            // a monitor was just paired
            bpReceiver.connectPaired();
        }
        if (viewModel.getScreenType() == 4) {
            // Opening the report tab loads it anew.
            reportTab.onActivityResult(requestCode, resultCode, data);
        }
        // The body and settings tabs are handed every result, whatever its request code or screen
        // type.
        bodyTab.onActivityResult(requestCode, resultCode);
        MainSettingTab.onActivityResult(this, binding.mainSetting, viewModel.isUseGlucose(), requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // The report tab is torn down and the receiver unregistered before the activity's own
        // teardown.
        reportTab.destroy();
        bpReceiver.unregister(this);
        super.onDestroy();
    }

    /**
     * screenType is final so the anonymous listener can capture it.
     */
    private void bindNavigation(LinearLayout item, final int screenType) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenType(screenType);
            }
        });
    }

    /** Shows the section of screenType and marks its navigation item as selected. */
    private void setScreenType(int screenType) {
        // Each item compares against its own number, so exactly one item is marked for a known
        // type and none for an unknown one.
        viewModel.setScreenType(screenType);
        binding.llNaviBp.setSelected(screenType == 1);
        binding.llNaviGlucose.setSelected(screenType == 2);
        binding.llNaviWeight.setSelected(screenType == 3);
        binding.llNaviReport.setSelected(screenType == 4);
        binding.llNaviSetting.setSelected(screenType == 5);
        binding.llNaviBody.setSelected(screenType == 10);
        // Choosing the report tab reloads it every time, even when it is already shown.
        if (screenType == 4) {
            reportTab.load();
        }
    }

    private void bindBpButtons() {
        // Input and graph both open under REQUEST_BP, so an OK result from either one reloads the
        // section.
        View.OnClickListener input = opener(this, new Intent(this, InputBPActivity.class), REQUEST_BP);
        View.OnClickListener graph = opener(this, new Intent(this, BpGraphActivity.class), REQUEST_BP);
        binding.mainBp.llInput.setOnClickListener(input);          // ll_input
        binding.mainBp.tvInput.setOnClickListener(input);        // tv_input
        binding.mainBp.ivGraph.setOnClickListener(graph);       // iv_graph
        binding.mainBp.ivNoDataGraph.setOnClickListener(graph);       // iv_no_data_graph
        binding.mainBp.llMemo.setOnClickListener(new View.OnClickListener() {   // ll_memo
            @Override
            public void onClick(View v) {
                // With no stored reading there is no memo to edit, so the tap is ignored.
                if (latestBp == null || CommonUtil.isDoubleClick()) return;
                startActivityForResult(BpMemoActivity.newIntent(MainActivity.this, latestBp), REQUEST_BP);
            }
        });
    }

    /** Fills the blood pressure section from the latest stored reading, classified against the user's goals. */
    private void loadBpTab() {
        // Only the first row of selectLastMeasureData is used; an empty list shows the no-data
        // layout.
        List<Map<String, String>> last = bloodPressureService.selectLastMeasureData();
        latestBp = last.isEmpty() ? null : last.get(0);
        boolean hasData = latestBp != null;
        binding.mainBp.rlIsData.setVisibility(hasData ? View.VISIBLE : View.GONE);   // rl_is_data
        binding.mainBp.rlNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);          // rl_no_data
        if (!hasData) {
            // bpType 0 marks no reading, the same value an unclassified reading ends up with.
            mainBpModel.setBpType(0);
            return;
        }
        String sys = latestBp.get("SYS");
        String dia = latestBp.get("DIA");
        // The classifier's label is looked up in BP_TYPES, and its index picks both the type and
        // the status text. For example, a label at index 2 sets bpType 3 and status BP_STATUS[2].
        // A label not found gives -1, so bpType 0 and an empty status.
        int type = Arrays.asList(HealthClassifier.BP_TYPES).indexOf(HealthClassifier.classifyBloodPressure(this, sys, dia));
        mainBpModel.setSys(sys);
        mainBpModel.setDia(dia);
        mainBpModel.setPulse(latestBp.get("PULSE"));
        mainBpModel.setDate(CommonUtil.formatDate(latestBp.get("MEASURE_DT")));
        mainBpModel.setBpType(type + 1);
        mainBpModel.setBpResult(type < 0 ? "" : getString(HealthClassifier.BP_STATUS[type]));
        binding.mainBp.tvMemo.setText(memoText(latestBp));   // tv_memo
    }

    private void bindGlucoseButtons() {
        View.OnClickListener input = opener(this, new Intent(this, InputGlucoseActivity.class), REQUEST_GLUCOSE);
        View.OnClickListener graph = opener(this, new Intent(this, GlucoseGraphActivity.class), REQUEST_GLUCOSE);
        binding.mainGlucose.llInput.setOnClickListener(input);        // ll_input
        binding.mainGlucose.tvInput.setOnClickListener(input);               // tv_input
        binding.mainGlucose.ivGraph.setOnClickListener(graph);             // iv_graph
        binding.mainGlucose.ivNoDataGraph.setOnClickListener(graph);           // iv_no_data_graph
        // The standard screen also uses REQUEST_GLUCOSE, so returning from it reloads the section.
        binding.mainGlucose.llStandard.setOnClickListener(opener(this, new Intent(this, GlucoseStandardActivity.class), REQUEST_GLUCOSE));   // ll_standard
        binding.mainGlucose.llMemo.setOnClickListener(new View.OnClickListener() {   // ll_memo
            @Override
            public void onClick(View v) {
                if (latestGlucose == null || CommonUtil.isDoubleClick()) return;
                startActivityForResult(GlucoseMemoActivity.newIntent(MainActivity.this, latestGlucose), REQUEST_GLUCOSE);
            }
        });
    }

    private void bindWeightButtons() {
        View.OnClickListener input = opener(this, new Intent(this, InputWeightActivity.class), REQUEST_WEIGHT);
        View.OnClickListener graph = opener(this, new Intent(this, WeightGraphActivity.class), REQUEST_WEIGHT);
        binding.layoutMainWs.inputLayout.setOnClickListener(input);          // ll_input
        binding.layoutMainWs.inputText.setOnClickListener(input);            // tv_input
        binding.layoutMainWs.graphImage.setOnClickListener(graph);           // iv_graph
        binding.layoutMainWs.noDataGraphImage.setOnClickListener(graph);     // iv_no_data_graph
        binding.layoutMainWs.memoLayout.setOnClickListener(new View.OnClickListener() {   // ll_memo
            @Override
            public void onClick(View v) {
                if (latestWeight == null || CommonUtil.isDoubleClick()) return;
                startActivityForResult(WeightMemoActivity.newIntent(MainActivity.this, latestWeight), REQUEST_WEIGHT);
            }
        });
    }

    /** Fills the glucose section from the latest stored reading. */
    private void loadGlucoseTab() {
        // A null row from fillMainModel is taken to mean there is no stored reading.
        latestGlucose = GlucoseGraphActivity.fillMainModel(this, mainGlucoseModel);
        boolean hasData = latestGlucose != null;
        binding.mainGlucose.rlIsData.setVisibility(hasData ? View.VISIBLE : View.GONE);   // rl_is_data
        binding.mainGlucose.rlNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);    // rl_no_data
        // The unit label is read from the preferences on every load, not only on creation.
        binding.mainGlucose.tvGlucoseUnit.setText(AppPreferences.getGlucoseUnit(this));             // tv_glucose_unit
        binding.mainGlucose.tvMemo.setText(memoText(latestGlucose));   // tv_memo
    }

    /** Fills the weight section from the latest stored reading. */
    private void loadWeightTab() {
        latestWeight = WeightGraphActivity.fillMainModel(this, mainWsModel);
        boolean hasData = latestWeight != null;
        binding.layoutMainWs.isDataLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);   // ll_is_data
        binding.layoutMainWs.noDataLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);   // ll_no_data
        // Only the stored value "ft.in" shows feet. Any other value, including none, shows
        // centimetres.
        binding.layoutMainWs.heightUnitText.setText("ft.in".equals(AppPreferences.getHeightUnit(this))
                ? R.string.tall_feet : R.string.tall_cm);                                          // tv_height_unit
        binding.layoutMainWs.memoText.setText(memoText(latestWeight));   // tv_memo
    }

    /**
     * Sends the blood pressure and glucose readings not sent yet (typed in offline, or stored from
     * the monitor), several under "list", and marks them sent when the server takes them. The
     * tasks run one at a time (AsyncTask's serial executor), so no row goes out twice.
     */
    private void sendUnsent() {
        // The upload runs on an AsyncTask, so database reads and network calls stay off the main
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                GlucoseService glucoseService = new GlucoseService(MainActivity.this);
                // Blood pressure goes first, then glucose, each in one request. A failure of the
                // first does not stop the second, because send catches its own exceptions.
                send(bloodPressureService, bloodPressureService.selectNotSendDataList(), "BP_SEQ");
                send(glucoseService, glucoseService.selectNotSendDataList(), "GLUCOSE_SEQ");
                return null;
            }
        }.execute();
    }

    private void send(RecordUploader uploader, List<Map<String, String>> rows, String key) {
        // An empty list sends no request at all.
        if (rows.isEmpty()) return;
        Map<Object, Object> request = new HashMap<Object, Object>();
        request.put("uuid", AppPreferences.getEmail(this));
        request.put("list", rows);
        try {
            // Rows are marked sent only when the server answers "true". Otherwise they stay unsent
            // and go out again on the next call. Each row is marked by its own id column, BP_SEQ
            // or GLUCOSE_SEQ.
            if ("true".equals(uploader.uploadRecords(request).optString("result"))) {
                for (Map<String, String> row : rows) {
                    uploader.updateSendToServerFlag(row.get(key));
                }
            }
        } catch (Exception e) {
            // A network or parse failure is only logged, and the rows stay unsent for the next
            // try.
            e.printStackTrace();
        }
    }

    /** The memo of a tab's latest reading, or the prompt to write one. */
    private String memoText(Map<String, String> reading) {
        // No reading, a missing MESSAGE or an empty one all show the prompt.
        String memo = reading == null ? null : reading.get("MESSAGE");
        return memo == null || memo.isEmpty() ? getString(R.string.main_input_memo) : memo;
    }

    /**
     * The event of the login answer (extra "EventData") opens its page, unless "don't show" was
     * chosen for it and its snooze days have not passed.
     */
    private void showEvent(Intent intent) {
        Serializable extra = intent.getSerializableExtra("EventData");
        if (!(extra instanceof EventInfoData)) {
            return;
        }
        EventInfoData event = (EventInfoData) extra;
        // Days are compared as yyyyMMdd strings, whose text order matches the order of the days.
        String today = DateFormatUtil.nowFormatted("yyyyMMdd");
        // An event is hidden only if it is the one last snoozed and today comes before the stored
        // end day. On that end day it shows again. A different event ignores the stored snooze.
        if (event.getSeq().equals(AppPreferences.getEventAdsOneSeq(this))
                && today.compareTo(AppPreferences.getEventAdsOneTime(this)) < 0) {
            return;
        }
        new AdsDialog(this, event.getSeq(), event.getSnooze(), event.getUrl(), event.getType(), new ResultCallback() {
            @Override
            public void onResult(String eventId, String snooze) {
                Calendar until = Calendar.getInstance();
                // snooze is a day count given as a string. With "3", the end day is three days
                // from today, and the event stays hidden until that day.
                until.add(Calendar.DATE, Integer.parseInt(snooze));
                AppPreferences.setEventAdsOne(MainActivity.this, eventId,
                        new SimpleDateFormat("yyyyMMdd", Locale.US).format(until.getTime()));
            }

            @Override
            public void onError(String url) {
                // A null or empty url opens nothing. Any other url is handed to ACTION_VIEW for
                // the system to open.
                if (url != null && !url.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        }).show();
    }
}
