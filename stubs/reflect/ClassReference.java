package reflect;

/** Stand-in for a Kotlin class reference: holds the Java class. */
public final class ClassReference {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }
}
