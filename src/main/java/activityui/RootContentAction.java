/*
 * Restart lambda for the root content: it keeps the activity, the view model and the change flags
 * from the call that built it. When invoked with a new Composer, it calls MainActivity.RootContent
 * again, passing the stored changed value rather than the Integer it receives.
 */
package activityui;

import composition.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import root.RootViewModel;
import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** Restarts MainActivity.RootContent with the same arguments. */
public final class RootContentAction implements Function2<Composer, Integer, Unit> {
    private final MainActivity activity;
    private final RootViewModel viewModel;
    /**
     * Captured at creation so the re-run sees the same flags as the original call.
     */
    private final int changed;

    public RootContentAction(MainActivity activity, RootViewModel viewModel, int changed, int id) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        MainActivity.RootContent(activity, viewModel, composer, changed);
        return Unit.INSTANCE;
    }
}
