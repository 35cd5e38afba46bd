/*
 * Hooks the application's create step to copy the 4399 app and placement IDs from the U8 SDK
 * parameters into M4399AdSDK. The other lifecycle callbacks do nothing.
 */
package com.u8.sdk.ad.m4399;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.U8SDK;

public class M4399AdProxyApplication implements IApplicationListener {


    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        M4399AdSDK.getInstance().parseSDKParams(U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {

    }

    @Override
    public void onProxyTerminate() {

    }
}
