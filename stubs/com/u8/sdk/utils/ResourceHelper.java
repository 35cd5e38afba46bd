// Stand-in for the game SDK framework that loads the plug-in (not the real one): written from the plug-in's calls.
package com.u8.sdk.utils;

import android.content.Context;

public class ResourceHelper {

    /** Answers the id of a resource named as "R.type.name" in the context's package, 0 where none. */
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
