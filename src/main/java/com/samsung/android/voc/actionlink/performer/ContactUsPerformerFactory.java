/*
 * Opens the contact-us screen from an action link, turning the link's actionType query parameter
 * into an int ordinal of ContactUsFragment.ActionType in the bundle. The lambda parses the trimmed
 * URL and maps five known words. It then hands off to startContactUsActivity, which copies the
 * bundle into the intent and picks task flags according to the calling package.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.contactus.ContactUsActivity;
import com.samsung.android.voc.contactus.ContactUsFragment;

public class ContactUsPerformerFactory {
    public static Performer getContactUsPerformer() {
        return (context, url, bundle) -> {
            Uri mUri = Uri.parse(url.trim());
            // When the caller passes no bundle, one is created to carry the actionType.
            if (mUri != null) {
                String actionType = mUri.getQueryParameter("actionType");

                if (actionType != null) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    // An unrecognised actionType adds no key, but the bundle has already been
                    // created by this point, so the activity starts with an empty bundle. Ordinals
                    // are what gets sent, so reordering ActionType changes what "faq" or "call"
                    // decode to on the receiving side.
                    switch (actionType) {
                        case "call":
                            bundle.putInt("actionType",
                                    ContactUsFragment.ActionType.CALL.ordinal());
                            break;
                        case "faq":
                            bundle.putInt("actionType",
                                    ContactUsFragment.ActionType.FAQ.ordinal());
                            break;
                        case "community":
                            bundle.putInt("actionType",
                                    ContactUsFragment.ActionType.COMMUNITY.ordinal());
                            break;
                        case "sendFeedback":
                            bundle.putInt("actionType",
                                    ContactUsFragment.ActionType.SEND_FEEDBACK.ordinal());
                            break;
                        case "sendErrorReports":
                            bundle.putInt("actionType",
                                    ContactUsFragment.ActionType.SEND_ERROR_REPORTS.ordinal());
                            break;
                    }
                }
            }
            startContactUsActivity(context, bundle);
        };
    }

    /**
     * Copies the bundle, when present, into the intent extras, then decides from its packageName
     * entry whether to reset the task.
     */
    private static void startContactUsActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Launches from the rewards app keep the caller's task
        if (bundle == null || bundle.getString("packageName") == null || !"com.samsung.android.rewards".equals(bundle.getString("packageName"))) {
            // A null bundle or any caller other than the rewards package gets all three flags.
            // These clear any existing task and start ContactUsActivity as the root of a new one.
            // NEW_TASK also lets the start succeed from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
