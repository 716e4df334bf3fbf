package viewmodel;

import android.content.Context;

/** Kept by the main screen: the application Context its view models are made for. */
public final class RootViewModelFactory {
    public final Context context;

    public RootViewModelFactory(Context context) {
        this.context = context;
    }
}
