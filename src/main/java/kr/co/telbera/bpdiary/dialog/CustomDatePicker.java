package kr.co.telbera.bpdiary.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import kr.co.telbera.bpdiary.R;

/**
 * DatePicker whose month, day and year spinners get a custom divider drawable.
 */
public class CustomDatePicker extends DatePicker {
    /**
     * 구분선 이미지를 바꾼 Custom Date Picker
     */
    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDividers(context, attrs);
    }

    /**
     * java reflection 을 이용하여
     * Date Picker 내부 숨겨진 객체 중 일부를 private 모드에서 접근
     * @param context
     * @param attrs
     */
    private void applyDividers(Context context, AttributeSet attrs) {
        try {

            // DatePicker 내부의 NumberPicker 객체 가져오기
            Class<?> idClass = Class.forName("com.android.internal.R$id");
            Field monthField = idClass.getField("month");
            NumberPicker monthPicker = (NumberPicker)findViewById(monthField.getInt(null));

            Field dayField= idClass.getField("day");
            NumberPicker dayPicker = (NumberPicker)findViewById(dayField.getInt(null));

            Field yearField = idClass.getField("year");

            NumberPicker yearPicker = (NumberPicker)findViewById(yearField.getInt(null));

            // NumberPicker 구분 선을 담당하는 필드 객체 가져오기
            Class<?> numberPickerClass = Class.forName("android.widget.NumberPicker");
            // The divider field is private, so getDeclaredField plus setAccessible is needed.
            Field selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            selectionDivider.set(monthPicker, getResources().getDrawable(R.drawable.img_pickers_line));
            selectionDivider.set(dayPicker, getResources().getDrawable(R.drawable.img_pickers_line));
            selectionDivider.set(yearPicker, getResources().getDrawable(R.drawable.img_pickers_line));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
