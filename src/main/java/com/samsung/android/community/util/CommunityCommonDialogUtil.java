/*
 * Shows a single-button alert saying messaging is disabled, either for the current user or for the
 * other user, through the shared AlertDialogBuilder. The two methods build the same dialog and
 * differ only in the body string.
 */
package com.samsung.android.community.util;

import android.app.Activity;
import android.content.Context;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;

public class CommunityCommonDialogUtil {

    public static void showMyMessageDisabledDialog(Context context) {
        // Returns without showing anything unless the context is an Activity, because the builder
        // is handed the context cast to Activity.
        if (!(context instanceof Activity)) {
            return;
        }
        AlertDialogBuilder.Companion.alertDialog((Activity) context, contextBuilder -> {
                    contextBuilder.setAlertContext(context);
                    contextBuilder.setActionBuilder(actionBuilder -> {
                        actionBuilder.setMessage(R.string.community_my_message_disabled_dialog_body);
                        // The OK button gets no listener of its own; the positive action set below
                        // dismisses the dialog. Each builder lambda returns null as its callback
                        // result.
                        actionBuilder.setPositiveButton(android.R.string.ok, null);
                        return actionBuilder;
                    });
                    contextBuilder.setActionPositive((activity, dialog) -> {
                        dialog.dismiss();
                        return null;
                    });
                    return null;
                }
        );
    }

    public static void showCounterPartMessageDisabledDialog(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        AlertDialogBuilder.Companion.alertDialog((Activity) context, contextBuilder -> {
                    contextBuilder.setAlertContext(context);
                    contextBuilder.setActionBuilder(actionBuilder -> {
                        actionBuilder.setMessage(R.string.community_user_message_disabled_dialog_body);
                        actionBuilder.setPositiveButton(android.R.string.ok, null);
                        return actionBuilder;
                    });
                    contextBuilder.setActionPositive((activity, dialog) -> {
                        dialog.dismiss();
                        return null;
                    });
                    return null;
                }
        );
    }
}
