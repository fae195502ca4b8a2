/*
 * Robolectric tests that drive UnityPlayerActivity against a local GameServer started once per
 * class, and read what the app sends the game from log entries under the Unity tag. Each test
 * builds a fresh activity. until pumps the main looper while polling, messages and await parse the
 * logged calls, and buy resets the log, queues a purchase in BillingClient and waits for a result
 * call. Waiting goes through until because HTTP work runs on background threads and its results
 * arrive later as main-thread tasks.
 */
package com.dravorio.sim.zoo.block;

import static com.dravorio.sim.zoo.block.UnityPlayerActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dravorio.sim.zoo.block.adbridge.UnityAdBridge;
import com.dravorio.sim.zoo.block.net.http.HttpManager;
import com.dravorio.sim.zoo.block.remote.TestConfigLoader;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        GameServer.start();
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    static void until(BooleanSupplier done) {
        // Up to 500 passes, each moving the looper clock 10 ms and sleeping 10 ms of real time, so
        // one call waits about 5 s at most before asserting; a condition already true returns at
        // once.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> messages(String method) {
        // Keeps messages containing ".method " and returns what follows the method name and its
        // space, e.g. one ending ".OnAdClosed level_end" gives "level_end".
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).filter(m -> m.contains("." + method + " "))
                .map(m -> m.substring(m.indexOf(method) + method.length() + 1)).collect(Collectors.toList());
    }

    static String await(String method) {
        until(() -> !messages(method).isEmpty());
        List<String> found = messages(method);
        // The last match is returned, so a result left from an earlier call in the same test can
        // satisfy await.
        return found.get(found.size() - 1);
    }

    static String buy(String sku, String token, String orderId, String result) {
        ShadowLog.clear();
        // With a null token nothing is queued, and BillingClient then ends the flow as cancelled
        // with response code 1.
        BillingClient.sNextPurchase = token == null ? null : new Purchase(sku, token, orderId);
        purchase(sku);
        return await(result);
    }

    @Test
    public void startShowsSplashAndLoadsConfigs() {
        // Four simulated seconds pass the 3000 ms splash animation, so the bar should read 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(100, activity.progressbar.getProgress());
        assertEquals("100%", activity.progressText.getText().toString());
        until(() -> activity.mConfigString != null);
        assertTrue(activity.mConfigString.contains("\"levels\":120"));
        assertTrue(await("OnTimestampSynced").matches("\\d{13}"));
    }

    @Test
    public void testConfigIsLoadedAndKept() {
        TestConfigLoader.sConfig = null;
        new TestConfigLoader().load(new TestConfigLoadListener());
        assertTrue(mLoadingTestConfig);
        until(() -> !mLoadingTestConfig);
        assertEquals("B", TestConfigLoader.sConfig.optString("group"));
    }

    @Test
    public void homeConfigReachesGame() {
        refreshHomeConfig();
        assertTrue(activity.mLoadingHomeConfig);
        assertEquals("{\"banner\":\"winter_event\"}", await("OnHomeConfigRefresh"));
        assertFalse(activity.mLoadingHomeConfig);
    }

    @Test
    public void giftCodes() {
        verifyGiftCode("ZOO2026");
        assertEquals("{\"result\":1,\"reward\":{\"coins\":500}}", await("OnGiftCodeVerificationCallback"));
        verifyGiftCode("WRONG");
        // A plain await could return the first code's reply still in the log, so this waits until
        // the latest reply is the invalid-code answer.
        until(() -> await("OnGiftCodeVerificationCallback").contains("invalid code"));

        // With no active network, the test expects the error callback and no request reaching the
        // server, matching the early return in HttpManager.get.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        verifyGiftCode("NONET");
        await("OnGiftCodeVerificationError");
        assertFalse(GameServer.sRequests.stream().anyMatch(r -> r.contains("NONET")));
    }

    @Test
    public void purchasesAreVerifiedAndPaid() {
        assertEquals("coins_small", buy("coins_small", "token-ok", "GPA.1", "PaymentSuccess"));
        assertEquals("vip_weekly", buy("vip_weekly", "sub-1", "GPA.3", "PaymentSuccess"));
        assertEquals("remove_ads", buy("remove_ads", "ads-2", "GPA.5", "PaymentSuccess"));
        assertTrue(activity.mIsRemoveAdsUnlocked);
    }

    @Test
    public void purchaseFailures() {
        assertEquals("", buy("coins_small", null, null, "PaymentFailure"));
        // Sends the same verify request once beforehand, so the purchase's own check is the second
        // for that token; that purchase is expected to fail.
        HttpManager.get("verify?type=1&productId=coins_small&token=replayed");
        buy("coins_small", "replayed", "GPA.2", "PaymentFailure");
        // Both failure calls are expected after the second buy's log reset, an empty one and then
        // one naming the SKU; await returns on the first, so this waits for the second.
        until(() -> messages("PaymentFailure").size() == 2);
        assertEquals(Arrays.asList("", "coins_small"), messages("PaymentFailure"));
    }

    @Test
    public void serverUnreachable() throws Exception {
        // With the server stopped, the gift code check should report an error, and the purchase
        // outcomes are expected to follow the order-id rule SubscriptionVerifyCallback uses on
        // timeout.
        GameServer.stop();
        try {
            verifyGiftCode("ZOO2026");
            await("OnGiftCodeVerificationError");
            assertEquals("coins_small", buy("coins_small", "late1", "other", "PaymentFailure"));
            assertEquals("coins_large", buy("coins_large", "late2", "GPA.12", "PaymentSuccess"));
        } finally {
            GameServer.start();
        }
    }

    @Test
    public void removeAdsWithoutServerCheckIsKept() {
        // A static flag, so it is restored in finally; the unlock is expected without any looper
        // idling.
        sVerifyEnabled = false;
        try {
            BillingClient.sNextPurchase = new Purchase("remove_ads", "ads-1", "GPA.4");
            purchase("remove_ads");
        } finally {
            sVerifyEnabled = true;
        }
        assertTrue(activity.mIsRemoveAdsUnlocked);
        // A second activity reads the persisted flag in onCreate, showing that the unlock was
        // stored and not only held in memory.
        assertTrue(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().mIsRemoveAdsUnlocked);
    }

    @Test
    public void productDetailsAreKept() {
        BillingClient.sProducts.add(new SkuDetails("coins_large"));
        refreshGips();
        assertTrue(activity.mSkuDetails.containsKey("coins_large"));
    }

    @Test
    public void adsReachGame() {
        // AdSdk.show calls the listener synchronously, but MyApplication posts each event to the
        // main looper, so the game calls appear only once await pumps it.
        UnityAdBridge.showAd("level_end", true);
        assertEquals("level_end", await("OnAdRewarded"));
        assertEquals("level_end", await("OnAdLoaded"));
        assertEquals("1", await("OnAdImpressionWithBid"));
        assertEquals("level_end", await("OnAdClosed"));
        UnityAdBridge.showAd("pause", false);
        assertEquals("pause", await("OnInterstitialAdClose"));
    }

    @Test
    public void facebookLogin() {
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("token", "fb-tok").putExtra("user_id", "42"));
        assertEquals("{\"id\":\"42\"}", await("OnFacebookUserInfo"));
        assertEquals("fb-tok", PreferenceManager.getDefaultSharedPreferences(activity).getString("fb_access_token", null));
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", await("OnFacebookLoginFailure"));
        activity.onActivityResult(1, Activity.RESULT_FIRST_USER, null);
        assertEquals("error", await("OnFacebookLoginFailure"));
    }

    @Test
    public void activityListenerFollowsResumeAndPause() {
        StringBuilder calls = new StringBuilder();
        activity.mActivityListener = new UnityPlayerActivity.ActivityListener() {
            @Override public void onEnter() { calls.append("enter "); }
            @Override public void onExit() { calls.append("exit "); }
        };
        controller.pause().resume();
        assertEquals("exit enter ", calls.toString());
    }
}
