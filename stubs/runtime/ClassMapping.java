package runtime;

import reflect.ClassReference;

/** Stand-in for Kotlin's KClass.java mapping. */
public final class ClassMapping {
    public static <T> Class<T> javaClassOf(ClassReference reference) {
        return (Class<T>) reference.jClass;
    }
}
