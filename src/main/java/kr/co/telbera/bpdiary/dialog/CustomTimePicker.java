/*
 * Gives the TimePicker's hour, minute and AM/PM number spinners a custom selection divider. It
 * does this once, at construction, by reaching into framework internals through reflection.
 */
package kr.co.telbera.bpdiary.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;

import kr.co.telbera.bpdiary.R;

/**
 * TimePicker whose hour, minute and AM/PM spinners get the same divider drawable as
 * CustomDatePicker.
 */
public class CustomTimePicker extends TimePicker {

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDividers();
    }

    private void applyDividers() {
        try {
            // The spinner view ids live in the platform's internal R class, so each one is read by
            // name as a static int field.
            Class<?> idClass = Class.forName("com.android.internal.R$id");
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            for (String name : new String[]{"hour", "minute", "amPm"}) {
                NumberPicker picker = (NumberPicker) findViewById(idClass.getField(name).getInt(null));
                // A spinner not found in the current layout is left with its own divider.
                if (picker != null) {
                    selectionDivider.set(picker, getResources().getDrawable(R.drawable.img_pickers_line));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
