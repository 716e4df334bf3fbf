/*
 * Adapts OkHttp's Callback to two Consumers, so responses and IOExceptions can be handled by
 * separate objects. Each OkHttp callback is forwarded unchanged.
 */
package network;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** OkHttp callback that hands the response or the failure on to its handler. */
public final class HttpCallback implements Callback {
    private final Consumer<Response> onResponse;
    private final Consumer<IOException> onFailure;

    public HttpCallback(Consumer<Response> onResponse, Consumer<IOException> onFailure) {
        this.onResponse = onResponse;
        this.onFailure = onFailure;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The response consumer is responsible for closing the response, as OkHttp requires.
        onResponse.accept(response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure.accept(e);
    }
}
