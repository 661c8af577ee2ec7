/*
 * Routes action links into the loyalty screens. Each ActionRoute-annotated method returns a
 * Performer for one ActionUri, and an integer passed to the performer selects the target. action
 * passes this class, the context, the URL and the extras to ActionDispatcher. openGalaxyGift skips
 * the performers and starts MainActivity directly, with an Intent that carries the gift URL from
 * AppState, the type and cmd query parameters of the action URL, and the country. @Keep keeps the
 * class and its members through code shrinking.
 */
package com.samsung.android.loyalty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.samsung.android.loyalty.ui.MainActivity;
import com.samsung.android.voc.common.actionlink.ActionUri;

import unnamed.ActionDispatcher;
import unnamed.ActionRoute;
import unnamed.AppState;
import unnamed.LoyaltyPerformer;
import unnamed.Performer;
import unnamed.ServiceLocator;
import unnamed.WebPerformer;

@Keep
public class LoyaltyPerformerFactory {

    public static void openGalaxyGift(String countryIso2, Context context, String actionUrl, Bundle extra) {
        launchGalaxyGift(countryIso2, context, actionUrl, extra);
    }

    public static void action(Context context, String actionUrl, Bundle extra) {
        ActionDispatcher.dispatch(LoyaltyPerformerFactory.class, context, actionUrl, extra);
    }

    @ActionRoute(ActionUri.BENEFITS)
    public static Performer getBenefitsPerformer() {
        // LoyaltyPerformer codes run from 0 to 8, one per route, but they do not follow
        // declaration order: the catalogue detail route uses 7 and the catalogue route uses 6.
        return new LoyaltyPerformer(0);
    }

    @ActionRoute(ActionUri.CAMPAIGN)
    public static Performer getCampaignPerformer() {
        return new LoyaltyPerformer(1);
    }

    @ActionRoute(ActionUri.COUPON)
    public static Performer getCouponPerformer() {
        return new LoyaltyPerformer(2);
    }

    @ActionRoute(ActionUri.COUPON_LIST)
    public static Performer getCouponsPerformer() {
        return new LoyaltyPerformer(3);
    }

    @ActionRoute(ActionUri.GALAXY_GIFT_VN)
    public static Performer getGalaxyGiftVNWebPerformer() {
        // Both gift routes build a WebPerformer instead of a LoyaltyPerformer, with 29 for the VN
        // route and 28 for the general route.
        return new WebPerformer(29);
    }

    @ActionRoute(ActionUri.GALAXY_GIFT)
    public static Performer getGalaxyGiftWebPerformer() {
        return new WebPerformer(28);
    }

    @ActionRoute(ActionUri.MEMBERSHIP)
    public static Performer getMembershipPerformer() {
        return new LoyaltyPerformer(4);
    }

    @ActionRoute(ActionUri.MYSAMSUNG)
    public static Performer getMySamsungWebViewPerformer() {
        return new LoyaltyPerformer(5);
    }

    @ActionRoute(ActionUri.PRODUCTS_CATALOGUE_DETAIL)
    public static Performer getProductsCatalogueDetailPerformer() {
        return new LoyaltyPerformer(7);
    }

    @ActionRoute(ActionUri.PRODUCTS_CATALOGUE)
    public static Performer getProductsCataloguePerformer() {
        return new LoyaltyPerformer(6);
    }

    @ActionRoute(ActionUri.BENEFIT_WEB)
    public static Performer getWebPerformer() {
        return new LoyaltyPerformer(8);
    }

    private static void launchGalaxyGift(String countryIso2, Context context, String actionUrl, Bundle extra) {
        // The returned instance is not used here.
        ServiceLocator.getInstance();
        // The gift URL sent to the activity comes from shared app state. actionUrl supplies only
        // the type and cmd query parameters.
        String galaxyGiftUrl = AppState.getInstance().actionUrl;
        Uri uri = Uri.parse(actionUrl);
        String type = null;
        String cmd = null;
        // Uri.getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI
        // such as "mailto:a". In that case type and cmd stay null and the launch continues.
        try {
            type = uri.getQueryParameter("type");
            cmd = uri.getQueryParameter("cmd");
        } catch (UnsupportedOperationException | NullPointerException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("launchType", 23);
        intent.putExtra("galaxyGiftLaunch", true);
        intent.putExtra("galaxyGiftActionUrl", galaxyGiftUrl);
        intent.putExtra("galaxyGiftActionType", type);
        intent.putExtra("galaxyGiftActionCmd", cmd);
        intent.putExtra("galaxyGiftCountry", countryIso2);
        // referer is copied only when the key exists, so with a null or referer-less bundle the
        // Intent has no referer extra.
        if (extra != null && extra.containsKey("referer")) {
            String referer = extra.getString("referer");
            intent.putExtra("referer", referer);
        }
        context.startActivity(intent);
    }
}
