// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class U8AdUtils {

    /**
     * Adds a new, empty container across the activity's screen at pos, a Gravity value such as
     * Gravity.BOTTOM, and returns it.
     */
    public static ViewGroup generateBannerViewContainer(Activity context, int pos) {
        FrameLayout container = new FrameLayout(context);
        context.addContentView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, pos));
        return container;
    }
}
