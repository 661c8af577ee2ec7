/*
 * Dispatchers send a named event with string parameters, with or without an explicit context.
 */
package com.samsung.android.voc.common.ui.router;

import android.content.Context;

abstract class AbsDispatcher {

    protected abstract void sendEvent(String event, String... params);

    protected abstract void sendEvent(Context context, String event, String... params);
}
