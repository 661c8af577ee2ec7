/*
 * Routes a tap on an FAQ symptom card: click finds the activity hosting the tapped view, logs a
 * usability event, fills extras with the product's category and model name from createFaqBundle
 * plus the symptom's title, then opens either the category list under the symptom or the single
 * category it names.
 */
package com.samsung.android.voc.faq.symptom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.myproduct.ProductData;

public class FaqSymptomCardUtils {
    public static void click(ProductData productData, FaqSymptom item, View view) {
        // With no hosting activity the tap is ignored before anything is logged.
        Activity activity = ViewUtils.findActivityFromView(view);
        if (activity == null)
            return;

        UsabilityLogger.eventLog("SGH1", "EGH10");

        Bundle extras = createFaqBundle(productData);
        extras.putString("parentTitle", item.getName());
        // move to faq categories view when the item has child
        if (item.getHasChild()) {
            extras.putLong("parentId", item.getId());
           LinkCenter.route(activity, "voc://view/categories", extras);
        } else {
            extras.putLong("id", item.getId());
            LinkCenter.route(activity, "voc://view/category?id=" + item.getId(), extras);
        }

    }

    static Bundle createFaqBundle(ProductData productData) {
        Bundle bundle = new Bundle();
        bundle.putString("productCategory", productData.getCategoryName());
        bundle.putString("modelName", productData.getModelName());
        return bundle;
    }
}
