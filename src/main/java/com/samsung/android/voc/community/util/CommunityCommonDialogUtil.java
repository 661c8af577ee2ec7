/*
 * Shows a one-button alert dialog with one of two fixed messages about disabled messaging. Each
 * method builds its dialog through AlertDialogBuilder with its own tag, a message resource and an
 * OK button whose positive action dismisses the dialog.
 */
package com.samsung.android.voc.community.util;

import android.app.Activity;
import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;

public class CommunityCommonDialogUtil {
    public static void showMyMessageDisabledDialog(Context ctx) {
        // The builder is given an Activity, so any other Context, such as an application context,
        // makes the call return without showing anything.
        if(!(ctx instanceof Activity)) {
            return;
        }

        AlertDialogBuilder.Companion.alertDialog((Activity) ctx, "MyMessageDisabled", builder -> {
            builder.setAlertContext(ctx);
            builder.setActionBuilder(alertDialogBuilder -> {
                alertDialogBuilder.setMessage(R.string.community_my_message_disabled_dialog_body);
                // The OK button gets no listener here; the positive action registered below is
                // what dismisses the dialog.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
                return alertDialogBuilder;
            });

            builder.setActionPositive((activity, alertDialog) -> {
                alertDialog.dismiss();
                return null;
            });

            // These callbacks return null only to satisfy their declared return type.
            return null;
        });
    }

    public static void showCounterPartMessageDisabledDialog(Context ctx) {
        if(!(ctx instanceof Activity)) {
            return;
        }

        // Same flow as the method above; only the tag and the message resource differ.
        AlertDialogBuilder.Companion.alertDialog((Activity) ctx, "CounterPartMessageDisabled", builder -> {
            builder.setAlertContext(ctx);
            builder.setActionBuilder(alertDialogBuilder -> {
                alertDialogBuilder.setMessage(R.string.community_user_message_disabled_dialog_body);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
                return alertDialogBuilder;
            });

            builder.setActionPositive((activity, alertDialog) -> {
                alertDialog.dismiss();
                return null;
            });

            return null;
        });
    }
}
