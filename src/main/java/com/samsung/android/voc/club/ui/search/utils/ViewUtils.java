/*
 * Toggles a tag label between an unselected look, with the theme's selectable background and gray
 * text, and a chosen look with a circular tag background and white text.
 */
package com.samsung.android.voc.club.ui.search.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

public class ViewUtils {

    public static void initTextView(Context context, TextView textView) {
        TypedValue value_bg = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value_bg, true);
        textView.setBackgroundResource(value_bg.resourceId);
        textView.setTextColor(context.getResources().getColor(R.color.club_color_search_gray_tv));
    }

    public static void chooseTextView(TextView textView) {
        // Unlike SearchViewUtils.chooseTextView, no Context is needed because the text color is
        // the fixed Color.WHITE.
        textView.setBackgroundResource(R.drawable.club_shape_circular_tag_choose_bg);
        textView.setTextColor(Color.WHITE);
    }
}
