/*
 * A preference row drawn from a custom layout that holds a title, a message and two buttons, hide
 * and action. The two setters only store click listeners. onBindViewHolder attaches them to the
 * buttons each time the row is bound, so a listener set after binding takes effect at the next
 * bind. The row itself is made non-clickable, which leaves the buttons as the only touch targets.
 */
package com.samsung.android.voc.config;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.R;

public class UpdatePreference extends Preference {
    /**
     * Listeners kept until bind time. A null listener leaves its button with no click handler.
     */
    private View.OnClickListener hideClickListener, actionClickListener;
    private View hideButton, actionButton;

    public UpdatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdatePreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout must contain hide_button and action_button, because onBindViewHolder uses
        // them without a null check.
        setLayoutResource(R.layout.update_preference);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        // Text is copied only when non-empty, so an empty title or summary keeps whatever the
        // layout already shows.
        if (title != null && !TextUtils.isEmpty(getTitle())) {
            title.setText(getTitle());
        }
        TextView summary = (TextView) holder.findViewById(R.id.update_message);
        if (summary != null && !TextUtils.isEmpty(getSummary())) {
            summary.setText(getSummary());
        }
        // Turns off the whole-row click so that taps reach only the two buttons.
        holder.itemView.setClickable(false);

        // The button views are fetched again on every bind because the row view can be recycled.
        hideButton = holder.findViewById(R.id.hide_button);
        actionButton = holder.findViewById(R.id.action_button);
        hideButton.setOnClickListener(hideClickListener);
        actionButton.setOnClickListener(actionClickListener);
    }

    public void setOnHideButtonClickListener(View.OnClickListener listener) {
        hideClickListener = listener;
    }

    public void setOnActionButtonClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
    }
}
