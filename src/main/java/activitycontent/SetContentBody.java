/*
 * Holds the activity and its root view model for the content lambda. Each invocation passes the
 * Composer to the activity's styling and root composables in turn, then writes the activity's
 * isFirstRun field.
 */
package activitycontent;

import composition.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import root.RootViewModel;
import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** The main screen's content: styles the system bars, shows RootContent, then lets the splash go. */
public final class SetContentBody implements Function2<Composer, Integer, Unit> {
    private final MainActivity activity;
    private final RootViewModel viewModel;

    public SetContentBody(MainActivity activity, int id, RootViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        activity.applySystemBarsStyle(composer, 0);
        MainActivity.RootContent(activity, viewModel, composer, 8);
        // This runs after RootContent returns, on every invocation. MainScreenTest expects
        // isFirstRun to be false once setup() has finished.
        activity.isFirstRun = false;
        return Unit.INSTANCE;
    }
}
