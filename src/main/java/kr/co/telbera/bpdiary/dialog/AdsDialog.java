/*
 * Shows an event web page in a centered, dimmed dialog and reports the user's choice through a
 * ResultCallback. The constructor only stores values. onCreate sets up the window, inflates the
 * layout and then calls initViews, which binds the views and wires three handlers. The close
 * button only dismisses. The "don't show" text reports eventId and time through onResult. The
 * first touch on the page reports key through onError. Both of those then dismiss the dialog.
 */
package kr.co.telbera.bpdiary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.callback.ResultCallback;
import kr.co.telbera.bpdiary.common.helper.HTTPHelper;

public class AdsDialog extends Dialog {

    private Context context;
    private String eventId;
    private String time;
    /**
     * Only handed back, through onError, when the page is touched.
     */
    private String key;
    private ResultCallback listener;

    private WebView webView;
    private LinearLayout closeButton;
    private LinearLayout closeDateButton;
    private TextView closeDateText;

    public AdsDialog(Context context, String eventId, String time, String key, String image, ResultCallback listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.eventId = eventId;
        // time fills the "don't show" text and is passed back together with eventId.
        this.time = time;
        this.key = key;
        this.listener = listener;

    }

    /**
     * Must run after setContentView, because findViewById searches the inflated dialog layout and
     * would return null views before it.
     */
    private void initViews(){
        webView = findViewById(R.id.wv_ads);
        closeButton = findViewById(R.id.btn_close);
        closeDateButton = findViewById(R.id.btn_close_date);
        closeDateText = findViewById(R.id.tv_close_date);

        // The dont_show_anytime string is formatted with time as its argument.
        closeDateText.setText(context.getString(R.string.dont_show_anytime, time));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is on the text view, not on closeDateButton. Tapping it reports eventId and
        // time before closing.
        closeDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(eventId, time);
                dismiss();
            }
        });

        // JavaScript is switched on before loadUrl so that scripts on the event page run on the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdsWebViewClient());
        // The URL is the server base plus the event path. For example, eventId "12" loads base +
        // "/app/event/12".
        webView.loadUrl(HTTPHelper.getBaseUrl() + "/app/event/" + eventId);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts, so one tap reports once rather than again for each move
                // or up event. Returning false still lets the WebView handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    listener.onError(key);
                    dismiss();
                }
                return false;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window attributes: content is centered and what lies
        // behind is dimmed to half strength.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.gravity = Gravity.CENTER;
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.dialog_default_ads);
        initViews();

    }

    private class AdsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView. Returning true stops the system from handing
            // the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }



}
