// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk;

import android.app.Activity;

/** The framework's singleton: the game's Activity and SDK params. */
public class U8SDK {

    private static final U8SDK instance = new U8SDK();

    private Activity context;
    private SDKParams params;

    public static U8SDK getInstance() {
        return instance;
    }

    /** Called by the game's start with its Activity and settings. */
    public void init(Activity context, SDKParams params) {
        this.context = context;
        this.params = params;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public Activity getContext() {
        return context;
    }
}
