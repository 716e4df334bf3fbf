package providers;

import data.LocalDataSource;
import data.PortalRepository;
import kotlin.jvm.functions.Function0;
import root.RootViewModel;
import shared.SharedState;

/** Lazy lookups of the app's classes in the DI container that MobileCabinetApp publishes. */
public enum Providers implements Function0<Object> {
    DATA_SOURCE(LocalDataSource.class),
    REPOSITORY(PortalRepository.class),
    ROOT_VIEW_MODEL(RootViewModel.class);

    private final Class<?> type;

    Providers(Class<?> type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        return SharedState.containerSources.container.get(type);
    }
}
