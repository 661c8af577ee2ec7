/*
 * Base for results that open an activity. doAction asks EventUtil.handleParsedResult whether to go
 * on, builds the intent through the subclass's createIntent, and starts it after unlock.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.zxing.client.result.ParsedResult;
import com.samsung.android.qrcodescankit.utils.EventUtil;
import com.samsung.android.qrcodescankit.utils.Util;

public abstract class QrCodeResultBase {
    public abstract Intent createIntent(ParsedResult parsedResult);

    public void doAction(Context context, ParsedResult parsedResult, boolean flag, int eventId, int flagId) {
        if (EventUtil.handleParsedResult(parsedResult, flag, eventId, flagId)) {
            try {
                Util.startActivityAfterUnlock(context, createIntent(parsedResult));
            } catch (ActivityNotFoundException unused) {
                // When no activity can handle the intent, the failure is logged and the user is
                // shown an error carrying the scanned display text, so the scan does not crash.
                Log.e("QrCodeResultBase", "doAction : Activity cannot found.");
                Util.showLaunchActivityError(context, parsedResult.getDisplayResult());
            }
        }
    }
}
