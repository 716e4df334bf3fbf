package network;

import okhttp3.OkHttpClient;

/** Stand-in for the widget's holder of its OkHttp client. */
public final class WidgetHttpClient {
    public final OkHttpClient client = new OkHttpClient();
}
