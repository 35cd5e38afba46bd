// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {

    private final Activity activity;
    private final String posId;
    private final OnAuInterstitialAdListener listener;

    /** Loads on creation. */
    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        load();
    }

    private void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(posId)) {
                    listener.onInterstitialLoadFailed(Placeholder.NO_POS_ID);
                } else {
                    listener.onInterstitialLoaded();
                }
            }
        });
    }

    /** Shows the popup in a dialog that closes a few seconds later; one that failed to load fails again. */
    public void show() {
        if (Placeholder.isEmpty(posId)) {
            load();
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(Placeholder.view(activity, "Popup ad", Color.rgb(173, 20, 87),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onInterstitialClicked();
                    }
                }));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onInterstitialClosed();
            }
        });
        dialog.show();
        Placeholder.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, Placeholder.SHOWN_MILLIS);
    }
}
