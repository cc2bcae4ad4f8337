/*
 * Shows a one-off information popup with a title and a message, using a data-bound layout inside
 * an AlertDialog. Each call to show builds a new dialog, passes the two strings to the binding,
 * removes the title bar and window background, and wires the layout's button to close it.
 */
package kr.co.telbera.bpdiary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.binding.DialogBodyInfoBinding;

public final class InfoDialog {

    /**
     * 제목과 설명을 보여주는 다이얼로그 출력
     */
    public final void show(Context context, String title, String message) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.my_dialog);
        // Being cancelable, the dialog also closes on the back key.
        builder.setCancelable(true);

        final DialogBodyInfoBinding binding =
                DialogBodyInfoBinding.bind(View.inflate(context, R.layout.dialog_body_info, null));

        binding.setVariable(51, title); // 제목
        binding.setVariable(41, message);   // 설명

        builder.setView(binding.getRoot());
        final AlertDialog dialog =
                builder.create();

        // 타이틀 제거 후 다이얼로그 배경 투명화
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must be called before the dialog's content is created, which is why
            // it happens here, before show().
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        window = dialog.getWindow();
        if (window != null) {
            // The window background is fully transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 확인 버튼
        binding.dialogButton.setOnClickListener(v -> {
            // The button only closes the dialog; nothing is reported back to the caller.
            dismissDialog(dialog, v);
        });

        dialog.show();
    }

    private static final void dismissDialog(AlertDialog dialog, View it) {
        dialog.dismiss();
    }
}
