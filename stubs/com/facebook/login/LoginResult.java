/*
 * Stand-in for the Facebook SDK's LoginResult (a sign-in service that cannot be had here). Only
 * the members the app calls.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
