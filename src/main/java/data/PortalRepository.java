/*
 * Posts the device's push token to the portal with a blocking OkHttp call, tagging the request
 * with the device's ANDROID_ID, which the constructor reads once. Network failures and non-2xx
 * answers both reach the caller as IOException.
 */
package data;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.mt.mobilecabinet.BuildConfig;

/** Talks to the portal at BuildConfig.API_URL. */
public final class PortalRepository {
    private final OkHttpClient client = new OkHttpClient();
    private final String deviceId;

    public PortalRepository(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Registers this device's push token with the portal. */
    public void sendPushToken(String token) throws IOException {
        Request request = new Request.Builder()
                .url(BuildConfig.API_URL + "device/push-token")
                .header("Device-ID", String.valueOf(deviceId))
                .post(new FormBody.Builder().add("token", token).build())
                .build();
        // try-with-resources closes the response, releasing its connection, even when the error
        // below is thrown.
        try (Response response = client.newCall(request).execute()) {
            // isSuccessful covers codes 200 to 299. For example, a 404 becomes IOException "Portal
            // answered 404".
            if (!response.isSuccessful()) {
                throw new IOException("Portal answered " + response.code());
            }
        }
    }
}
