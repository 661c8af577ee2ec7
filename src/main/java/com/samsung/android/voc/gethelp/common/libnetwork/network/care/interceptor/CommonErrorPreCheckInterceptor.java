/*
 * Watches every call for two kinds of server signal that should block the user. One is a
 * CareApiException thrown further down the chain, mapped by its error code. The other is a
 * precheck field in a successful JSON body. Either one starts the USER_BLOCK activity with a
 * blockType extra and then parks the network thread on the shared LOCK. Caught exceptions are
 * rethrown after handling, and responses are returned unchanged because the body is only peeked.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * check api error and pre-check result
 */
public class CommonErrorPreCheckInterceptor implements Interceptor {
    private static final String TAG = "[CARE]" + CommonErrorPreCheckInterceptor.class.getSimpleName(); // pre-fix string
    private final Context mContext;
    private boolean mNotForUnitTest;
    /**
     * Static, so one gate is shared by every instance and every in-flight call.
     * ConditionVariable.close resets it, so the following block waits until open is called on it.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();

    public CommonErrorPreCheckInterceptor(@NonNull Context context) {
        mContext = context;
        mNotForUnitTest = true;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = null;
        Request request = chain.request();

        try {
            response = chain.proceed(request);
        } catch (CareApiException e) {
            // A true result means a block screen was started; the request thread then waits on
            // LOCK before the exception reaches the caller.
            if (handleException(request, e) && mNotForUnitTest) {
                LOCK.close();
                LOCK.block();
            }
            throw e;
        }

        // In the chain CareApiClient builds, this runs only on responses that
        // ApiExceptionInterceptor let through, that is, 2xx responses.
        if (handlePreCheck(response) && mNotForUnitTest) {
            LOCK.close();
            LOCK.block();
        }

        return response;
    }


    /**
     * handle exception
     */
    private boolean handleException(Request request, CareApiException e) {
        // Requests matching either check never trigger a block or toast, whatever their error
        // code.
        if (isBixbyHomeApi(request) || isLogUploadApi(request)) {
            return false;
        }
        SCareLog.d(TAG, "[handleException] errorCode : " + e.getErrorCode());
        Bundle bundle = new Bundle();

        switch (e.getErrorCode()) {
            case BRANCH_DOES_NOT_EXIST:
                bundle.putInt("blockType", 9);
                startUserBlock(bundle);
                return true;
            case BUYER_CODE_DOES_NOT_EXIST:
            case DEVICE_NOT_SUPPORTED:
                // join beta api request is not blocked
                if (!isJoinOsBetaApi(request)) {
                    bundle.putInt("blockType", 9);
                    startUserBlock(bundle);
                    return true;
                }
                return false;
            case GDPR_FROZEN:
                bundle.putInt("blockType", 14);
                startUserBlock(bundle);
                return true;
            case GDPR_DELETE:
                bundle.putInt("blockType", 15);
                startUserBlock(bundle);
                return true;
            case BRANCH_MISMATCHED:
                bundle.putInt("blockType", 5);
                startUserBlock(bundle);
                return true;
            case INTERNAL_SERVER_ERROR:
            case UNKNOWN_ERROR:
                // Posted to the main looper because a Toast needs a Looper thread, and this code
                // runs on an OkHttp thread. Control then falls into default and returns false, so
                // no block or wait follows.
                new Handler(Looper.getMainLooper()).post(
                        () -> Toast.makeText(mContext, R.string.server_error_toast_message, Toast.LENGTH_SHORT).show()
                );
            default:
                break;
        }
        return false;
    }

    /**
     * handle pre-check
     */
    private boolean handlePreCheck(@NonNull Response response) {
        SCareLog.d(TAG, "[handlePreCheck]");
        long startTime = 0;
        long endTime = 0;
        int preCheck = 0;
        ResponseBody responseBody = response.body();
        // A missing body leaves preCheck at 0, which matches no case in the switch below and
        // returns false.
        if (responseBody == null || responseBody.source() == null) {
            SCareLog.d(TAG, "[handlePreCheck] ResponseBody or ResponseBody.source() is null.");
        } else {
            try {
                // buffer().size() counts only the bytes already buffered, not the full body
                // length, so it may be 0 before anything has been read.
                long size = responseBody.source().buffer().size();
                SCareLog.d(TAG, "[handlePreCheck] responseBody.source().buffer().size() : " + size);
                // With bytes buffered, this peeks 100 KiB beyond them; otherwise it peeks 1,000
                // KiB. For example, 2,000 buffered bytes give 2,000 + 102,400 = 104,400. peekBody
                // copies without consuming, so the converter still reads the whole body. A longer
                // body is cut off and then fails JSON parsing.
                long peekSize = size > 0 ? size + 1024 * 100 : 1024 * 1000;
                String stringBody = response.peekBody(peekSize).string();
                if (TextUtils.isEmpty(stringBody)) {
                    SCareLog.d(TAG, "[handlePreCheck] Response body is empty.");
                } else {
                    // JSONObject needs a top-level object. An array or a non-JSON body throws
                    // JSONException, which is logged and leaves all three values at 0.
                    JSONObject jsonObject = new JSONObject(stringBody);
                    if (jsonObject.has("precheck")) {
                        preCheck = jsonObject.getInt("precheck");
                    }

                    // Absent keys keep their 0 defaults, so a maintenance block sent without times
                    // carries 0 for both.
                    if (jsonObject.has("startTime")) {
                        startTime = jsonObject.getLong("startTime");
                    }

                    if (jsonObject.has("endTime")) {
                        endTime = jsonObject.getLong("endTime");
                    }
                }
            } catch (IOException | JSONException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }

        SCareLog.d(TAG, "[handlePreCheck] preCheck : " + preCheck);

        Bundle bundle = new Bundle();
        // Only 1 and 4 start a block; 0 (absent) and any other value return false. Case 4 also
        // forwards the maintenance window times as long extras.
        switch (preCheck) {
            case 1:
                bundle.putInt("blockType", 1);
                startUserBlock(bundle);
                return true;
            case 4:
                SCareLog.d(TAG, "[handlePreCheck] KEY_SERVER_MAINTENANCE_START_TIME : " + startTime);
                SCareLog.d(TAG, "[handlePreCheck] KEY_SERVER_MAINTENANCE_END_TIME : " + endTime);
                bundle.putInt("blockType", 4);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                startUserBlock(bundle);
                return true;
        }

        return false;
    }

    //userBlock
    private void startUserBlock(Bundle bundle) {
        SCareLog.d(TAG, "[startUserBlock]");
        Intent intent = new Intent("com.samsung.android.voc.action.USER_BLOCK");
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    // check API is "home/bixby"
    private boolean isBixbyHomeApi(Request request) {
        // Plain substring match on the full URL string, query included.
        String host = request.url().url().toString();
        return host.contains("home/bixby");
    }

    // check API is upload log api
    private boolean isLogUploadApi(Request request) {
        String host = request.url().url().toString();
        // A POST to a path like feedback/12/file matches. A GET to the same URL does not match,
        // and neither does any URL containing answer.
        return host.contains("feedback") && host.contains("/file") && !host.contains("answer")
                && "POST".equalsIgnoreCase(request.method());
    }

    // check API is join beta os api
    private boolean isJoinOsBetaApi(Request request) {

        String host = request.url().url().toString();
        // A POST whose URL contains beta/project and /tester but not push counts as the join-beta
        // request; any other method does not.
        return host.contains("beta/project") && host.contains("/tester") && !host.contains("push")
                && "POST".equalsIgnoreCase(request.method());
    }
}
