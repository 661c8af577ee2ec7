/*
 * Maps community private-message action URIs to Performer callbacks that open the matching screen.
 * Each factory method is bound to one ActionUri through its annotation. Each returns a lambda that
 * takes a context, the raw URI string and an optional bundle. Every lambda first checks that the
 * Lithium community client is initialized; if it is not, it shows a short toast and stops.
 * Otherwise it builds an intent from the injected provider, points it at the target activity and
 * starts it, and the detail performer also copies query parameters from the URI into the extras.
 */
package com.samsung.android.voc.community.privatemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.community.privatemessage.detail.PrivateMessageDetailActivity;
import com.samsung.android.voc.community.privatemessage.ignore.PrivateMessageIgnoreActivity;
import com.samsung.android.voc.community.privatemessage.posting.PrivateMessagePostingActivity;
import com.samsung.android.voc.community.privatemessage.threads.ui.PrivateMessageThreadsActivity;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;

public class PrivateMessagePerformerFactory {

    /**
     * Shared fallback for every performer when the community backend is unavailable; nothing is
     * launched after it.
     */
    private static void showCommunityNotSupportedToast(Context context) {
        Toast.makeText(context, R.string.community_not_supported_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the performer that opens the private message composer.
     * @return The Performer for the MessageComposer action
     */
    @ActionUriConnector(ActionUri.COMMUNITY_MESSAGE_COMPOSER)
    public static Performer getMessageComposerPerformer() {
        return (context, uri, bundle) -> {
            if (!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Intent intent = DIObjectKt.provideIntent();
            intent.setClass(context, PrivateMessagePostingActivity.class);
            // Caller-supplied extras are forwarded unchanged, and a null bundle simply means none.
            // The start call below casts the context to Activity and uses request code 200, so the
            // caller must pass an Activity to receive the composer's result.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ((Activity)context).startActivityForResult(intent, 200);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_MESSAGE_THREADS)
    public static Performer getMessageThreadPerformer() {
        return (context, uri, bundle) -> {
            if (!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Intent intent = DIObjectKt.provideIntent();
            intent.setClass(context, PrivateMessageThreadsActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_MESSAGE_DETAIL)
    public static Performer getMessageDetailPerformer() {
        return (context, uri, bundle) -> {
            if (!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }
            // An empty bundle is created so that URI parameters can still be attached when the
            // caller passed none.
            if (bundle == null) {
                bundle = new Bundle();
            }

            Intent intent = DIObjectKt.provideIntent();
            intent.setClass(context, PrivateMessageDetailActivity.class);
            Uri uriData = Uri.parse(uri);
            int threadId = Utility.parseInt(uriData.getQueryParameter("threadId"));
            // Only a nonzero parsed id is stored, so a parsed 0 leaves any threadId already in the
            // caller's bundle untouched; for example "?threadId=42&nickname=abc" yields threadId
            // 42 and nickname "abc".
            if (threadId != 0) {
                bundle.putInt("threadId", threadId);
            }
            String nickname = uriData.getQueryParameter("nickname");
            // A missing nickname parameter likewise keeps whatever nickname the bundle already
            // held.
            if (nickname != null) {
                bundle.putString("nickname", nickname);
            }
            intent.putExtras(bundle);
            // If a detail screen already exists in the task, the activities above it are cleared
            // and, being single-top, it receives the new intent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_MESSAGE_IGNORED_USERS)
    public static Performer getMessageIgnoredUsers() {
        // This performer ignores both the URI and the bundle, so the ignore-list screen always
        // starts with no extras.
        return (context, uri, bundle) -> {
            if (!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Intent intent = DIObjectKt.provideIntent();
            intent.setClass(context, PrivateMessageIgnoreActivity.class);
            context.startActivity(intent);
        };
    }
}
