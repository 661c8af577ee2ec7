package com.samsung.android.voc.common.actionperformer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries out one action link: a factory method annotated with the link's path returns it, and
 * the link handler calls doAction with the link and its extras.
 */
public interface Performer {
    void doAction(Context context, String actionLinkUri, Bundle options);

    /**
     * Opens the performer's screen with the link's extras; a context that is no activity starts it
     * in a new task.
     */
    default void startTargetActivity(Context context, Class<? extends Activity> targetActivity, Bundle extras) {
        Intent intent = new Intent(context, targetActivity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the app as its launcher icon does (its main screen), with the link's extras: a link
     * that asks for no action of its own.
     */
    default void startLauncherActivity(Context context, String actionLinkUri, Bundle extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
