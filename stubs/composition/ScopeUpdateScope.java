package composition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stand-in for the Compose runtime's restart scope: block re-runs the group on recomposition. */
public final class ScopeUpdateScope {
    public Function2<Composer, Integer, Unit> block;
}
