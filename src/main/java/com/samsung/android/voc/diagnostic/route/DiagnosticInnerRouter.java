/*
 * Forwards to SCareDispatcher.tryOpen and reorders the arguments so the route path comes before
 * the extras bundle.
 */
package com.samsung.android.voc.diagnostic.route;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.common.ui.router.SCareDispatcher;

class DiagnosticInnerRouter {
    static void tryOpen(Context context, Bundle extra, String path) {
        SCareDispatcher.tryOpen(context, path, extra);
    }
}
