/*
 * Runs one HTTP request on a connection supplied by the base task. The request method sets whether
 * a body is sent, and the request type can switch the body to form encoding. The code then sets
 * headers, writes the body, reads the response code, and reads either the response or the error
 * stream into a single string. Results are recorded through base-class calls for the status code,
 * the saved response and the succeeded flag, not returned. Every exit path disconnects the
 * connection.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.text.TextUtils;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ConcurrentModificationException;
import java.util.Map;

class RequestTask
        extends AbsBaseTask {
    private final Map<String, String> mAdditionalHeaders;
    private final boolean mCached;
    /**
     * Must be non-null and mutable, because configHttpUrlConnection puts an Authorization entry
     * into it; that entry stays in the caller's map after the request.
     */
    private final Map<String, String> mHeaders;

    /**
     * The header maps are stored as given, so later changes to them by the caller are seen when
     * the connection is configured.
     */
    public RequestTask(TaskDelegate delegate, int id, RequestMethod method, String url, VocEngine.RequestInfo info, Map<String, String> additionalHeaders, Map<String, String> headers, boolean cached) {
        super(delegate, id, info, url, false, method);
        this.mAdditionalHeaders = additionalHeaders;
        this.mCached = cached;
        this.mHeaders = headers;
    }

    /**
     * Sets headers in this order: device headers, then mHeaders, then mAdditionalHeaders.
     * setRequestProperty replaces an earlier value of the same name, so an additional header
     * overrides one from mHeaders. If setting the method fails, the failure is only logged and the
     * connection keeps HttpURLConnection's default of GET.
     */
    private void configHttpUrlConnection(HttpURLConnection connection, String contentType, boolean doOutput) {
        connection.setUseCaches(false);
        try {
            connection.setRequestMethod(requestMethod().name());
        } catch (Exception e) {
            SCareLog.e("RequestTask", e.getMessage(), e);
        }
        connection.setDoOutput(doOutput);
        connection.setDoInput(true);
        // Only the connect timeout is set here; reading the response has no timeout set in this
        // method.
        connection.setConnectTimeout(60000);
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        connection.setRequestProperty("Accept-Language", DeviceInfoUtils.getLang());
        // Each device header is added only when its value is non-empty, so an empty value never
        // goes out as a blank header.
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH(ContextProvider.getApplicationContext()))) {
            connection.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH(ContextProvider.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(ContextProvider.getApplicationContext()))) {
            connection.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(ContextProvider.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(GlobalData.getHeaderCNTY())) {
            connection.setRequestProperty("x-mbrs-cnty", GlobalData.getHeaderCNTY());
        }
        String token = EngineUtils.getAuthorization();
        if (!TextUtils.isEmpty(token)) {
            mHeaders.put("Authorization", token);
        }
        try {
            for (String headerName : mHeaders.keySet()) {
                connection.setRequestProperty(headerName, mHeaders.get(headerName));
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        Map<String, String> map = mAdditionalHeaders;
        if (map != null) {
            for (String headerName : map.keySet()) {
                connection.setRequestProperty(headerName, mAdditionalHeaders.get(headerName));
            }
        }
    }

    @Override
    protected void workInBackground(HttpURLConnection connection, URL url, Void... params) {
        String contentType;
        boolean doOutput;
        // PUT, POST and DELETE send a JSON body; every other method sends no body and no
        // Content-Type.
        switch (requestMethod()) {
            case PUT:
            case POST:
            case DELETE:
                doOutput = true;
                contentType = "application/json";
                break;
            default:
                doOutput = false;
                contentType = null;
                break;
        }

        // Token requests send a form-encoded body instead of JSON
        switch (requestType()) {
            // Only the content type is overridden here; doOutput still follows the method, so a
            // token request made with GET writes no body.
            case GET_ACCESS_TOKEN:
            case REFRESH_ACCESS_TOKEN:
                contentType = "application/x-www-form-urlencoded";
                break;
            default:
                break;
        }
        configHttpUrlConnection(connection, contentType, doOutput);

        if (doOutput) {
            // If the map has a "requestMapList" key, only that value is serialised for JSON. For
            // example, {"requestMapList":[...],"x":1} sends just the list. The form-encoded branch
            // still encodes the whole parameterMap.
            Map<String, Object> parameterMap = getParameterMap();
            Object body = parameterMap;
            if (parameterMap != null) {
                if (parameterMap.containsKey("requestMapList")) {
                    body = parameterMap.get("requestMapList");
                }
            }
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                 PrintWriter printWriter = new PrintWriter(outputStreamWriter, true)) {
                // When the body is null, nothing is written, but the output stream is still opened
                // and flushed, so an empty body is sent.
                if (body != null) {
                    String content;
                    if (TextUtils.equals(contentType, "application/x-www-form-urlencoded")) {
                        content = EngineUtils.mapToTokenApiBody(parameterMap);
                    } else {
                        content = EngineUtils.mapToJsonString(body);
                        if (content == null) {
                            content = "";
                        }
                    }
                    printWriter.write(content);
                }
                printWriter.flush();
            } catch (Exception e) {
                SCareLog.e("RequestTask", e.getMessage(), e);
                updateStatusCode(12);
                connection.disconnect();
                return;
            }
        }
        try {
            // getResponseCode returns -1 when the reply is not valid HTTP; the negative check
            // below turns that into 13.
            updateStatusCode(connection.getResponseCode());
            SCareLog.d("RequestTask", "serverTransactionId = " + connection.getHeaderField("transaction-id"));
        } catch (Exception e) {
            SCareLog.e("RequestTask", e.getMessage(), e);
            updateStatusCode(12);
            connection.disconnect();
            return;
        }

        if (statusCode() < 0) {
            updateStatusCode(13);
            connection.disconnect();
            return;
        }

        // An error status with no body has no error stream: the status is kept and nothing is read.
        if (!isSuccessful() && connection.getErrorStream() == null) {
            connection.disconnect();
            return;
        }
        // Lines are appended without separators, so a body "a\nb" is saved as "ab".
        try (InputStream inputStream = isSuccessful() ? connection.getInputStream() : connection.getErrorStream();
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (; ; ) {
                String line = bufferedReader.readLine();
                if (line == null) break;
                stringBuilder.append(line);
            }
            saveResponse(stringBuilder.toString());
            // This is also reached after an error-status body has been read, so the flag marks a
            // completed read, not a successful status.
            updateSucceeded(true);
        } catch (Exception e) {
            SCareLog.e("RequestTask", e.getMessage(), e);
            // A read failure replaces the HTTP status with 12, and no response is saved.
            updateStatusCode(12);
        } finally {
            connection.disconnect();
        }
    }
}
