/*
 * Sends a voc-scheme action link to a performer that it finds by reflection on the given class. It
 * rejects a null context, an empty link, a finishing or destroyed activity and any other scheme.
 * It then compares each ActionUriConnector value on the class's declared methods with the rebuilt
 * link. The matching method acts as a performer factory, and the first performer that runs ends
 * the search.
 */
package com.samsung.android.voc.common.actionlink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.MLog;

import java.lang.reflect.Method;

/**
 * ActionLinkExecutor looks into the annotations in the specified class to determine which performer should be
 *  used to handle the action link.
 */

public class ActionLinkExecutor {

    public static void action(Class target, Context context, String actionLinkUri, Bundle options) {
        MLog.info("PathExecutor.action:" + actionLinkUri);
        if (context == null || TextUtils.isEmpty(actionLinkUri)) {
            MLog.error("The context is null or the actionLinkUri is empty.");
            return;
        }

        // A finishing or destroyed activity can no longer start screens, so the link is dropped
        // here rather than stored.
        if (context instanceof Activity && (((Activity)context).isFinishing() || ((Activity)context).isDestroyed())) {
            MLog.error("The activity is not available any more.");
            return;
        }

        Uri uri = Uri.parse(actionLinkUri);
        if (!"voc".equals(uri.getScheme())) {
            MLog.error("Cannot handle the action link: " + actionLinkUri);
            return;
        }

        // Only scheme, host and path are passed in, so links that differ only by query match the
        // same connector; the performer still gets the full actionLinkUri.
        String actionLink = ActionUri.build(uri.getScheme(), uri.getHost(), uri.getPath());
        Method[] methods = target.getDeclaredMethods();
        for (Method method : methods) {
            ActionUriConnector connector = method.getAnnotation(ActionUriConnector.class);
            if (connector == null) {
                continue;
            }

            if (TextUtils.equals(connector.value().toString(), actionLink)) {
                try {
                    // invoke(null) needs a static method with no parameters. Any other method
                    // throws, the exception is logged and the scan moves on.
                    Performer performer = (Performer) method.invoke(null);
                    // add account check performer
                    if (ActionUri.needCovertToAccountCheckPerformer(performer, actionLinkUri)) {
                        performer = new AccountCheckPerformer(performer);
                    }
                    performer.doAction(context, actionLinkUri, options);
                    return;
                } catch (Exception e) {
                    MLog.error(e);
                }
            }
        }

        MLog.error("Cannot handle the action link:" + actionLinkUri);
    }
}
