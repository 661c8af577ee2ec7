/*
 * Decides the overlay dialog's icons and whether it should show. OverlayData.getIconList picks one
 * entry per slot from a freshly built link-to-icon map according to GlobalData feature flags,
 * marks entries alternately upper and lower, and pads to four; needToShow and setDialogShown share
 * one boolean in the default SharedPreferences.
 */
package com.samsung.android.voc.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.samsung.android.community.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;

public class OverlayHelper {
    public static class OverlayData {
        @StringRes
        public final int iconText;

        @StringRes
        public final int descText;

        @DrawableRes
        public final int icon;

        public boolean upper;

        OverlayData(@DrawableRes final int id, @StringRes final int iconText, @StringRes final int descText) {
            this.icon = id;
            this.iconText = iconText;
            this.descText = descText;
        }

        static Pair<ArrayList<OverlayData>, Integer> getIconList() {
            ArrayList<OverlayData> ret = new ArrayList<>(4);

            // Each call builds new OverlayData objects, so setting upper here never affects lists
            // returned by earlier calls.
            final ArrayMap<String, OverlayData> LINK_TO_ICON_TEXT = getFullMap();
            // History always comes first and each of the next two slots always gets an entry, so
            // the list has three items, plus a fourth only with concierge or my-products support.
            ret.add(LINK_TO_ICON_TEXT.get("voc://view/history"));
            if (GlobalData.isCommunitySupported()) {
                if (GlobalData.isLithiumWebCommunity()) {
                    ret.add(LINK_TO_ICON_TEXT.get("voc://activity/community/litium"));
                } else {
                    ret.add(LINK_TO_ICON_TEXT.get("voc://activity/community/mypage"));
                }
            } else {
                ret.add(LINK_TO_ICON_TEXT.get("voc://view/categories"));
            }

            if (GlobalData.isLoyaltySupported()) {
                ret.add(LINK_TO_ICON_TEXT.get("voc://activity/loyalty/coupons"));
            } else {
                ret.add(LINK_TO_ICON_TEXT.get("voc://view/notice"));
            }

            if (GlobalData.isConciergeSupported()) {
                ret.add(LINK_TO_ICON_TEXT.get("concierge"));
            } else if (GlobalData.isMyProductSupported()) {
                ret.add(LINK_TO_ICON_TEXT.get("voc://view/myProductsList"));
            }
            // transform iconlist
            boolean isUpper = ret.size() == 4 ? true: false;
            for (OverlayData data: ret) {
                data.upper = isUpper;
                isUpper = !isUpper;
            }

            int iconSize = ret.size();
            if (iconSize < 4) {
                // Padding repeats the third object itself, so both slots share one upper flag;
                // index 2 always exists since three entries are guaranteed.
                ret.add(ret.get(2));
            }
            // The second value is the count before padding, e.g. 3 for a padded list of four.
            return Pair.create(ret, iconSize);
        }

        /**
         * Keys are link strings; every key looked up in getIconList is present here, so no null is
         * added to the list.
         */
        private static final ArrayMap<String, OverlayData> getFullMap() {
            ArrayMap<String, OverlayData> ret = new ArrayMap<>();
            ret.put("voc://view/history", new OverlayData(R.drawable.svoc_ic_history, R.string.history, R.string.history_desc));
            ret.put("voc://activity/community/mypage", new OverlayData(R.drawable.svoc_ic_community, R.string.community, R.string.community_desc));
            ret.put("voc://activity/community/litium", new OverlayData(R.drawable.svoc_ic_community, R.string.community_litium, R.string.community_desc));
            ret.put("voc://activity/loyalty/coupons", new OverlayData(R.drawable.svoc_ic_coupon, R.string.coupons, R.string.coupons_desc));
            ret.put("voc://view/myProductsList", new OverlayData(R.drawable.svoc_ic_myproduct, R.string.myproduct, R.string.myproduct_desc));
            ret.put("voc://view/notice", new OverlayData(R.drawable.svoc_ic_notice, R.string.notices, R.string.notices_desc));
            ret.put("voc://view/categories", new OverlayData(R.drawable.svoc_ic_board, R.string.board, R.string.board_desc));
            ret.put("concierge", new OverlayData(R.drawable.svoc_ic_concierge, R.string.concierge, R.string.concierge_desc));
            return ret;
        }
    }

    private static final String KEY_OVERLAY_HELP_SHOWN = "overlay_help_shown";

    /**
     * Returns false when the key was never written, without writing it. When stored false, returns
     * true unless SecUtilityWrapper.isDexMode() is true, and stores that result: otherwise true is
     * stored, so later calls return false; in that mode false is stored and the check repeats next
     * time. Stored true returns false.
     */
    public static boolean needToShow(@NonNull Context context) {
        boolean ret = false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sp.contains(KEY_OVERLAY_HELP_SHOWN)) {
            ret = false;
        }
        else {
            boolean shown = sp.getBoolean(KEY_OVERLAY_HELP_SHOWN, false);
            if (!shown) {
                ret = !SecUtilityWrapper.isDexMode();
                setDialogShown(context, ret);
            }
        }

        return ret;
    }

    public static void setDialogShown(@NonNull Context context, boolean shown) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putBoolean(KEY_OVERLAY_HELP_SHOWN, shown);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
