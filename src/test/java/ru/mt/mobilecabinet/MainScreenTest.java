/*
 * Launches MainActivity under Robolectric with native graphics and checks its start decisions. It
 * covers which screen shows on first run, on a later run and with a stored token; the background
 * and status-bar look for stored and system themes; and how launch intents become
 * AppState.pendingLink. Preferences are seeded directly in the "app" file that LocalDataSource
 * reads.
 */
package ru.mt.mobilecabinet;

import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.core.view.WindowCompat;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import common.AppState;
import push.PushData;
import ru.mt.mobilecabinet.ui.activity.MainActivity;
import state.PromoLink;
import state.PushLink;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void clearLink() {
        // The link is static, so without this reset a link set in one test would carry into the
        // next.
        AppState.pendingLink = null;
    }

    private static void store(String key, String value) {
        // commit writes synchronously, so the activity built next reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private void assertShows(int title) {
        // Matches the resolved string exactly: substring, ignoreCase and useUnmergedTree are all
        // false. assertExists fails when no node matches.
        onNodeWithText(compose, RuntimeEnvironment.getApplication().getString(title), false, false, false).assertExists(null);
    }

    private static boolean darkBackground(MainActivity activity) {
        Bitmap bitmap = AppHost.screenshot(activity);
        // The centre pixel lies on the full-screen Surface rather than on the title text.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertEquals("the screen is drawn opaque", 255, Color.alpha(pixel));
        // Dark means the channel sum is under 384. For example, (18,18,18) sums to 54 and counts
        // as dark, while (250,250,250) sums to 750 and does not.
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 128;
    }

    private static boolean lightStatusBars(MainActivity activity) {
        // Reads the window's current light-status-bars appearance flag through WindowCompat.
        return WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).isAppearanceLightStatusBars();
    }

    @Test
    public void firstRunShowsPrimaryScreenThenSecondaryAndSplashLetsGo() {
        // Clean preferences hold no token and no run flag, so RootViewModel picks PRIMARY.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShows(R.string.screen_primary);
        assertFalse(activity.isFirstRun);
        // The second activity finds the run flag the first one set, so it starts at the secondary
        // route.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertShows(R.string.screen_secondary);
    }

    @Test
    public void storedAccessTokenShowsLoadedScreenInStoredDarkTheme() {
        store("accessToken", "t1");
        // Must be an exact ThemeMode name, since LocalDataSource passes it to valueOf.
        store("themeMode", "DARK");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShows(R.string.screen_loaded);
        assertTrue(darkBackground(activity));
        assertTrue(lightStatusBars(activity));
    }

    @Test
    public void atNightSystemThemeIsDarkAndLightIsForced() {
        // The night qualifier switches the configuration; with no themeMode stored, SYSTEM follows
        // it.
        RuntimeEnvironment.setQualifiers("+night");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(darkBackground(activity));
        assertFalse(lightStatusBars(activity));
        // Stored after the first activity, so only the next activity's view model reads LIGHT,
        // although the configuration is still night.
        store("themeMode", "LIGHT");
        assertFalse(darkBackground(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static void assertPushLink(String id, String type, String appLink, String browserLink) {
        PushLink link = (PushLink) AppState.pendingLink;
        // Comparing the four fields as lists handles the null links through the lists' equals.
        assertEquals(Arrays.asList(id, type, appLink, browserLink), Arrays.asList(link.id, link.type, link.appLink, link.browserLink));
    }

    @Test
    public void parcelledOrPlainPushExtrasBecomePushLink() {
        // A parcelled PushData under keyPushData carries all four fields across unchanged.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("keyPushData", new PushData("7", "news", "app://news/7", null))).setup();
        assertPushLink("7", "news", "app://news/7", null);
        // Plain string extras are read one by one; with no app-link extra, appLink comes out null.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", "8").putExtra("type", "bill").putExtra("browser_link", "https://b")).setup();
        assertPushLink("8", "bill", null, "https://b");
    }

    @Test
    public void promoDataBecomesPromoLinkAndOtherDataLeavesIt() {
        // After "promo", the first segment is the key and everything after it is the value, so
        // "summer/AB1/x" gives "summer" and "AB1/x".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://x/promo/summer/AB1/x"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        PromoLink link = (PromoLink) AppState.pendingLink;
        assertEquals(List.of("summer", "AB1/x"), List.of(link.key, link.value));
        // A view intent without a promo path leaves the existing link object in place.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x/news/1")));
        assertSame(link, AppState.pendingLink);
        // A new promo path replaces the link with a new PromoLink.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x/promo/winter/C2")));
        assertNotSame(link, AppState.pendingLink);
    }
}
