/*
 * Hosts a web page that draws the body graph, with WebViewManager loading it and WebBridge letting
 * the page call back into the activity. A progress indicator shows from the start of onCreate
 * until onFinish. Leaving via reload or back returns RESULT_OK, while onClose switches to a new
 * BodyListActivity instead.
 */
package kr.co.telbera.bpdiary.activity.body;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.BodyGraphBaseBinding;
import kr.co.telbera.bpdiary.web.WebBridge;
import kr.co.telbera.bpdiary.web.WebViewManager;

public final class BodyGraphWebViewActivity extends CommonActivity implements WebViewManager.PageLoadListener, WebBridge.WebBridgeListener {
   public BodyGraphBaseBinding binding;
   private WebViewManager webViewManager;
   private WebBridge webViewInterfaceManager;

   @Override
   public void onClose() {
      this.startActivity(new Intent(this, BodyListActivity.class));
      this.finish();
   }

   public final BodyGraphBaseBinding getBinding() {
      return this.binding;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.showProgress();
      this.setBinding(DataBindingUtil.setContentView(this, R.layout.activity_body_graph_web_view));
      WebView webView = this.getBinding().webView;
      this.webViewManager = new WebViewManager(this, webView, this);
      this.webViewInterfaceManager = new WebBridge(this, webView, this);
      // The bridge is attached before loadGraphPage, so it is already in place when loading
      // starts.
      this.webViewManager.addWebAppInterface(this.webViewInterfaceManager);
      this.webViewManager.loadGraphPage();
   }

   @Override
   public void onData(String index) {
   }

   @Override
   public void onFinish() {
      this.dismissProgress();
   }

   @Override
   public void onPageLoaded() {
   }

   @Override
   public void onReload() {
      // Reload and back both close with RESULT_OK. The caller treats either one as a reason
      // to refresh.
      this.setResult(RESULT_OK);
      this.finish();
   }

   @Override
   public void onBackPressed() {
      this.setResult(RESULT_OK);
      this.finish();
   }

   public final void setBinding(BodyGraphBaseBinding binding) {
      this.binding = binding;
   }
}
