/*
 * Two-way outcome callback: a URL string on success, a message on failure.
 */
package kr.co.telbera.bpdiary.callback;

public interface MessageCallback {
    void onSuccess(String url);

    void onFailure(String message);
}
