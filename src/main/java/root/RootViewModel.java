/*
 * Picks the start state once, in the constructor: a stored access token wins; otherwise the
 * run-before flag chooses SECONDARY or PRIMARY. The state and the stored theme mode are exposed as
 * StateFlows for the screen to collect.
 */
package root;

import androidx.lifecycle.ViewModel;

import data.LocalDataSource;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import state.AppStateBase;
import state.AppStateLoaded;
import state.AppStateLoading;
import state.ThemeState;

/** The root screen's state, read from the data source. */
public final class RootViewModel extends ViewModel {
    private final MutableStateFlow<AppStateLoading> appState;
    private final MutableStateFlow<ThemeState> themeState;

    public RootViewModel(LocalDataSource dataSource) {
        AppStateLoading state;
        // For example, with token "t1" stored the loaded state is used whatever the run flag says.
        if (dataSource.getAccessToken() != null) {
            state = new AppStateLoaded();
        } else if (dataSource.hasRunBefore()) {
            state = AppStateBase.SECONDARY;
        } else {
            state = AppStateBase.PRIMARY;
        }
        // The flag is written only after it has been read above, so the first view model sees
        // PRIMARY and later ones see SECONDARY. MainScreenTest checks exactly this sequence.
        dataSource.setRanBefore();
        appState = StateFlowKt.MutableStateFlow(state);
        themeState = StateFlowKt.MutableStateFlow(new ThemeState(dataSource.getThemeMode()));
    }

    public StateFlow<AppStateLoading> getAppState() {
        return appState;
    }

    public StateFlow<ThemeState> getThemeState() {
        return themeState;
    }
}
