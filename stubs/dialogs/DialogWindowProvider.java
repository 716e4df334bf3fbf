package dialogs;

/** Stand-in for Compose UI's DialogWindowProvider: a view parent that has its own dialog window. */
public interface DialogWindowProvider {
}
