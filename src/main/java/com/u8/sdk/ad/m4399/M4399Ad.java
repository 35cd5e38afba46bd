/*
 * Adapts the U8 IAd ad interface to the 4399 ad union by passing every call, together with the
 * activity given at construction, to the shared M4399AdSDK instance. Constructing it starts SDK
 * init, so the ad parameters must already have been parsed into that instance. Native ads are not
 * provided: their two methods do nothing, and isSupportMethod reports them as unsupported.
 */
package com.u8.sdk.ad.m4399;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.IAd;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

public class M4399Ad implements IAd {

    private Activity activity;
    /**
     * Init starts here. A second instance finds init running or done, and its call only logs.
     */
    public M4399Ad(Activity context){
        this.activity = context;
        M4399AdSDK.getInstance().initSDK(activity);
    }

    @Override
    public void showBannerAd(int pos, IAdListener listener) {
        M4399AdSDK.getInstance().showBannerAd(activity,pos,listener);
    }

    @Override
    public void showBannerAd(ViewGroup containerView, IAdListener listener) {
        M4399AdSDK.getInstance().showBannerAd(activity,containerView,listener);
    }

    @Override
    public void showSplashAd(IAdListener listener) {
        M4399AdSDK.getInstance().showSplashAd(activity,listener);
    }

    @Override
    public void showPopupAd(IAdListener listener) {
        M4399AdSDK.getInstance().showPopupAd(activity,listener);
    }

    @Override
    public void showVideoAd(IAdListener listener) {
        M4399AdSDK.getInstance().showVideoAd(activity, listener);
    }

    @Override
    public void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener listener) {
        M4399AdSDK.getInstance().showRewardVideoAd(activity,itemName,itemNum,listener);
    }

    @Override
    public void loadRewardVideoAd(final String itemName, final int itemNum, final IRewardedAdListener listener) {
        M4399AdSDK.getInstance().loadRewardVideoAd(activity,itemName,itemNum,listener);
    }

    @Override
    public void loadNativeAd(Activity context, INativeAdListener listener){
    }

    @Override
    public boolean bindAdToView(Activity context, NativeAdData nativeAdData, ViewGroup container, List<View> clickableViews, View creativeButton, IAdListener listener){
        return false;
    }

    /**
     * Names are compared ignoring case, so "LoadNativeAd" and "BINDADTOVIEW" give false, while
     * "showSplashAd" or any other name, even an unknown one, gives true.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        if("loadNativeAd".equalsIgnoreCase(methodName)
                || "bindAdToView".equalsIgnoreCase(methodName)){
            return false;
        }
        return true;
    }
}
