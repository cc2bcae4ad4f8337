/*
 * Turns a view click into an item click, passing along the position given when the listener was
 * made.
 */
package kr.co.telbera.bpdiary.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickListener callback;
    /**
     * Set once in the constructor; if items move afterwards, the click still reports this old
     * index.
     */
    final int position;

    public PositionClickListener(ItemClickListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
