/*
 * Single-method callback that launches something for a scanned string. launchWithKeyguard calls
 * it, possibly after the device is unlocked.
 */
package com.samsung.android.qrcodescankit.result.custom;

import android.content.Context;

@FunctionalInterface
interface LaunchInterface {
    void launch(Context context, String text);
}
