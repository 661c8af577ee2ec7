/*
 * Keeps one shared manager that builds a SocketFdClient on first use and limits how often its
 * server is contacted. init acts only for a non-null context with the socket-fd config flag on. It
 * reuses one client built from the application context, and starts a UrlServer only when the
 * current time is past the client's lastSendTime plus the window.
 */
package com.samsung.android.voc.app.iafd;

import android.content.Context;

import com.lib.socketfdclient.SocketFdClient;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;

public class SocketFdClientManager {
    private static final String TAG = SocketFdClientManager.class.getSimpleName();
    private SocketFdClient mSocketFdClient;

    private SocketFdClientManager() {
    }

    public static SocketFdClientManager getInstance() {
        return Holder.getInstance();
    }

    public void init(Context context) {
        if (context != null && ConfigUtils.isSocketFdEnabled(context.getApplicationContext())) {
            if (mSocketFdClient == null) {
                mSocketFdClient = new SocketFdClient(context.getApplicationContext());

                SCareLog.debug(TAG, "init");
            }

            SocketFdClient socketFdClient = mSocketFdClient;
            // Contact the server again only when more than 12 hours passed since the last call
            if (System.currentTimeMillis() > socketFdClient.lastSendTime + 43200000L) {
                socketFdClient.new UrlServer();
            }
            // Refreshed on every enabled call, not only after a send, so the window counts from
            // the latest init; calls at hour 0 and hour 11 push the next send past hour 23.
            socketFdClient.lastSendTime = System.currentTimeMillis();

            SCareLog.debug(TAG, "sendDataToSocketFdServer");
        }
    }

    /**
     * Create the instance
     */
    public static class Holder {

        /**
         * Built when Holder is first initialized, which happens once, on the first getInstance
         * call.
         */
        private static final SocketFdClientManager INSTANCE = new SocketFdClientManager();

        private Holder() {
        }

        public static SocketFdClientManager getInstance() {
            return INSTANCE;
        }
    }
}
