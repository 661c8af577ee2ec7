/*
 * Turns the listener-based VocEngine request API into a blocking Callable. A subclass supplies the
 * request type, the parameter map and a parser for the raw response text. create wraps the
 * subclass in an EngineCallable. When run, the callable sends the request through ApiManagerImpl,
 * parks the calling thread until a success or error callback fires, then returns the parsed value
 * or throws the error.
 */
package com.samsung.android.voc.common.api;

import android.os.ConditionVariable;
import android.os.Looper;

import com.google.gson.Gson;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class VocEngineAdapterCallable<T> {
    private final Gson gson;

    public VocEngineAdapterCallable(Gson gson) {
        this.gson = gson;
    }

    protected Gson getGson() {
        return gson;
    }

    /**
     * Each call returns a new Callable. Nothing is sent until call() runs.
     */
    public Callable<T> create() {
        return new EngineCallable<>(this);
    }

    /**
     * Compares the current thread's Looper with the main Looper. A thread with no Looper gets null
     * here and passes.
     */
    public static void ensureNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the NOT main thread but was "
                    + Thread.currentThread().getName());
        }
    }

    abstract protected VocEngine.RequestType getRequestType();

    abstract protected Map<String, Object> getParamMap();

    /**
     * Receives the raw response body that ApiManagerImpl returned for the request's reference id.
     */
    abstract protected T returnValue(String code);

    static class EngineCallable<T> implements Callable<T> {
        VocEngineAdapterCallable<T> adapter;

        EngineCallable(VocEngineAdapterCallable<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T call() throws Exception {
            // call() blocks until a response arrives, so it is refused on the main thread.
            ensureNotMainThread();
            Map<String, Object> paramMap = adapter.getParamMap();
            ConditionVariable condition = new ConditionVariable();
            // One-slot array so the anonymous listener can hand back either the response String or
            // an exception despite capture rules.
            Object[] retHolder = new Object[1];
            // The condition must be closed before the request is sent; otherwise block() could
            // return before any callback ran.
            condition.close();
            ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int refId, VocEngine.RequestType requestType, int httpCode,
                        List<Map<String, Object>> headers) {
                    String response = ApiManagerImpl.getInstance().getResponse(refId);
                    retHolder[0] = response;
                    // Opened only after retHolder is written, so the waiting thread reads the
                    // stored value.
                    condition.open();
                }

                @Override
                public void onException(int refId, VocEngine.RequestType requestType, int httpCode, int errorCode,
                        String exceptionMessage) {
                    retHolder[0] = VocHttpException.create(requestType, httpCode, errorCode, exceptionMessage);
                    condition.open();
                }

                @Override
                public void onDownloadProgress(int refId, long totalSize, long added) {
                }

                @Override
                public void onUploadProgress(int refId, long totalSize, long added) {
                }
            }, adapter.getRequestType(), paramMap);
            // Waits with no timeout until exactly one of the two callbacks opens the condition.
            condition.block();
            // A String goes to the subclass parser. Otherwise the VocHttpException stored by
            // onException is rethrown to the caller of call().
            if(retHolder[0] instanceof String) {
                return adapter.returnValue((String) retHolder[0]);
            } else {
                throw (Exception) retHolder[0];
            }
        }
    }
}
