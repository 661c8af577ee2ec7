/*
 * Selects the message body for each rate-popup variant: each constant maps to a localized string,
 * and getBody resolves it from the given Context's resources, returning an empty string when no
 * Context is supplied.
 */
package com.samsung.android.voc.common.ui.ratepopup;

import android.content.Context;

import com.samsung.android.voc.R;

import unnamed.PreferenceFragmentHelper;
import unnamed.FormatSupport;

public enum PopupType {
    FEEDBACK,
    PERKS,
    NEWSNTIPS,
    COMMUNITY,
    HARDWARE,
    OPTIMISE,
    UNINSTALL;

    public String getBody(Context context) {
        // A null context yields an empty body rather than an exception, so callers always get a
        // non-null string.
        if (context == null) {
            return "";
        }
        switch (this) {
            case FEEDBACK:
                return context.getResources().getString(R.string.rate_body_feedback);
            case PERKS:
                return context.getResources().getString(R.string.rate_body_perks);
            case NEWSNTIPS:
                return context.getResources().getString(R.string.rate_body_newsntips);
            case COMMUNITY:
                return context.getResources().getString(R.string.rate_body_community);
            case HARDWARE:
                FormatSupport.prepare();
                // HARDWARE builds its body by substituting the self-diagnosis name into the shared
                // template, then passes the result through formatBody.
                return PreferenceFragmentHelper.formatBody(context.getString(R.string.rate_body_common, context.getString(R.string.self_diagnosis_name)));
            case OPTIMISE:
                return context.getResources().getString(R.string.rate_body_optimise);
            case UNINSTALL:
                return context.getResources().getString(R.string.rate_body_uninstall);
            // No constant reaches this branch, but the method still needs a return on every path
            // to compile.
            default:
                return "";
        }
    }
}
