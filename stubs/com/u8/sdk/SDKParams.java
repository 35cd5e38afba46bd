// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk;

import java.util.Properties;

/** The game's SDK settings, key=value pairs. */
public class SDKParams {

    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    /** The value set for key, or null where none is. */
    public String getString(String key) {
        return values.getProperty(key);
    }
}
