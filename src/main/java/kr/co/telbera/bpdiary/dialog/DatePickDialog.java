/*
 * Date-picking dialog that hands its result directly to the Activity that opened it. The
 * constructor stores a starting year, zero-based month and day. onCreate sets up the dimmed,
 * centered window, inflates the layout and starts the CustomDatePicker on those values or on
 * today. It also caps the date on the profile birth screens. On confirm, the chosen date goes with
 * a one-based month to setDate or setBirthDate on whichever listed Activity type the context is;
 * cancel closes without passing anything.
 */
package kr.co.telbera.bpdiary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.body.InputBodyActivity;
import kr.co.telbera.bpdiary.activity.bp.InputBPActivity;
import kr.co.telbera.bpdiary.activity.common.SurveyInputActivity;
import kr.co.telbera.bpdiary.activity.glucose.InputGlucoseActivity;
import kr.co.telbera.bpdiary.activity.intro.ProfileEnterActivity;
import kr.co.telbera.bpdiary.activity.setting.ProfileBirthActivity;
import kr.co.telbera.bpdiary.activity.weight.InputWeightActivity;

public class DatePickDialog extends Dialog {
    /**
     * Used both for the instanceof checks and to call back into the Activity. Confirm only does
     * something when it is one of the listed Activity classes.
     */
    Context context;
    /**
     * month is zero-based, as in Calendar and DatePicker. The triple year 0, month -1, day 0 means
     * no date was given.
     */
    private int year, month, day;
    private CustomDatePicker datePicker;

    public DatePickDialog(Context context, int year, int month, int day){
        super(context, R.style.MyDialog);
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.gravity = Gravity.CENTER;
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;

        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.custom_date_dialog);

        final TextView cancel = (TextView)findViewById(R.id.tv_cancel);
        final TextView check = (TextView)findViewById(R.id.tv_check);

        datePicker = (CustomDatePicker)findViewById(R.id.datePicker);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Example: (ctx, 0, -1, 0) opens on today, while (ctx, 1980, 4, 12) opens on 12 May 1980,
        // because month 4 is May when counting from zero. The null listener means picker changes
        // are read only on confirm.
        if(year == 0 && month == -1 && day == 0){
            datePicker.init(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
                    calendar.get(calendar.DATE), null);
        }else{
            datePicker.init(year, month, day, null);
        }




        // 프로필 생년월일은 14년 전 오늘까지만 선택 가능
        if (context instanceof ProfileEnterActivity || context instanceof ProfileBirthActivity) {
            // Computed each time the dialog opens. Opened on 10 March of year Y, the latest
            // selectable day is 10 March of Y-14.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR,-14);
            datePicker.setMaxDate(cal.getTimeInMillis());
        }



        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel runs any OnCancelListener and then dismisses. No date is sent.
                cancel();
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first matching type receives the date. A context that matches none of
                // these types leaves the dialog open.
                if(context instanceof ProfileBirthActivity){
                    ((ProfileBirthActivity)context).setDate(datePicker.getYear(),
                            datePicker.getMonth()+1,
                            datePicker.getDayOfMonth());
                    dismiss();
                }else if(context instanceof ProfileEnterActivity){
                    ((ProfileEnterActivity)context).setDate(datePicker.getYear(),
                            datePicker.getMonth()+1,
                            datePicker.getDayOfMonth());
                    dismiss();
                }else if(context instanceof InputBPActivity){
                    ((InputBPActivity)context).setDate(datePicker.getYear(),
                            datePicker.getMonth()+1,
                            datePicker.getDayOfMonth());
                    dismiss();
                }else if (context instanceof InputGlucoseActivity){
                    ((InputGlucoseActivity)context).setDate(datePicker.getYear(),
                            datePicker.getMonth()+1,
                            datePicker.getDayOfMonth());
                    dismiss();
                }else if (context instanceof InputWeightActivity){
                    ((InputWeightActivity)context).setDate(datePicker.getYear(),
                            datePicker.getMonth()+1,
                            datePicker.getDayOfMonth());
                    dismiss();
                }else if (context instanceof SurveyInputActivity){
                    ((SurveyInputActivity)context).setBirthDate(datePicker.getYear(), datePicker.getMonth()+1, datePicker.getDayOfMonth());
                    dismiss();
                }else if (context instanceof InputBodyActivity){
                    ((InputBodyActivity)context).setDate(datePicker.getYear(), datePicker.getMonth()+1, datePicker.getDayOfMonth());
                    dismiss();
                }
            }
        });
    }
}
