package container;

import java.util.ArrayList;

/** Stand-in for the DI application builder: the definitions builder and the installed modules' names. */
public final class ContainerFactory {
    public final ContainerBuilder builder = new ContainerBuilder();
    public final ArrayList<Object> externalSources = new ArrayList<>();

    public ContainerFactory(boolean allowOverride) {
    }
}
