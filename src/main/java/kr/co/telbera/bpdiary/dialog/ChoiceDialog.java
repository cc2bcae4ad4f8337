/*
 * Two-option picker that shows a title and two labelled rows, checks the row matching the starting
 * index, and reports the tapped index (0 or 1) through IndexCallback before closing. onCreate
 * binds the views, applies the texts and the initial check state, then registers the dialog itself
 * as click listener for both rows and both check boxes. onClick maps each row and its check box to
 * one index. A touch the dialog receives that no view consumes closes it without any callback.
 */
package kr.co.telbera.bpdiary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.callback.IndexCallback;

public class ChoiceDialog extends Dialog implements View.OnClickListener {


    private LinearLayout firstItemLayout;
    private LinearLayout secondItemLayout;
    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView titleTextView;



    private String firstText;
    private String secondText;
    private String title;
    /**
     * Starting index: 0 checks the first row, and any other value checks the second.
     */
    private int selected;

    private IndexCallback listener;

    public ChoiceDialog(Context context, int selected, String title, String firstText, String secondText, IndexCallback listener) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.listener = listener;
        this.selected = selected;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(View v) {
        // A row layout and its check box share one case, so tapping either has the same effect.
        // Ids outside these four do nothing.
        switch(v.getId()){
            case R.id.ll_first_item:
            case R.id.cb_first_item:
                // Both boxes are updated together so only one is ever checked, even though the
                // dialog closes right after.
                firstCheckBox.setChecked(true);
                secondCheckBox.setChecked(false);
                selected = 0;
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                listener.onSelected(0);
                dismiss();
                break;
            case R.id.ll_second_item:
            case R.id.cb_second_item:
                firstCheckBox.setChecked(false);
                secondCheckBox.setChecked(true);
                selected = 1;
                listener.onSelected(1);
                dismiss();
                break;
        }

    }

    /**
     * 항목에서 처리되지 않은 터치가 들어오면 다이얼로그를 닫음
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        // Returning true marks the touch as consumed. The listener is not told that the dialog
        // closed.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the other dialogs, no gravity is set here; only dimming at half strength is
        // applied.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.dialog_choice);


        firstItemLayout = (LinearLayout)findViewById(R.id.ll_first_item);
        secondItemLayout = (LinearLayout)findViewById(R.id.ll_second_item);
        firstCheckBox = (CheckBox)findViewById(R.id.cb_first_item);
        secondCheckBox = (CheckBox)findViewById(R.id.cb_second_item);

        firstTextView = (TextView) findViewById(R.id.tv_first_item);
        secondTextView =(TextView) findViewById(R.id.tv_second_item);
        titleTextView =(TextView) findViewById(R.id.tv_dialog_title);




        firstTextView.setText(firstText);
        secondTextView.setText(secondText);
        titleTextView.setText(title);
        // For example, selected 1 (or -1) leaves the first box unchecked and checks the second.
        if(selected == 0){
            firstCheckBox.setChecked(true);
        }else{
            secondCheckBox.setChecked(true);
        }


        // All four views route to onClick above, which tells them apart by id.
        firstCheckBox.setOnClickListener(this);
        secondCheckBox.setOnClickListener(this);
        firstItemLayout.setOnClickListener(this);
        secondItemLayout.setOnClickListener(this);


    }
}
