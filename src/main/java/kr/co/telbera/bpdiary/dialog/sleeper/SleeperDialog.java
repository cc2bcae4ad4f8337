/*
 * Builds and shows a full-screen, non-cancelable AlertDialog from a data-binding layout, addressed
 * to a named user, and routes the user's choices to one registered SleeperDialogListener. The back
 * view reports type -1 and closes the dialog. The main button reports 1 or 0, depending on the
 * enabled flag, together with a callback. A true result switches the dialog to its result texts
 * and sets enabled, so the next tap reports 1 and closes. A listener must be registered before
 * show, since both click handlers call it without a null check.
 */
package kr.co.telbera.bpdiary.dialog.sleeper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.binding.DialogSleeperAccountBinding;

public final class SleeperDialog {
   /**
    * Starts false. It is set by the button's result callback or by setEnabled, and read on the
    * next button tap to choose the reported type and whether to dismiss.
    */
   private boolean enabled;
   public SleeperDialog.SleeperDialogListener customDialogListener;

   // Colors and bolds the first `length` characters of the text.
   private final SpannableStringBuilder highlightText(String text, int length) {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      // length must not exceed the text length. For name "ab12" the spans cover 0–4, the name alone
      // without the following space.
      builder.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      return builder;
   }

   public final SleeperDialog.SleeperDialogListener getCustomDialogListener() {
      return this.customDialogListener;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setCustomDialogListener(SleeperDialog.SleeperDialogListener listener) {
      this.customDialogListener = listener;
   }

   /**
    * Does the same as setCustomDialogListener; a later call replaces the earlier listener.
    */
   public final void registerCustomDialogListener(SleeperDialog.SleeperDialogListener customDialogListener) {
      this.setCustomDialogListener(customDialogListener);
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @SuppressLint({"SetJavaScriptEnabled"})
   public final void show(final Context context, final String name) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.my_dialog_fullscreen);
      // With cancelable off, back presses and outside touches do not close the dialog; only the
      // back view or the button can.
      builder.setCancelable(false);
      final DialogSleeperAccountBinding binding = DialogSleeperAccountBinding.inflate(View.inflate(context, R.layout.dialog_sleeper_account, null));
      builder.setView(binding.getRoot());
      final AlertDialog dialog = builder.create();
      DisplayMetrics metrics = new DisplayMetrics();
      binding.toolbar.tvTitle.setText(context.getString(R.string.sleeper_user_title));
      // INVISIBLE hides a view but keeps its space.
      binding.toolbar.llNaviBack.setVisibility(View.VISIBLE);
      binding.toolbar.llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
      binding.toolbar.llAlarmAll.setVisibility(View.INVISIBLE);
      binding.toolbar.llRight.setVisibility(View.INVISIBLE);
      binding.btnText.setText(context.getString(R.string.sleeper_user_btn_text));
      binding.tvTitle.setText(context.getString(R.string.sleeper_user_title));
      binding.tvContents.setText(context.getString(R.string.sleeper_user_contents));
      // The text is the name, a space, then a string resource. Highlighting the first
      // name.length() characters therefore styles only the name.
      binding.tvId.setText(this.highlightText(name + " " + context.getString(R.string.sleeper_user_name_contents), name.length()));
      binding.toolbar.llNaviBack.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // Back has no result to show, so it passes the no-op listener and then closes the
            // dialog regardless of what the listener does.
            SleeperDialog.this.getCustomDialogListener().onAction(-1, EmptyBooleanListener.INSTANCE);
            dialog.dismiss();
         }
      });
      binding.btnResult.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // The type is chosen before the callback runs, so a first tap with enabled false sends
            // 0. If the listener calls showResult(true) synchronously, enabled becomes true before
            // the check below, and the same tap also dismisses the dialog. If the result arrives
            // later, the dialog stays open until another tap, which then sends 1.
            SleeperDialog.this.getCustomDialogListener().onAction(SleeperDialog.this.isEnabled() ? 1 : 0, new Function1<Boolean, Unit>() {
               public Unit invoke(Boolean result) {
                  this.onResult(result);
                  return Unit.INSTANCE;
               }

               public final void onResult(boolean result) {
                  if (result) {
                     // On success the info block is removed from the layout with GONE and the
                     // title is shown. The button and id texts switch to the result strings, and
                     // the contents text is cleared.
                     binding.infoLayout.setVisibility(View.GONE);
                     binding.tvTitle.setVisibility(View.VISIBLE);
                     binding.btnText.setText(context.getString(R.string.sleeper_user_btn_result));
                     binding.tvId.setText(SleeperDialog.this.highlightText(name + " " + context.getString(R.string.sleeper_user_disable_contents), name.length()));
                     binding.tvContents.setText("");
                     binding.executePendingBindings();
                  }

                  // A false result also resets enabled, so the next tap sends 0 again.
                  SleeperDialog.this.setEnabled(result);
               }
            });
            if (SleeperDialog.this.isEnabled()) {
               dialog.dismiss();
            }

         }
      });
      binding.executePendingBindings();
      ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // The screen height in pixels, used below to size the content to full height.
      int heightPixels = metrics.heightPixels;
      Window window = dialog.getWindow();
      if (window != null) {
         // Window features must be requested before the dialog's content is set, so this step
         // comes before show().
         window.requestFeature(Window.FEATURE_NO_TITLE);
      }

      window = dialog.getWindow();
      if (window != null) {
         // A transparent window background lets the layout's own background show instead of the
         // theme's default frame.
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
      // Multiplying by 1.0 keeps the full screen height, so 2340 px becomes a content height of
      // 2340. The existing params object is edited in place and takes effect in the layout pass
      // after show.
      layoutParams.height = (int)(heightPixels * 1.0D);
      dialog.show();
   }

   /**
    * onAction receives -1 for back and 0 or 1 from the button, plus a Function1 the listener calls
    * with true to switch the dialog into its result state.
    */
   public interface SleeperDialogListener {
      void onAction(int type, Function1<? super Boolean, Unit> showResult);
   }
}
