/*
 * Routes gate action links to the screen each one names. `action` checks whether a link can be
 * performed and, if so, hands it with this class to `ActionLinkExecutor`; the
 * `@ActionUriConnector` methods supply a `Performer` for each gate URI. The plain gate performer
 * opens the main activity on its get-help tab. The ask, error and opinion performers share one
 * path: read a product id from the link or extras, and for mobile or unknown products build the
 * common gate bundle, add a composer open type and start `GateActivity`. For known non-mobile
 * products they skip the gate and open the composer directly, with -1 standing for "no product id"
 * throughout.
 */
package com.samsung.android.voc.feedback.gate;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.cross.GateBundleKey;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.ParserUtils;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;
import com.samsung.android.voc.myproduct.common.ProductDataManager;
import com.samsung.android.voc.report.feedback.gate.GateActivity;
import com.samsung.android.voc.report.feedback.gate.GateFragment;

public class FeedbackGatePerformerFactory {

    private static final String TAG = FeedbackGatePerformerFactory.class.getSimpleName();

    /**
     * A link that cannot be performed is only logged at debug level, so the caller gets no error
     * or result either way.
     */
    public static void action(Context context, ActionUri actionLink, Bundle bundle) {
        String uri = actionLink.toString();

        if (ActionUri.canPerformActionLink(context, uri)) {
            ActionLinkExecutor.action(FeedbackGatePerformerFactory.class, context, uri, bundle);
        } else {
            Log.d(TAG, "Cannot handle the action link: " + uri);
        }
    }

    @ActionUriConnector(ActionUri.GATE)
    public static Performer getGatePerformer() {
        // Ignores both the link and its extras, so any query parameters on a gate link are dropped
        // here.
        return (context, actionLinkUri, extras) -> {
            Bundle bundle = new Bundle();

            bundle.putString("tab", "GETHELP");
            ActionUri.MAIN_ACTIVITY.perform(context, bundle);
        };
    }

    @ActionUriConnector(ActionUri.GATE_ASK)
    public static Performer getGateAskPerformer() {
        return new Performer() {
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                // The id is -1 when neither the link's query nor the extras carry a usable
                // productId.
                long id = getProductId(actionLinkUri, bundle);

                if (isMobileDevice(id)) {
                    // Reassigned because `createGateCommonBundle` makes a new `Bundle` when given
                    // null.
                    bundle = createGateCommonBundle(actionLinkUri, bundle);
                    // Only the enum ordinal is stored, so the receiver has to read it back by
                    // position, and reordering `FeedbackComposerOpenType` changes what each stored
                    // number means.
                    bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.toString(), FeedbackComposerOpenType.GATE_ASK.ordinal());
                    startTargetActivity(context, GateActivity.class, bundle);
                } else {
                    Log.i(TAG, "Launch the composer directly in case of non-mobile devices");
                    // The open type is not passed on in this branch, so the ask, error and opinion
                    // performers all behave the same for non-mobile products.
                    GateFragment.launchAskAndReportComposer(context, id);
                }
            }
        };
    }

    @ActionUriConnector(ActionUri.GATE_ERROR)
    public static Performer getGateErrorPerformer() {
        return new Performer() {
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                long id = getProductId(actionLinkUri, bundle);

                if (isMobileDevice(id)) {
                    bundle = createGateCommonBundle(actionLinkUri, bundle);
                    // Same flow as the ask performer; only the open type differs.
                    bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.toString(), FeedbackComposerOpenType.GATE_REPORT.ordinal());
                    startTargetActivity(context, GateActivity.class, bundle);
                } else {
                    Log.i(TAG, "Launch the composer directly in case of non-mobile devices");
                    GateFragment.launchAskAndReportComposer(context, id);
                }
            }
        };
    }

    @ActionUriConnector(ActionUri.GATE_OPINION)
    public static Performer getGateOpinionPerformer() {
        return new Performer() {
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                long id = getProductId(actionLinkUri, bundle);

                if (isMobileDevice(id)) {
                    bundle = createGateCommonBundle(actionLinkUri, bundle);
                    // Same flow again, with the opinion open type.
                    bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.toString(), FeedbackComposerOpenType.GATE_OPINION.ordinal());
                    startTargetActivity(context, GateActivity.class, bundle);
                } else {
                    Log.i(TAG, "Launch the composer directly in case of non-mobile devices");
                    GateFragment.launchAskAndReportComposer(context, id);
                }
            }
        };
    }

    /**
     * The query parameter wins over the extras: with a query of productId=42 and extras holding 7,
     * the result is 42. The extras are read only when the query value is absent or fails to parse,
     * and -1 is returned when neither yields an id. Surrounding whitespace is trimmed before
     * parsing.
     */
    private static long getProductId(String actionLinkUri, Bundle extras) {
        Uri uri = Uri.parse(actionLinkUri.trim());

        if (uri == null) return -1;

        long id = ParserUtils.parseLong(uri.getQueryParameter("productId"), -1);
        if (id == -1 && extras != null) {
            id = extras.getLong("productId", -1);
        }

        return id;
    }

    /**
     * Defaults to true, so an id of -1 or an id with no stored product data is sent to the gate
     * screen. Only a known product whose category reports non-mobile returns false.
     */
    private static boolean isMobileDevice(long id) {
        if (id != -1) {
            ProductData productData = ProductDataManager.getInstance().getProductData(id);
            if (productData != null) {
                return ProductDataExtensionKt.getProductCategory(productData).isMobileDevice();
            }
        }
        return true;
    }

    private static Bundle createGateCommonBundle(String actionLinkUri, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A display option already present in the caller's bundle is kept as it is. Otherwise it
        // is computed: false in OS beta mode or when the configuration lacks the `SUGGESTION`
        // feature, true in all other cases.
        if (!bundle.containsKey(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString())) {
            ConfigurationDataManager configurationData = (ConfigurationDataManager) (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA));
            boolean enabledDisplayOption = !Util.isOsBetaMode() && configurationData.hasFeature(Feature.SUGGESTION);
            bundle.putBoolean(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), enabledDisplayOption);
        }

        // Passing the bundle as extras makes any productId already in it the fallback when the
        // link has none. A link id is written back only if the product manager knows it, so an
        // unknown link id is not copied in.
        long productId = getProductId(actionLinkUri, bundle);
        if (productId != -1 && ProductDataManager.getInstance().getProductData(productId) != null) {
            bundle.putLong("productId", productId);
        }
        return bundle;
    }
}
