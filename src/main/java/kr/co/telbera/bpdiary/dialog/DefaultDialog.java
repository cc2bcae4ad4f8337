/*
 * Two-button dialog whose title, message and button labels all come from the caller. onCreate
 * prepares the dimmed, centered window and inflates the layout. It then calls bindViews before
 * applyTexts, because applyTexts writes into the views bindViews looks up. The close button and
 * the back key take the same path, calling SimpleCallback.onStart and then dismissing. The OK
 * button calls onFinish and then dismisses.
 */
package kr.co.telbera.bpdiary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.callback.SimpleCallback;

/**
 * 제목, 내용과 닫기 / 확인 버튼으로 된 기본 다이얼로그
 */

public class DefaultDialog extends Dialog implements View.OnClickListener{

    private TextView titleView;
    private TextView contentView;
    private TextView closeView;
    private TextView okView;

    private String title;
    private String content;
    private String closeText;
    private String okText;

    /**
     * Called by every exit path without a null check, so it must be non-null: onStart for close or
     * back, onFinish for OK.
     */
    private SimpleCallback callback;

    public DefaultDialog(Context context, String title, String content, String closeText, String okText, SimpleCallback callback) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.closeText = closeText;
        this.okText = okText;
        this.callback = callback;

    }

    private void bindViews(){
        titleView = findViewById(R.id.common_default_dialog_txt_title);
        contentView = findViewById(R.id.common_default_dialog_txt_content);
        closeView = findViewById(R.id.common_default_dialog_txt_close);
        okView = findViewById(R.id.common_default_dialog_txt_ok);
    }

    private void applyTexts(){
        titleView.setText(title);
        contentView.setText(content);
        closeView.setText(closeText);
        okView.setText(okText);
    }

    /**
     * super is not called, so the default back handling (which would call cancel and any
     * OnCancelListener) is replaced by the onStart report.
     */
    @Override
    public void onBackPressed() {
        callback.onStart();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_default_dialog_txt_close:
                // Routed through onBackPressed so that the close button and the back key stay
                // identical.
                onBackPressed();
                break;
            case R.id.common_default_dialog_txt_ok:
                // The callback runs before dismiss, while the dialog is still on screen.
                callback.onFinish();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.gravity = Gravity.CENTER;
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;

        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.dialog_default);

        // This order is required, since applyTexts would hit null views if bindViews had not run.
        bindViews();
        applyTexts();

        closeView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

}
