/*
 * Stand-in for the Facebook SDK's CallbackManager (a sign-in service that cannot be had here).
 * Only the members the app calls: the activity hands it its results, and the one that answers a
 * Facebook login goes on to the callback registered through LoginManager.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
