/*
 * Builds MainActivity through Robolectric's full lifecycle, then reads its output two ways: the
 * Compose semantics tree through the empty rule, and a bitmap of the decor view. The static
 * screenshot helper is also what MainScreenTest uses to sample pixel colours.
 */
package ru.mt.mobilecabinet;

import static androidx.compose.ui.test.FindersKt.onRoot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.compose.ui.test.OutputKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** The app's start, run only when named (./build.sh -Dtest=AppHost): prints the launcher screen and writes target/main-screen.png. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // false asks for the merged tree, and Integer.MAX_VALUE as the depth prints every level.
        System.out.println(OutputKt.printToString(onRoot(compose, false), Integer.MAX_VALUE));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value has no effect.
            screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
    }

    static Bitmap screenshot(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what lets Robolectric paint real pixels into this canvas.
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }
}
