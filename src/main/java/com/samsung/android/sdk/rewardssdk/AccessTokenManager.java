/*
 * Serializes access-token requests so only one AccessTokenFetcher runs at a time. observe puts a
 * request at the front of pendingRequests and, when nothing is running, scheduleNext starts a
 * fetcher for the request at the back, so requests are served oldest first. The manager itself is
 * each fetcher's listener: onSuccess and onFail remove the served request, pass the result to its
 * observer when the returned id matches, and schedule the next one. onFail first retries a request
 * up to twice with a 650 ms delay.
 */
package com.samsung.android.sdk.rewardssdk;

import android.text.TextUtils;
import android.util.Pair;

import java.lang.ref.SoftReference;
import java.util.Vector;

class AccessTokenManager implements AccountAccessTokenListener {

    /**
     * True while a fetcher is in flight; observe only calls scheduleNext when it is false, so a
     * new request waits its turn.
     */
    private static boolean requesting = false;
    private static AccessTokenManager instance;
    private static final String TAG = "b";


    /**
     * Observers are held by SoftReference; one the garbage collector has cleared is dropped from
     * the queue when its turn completes instead of being called.
     */
    private Vector<Pair<TokenRequest, SoftReference<AccountAccessTokenListener>>> pendingRequests = new Vector<>();

    private AccessTokenManager() {
    }

    synchronized static AccessTokenManager getInstance() {
        if (instance == null) {
            instance = new AccessTokenManager();
        }
        return instance;
    }

    // New requests are inserted at the front; the oldest one at the end is served next.
    private synchronized void scheduleNext() {
        Logger2.info(TAG, "scheduleNext");
        if (pendingRequests.isEmpty()) {
            return;
        }
        int index = pendingRequests.size() - 1;
        if (pendingRequests.get(index) == null) {
            return;
        }
        TokenRequest request = pendingRequests.get(index).first;
        // Invalid requests, with an empty requester or accountId, are removed and scheduleNext
        // recurses until it finds a valid one or the queue is empty.
        if (request != null && request.isValid()) {
            requesting = true;
            AccessTokenFetcher fetcher = new AccessTokenFetcher(request.requester, request.accountId, request.clientSecret, this);
            fetcher.start();
        } else {
            pendingRequests.remove(index);
            scheduleNext();
        }
    }

    synchronized void observe(String requester, String accountId, AccountAccessTokenListener listener) {
        Logger2.info(TAG, "observe");
        // The client secret comes from the SDK config; isValid does not check it.
        TokenRequest request = new TokenRequest(requester, accountId, RewardsSDK.Config2.emptyValue);
        SoftReference<AccountAccessTokenListener> softReferenceListener = new SoftReference<>(listener);
        pendingRequests.add(0, new Pair<>(request, softReferenceListener));
        if (!requesting) {
            scheduleNext();
        }
    }

    @Override
    public synchronized void onSuccess(String accessToken, String userId) {
        Logger2.info(TAG, "get token success");
        if (pendingRequests.size() > 0) {
            int index = pendingRequests.size() - 1;
            TokenRequest request = pendingRequests.get(index).first;
            SoftReference<AccountAccessTokenListener> softRefListener = pendingRequests.get(index).second;
            AccountAccessTokenListener listener = softRefListener.get();

            if (listener == null) {
                pendingRequests.remove(index);
            } else {
                // The served request is removed only when the returned user id matches its
                // accountId; on a mismatch it stays at the back and scheduleNext fetches it again.
                if (!TextUtils.isEmpty(userId) && userId.equals(request.accountId)) {
                    pendingRequests.remove(index);
                    listener.onSuccess(accessToken, userId);
                }
            }
        }
        requesting = false;
        scheduleNext();
    }

    @Override
    public synchronized void onFail(String errorMsg, String userId) {
        Logger2.error(TAG + " get token failed");
        try {
            if (pendingRequests.size() > 0) {
                int index = pendingRequests.size() - 1;
                TokenRequest request = pendingRequests.get(index).first;
                // A new request starts with retriesLeft 2, so a failing account gets up to three
                // fetches, the second and third each delayed 650 ms, before its observer hears
                // onFail; requesting stays true meanwhile and no other request starts.
                if (request.retriesLeft > 0) {
                    Logger2.info(TAG, request.requester + " retry get token");
                    AccessTokenFetcher fetcher = new AccessTokenFetcher(request.requester, request.accountId, request.clientSecret, this, 650);
                    fetcher.start();
                    request.retriesLeft -= 1;
                    return;
                }
                SoftReference<AccountAccessTokenListener> softRefListener = pendingRequests.get(index).second;
                AccountAccessTokenListener listener = softRefListener.get();

                if (listener == null) {
                    pendingRequests.remove(index);
                } else {
                    if (!TextUtils.isEmpty(userId) && userId.equals(request.accountId)) {
                        pendingRequests.remove(index);
                        listener.onFail(errorMsg, userId);
                    }
                }
                requesting = false;
            } else {
                requesting = false;
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        scheduleNext();
    }

    private static class TokenRequest {
        String requester;
        String accountId;
        String clientSecret;
        /**
         * Retries allowed after the first failed fetch; onFail decrements it.
         */
        int retriesLeft = 2;

        TokenRequest(String requester, String accountId, String clientSecret) {
            this.requester = requester;
            this.accountId = accountId;
            this.clientSecret = clientSecret;
        }

        boolean isValid() {
            return !TextUtils.isEmpty(requester) && !TextUtils.isEmpty(accountId);
        }
    }
}
