// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

import android.content.Context;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    /** Answers onSucceed later, or onFailed where the app id is empty. */
    public static void init(Context context, final AdUnionParams params, final OnAuInitListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(params.appId)) {
                    listener.onFailed("app id is empty");
                } else {
                    listener.onSucceed();
                }
            }
        });
    }
}
