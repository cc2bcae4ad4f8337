/*
 * Stand-in for the Facebook SDK's CallbackManagerImpl (a sign-in service that cannot be had here):
 * passes the result that comes back under the login request code to the login callback.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {
    /** The request code the Facebook login screen is opened and answered under. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private Callback loginCallback;

    public void registerLoginCallback(Callback callback) {
        loginCallback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is answered here; the SDK's manager looks up a callback
        // registered for any request code.
        return requestCode == LOGIN_REQUEST_CODE && loginCallback != null
                && loginCallback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
