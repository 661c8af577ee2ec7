/*
 * Declares the views of the repair request layout that code can reach by field, plus the
 * RepairRequestViewModel slot that feeds them. A subclass maps the inflated layout into an array
 * and hands each view to the protected constructor, which stores them unchanged. The subclass also
 * supplies setViewModel to store the model and trigger a rebind. Every view field is final and set
 * once, so the references stay fixed for the life of the binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.ImeKeyboardEditText;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel;

public abstract class LayoutRepairRequestNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView contactInfoTitle;
    @NonNull
    public final ImeKeyboardEditText countryNumber;
    @NonNull
    public final ImeKeyboardEditText description;
    @NonNull
    public final CardView descriptionLayout;
    @NonNull
    public final FrameLayout divider;
    @NonNull
    public final TextView email;
    /**
     * A ConstraintLayout Group, so a visibility set on it also applies to the views it references;
     * the subclass uses this to hide the email views as one unit.
     */
    @NonNull
    public final Group emailGroup;
    @NonNull
    public final TextView emailTitle;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView modelNumber;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final TextView notice;
    @NonNull
    public final ImeKeyboardEditText phoneNumber;
    @NonNull
    public final TextView phoneNumberTitle;
    @NonNull
    public final TextView privacyPolicyMsg;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button send;
    @NonNull
    public final CardView symptomLayout;
    @NonNull
    public final CardView userInfoLayout;
    @Bindable
    protected RepairRequestViewModel mViewModel;

    /**
     * Views arrive in alphabetical order of field name, and the subclass must cast its array slots
     * in exactly this order. The local field count goes straight to ViewDataBinding; the subclass
     * passes 0, so no observable fields are tracked.
     */
    protected LayoutRepairRequestNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contactInfoTitle
        , ImeKeyboardEditText countryNumber
        , ImeKeyboardEditText description
        , CardView descriptionLayout
        , FrameLayout divider
        , TextView email
        , Group emailGroup
        , TextView emailTitle
        , ConstraintLayout infoLayout
        , TextView modelNumber
        , TextView name
        , TextView nameTitle
        , TextView notice
        , ImeKeyboardEditText phoneNumber
        , TextView phoneNumberTitle
        , TextView privacyPolicyMsg
        , ScrollView scrollView
        , Button send
        , CardView symptomLayout
        , CardView userInfoLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactInfoTitle = contactInfoTitle;
        this.countryNumber = countryNumber;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.divider = divider;
        this.email = email;
        this.emailGroup = emailGroup;
        this.emailTitle = emailTitle;
        this.infoLayout = infoLayout;
        this.modelNumber = modelNumber;
        this.name = name;
        this.nameTitle = nameTitle;
        this.notice = notice;
        this.phoneNumber = phoneNumber;
        this.phoneNumberTitle = phoneNumberTitle;
        this.privacyPolicyMsg = privacyPolicyMsg;
        this.scrollView = scrollView;
        this.send = send;
        this.symptomLayout = symptomLayout;
        this.userInfoLayout = userInfoLayout;
    }

    /**
     * The subclass implementation stores the model, sets its dirty bit, notifies observers and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable RepairRequestViewModel viewModel);
}
