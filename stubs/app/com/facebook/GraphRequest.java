// Stand-in for the Facebook SDK's Graph "me" request: no Facebook here, so it answers the token's user id.
package com.facebook;

import org.json.JSONObject;

import java.util.Collections;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject me);
    }

    final AccessToken token;
    final GraphJSONObjectCallback callback;

    GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void executeAsync() {
        callback.onCompleted(new JSONObject(Collections.singletonMap("id", token.getUserId())));
    }
}
