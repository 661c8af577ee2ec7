/*
 * Opens the feedback history list, or a single history entry, from an action link behind the
 * account check. getHistoryPerformer copies id (as parentId), subType, public, productId and
 * historyType from the query into the bundle. It then opens the detail screen when id is non-empty
 * and not "0", and the list otherwise. getHistoryDetailPerformer opens the detail screen directly
 * and copies every query parameter as a string through ActivityPerformer.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionlink.AccountCheckPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.history.HistoryActivity;
import com.samsung.android.voc.history.HistoryDetailActivity;
import com.samsung.android.voc.history.constant.FeedbackHistoryType;

public class FeedbackHistoryPerformerFactory {
    public static Performer getHistoryPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // id stays null when the url yields no Uri, and that sends the call to the list
                // screen below.
                String id = null;

                Uri mUri = Uri.parse(url.trim());
                if (mUri != null) {
                    id = mUri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        bundle.putInt("parentId", Integer.parseInt(id));
                    }

                    // A non-numeric subType is caught and printed, and the subType key is left
                    // unset.
                    try {
                        String subType = mUri.getQueryParameter("subType");
                        if (subType != null && !TextUtils.isEmpty(subType)) {
                            bundle.putInt("subType", Integer.parseInt(subType));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String isPublic = mUri.getQueryParameter("public");
                    if (isPublic != null) {
                        // Only the exact string "true" stores true; values such as "TRUE" or "1"
                        // store false.
                        bundle.putBoolean("public", isPublic.equals("true"));
                    }
                    // A productId is stored only when it parses to something other than the -1
                    // default.
                    long productId = Utility.parseLong(mUri.getQueryParameter("productId"), -1);
                    if (productId != -1) {
                        bundle.putLong("productId", productId);
                    }

                    int defaultHistoryType = FeedbackHistoryType.FEEDBACKS_HISTORY.ordinal();
                    String historyType = mUri.getQueryParameter("historyType");
                    // A missing, empty or non-numeric historyType falls back to the FEEDBACKS_HISTORY
                    // ordinal.
                    try {
                        defaultHistoryType = (historyType == null || historyType.isEmpty()) ? defaultHistoryType : Integer.parseInt(historyType);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    bundle.putInt("historyType", defaultHistoryType);
                }

                // For example, id=0 still puts parentId 0 in the bundle but opens HistoryActivity,
                // while id=42 opens HistoryDetailActivity with parentId 42.
                if (id == null || id.isEmpty() || id.equals("0")) {
                    startTargetActivity(context, HistoryActivity.class, bundle);
                } else {
                    startTargetActivity(context, HistoryDetailActivity.class, bundle);
                }
            }
        };
    }

    public static Performer getHistoryDetailPerformer() {
        // Unlike the list performer, this one stores query values as strings under their own names
        // (for example id "42"), not as an int parentId, and it runs its account precheck through
        // ActivityPerformer.
        return ActivityPerformer.createWithAccountCheck(HistoryDetailActivity.class);
    }

}
