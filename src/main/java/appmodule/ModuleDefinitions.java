/*
 * Registers the app's dependencies on a ContainerBuilder: Context comes from the provider, and the
 * data source, repository and view model are built from container lookups. AppStartTest checks
 * that repeated gets return one data source and one repository, but a new RootViewModel each time.
 */
package appmodule;

import android.content.Context;

import java.util.function.Consumer;

import container.ContainerBuilder;
import data.LocalDataSource;
import data.PortalRepository;
import platform.AndroidContextProvider;
import root.RootViewModel;

/** The app module: the application Context, the data source, the repository and the root view model. */
public final class ModuleDefinitions implements Consumer<ContainerBuilder> {
    private final AndroidContextProvider contextProvider;

    public ModuleDefinitions(AndroidContextProvider contextProvider, int id) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void accept(ContainerBuilder builder) {
        builder.single(Context.class, container -> contextProvider.context, false);
        builder.single(LocalDataSource.class, container -> new LocalDataSource(container.get(Context.class)), true);
        builder.single(PortalRepository.class, container -> new PortalRepository(container.get(Context.class)), false);
        // Registered with factory rather than single, so each lookup builds a fresh view model.
        builder.factory(RootViewModel.class, container -> new RootViewModel(container.get(LocalDataSource.class)));
    }
}
