package token;

import android.util.Log;

import java.io.IOException;

import data.LocalDataSource;
import data.PortalRepository;
import ru.mt.mobilecabinet.service.MessagingService;

/** Stores a new push token and sends it to the portal; runs in the messaging service's scope. */
public final class TokenUpdateTask implements Runnable {
    private final MessagingService service;
    private final String token;

    public TokenUpdateTask(MessagingService service, String token, Object continuation) {
        this.service = service;
        this.token = token;
    }

    @Override
    public void run() {
        ((LocalDataSource) service.dataSource$delegate.getValue()).setPushToken(token);
        try {
            ((PortalRepository) service.repository$delegate.getValue()).sendPushToken(token);
        } catch (IOException e) {
            Log.w("TokenUpdateTask", "push token not sent", e);
        }
    }
}
