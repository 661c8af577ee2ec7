package com.samsung.android.rewards.common.controller;

/**
 * Interface for requesting server API
 *
 * @param <T>
 */
public interface RetrofitCreator<T> {
    /**
     * Builds and sends the request; doRetry calls it again for each retry, so it must be safe to
     * call more than once.
     */
    T create();
}
