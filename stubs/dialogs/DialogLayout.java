package dialogs;

import android.view.Window;

/** Stand-in for Compose UI's dialog layout: the dialog's window. */
public class DialogLayout implements DialogWindowProvider {
    public Window window;
}
