/*
 * Wraps the callback-based engine request in a blocking Callable. Subclasses supply the parameter
 * map and request type, and turn the raw JSON into the result in returnValue. call() must run off
 * the main thread. It sends the request, waits on a ConditionVariable until a listener callback
 * fires, then either parses the JSON fetched by sequence number or rethrows the stored exception.
 */
package com.samsung.android.voc.gethelp.common.api;

import android.os.ConditionVariable;
import android.os.Looper;

import com.google.gson.Gson;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class VocEngineAdapterCallable<T> {

    private final Gson gson;

    public VocEngineAdapterCallable(Gson gson) {
        this.gson = gson;
    }

    /**
     * Each call returns a new Callable, and each call() on it sends a new request.
     */
    public Callable<T> create() {
        return new EngineCallable<T>(this);
    }

    protected Gson getGson() {
        return gson;
    }

    protected abstract Map<String, Object> getParamMap();
    protected abstract VocEngine.RequestType getRequestType();
    protected abstract T returnValue(String response);

    /**
     * Threads without a Looper pass, since myLooper returns null for them.
     */
    public static void ensureNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the NOT main thread but was "
                    + Thread.currentThread().getName());
        }
    }

    static class EngineCallable<T> implements Callable<T> {
        VocEngineAdapterCallable<T> adapter;

        EngineCallable(VocEngineAdapterCallable<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T call() throws Exception {
            ensureNotMainThread();
            Map<String, Object> paramMap = adapter.getParamMap();
            ConditionVariable condition = new ConditionVariable();
            // A one-slot array lets the listener, which can capture only effectively final locals,
            // hand back either the JSON string or the exception.
            Object[] retHolder = new Object[1];
            // block() below waits, with no timeout, until a listener callback opens the condition.
            condition.close();
            int transactionId = ApiManagerImpl.getInstance().request(new VocEngine.IListener() {

                @Override
                public void onServerResponse(int seq, VocEngine.RequestType requestType, int code, List<Map<String, Object>> result) {
                    // The response body is read back from the manager by sequence number rather
                    // than taken from result.
                    String json = ApiManagerImpl.getInstance().getResponse(seq);
                    retHolder[0] = json;
                    condition.open();
                }

                @Override
                public void onException(int seq, VocEngine.RequestType requestType, int code, int errorCode, String errorMessage) {
                    VocHttpException e = VocHttpException.create(requestType, code, errorCode, errorMessage);
                    retHolder[0] = e;
                    condition.open();
                }

                @Override
                public void onUploadProgress(int seq, long totalSize, long writtenByte) {
                }
            }, adapter.getRequestType(), paramMap);
            // A request the manager refuses (-1: get-help unsupported or its intro not agreed) is
            // never answered, so it fails here instead of blocking this thread for ever.
            if (transactionId < 0) {
                throw VocHttpException.create(adapter.getRequestType(), -1, -1, "Request refused");
            }

            condition.block();

            // Anything other than a String is the VocHttpException from onException and is
            // rethrown; a null JSON string also fails this test, and throwing null raises
            // NullPointerException.
            if (!(retHolder[0] instanceof String)) {
                throw (Exception) retHolder[0];
            }

            // returnValue turns the raw JSON into T; getGson exposes the Gson instance given to
            // the constructor for that.
            return adapter.returnValue((String) retHolder[0]);
        }
    }
}
