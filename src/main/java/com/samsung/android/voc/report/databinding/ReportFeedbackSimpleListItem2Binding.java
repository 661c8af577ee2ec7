/*
 * Holds typed references to a ConstraintLayout root and its two TextViews, and bind builds it from
 * an inflated view. bind looks up each required child by ID in turn. If any child is missing, it
 * throws a NullPointerException that names the ID it tried last. The Barrier must be present but
 * is not kept as a field.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.R;

public final class ReportFeedbackSimpleListItem2Binding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;

    public ReportFeedbackSimpleListItem2Binding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() { return rootLayout; }

    @NonNull
    public static ReportFeedbackSimpleListItem2Binding bind(@NonNull View view) {
        // id is set before each lookup so that the error names the first missing view. Example: if
        // the Barrier is found but the first TextView is not, id still holds that TextView's ID
        // when the name is resolved.
        int id = 2131362038;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = 2131365164;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.id.text2;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    // The cast requires the passed view itself to be a ConstraintLayout; any other
                    // type throws ClassCastException.
                    return new ReportFeedbackSimpleListItem2Binding((ConstraintLayout) view, firstText, secondText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
