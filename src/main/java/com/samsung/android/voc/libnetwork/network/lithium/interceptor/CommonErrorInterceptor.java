/*
 * Applies app-wide reactions to Lithium API errors around the rest of the chain. intercept strips
 * the x-mbrs-ignore-error marker before proceeding and runs the ban check after each successful
 * call. On a LithiumApiException it checks the original request for that marker to decide whether
 * to handle the error at all. handleException shows a server-error toast, delegates ban handling,
 * or opens a blocking screen for a server outage. When it returns false, the calling thread waits
 * on a static ConditionVariable before the exception is rethrown.
 */
package com.samsung.android.voc.libnetwork.network.lithium.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.voc.data.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper;
import com.samsung.android.voc.libnetwork.R;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonErrorInterceptor implements Interceptor {

    private static final String TAG = "[LITHIUM]" + CommonErrorInterceptor.class.getSimpleName();
    /**
     * Static, so every instance and every API thread share one condition.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();

    private final Context mContext;
    private final CommunityBanUserHelper mCommunityBanUserHelper;

    public CommonErrorInterceptor(Context context) {
        mContext = context;
        mCommunityBanUserHelper = DIAppKt.getCommunityBanUserHelper();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            // The marker header is only a local flag. It is removed from what is sent, but the
            // catch block still reads it from the untouched request.
            Request originRequest = new Request.Builder(request)
                    .removeHeader("x-mbrs-ignore-error")
                    .build();

            Response response = chain.proceed(originRequest);

            // The ban check runs only on the success path; a thrown exception goes straight to the
            // catch.
            mCommunityBanUserHelper.showBanPopupIfBanned(mContext);

            return response;
        } catch (LithiumApiException e) {
            // Requests carrying x-mbrs-ignore-error skip all user-facing handling and get the
            // exception unchanged.
            if (request.header("x-mbrs-ignore-error") == null) {
                // Block the API thread when handling the error asks for it
                if (!handleException(e)) {
                    blockApiThread();
                }
            }
            throw e;
        }
    }

    private void blockApiThread() {
        // Calling close before block resets the shared condition, so block waits instead of
        // returning at once when an earlier open left it open.
        LOCK.close();
        LOCK.block();
    }

    /**
     * Returns false when the API thread should be held back. The toast cases and any code not
     * listed return true, and BAN_USER returns whatever the ban helper decides.
     */
    private boolean handleException(LithiumApiException e) {
        Log.d(TAG, "[handleException] errorCode : " + e.getErrorCode());

        switch (e.getErrorCode()) {
            case INTERNAL_SERVER_ERROR:
            case UNKNOWN_ERROR:
                 // The toast is posted to the main looper because intercept runs on a network
                 // thread, where a Toast cannot be shown.
                 new Handler(Looper.getMainLooper()).post(
                         () -> Toast.makeText(mContext, R.string.server_error_toast_message, Toast.LENGTH_SHORT).show()
                 );
                 break;
            case BAN_USER:
                return mCommunityBanUserHelper.handleBanUser(e.getBody());
            case LITHIUM_SERVER_DOWN:
                Intent intent = new Intent("com.samsung.android.voc.action.USER_BLOCK");
                intent.putExtra("blockType", 4);
                // NEW_TASK is needed because the activity is started from a Context that may not
                // be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                mContext.startActivity(intent);
                return false;
        }

        return true;
    }
}
