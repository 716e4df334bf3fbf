package reflect;

/** Stand-in for Kotlin's Reflection factory. */
public final class Reflection {
    public static ClassReference getOrCreateKotlinClass(Class<?> jClass) {
        return new ClassReference(jClass);
    }
}
