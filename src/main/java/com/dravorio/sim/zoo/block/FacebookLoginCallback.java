/*
 * Receives the Facebook login outcome for the activity. On success with a login button it requests
 * the user's info and saves the access token through FacebookHelper; every other path reports a
 * login failure.
 */
package com.dravorio.sim.zoo.block;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.dravorio.sim.zoo.block.util.FacebookHelper;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final UnityPlayerActivity activity;

    FacebookLoginCallback(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Without a login button a successful login is handled as a failure, with the cancel flag
        // false.
        if(activity.loginButton != null) {
            FacebookHelper.requestUserInfo(activity, loginResult.getAccessToken(), activity.loginButton, activity.gotFbInfoCallback);
            FacebookHelper.saveAccessToken(activity, loginResult.getAccessToken());
        }else{
            FacebookHelper.handleLoginFailure(activity, activity.loginButton, false);
        }
    }

    @Override
    public void onCancel() {
        // Cancel passes true as the last argument; errors and the missing-button case pass false.
        FacebookHelper.handleLoginFailure(activity, activity.loginButton, true);
    }

    @Override
    public void onError(FacebookException exception) {
        exception.printStackTrace();
        FacebookHelper.handleLoginFailure(activity, activity.loginButton, false);
    }
}
