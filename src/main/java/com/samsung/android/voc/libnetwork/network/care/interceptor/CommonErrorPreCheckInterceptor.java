/*
 * Outermost interceptor that reacts to server-wide conditions. After a CareApiException from the
 * inner chain, or a response whose JSON body carries a precheck value, it may launch the
 * user-block screen through an implicit intent with a block type and extras. When it does, the
 * calling thread closes the shared static LOCK and blocks on it until LOCK is opened, then
 * rethrows the exception or returns the response. Requests matching two URL patterns skip
 * exception handling, and server errors only show a toast. handlePreCheck peeks at the body so the
 * caller still gets it unread.
 */
package com.samsung.android.voc.libnetwork.network.care.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.voc.libnetwork.R;
import com.samsung.android.voc.libnetwork.network.care.CareApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonErrorPreCheckInterceptor implements Interceptor {
    /**
     * Static, so every instance and every request thread shares one gate; close followed by block
     * holds the OkHttp call thread until LOCK.open() is called.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    private static final String TAG = ("[CARE]" + CommonErrorPreCheckInterceptor.class.getSimpleName());
    private final Context mContext;

    public CommonErrorPreCheckInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response proceed;
        Request request = chain.request();
        try {
            proceed = chain.proceed(request);
        } catch (CareApiException e) {
            if (handleException(request, e)) {
                // Closing before blocking matters: if an earlier open() had left LOCK open, block
                // would return at once.
                LOCK.close();
                LOCK.block();
            }
            // Rethrown whether or not a block screen was shown, so the caller still sees the
            // failure.
            throw e;
        }
        if (handlePreCheck(proceed)) {
            LOCK.close();
            LOCK.block();
        }
        return proceed;
    }

    private boolean handleException(Request request, CareApiException e) {
        // Requests that match these patterns neither show a block screen nor wait on LOCK.
        if (isBixbyHomeApi(request) || isLogUploadApi(request)) {
            return false;
        }
        Log.d(TAG, "[handleException] errorCode : " + e.getErrorCode());
        Bundle bundle = new Bundle();
        switch (e.getErrorCode()) {
            case BRANCH_DOES_NOT_EXIST:
                bundle.putInt("blockType", 9);
                startUserBlock(bundle);
                break;
            case BRANCH_MISMATCHED:
                bundle.putInt("blockType", 5);
                startUserBlock(bundle);
                break;
            case INTERNAL_SERVER_ERROR:
            case UNKNOWN_ERROR:
                // Posted to the main looper so that the Toast is shown from the main thread
                // whatever thread runs the call; returning false means no wait.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, R.string.server_error_toast_message, Toast.LENGTH_SHORT).show());
                return false;
            case DEVICE_NOT_SUPPORTED:
            case BUYER_CODE_DOES_NOT_EXIST:
                // A join-beta POST skips the block screen here and returns false, so the caller
                // does not wait on LOCK.
                if (!isJoinOsBetaApi(request)) {
                    bundle.putInt("blockType", 9);
                    startUserBlock(bundle);
                    break;
                }
                return false;
            case GDPR_FROZEN:
                bundle.putInt("blockType", 14);
                startUserBlock(bundle);
                break;
            case GDPR_DELETE:
                bundle.putInt("blockType", 15);
                startUserBlock(bundle);
                break;
            // Codes not listed, for instance the members-token codes, cause neither a screen nor a
            // wait.
            default:
                return false;
        }
        // Reached only by the cases that break after startUserBlock.
        return true;
    }

    private boolean handlePreCheck(Response response) {
        // Zero defaults mean that a missing body, an empty body or a parse error leads to no
        // block.
        int preCheck = 0;
        long startTime = 0;
        long endTime = 0;
        Log.d(TAG, "[handlePreCheck]");
        ResponseBody body = response.body();
        if (body == null || body.source() == null) {
            Log.d(TAG, "[handlePreCheck] ResponseBody or ResponseBody.source() is null.");
        } else {
            try {
                long peekSize;
                // For example 5000 bytes already buffered gives a peek limit of 107400, and an
                // empty buffer gives 1024000.
                long size = body.source().buffer().size();
                Log.d(TAG, "[handlePreCheck] responseBody.source().buffer().size() : " + size);
                if (size > 0) {
                    peekSize = size + 102400;
                } else {
                    peekSize = 1024000;
                }
                // peekBody copies up to peekSize bytes without consuming the original, so the
                // response returned to the caller is still readable; a longer body is cut at the
                // limit.
                String string = response.peekBody(peekSize).string();
                if (TextUtils.isEmpty(string)) {
                    Log.d(TAG, "[handlePreCheck] Response body is empty.");
                } else {
                    // Values read before a parse failure are kept; the rest stay 0.
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.has("precheck")) {
                        preCheck = jSONObject.getInt("precheck");
                    }
                    if (jSONObject.has("startTime")) {
                        startTime = jSONObject.getLong("startTime");
                    }
                    if (jSONObject.has("endTime")) {
                        endTime = jSONObject.getLong("endTime");
                    }
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        Log.d(TAG, "[handlePreCheck] preCheck : " + preCheck);
        Bundle bundle = new Bundle();
        // precheck 1 and 4 open the block screen and make the caller wait, and 4 also passes the
        // maintenance start and end times; any other value, such as 0, lets the response through.
        switch (preCheck) {
            case 1:
                bundle.putInt("blockType", 1);
                startUserBlock(bundle);
                return true;
            case 4:
                Log.d(TAG, "[handlePreCheck] KEY_SERVER_MAINTENANCE_START_TIME : " + startTime);
                Log.d(TAG, "[handlePreCheck] KEY_SERVER_MAINTENANCE_END_TIME : " + endTime);
                bundle.putInt("blockType", 4);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                startUserBlock(bundle);
                return true;
            default:
                return false;
        }
    }

    /**
     * Starts the block activity by its action string, from the Context given to the constructor,
     * with the bundle's extras.
     */
    private void startUserBlock(Bundle bundle) {
        Log.d(TAG, "[startUserBlock]");
        Intent intent = new Intent("com.samsung.android.voc.action.USER_BLOCK");
        intent.putExtras(bundle);
        intent.addFlags(268435456);
        this.mContext.startActivity(intent);
    }

    private boolean isBixbyHomeApi(Request request) {
        // Substring match on the full URL, so any URL that contains this segment counts.
        return request.url().url().toString().contains("home/bixby");
    }

    private boolean isLogUploadApi(Request request) {
        String httpUrl = request.url().url().toString();
        // Matches POSTs whose URL contains both feedback and /file, except URLs that contain
        // answer.
        return httpUrl.contains("feedback") && httpUrl.contains("/file") && !httpUrl.contains("answer") && "POST".equalsIgnoreCase(request.method());
    }

    private boolean isJoinOsBetaApi(Request request) {
        String httpUrl = request.url().url().toString();
        // Matches POSTs to beta project tester URLs, except those containing push; checked only
        // for the two codes that share that case.
        return httpUrl.contains("beta/project") && httpUrl.contains("/tester") && !httpUrl.contains("push") && "POST".equalsIgnoreCase(request.method());
    }
}
