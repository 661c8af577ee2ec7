package com.samsung.android.voc.common.actionlink;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.Log;

import java.lang.reflect.Method;

public class ActionPathExecutor {
    public static void action(Class delegator, Context context, String deepLink, Bundle parameter){
        Log.info("PathExecutor.action:"+deepLink);

        Uri actionLink = Uri.parse(deepLink);
        if(!"voc".equals(actionLink.getScheme()) || !"activity".equals(actionLink.getHost())){
            Log.error("cannot handle actionlink: "+deepLink);
            return;
        }

        String path = actionLink.getPath();
        if (path == null || path.isEmpty()) {
            Log.error("cannot handle actionlink: "+deepLink);
            return;
        }
        path = path.substring(1);
        Method[] methods = delegator.getDeclaredMethods();
        for (Method m : methods) {
            ActionPath annotation = m.getAnnotation(ActionPath.class);
            if (annotation == null) {
                continue;
            }

            if (path.equals(annotation.value())) {
                try {
                    // The method must be static, take no arguments and return a Performer; an
                    // exception is logged and the scan moves on.
                    Performer performer = (Performer) m.invoke(null);
                    performer.doAction(context, deepLink, parameter);
                    return;
                } catch (Exception e) {
                    Log.error(e);
                }
            }
        }

        Log.error("cannot handle actionlink:"+deepLink);
    }
}
