/*
 * Turns an error or event type into an action: most types open UserBlockActivity with a numeric
 * blockType extra, while an invalid access token triggers a token refresh. handle is synchronized
 * and tracks in-flight types in mRunningTypeSet, so a repeat call for a type still in the set
 * returns ALREADY_PROCESSING. Block types enter and leave the set within one handle call, so only
 * the token refresh stays in it after handle returns, until its Single ends or clear empties the
 * set. startUserBlock launches the activity at once, or hands the intent to BaseApplication to
 * defer while the app is in the background.
 */
package com.samsung.android.voc.gethelp.common.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.libnetwork.data.SACompat;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ExceptionHandler {
    private static final String TAG = ExceptionHandler.class.getSimpleName();
    private Subject<Pair<HandleType, HandleResult>> mResultNotifySubject;
    /**
     * Types currently being handled; a copy-on-write set because the token refresh removes its
     * type from an io thread outside the handle lock.
     */
    private Set<HandleType> mRunningTypeSet;
    private Context mContext;

    public ExceptionHandler(Context context) {
        mResultNotifySubject = PublishSubject.<Pair<HandleType, HandleResult>>create().toSerialized();
        mRunningTypeSet = new CopyOnWriteArraySet<>();
        mContext = context;
    }

    public synchronized Single<HandleResult> handle(HandleType type, Bundle param) {

        // 중복 프로세싱 방지
        if (mRunningTypeSet.contains(type)) {
            SCareLog.d(TAG, type.name() + " is already processing.");
            return Single.just(HandleResult.ALREADY_PROCESSING);
        }
        SCareLog.d(TAG, "handle : " + type.name());
        // Added before the switch; every branch except the token refresh removes it again before
        // handle returns.
        mRunningTypeSet.add(type);

        Bundle bundle = new Bundle();

        // Each block case puts its code under blockType, starts UserBlockActivity, then frees the
        // type; the code is also passed separately for the log line.
        switch (type) {
            case GDPR_FROZEN: {
                bundle.putInt("blockType", 14);
                startUserBlock(bundle, 14);
                mRunningTypeSet.remove(type);
                break;
            }
            case GDPR_DELETE: {
                bundle.putInt("blockType", 15);
                startUserBlock(bundle, 15);
                mRunningTypeSet.remove(type);
                break;
            }
            case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED: {
                bundle.putInt("blockType", 9);
                startUserBlock(bundle, 9);
                mRunningTypeSet.remove(type);
                break;
            }
            case NO_CONFIG_FILE_PERMISSION: {
                bundle.putInt("blockType", 13);
                startUserBlock(bundle, 13);
                mRunningTypeSet.remove(type);
                break;
            }
            case FORCE_UPDATE_APP: {
                bundle.putInt("blockType", 1);
                startUserBlock(bundle, 1);
                mRunningTypeSet.remove(type);
                break;
            }
            case SERVER_MAINTENANCE: {
                bundle.putInt("blockType", 4);
                // Caller extras are merged after blockType, so a blockType key in param replaces
                // the 4.
                if (param != null) {
                    bundle.putAll(param);
                }
                startUserBlock(bundle, 4);
                mRunningTypeSet.remove(type);
                break;
            }
            case BRANCH_MISMATCHED: {
                bundle.putInt("blockType", 5);
                startUserBlock(bundle, 5);
                mRunningTypeSet.remove(type);
                break;
            }
            case INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN: {
                // The returned Single is cold: the refresh starts, and the type leaves the running
                // set, only once a caller subscribes and the refresh ends. Until then, further
                // calls for this type get ALREADY_PROCESSING.
                return SACompat
                        .refreshTokenSingleResult(TAG)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap(success -> {
                            // Freed as soon as the result is known; doFinally repeats the removal
                            // so an error or a disposal also frees the type.
                            mRunningTypeSet.remove(type);
                            return Single.just(success ? HandleResult.SUCCESS : HandleResult.FAIL);
                        })
                        .doFinally(() -> mRunningTypeSet.remove(type));
            }
            case INTERNAL_SERVER_IOEXCEPTION_ERROR: {
                bundle.putInt("blockType", 10);
                startUserBlock(bundle, 10);
                mRunningTypeSet.remove(type);
                break;
            }
            case LEAVE_SERVICE_PROCESSING: {
                bundle.putInt("blockType", 18);
                startUserBlock(bundle, 18);
                mRunningTypeSet.remove(type);
                break;
            }

            // Catches any HandleType without its own case; the type is freed and reported as
            // NOT_SUPPORTED rather than SUCCESS.
            default: {
                mRunningTypeSet.remove(type);
                return Single.just(HandleResult.NOT_SUPPORTED);
            }
        }

        // Reached only by the block cases, which report SUCCESS once the activity is started or
        // deferred, not when the user acts on it.
        return Single.just(HandleResult.SUCCESS);
    }

    /**
     * A null bundle starts nothing. FLAG_ACTIVITY_NEW_TASK is needed because mContext need not be
     * an Activity. In the foreground the block flag is set on UserBlockActivity before launch; in
     * the background the intent goes to BaseApplication instead.
     */
    private void startUserBlock(Bundle bundle, int blockType) {
        if (bundle == null) return;
        Intent intent = new Intent(CommonData.getInstance().getAppContext(), UserBlockActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (BaseApplication.isBackground()) {
            SCareLog.d(TAG, "defer UserBlockActivity : " + blockType);
            BaseApplication.deferUserblockActivity(intent);
        } else {
            SCareLog.d(TAG, "start UserBlockActivity : " + blockType);
            UserBlockActivity.setBlock(true);
            mContext.startActivity(intent);
        }
    }

    /**
     * Forgets all in-flight types, so a token refresh that is still running no longer blocks a new
     * handle call for that type.
     */
    public void clear() {
        mRunningTypeSet.clear();
    }
}
