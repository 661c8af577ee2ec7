/*
 * Maps contact-us action links to Performers that open the contact-us screens. action checks that
 * a link can be performed and hands it, together with this class, to ActionLinkExecutor; each
 * static method annotated with ActionUriConnector supplies the Performer for one ActionUri. The
 * main contact-us performer turns an actionType query value into an ActionType ordinal in the
 * bundle. startContactUsActivity then chooses intent flags from the caller's packageName and from
 * whether the calling activity expects a result.
 */
package com.samsung.android.voc.contactus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.contactus.data.ActionType;
import com.samsung.android.voc.app.contactus.ContactUsActivity;
import com.samsung.android.voc.app.contactus.ContactUsFaqActivity;
import com.samsung.android.voc.app.contactus.ui.ContactUsHelpWebActivity;

public class ContactUsPerformerFactory {

    private static final String TAG = ContactUsPerformerFactory.class.getSimpleName();

    public static void action(Context context, ActionUri actionUri, Bundle bundle) {
        String actionLink = actionUri.toString();
        // Links that cannot be performed here are logged and dropped without starting anything.
        if (!ActionUri.canPerformActionLink(context, actionLink)) {
            Log.d(TAG, "Cannot handle the action link: " + actionLink);
            return;
        }
        ActionLinkExecutor.action(ContactUsPerformerFactory.class, context, actionLink, bundle);
    }

    @ActionUriConnector(ActionUri.CONTACT_US_ACTIVITY)
    public static Performer getContactUsPerformer() {
        // The incoming bundle may be null; a new one is created only when the link carries an
        // actionType.
        return (context, uri, bundle) -> {
            Uri actionLink = Uri.parse(uri.trim());
            if (actionLink != null) {
                // The actionType query value is stored as an ActionType ordinal, so the reader
                // must use the same enum order. Unknown or missing values leave the bundle
                // unchanged and the activity still starts.
                String uriActionType = actionLink.getQueryParameter("actionType");
                if (uriActionType != null) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    switch (uriActionType) {
                        case "call":
                            bundle.putInt("actionType", ActionType.CALL.ordinal());
                            break;
                        case "sendFeedback":
                            bundle.putInt("actionType", ActionType.SEND_FEEDBACK.ordinal());
                            break;
                        case "sendErrorReports":
                            bundle.putInt("actionType", ActionType.SEND_ERROR_REPORTS.ordinal());
                            break;
                        case "faq":
                            bundle.putInt("actionType", ActionType.FAQ.ordinal());
                            break;
                        case "community":
                            bundle.putInt("actionType", ActionType.COMMUNITY.ordinal());
                            break;
                        default:
                            break;
                    }
                }
            }
            // Runs whether or not the link named a known action, so any contact-us link opens the
            // screen.
            startContactUsActivity(context, bundle);
        };
    }

    private static void startContactUsActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // A bundle whose packageName equals the one listed package gets no flags and a plain
        // launch; every other case, including a null bundle or a missing packageName, gets
        // CLEAR_TOP and the task handling below.
        if (bundle == null ||
                bundle.getString("packageName") == null ||
                !"com.samsung.android.rewards".equals(bundle.getString("packageName"))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            boolean editFirst = true;

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                MLog.info("callingActivity: " + activity.getCallingActivity());
                // If the launching activity was itself started for a result, FORWARD_RESULT hands
                // that result on to ContactUsActivity and the current task is kept; otherwise, or
                // when context is not an Activity, CLEAR_TASK with NEW_TASK starts it in a cleared
                // task.
                if (activity.getCallingActivity() != null) {
                    editFirst = false;
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
            }

            if (editFirst) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        context.startActivity(intent);
    }

    @ActionUriConnector(ActionUri.CONTACT_US_FAQ)
    public static Performer getContactUsFaqPerformer() {
        // The FAQ and help-web links open their activities through the shared ActivityPerformer,
        // with none of the flag logic used above.
        return ActivityPerformer.create(ContactUsFaqActivity.class);
    }

    @ActionUriConnector(ActionUri.CONTACT_US_HELP_WEB)
    public static Performer getContactUsHelpWebPerformer() {
        return ActivityPerformer.create(ContactUsHelpWebActivity.class);
    }
}
