/*
 * Defines one operation for registering with a push platform using a Context.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;

import androidx.annotation.NonNull;

interface PushPlatformRegistrable {
    void register(@NonNull Context context);
}
