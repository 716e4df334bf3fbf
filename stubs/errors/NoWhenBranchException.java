package errors;

/** Stand-in for Kotlin's exhaustive-when failure. */
public final class NoWhenBranchException extends RuntimeException {
    public NoWhenBranchException(Object cause) {
        super(String.valueOf(cause));
    }
}
