/*
 * Sets up the process once: it stores the instance in sContext, configures HttpManager, registers
 * as the ad SDK's listener, starts the test config load and queues a QueryConfigRunnable on the
 * main thread. Each ad callback is wrapped in a runnable for its event and posted, inside
 * SafeRunnable, to the main-looper handler, so the handling runs on the main thread whichever
 * thread the SDK calls from.
 */
package com.dravorio.sim.zoo.block;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import adsdk.core.AdSdk;
import adsdk.core.ad.event.*;

import com.dravorio.sim.zoo.block.net.http.HttpManager;
import com.dravorio.sim.zoo.block.remote.TestConfigLoader;

public class MyApplication extends Application implements AdSdk.Listener {

    static MyApplication sContext;
    final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // Must come before the loader below, whose request reads the checker and client set here.
        HttpManager.init(this, new NetworkAvailabilityChecker(), new LoggingInterceptor());
        AdSdk.setListener(this);
        new TestConfigLoader().load(new TestConfigLoadListener());
        mHandler.post(new QueryConfigRunnable(this));
    }

    SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void post(Runnable task) {
        mHandler.post(new SafeRunnable(task));
    }

    @Override public void onAdLoaded(AdLoadedEvent event) { post(new AdLoadedRunnable(this, event)); }
    @Override public void onAdImpression(AdImpressionEvent event) { post(new ImpressionRunnable(this, event)); }
    @Override public void onAdRewarded(AdRewardedEvent event) { post(new AdRewardRunnable(this, event)); }
    @Override public void onAdClosed(AdClosedEvent event) { post(new AdClosedRunnable(this, event)); }
    @Override public void onInterstitialClose(InterstitialCloseEvent event) { post(new InterstitialCloseRunnable(this, event)); }
}
