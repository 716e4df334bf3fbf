/*
 * Connects a listener to an events dispatcher only while a lifecycle owner is resumed. It sets the
 * dispatcher's listener field on resume and clears it on pause, and it removes itself from the
 * owner's lifecycle on destroy. The dispatcher's listener field is the only state it writes.
 */
package dev.icerock.moko.mvvm.dispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for bind/unbind lifecycle owner to platform.
 * See details in EventsDispatcher.
 */
public final class EventsDispatcher$bind$observer$1<T> implements LifecycleObserver {
    private final EventsDispatcher<T> dispatcher;
    private final T listener;

    public EventsDispatcher$bind$observer$1(EventsDispatcher<T> dispatcher, T listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroyed(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Unregistering stops any further lifecycle callbacks reaching this observer. If the owner
        // was resumed, ON_PAUSE has already nulled the listener by this point.
        source.getLifecycle().removeObserver(this);
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void connectListener() {
        dispatcher.listener = listener;
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void disconnectListener() {
        dispatcher.listener = null;
    }
}
