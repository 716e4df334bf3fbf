package appmodule;

import container.ContainerFactory;
import di.ModuleDeclaration;

/** Stand-in for the DI start lambda: installs one module's definitions into the factory. */
public final class ModuleInstaller {
    private final ModuleDeclaration module;

    public ModuleInstaller(int id, ModuleDeclaration module) {
        this.module = module;
    }

    public void install(ContainerFactory factory) {
        factory.externalSources.add(module.name);
        module.definitions.accept(factory.builder);
    }
}
