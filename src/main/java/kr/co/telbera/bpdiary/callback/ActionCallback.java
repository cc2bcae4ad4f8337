/*
 * Single no-argument callback a caller invokes once its work is done.
 */
package kr.co.telbera.bpdiary.callback;

public interface ActionCallback {
    void onDone();
}
