/*
 * Keeps one boolean and draws from it. A click goes through setChecked, which ignores a repeat of
 * the current state, stores it through setDefaultChecked, and then calls the switch listener
 * before the checked listener. The four drawable ids can be swapped at any time and apply from the
 * next draw. The size is measured in dp, so it scales with screen density.
 */
package kr.co.telbera.bpdiary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import kr.co.telbera.bpdiary.R;

/**
 * An on/off switch drawn from a track drawable and a knob drawable, one of each per state. A tap
 * toggles it and tells both listeners; setDefaultChecked sets the state without telling them.
 */
public class CustomSwitch extends View {

    public interface OnSwitchChangeListener {
        void onSwitchChanged(CustomSwitch view, boolean isChecked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomSwitch view, boolean isChecked);
    }

    private boolean checked = false;
    /**
     * Both states use the same knob drawable by default, so only its position shows the state.
     */
    private int toggleCheckedRes = R.drawable.switch_knob;
    private int toggleNotCheckedRes = R.drawable.switch_knob;
    private int bkgCheckedRes = R.drawable.switch_track_on;
    private int bkgNotCheckedRes = R.drawable.switch_track_off;
    private OnSwitchChangeListener switchChangeListener;
    private OnCheckedChangeListener checkedChangeListener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes through setChecked, so a tap notifies the listeners just as a
                // call from code would.
                setChecked(!checked);
            }
        });
    }

    /**
     * Skips the equality check and both listeners, so state loaded from data does not fire change
     * handlers; it always redraws.
     */
    public void setDefaultChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again returns here, so listeners fire only on a real change.
        if (this.checked == checked) {
            return;
        }
        // The state is stored before the listeners run, so isChecked inside a callback already
        // returns the new value.
        setDefaultChecked(checked);
        if (switchChangeListener != null) {
            switchChangeListener.onSwitchChanged(this, checked);
        }
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.switchChangeListener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setSwitchToggleCheckedDrawableRes(int res) {
        toggleCheckedRes = res;
        invalidate();
    }

    public void setSwitchToggleNotCheckedDrawableRes(int res) {
        toggleNotCheckedRes = res;
        invalidate();
    }

    public void setSwitchBkgCheckedDrawableRes(int res) {
        bkgCheckedRes = res;
        invalidate();
    }

    public void setSwitchBkgNotCheckedDrawableRes(int res) {
        bkgNotCheckedRes = res;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51 by 31 dp, which is 153 by 93 pixels at density 3; resolveSize lets an exact
        // or tighter parent spec override this.
        setMeasuredDimension(resolveSize(Math.round(51 * density), widthMeasureSpec),
                resolveSize(Math.round(31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A fresh Drawable is loaded on every draw, so a changed resource id shows up immediately.
        Drawable track = getContext().getDrawable(checked ? bkgCheckedRes : bkgNotCheckedRes);
        track.setBounds(0, 0, width, height);
        track.draw(canvas);
        // The knob is a square as tall as the view, at the right end when checked.
        Drawable knob = getContext().getDrawable(checked ? toggleCheckedRes : toggleNotCheckedRes);
        // Example: at 153 by 93 pixels the checked knob spans 60 to 153; a view narrower than it
        // is tall would give a negative left.
        int left = checked ? width - height : 0;
        knob.setBounds(left, 0, left + height, height);
        knob.draw(canvas);
    }
}
