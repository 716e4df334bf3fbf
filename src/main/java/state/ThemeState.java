/*
 * Wraps the theme mode RootViewModel reads, as the value of its StateFlow.
 */
package state;

import theme.ThemeMode;

public final class ThemeState {
    public final ThemeMode mode;

    public ThemeState(ThemeMode mode) {
        this.mode = mode;
    }
}
