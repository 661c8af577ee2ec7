/*
 * Declares the abstract binding for the disclaimer screen, which holds one final reference per
 * view. The views are two buttons, eight check boxes, nine text views, a constraint Group and a
 * progress bar. A concrete subclass finds these views in the inflated layout and passes them to
 * the constructor. After that, callers read and change them directly through the public fields.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDisclaimerBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final CheckBox chkAll;

    @NonNull
    public final CheckBox chkAllAbove;

    @NonNull
    public final CheckBox chkMarketing;

    /**
     * Declared as a TextView, not a CheckBox, despite sharing the chk prefix with the check box
     * fields.
     */
    @NonNull
    public final TextView chkMarketingTxt;

    @NonNull
    public final CheckBox chkTextAge;

    @NonNull
    public final CheckBox chkTextEula;

    @NonNull
    public final CheckBox chkTextPd;

    @NonNull
    public final CheckBox chkTextPp;

    @NonNull
    public final CheckBox chkTextSpd;

    @NonNull
    public final TextView description;

    /**
     * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
     * references at once.
     */
    @NonNull
    public final Group groupDisclaimer;

    @NonNull
    public final SeslProgressBar progressBar;

    @NonNull
    public final TextView textAge;

    @NonNull
    public final TextView textDisclaimer;

    @NonNull
    public final TextView textEula;

    @NonNull
    public final TextView textPd;

    @NonNull
    public final TextView textPp;

    @NonNull
    public final TextView textSpd;

    @NonNull
    public final TextView title;

    /**
     * Parameters arrive in field order, not layout slot order, and the NonNull fields rely on the
     * subclass passing a view for each; _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAgree, Button btnCancel, CheckBox chkAll, CheckBox chkAllAbove, CheckBox chkMarketing, TextView chkMarketingTxt, CheckBox chkTextAge, CheckBox chkTextEula, CheckBox chkTextPd, CheckBox chkTextPp, CheckBox chkTextSpd, TextView description, Group groupDisclaimer, SeslProgressBar progressBar, TextView textAge, TextView textDisclaimer, TextView textEula, TextView textPd, TextView textPp, TextView textSpd, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.chkAll = chkAll;
        this.chkAllAbove = chkAllAbove;
        this.chkMarketing = chkMarketing;
        this.chkMarketingTxt = chkMarketingTxt;
        this.chkTextAge = chkTextAge;
        this.chkTextEula = chkTextEula;
        this.chkTextPd = chkTextPd;
        this.chkTextPp = chkTextPp;
        this.chkTextSpd = chkTextSpd;
        this.description = description;
        this.groupDisclaimer = groupDisclaimer;
        this.progressBar = progressBar;
        this.textAge = textAge;
        this.textDisclaimer = textDisclaimer;
        this.textEula = textEula;
        this.textPd = textPd;
        this.textPp = textPp;
        this.textSpd = textSpd;
        this.title = title;
    }

}
