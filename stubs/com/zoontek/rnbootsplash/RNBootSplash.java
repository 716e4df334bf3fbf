package com.zoontek.rnbootsplash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Stand-in for react-native-bootsplash: shows the boot splash drawable over the activity's content. */
public final class RNBootSplash {
    public static void init(int drawableRes, Activity activity) {
        ImageView splash = new ImageView(activity);
        splash.setImageResource(drawableRes);
        activity.addContentView(splash, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
