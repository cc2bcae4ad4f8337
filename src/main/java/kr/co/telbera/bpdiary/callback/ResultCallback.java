/*
 * Outcome callback: a result code with data, or only a code on error.
 */
package kr.co.telbera.bpdiary.callback;

public interface ResultCallback {

    void onResult(String resultCode, String data);

    void onError(String resultCode);
}
