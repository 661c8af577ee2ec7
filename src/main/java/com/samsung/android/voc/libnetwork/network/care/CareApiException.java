/*
 * An IOException that carries the HTTP status, the raw body, the parsed JSON and an ErrorCode for
 * a failed care API call, so interceptors can throw it from intercept, which declares IOException.
 * convert builds one from a response that did not succeed by reading its body and mapping its
 * errorCode field through ErrorCode.get. createNetworkException builds one for connectivity
 * failures. Interceptors in this code read the result only through getErrorCode.
 */
package com.samsung.android.voc.libnetwork.network.care;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CareApiException extends IOException {
    private static final String TAG = CareApiException.class.getSimpleName();
    private String body;
    private JSONObject bodyJson;
    private ErrorCode errorCode;
    private String errorMessage;
    private int statusCode;

    /**
     * Both constructors are private, so instances come only from the two factory methods.
     */
    private CareApiException() {
    }

    private CareApiException(IOException e) {
        super(e);
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public static CareApiException convert(Response response) {
        CareApiException careApiException = new CareApiException();
        careApiException.statusCode = response.code();
        Log.d(TAG, "[convert] statusCode : " + careApiException.statusCode);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() reads and closes the body, so the response cannot be read again after
            // conversion; if it fails, body stays null and the empty branch below applies.
            try {
                careApiException.body = responseBody.string();
            } catch (IOException e) {
                Log.e(TAG, "[convert] ResponseBody.string() error\n" + e, e);
            }
            if (!TextUtils.isEmpty(careApiException.body)) {
                // The UNKNOWN_ERROR code is the default, so a body with no errorCode, or one whose
                // parse fails first, still maps to a value. For example {"errorMessage":"x"} keeps
                // the default code and stores the message x.
                int rawErrorCode = ErrorCode.UNKNOWN_ERROR.errorCode;
                try {
                    careApiException.bodyJson = new JSONObject(careApiException.body);
                    if (careApiException.bodyJson.has("errorCode")) {
                        rawErrorCode = careApiException.bodyJson.getInt("errorCode");
                    }
                    if (careApiException.bodyJson.has("errorMessage")) {
                        careApiException.errorMessage = careApiException.bodyJson.getString("errorMessage");
                    }
                } catch (JSONException e2) {
                    Log.e(TAG, "[convert] JSONObject error\n" + e2, e2);
                    Log.e(TAG, "[convert] <response body start>\n" + careApiException.body + "\n");
                    Log.e(TAG, "[convert] <response body end>");
                }
                Log.d(TAG, "[convert] raw errorCode : " + rawErrorCode);
                careApiException.errorCode = ErrorCode.get(rawErrorCode);
            } else {
                Log.e(TAG, "[convert] careApiException.body is empty");
                careApiException.errorCode = ErrorCode.UNKNOWN_ERROR;
            }
        } else {
            Log.e(TAG, "[convert] ResponseBody is null");
            careApiException.errorCode = ErrorCode.UNKNOWN_ERROR;
        }
        return careApiException;
    }

    public static CareApiException createNetworkException(IOException e) {
        Log.d(TAG, "createNetworkException");
        // A null argument gives an exception with no cause; in both cases the code is
        // NETWORK_ERROR and the status is set to 400 even though no response exists.
        CareApiException careApiException = e == null ? new CareApiException() : new CareApiException(e);
        careApiException.errorCode = ErrorCode.NETWORK_ERROR;
        careApiException.statusCode = 400;
        return careApiException;
    }
}
