package shared;

import composition.Composer;
import composition.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambdaImpl;

/** Stand-in for Compose's composableLambda(composer, key, tracked, block). */
public final class ComposableLambdas {
    /**
     * The composer is ignored, whereas Compose remembers the lambda in it.
     */
    public static ComposableLambdaImpl composableLambda(ComposerImpl composer, int key, Function2<Composer, Integer, Unit> block) {
        return new ComposableLambdaImpl(key, block, true);
    }
}
