/*
 * Maps news-and-tips action links to Performers that open the matching activity. action first
 * checks the link with ActionUri.canPerformActionLink, then hands it to ActionLinkExecutor
 * together with this class. Each @ActionUriConnector method ties one ActionUri to a Performer. The
 * list and detail performers copy query parameters from the link into the extras Bundle before
 * starting their activity.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.newsandtips.common.OpenType;
import com.samsung.android.voc.newsandtips.util.Articles;

public class NewsAndTipsPerformerFactory {
    private static final String TAG = NewsAndTipsPerformerFactory.class.getSimpleName();

    public static void action(Context context, ActionUri actionUri) {
        // Convenience form: the URI is passed as a string and no extras are given.
        action(context, actionUri.toString(), null);
    }

    public static void action(Context context, String actionLink, Bundle extras) {
        // Links that fail canPerformActionLink are only logged, and nothing is started.
        if (ActionUri.canPerformActionLink(context, actionLink)) {
            ActionLinkExecutor.action(NewsAndTipsPerformerFactory.class, context, actionLink, extras);
        } else {
            Log.d(TAG, "Cannot handle the action link: " + actionLink);
        }
    }

    @ActionUriConnector(ActionUri.NEWS_AND_TIPS_ACTIVITY)
    public static Performer getNewsAndTipsPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle extras) {
                // A null extras is replaced so the parsed parameters always have a Bundle to go
                // into.
                if (extras == null) {
                    extras = new Bundle();
                }

                // The query key and extras key for the open type are both OpenType's simple class
                // name.
                String detailidKey = OpenType.class.getSimpleName();
                OpenType detailIdDefValue = OpenType.ENTIRE;
                Uri uri = Uri.parse(actionLink.trim());
                if (uri != null) {
                    // "id" is stored as an int only when it parses; e.g. "id=abc" is logged and
                    // left out, and an empty value is skipped.
                    String idStr = uri.getQueryParameter("id");
                    if (idStr != null && idStr.length() > 0) {
                        try {
                            int id = Integer.parseInt(idStr);
                            extras.putInt("id", id);
                        } catch (NumberFormatException e) {
                            Log.i(TAG, idStr + e.toString());
                        }
                    }
                    // Uses the same parse-or-log rule as id, storing the value as an int under the
                    // OpenType key.
                    String detailIdStr = uri.getQueryParameter(detailidKey);
                    if (detailIdStr != null && detailIdStr.length() > 0) {
                        try {
                            int detailId = Integer.parseInt(detailIdStr);
                            extras.putInt(detailidKey, detailId);
                        } catch (NumberFormatException e) {
                            Log.i(TAG, detailIdStr + e.toString());
                        }
                    }

                    String category = uri.getQueryParameter("category");
                    if (category != null && category.length() > 0) {
                        extras.putString("category", category);
                    }
                }

                startTargetActivity(context, NewsAndTipsActivity.class, extras);
            }
        };
    }

    @ActionUriConnector(ActionUri.NEWS_AND_TIPS_DETAIL)
    public static Performer getNewsAndTipsDetailPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle extras) {
                if (extras == null) {
                    extras = new Bundle();
                }

                Uri uri = Uri.parse(actionLink.trim());
                if (uri != null) {
                    // The whole URI is converted by Articles.toBundle; putAll overwrites any
                    // caller extras that use the same keys.
                    extras.putAll(Articles.toBundle(uri));
                }

                startTargetActivity(context, NewsAndTipsDetailActivity.class, extras);
            }
        };
    }

    @ActionUriConnector(ActionUri.NEWS_AND_TIPS_FAVORITE_LIST)
    public static Performer getNewsAndTipsFavoriteListPerformer() {
        // The favorite list needs no link parsing; the performer just starts FavoriteActivity.
        return ActivityPerformer.create(FavoriteActivity.class);
    }

    @Deprecated
    @ActionUriConnector(ActionUri.NEWS_AND_TIPS_LIST)
    public static Performer getNewsAndTipsListPerformer() {
        return ActivityPerformer.create(NewsAndTipsActivity.class);
    }
}
