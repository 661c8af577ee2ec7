/*
 * Callback that receives a routed Intent and returns a boolean result.
 */
package com.samsung.android.voc.club.common.router.regex.base;

import android.content.Intent;

public interface RouterHandleIntentListener {

    boolean onHandleRouteIntent(Intent intent);
}
