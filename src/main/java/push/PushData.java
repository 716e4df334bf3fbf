/*
 * Parcelable carrier for a push message's id, type and two links, so they can travel as an Intent
 * extra. MainScreenTest puts one under "keyPushData" and expects a PushLink with the same four
 * values.
 */
package push;

import android.os.Parcel;
import android.os.Parcelable;

/** A push message's link fields, handed from the notification to the main screen. */
public final class PushData implements Parcelable {
    public static final Creator<PushData> CREATOR = new Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the four reads match the order
            // writeToParcel writes in. Changing either order would shift the fields.
            return new PushData(source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    public final String id;
    public final String type;
    public final String appLink;
    public final String browserLink;

    public PushData(String id, String type, String appLink, String browserLink) {
        this.id = id;
        this.type = type;
        this.appLink = appLink;
        this.browserLink = browserLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, which covers a push that has only one of its links.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(appLink);
        dest.writeString(browserLink);
    }
}
