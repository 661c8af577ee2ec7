package com.samsung.android.voc.common.util;

/**
 * Simple callback implements only for Boolean response.
 */
public interface SimpleCallback {
    void onCallback(boolean response);
}
