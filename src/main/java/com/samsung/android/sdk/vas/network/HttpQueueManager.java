/*
 * Keeps one process-wide Volley RequestQueue that callers use to send requests, optionally routed
 * through a proxy. getRequestQueue builds the queue lazily, and setProxy drops the current queue
 * so the next call builds a new one whose connections come from ProxyHurlStack.
 */
package com.samsung.android.sdk.vas.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class HttpQueueManager {

    private static final String TAG = "HttpRequestManager";

    private Context mContext = null;
    private static HttpQueueManager sInstance;
    private RequestQueue mRequestQueue = null;
    private Proxy proxy;

    private HttpQueueManager(Context context) {
        this.mContext = context;
        // Built here while proxy is still null, so the first queue uses Volley's default stack.
        mRequestQueue = getRequestQueue();
    }

    /**
     * The Context from the first call is kept for the queue; later calls return the same instance
     * and ignore their argument.
     */
    public static synchronized HttpQueueManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpQueueManager(context);
        }
        return sInstance;
    }

   public class ProxyHurlStack extends HurlStack {

        private Proxy proxy;

        public ProxyHurlStack(Proxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public HttpURLConnection createConnection(URL url) throws IOException {
            // A null proxy falls back to a direct connection.
            HttpURLConnection connection = proxy==null?(HttpURLConnection) url.openConnection():(HttpURLConnection) url.openConnection(proxy);
            return connection;
        }
    }

    public <T> void addToRequeustQueue(Request<T> request) {
            getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            if (proxy != null) {
                HttpStack proxyHurlStack = new ProxyHurlStack(proxy);
                mRequestQueue = Volley.newRequestQueue(mContext, proxyHurlStack);
            } else {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
        }
        return mRequestQueue;
    }

    /**
     * Stops the old queue and clears it; the new proxy takes effect only when getRequestQueue next
     * runs.
     */
    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
