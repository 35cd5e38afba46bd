// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

/** The ad calls a game makes on an ad plug-in. */
public interface IAd {
    void showBannerAd(int pos, IAdListener listener);
    void showBannerAd(ViewGroup containerView, IAdListener listener);
    void showSplashAd(IAdListener listener);
    void showPopupAd(IAdListener listener);
    void showVideoAd(IAdListener listener);
    void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener listener);
    void loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener listener);
    void loadNativeAd(Activity context, INativeAdListener listener);
    boolean bindAdToView(Activity context, NativeAdData nativeAdData, ViewGroup container, List<View> clickableViews, View creativeButton, IAdListener listener);
    boolean isSupportMethod(String methodName);
}
