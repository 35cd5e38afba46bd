/*
 * Holds the 4399 ad union state for the whole app in a lazily created singleton: the app and
 * placement IDs, the init flags, and the current banner, interstitial and video objects.
 * Parameters are parsed first, then initSDK starts the union SDK. Its success callback preloads
 * the interstitial and shows any splash that was requested while init ran. Banner, popup and video
 * requests wrap each union callback in a listener that forwards to the caller's IAdListener, with
 * failures reported as code 57. Splash ads run in SplashAdActivity, which reads the splash ID and
 * listener back from this instance.
 */
package com.u8.sdk.ad.m4399;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.utils.U8AdUtils;

public class M4399AdSDK {

    public static final String TAG = "U8SDK";
    public static M4399AdSDK instance;

    private M4399AdSDK(){}

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static M4399AdSDK getInstance(){
        if(instance == null){
            instance = new M4399AdSDK();
        }

        return instance;
    }

    /**
     * These are filled only by parseSDKParams. initSDK builds the union params from appID, so
     * parsing has to come first.
     */
    private String appID;
    private String splashPosID;
    private String bannerPosID;
    private String interstitialPosId;//插屏放置ID
    private String videoPosId;
    private String nativePosID;

    private IAdListener splashListener;

    private AdUnionBanner adUnionBanner;
    private AdUnionInterstitial adUnionInterstitial;
    private AdUnionVideo videoAd;

    /**
     * inited and initing together keep init to one run at a time. initSDK starts only when both
     * are false, and the init callbacks clear initing when the run ends.
     */
    private boolean inited = false;
    private boolean initing = false;
    // set when a splash is requested during init; shown once init succeeds
    private boolean showSplashAfterInit = false;

    public String getAppID(){
        return this.appID;
    }

    public String getSplashPosID(){
        return splashPosID;
    }

    /**
     * SplashAdActivity reads this in onCreate, so showSplashAd stores the listener before it
     * starts that activity.
     */
    public IAdListener getSplashListener(){
        return splashListener;
    }

    /**
     * The view group the current banner sits in. A new banner request empties the old one before
     * replacing it.
     */
    private ViewGroup bannerContainer;

    public boolean isInited(){
        return inited;
    }


    /**
     * Copies the 4399 app ID and the splash, banner, popup and video placement IDs out of the U8
     * parameters by their key names.
     */
    public void parseSDKParams(SDKParams params){
        appID = params.getString("M4399_AD_APP_ID");
        splashPosID = params.getString("M4399_AD_SPLASH_POS_ID");
        bannerPosID = params.getString("M4399_AD_BANNER_POS_ID");
        interstitialPosId = params.getString("M4399_AD_POPUP_POS_ID");
        videoPosId = params.getString("M4399_AD_VIDEO_POS_ID");

    }
    /**
     * Builds the union params from appID with debug off and hands them to AdUnionSDK.init. The
     * result arrives later through onAuInitListener. If building or calling throws, initing is
     * reset so a later call can try again.
     */
    public void initSDK(Activity context){
        if(!inited && !initing){
            initing = true;
            try{
                AdUnionParams adUnionParams = new AdUnionParams.Builder(appID).setDebug(false).build();
                AdUnionSDK.init(context, adUnionParams, onAuInitListener);
            }catch(Exception e){
                initing = false;
                e.printStackTrace();
            }
        }else{
            Log.d(TAG,"m4399 ad is initing or already inited. just ignore");
        }

    }

    /**
     * One listener serves every initSDK call. It settles the init flags and runs the work that
     * waited for init.
     */
    private OnAuInitListener onAuInitListener = new OnAuInitListener() {

        @Override
        public void onSucceed() {
            Log.i(TAG, "SDK initialize succeed");
            inited = true;
            initing = false;
            // The popup is preloaded against the app's current context, so a later showPopupAd can
            // call show directly.
            preloadPopupAd(U8SDK.getInstance().getContext());

            if(showSplashAfterInit){
                showSplashAfterInit = false;
                showSplashAd(U8SDK.getInstance().getContext(),splashListener);
            }
        }

        @Override
        public void onFailed(String msg) {
            Log.i(TAG, "SDK initialize onFailed,error msg = " + msg);
            // Clearing both flags lets a later initSDK call retry. A splash waiting for this init
            // fails with it.
            initing = false;
            inited = false;
            if(showSplashAfterInit){
                showSplashAfterInit = false;
                splashListener.onFailed(57, msg);
            }
        }

    };

