package actions;

import container.ContainerBuilder;
import container.ContainerConfig;
import container.ContainerCreator;
import di.Container;

/** Stand-in for the DI start-up step: makes the builder's eager singletons. */
public final class EagerInstancesCreator implements Runnable {
    private final ContainerConfig config;
    private final ContainerBuilder builder;

    public EagerInstancesCreator(ContainerConfig config, int id, ContainerBuilder builder) {
        this.config = config;
        this.builder = builder;
    }

    @Override
    public void run() {
        Container container = new ContainerCreator(config).create();
        for (Class<?> type : builder.instances) {
            container.get(type);
        }
    }
}
