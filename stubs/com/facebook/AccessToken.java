/*
 * Stand-in for the Facebook SDK's AccessToken (a sign-in service that cannot be had here): only
 * the signed-in user's id, which the app reads.
 */
package com.facebook;

public final class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
