/*
 * Declares the views of the service history detail layout and two bindable inputs, a
 * ServiceHistoryDetailViewModel.STATUS value and a ServiceHistoryDetailViewModel, for a subclass
 * to bind. The subclass passes each inflated view to the protected constructor, which stores all
 * 25 view references in final fields once. Only the view model has an abstract setter here. The
 * status field has none, so any writer must be a subclass or code in the same package.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout;

public abstract class LayoutServiceHistoryDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView feedback;
    @NonNull
    public final CardView feedbackLayout;
    @NonNull
    public final TextView model;
    /**
     * These four StatusProgressAnimationLayout fields are named for consecutive pairs of the five
     * stages, and each stage also has a status dot field and a status text field. This class only
     * holds them and starts no animation.
     */
    @NonNull
    public final StatusProgressAnimationLayout progressCenterAssignedToEngineerAssigned;
    @NonNull
    public final StatusProgressAnimationLayout progressEngineerAssignedToRepairInProgress;
    @NonNull
    public final StatusProgressAnimationLayout progressFindCenterToCenterAssigned;
    @NonNull
    public final StatusProgressAnimationLayout progressRepairInProgressToRepairCompleted;
    @NonNull
    public final TextView reqDate;
    @NonNull
    public final CardView requestInfoLayout;
    @NonNull
    public final ConstraintLayout serviceStatusIcon;
    @NonNull
    public final ImageView statusDotCenterAssigned;
    @NonNull
    public final ImageView statusDotEngineerAssigned;
    @NonNull
    public final ImageView statusDotFindCenter;
    @NonNull
    public final ImageView statusDotRepairComplated;
    @NonNull
    public final ImageView statusDotRepairInProgress;
    @NonNull
    public final TextView statusTextCenterAssigned;
    @NonNull
    public final TextView statusTextEngineerAssigned;
    @NonNull
    public final TextView statusTextFindCenter;
    @NonNull
    public final TextView statusTextRepairComplated;
    @NonNull
    public final TextView statusTextRepairInProgress;
    @NonNull
    public final TextView subheader;
    @NonNull
    public final TextView symptom;
    @NonNull
    public final TextView ticketId;
    @Bindable
    protected ServiceHistoryDetailViewModel.STATUS mStatus;
    /**
     * The view model slot, null until it is set, declared for setViewmodel to fill.
     */
    @Bindable
    protected ServiceHistoryDetailViewModel mViewmodel;

    /**
     * Views arrive in alphabetical order of field name, and the subclass must cast its view array
     * in that same order.
     */
    protected LayoutServiceHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkIcon
        , TextView description
        , TextView feedback
        , CardView feedbackLayout
        , TextView model
        , StatusProgressAnimationLayout progressCenterAssignedToEngineerAssigned
        , StatusProgressAnimationLayout progressEngineerAssignedToRepairInProgress
        , StatusProgressAnimationLayout progressFindCenterToCenterAssigned
        , StatusProgressAnimationLayout progressRepairInProgressToRepairCompleted
        , TextView reqDate
        , CardView requestInfoLayout
        , ConstraintLayout serviceStatusIcon
        , ImageView statusDotCenterAssigned
        , ImageView statusDotEngineerAssigned
        , ImageView statusDotFindCenter
        , ImageView statusDotRepairComplated
        , ImageView statusDotRepairInProgress
        , TextView statusTextCenterAssigned
        , TextView statusTextEngineerAssigned
        , TextView statusTextFindCenter
        , TextView statusTextRepairComplated
        , TextView statusTextRepairInProgress
        , TextView subheader
        , TextView symptom
        , TextView ticketId
    ) {
        // The base class receives the binding component, root and local field count before any
        // view field is assigned. The views are then stored as given, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.description = description;
        this.feedback = feedback;
        this.feedbackLayout = feedbackLayout;
        this.model = model;
        this.progressCenterAssignedToEngineerAssigned = progressCenterAssignedToEngineerAssigned;
        this.progressEngineerAssignedToRepairInProgress = progressEngineerAssignedToRepairInProgress;
        this.progressFindCenterToCenterAssigned = progressFindCenterToCenterAssigned;
        this.progressRepairInProgressToRepairCompleted = progressRepairInProgressToRepairCompleted;
        this.reqDate = reqDate;
        this.requestInfoLayout = requestInfoLayout;
        this.serviceStatusIcon = serviceStatusIcon;
        this.statusDotCenterAssigned = statusDotCenterAssigned;
        this.statusDotEngineerAssigned = statusDotEngineerAssigned;
        this.statusDotFindCenter = statusDotFindCenter;
        this.statusDotRepairComplated = statusDotRepairComplated;
        this.statusDotRepairInProgress = statusDotRepairInProgress;
        this.statusTextCenterAssigned = statusTextCenterAssigned;
        this.statusTextEngineerAssigned = statusTextEngineerAssigned;
        this.statusTextFindCenter = statusTextFindCenter;
        this.statusTextRepairComplated = statusTextRepairComplated;
        this.statusTextRepairInProgress = statusTextRepairInProgress;
        this.subheader = subheader;
        this.symptom = symptom;
        this.ticketId = ticketId;
    }

    /**
     * The only setter declared here. STATUS has no matching abstract setter, so callers that hold
     * this type can set the view model but not the status.
     */
    public abstract void setViewmodel(@Nullable ServiceHistoryDetailViewModel viewmodel);
}
