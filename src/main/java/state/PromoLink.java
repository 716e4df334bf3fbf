package state;

/** A promo link the app was opened with: .../promo/key/value. */
public final class PromoLink {
    public final String key;
    public final String value;

    public PromoLink(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