    /**
     * While init runs, the request is only recorded, and onSucceed or onFailed completes it.
     * Otherwise SplashAdActivity is started at once. A second request during init just replaces
     * the listener, so only one splash follows.
     */
    public void showSplashAd(Activity context,IAdListener listener){
        splashListener = listener;

        if(initing){
            showSplashAfterInit = true;
            Log.d(TAG,"showSplashAd. sdk initing. splash will be auto showed after sdk init.");
            return;
        }

        showSplashAfterInit = false;

        Intent intent = new Intent(context,SplashAdActivity.class);
        context.startActivity(intent);

    }

    /**
     * Builds a container for the position code with U8AdUtils.generateBannerViewContainer, then
     * continues as the container overload.
     */
    public void showBannerAd(Activity context,int pos,IAdListener listener){

        showBannerAd(context, U8AdUtils.generateBannerViewContainer(context, pos),listener);
    }

    /**
     * One AdUnionBanner is reused across requests, and each load gets its own listener bound to
     * the caller's IAdListener.
     */
    public void showBannerAd(Activity context,ViewGroup containerView,final IAdListener listener){

        // Emptying and dropping the old container first keeps a previous banner from staying on
        // screen next to the new one.
        if(bannerContainer != null){
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }

        bannerContainer = containerView;


        if (adUnionBanner == null) {
            adUnionBanner = new AdUnionBanner();
        }
        adUnionBanner.loadBanner(context, bannerPosID, new OnAuBannerAdListener() {

            @Override
            public void onBannerLoaded(View bannerView) {
                Log.d(TAG, "bannner view loaded.");

                // The callback reads the field rather than the argument, so a banner goes into
                // whichever container the latest request set. Clearing it first leaves exactly
                // that one banner in it.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                // onLoaded is reported before the view is attached and onShow after, so a listener
                // sees the two in that order.
                listener.onLoaded();
                bannerContainer.addView(bannerView);
                listener.onShow();
            }

            @Override
            public void onBannerFailed(String msg) {
                Log.d(TAG, "banner load failed," + msg);
                listener.onFailed(57, msg);
            }

            @Override
            public void onBannerClicked() {
                Log.i(TAG, "banner click");
                listener.onClicked();
            }

            @Override
            public void onBannerClosed() {
                Log.i(TAG, "banner closed");
                listener.onClosed();
            }
        });
    
    }


    /**
     * The interstitial is created only once; later calls do nothing while adUnionInterstitial is
     * set. Its callbacks go to popupListener, which may still be null when the preload from init
     * finishes, hence the null checks.
     */
    private void preloadPopupAd(final Activity context){
        if(adUnionInterstitial == null){
            Log.d(TAG,"preload popup ad...");
            adUnionInterstitial = new AdUnionInterstitial(context, interstitialPosId, new OnAuInterstitialAdListener() {
                @Override
                public void onInterstitialLoaded() {
                    Log.i(TAG, "Intertitial loaded and show");
                    if(popupListener != null){
                        popupListener.onLoaded();
                    }

                }

                @Override
                public void onInterstitialLoadFailed(String msg) {
                    Log.d(TAG, "Intertitial load failed." + msg);
                    if(popupListener != null){
                        popupListener.onFailed(57, msg);
                    }
                }

                @Override
                public void onInterstitialClicked() {
                    Log.i(TAG, "Intertitial clicked");
                    if(popupListener != null){
                        popupListener.onClicked();
                    }
                }

                @Override
                public void onInterstitialClosed() {
                    Log.i(TAG, "Intertitial closed");
                    if(popupListener != null){
                        popupListener.onClosed();
                    }
                }
            });
        }
    }

    /**
     * Each showPopupAd call replaces this, so interstitial events reach the listener of the latest
     * request.
     */
    private IAdListener popupListener;
    public void showPopupAd(Activity context ,IAdListener listener){
        try {
            Log.d(TAG,"begin show popup ad...");
            popupListener = listener;
            // With no interstitial yet, this call only creates and loads it. The listener hears
            // onLoaded when that load ends, and show runs on a later call.
            if(adUnionInterstitial == null){
                preloadPopupAd(context);
            }else{
                adUnionInterstitial.show();
            }
        } catch (Exception e) {
            listener.onFailed(57, "popup ad exception."+e.getMessage());
            Log.e(TAG, "Intertitial Ad exception:" + e.getMessage());
            e.printStackTrace();
        } 


    }
    
