/*
 * Switches a search tab label between its normal look and its selected look by setting its
 * background and text color in place.
 */
package com.samsung.android.voc.club.ui.search.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

public class SearchViewUtils {

    public static void initTextView(Context context, TextView textView) {
        // Resolves the theme's selectable background so the unselected label keeps the standard
        // touch feedback, paired with the gray search text color.
        TypedValue value_bg = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value_bg, true);
        textView.setBackgroundResource(value_bg.resourceId);
        textView.setTextColor(context.getResources().getColor(R.color.club_color_search_gray_tv));
    }

    public static void chooseTextView(Context context, TextView textView) {
        // The selected state uses the tab-select drawable and the tab title color from resources.
        textView.setBackgroundResource(R.drawable.club_msg_tab_select);
        textView.setTextColor(context.getResources().getColor(R.color.club_mycommunity_tab_title));
    }
}
