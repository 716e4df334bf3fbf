package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native's ReactActivityDelegate: creates, starts and shows the root view. */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        ReactRootView rootView = createRootView();
        // Unlike React Native, the root view is started without a ReactInstanceManager.
        rootView.startReactApplication(mainComponentName, getLaunchOptions());
        activity.setContentView(rootView);
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    protected Bundle getLaunchOptions() {
        return null;
    }
}
