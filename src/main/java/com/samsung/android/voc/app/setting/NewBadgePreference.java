/*
 * A preference row that shows a badge text in its widget area. The text can be set at any time and
 * is applied to the bound view whenever one exists.
 */
package com.samsung.android.voc.app.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.voc.R;

public class NewBadgePreference extends Preference {
    private String badgeText;
    /**
     * The last bound holder, kept so setBadgeText can update the view without waiting for a
     * rebind.
     */
    private PreferenceViewHolder holder;

    public NewBadgePreference(Context context) {
        super(context);
        init();
    }

    public NewBadgePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWidgetLayoutResource(R.layout.setting_new_badge_preference_layout);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.holder = holder;
        syncView();
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        syncView();
    }

    private void syncView() {
        // Before the first bind there is no view, so the stored text is applied in
        // onBindViewHolder.
        if (holder == null) {
            return;
        }
        // If the widget layout has no TextView with this id, nothing is changed.
        if (holder.findViewById(R.id.new_badge_text) instanceof TextView) {
            TextView textView = (TextView) holder.findViewById(R.id.new_badge_text);
            // Null or empty text hides the badge instead of showing a blank one.
            if (TextUtils.isEmpty(badgeText)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(badgeText);
            }
        }
    }

}
