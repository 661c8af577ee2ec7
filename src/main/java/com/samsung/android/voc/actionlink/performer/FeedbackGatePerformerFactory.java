/*
 * Creates account-checked performers for the feedback gate, the screen shown before the
 * ask-and-report composer. Each performer reads productId from the link. If the id names a known
 * product whose category is not a mobile device, the gate is skipped and GateFragment launches the
 * composer directly for that product. Otherwise createGateCommonBundle adds the suggestion display
 * option and a verified productId, and GateActivity starts; the ask and error variants also force
 * a composer open type. On the gate path the URL is parsed for productId twice, once for the
 * device check and once inside the bundle helper.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.AccountCheckPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.composer.gate.BundleKey;
import com.samsung.android.voc.composer.gate.GateActivity;
import com.samsung.android.voc.composer.gate.GateFragment;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

public class FeedbackGatePerformerFactory {
    private static final String TAG = FeedbackGatePerformerFactory.class.getSimpleName();

    public static Performer getGatePerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                long productId = getProductId(url);

                // Only a known, non-mobile product takes this branch. For example, productId=7
                // resolving to a non-mobile category goes straight to the composer, while a
                // missing or unknown id shows the gate.
                if (!isMobileDevice(productId)) {
                    Log.i(TAG, "Launch the composer directly in case of non-mobile devices");

                    GateFragment.launchAskAndReportComposer(context, productId);
                } else {
                    Bundle launchComposerBundle = createGateCommonBundle(url, bundle);
                    startTargetActivity(context, GateActivity.class, launchComposerBundle);
                }
            }
        };
    }

    public static Performer getGateAskPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                long productId = getProductId(url);

                if (!isMobileDevice(productId)) {
                    Log.i(TAG, "Launch the composer directly in case of non-mobile devices");

                    GateFragment.launchAskAndReportComposer(context, productId);
                } else {
                    Bundle launchComposerBundle = createGateCommonBundle(url, bundle);
                    // The open type is put after the common bundle is built, so it replaces any
                    // COMPOSER_OPEN_TYPE the caller supplied; the error variant does the same with
                    // GATE_REPORT.
                    launchComposerBundle.putInt(BundleKey.COMPOSER_OPEN_TYPE.toString(), ComposerFragmentOpenType.GATE_ASK.ordinal());
                    startTargetActivity(context, GateActivity.class, launchComposerBundle);
                }
            }
        };
    }

    public static Performer getGateErrorPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                long productId = getProductId(url);

                if (!isMobileDevice(productId)) {
                    Log.i(TAG, "Launch the composer directly in case of non-mobile devices");

                    GateFragment.launchAskAndReportComposer(context, productId);
                } else {
                    Bundle launchComposerBundle = createGateCommonBundle(url, bundle);
                    launchComposerBundle.putInt(BundleKey.COMPOSER_OPEN_TYPE.toString(), ComposerFragmentOpenType.GATE_REPORT.ordinal());
                    startTargetActivity(context, GateActivity.class, launchComposerBundle);
                }
            }
        };
    }

    /**
     * A null parse result and the default passed to Utility.parseLong both yield -1, which every
     * caller in this class treats as "no product".
     */
    private static long getProductId(String actionLinkUri) {
        Uri mUri = Uri.parse(actionLinkUri.trim());
        if (mUri == null) {
            return -1;
        }
        String productIdParam = mUri.getQueryParameter("productId");
        return Utility.parseLong(productIdParam, -1);
    }

    /**
     * Answers true whenever the outcome is uncertain, meaning there is no product id or
     * ProductDataManager does not know the id. Only a known product whose category reports
     * isMobileDevice false gives false and bypasses the gate.
     */
    private static boolean isMobileDevice(long productId) {
        if (productId != -1) {
            ProductData productData = ProductDataManager.getInstance().getProductData(productId);
            if (productData == null || productData.getProductCategory().isMobileDevice()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    private static Bundle createGateCommonBundle(String url, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A display option the caller already set wins. Otherwise suggestions are shown only
        // outside OS beta mode and only when the configuration has the SUGGESTION feature.
        if (!bundle.containsKey(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString())) {
            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            boolean isSuggestTypeSupported = !com.samsung.android.voc.Utility.isOsBetaMode() && configurationDataManager.hasFeature(Feature.SUGGESTION);
            bundle.putBoolean(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), isSuggestTypeSupported);
        }

        long productId = getProductId(url);

        // Only pass the product id when it is one of the known products
        if (productId != -1) {
            ProductData selectedProductData = ProductDataManager.getInstance().getProductData(productId);
            if (selectedProductData != null) {
                bundle.putLong("productId", productId);
            }
        }
        return bundle;
    }
}
