package io.ktor.utils.io.internal;

import java.util.Objects;

import shared.CoroutineScope;

/** Stand-in for the renamed Kotlin runtime checks, equality and coroutine launch. */
public final class q_2 {
    public static void A(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void B(String parameter, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
        }
    }

    public static boolean s(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void y(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void W(CoroutineScope scope, Object context, int start, Runnable block, int mask) {
        scope.launch(block);
    }
}
