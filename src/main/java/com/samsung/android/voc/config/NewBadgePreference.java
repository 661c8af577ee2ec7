/*
 * Preference with a badge widget whose text can be set before or after the row is shown. The last
 * bound holder is kept, and both setBadgeText and binding call syncView to copy the text onto it.
 */
package com.samsung.android.voc.config;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.community.R;

public class NewBadgePreference extends Preference {
    private String badgeText;
    private PreferenceViewHolder holder;
    public NewBadgePreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        setWidgetLayoutResource(2130968804);
    }

    public void setBadgeText(@Nullable String badgeText) {
        this.badgeText = badgeText;
        syncView();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.holder = holder;
        syncView();
    }

    /**
     * Does nothing until the row is bound, or when the widget has no TextView with that id. Null
     * or empty text hides the badge; anything else shows it.
     */
    private void syncView() {
        if (holder != null && holder.findViewById(R.id.newBadge) instanceof TextView) {
            TextView badge = (TextView) holder.findViewById(R.id.newBadge);
            if (TextUtils.isEmpty(badgeText)) {
                badge.setVisibility(View.GONE);
            } else {
                badge.setVisibility(View.VISIBLE);
                badge.setText(badgeText);
            }
        }
    }
}
