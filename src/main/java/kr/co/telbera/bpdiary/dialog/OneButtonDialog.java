/*
 * Shows a centered dialog with a title, a message and one close button, and dims the screen behind
 * it. The three texts and an ActionCallback are fixed in the constructor. onCreate inflates the
 * layout, finds the TextViews, fills them and wires the close view. Tapping close calls the
 * callback's onDone before dismissing, so the callback runs while the dialog is still on screen.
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
import kr.co.telbera.bpdiary.callback.ActionCallback;

public class OneButtonDialog extends Dialog implements View.OnClickListener
{
    private TextView _titleview;
    private String _title;
    private TextView _contentview;
    private String _content;
    private TextView _closeview;
    private String _close;

    /**
     * onClick calls this without a null check, so the constructor must be given a non-null
     * listener.
     */
    private ActionCallback _listener;

    public OneButtonDialog(Context context, String title, String contents, String closeBtnTxt, ActionCallback listener)
    {
        super(context, R.style.MyDialog);

        _title = title;
        _content = contents;
        _close = closeBtnTxt;
        _listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Centers the dialog and shades what lies behind it at half strength; dimAmount runs from
        // 0 for no dimming to 1 for fully dark.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);

        setContentView(R.layout.dialog_default_one_button);

        // findViews has to come after setContentView, because findViewById finds nothing before
        // the layout is set. bindTexts then relies on the views it found.
        findViews();
        bindTexts();
        _closeview.setOnClickListener(this);
    }

    private void bindTexts()
    {
        _titleview.setText(_title);
        _contentview.setText(_content);
        _closeview.setText(_close);
    }

    private void findViews()
    {
        _titleview = (TextView)findViewById(R.id.common_default_dialog_txt_title);
        _contentview = (TextView)findViewById(R.id.common_default_dialog_txt_content);
        _closeview = (TextView)findViewById(R.id.common_default_dialog_txt_close);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.common_default_dialog_txt_close:
            {
                _listener.onDone();
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


}
