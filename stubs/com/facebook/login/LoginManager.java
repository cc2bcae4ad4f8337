/*
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service that cannot be had here). Only
 * the members the app calls. The login screen it opens exists nowhere here, so nobody is signed
 * in unless a test answers that screen itself: RESULT_OK with the account's id as the "userId"
 * extra gives onSuccess, any other answer onCancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerLoginCallback(new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra("userId");
                if (resultCode == Activity.RESULT_OK && userId != null) {
                    callback.onSuccess(new LoginResult(new AccessToken(userId)));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions argument is ignored; the SDK sends the requested permissions with the
        // login request.
        activity.startActivityForResult(new Intent("com.facebook.LOGIN"), CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }
}
