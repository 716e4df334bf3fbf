/*
 * Restart lambda for the themed content: it keeps the activity, start route, view model and change
 * flags from the original call. It re-invokes activity.ThemedContent with them on the Composer it
 * is given, using the stored flags instead of the Integer it receives.
 */
package content;

import composition.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import root.RootViewModel;
import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** Restarts MainActivity.ThemedContent with the same arguments. */
public final class ContentAction implements Function2<Composer, Integer, Unit> {
    private final MainActivity activity;
    private final String route;
    private final RootViewModel viewModel;
    private final int changed;

    public ContentAction(MainActivity activity, String route, RootViewModel viewModel, int changed, int id) {
        this.activity = activity;
        this.route = route;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        activity.ThemedContent(route, viewModel, composer, changed);
        return Unit.INSTANCE;
    }
}
