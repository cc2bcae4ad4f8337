package kr.co.telbera.bpdiary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker whose EditText child gets 24sp dark grey text.
 */
public class CustomNumberPicker extends NumberPicker{
    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 추가되는 "EditText" 의 textSize & textColor 조절
     * @param child
     */
    @Override
    public void addView(View child) {
        // Every addView overload styles the child. The EditText is therefore styled whichever
        // overload inflation uses while the superclass constructor runs.
        super.addView(child);
        updateView(child);
    }

    /**
     * 추가되는 "EditText" 의 textSize & textColor 조절
     * @param child
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    /**
     * "EditText" 조절 가능
     * @param child
     */
    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * EditText 이면 글자 크기와 색상을 바꿈
     *
     * @param view the view to update
     */
    private void updateView(View view) {
        // Only EditText children change; other children are left as they are. setTextSize with a
        // bare number uses sp.
        if(view instanceof EditText){
            ((EditText) view).setTextSize(24);
            ((EditText) view).setTextColor(Color.parseColor("#2e2e2e"));
        }
    }

}
