package dev.icerock.moko.mvvm.dispatcher;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for moko-mvvm's EventsDispatcher (not served here): holds the bound listener. */
public final class EventsDispatcher<T> {
    /** The bound listener while its owner is resumed, else null. */
    public T listener;

    public void bind(LifecycleOwner lifecycleOwner, T listener) {
        lifecycleOwner.getLifecycle().addObserver(new EventsDispatcher$bind$observer$1<>(this, listener));
    }
}
