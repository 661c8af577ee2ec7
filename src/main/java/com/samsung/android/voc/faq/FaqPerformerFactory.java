/*
 * Turns FAQ action links into screens. action() drops any link that ActionUri.canPerformActionLink
 * refuses. It then passes the link, the context and the extras bundle to ActionLinkExecutor
 * together with this class, whose static factory methods are each tagged with an
 * ActionUriConnector key and return a Performer. The category, problem and FAQ performers copy an
 * optional numeric "id" query parameter into the bundle under "id" and start a list or detail
 * activity. The FAQ performer falls back to the categories performer when no id is available.
 */
package com.samsung.android.voc.faq;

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
import com.samsung.android.voc.faq.category.FaqCategoryActivity;
import com.samsung.android.voc.faq.problem.FaqListActivity;

public class FaqPerformerFactory {
    private static final String TAG = "FaqPerformerFactory";

    public static void action(Context context, ActionUri actionUri, Bundle data) {
        // The link is turned into a string once, and that same string is both checked and
        // executed, so the check and the dispatch see identical text.
        String linker = actionUri.toString();

        if (!ActionUri.canPerformActionLink(context, linker)) {
            Log.d(TAG, "Cannot handle the action link: " + linker);
            return;
        }

        ActionLinkExecutor.action(FaqPerformerFactory.class, context, linker, data);
    }

    @ActionUriConnector(ActionUri.CATEGORIES)
    public static Performer getCategoriesPerformer() {
        return ActivityPerformer.create(FaqCategoryActivity.class);
    }

    @ActionUriConnector(ActionUri.CATEGORY)
    public static Performer getCategoryPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String linker, Bundle data) {
                // The bundle is created up front because the list activity below is started
                // whether or not an id is found.
                if (data == null) {
                    data = new Bundle();
                }

                Uri uri = Uri.parse(linker.trim());
                if (uri != null) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            // A query of id=42 stores the int 42. A query of id=abc throws here,
                            // is only logged and leaves "id" unset, and the list still opens.
                            data.putInt("id", Integer.parseInt(id));
                        } catch (NumberFormatException e) {
                            Log.i(TAG, id + e.toString());
                        }
                    }
                }

                startTargetActivity(context, FaqListActivity.class, data);
            }
        };
    }

    @ActionUriConnector(ActionUri.PROBLEM)
    public static Performer getProblemPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String linker, Bundle data) {
                // linker must be non-null, since trim() is called on it.
                Uri uri = Uri.parse(linker.trim());
                if (uri != null) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        // Unlike the category performer, nothing is started when the query has no
                        // id, so the bundle is only created when it will be used.
                        if (data == null) {
                            data = new Bundle();
                        }

                        try {
                            // A non-numeric id is only logged, and the detail activity below still
                            // starts with whatever the bundle already held.
                            data.putInt("id", Integer.parseInt(id));
                        } catch (NumberFormatException e) {
                            Log.i(TAG, id + e.toString());
                        }

                        startTargetActivity(context, FaqDetailActivity.class, data);
                    }

                }
            }
        };
    }

    @ActionUriConnector(ActionUri.FAQ)
    public static Performer getFaqPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String linker, Bundle data) {
                Uri uri = Uri.parse(linker.trim());
                if (uri != null) {
                    if (data == null) {
                        data = new Bundle();
                    }

                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            data.putInt("id", Integer.parseInt(id));
                        } catch (NumberFormatException e) {
                            Log.i(TAG, id + e.toString());
                        }
                    }

                    // Checking the bundle rather than the parsed value means an "id" already
                    // supplied by the caller also counts, even when the link carries none or a
                    // non-numeric one.
                    if (data.containsKey("id")) {
                        startTargetActivity(context, FaqDetailActivity.class, data);
                    } else {
                        Log.e(TAG, "The FAQ ID is empty.");
                        // With no id at all, the same link and bundle go to a fresh categories
                        // performer, which opens the category screen.
                        getCategoriesPerformer().doAction(context, linker, data);
                    }
                }
            }
        };
    }
}
