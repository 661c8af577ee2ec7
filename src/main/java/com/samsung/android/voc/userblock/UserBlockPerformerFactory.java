/*
 * Supplies the Performer bound to ActionUri.USER_BLOCK through @ActionUriConnector. When run, it
 * opens UserBlockActivity and ignores the action URI and extras it receives.
 */
package com.samsung.android.voc.userblock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

public class UserBlockPerformerFactory {

    private static final String TAG = "UserBlockPerformerFactory";

    @ActionUriConnector(ActionUri.USER_BLOCK)
    public static Performer getUserBlockPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionUri, Bundle extras) {
                //Create the intent, start the UserBlockActivity
                Intent intent = new Intent(CommonData.getInstance().getAppContext(), UserBlockActivity.class);
                // The activity is started from the application context rather than the caller's
                // context, and that context is not an Activity, so NEW_TASK is needed for
                // startActivity to succeed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonData.getInstance().getAppContext().startActivity(intent);
            }
        };
    }
}
