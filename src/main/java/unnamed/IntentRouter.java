package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.voc.common.actionlink.ActionUri;

/**
 * Hands a launch intent on: its action link when the app can perform it, else the main screen
 * (only the member its callers use).
 */
public class IntentRouter {
    public static void route(Activity activity, Intent intent) {
        String link = intent == null ? null : intent.getDataString();
        if (link != null && ActionUri.canPerformActionLink(activity, link)) {
            ActionUri.GENERAL.perform(activity, link, intent.getExtras());
        } else {
            ActionUri.MAIN_ACTIVITY.perform(activity);
        }
    }
}
