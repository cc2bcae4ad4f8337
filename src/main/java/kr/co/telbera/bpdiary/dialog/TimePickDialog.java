/*
 * Time-picking dialog that hands the chosen hour and minute directly to the Activity that opened
 * it. onCreate sets up the centered, dimmed window, inflates the layout and presets the
 * CustomTimePicker, unless both given values are zero. On confirm, setTime is called on the
 * context if it is one of four input Activity types; cancel closes without reporting anything.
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
import kr.co.telbera.bpdiary.activity.body.InputBodyActivity;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;

public class TimePickDialog extends Dialog {
    Context context;
    /**
     * Preset values for the picker, passed to setCurrentHour and setCurrentMinute; the hour is on
     * the 0 to 23 scale those methods use.
     */
    private int hour, minute;
    private CustomTimePicker timePicker;


    public TimePickDialog(Context context, int hour, int minute){
        super(context, R.style.MyDialog);
        this.context = context;
        this.hour = hour;
        this.minute = minute;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.gravity = Gravity.CENTER;
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;

        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.custom_time_dialog);

        final TextView cancel = (TextView)findViewById(R.id.tv_cancel);
        final TextView check = (TextView)findViewById(R.id.tv_check);

        timePicker = (CustomTimePicker)findViewById(R.id.timePicker);

        // The pair 0, 0 counts as "no value", so the picker keeps its own starting time. For
        // example, (ctx, 14, 5) presets 14:05, but (ctx, 0, 0) cannot preset midnight.
        if(hour == 0 && minute == 0){
        }else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel runs any OnCancelListener and dismisses. No time is sent.
                cancel();
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first matching type receives the time. A context of any other type
                // leaves the dialog open.
                if(context instanceof InputBPActivity){
                    ((InputBPActivity)context).setTime(timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                    dismiss();
                } else if(context instanceof InputWeightActivity){
                    ((InputWeightActivity)context).setTime(timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                    dismiss();
                }else if (context instanceof InputGlucoseActivity){
                    ((InputGlucoseActivity)context).setTime(timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                    dismiss();
                }else if (context instanceof InputBodyActivity){
                    ((InputBodyActivity)context).setTime(timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                    dismiss();
                }
            }
        });

    }

}
