/*
 * Fluent builder that collects a kind flag, title, summary and action link, from which build
 * creates one Preference. create is the only way in, and the setters return the same builder.
 * build can be called more than once, each time making a new preference from the current values.
 */
package com.samsung.android.voc.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.TextUtils;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.link.ActionLink;

public final class PreferenceBuilder {
    private Context context;
    private boolean isDesc;
    private boolean isSwitch;
    private CharSequence title;
    private CharSequence summary;
    private String actionLink;

    static PreferenceBuilder create(@NonNull Context context) {
        return new PreferenceBuilder(context);
    }

    private PreferenceBuilder(@NonNull Context context) {
        this.context = context;
    }

    public PreferenceBuilder setDescription() {
        this.isDesc = true;
        return this;
    }

    public PreferenceBuilder setSwitch() {
        this.isSwitch = true;
        return this;
    }

    /**
     * The resource is resolved to text immediately, using the builder's context.
     */
    public PreferenceBuilder setTitle(@StringRes int title) {
        this.title = this.context.getString(title);
        return this;
    }

    public PreferenceBuilder setTitle(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    public PreferenceBuilder setSummary(@StringRes int summary) {
        this.summary = this.context.getString(summary);
        return this;
    }

    public PreferenceBuilder setActionLink(@NonNull ActionLink link) {
        this.actionLink = link.toString();
        return this;
    }

    public Preference build() {
        Preference ret;
        // Description wins when both flags are set; it uses its own layout and is not selectable.
        // A switch build returns a SwitchPreferenceCompat, which callers may cast to.
        if (this.isDesc) {
            ret = new Preference(this.context);
            ret.setLayoutResource(2130969088);
            ret.setSelectable(false);
        } else if (this.isSwitch) {
            ret = new SwitchPreferenceCompat(this.context);
        } else {
            ret = new Preference(this.context);
        }

        // A null or empty title, summary or link is skipped, leaving the preference's defaults.
        if (!TextUtils.isEmpty(this.title)) {
            ret.setTitle(this.title);
        }

        if (!TextUtils.isEmpty(this.summary)) {
            ret.setSummary(this.summary);
        }

        if (!TextUtils.isEmpty(this.actionLink)) {
            // The listener reads the builder's fields at click time, so a later setActionLink on
            // the same builder changes where earlier built preferences go.
            ret.setOnPreferenceClickListener(pref -> {
                ActionLinkManager.performActionLinkContext(this.context, this.actionLink);
                return true;
            });
        }

        return ret;
    }
}
