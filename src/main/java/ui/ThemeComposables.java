/*
 * Java entry point that passes darkTheme on to AppMaterialTheme and unwraps the composable lambda
 * and the Composer. The cast requires a ComposerImpl.
 */
package ui;

import composition.Composer;
import composition.ComposerImpl;
import lambdas.ComposableLambdaImpl;

/** The app's theme around its content. */
public final class ThemeComposables {
    public static void AppTheme(boolean darkTheme, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        AppScreensKt.AppMaterialTheme(darkTheme, content.lambda, ((ComposerImpl) composer).composer, 0);
    }
}
