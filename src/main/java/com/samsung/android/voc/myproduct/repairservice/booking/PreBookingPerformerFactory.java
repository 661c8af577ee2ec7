/*
 * Routes pre-booking action links to the booking, booking detail and booking edit screens.
 * action() checks with ActionUri.canPerformActionLink that the link can be handled, and logs and
 * stops if not. Otherwise it passes the link text, this class and the optional extras to
 * ActionLinkExecutor. Each @ActionUriConnector method pairs one ActionUri constant with a
 * Performer that ActivityPerformer.createWithAccountCheck builds for one activity.
 */
package com.samsung.android.voc.myproduct.repairservice.booking;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingActivity;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailActivity;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.view.PreBookingEditActivity;

public class PreBookingPerformerFactory {
    private static final String TAG = "PreBookingPerformerFactory";

    @SuppressWarnings("deprecation")
    public static void action(@NonNull Context context, @NonNull ActionUri actionUri, @Nullable Bundle extras) {
        // Both the check and the executor work on the link's string form, so the conversion is
        // done once, up front.
        String actionLink = actionUri.toString();
        if (!ActionUri.canPerformActionLink(context, actionLink)) {
            // Unsupported links only produce a debug log; nothing is thrown or returned.
            Log.d(TAG, "Cannot handle the action link: " + actionLink);
            return;
        }

        ActionLinkExecutor.action(PreBookingPerformerFactory.class, context, actionLink, extras);
    }

    @ActionUriConnector(ActionUri.PRE_BOOKING_BOOK)
    public static Performer getPreBookingBookPerformer() {
        return ActivityPerformer.createWithAccountCheck(PreBookingActivity.class);
    }

    @ActionUriConnector(ActionUri.PRE_BOOKING_BOOK_DETAIL)
    public static Performer getPreBookingBookDetailPerformer() {
        return ActivityPerformer.createWithAccountCheck(PreBookingDetailActivity.class);
    }

    @ActionUriConnector(ActionUri.PRE_BOOKING_EDIT)
    public static Performer getPreBookingEditPerformer() {
        return ActivityPerformer.createWithAccountCheck(PreBookingEditActivity.class);
    }

}
