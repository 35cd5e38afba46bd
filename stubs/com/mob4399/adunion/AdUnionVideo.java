// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {

    private final OnAuVideoAdListener listener;

    /** Loads on creation. */
    public AdUnionVideo(Activity activity, final String posId, final OnAuVideoAdListener listener) {
        this.listener = listener;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(posId)) {
                    listener.onVideoAdFailed(Placeholder.NO_POS_ID);
                } else {
                    listener.onVideoAdLoaded();
                }
            }
        });
    }

    /** Plays the video through: shown, completed, closed. */
    public void show() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        });
    }
}
