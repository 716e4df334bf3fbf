package servicelambdas;

import android.app.Service;

import kotlin.jvm.functions.Function0;
import shared.CoroutineScope;

/** Stand-in for the lazy initializer of a service's coroutine scope. */
public final class ScopeInitializer implements Function0<CoroutineScope> {
    public ScopeInitializer(int id, Service service) {
    }

    @Override
    public CoroutineScope invoke() {
        return new CoroutineScope();
    }
}
