package di;

import java.util.function.Consumer;

import container.ContainerBuilder;

/** Stand-in for a DI module: a name and the definitions it adds to a builder. */
public final class ModuleDeclaration {
    public final String name;
    public final Consumer<ContainerBuilder> definitions;

    public ModuleDeclaration(String name, Consumer<ContainerBuilder> definitions) {
        this.name = name;
        this.definitions = definitions;
    }
}
