/*
 * Serves as the onErrorReturn fallback for like and unlike. When the engine reports error code
 * 5004, it estimates the new count from the count shown before the request; any other error is
 * rethrown, so the Single still fails.
 */
package com.samsung.android.voc.newsandtips.api;

import com.samsung.android.voc.api.VocHttpException;

import io.reactivex.functions.Function;

class LikeFailCheckFunction implements Function<Throwable, Long> {
    private final long initial;
    private final boolean inc;

    LikeFailCheckFunction(long initial, boolean inc) {
        this.initial = initial;
        this.inc = inc;
    }

    @Override
    public Long apply(Throwable throwable) throws Exception {
        if (throwable instanceof VocHttpException && ((VocHttpException) throwable).getErrorCode() == 5004) {
            // For example, initial 3 with inc true gives 4, and initial 0 with inc false gives
            // max(0, -1) = 0, so the count never drops below zero.
            return Math.max(0L, initial + (inc ? 1 : -1));
        } else {
            throw new RuntimeException(throwable);
        }
    }
}
