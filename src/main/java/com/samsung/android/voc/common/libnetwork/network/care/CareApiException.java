/*
 * Turns a failed Care API HTTP response, or a transport failure, into one IOException subtype that
 * carries a classified ErrorCode. convert reads the status and body, parses the body as JSON for
 * errorCode and errorMessage, and maps the code through ErrorCode.get. createNetworkException
 * wraps an I/O failure as NETWORK_ERROR. Because it extends IOException, it can be thrown through
 * OkHttp's interceptor chain, and callers read getErrorCode to choose how to react.
 */
package com.samsung.android.voc.common.libnetwork.network.care;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CareApiException extends IOException {
    private static final String TAG = CareApiException.class.getSimpleName();

    private int statusCode;
    private String body;
    private JSONObject bodyJson;
    private ErrorCode errorCode;
    private String errorMessage;

    /**
     * Constructors are private, so instances come only from the two factories, and each of their
     * paths sets errorCode.
     */
    private CareApiException() {
    }

    private CareApiException(IOException e) {
        super(e);
    }

    public static CareApiException convert(Response response) {
        CareApiException careApiException = new CareApiException();
        careApiException.statusCode = response.code();
        SCareLog.d(TAG, "[convert] statusCode : " + careApiException.statusCode);

        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            try {
                // ResponseBody.string() consumes the body, so the raw text is kept in this field;
                // if the read fails, body stays null.
                careApiException.body = responseBody.string();
            } catch (IOException e) {
                SCareLog.e(TAG, "[convert] ResponseBody.string() error\n" + e, e);
            }

            if (!TextUtils.isEmpty(careApiException.body)) {
                // Starts at -1 so that a body that is not JSON, or has no errorCode, maps to
                // UNKNOWN_ERROR. For example, {"errorCode":4044} yields
                // EXPIRED_MEMBERS_ACCESS_TOKEN, while {"msg":"x"} yields UNKNOWN_ERROR.
                int rawErrorCode = ErrorCode.UNKNOWN_ERROR.errorCode;
                try {
                    careApiException.bodyJson = new JSONObject(careApiException.body);
                    if (careApiException.bodyJson.has("errorCode")) {
                        rawErrorCode = careApiException.bodyJson.getInt("errorCode");
                    }
                    if (careApiException.bodyJson.has("errorMessage")) {
                        careApiException.errorMessage = careApiException.bodyJson.getString("errorMessage");
                    }
                } catch (JSONException e) {
                    // On a parse failure the whole body is logged between start and end markers,
                    // and any code read before the failure is kept.
                    SCareLog.e(TAG, "[convert] JSONObject error\n" + e, e);
                    SCareLog.e(TAG, "[convert] <response body start>\n" + careApiException.body + "\n");
                    SCareLog.e(TAG, "[convert] <response body end>");
                }
                SCareLog.d(TAG, "[convert] raw errorCode : " + rawErrorCode);
                careApiException.errorCode = ErrorCode.get(rawErrorCode);
            } else {
                SCareLog.e(TAG, "[convert] careApiException.body is empty");
                careApiException.errorCode = ErrorCode.UNKNOWN_ERROR;
            }

        } else {
            SCareLog.e(TAG, "[convert] ResponseBody is null");
            careApiException.errorCode = ErrorCode.UNKNOWN_ERROR;
        }
        return careApiException;
    }

    public static CareApiException createNetworkException(IOException e) {
        SCareLog.d(TAG, "createNetworkException");

        CareApiException careApiException = null;
        if (e == null) {
            careApiException = new CareApiException();
        } else {
            careApiException = new CareApiException(e);
        }
        careApiException.errorCode = ErrorCode.NETWORK_ERROR;
        // No HTTP response exists here, so the status is set to the fixed value 400 alongside
        // NETWORK_ERROR; the cause is kept only when e is non-null.
        careApiException.statusCode = HttpURLConnection.HTTP_BAD_REQUEST;
        return careApiException;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
