// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    public void loadBanner(final Activity activity, final String posId, final OnAuBannerAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(posId)) {
                    listener.onBannerFailed(Placeholder.NO_POS_ID);
                    return;
                }
                listener.onBannerLoaded(Placeholder.view(activity, "Banner ad", Color.rgb(21, 101, 192),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onBannerClicked();
                            }
                        }));
            }
        });
    }
}
