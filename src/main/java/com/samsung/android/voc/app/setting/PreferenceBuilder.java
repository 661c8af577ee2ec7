/*
 * Turns a few options into one Preference row: a non-selectable description row, a switch or a
 * plain row, each with an optional title, summary and click-through link. Callers chain setters on
 * the instance from create, since each setter returns the same builder, and call build last.
 */
package com.samsung.android.voc.app.setting;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.LinkCenter;

@SuppressWarnings("UnusedReturnValue")
public final class PreferenceBuilder {
    private Context context;
    private CharSequence title;
    private CharSequence summary;
    private boolean isSwitch;
    private boolean isDesc;
    private String actionLink;

    /**
     * Private, so instances come only from create, which is itself package-private.
     */
    private PreferenceBuilder(Context context) {
        this.context = context;
    }

    static PreferenceBuilder create(Context context) {
        return new PreferenceBuilder(context);
    }

    public PreferenceBuilder setDescription() {
        isDesc = true;
        return this;
    }

    public PreferenceBuilder setSwitch() {
        this.isSwitch = true;
        return this;
    }

    public PreferenceBuilder setTitle(int title) {
        // Resolved right away with the builder's context, so the stored value is text rather than
        // a resource id.
        this.title = context.getString(title);
        return this;
    }

    public PreferenceBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public PreferenceBuilder setSummary(int summary) {
        this.summary = context.getString(summary);
        return this;
    }

    public PreferenceBuilder setActionLink(String actionLink) {
        this.actionLink = actionLink;
        return this;
    }

    /**
     * A description row wins over a switch: when both flags are set, the result is a
     * non-selectable Preference and never a switch. An empty or null title, summary or link is
     * skipped rather than set.
     */
    public Preference build() {
        Preference preference;
        if (isDesc) {
            preference = new Preference(context);
            preference.setLayoutResource(R.layout.desc_preference_layout);
            preference.setSelectable(false);
        } else if (isSwitch) {
            preference = new SwitchPreferenceCompat(context);
        } else {
            preference = new Preference(context);
        }

        if (!TextUtils.isEmpty(title)) {
            preference.setTitle(title);
        }
        if (!TextUtils.isEmpty(summary)) {
            preference.setSummary(summary);
        }
        if (!TextUtils.isEmpty(actionLink)) {
            // Routes the link through LinkCenter with the builder's context. A caller that sets
            // its own click listener afterwards replaces this one.
            preference.setOnPreferenceClickListener(p -> {
                LinkCenter.route(context, actionLink);
                return true;
            });
        }

        return preference;
    }

}
