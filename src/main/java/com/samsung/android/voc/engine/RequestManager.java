/*
 * Recovers from token errors reported for engine requests. handleError queues each failed
 * non-token request. It then either starts a recovery step or, while one is running, judges the
 * new error against the one that started it: wait, escalate or give up. Token outcomes return
 * through setResult. On members token success it replays the queue through the engine; on failure
 * it reports every queued request to the listener. Both paths go back to idle. A separate map
 * tracks request items by transaction id.
 */
package com.samsung.android.voc.engine;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.device.account.SamsungAccountManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestManager {

    private static final String TAG = RequestManager.class.getSimpleName();

    /**
     * A concurrent map lets add and remove run without the manager's lock; remove returns null for
     * an unknown id.
     */
    private final Map<Integer, VocEngine.RequestItem> _transactionIdRequestItemMap = new ConcurrentHashMap<>();

    private final LinkedBlockingQueue<VocEngine.RequestItem> mTokenRequestItemQueue = new LinkedBlockingQueue<>();

    // 1: idle, 2: a token error is being handled
    private int mState = 1;

    /**
     * The error that started the current recovery; nextHandle reads it to judge follow-up errors.
     */
    private int mCurrentErrorCode = -1;

    private VocEngine mEngine;

    private RequestManager(){}

    RequestManager(@NonNull VocEngine engine) {
        mEngine = engine;
    }

    /**
     * Codes 4059 and 4063 only launch a block screen and do not queue the request. Any other code
     * queues the request, unless it is itself a token request, so replaying the queue never
     * repeats a token call. When idle, the code starts a recovery; otherwise nextHandle judges it.
     * A code handle ignores leaves the request queued until a later recovery drains it.
     */
    synchronized void handleError(@NonNull VocEngine.RequestItem requestItem, int errorCode) {
        switch (errorCode) {
            case 4059:
                gdprFrozen();
                break;
            case 4063:
                gdprDelete();
                break;
            default:
                if (requestItem.requestType != VocEngine.RequestType.GET_ACCESS_TOKEN
                        && requestItem.requestType != VocEngine.RequestType.REFRESH_ACCESS_TOKEN) {
                    mTokenRequestItemQueue.add(requestItem);
                }
                if (mState == 1) {
                    handle(errorCode);
                } else {
                    nextHandle(errorCode);
                }
        }
    }

    /**
     * Enters state 2, records the code for nextHandle and starts the matching step. 4004 opens the
     * SA token screen, 4043 or 4044 refresh the members token, and 4045 or 4046 fetch a new one.
     */
    private void handle(int errorCode) {
        switch (errorCode) {
            case 4004:
                mState = 2;
                mCurrentErrorCode = errorCode;
                startGetSAToken();
                Log.d(TAG, "INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN");
                break;
            case 4043:
            case 4044:
                mState = 2;
                mCurrentErrorCode = errorCode;
                mEngine.requestRefreshAccessToken();
                Log.d(TAG, "INVALID_MEMBERS_ACCESS_TOKEN or EXPIRED_MEMBERS_ACCESS_TOKEN");
                break;
            case 4045:
            case 4046:
                mState = 2;
                mCurrentErrorCode = errorCode;
                mEngine.requestGetAccessToken();
                Log.d(TAG, "INVALID_MEMBERS_REFRESH_TOKEN or EXPIRED_MEMBERS_REFRESH_TOKEN");
                break;
            case 4047:
                // The members token is fetched only when an SA token exists but no members token
                // does. Otherwise state 2 is set first so setResult accepts the failure, reports
                // every queued request and returns to idle at once.
                if (!TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mAccessToken)
                        && TextUtils.isEmpty(mEngine.getMembersAccessToken())) {
                    mState = 2;
                    mCurrentErrorCode = errorCode;
                    mEngine.requestGetAccessToken();
                    Log.d(TAG, "AUTHENTICATION_IS_REQUIRED : SA token exist, members token does not exist");
                    break;
                }
                mState = 2;
                setResult(2, false, "Samsung Members Authentication is required");
                break;
            default:
        }
    }

    /**
     * Runs while a recovery is in progress. After 4004, any error fails the queue. During a
     * refresh, a repeated refresh error waits, and 4045 or 4046 escalate. For example, a queued
     * 4044 starts a refresh; if the refresh then fails with 4046, handle switches to
     * requestGetAccessToken. During a fetch, 4004 escalates to the SA screen. Anything else fails
     * the queue.
     */
    private void nextHandle(int errorCode) {
        switch (mCurrentErrorCode) {
            case 4004:
                setResult(2, false, "get SA token failed.");
                return;
            case 4043:
            case 4044:
                switch (errorCode) {
                    case 4043:
                    case 4044:

                        // The request is already queued, so the running step's result will replay
                        // or fail it.
                        break;
                    case 4045:
                    case 4046:
                        handle(errorCode);
                        break;
                    default:
                        setResult(1, false, "refresh members token failed.");
                        break;
                }
                return;
            case 4045:
            case 4046:
                switch (errorCode) {
                    case 4043:
                    case 4044:
                    case 4045:
                    case 4046:

                        // Waits for the running fetch, whose result will replay or fail the queued
                        // request.
                        break;
                    case 4004:
                        handle(errorCode);
                        break;
                    default:
                        setResult(1, false, "get members token failed.");
                        break;
                }
                return;
            case 4047:
                setResult(2, false, "Samsung Members Authentication is required");
                return;
            default:
        }
    }

    // handleType 1: members token, 2: Samsung account token
    synchronized void setResult(int handleType, boolean state, @Nullable String message) {
        // Ignored unless a recovery is running. SA success (type 2) stays in state 2 and asks for
        // a members token, whose outcome returns here as type 1. Members success replays the queue
        // before going idle. Either failure reports the queue and goes idle.
        if (mState == 2) {
            if (state) {
                switch (handleType) {
                    case 1:
                        Log.d(TAG, "Get Members token success, pollAllRequest");
                        pollAllRequest();
                        mState = 1;
                        break;
                    case 2:
                        Log.d(TAG, "Get SA token success, requestGetAccessToken");
                        mEngine.requestGetAccessToken();
                        break;
                    default:
                        break;
                }
            } else {
                switch (handleType) {
                    case 1:
                        Log.d(TAG, "Get Members token fail, pollAllException");
                        pollAllException(message);
                        mState = 1;
                        break;
                    case 2:
                        Log.d(TAG, "Get SA token fail, pollAllException");
                        pollAllException(message);
                        mState = 1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reports each queued request to the listener with 400, 4047 and the given message.
     */
    private void pollAllException(@Nullable String message) {
        // Checking isEmpty first keeps take from blocking, since only the holder of the manager's
        // lock touches the queue.
        while (!mTokenRequestItemQueue.isEmpty()) {
            try {
                VocEngine.RequestItem item = mTokenRequestItemQueue.take();
                if (item != null) {
                    mEngine.getListener().onException(
                            item.transactionId,
                            item.requestType,
                            400,
                            4047,
                            message);
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Replays each queued request as it was first made: style 0 through request with its
     * parameters, style 1 through requestDownload. Other styles are dropped.
     */
    private void pollAllRequest() {
        while (!mTokenRequestItemQueue.isEmpty()) {
            try {
                VocEngine.RequestItem item = mTokenRequestItemQueue.take();
                if (item != null) {
                    switch (item.requestStyle) {
                        case 0:
                            mEngine.request(item.transactionId, item.requestType, item.paramMap);
                            break;
                        case 1:
                            mEngine.requestDownload(
                                    item.transactionId,
                                    item.requestType,
                                    item.targetUrl,
                                    item.savePath,
                                    item.receiveProgress);
                            break;
                        default:
                            // do nothing
                    }
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Opens UserBlockActivity with blockType 8, but only if the activity resolves.
     * FLAG_ACTIVITY_NEW_TASK lets the engine's context start it even when that context is not an
     * activity.
     */
    private void startGetSAToken() {
        final Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(
                        "com.samsung.android.voc",
                        "com.samsung.android.voc.UserBlockActivity"));

        PackageManager vocPM = mEngine.getContext().getPackageManager();
        if (intent.resolveActivity(vocPM) != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("blockType", 8);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mEngine.getContext().startActivity(intent);
        }
    }

    /**
     * Same launch as startGetSAToken, with blockType 14.
     */
    private void gdprFrozen() {
        final Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(
                        "com.samsung.android.voc",
                        "com.samsung.android.voc.UserBlockActivity"));

        PackageManager vocPM = mEngine.getContext().getPackageManager();
        if (intent.resolveActivity(vocPM) != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("blockType", 14);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mEngine.getContext().startActivity(intent);
        }
    }

    /**
     * Same launch, with blockType 15.
     */
    private void gdprDelete() {
        final Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(
                        "com.samsung.android.voc",
                        "com.samsung.android.voc.UserBlockActivity"));

        PackageManager vocPM = mEngine.getContext().getPackageManager();
        if (intent.resolveActivity(vocPM) != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("blockType", 15);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mEngine.getContext().startActivity(intent);
        }
    }

    void addRequestItem(int transactionId, VocEngine.RequestItem requestItem) {
        _transactionIdRequestItemMap.put(transactionId, requestItem);
    }

    VocEngine.RequestItem removeRequestItem(int transactionId) {
        return _transactionIdRequestItemMap.remove(transactionId);
    }
}
