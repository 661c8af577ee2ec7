package com.samsung.android.voc.libnetwork.network.vocengine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.data.device.Config;
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceInfoUtils;
import unnamed.DomainResolver;
import unnamed.HttpRequest;
import unnamed.ResIds;
import unnamed.ResponseSaver;

public class VocEngine {
    /**
     * Counter behind nextRequestId; the first id handed out is 1 because the value is
     * pre-incremented.
     */
    public volatile int requestCount = 0;
    /**
     * Created in the constructor with a listener that forwards each callback to listener after
     * some local bookkeeping.
     */
    public final RequestSender requestSender;
    // requestId, response
    public final Map<Integer, String> responses = new HashMap<>();
    public final VocEngineListener listener;
    /**
     * When non-empty it pins host: the constructor uses it directly and setHost ignores later
     * changes.
     */
    public final String customDomain;
    public final Context context;
    /**
     * Holds only the host name; dispatchRequest adds the scheme and path.
     */
    public String host;

    public VocEngine(Context context, VocEngineListener listener) {
        this(context, listener, null);
    }

    public VocEngine(Context context, VocEngineListener listener, String customDomain) {
        this.context = context;
        this.listener = listener;
        this.customDomain = customDomain;

        // A custom domain wins outright and skips the resolver and sub-domain lookup.
        if (!TextUtils.isEmpty(customDomain)) {
            this.host = customDomain;
        } else {
            host = "api.voc-service.example";

            if (!context.getResources().getBoolean(ResIds.DOMAIN_OVERRIDE_FLAG)) {
                setHost(DomainResolver.resolve(context));
            }

            // A non-empty sub-domain sets the host to "<subDomain>.voc-service.example", but only
            // when the override flag is false. A missing or empty sub-domain sets the default
            // host.
            String subDomain = DeviceInfoUtils.getValue(Config.SubDomain);
            if (subDomain != null && !subDomain.isEmpty()) {
                if (!context.getResources().getBoolean(ResIds.DOMAIN_OVERRIDE_FLAG)) {
                    this.host = subDomain + ".voc-service.example";
                }
            } else {
                this.host = "api.voc-service.example";
            }
        }

        // Exceptions and progress pass through unchanged, and exceptions are also logged.
        requestSender = new RequestSender(context, new RequestSender.Listener() {
            @Override
            public void onException(int requestId, RequestType type, int statusCode, int errorCode,
                                    String errorMessage) {
                Log.e("VocEngine", "onException, statusCode=" + statusCode
                        + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage);
                listener.onException(requestId, type, statusCode, errorCode, errorMessage);
            }

            @Override
            public void onUploadProgress(int requestId, long uploadSize, long total) {
                listener.onUploadProgress(requestId, uploadSize, total);
            }

            @Override
            public void onDownloadProgress(int requestId, long downloadSize, long total) {
                listener.onDownloadProgress(requestId, downloadSize, total);
            }

            @Override
            public void onServerResponse(int requestId, RequestType requestType, int statusCode, ResponseInfo info, String response, boolean save) {
                Log.d("VocEngine", "onServerResponse, statusCode=" + statusCode);
                // Stored before onResponse fires, so the listener can read the body through
                // getResponse; entries stay until removeResponse.
                responses.put(requestId, response);
                // Stays null when the sender gives no ResponseInfo, and the listener then receives
                // null.
                List<?> parameterMap = null;
                if (info != null) {
                    parameterMap = info.getParameterMapList();
                }

                // Only save-flagged responses are written, and status code 14 is excluded.
                if (save && statusCode != 14) {
                    // The disk write runs on its own thread so the callback is not held up; a
                    // failed write is only printed and the listener is not told.
                    new Thread() {
                        @Override
                        public void run() {
                            ResponseSaver responseSaver = new ResponseSaver(context);
                            try {
                                responseSaver.save(requestType, response);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
                // Called right after the save thread starts, without waiting for the write to
                // finish.
                listener.onResponse(requestId, requestType, statusCode, parameterMap);
            }
        });
    }

    public boolean isPending(int requestId) {
        return requestSender.isPending(requestId);
    }

    /**
     * Returns null for ids with no stored response yet or whose response was removed.
     */
    public String getResponse(int requestId) {
        return responses.get(requestId);
    }

    /**
     * synchronized so concurrent callers each get a distinct id.
     */
    public synchronized int nextRequestId() {
        return ++requestCount;
    }

    public void removeResponse(int requestId) {
        responses.remove(requestId);
        responses.remove(requestId);
    }

    /**
     * Sends with a caller-chosen id and does not save the response.
     */
    public int sendRequest(int requestId, RequestType type, Map<String, Object> param) {
        return dispatchRequest(requestId, type, param, false);
    }

    public int dispatchRequest(int requestId, RequestType type, Map<String, Object> param,
                               boolean shouldSave) {
        String host = String.format("https://%s/members/v2", this.host);
        // The request type's group builds the URL, body, headers and method from the base URL and
        // the parameters.
        HttpRequest request = type.getGroup().createRequest(host, type, param, context);
        // When no request is built nothing is sent, yet the id is still returned.
        if (request != null) {
            requestSender.send(requestId, request.getUrl(), request.getBody(), request.getHeaders(), request.getMethod(), shouldSave);
        }
        return requestId;
    }

    /**
     * Allocates a fresh id, so the caller learns it only from the return value.
     */
    public int sendNewRequest(RequestType type, Map<String, Object> param) {
        return dispatchRequest(nextRequestId(), type, param, false);
    }

    /**
     * Skips host and URL building; the endpoint and body go straight to RequestSender.
     */
    public int sendBodyRequest(int requestId, RequestType requestMetaData, String endPoint, String body, boolean save) {
        requestSender.sendBody(requestId, requestMetaData, endPoint, body, save);
        return requestId;
    }

    /**
     * Ignored when a custom domain was given; otherwise it affects only requests dispatched
     * afterwards.
     */
    public void setHost(String host) {
        if (TextUtils.isEmpty(customDomain)) {
            this.host = host;
        }
    }

    public interface VocEngineListener {
        void onException(int requestId, RequestType request, int statusCode, int errorCode, String errorMessage);
        void onUploadProgress(int requestId, long uploadSize, long total);
        void onDownloadProgress(int requestId, long downloadSize, long total);
        void onResponse(int requestId, RequestType request, int statusCode, List<?> parameterMap);
    }

    /**
     * Holds a parsed response as a list of parameter maps, whether the body held one object or an
     * array of them.
     */
    @Keep
    public static class ResponseInfo {
        private static final ObjectMapper objectMapper = new ObjectMapper();
        final List<Map<String, Object>> _parameterMapList = new ArrayList<>();

        /**
         * A null map leaves the list empty.
         */
        public ResponseInfo(Map<String, Object> parameterMap) {
            if (parameterMap != null) {
                _parameterMapList.add(parameterMap);
            }
        }

        public ResponseInfo(String jsonString) throws IOException {
            // Null or empty input leaves the list empty without parsing.
            if (jsonString != null && !jsonString.equals("")) {
                // Wrapping the body under "map" lets a single Map read accept either an object or
                // an array at top level. Example: "[{\"a\":1},{\"b\":2}]" becomes two entries,
                // while "{\"a\":1}" becomes one.
                String realString = "{\"map\":" + jsonString + "}";
                Map<String, Object> parameterMap = objectMapper.readValue(realString, new TypeReference<Map<String, Object>>() {});
                if (parameterMap != null && parameterMap.get("map") != null) {
                    // Jackson reads an untyped JSON array as an ArrayList, which is how the array
                    // case is detected.
                    if (parameterMap.get("map") instanceof ArrayList) {
                        _parameterMapList.addAll((Collection<? extends Map<String, Object>>) parameterMap.get("map"));
                    } else {
                        _parameterMapList.add((Map<String, Object>) parameterMap.get("map"));
                    }
                } else {
                    // Reached when "map" comes out null, as for a body that is the JSON literal
                    // null; the list stays empty.
                    Log.e("VocEngine", "parameterMap is null!!");
                }
            }
        }

        /**
         * Returns the field itself, so callers see and can change the same list.
         */
        public List<Map<String, Object>> getParameterMapList() {
            return _parameterMapList;
        }

    }
}
