// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/** What the framework calls on a plug-in through the game's Application. */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);
    void onProxyCreate();
    void onProxyConfigurationChanged(Configuration config);
    void onProxyTerminate();
}
