/*
 * Builds a row of dot images, one per item, in which the selected dot shows its own drawable and
 * grows to 1.5 times its size. createIndicators allocates the array and adds the views, so it must
 * run before updateSelection, which reads that array. Each image carries a boolean tag under its
 * own id that records whether it is currently enlarged. updateSelection reads that tag so that
 * only a dot enlarged earlier is shrunk back, and the two animate methods write it.
 */
package kr.co.telbera.bpdiary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CustomCircleIndicator extends LinearLayout {

    private Context context;
    private ImageView[] indicators;

    private int itemMargin = 10;
    private int animDuration = 250;

    private int unselectedRes;
    private int selectedRes;

    public CustomCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Appends views without removing earlier ones, so a second call adds another set of dots to
     * the layout while the array holds only the newest set.
     */
    public void createIndicators (int itemCount, int unselectRes, int selectedRes) {

        this.unselectedRes = unselectRes;
        this.selectedRes = selectedRes;

        indicators = new ImageView[itemCount];

        for (int i = 0; i < itemCount; i++) {
            indicators[i] = new ImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = itemMargin;
            params.bottomMargin = itemMargin;
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
            params.gravity = Gravity.CENTER;

            indicators[i].setLayoutParams(params);
            indicators[i].setImageResource(unselectRes);
            // Starts false, meaning not enlarged, so updateSelection leaves these dots alone until
            // one has been selected.
            indicators[i].setTag(indicators[i].getId(), false);

            addView(indicators[i]);
        }

        // Selects the first dot, and with itemCount 0 the loop in updateSelection does nothing.
        updateSelection(0);
    }

    /**
     * A position outside 0 to length-1 selects nothing but still shrinks any enlarged dot. For
     * example, moving from 0 to 2 grows dot 2 from 1.0 to 1.5 and shrinks dot 0 from 1.5 to 1.0,
     * while dot 1, tagged false, is untouched.
     */
    public void updateSelection(int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setImageResource(selectedRes);
                animateSelected(indicators[i], 1.0f, 1.5f);
            } else if ((boolean)indicators[i].getTag(indicators[i].getId())) {
                indicators[i].setImageResource(unselectedRes);
                animateUnselected(indicators[i], 1.5f, 1.0f);
            }
        }
    }

    public void animateSelected (View view, float scaleFrom, float scaleTo) {
        // Pivots at 0.5 of the view's own width and height, so the dot scales around its centre.
        Animation selectAnim = new ScaleAnimation(scaleFrom, scaleTo, scaleFrom, scaleTo, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Keeps the end scale after the animation finishes, otherwise the dot would return to its
        // layout size.
        selectAnim.setFillAfter(true);
        selectAnim.setDuration(animDuration);
        view.startAnimation(selectAnim);
        view.setTag(view.getId(), true);
    }

    public void animateUnselected (View view, float scaleFrom, float scaleTo) {
        Animation unselectAnim = new ScaleAnimation(scaleFrom, scaleTo, scaleFrom, scaleTo, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        unselectAnim.setFillAfter(true);
        unselectAnim.setDuration(animDuration);
        view.startAnimation(unselectAnim);
        view.setTag(view.getId(), false);
    }

    /**
     * Only animations started after this call use the new duration.
     */
    public void setAnimDuration (int animDuration) {this.animDuration = animDuration;}
    /**
     * Read only in createIndicators, so it must be set before that call.
     */
    public void setItemMargin (int itemMargin) {this.itemMargin = itemMargin;}
}
