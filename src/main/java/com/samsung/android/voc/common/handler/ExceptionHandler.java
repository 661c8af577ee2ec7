/*
 * Turns an error condition, given as a HandleType, into a user-facing response and reports the
 * outcome as a Single<HandleResult>. Most types open UserBlockActivity with a numeric blockType
 * extra, or defer that launch while the app is in the background. The access-token type instead
 * refreshes the token on the io scheduler. mRunningTypeSet records the types in progress, so a
 * second call for the same type returns ALREADY_PROCESSING. Because handle is synchronized, the
 * check and the add happen together, and block-screen cases clear their mark before handle
 * returns.
 */
package com.samsung.android.voc.common.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.libnetwork.data.SACompat;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ExceptionHandler {
    private static final String TAG = ExceptionHandler.class.getSimpleName();
    private Context mContext;

    private Subject<Pair<HandleType, HandleResult>> mResultNotifySubject = PublishSubject.<Pair<HandleType, HandleResult>>create().toSerialized();
    /**
     * Types currently being handled. It is a concurrent set because the token refresh removes its
     * entry from an io thread while handle may be running on another thread.
     */
    private Set<HandleType> mRunningTypeSet = new CopyOnWriteArraySet<>();

    public ExceptionHandler(Context context) {
        mContext = context;
    }

    /**
     * Returns a ready result at once for every case except the token refresh, whose Single
     * completes only after the refresh. Types without a case are unmarked and give NOT_SUPPORTED.
     */
    public synchronized Single<HandleResult> handle(HandleType handleType, Bundle response) {
        if(mRunningTypeSet.contains(handleType)) {
            SCareLog.d(TAG, handleType.name() + " is already processing.");
            return Single.just(HandleResult.ALREADY_PROCESSING);
        }
        SCareLog.d(TAG, "handle : " + handleType.name());

        mRunningTypeSet.add(handleType);
        // Extras for UserBlockActivity. Each case puts its blockType key, and only
        // SERVER_MAINTENANCE also copies the caller's response bundle into it.
        Bundle bundle = new Bundle();


        switch (handleType) {
            case GDPR_FROZEN: {
                bundle.putInt("blockType", 14);
                startUserBlock(bundle, 14);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case GDPR_DELETE: {
                bundle.putInt("blockType", 15);
                startUserBlock(bundle, 15);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED: {
                bundle.putInt("blockType", 9);
                startUserBlock(bundle, 9);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case NO_CONFIG_FILE_PERMISSION: {
                bundle.putInt("blockType", 13);
                startUserBlock(bundle, 13);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case FORCE_UPDATE_APP: {
                bundle.putInt("blockType", 1);
                startUserBlock(bundle, 1);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case SERVER_MAINTENANCE: {
                bundle.putInt("blockType", 4);
                // A null response is allowed here; the screen then gets only the blockType extra.
                if (response != null) {
                    bundle.putAll(response);
                }
                startUserBlock(bundle, 4);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case BRANCH_MISMATCHED: {
                bundle.putInt("blockType", 5);
                startUserBlock(bundle, 5);
                mRunningTypeSet.remove(handleType);
                break;
            }

            // The type stays marked as running until the refresh emits, so repeated token errors
            // lead to a single refresh. If the refresh errors or is disposed, doFinally removes it.
            case INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN: {
                return SACompat.refreshTokenSingleResult(TAG).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .flatMap(success -> {
                            mRunningTypeSet.remove(handleType);
                            return Single.just(success ? HandleResult.SUCCESS : HandleResult.FAIL);
                        })
                        .doFinally(() -> mRunningTypeSet.remove(handleType));
            }

            case EULA_AGREEMENT: {
                bundle.putInt("blockType", 6);
                startUserBlock(bundle, 6);
                mRunningTypeSet.remove(handleType);
                break;
            }

            case INTERNAL_SERVER_IOEXCEPTION_ERROR: {
                bundle.putInt("blockType", 10);
                startUserBlock(bundle, 10);
                mRunningTypeSet.remove(handleType);
                break;
            }
            case LEAVE_SERVICE_PROCESSING: {
                bundle.putInt("blockType", 18);
                startUserBlock(bundle, 18);
                mRunningTypeSet.remove(handleType);
                break;
            }
            default:
                mRunningTypeSet.remove(handleType);
                return Single.just(HandleResult.NOT_SUPPORTED);
        }
        // Reached only by the block-screen cases. They report SUCCESS once the screen is started
        // or deferred, not when the user acts on it.
        return Single.just(HandleResult.SUCCESS);
    }

    /**
     * The blockType argument appears only in the log lines; the screen reads its type from the
     * bundle extras.
     */
    private void startUserBlock(Bundle bundle, int blockType) {
        if (bundle == null) {
            return;
        }
        Intent intent = new Intent(CommonData.getInstance().getAppContext(), UserBlockActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets the intent be started from a context that is not an Activity, such as the
        // application context used to build it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // While the app is in the background, the intent is handed to BaseApplication to start
        // later instead of launching now. Only the immediate path calls setBlock(true).
        if (BaseApplication.Companion.isBackground()) {
            SCareLog.d(TAG, "defer UserBlockActivity : " + blockType);
            BaseApplication.Companion.deferUserblockActivity(intent);
        } else {
            SCareLog.d(TAG, "start UserBlockActivity : " + blockType);
            UserBlockActivity.setBlock(true);
            mContext.startActivity(intent);
        }
    }
}
