/*
 * Single-method callback with no arguments and no result, run through invoke().
 */
package com.samsung.android.rewards.common.consent;

public interface ActivityResultCallback {
    void invoke();
}
