/*
 * Wires the body tab's web view and buttons to the screens they open, and refreshes the page from
 * their results. The constructor builds the page manager and the JavaScript bridge and registers
 * the bridge before the first page load, then attaches the click openers. The host activity must
 * forward onActivityResult, because only that call reloads the page or refreshes it to a chosen
 * record.
 */
package kr.co.telbera.bpdiary.activity.body;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.Unit;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.BodyInputBaseBinding;
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper;
import kr.co.telbera.bpdiary.dialog.InfoDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;
import kr.co.telbera.bpdiary.web.WebBridge;
import kr.co.telbera.bpdiary.web.WebViewManager;

/**
 * The body composition tab of the main screen (layout_main_body). Its web view shows the body page
 * through the "AOS" bridge, whose close code opens the record list. ll_input opens InputBodyActivity,
 * the graph icon and text open BodyGraphWebViewActivity, and the rest of ll_measure_info shows the
 * body info dialog with the answer of /bia/biaCheck. MainActivity creates it once its binding is set
 * and hands its onActivityResult on.
 */
public final class BodyTab implements WebViewManager.PageLoadListener, WebBridge.WebBridgeListener {
    /** Input and graph return RESULT_OK to reload the page; the list returns it with the chosen "bodySeq". */
    public static final int REQUEST_BODY = 11;
    /**
     * Only a RESULT_OK from the list triggers a refresh, and the chosen seq is then read from
     * preferences, not from result data.
     */
    public static final int REQUEST_BODY_LIST = 12;

    private final Activity activity;
    private final WebViewManager webViewManager;
    private final WebBridge webBridge;

    public BodyTab(final Activity activity, BodyInputBaseBinding binding) {
        this.activity = activity;
        webViewManager = new WebViewManager(activity, binding.webView, this);
        webBridge = new WebBridge(activity, binding.webView, this);
        // The bridge is registered before loadMainPage so that the first page can already call
        // into it.
        webViewManager.addWebAppInterface(webBridge);
        webViewManager.loadMainPage();

        binding.llInput.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, InputBodyActivity.class), REQUEST_BODY));
        binding.ivGraph.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, BodyGraphWebViewActivity.class), REQUEST_BODY));
        binding.tvBodyGraph.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, BodyGraphWebViewActivity.class), REQUEST_BODY));
        // Double clicks are filtered so a fast second tap does not start a second server request
        // and a second dialog.
        binding.llMeasureInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isDoubleClick()) showBodyInfo();
            }
        });
    }

    /** The stored e-mail is the account's agree key; the dialog shows the server's message, or the failure's. */
    private void showBodyInfo() {
        // The callback receives either a response or an error and must return Unit.INSTANCE, as it
        // is a Kotlin function type.
        new RetrofitHelper(new RetrofitClient()).biaCheck(AppPreferences.getEmail(activity), AppPreferences.getPhoneNo(activity), (rs, error) -> {
            // Falls back from the server message to the error message to an empty string, so the
            // dialog always opens.
            String message = rs != null ? rs.getMessage() : error != null ? error.getMessage() : "";
            new InfoDialog().show(activity, activity.getString(R.string.common_txt_noti), message);
            return Unit.INSTANCE;
        });
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // Cancelled or failed returns leave the page as it is.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_BODY) webViewManager.loadMainPage();
        if (requestCode == REQUEST_BODY_LIST) webBridge.refresh(AppPreferences.getBodySeq(activity));
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onData(String data) {
    }

    @Override
    public void onClose() {
        activity.startActivityForResult(new Intent(activity, BodyListActivity.class), REQUEST_BODY_LIST);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onReload() {
        // Posted to the UI thread because bridge callbacks can arrive on another thread and
        // WebView calls must run on the UI thread.
        activity.runOnUiThread(webViewManager::loadMainPage);
    }
}
