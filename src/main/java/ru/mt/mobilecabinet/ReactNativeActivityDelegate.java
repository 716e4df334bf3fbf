/*
 * Passes the launching intent's extras, without the "profile" key, to React Native as launch
 * options; with no extras, getLaunchOptions returns null.
 */
package ru.mt.mobilecabinet;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;

public class ReactNativeActivityDelegate extends ReactActivityDelegate {
  static String REACT_NATIVE_COMPONENT_NAME = "MT_FREE";

  private Activity activity;
  private Bundle initialProps = null;
  public ReactNativeActivityDelegate(Activity activity, String mainComponentName) {
    super(activity, mainComponentName);
    this.activity = activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, which loads the app and asks getLaunchOptions for these props.
    if (activity != null) {
      Bundle bundle = activity.getIntent().getExtras();
      if (bundle != null) {
        bundle.remove("profile");
        initialProps = bundle;
      }
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected Bundle getLaunchOptions() {
    return initialProps;
  }
}
