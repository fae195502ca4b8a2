/*
 * Hosts the Unity player and links it to native services. onCreate lays a splash over the player
 * and animates its progress for 3 s, wires Facebook login, restores the ad-removal flag, builds
 * the BillingManager around mPurchaseHandler and starts a timestamp sync. The static entry points
 * reach the live instance through sPlayerActivity, so they assume onCreate has run. A purchase
 * check pairs a server VerifyTask with a delayed message to mVerifyHandler.
 */
package com.dravorio.sim.zoo.block;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.dravorio.sim.zoo.block.iap.ProductCatalog;
import com.dravorio.sim.zoo.block.iap.billing.BillingManager;
import com.dravorio.sim.zoo.block.iap.billing.BillingProvider;
import com.dravorio.sim.zoo.block.remote.TimestampSyncer;
import com.dravorio.sim.zoo.block.util.PrefsUtils;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnityPlayerActivity extends Activity implements BillingProvider {

    /**
     * Set in onCreate; queryConfig, refreshHomeConfig, purchase and refreshGips dereference it, so
     * calling them before any activity exists throws NullPointerException.
     */
    static UnityPlayerActivity sPlayerActivity;
    static boolean sVerifyEnabled = true;
    static boolean mLoadingTestConfig;

    boolean mLoadingConfig;
    String mConfigString;
    boolean mLoadingHomeConfig;
    boolean mIsRemoveAdsUnlocked;
    ProgressBar progressbar;
    TextView progressText;
    LoginButton loginButton;
    final GraphRequest.GraphJSONObjectCallback gotFbInfoCallback =
            me -> UnityPlayer.UnitySendMessage("ApplicationStart(Clone)", "OnFacebookUserInfo", me.toString());
    PurchaseHandler.PurchaseVerifyListener mVerifyListener;
    final Handler mVerifyHandler = new Handler(Looper.getMainLooper(), new VerifyMessageHandler(this));
    /**
     * Read on every resume and pause, so a replacement assigned later takes effect at the next
     * lifecycle call.
     */
    ActivityListener mActivityListener = new NoOpActivityListener(this);
    final CallbackManager mCallbackManager = new CallbackManager();
    final PurchaseHandler mPurchaseHandler = new PurchaseHandler(this);
    /**
     * Keyed by SKU through addSkuDetails; purchase looks details up here, so a SKU never queried
     * passes null to the flow.
     */
    final Map<String, SkuDetails> mSkuDetails = new HashMap<>();
    BillingManager mBillingManager;

    interface ActivityListener {
        void onEnter();
        void onExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sPlayerActivity = this;
        setContentView(new UnityPlayer(this));
        // -1 is MATCH_PARENT for both sides, so the splash covers the whole Unity view set just
        // above.
        addContentView(getLayoutInflater().inflate(R.layout.splash, null), new ViewGroup.LayoutParams(-1, -1));
        progressbar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.progressText);
        loginButton = findViewById(R.id.loginButton);
        // Counts from 0 to 100 over 3000 ms; the test expects the bar at 100 and the text "100%"
        // once it ends.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(3000);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
        loginButton.registerCallback(mCallbackManager, new FacebookLoginCallback(this));
        mIsRemoveAdsUnlocked = MyApplication.sContext.getDefaultPreferences().getBoolean("removed_ad", false);
        mBillingManager = new BillingManager(mPurchaseHandler);
        new TimestampSyncer().sync(new TimestampSyncListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityListener.onEnter();
    }

    @Override
    protected void onPause() {
        // onExit before super.onPause mirrors onEnter after super.onResume, so a pause followed by
        // a resume gives exit, then enter.
        mActivityListener.onExit();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    static void queryConfig(boolean force) {
        UnityPlayerActivity activity = sPlayerActivity;
        // && binds tighter than ||: this returns while a fetch is running, or when a config is
        // held and force is false; with force true and no fetch running, it fetches again.
        if (activity.mLoadingConfig || !force && activity.mConfigString != null) {
            return;
        }
        activity.mLoadingConfig = true;
        new ConfigFetchTask(activity).execute();
    }

    public static void refreshHomeConfig() {
        sPlayerActivity.mLoadingHomeConfig = true;
        new HomeConfigTask(sPlayerActivity).execute();
    }

    public static void verifyGiftCode(String code) {
        new GiftCodeVerifyTask(sPlayerActivity, code).execute();
    }

    public static void purchase(String productId) {
        UnityPlayerActivity activity = sPlayerActivity;
        activity.mPurchaseHandler.enableAutoConsume();
        activity.mBillingManager.purchase(activity, activity.mSkuDetails.get(productId));
    }

    public static void refreshGips() {
        sPlayerActivity.runOnUiThread(new GipsRefreshRunnable());
    }

    void getGips() {
        mBillingManager.querySkuDetails(ProductCatalog.ALL, new SkuDetailsListener(this));
    }

    void addSkuDetails(List<SkuDetails> list) {
        for (SkuDetails details : list) {
            mSkuDetails.put(details.getSku(), details);
        }
    }

    void verifyIap(int type, String productId, String token, PurchaseHandler.PurchaseVerifyListener listener) {
        mVerifyListener = listener;
        // Arms a fallback message (what 1, token as obj) due in 10000 ms before the server check
        // starts; each call overwrites mVerifyListener, so with two checks in flight only the
        // later listener is kept.
        mVerifyHandler.sendMessageDelayed(mVerifyHandler.obtainMessage(1, token), 10000);
        new VerifyTask(this, type, productId, token, listener).execute();
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public void onPurchaseSuccess(String productId) {
        // Only remove-ads SKUs unlock; the flag is set in memory and also persisted, so the next
        // onCreate restores it.
        if (ProductCatalog.getRemoveAdsSkus().contains(productId)) {
            mIsRemoveAdsUnlocked = true;
            PrefsUtils.putBoolean(this, "removed_ad", true);
        }
    }

    @Override
    public void notifyBillingManagerReady() {
        runOnUiThread(new GipsFetchRunnable());
    }
}
