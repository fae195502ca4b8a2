/*
 * Static Facebook login helpers: requestUserInfo fires an async Graph "me" request that answers to
 * the given callback, saveAccessToken keeps the token text under fb_access_token, and
 * handleLoginFailure sends "cancel" or "error" to OnFacebookLoginFailure on
 * ApplicationStart(Clone).
 */
package com.dravorio.sim.zoo.block.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.unity3d.player.UnityPlayer;

public class FacebookHelper {

    public static void requestUserInfo(Context context, AccessToken token, LoginButton button, GraphRequest.GraphJSONObjectCallback callback) {
        GraphRequest.newMeRequest(token, callback).executeAsync();
    }

    public static void saveAccessToken(Context context, AccessToken token) {
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate read already sees the token.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("fb_access_token", token.getToken()).apply();
    }

    public static void handleLoginFailure(Context context, LoginButton button, boolean cancelled) {
        UnityPlayer.UnitySendMessage("ApplicationStart(Clone)", "OnFacebookLoginFailure", cancelled ? "cancel" : "error");
    }
}
