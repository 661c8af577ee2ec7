/*
 * Turns the callback-based ApiManager request into a blocking Callable. A subclass supplies the
 * request type, the parameters and the conversion of the raw response string. create wraps the
 * subclass in an EngineCallable. Its call sends the request and parks the thread on a
 * ConditionVariable until a result callback fires. It then converts the stored string or rethrows
 * the stored exception, and because it blocks it refuses the main thread.
 */
package com.samsung.android.voc.newsandtips.api;

import android.os.ConditionVariable;
import android.os.Looper;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * VocEngineAdapterCallable is a convenience class for adapting
 * ApiManager.request into a Callable. After implementing subclass of this,
 * call {@link #create()} to get the Callable<T>
 */
public abstract class VocEngineAdapterCallable<T> {

    private final Gson gson;

    /**
     * Hooks read by call in this order: getParamMap first, then getRequestType for the request,
     * and returnValue only after a string response arrives.
     */
    protected abstract VocEngine.RequestType getRequestType();
    protected abstract Map<String, Object> getParamMap();
    protected abstract T returnValue(String response);

    public VocEngineAdapterCallable(Gson gson) {
        this.gson = gson;
    }

    protected Gson getGson() {
        return gson;
    }

    public Callable<T> create() {
        return new EngineCallable<>(this);
    }

    /**
     * Compares the current thread's looper with the main looper; a worker thread with no looper
     * gets null and passes.
     */
    public static void ensureNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the NOT main thread but was " + Thread.currentThread().getName());
        }
    }

    /**
     * Chainable helper for filling a getParamMap result; build returns the same backing map, so
     * later puts still change it.
     */
    static class ParamMapBuilder {
        private final Map<String, Object> map;
        ParamMapBuilder() {
            this(new ArrayMap<>());
        }
        ParamMapBuilder(int size) {
            this(new ArrayMap<>(size));
        }

        ParamMapBuilder(Map<String, Object> map) {
            this.map = map;
        }
        public ParamMapBuilder put(String key, Object val) {
            map.put(key, val);
            return this;
        }
        public Map<String, Object> build() {
            return map;
        }
    }
    static class EngineCallable<T> implements Callable<T> {
        VocEngineAdapterCallable<T> adapter;
        EngineCallable(VocEngineAdapterCallable<T> adapter) {
            this.adapter = adapter;
        }
        @Override
        public T call() throws Exception {
            ensureNotMainThread(); // NOTE: Don't wanna be blocked main thread
            Map<String, Object> params = adapter.getParamMap();
            // A ConditionVariable remembers an open that happens before block, so a callback that
            // fires early does not leave the thread stuck.
            ConditionVariable condition = new ConditionVariable();

            // One-slot array the anonymous listener can write into: a String on success or an
            // Exception on failure.
            final Object[] retHolder = new Object[1];

            // block thread until VocEngine respond
            condition.close();
            int id = ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int id, VocEngine.RequestType type, int http, List<Map<String, Object>> paramList) {
                    String result = ApiManager.getInstance().getResponse(id);
                    retHolder[0] = result;
                    condition.open();
                }
                @Override
                public void onException(int id, VocEngine.RequestType type, int http, int ErrorCode, String msg) {
                    // The failure becomes an exception object here, and call throws it only after
                    // block returns.
                    Exception exception = VocHttpException.create(type, http, ErrorCode, msg);

                    retHolder[0] = exception;
                    condition.open();
                }
                @Override
                public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

                }
                @Override
                public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

                }
            }, adapter.getRequestType(), params);
            if (id == -1) {
                // Nothing was sent, so no callback will come: fail instead of waiting for ever.
                throw new IllegalStateException("request not sent: " + adapter.getRequestType());
            }
            // Waits with no timeout; only the response and exception callbacks open it, and the
            // progress callbacks do nothing.
            condition.block();

            // Handling Result data and Exception
            if (retHolder[0] instanceof String) {
                return adapter.returnValue((String) retHolder[0]);
            } else {
                // Anything other than a String is cast to Exception; if the slot still holds null,
                // the throw raises a NullPointerException.
                throw (Exception) retHolder[0];
            }

        }
    }
}
