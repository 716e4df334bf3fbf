/*
 * Wraps the private SharedPreferences file "app", which MainScreenTest also seeds to pick the
 * start screen and theme. Writes use apply, so they reach memory at once and disk later.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import theme.ThemeMode;

/** The app's stored values: access token, push token, theme mode and whether the app ran before. */
public final class LocalDataSource {
    private final SharedPreferences preferences;

    public LocalDataSource(Context context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        return preferences.getString("accessToken", null);
    }

    public void setPushToken(String token) {
        preferences.edit().putString("pushToken", token).apply();
    }

    public ThemeMode getThemeMode() {
        // Falls back to SYSTEM when nothing is stored. Any text that isn't an exact ThemeMode name
        // makes valueOf throw IllegalArgumentException.
        return ThemeMode.valueOf(preferences.getString("themeMode", ThemeMode.SYSTEM.name()));
    }

    public boolean hasRunBefore() {
        return preferences.getBoolean("ranBefore", false);
    }

    public void setRanBefore() {
        preferences.edit().putBoolean("ranBefore", true).apply();
    }
}