    /**
     * Each call builds a new AdUnionVideo and replaces videoAd. That ad is shown on its first load.
     * This listener gets no reward, since onVideoAdComplete only logs.
     */
    public void showVideoAd(final Activity context, final IAdListener listener){
        Log.i(TAG,"展示视频广告");
        // A one-element array lets the listener built inside the constructor call reach the ad
        // object that call returns. The listener shows requestedAd[0] rather than videoAd, so a
        // newer request that overwrites videoAd does not redirect it.
        final AdUnionVideo[] requestedAd = new AdUnionVideo[1];
        videoAd = requestedAd[0] = new AdUnionVideo(context, videoPosId, new OnAuVideoAdListener() {
            // Keeps a repeated onVideoAdLoaded from calling show twice on this request.
            private boolean isVideoShowed;

            @Override
            public void onVideoAdLoaded() {
                Log.d(TAG,"VideoAd loaded");
                // onLoaded fires on every load event, while show runs only for the first.
                listener.onLoaded();
                if(!isVideoShowed){
                    requestedAd[0].show();
                    isVideoShowed = true;
                }

            }
            @Override
            public void onVideoAdShow() {
                Log.d(TAG,"VideoAd show");
                listener.onShow();
            }
            @Override
            public void onVideoAdFailed(String msg) {
                Log.d(TAG,msg);
                listener.onFailed(57,msg);
            }
            @Override
            public void onVideoAdClicked() {
                Log.d(TAG,"VideoAd clicked");
                listener.onClicked();
            }

            @Override
            public void onVideoAdClosed() {
                Log.d(TAG,"VideoAd closed");
                listener.onClosed();
            }

            @Override
            public void onVideoAdComplete() {
                Log.d(TAG,"VideoAd complete");
            }
        });


    }

    /**
     * Works like showVideoAd, with the ad shown on its first load, but completion also pays the
     * reward.
     */
    public void showRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardVideoAdListener listener){
        Log.i(TAG,"展示激励视频广告");
        final AdUnionVideo[] requestedAd = new AdUnionVideo[1];
        videoAd = requestedAd[0] = new AdUnionVideo(context, videoPosId, new OnAuVideoAdListener() {
            // Keeps a repeated onVideoAdLoaded from calling show twice on this request.
            private boolean isVideoShowed;

            @Override
            public void onVideoAdLoaded() {
                Log.d(TAG,"VideoAd loaded");
                listener.onLoaded();
                if(!isVideoShowed){
                    requestedAd[0].show();
                    isVideoShowed = true;
                }

            }
            @Override
            public void onVideoAdShow() {
                Log.d(TAG,"VideoAd show");
                listener.onShow();
            }
            @Override
            public void onVideoAdFailed(String msg) {
                Log.d(TAG,msg);
                listener.onFailed(57,msg);
            }
            @Override
            public void onVideoAdClicked() {
                Log.d(TAG,"VideoAd clicked");
                listener.onClicked();
            }

            @Override
            public void onVideoAdClosed() {
                Log.d(TAG,"VideoAd closed");
                listener.onClosed();
            }

            @Override
            public void onVideoAdComplete() {
                Log.d(TAG,"VideoAd complete");
                // The reward carries the item name and count passed to this call, fixed when the
                // request was made.
                listener.onReward(itemName,itemNum);
            }
        });
    }

    /**
     * Loads without showing: on load, the caller receives a RewardedVideoAd handle and decides
     * when to call show. Every load event hands out a new handle for the same ad.
     */
    public void loadRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardedAdListener listener){
        Log.i(TAG,"展示激励视频广告");
        final AdUnionVideo[] requestedAd = new AdUnionVideo[1];
        videoAd = requestedAd[0] = new AdUnionVideo(context, videoPosId, new OnAuVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.d(TAG,"VideoAd loaded");
                listener.onLoaded(new RewardedVideoAd() {
                    @Override
                    public void show(Activity context) {
                        // Shows the ad that this handle was loaded for, even after later load or
                        // show calls. The activity argument is not used.
                        requestedAd[0].show();
                    }
                });

            }
            @Override
            public void onVideoAdShow() {
                Log.d(TAG, "VideoAd show");
                listener.onShow();
            }
            @Override
            public void onVideoAdFailed(String msg) {
                Log.d(TAG, msg);
                listener.onFailed(57, msg);
            }
            @Override
            public void onVideoAdClicked() {
                Log.d(TAG, "VideoAd clicked");
                listener.onClicked();
            }

            @Override
            public void onVideoAdClosed() {
                Log.d(TAG, "VideoAd closed");
                listener.onClosed();
            }

            @Override
            public void onVideoAdComplete() {
                Log.d(TAG, "VideoAd complete");
                // As in showRewardVideoAd, the reward is paid on completion with this request's
                // item name and count.
                listener.onReward(itemName, itemNum);
            }
        });
    }




}
