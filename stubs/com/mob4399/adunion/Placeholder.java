// Stand-in for the ad network's SDK (not the real one, no ads are fetched): written from the plug-in's calls.
package com.mob4399.adunion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Posts the stand-in's answers to the main thread, and makes its plain ad views. */
class Placeholder {

    static final String NO_POS_ID = "position id is empty";

    /** How long a splash or popup stays on screen before it closes by itself. */
    static final long SHOWN_MILLIS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable answer) {
        MAIN.post(answer);
    }

    static void postDelayed(Runnable answer, long millis) {
        MAIN.postDelayed(answer, millis);
    }

    static boolean isEmpty(String id) {
        return TextUtils.isEmpty(id);
    }

    /** A solid colour with a word naming the ad kind; onClick is called on a click. */
    static View view(Context context, String word, int colour, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(onClick);
        return view;
    }
}
