// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk.ad;

public interface IAdListener {
    void onLoaded();
    void onShow();
    void onFailed(int code, String msg);
    void onClicked();
    void onClosed();
}
