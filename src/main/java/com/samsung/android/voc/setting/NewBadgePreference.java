/*
 * Adds a preference row that shows a badge text view in its widget area. The badge text can be set
 * at any time. It reaches the view right away if a row is already bound, or when the row next
 * binds. Null or empty text hides the badge.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.voc.R;

public class NewBadgePreference extends Preference {
    /**
     * Last bound holder. It is null until the first bind, so setBadgeText before then only stores
     * the text.
     */
    private PreferenceViewHolder holder;
    private String badgeText;

    public NewBadgePreference(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewBadgePreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        setWidgetLayoutResource(R.layout.profile_badge_pref);
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        syncView();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.holder = holder;
        syncView();
    }

    private void syncView() {
        if (holder == null) {
            return;
        }

        // The instanceof check also fails when the view is absent, so a layout without this id is
        // skipped.
        if(holder.findViewById(R.id.new_text2) instanceof TextView){
            TextView badgeTextView = (TextView) holder.findViewById(R.id.new_text2);
            if(TextUtils.isEmpty(badgeText)){
                badgeTextView.setVisibility(View.GONE);
            }else{
                badgeTextView.setVisibility(View.VISIBLE);
                badgeTextView.setText(badgeText);
            }
        }
    }
}
