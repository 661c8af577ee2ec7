/*
 * Watches each call for errors and responses that require a blocking screen; when one appears, it
 * launches the user-block activity and stalls the calling thread. handleException maps error codes
 * from a CareApiException thrown further down the chain to block types. handlePreCheck peeks at
 * the body of a returned response for a precheck field. Both paths share one static
 * ConditionVariable across all instances, so each call that triggers a block closes it and waits
 * until it is opened again. After the wait, the exception is rethrown or the response is returned.
 */
package com.samsung.android.voc.common.libnetwork.network.care.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonErrorPreCheckInterceptor implements Interceptor {
    private static final String TAG = "[CARE]" + CommonErrorPreCheckInterceptor.class.getSimpleName();
    /**
     * Shared by every instance. close followed by block parks the network thread, so a call that
     * triggered a block neither returns nor fails until LOCK is opened.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    private final Context mContext;

    public CommonErrorPreCheckInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;

        try {
            response = chain.proceed(request);
        } catch (CareApiException e) {
            // The exception is rethrown whether or not a block screen started, so callers still
            // see the error after any wait.
            if (handleException(request, e)) {
                LOCK.close();
                LOCK.block();
            }
            throw e;
        }

        // Runs only for responses that came back without an exception.
        if (handlePreCheck(response)) {
            LOCK.close();
            LOCK.block();
        }

        return response;
    }

    private boolean handleException(Request request, CareApiException e) {
        // Bixby home and log upload calls never start a block screen or show a toast, so their
        // failures reach the caller without any user-facing handling here.
        if (isBixbyHomeApi(request) || isLogUploadApi(request)) {
            return false;
        } else {
            SCareLog.d(TAG, "[handleException] errorCode : " + e.getErrorCode());
            Bundle bundle = new Bundle();
            switch (e.getErrorCode()) {
                case GDPR_FROZEN:
                    bundle.putInt("blockType", 14);
                    startUserBlock(bundle);
                    return true;
                case GDPR_DELETE:
                    bundle.putInt("blockType", 15);
                    startUserBlock(bundle);
                    return true;
                case BUYER_CODE_DOES_NOT_EXIST:
                case DEVICE_NOT_SUPPORTED:
                    // For a join-beta tester request, these two codes are an ordinary failure for
                    // the caller instead of a block screen.
                    if (!isJoinOsBetaApi(request)) {
                        bundle.putInt("blockType", 9);
                        startUserBlock(bundle);
                        return true;
                    }
                    return false;
                case BRANCH_DOES_NOT_EXIST:
                    bundle.putInt("blockType", 9);
                    startUserBlock(bundle);
                    return true;
                case BRANCH_MISMATCHED:
                    bundle.putInt("blockType", 5);
                    startUserBlock(bundle);
                    return true;
                case INTERNAL_SERVER_ERROR:
                case UNKNOWN_ERROR:
                    // A toast needs a looper thread, so it is posted to the main thread. Falling
                    // through to return false means the call fails without waiting on LOCK.
                    new Handler(Looper.getMainLooper())
                            .post(() -> Toast.makeText(mContext, R.string.server_error_toast_message, Toast.LENGTH_SHORT).show());
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    private boolean handlePreCheck(Response response) {
        SCareLog.d(TAG, "[handlePreCheck]");
        int preCheck = 0;
        long startTime = 0;
        long endTime = 0;

        ResponseBody responseBody = response.body();
        // Without a body, preCheck stays 0 and the default case returns false.
        if (responseBody == null || responseBody.source() == null) {
            SCareLog.d(TAG, "[handlePreCheck] ResponseBody or ResponseBody.source() is null.");
        } else {
            try {
                long length = responseBody.source().buffer().size();
                SCareLog.d(TAG, "[handlePreCheck] responseBody.source().buffer().size() : " + length);
                // peekBody copies the bytes and leaves the body unread for later consumers. The
                // limit is the buffered size plus 100 KiB, or 1000 KiB when nothing is buffered;
                // for example, 2,000 buffered bytes give 104,400. A longer body is cut at the
                // limit, which makes the JSON parse fail.
                String body = response.peekBody(length > 0 ? length + 100 * 1024 : 1000 * 1024).string();
                if (TextUtils.isEmpty(body)) {
                    SCareLog.d(TAG, "[handlePreCheck] Response body is empty.");
                } else {
                    JSONObject jsonBody = new JSONObject(body);
                    // Missing keys default to 0, so a body without precheck falls to the default
                    // case.
                    preCheck = jsonBody.has("precheck") ?
                            jsonBody.getInt("precheck") : 0;

                    startTime = jsonBody.has("startTime") ?
                            jsonBody.getLong("startTime") : 0;

                    endTime = jsonBody.has("endTime") ?
                            jsonBody.getLong("endTime") : 0;
                }

            } catch (IOException | JSONException e) {
                // A malformed or cut body, or a non-numeric value, is only logged; values not yet
                // read stay 0, and with preCheck at 0 the response passes through unblocked.
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }

        SCareLog.d(TAG, "[handlePreCheck] preCheck : " + preCheck);

        Bundle bundle = new Bundle();
        switch (preCheck) {
            // terms not agreed
            case 1:
                bundle.putInt("blockType", 1);
                startUserBlock(bundle);
                return true;

            // server under maintenance
            case 4:
                SCareLog.d(TAG, "[handlePreCheck] KEY_SERVER_MAINTENANCE_START_TIME : " + startTime);
                SCareLog.d(TAG, "[handlePreCheck] KEY_SERVER_MAINTENANCE_END_TIME : " + endTime);
                bundle.putInt("blockType", 4);
                // Either time is 0 when the body lacked its key.
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                startUserBlock(bundle);
                return true;

            default:
                return false;
        }
    }

    private void startUserBlock(Bundle extras) {
        SCareLog.d(TAG, "[startUserBlock]");
        Intent intent = new Intent("com.samsung.android.voc.action.USER_BLOCK");
        intent.putExtras(extras);
        // Starting an activity from a context that is not an activity requires NEW_TASK, so the
        // flag lets any context be passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private boolean isBixbyHomeApi(Request request) {
        String url = request.url().url().toString();
        return url.contains("home/bixby");
    }

    private boolean isLogUploadApi(Request request) {
        String url = request.url().url().toString();
        // Only a POST whose URL contains feedback and /file but not answer counts as a log upload.
        return url.contains("feedback")
                && url.contains("/file")
                && !url.contains("answer")
                && "POST".equalsIgnoreCase(request.method());
    }

    private boolean isJoinOsBetaApi(Request request) {
        String url = request.url().url().toString();
        // Only a POST whose URL contains beta/project and /tester but not push counts as joining
        // the beta.
        return url.contains("beta/project")
                && url.contains("/tester")
                && !url.contains("push")
                && "POST".equalsIgnoreCase(request.method());
    }
}
