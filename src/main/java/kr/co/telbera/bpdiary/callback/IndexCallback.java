/*
 * Callback that reports which index was chosen, as a plain int.
 */
package kr.co.telbera.bpdiary.callback;

public interface IndexCallback {
    void onSelected(int selected);
}
