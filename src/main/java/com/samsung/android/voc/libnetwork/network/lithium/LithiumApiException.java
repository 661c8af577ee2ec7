/*
 * IOException that carries an HTTP status, a mapped ErrorCode, and the raw and parsed error body.
 * convert maps 403, 404 and 500 directly without reading the body. For other codes it reads the
 * body and takes an error code from the top-level JSON or from its data object.
 * createNetworkException covers transport failures with a fixed status and NETWORK_ERROR. Each
 * return path in convert closes the response.
 */
package com.samsung.android.voc.libnetwork.network.lithium;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.util.Logger;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LithiumApiException extends IOException {
    private static final String TAG = LithiumApiException.class.getSimpleName();

    /**
     * The HTTP code from convert, or 400 from createNetworkException.
     */
    private int statusCode;
    private ErrorCode errorCode;

    /**
     * Stays null when the status short-circuits, when the body is missing, or when reading it
     * fails.
     */
    private String body;
    private JSONObject bodyJson;

    /**
     * Private constructors, so instances come only from the two static factories.
     */
    private LithiumApiException() {
        super();
    }

    private LithiumApiException(IOException cause) {
        super(cause);
    }

    public static LithiumApiException convert(Response response) {
        LithiumApiException lithiumApiException = new LithiumApiException();

        lithiumApiException.statusCode = response.code();
        Logger.debug(TAG, false, () -> "[convert] statusCode : " + lithiumApiException.statusCode);

        // These codes are mapped without reading the body, so getBody returns null. For example,
        // 404 gives LITHIUM_SERVER_DOWN.
        switch (lithiumApiException.statusCode) {
            case 403:
                lithiumApiException.errorCode = ErrorCode.SESSION_KEY_EXPIRED_OR_INVALID;
                response.close();
                return lithiumApiException;
            case 404:
                lithiumApiException.errorCode = ErrorCode.LITHIUM_SERVER_DOWN;
                response.close();
                return lithiumApiException;
            case 500:
                lithiumApiException.errorCode = ErrorCode.INTERNAL_SERVER_ERROR;
                response.close();
                return lithiumApiException;
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            Log.e(TAG, "[convert] ResponseBody is null");
            lithiumApiException.errorCode = ErrorCode.UNKNOWN_ERROR;
            response.close();
            return lithiumApiException;
        }

        // string() reads the whole body. If it throws, body stays null and the empty check below
        // maps the response to UNKNOWN_ERROR.
        try {
            lithiumApiException.body = responseBody.string();
        } catch (IOException e) {
            Log.e(TAG, "[convert] ResponseBody.string() error\n" + e, e);
        }

        if (TextUtils.isEmpty(lithiumApiException.body)) {
            Log.e(TAG, "[convert] lithiumApiException.body is empty");
            lithiumApiException.errorCode = ErrorCode.UNKNOWN_ERROR;
            response.close();
            return lithiumApiException;
        }


        // Lookup order is top-level errorCode first, then data.errorCode, then data.responseCode.
        // For example, {"errorCode":"E1","error":"m"} gives rawErrorCode "E1". The error text is
        // only logged.
        String rawErrorCode = null;
        String rawError = null;
        try {
            lithiumApiException.bodyJson = new JSONObject(lithiumApiException.body);
            if (lithiumApiException.bodyJson.has("errorCode")) {
                rawErrorCode = lithiumApiException.bodyJson.getString("errorCode");

                if (lithiumApiException.bodyJson.has("error")) {
                    rawError = lithiumApiException.bodyJson.getString("error");
                }
            } else if (lithiumApiException.bodyJson.has("data")) {
                JSONObject json = lithiumApiException.bodyJson.getJSONObject("data");
                if (json != null) {
                    if (json.has("errorCode")) {
                        rawErrorCode = json.getString("errorCode");
                    } else if (json.has("responseCode")) {
                        rawErrorCode = json.getString("responseCode");
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "[convert] JSONObject error\n" + e, e);
            Log.e(TAG, "[convert] <response body start>\n" + lithiumApiException.body + "\n");
            Log.e(TAG, "[convert] <response body end>");
        }

        Log.e(TAG, "[convert] raw errorCode : " + rawErrorCode);
        Log.e(TAG, "[convert] raw error : " + rawError);

        // ErrorCode.get is called even when no code was found, so rawErrorCode may be null here.
        lithiumApiException.errorCode = ErrorCode.get(rawErrorCode);

        response.close();
        return lithiumApiException;
    }

    /**
     * A null cause is allowed. The exception is then created without a cause.
     */
    public static LithiumApiException createNetworkException(IOException cause) {
        Log.d(TAG, "createNetworkException");
        LithiumApiException lithiumApiException = null;
        if (cause == null) {
            lithiumApiException = new LithiumApiException();
        } else {
            lithiumApiException = new LithiumApiException(cause);
        }

        lithiumApiException.errorCode = ErrorCode.NETWORK_ERROR;
        // A fixed 400 is used because no HTTP response exists for a transport failure.
        lithiumApiException.statusCode = 400;

        return lithiumApiException;
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        String errorCodeString = "errorCode : " + errorCode.errorCode;
        String srcMessage = super.getMessage();
        if (srcMessage == null) {
            srcMessage = "";
        }
        return errorCodeString + "\n" + srcMessage;
    }
}
