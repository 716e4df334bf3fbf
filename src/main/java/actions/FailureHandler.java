package actions;

import android.content.Context;

import java.io.IOException;
import java.util.function.Consumer;

import ru.mt.mobilecabinet.widget.ConnectionWidget;

/** A failed auth URL request: every widget shows the inactive state. */
public final class FailureHandler implements Consumer<IOException> {
    private final Context context;

    public FailureHandler(ConnectionWidget widget, int id, Context context) {
        this.context = context;
    }

    @Override
    public void accept(IOException e) {
        ConnectionWidget.Companion.showInactive(context);
    }
}
