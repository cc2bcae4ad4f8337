/*
 * Stand-in for the Facebook SDK's FacebookCallback (a sign-in service that cannot be had here).
 * Only the members the app calls.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    /**
     * The SDK's interface also declares onError; this stub has none.
     */
    void onCancel();
}
