package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import ru.mt.mobilecabinet.widget.ConnectionWidget;

/** Wi-Fi watch for the widget: a network that comes asks for the auth URL, one that goes shows inactive. */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    private final ConnectionWidget widget;
    private final Context context;

    public WifiNetworkCallback(ConnectionWidget widget, Context context) {
        this.widget = widget;
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        widget.requestAuthUrl(context);
    }

    @Override
    public void onLost(Network network) {
        ConnectionWidget.Companion.showInactive(context);
    }
}
