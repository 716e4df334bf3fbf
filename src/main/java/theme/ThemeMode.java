/*
 * Read by constant name from the themeMode preference, with SYSTEM as the fallback.
 */
package theme;

public enum ThemeMode {
    DARK, LIGHT, SYSTEM
}
