/*
 * Tests each job of the M4399Ad plug-in through HostExample's start, idle and splash helpers, and
 * checks the exact callbacks a Printer records. setUp clears M4399AdSDK.instance and builds a
 * fresh Activity and sample params, so no init state carries between tests; each test edits params
 * with setProperty before starting. Nothing posted runs until idle advances the main Looper, which
 * lets a test check what happens while init is still pending as well as after.
 */
package com.u8.sdk.ad.m4399;

import static com.u8.sdk.ad.m4399.HostExample.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.u8.sdk.ad.m4399.HostExample.Printer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Properties;

/** Each job of the plug-in, joined as the framework does in HostExample, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class M4399AdTest {

    /**
     * Expected for any load whose position id is empty; the last test expects six of it.
     */
    private static final String FAILED = "onFailed 57, position id is empty";

    private Activity game;
    private Properties params;
    private final Printer listener = new Printer("test");

    @Before
    public void setUp() throws Exception {
        // Cleared so each test begins with a plug-in that has not inited; a start while inited
        // asks nothing of the ad SDK, so one test's state would otherwise carry into the next.
        M4399AdSDK.instance = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        params = HostExample.params(null);
    }

    /** Starts the plug-in and lets the ad SDK's init answer. */
    private M4399Ad started() {
        M4399Ad ad = HostExample.start(game, params);
        // Lets init's posted answer arrive; tests that need init still pending call
        // HostExample.start directly instead.
        idle(0);
        return ad;
    }

    @Test
    public void readsTheAdIdsAtAppStart() {
        started();
        assertEquals("sample-app", M4399AdSDK.getInstance().getAppID());
        assertEquals("sample-splash", M4399AdSDK.getInstance().getSplashPosID());
    }

    @Test
    public void initSucceedsOnceAndPreloadsThePopup() {
        M4399Ad ad = started();
        assertTrue(M4399AdSDK.getInstance().isInited());
        ad.showPopupAd(listener);
        // No idle between call and check: once init has answered, the popup is expected to show at
        // once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedInitFailsTheWaitingSplashIsRetriedAndInitWhileInitedIsIgnored() {
        params.setProperty("M4399_AD_APP_ID", "");
        HostExample.start(game, params).showSplashAd(listener);
        idle(0);
        assertFalse(M4399AdSDK.getInstance().isInited());
        // The splash asked for while init was pending fails with init's own message.
        assertEquals(asList("onFailed 57, app id is empty"), listener.calls);

        params.setProperty("M4399_AD_APP_ID", "sample-app");
        started();
        assertTrue(M4399AdSDK.getInstance().isInited());
        // The second start inits but starts no splash, so the failed request is not kept for
        // later; peekNextStartedActivity leaves the queue untouched.
        assertNull(shadowOf(game).peekNextStartedActivity());

        // A third start asks nothing of the ad SDK: with an empty app id it would fail.
        params.setProperty("M4399_AD_APP_ID", "");
        started();
        assertTrue(M4399AdSDK.getInstance().isInited());
    }

    @Test
    public void splashLoadsIsClickedClosesAndFinishes() {
        started().showSplashAd(listener);
        SplashAdActivity splash = HostExample.openSplash(game, true);
        ViewGroup container = HostExample.splashContainer(splash);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // 5000 ms lets the splash close itself, after which the activity is expected to finish.
        idle(5000);
        assertEquals(asList("onLoaded", "onClicked", "onClosed"), listener.calls);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAskedForDuringInitOpensAfterItWithTheLastListener() {
        M4399Ad ad = HostExample.start(game, params);
        Printer first = new Printer("first");
        ad.showSplashAd(first);
        ad.showSplashAd(listener);
        // While init is pending no Activity starts; once it answers, only the latest listener gets
        // the splash.
        assertNull(shadowOf(game).peekNextStartedActivity());
        idle(0);
        HostExample.openSplash(game, true);
        assertEquals(asList("onLoaded"), listener.calls);
        assertTrue(first.calls.isEmpty());
    }

    @Test
    public void deniedPermissionAsksAgainUntilDeniedForGood() {
        started().showSplashAd(listener);
        PackageManager packages = game.getPackageManager();
        // With the rationale true for both permissions a denial is not final, so the activity is
        // expected to ask again, showing nothing and sending no callback.
        shadowOf(packages).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        shadowOf(packages).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        SplashAdActivity splash = HostExample.openSplash(game, false);
        assertEquals(0, HostExample.splashContainer(splash).getChildCount());
        assertTrue(listener.calls.isEmpty());
        assertFalse(splash.isFinishing());

        // Denied for good: the system would refuse another request at once.
        shadowOf(packages).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // Answers the request made again after the first denial; with WRITE_EXTERNAL_STORAGE now
        // denied for good, one failure arrives and the activity finishes.
        HostExample.answerPermissions(splash, false);
        assertEquals(asList("onFailed 57, permission denied"), listener.calls);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerAtAPositionGoesIntoANewContainerOnTheGameScreen() {
        started().showBannerAd(Gravity.BOTTOM, listener);
        idle(0);
        ViewGroup content = game.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // The click reaches the listener at once, without idle.
        assertEquals(asList("onLoaded", "onShow", "onClicked"), listener.calls);
    }

    @Test
    public void bannerInTheGamesContainerEmptiesThePreviousOne() {
        M4399Ad ad = started();
        FrameLayout previous = new FrameLayout(game);
        FrameLayout own = new FrameLayout(game);
        ad.showBannerAd(previous, new Printer("previous"));
        idle(0);
        ad.showBannerAd(own, listener);
        // The previous container is emptied during the call, before idle, while the new banner
        // arrives only after it.
        assertEquals(0, previous.getChildCount());
        idle(0);
        assertEquals(1, own.getChildCount());
        assertEquals(asList("onLoaded", "onShow"), listener.calls);
    }

    @Test
    public void popupCalledBeforePreloadOnlyLoadsThenShows() {
        // No idle after start, so init is pending at the first call: it opens no dialog, and
        // across both calls the listener gets one onLoaded, then the click and close, and no
        // onShow.
        M4399Ad ad = HostExample.start(game, params);
        ad.showPopupAd(listener);
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        ad.showPopupAd(listener);
        idle(0);
        HostExample.clickPopup();
        assertEquals(asList("onLoaded", "onClicked", "onClosed"), listener.calls);
    }

    @Test
    public void eachVideoRequestIsShownOnceWithoutReward() {
        M4399Ad ad = started();
        Printer first = new Printer("first");
        ad.showVideoAd(first);
        ad.showVideoAd(listener);
        // Both calls are made before idle, yet each listener gets one full sequence of its own,
        // with no reward.
        idle(0);
        assertEquals(asList("onLoaded", "onShow", "onClosed"), first.calls);
        assertEquals(asList("onLoaded", "onShow", "onClosed"), listener.calls);
    }

    @Test
    public void rewardVideoGrantsTheItemOnCompletion() {
        started().showRewardVideoAd("coin", 10, listener);
        idle(0);
        // The item and count passed in come back in onReward, between onShow and onClosed.
        assertEquals(asList("onLoaded", "onShow", "onReward coin x 10", "onClosed"), listener.calls);
    }

    @Test
    public void loadedRewardVideoIsShownThroughItsHandle() {
        started().loadRewardVideoAd("gem", 3, listener);
        idle(0);
        // Loading alone gives only the handle; showing through it gives the rest.
        assertEquals(asList("onLoaded(handle)"), listener.calls);
        listener.handle.show(game);
        idle(0);
        assertEquals(asList("onLoaded(handle)", "onShow", "onReward gem x 3", "onClosed"), listener.calls);
    }

    @Test
    public void nativeMethodsAloneAreUnsupported() {
        M4399Ad ad = started();
        assertFalse(ad.isSupportMethod("loadNativeAd"));
        assertFalse(ad.isSupportMethod("BINDADTOVIEW"));
        assertTrue(ad.isSupportMethod("showSplashAd"));
    }

    @Test
    public void everyFailedLoadReachesTheGameAsCode57() {
        for (String key : asList("SPLASH", "BANNER", "POPUP", "VIDEO")) {
            // Only these four ids are emptied, yet all six calls below fail, the reward video and
            // its load included.
            params.setProperty("M4399_AD_" + key + "_POS_ID", "");
        }
        M4399Ad ad = started();
        ad.showSplashAd(listener);
        SplashAdActivity splash = HostExample.openSplash(game, true);
        // openSplash has already idled, so the failed splash's activity is finishing.
        assertTrue(splash.isFinishing());
        ad.showBannerAd(Gravity.TOP, listener);
        ad.showPopupAd(listener);
        ad.showVideoAd(listener);
        ad.showRewardVideoAd("coin", 1, listener);
        ad.loadRewardVideoAd("coin", 1, listener);
        idle(0);
        // One failure per call, in call order, and no other callback.
        assertEquals(Collections.nCopies(6, FAILED), listener.calls);
    }
}
