// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    /** Puts the splash into container; it is dismissed a few seconds after its exposure. */
    public void loadSplashAd(final Activity activity, final ViewGroup container, final String posId,
                             final OnAuSplashAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(posId)) {
                    listener.onSplashLoadFailed(Placeholder.NO_POS_ID);
                    return;
                }
                container.addView(Placeholder.view(activity, "Splash ad", Color.rgb(46, 125, 50),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onSplashClicked();
                            }
                        }));
                listener.onSplashExposure();
                Placeholder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashDismissed();
                    }
                }, Placeholder.SHOWN_MILLIS);
            }
        });
    }
}
