package modules;

/** Stand-in for the library's module loader that the app registers at start. */
public final class ModuleLoader {
}
