package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the portal (https://portal.example/) and the hotspot auth service
 * (https://auth.hotspot.example/): keeps what it is given and answers from it, on 127.0.0.1:443
 * with the key store given by -Djavax.net.ssl.keyStore.
 *
 * GET  /event/get-local-push  the next push queued for the Token header: {"data":{"title":..,"message":..}}, or {}
 * POST /device/push-token     form token, with a Device-ID header: keeps the device's push token
 * GET  /auth/url              {"url":..} with the login URL the server was started with, or {}
 */
public final class LocalServer {
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final Map<String, Queue<String>> pushes = new ConcurrentHashMap<>();
    private final HttpsServer server;
    public volatile String authUrl;

    public LocalServer(String authUrl) throws Exception {
        this.authUrl = authUrl;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/event/get-local-push", exchange -> {
            Queue<String> queue = pushes.get(String.valueOf(exchange.getRequestHeaders().getFirst("Token")));
            String push = queue == null ? null : queue.poll();
            answer(exchange, 200, push == null ? "{}" : push);
        });
        server.createContext("/device/push-token", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String device = exchange.getRequestHeaders().getFirst("Device-ID");
            if (device == null || !body.startsWith("token=")) {
                answer(exchange, 400, "{}");
                return;
            }
            pushTokens.put(device, URLDecoder.decode(body.substring(6), StandardCharsets.UTF_8));
            answer(exchange, 200, "{}");
        });
        server.createContext("/auth/url", exchange -> {
            String url = this.authUrl;
            answer(exchange, 200, url == null ? "{}" : "{\"url\":" + quote(url) + "}");
        });
    }

    public void start() {
        server.start();
    }

    /** Queues a push; the next get-local-push with that Token header answers it. */
    public void queuePush(String token, String title, String message) {
        pushes.computeIfAbsent(token, key -> new ConcurrentLinkedQueue<>())
                .add("{\"data\":{\"title\":" + quote(title) + ",\"message\":" + quote(message) + "}}");
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
