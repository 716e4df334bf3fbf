package pd;

import okhttp3.Request;

/** Stand-in for OkHttp's renamed Request.Builder: f sets the URL, a builds the request. */
public final class w_2 {
    private final Request.Builder builder = new Request.Builder();

    public void f(String url) {
        builder.url(url);
    }

    public Request a() {
        return builder.build();
    }
}
