// Stand-in for com.lib.socketfdclient.SocketFdClient (an outside library that no registry serves):
// the client that reports to the device's socket-fd server. A plain stand-in that lets the app run:
// it keeps the time of the last report and contacts no server.
package com.lib.socketfdclient;

import android.content.Context;

public class SocketFdClient {
    public long lastSendTime;

    public SocketFdClient(Context context) {
    }

    public void sendDataToSocketFdServer() {
        new UrlServer();
    }

    /** One report to the server; there is no server here, so it only stamps the time. */
    public class UrlServer {
        public UrlServer() {
            lastSendTime = System.currentTimeMillis();
        }
    }
}
