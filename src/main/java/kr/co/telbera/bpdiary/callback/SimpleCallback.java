/*
 * Callback pair marking when some work starts and when it finishes.
 */
package kr.co.telbera.bpdiary.callback;

public interface SimpleCallback {
    void onStart();

    void onFinish();
}
