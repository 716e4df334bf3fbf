/*
 * Checks how EventsDispatcher ties a listener to a LifecycleOwner. Binding adds one observer; the
 * listener is attached while the owner is resumed and cleared once it drops back to started; the
 * observer is gone after destruction.
 */
package ru.mt.mobilecabinet;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;

import dev.icerock.moko.mvvm.dispatcher.EventsDispatcher;

@RunWith(AppTestRunner.class)
public class EventsDispatcherTest {
    @Test
    public void boundListenerFollowsTheOwnersLifecycle() {
        // A minimal owner backed by its own LifecycleRegistry, so the test can move it through
        // states by hand.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        // Binding happens while the owner is only CREATED, before the listener should be active.
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        EventsDispatcher<Runnable> dispatcher = new EventsDispatcher<>();
        Runnable listener = () -> { };
        dispatcher.bind(owner, listener);
        // bind registered exactly one observer on the owner's lifecycle.
        assertEquals(1, lifecycle.getObserverCount());

        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        assertSame(listener, dispatcher.listener);
        // Dropping from RESUMED to STARTED fires only ON_PAUSE, so the listener is cleared on
        // pause, not on stop.
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertNull(dispatcher.listener);
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // A count of 0 confirms the observer was removed once the owner was destroyed.
        assertEquals(0, lifecycle.getObserverCount());
    }
}
