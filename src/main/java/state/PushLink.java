package state;

/** A link the app was opened with from a push notification. */
public final class PushLink {
    public final String id;
    public final String type;
    public final String appLink;
    public final String browserLink;

    public PushLink(String id, String type, String appLink, String browserLink) {
        this.id = id;
        this.type = type;
        this.appLink = appLink;
        this.browserLink = browserLink;
    }
}
