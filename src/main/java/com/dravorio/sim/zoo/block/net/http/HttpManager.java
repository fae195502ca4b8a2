/*
 * A shared GET helper against one base URL taken from the server_url resource. init must run
 * before any request, as it sets the URL, the network checker and an OkHttp client carrying the
 * given interceptor. get returns the body text only for a successful response, and null when the
 * checker reports no network, on a non-2xx status or on an I/O error. getJson builds on get and
 * also gives null for a body that isn't a JSON object.
 */
package com.dravorio.sim.zoo.block.net.http;

import android.content.Context;

import com.dravorio.sim.zoo.block.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    public interface NetworkChecker {
        boolean isNetworkAvailable();
    }

    static OkHttpClient sClient;
    static NetworkChecker sChecker;
    static String sBaseUrl;

    public static void init(Context context, NetworkChecker checker, Interceptor interceptor) {
        sBaseUrl = context.getString(R.string.server_url);
        sChecker = checker;
        sClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    public static String get(String path) {
        if (!sChecker.isNetworkAvailable()) {
            return null;
        }
        // Blocks the calling thread until the reply arrives; the path is appended to the base URL
        // as given, and try-with-resources closes the response on every exit.
        try (Response response = sClient.newCall(new Request.Builder().url(sBaseUrl + path).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static JSONObject getJson(String path) {
        String body = get(path);
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
