/*
 * Shows a centered, dimmed dialog with a title, a message and two buttons that both report through
 * one SimpleCallback. The ok button calls onFinish and the cancel button calls onStart, and each
 * then cancels the dialog. Back presses are swallowed, so the buttons are the only way to close
 * it. The one-argument constructor leaves the texts and listener unset, so the four-argument
 * constructor is the one that supplies what onCreate and the click handlers use.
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

public class PermissionDialog extends Dialog
{
    private TextView _messageview;
    private String _message;
    private TextView _titleview;
    private String _title;
    private TextView _okview;
    private TextView _cancelview;

    /**
     * Both click handlers call this without a guard, so it must be non-null before either button
     * is tapped.
     */
    private SimpleCallback permissionListener;

    public PermissionDialog(Context context)
    {
        super(context, R.style.PermissonDialog);
    }

    public PermissionDialog(Context context, String title, String message, SimpleCallback permissionListener)
    {
        this(context);
        this._title = title;
        this._message = message;
        this.permissionListener = permissionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);

        setContentView(R.layout.dialog_permission);

        // The views can be found only after setContentView has inflated the layout.
        this.findViews();

        this._titleview.setText(_title);
        this._messageview.setText(_message);

        _okview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                permissionListener.onFinish();
                // cancel() rather than dismiss(): Dialog.cancel also fires any OnCancelListener
                // set on the dialog, then dismisses it.
                cancel();
            }
        });

        _cancelview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The cancel view reports onStart while the ok view reports onFinish, so callers
                // tell the two choices apart only by which method fires.
                permissionListener.onStart();
                cancel();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back press is ignored; the dialog closes only through its buttons.
    }

    private void findViews()
    {
        this._messageview = this.findViewById(R.id.tv_msg);
        this._titleview = this.findViewById(R.id.tv_title);
        this._okview = this.findViewById(R.id.tv_pop_up_ok);
        this._cancelview = this.findViewById(R.id.tv_pop_up_cancel);
    }

}
