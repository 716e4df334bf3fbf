/*
 * Restart lambda for the system-bar styling: it keeps the activity and the original call's change
 * flags. Given a new Composer, it calls applySystemBarsStyle again with the stored flags.
 */
package recompose;

import composition.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** Restarts MainActivity.applySystemBarsStyle with the same arguments. */
public final class RestartAction implements Function2<Composer, Integer, Unit> {
    private final MainActivity activity;
    private final int changed;

    public RestartAction(MainActivity activity, int changed, int id) {
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        activity.applySystemBarsStyle(composer, changed);
        return Unit.INSTANCE;
    }
}
