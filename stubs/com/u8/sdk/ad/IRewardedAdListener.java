// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk.ad;

/** Gets a loaded reward video as a handle, to show it later. */
public interface IRewardedAdListener {
    void onLoaded(RewardedVideoAd ad);
    void onShow();
    void onFailed(int code, String msg);
    void onClicked();
    void onClosed();
    void onReward(String itemName, int itemNum);
}
