/*
 * Creates performers for the FAQ area: the category list, the problems of one category, and a
 * single FAQ item. The id query parameter decides the outcome. The category performer passes it to
 * ProblemActivity, the problem performer to FaqActivity, and the FAQ performer to FaqActivity,
 * falling back to the category list when no id is given. Ids are stored in the bundle as an int
 * under "id".
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.category.CategoryActivity;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.faq.FaqActivity;
import com.samsung.android.voc.problem.ProblemActivity;

public class FaqPerformerFactory {
    private static final String TAG = FaqPerformerFactory.class.getSimpleName();

    public static Performer getCategoriesPerformer() {
        return ActivityPerformer.create(CategoryActivity.class);
    }

    public static Performer getCategoryPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String url, Bundle bundle) {
                // Unlike the two performers below, this one creates the bundle before parsing and
                // launches ProblemActivity even when id is missing or empty, just without an "id"
                // entry.
                if (bundle == null) {
                    bundle = new Bundle();
                }

                Uri mUri = Uri.parse(url.trim());
                if (mUri != null) {
                    String id = mUri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        bundle.putInt("id", Integer.parseInt(id));
                    }
                }
                startTargetActivity(context, ProblemActivity.class, bundle);

            }
        };
    }

    public static Performer getProblemPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Uri mUri = Uri.parse(uriString.trim());
                // When the id is absent, the problem performer returns without opening any screen,
                // unlike the FAQ performer, which falls back.
                if (mUri == null) {
                    return;
                }

                String id = mUri.getQueryParameter("id");
                if (TextUtils.isEmpty(id)) {
                    return;
                }

                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("id", Integer.parseInt(id));
                startTargetActivity(context, FaqActivity.class, bundle);
            }
        };
    }

    public static Performer getFaqPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Uri mUri = Uri.parse(uriString.trim());
                if (mUri == null) {
                    return;
                }

                String id = mUri.getQueryParameter("id");
                // Without an id, the same url and bundle are replayed through the categories
                // performer. The user lands on CategoryActivity, and the link's query parameters
                // are copied into the bundle as strings.
                if (TextUtils.isEmpty(id)) {
                    Log.e(TAG, "The FAQ ID is empty.");
                    getCategoriesPerformer().doAction(context, uriString, bundle);
                    return;
                }

                // This branch builds its own intent and calls startActivity directly rather than
                // going through startTargetActivity like the other performers here.
                Intent intent = new Intent(context, FaqActivity.class);

                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("id", Integer.parseInt(id));
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        };
    }
}
