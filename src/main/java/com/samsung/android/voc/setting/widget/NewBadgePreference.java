/*
 * A preference that uses a layout with a badge text view and shows badgeText in it. The view
 * holder from the latest bind is kept so updateBadge can refresh the badge later. Before any bind,
 * updateBadge does nothing, and the text takes effect at the next bind.
 */
package com.samsung.android.voc.setting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.voc.R;

import unnamed.ViewUtils;

public class NewBadgePreference extends Preference {
    public String badgeText;
    public PreferenceViewHolder holder;

    public NewBadgePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.Q = R.layout.config_new_badge_widget;
    }

    public NewBadgePreference(Context context) {
        super(context, null);
        this.Q = R.layout.config_new_badge_widget;
    }

    public final void updateBadge() {
        PreferenceViewHolder preferenceViewHolder = this.holder;
        // Also skips the update when the bound layout has no TextView with the badge id.
        if (preferenceViewHolder != null && preferenceViewHolder.findViewById(R.id.new_badge_text) instanceof TextView) {
            TextView badge_text = (TextView)this.holder.findViewById(R.id.new_badge_text);
            // Null or empty text only changes the visibility and leaves the old text in the view;
            // any other text is set right after its visibility change.
            if (TextUtils.isEmpty(this.badgeText)) {
                badge_text.setVisibility(8);
            } else {
                badge_text.setVisibility(0);
                badge_text.setText(this.badgeText);
            }
        }

    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        ViewUtils.setBackgroundColor(this.getContext().getColor(R.color.sep_item_background), itemView);
        this.holder = holder;
        this.updateBadge();
        PreferenceViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            View it = viewHolder.itemView;
            if (it != null) {
                ViewUtils.applyPadding(it, this.e());
            }
        }

    }
}
