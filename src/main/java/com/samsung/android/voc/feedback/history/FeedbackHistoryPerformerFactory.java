/*
 * Opens the feedback-history screens from action links. `action` checks that a link can be handled
 * and then passes it, with this class, to `ActionLinkExecutor`. The two `@ActionUriConnector`
 * methods return performers for the history and history-detail links. The history performer copies
 * the link's query parameters into a `Bundle`. It then opens the detail screen when a parent hash
 * id is present, or the history list otherwise.
 */
package com.samsung.android.voc.feedback.history;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.ParserUtils;
import com.samsung.android.voc.report.api.FeedbackHistoryType;
import com.samsung.android.voc.report.history.HistoryActivity;
import com.samsung.android.voc.report.history.HistoryDetailActivity;

import java.util.Objects;

public class FeedbackHistoryPerformerFactory {
    private static final String TAG = FeedbackHistoryPerformerFactory.class.getSimpleName();

    /**
     * Links that `ActionUri.canPerformActionLink` rejects are only logged at debug level, so the
     * caller gets no error or return value.
     */
    public static void action(Context context, ActionUri actionUri, Bundle bundle) {
        String curAU = actionUri.toString();
        if (!ActionUri.canPerformActionLink(context, curAU)) {
            Log.d(TAG, "Cannot handle the action link: " + curAU);

            return;
        }

        ActionLinkExecutor.action(FeedbackHistoryPerformerFactory.class, context, curAU, bundle);
    }

    @ActionUriConnector(ActionUri.HISTORY)
    public static Performer getHistoryPerformer() {
        // The performer reads each query parameter on its own, so a missing or bad parameter
        // leaves that key out without stopping the rest.
        return new Performer() {
            @Override
            public void doAction(final Context context, String curAu, Bundle bundle) {
                // A null bundle is replaced so the puts below always have a target;
                // caller-supplied keys in a non-null bundle are kept unless a parameter overrides
                // them.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Uri uri = Uri.parse(curAu.trim());

                String parentHashId = null;
                if (uri != null) {
                    parentHashId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(parentHashId)) {
                        bundle.putString("parentHashId", parentHashId);
                    }

                    // A non-numeric `subType` such as "abc" throws inside `Integer.parseInt`; the
                    // catch prints the trace and leaves `subType` out of the bundle.
                    try {
                        String subType = uri.getQueryParameter("subType");
                        if (subType != null && !TextUtils.isEmpty(subType)) {
                            bundle.putInt("subType", Integer.parseInt(subType));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String sPublic = uri.getQueryParameter("public");
                    if (sPublic != null) {
                        // The match is exact and case-sensitive, so only "true" gives true; "TRUE"
                        // or "1" store false.
                        bundle.putBoolean("public", Objects.equals(sPublic, "true"));
                    }

                    long productId = ParserUtils.parseLong(uri.getQueryParameter("productId"), -1);
                    if (productId != -1) {
                        bundle.putLong("productId", productId);
                    }

                    String sHistoryType = uri.getQueryParameter("historyType");
                    int historyType = -1;
                    // An explicit URI value wins, and an unparsable one is logged and leaves any
                    // existing bundle value untouched. With no URI value, `FEEDBACKS_HISTORY` is
                    // used only if the caller's bundle has no `historyType` already.
                    if (sHistoryType != null && !sHistoryType.isEmpty()) {
                        try {
                            historyType = Integer.parseInt(sHistoryType);
                        } catch (NumberFormatException e) {
                            Log.d(TAG, "Invalid historyType: " + sHistoryType);
                        }
                    } else if (!bundle.containsKey("historyType")) {
                        historyType = FeedbackHistoryType.FEEDBACKS_HISTORY.ordinal();
                    }
                    if (historyType != -1) {
                        bundle.putInt("historyType", historyType);
                    }
                }


                // This reads the bundle rather than the URI value, so a `parentHashId` supplied by
                // the caller also routes to the detail screen.
                if (!TextUtils.isEmpty(bundle.getString("parentHashId"))) {
                    startTargetActivity(context, HistoryDetailActivity.class, bundle);
                } else {
                    startTargetActivity(context, HistoryActivity.class, bundle);
                }
            }
        };
    }

    /**
     * The detail link goes straight to `HistoryDetailActivity` through the shared performer
     * helper, which performs an account check.
     */
    @ActionUriConnector(ActionUri.HISTORY_DETAIL)
    public static Performer getHistoryDetailPerformer() {
        return ActivityPerformer.createWithAccountCheck(HistoryDetailActivity.class);
    }
}
