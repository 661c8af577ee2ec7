/*
 * Turns an error kind into a reaction and reports the outcome as a Single<HandleResult>. Most
 * kinds open UserBlockActivity, with a numeric "blockType" extra that selects the screen. The set
 * of in-progress types keeps a second call for the same type from acting while the first is still
 * running. Because handle is synchronized, the contains check and the add happen as one step
 * across threads. The synchronous cases unmark their type before returning, while the token case
 * unmarks it only when the refresh finishes.
 */
package com.samsung.android.voc.api.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.log.LogDump;
import com.samsung.android.voc.libnetwork.data.SACompat;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ExceptionHandler {
    private static final String TAG = "ExceptionHandler";

    private Context mContext;
    /**
     * Types that are currently being handled. It is a CopyOnWriteArraySet because the token
     * refresh removes its entry later on an io thread, outside the synchronized method.
     */
    private Set<HandleType> mRunningTypeSet = new CopyOnWriteArraySet<>();

    public ExceptionHandler(Context context) {
        mContext = context;
    }

    /**
     * For the block-screen cases, the activity is started or deferred during this call, and the
     * returned Single is already complete, so subscribing to it does no further work. A type that
     * is already marked gets ALREADY_PROCESSING and nothing else happens.
     */
    public synchronized Single<HandleResult> handle(HandleType type, Bundle bundle) {
        if (mRunningTypeSet.contains(type)) {
            Log.d(TAG, type.name() + " is already processing.");
            return Single.just(HandleResult.ALREADY_PROCESSING);
        }
        Log.d(TAG, "handle : " + type.name());
        // The type is marked before the switch, so a concurrent call for the same type that waits
        // on the lock sees it as running.
        mRunningTypeSet.add(type);
        // Holds "blockType" and, for two of the cases, the caller's bundle. It is handed to
        // startUserBlock as the activity's extras.
        Bundle extras = new Bundle();
        switch (type) {
            case BRANCH_MISMATCHED:
                extras.putInt("blockType", 5);
                startUserBlock(extras, 5);
                mRunningTypeSet.remove(type);
                break;
            case INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN:
                // The type stays marked until the refresh emits, so repeated token errors
                // meanwhile get ALREADY_PROCESSING. If the refresh errors or is disposed, the
                // flatMap lambda never runs and doFinally unmarks the type.
                return SACompat.refreshTokenSingleResult(TAG)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap(isSuccess -> {
                            mRunningTypeSet.remove(type);
                            return Single.just(isSuccess ? HandleResult.SUCCESS : HandleResult.FAIL);
                        })
                        .doFinally(() -> mRunningTypeSet.remove(type));
            // The caller's bundle is merged after "blockType" is set, so a "blockType" key inside
            // the bundle replaces the value 10. A null bundle adds nothing.
            case INTERNAL_SERVER_IOEXCEPTION_ERROR:
                extras.putInt("blockType", 10);
                if (bundle != null)
                    extras.putAll(bundle);
                startUserBlock(extras, 10);
                mRunningTypeSet.remove(type);
                break;
            case LEAVE_SERVICE_PROCESSING:
                extras.putInt("blockType", 18);
                startUserBlock(extras, 18);
                mRunningTypeSet.remove(type);
                break;
            case FORCE_UPDATE_APP:
                extras.putInt("blockType", 1);
                startUserBlock(extras, 1);
                mRunningTypeSet.remove(type);
                break;
            case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED:
                extras.putInt("blockType", 9);
                startUserBlock(extras, 9);
                mRunningTypeSet.remove(type);
                break;
            case SERVER_MAINTENANCE:
                extras.putInt("blockType", 4);
                if (bundle != null) {
                    extras.putAll(bundle);
                }
                startUserBlock(extras, 4);
                mRunningTypeSet.remove(type);
                break;
            case NO_CONFIG_FILE_PERMISSION:
                extras.putInt("blockType", 13);
                startUserBlock(extras, 13);
                mRunningTypeSet.remove(type);
                break;
            case GDPR_FROZEN:
                extras.putInt("blockType", 14);
                startUserBlock(extras, 14);
                mRunningTypeSet.remove(type);
                break;
            case GDPR_DELETE:
                extras.putInt("blockType", 15);
                startUserBlock(extras, 15);
                mRunningTypeSet.remove(type);
                break;
            case LGPD_FROZEN:
                extras.putInt("blockType", 17);
                startUserBlock(extras, 17);
                mRunningTypeSet.remove(type);
                break;
            // Unlisted types are unmarked and reported as NOT_SUPPORTED without starting any
            // screen.
            default:
                mRunningTypeSet.remove(type);
                return Single.just(HandleResult.NOT_SUPPORTED);
        }
        return Single.just(HandleResult.SUCCESS);
    }

    /**
     * Builds an intent for UserBlockActivity on the application context and hands it over. The int
     * argument is used only in the log lines; the screen itself gets its kind from the extras. A
     * null extras bundle starts nothing.
     */
    private void startUserBlock(Bundle extras, int type) {
        if (extras == null)
            return;

        Intent intent = new Intent(CommonData.getInstance().getAppContext(), UserBlockActivity.class);
        intent.putExtras(extras);
        // NEW_TASK is needed because the intent may be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        LogDump.errorLog(TAG, "type : " + type);
        // While the app is in the background, the intent is handed to the application to start
        // later instead of being started now.
        if (VocApplication.isBackground()) {
            Log.d(TAG, "defer UserBlockActivity : " + type);
            VocApplication.getVocApplication().deferUserblockActivity(intent);
        } else {
            Log.d(TAG, "start UserBlockActivity : " + type);
            mContext.startActivity(intent);
        }
    }

    /**
     * Forgets every in-progress mark, so the next handle call for any type runs again, even if a
     * token refresh is still pending. That refresh's later remove then has nothing to remove.
     */
    public void clear() {
        mRunningTypeSet.clear();
    }
}
