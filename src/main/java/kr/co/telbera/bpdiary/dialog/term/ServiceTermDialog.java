/*
 * Shows a dialog that renders terms text as HTML in a WebView, with the title bound into the
 * layout and a cancel button that closes it. The content area is sized to 80% of the display
 * height, and the window gets a transparent background and no title bar.
 */
package kr.co.telbera.bpdiary.dialog.term;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.binding.ServiceTermDetailBinding;

public final class ServiceTermDialog {

    @SuppressLint("SetJavaScriptEnabled")
    public void showServiceTerm(Context context, String title, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.my_dialog);
        // Back presses and outside taps do not close the dialog, so it closes through btnCancel.
        builder.setCancelable(false);

        ServiceTermDetailBinding binding = ServiceTermDetailBinding.bind(View.inflate(context, R.layout.dialog_service_term_detail, null));
        // binding variable id 51 receives the title
        binding.setVariable(51, title);
        builder.setView(binding.getRoot());

        AlertDialog dialog = builder.create();

        WebView wv = binding.wvTerm;
        wv.setWebViewClient(new WebViewClient());
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportMultipleWindows(false);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // With a null base URL, relative links in the markup resolve against about:blank.
        wv.loadDataWithBaseURL(null, url, "text/html; charset=utf-8", "UTF-8", null);

        DisplayMetrics dm = new DisplayMetrics();
        int deviceHeight;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        deviceHeight = dm.heightPixels;
        ViewGroup.LayoutParams params = binding.clContent.getLayoutParams();
        // Example: a 2400-pixel-tall display gives a 1920-pixel content height; the int cast
        // truncates any fraction.
        params.height = (int) (deviceHeight * 0.8);

        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding.btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
