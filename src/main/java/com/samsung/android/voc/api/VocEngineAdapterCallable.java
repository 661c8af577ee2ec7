/*
 * Turns the callback-based ApiManager request into a blocking Callable. Subclasses supply the
 * request type, the parameter map and a parser from response JSON to T. create wraps the subclass
 * in EngineCallable, whose call sends the request and blocks on a ConditionVariable until a
 * callback fires. It then either parses the stored JSON or throws the stored VocHttpException.
 * Callers must run it off the main thread, and ParamMapBuilder is a fluent helper for building the
 * parameter map.
 */
package com.samsung.android.voc.api;

import android.os.ConditionVariable;
import android.os.Looper;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class VocEngineAdapterCallable<T> {

    protected abstract VocEngine.RequestType getRequestType();

    protected abstract Map<String, Object> getParamMap();

    protected abstract T returnValue(String json);

    private final Gson gson;
    protected Gson getGson() {
        return gson;
    }

    public VocEngineAdapterCallable(Gson gson) {
        this.gson = gson;
    }

    // Runs the request synchronously, blocking until the engine answers.
    static class EngineCallable<T> implements Callable<T> {

        VocEngineAdapterCallable<T> adapter;

        EngineCallable(VocEngineAdapterCallable<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T call() throws Exception {
            // One-element array lets the anonymous listener hand its result back to this thread: a
            // String on success, an exception on failure, told apart by type at the check below.
            final Object[] retHolder = new Object[1];
            ensureNotMainThread();
            Map<String, Object> paramMap = adapter.getParamMap();
            final ConditionVariable condition = new ConditionVariable();
            // Keeps the condition closed so block() waits until one of the two callbacks opens it.
            condition.close();

            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int id, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> out) {
                    final String responseJson = ApiManager.getInstance().getResponse(id);
                    retHolder[0] = responseJson;
                    condition.open();
                }

                @Override
                public void onException(int id, VocEngine.RequestType type, int major, int minor, String msg) {
                    retHolder[0] = VocHttpException.create(type, major, minor, msg);
                    condition.open();
                }

                @Override
                public void onUploadProgress(int id, long receivedSoFar, long totalSize) {

                }

                @Override
                public void onDownloadProgress(int id, long receivedSoFar, long totalSize) {

                }
            }, adapter.getRequestType(), paramMap);
            // Waits with no timeout until onServerResponse or onException opens the condition.
            condition.block();

            // The HTTP statusCode is not inspected; any server response is parsed as a success.
            if (retHolder[0] instanceof String) {
                return adapter.returnValue((String) retHolder[0]);
            } else {
                // Only onException stores a non-String value, a VocHttpException, so this rethrows
                // the engine failure to the caller of call().
                throw (Exception) retHolder[0];
            }
        }
    }

    public Callable<T> create() {
        return new EngineCallable<>(this);
    }

    // Util functions
    public static class ParamMapBuilder {

        private final Map<String, Object> map;

        public ParamMapBuilder() {
            this(new ArrayMap<>());
        }

        public ParamMapBuilder(int size) {
            this(new ArrayMap<>(size));
        }

        /**
         * The given map is used directly, so every put writes into the caller's map and build
         * returns that same instance.
         */
        public ParamMapBuilder(Map<String, Object> src) {
            map = src;
        }

        public ParamMapBuilder put(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return map;
        }
    }

    public static void ensureNotMainThread() {
        // A thread with no looper gets null here, which differs from the main looper, so such
        // threads pass the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            throw new IllegalStateException(
                    "Expected to be called on the NOT main thread but was " + Thread.currentThread().getName());
        }
    }
}
