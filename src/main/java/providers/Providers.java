package providers;

import java.util.function.Supplier;

import data.LocalDataSource;
import data.PortalRepository;
import root.RootViewModel;
import shared.SharedState;

/** Lazy lookups of the app's classes in the DI container that MobileCabinetApp publishes. */
public enum Providers implements Supplier<Object> {
    DATA_SOURCE(LocalDataSource.class),
    REPOSITORY(PortalRepository.class),
    ROOT_VIEW_MODEL(RootViewModel.class);

    private final Class<?> type;

    Providers(Class<?> type) {
        this.type = type;
    }

    @Override
    public Object get() {
        return SharedState.containerSources.container.get(type);
    }
}
