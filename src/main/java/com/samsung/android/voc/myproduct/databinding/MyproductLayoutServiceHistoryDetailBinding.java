/*
 * Declares typed handles to the views of the myproduct_layout_service_history_detail layout, three
 * bindable variables, and static factories that inflate or bind that layout. A caller gets an
 * instance from inflate or bind, then supplies the view model, the observable item and the current
 * STATUS through the setters. A concrete subclass turns those variables into text, visibility,
 * enabled and selected state on the views held here. The view fields are fixed at construction, so
 * they point at the same views for the binding's life, while the three variables can change at any
 * time and are read back through the getters.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem;
import com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout;

/**
 * The setters are abstract so that the subclass can record which variable changed and schedule a
 * rebind for it.
 */
public abstract class MyproductLayoutServiceHistoryDetailBinding extends ViewDataBinding {
  public final ImageView checkIcon;

  public final TextView description;

  public final TextView feedback;

  public final CardView feedbackLayout;

  public final TextView model;

  /**
   * Four progress segments, one between each pair of consecutive tracker stages: find center,
   * center assigned, engineer assigned, repair in progress, repair completed.
   */
  public final StatusProgressAnimationLayout progressCenterAssignedToEngineerAssigned;

  public final StatusProgressAnimationLayout progressEngineerAssignedToRepairInProgress;

  public final StatusProgressAnimationLayout progressFindCenterToCenterAssigned;

  public final StatusProgressAnimationLayout progressRepairInProgressToRepairCompleted;

  public final TextView reqDate;

  public final CardView requestInfoLayout;

  public final ConstraintLayout serviceStatusIcon;

  /**
   * Each tracker stage has a dot and a text label, and the subclass updates both from the same
   * status comparison.
   */
  public final ImageView statusDotCenterAssigned;

  public final ImageView statusDotEngineerAssigned;

  public final ImageView statusDotFindCenter;

  public final ImageView statusDotRepairComplated;

  public final ImageView statusDotRepairInProgress;

  public final TextView statusTextCenterAssigned;

  public final TextView statusTextEngineerAssigned;

  public final TextView statusTextFindCenter;

  public final TextView statusTextRepairComplated;

  public final TextView statusTextRepairInProgress;

  public final TextView subheader;

  public final TextView symptom;

  public final TextView ticketId;

  /**
   * Backing fields for the bindable variables. The subclass setters write them, the getters return
   * them unchanged, and they are null until set.
   */
  @Bindable
  protected ServiceHistoryDetailViewModel mViewmodel;

  /**
   * Held as an ObservableField so that putting a new item inside it, not only replacing the field,
   * can trigger a rebind.
   */
  @Bindable
  protected ObservableField<ServiceHistoryItem> mItem;

  @Bindable
  protected STATUS mStatus;

  /**
   * Stores views that the subclass has already located. _localFieldCount tells the base class how
   * many observable variables it may register listeners for.
   */
  protected MyproductLayoutServiceHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkIcon, TextView description, TextView feedback,
      CardView feedbackLayout, TextView model,
      StatusProgressAnimationLayout progressCenterAssignedToEngineerAssigned,
      StatusProgressAnimationLayout progressEngineerAssignedToRepairInProgress,
      StatusProgressAnimationLayout progressFindCenterToCenterAssigned,
      StatusProgressAnimationLayout progressRepairInProgressToRepairCompleted, TextView reqDate,
      CardView requestInfoLayout, ConstraintLayout serviceStatusIcon,
      ImageView statusDotCenterAssigned, ImageView statusDotEngineerAssigned,
      ImageView statusDotFindCenter, ImageView statusDotRepairComplated,
      ImageView statusDotRepairInProgress, TextView statusTextCenterAssigned,
      TextView statusTextEngineerAssigned, TextView statusTextFindCenter,
      TextView statusTextRepairComplated, TextView statusTextRepairInProgress, TextView subheader,
      TextView symptom, TextView ticketId) {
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
   * Implemented by the subclass, and null is accepted.
   */
  public abstract void setViewmodel(@Nullable ServiceHistoryDetailViewModel viewmodel);

  public ServiceHistoryDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setItem(@Nullable ObservableField<ServiceHistoryItem> item);

  public ObservableField<ServiceHistoryItem> getItem() {
    return mItem;
  }

  public abstract void setStatus(@Nullable STATUS status);

  public STATUS getStatus() {
    return mStatus;
  }

  /**
   * Uses the default binding component. attachToRoot follows LayoutInflater: when true the
   * inflated view is added to root, and when false root only supplies layout parameters.
   */
  @NonNull
  public static MyproductLayoutServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductLayoutServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyproductLayoutServiceHistoryDetailBinding>inflateInternal(inflater, R.layout.myproduct_layout_service_history_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static MyproductLayoutServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductLayoutServiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyproductLayoutServiceHistoryDetailBinding>inflateInternal(inflater, R.layout.myproduct_layout_service_history_detail, null, false, component);
  }

  /**
   * Binds to an already inflated view instead of inflating a new one. The view must come from this
   * layout, because its layout id is passed along for the lookup.
   */
  public static MyproductLayoutServiceHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are deprecated, and the default-component variants route
   * through them.
   */
  @Deprecated
  public static MyproductLayoutServiceHistoryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyproductLayoutServiceHistoryDetailBinding)bind(component, view, R.layout.myproduct_layout_service_history_detail);
  }
}
