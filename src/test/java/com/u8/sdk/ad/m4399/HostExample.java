/*
 * Plays the host framework around the M4399Ad plug-in under Robolectric and calls every ad job in
 * turn, printing each callback instead of asserting. start hands the game's Activity and SDK
 * params to U8SDK, runs the proxy application's onProxyCreate, then builds M4399Ad. Work posted to
 * the main Looper runs only when idle advances it, so each call is followed by idle before its
 * outcome is read. A splash needs more: openSplash builds the Activity the plug-in started and
 * answers its permission request as a user would.
 */
package com.u8.sdk.ad.m4399;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.utils.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The start: does the framework's part (the game's Activity and SDK params handed to U8SDK, the
 * proxy application, then M4399Ad) and runs every job of the plug-in, printing each callback.
 * Run it with: mvn -q test -Dtest=HostExample [-Dconfig=FILE] [-Ditem=NAME] [-Dnum=N]
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Extra keys of the intent Android builds for a permission request and of its result;
     * answerPermissions reads the asked names under the first and returns names and grant results
     * under both.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** The game's listener: prints each callback with its arguments and keeps it in calls. */
    static class Printer implements IAdListener, IRewardVideoAdListener, IRewardedAdListener {
        final String ad;
        /**
         * Calls in arrival order; M4399AdTest compares this list with exact expected sequences, so
         * the text each method builds must stay as it is.
         */
        final List<String> calls = new ArrayList<>();
        RewardedVideoAd handle;

        Printer(String ad) {
            this.ad = ad;
        }

        private void print(String call) {
            calls.add(call);
            System.out.println(ad + ": " + call);
        }

        /**
         * Methods that IAdListener, IRewardVideoAdListener and IRewardedAdListener declare with
         * the same signature are implemented once, so one Printer can be passed to any show or
         * load call.
         */
        @Override public void onLoaded() { print("onLoaded"); }
        @Override public void onLoaded(RewardedVideoAd handle) { this.handle = handle; print("onLoaded(handle)"); }
        @Override public void onShow() { print("onShow"); }
        @Override public void onFailed(int code, String msg) { print("onFailed " + code + ", " + msg); }
        @Override public void onClicked() { print("onClicked"); }
        @Override public void onClosed() { print("onClosed"); }
        @Override public void onReward(String itemName, int itemNum) { print("onReward " + itemName + " x " + itemNum); }
    }

    /** The game's SDK params: the file at path, or the sample that ships with the example. */
    static Properties params(String path) throws IOException {
        Properties params = new Properties();
        // With no path the sample resource on the classpath is read; were it missing,
        // getResourceAsStream gives null and load throws NullPointerException. try-with-resources
        // closes the stream either way.
        try (InputStream in = path != null ? new FileInputStream(path)
                : HostExample.class.getResourceAsStream("/sample-sdk-params.properties")) {
            params.load(in);
        }
        return params;
    }

    /** The framework's part: hands over the Activity and params, starts the proxy application, then the plug-in. */
    static M4399Ad start(Activity game, Properties params) {
        // U8SDK.init comes first, so whatever onProxyCreate and the M4399Ad constructor read from
        // U8SDK already sees this Activity and these params.
        U8SDK.getInstance().init(game, new SDKParams(params));
        new M4399AdProxyApplication().onProxyCreate();
        return new M4399Ad(game);
    }

    /** Lets the main Looper run what is due, and then millis more of time. */
    static void idle(long millis) {
        // idle runs every task due now, including ones those tasks post without delay; idleFor
        // then moves the clock on by millis and runs what comes due. So idle(0) runs only
        // immediate posts, while idle(5000) also runs one posted with a 3000 ms delay.
        shadowOf(getMainLooper()).idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the SplashAdActivity the plug-in started, if any, and answers its permission request. */
    static SplashAdActivity openSplash(Activity game, boolean allow) {
        // Takes the intent off the queue of started Activities; null means the plug-in started
        // none, for instance because init failed.
        Intent intent = shadowOf(game).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        answerPermissions(splash, allow);
        idle(0);
        return splash;
    }

    /** Answers the permission request on screen as a user who allows or denies all, the way Android returns it. */
    static void answerPermissions(Activity activity, boolean allow) {
        // Consumes the pending request, so a later call answers the next one the activity makes;
        // with none pending, asked is null.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(PERMISSION_NAMES);
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so allowing needs no fill;
        // granting in the shadow application also makes later permission checks pass. Denying
        // fills every slot with PERMISSION_DENIED, -1.
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    static ViewGroup splashContainer(SplashAdActivity splash) {
        // The id is found by name at run time through ResourceHelper; callers count this view's
        // children to tell whether a splash view went in.
        return splash.findViewById(ResourceHelper.getIdentifier(splash, "R.id.u8_m4399_layout_splash_container"));
    }

    /** Clicks the popup on screen and lets it close. */
    static void clickPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be one an earlier call already closed, hence the isShowing check;
        // the content frame's first child is the view given to setContentView.
        if (dialog != null && dialog.isShowing()) {
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        // 5000 ms lets a popup that closes itself after a delay do so even when nothing was
        // clicked.
        idle(5000);
    }

    @Test
    public void run() throws IOException {
        String item = System.getProperty("item", "coin");
        // Integer.getInteger also falls back to 10 when num is set but is not an integer.
        int num = Integer.getInteger("num", 10);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        M4399Ad ad = start(game, params(System.getProperty("config")));
        System.out.println("app id read at start: " + M4399AdSDK.getInstance().getAppID());

        Printer splashListener = new Printer("splash");
        ad.showSplashAd(splashListener);
        idle(0);
        System.out.println("ad SDK inited: " + M4399AdSDK.getInstance().isInited());
        SplashAdActivity splash = openSplash(game, true);
        if (splash != null) {
            ViewGroup container = splashContainer(splash);
            if (container.getChildCount() > 0) {
                container.getChildAt(0).performClick();
            }
            idle(5000);
        }
        System.out.println("splash activity opened: " + (splash != null)
                + ", finished: " + (splash != null && splash.isFinishing()));

        ad.showBannerAd(Gravity.BOTTOM, new Printer("banner at bottom"));
        idle(0);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The last child of the content frame is taken to be the container showBannerAd added.
        ViewGroup bottom = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        if (bottom.getChildCount() > 0) {
            bottom.getChildAt(0).performClick();
        }
        System.out.println("bottom container: gravity BOTTOM "
                + (((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity == Gravity.BOTTOM)
                + ", banner views " + bottom.getChildCount());
        FrameLayout own = new FrameLayout(game);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width strip at the top, passed as
        // the game's own container.
        game.addContentView(own, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        ad.showBannerAd(own, new Printer("banner in own container"));
        idle(0);
        System.out.println("bottom container: banner views " + bottom.getChildCount()
                + "; own container: banner views " + own.getChildCount());

        // Two rounds show whether the popup can be shown again after the first one closed.
        for (int i = 1; i <= 2; i++) {
            ad.showPopupAd(new Printer("popup, call " + i));
            idle(0);
            clickPopup();
        }

        ad.showVideoAd(new Printer("video"));
        idle(0);
        ad.showRewardVideoAd(item, num, new Printer("reward video"));
        idle(0);
        Printer loaded = new Printer("loaded reward video");
        ad.loadRewardVideoAd(item, num, loaded);
        idle(0);
        if (loaded.handle != null) {
            System.out.println("loaded reward video: showing it through its handle");
            loaded.handle.show(game);
            idle(0);
        }

        // Names are passed exactly as written, upper-case BINDADTOVIEW included; M4399AdTest
        // expects false, false, true.
        for (String method : new String[]{"loadNativeAd", "BINDADTOVIEW", "showSplashAd"}) {
            System.out.println("isSupportMethod(" + method + ") = " + ad.isSupportMethod(method));
        }
    }
}
