/*
 * Describes a failed Care server call as an IOException that carries the HTTP status code, the raw
 * body, the parsed JSON, the server's error message and a mapped ErrorCode. Instances come only
 * from two factories, because both constructors are private. convert builds one from an HTTP
 * response, and createNetworkException builds one from a transport failure.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CareApiException extends IOException {
    private int statusCode;

    private String body;
    private JSONObject bodyJson;
    private String errorMessage;
    private ErrorCode errorCode;

    private static final String TAG = CareApiException.class.getSimpleName();

    private CareApiException() {
    }

    private CareApiException(IOException cause) {
        super(cause);
    }

    /**
     * The status code is always set, while the error code falls back to UNKNOWN_ERROR when the
     * body is null, empty or unreadable.
     */
    public static CareApiException convert(Response response) {
        CareApiException exception = new CareApiException();
        exception.statusCode = response.code();
        SCareLog.d(TAG, "[convert] statusCode : " + exception.statusCode);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                // Reading the string consumes the response body; if reading fails, body stays null
                // and the empty-body branch is taken.
                exception.body = responseBody.string();
            } catch (IOException e) {
                SCareLog.e(TAG, "[convert] ResponseBody.string() error\n" + e, e);
            }
            if (!TextUtils.isEmpty(exception.body)) {
                // The default of -1 is kept when the JSON lacks errorCode or fails to parse.
                int rawErrorCode = ErrorCode.UNKNOWN_ERROR.errorCode;
                try {
                    exception.bodyJson = new JSONObject(exception.body);
                    if (exception.bodyJson.has("errorCode")) {
                        // A value that is not a number throws JSONException, which keeps the
                        // default and skips reading errorMessage.
                        rawErrorCode = exception.bodyJson.getInt("errorCode");
                    }
                    if (exception.bodyJson.has("errorMessage")) {
                        exception.errorMessage = exception.bodyJson.getString("errorMessage");
                    }
                } catch (JSONException e) {
                    SCareLog.e(TAG, "[convert] JSONObject error\n" + e, e);
                    SCareLog.e(TAG, "[convert] <response body start>\n" + exception.body + "\n");
                    SCareLog.e(TAG, "[convert] <response body end>");
                }
                SCareLog.d(TAG, "[convert] raw errorCode : " + rawErrorCode);
                // For example, a body of {"errorCode":4044} maps to EXPIRED_MEMBERS_ACCESS_TOKEN,
                // and a code with no matching constant maps to UNKNOWN_ERROR.
                exception.errorCode = ErrorCode.get(rawErrorCode);
            } else {
                SCareLog.e(TAG, "[convert] careApiException.body is empty");
                exception.errorCode = ErrorCode.UNKNOWN_ERROR;
            }
        } else {
            SCareLog.e(TAG, "[convert] ResponseBody is null");
            exception.errorCode = ErrorCode.UNKNOWN_ERROR;
        }
        return exception;
    }

    public static CareApiException createNetworkException(IOException cause) {
        SCareLog.d(TAG, "createNetworkException");
        // A null cause is allowed; the exception is then built without one.
        CareApiException exception = (cause == null) ? new CareApiException() : new CareApiException(cause);
        exception.errorCode = ErrorCode.NETWORK_ERROR;
        // Network failures carry a fixed status of 400 and NETWORK_ERROR, with no body.
        exception.statusCode = 400;
        return exception;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
