package lambdas;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import composition.Composer;
import composition.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's ComposableLambdaImpl: a real one running the block. */
public final class ComposableLambdaImpl {
    public final Function2<androidx.compose.runtime.Composer, Integer, Unit> lambda;

    public ComposableLambdaImpl(int key, Function2<Composer, Integer, Unit> block, boolean tracked) {
        Function2<androidx.compose.runtime.Composer, Integer, Unit> body = (composer, changed) -> block.invoke(new ComposerImpl(composer), changed);
        lambda = (Function2) ComposableLambdaKt.composableLambdaInstance(key, tracked, body);
    }
}
