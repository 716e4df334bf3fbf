package collections;

import java.util.HashMap;

/** Stand-in for the String map a push message's data is kept in. */
public final class ArrayMap extends HashMap<String, String> {
}
