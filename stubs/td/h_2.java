package td;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in for OkHttp's renamed RealCall: f enqueues the request on the client. */
public final class h_2 {
    private final OkHttpClient client;
    private final Request request;

    public h_2(OkHttpClient client, Request request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    public void f(Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
