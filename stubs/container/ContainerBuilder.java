package container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import di.Container;

/** Stand-in for the DI builder: each class's factory, and the classes made eagerly at start. */
public final class ContainerBuilder {
    public final Map<Class<?>, Function<Container, ?>> definitions = new HashMap<>();
    public final List<Class<?>> instances = new ArrayList<>();

    /** One instance, made on first use (eager: at start). */
    public void single(Class<?> type, Function<Container, ?> create, boolean eager) {
        Object[] instance = new Object[1];
        definitions.put(type, container -> {
            synchronized (instance) {
                if (instance[0] == null) {
                    instance[0] = create.apply(container);
                }
                return instance[0];
            }
        });
        if (eager) {
            instances.add(type);
        }
    }

    public void factory(Class<?> type, Function<Container, ?> create) {
        definitions.put(type, create);
    }
}
