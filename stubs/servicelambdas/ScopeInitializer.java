package servicelambdas;

import android.app.Service;

import java.util.function.Supplier;

import shared.CoroutineScope;

/** Stand-in for the lazy initializer of a service's coroutine scope. */
public final class ScopeInitializer implements Supplier<CoroutineScope> {
    public ScopeInitializer(int id, Service service) {
    }

    @Override
    public CoroutineScope get() {
        return new CoroutineScope();
    }
}
