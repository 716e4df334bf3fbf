package ru.mt.mobilecabinet;

import server.LocalServer;

/** The local servers, started once, from a @Before (after Robolectric installs Conscrypt). */
final class LocalServers {
    private static LocalServer server;

    static synchronized LocalServer start() throws Exception {
        if (server == null) {
            server = new LocalServer(null);
            server.start();
        }
        return server;
    }
}
