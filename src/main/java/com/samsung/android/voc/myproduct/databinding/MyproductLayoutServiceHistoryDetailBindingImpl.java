/*
 * Turns the three bound variables into view state for the service history detail screen. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under a lock and refreshes only the views that depend on the
 * changed variables. The item is the only variable observed for inner changes: setting a new value
 * into its ObservableField reaches onFieldChange and marks it dirty again. Item data fills the
 * request info texts, the status drives the tracker's dots and labels, and the view model together
 * with the status chooses the feedback message and the visibility of a card and the subheader.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragment;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem;

public class MyproductLayoutServiceHistoryDetailBindingImpl extends MyproductLayoutServiceHistoryDetailBinding {
  /**
   * No included layouts are bound, so mapBindings needs no include table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views that have an id but no expression to their slots, 19 to 26, in the bindings array.
   * Slots 0 to 18 are the views with expressions, and their lookup tags are cleared in the
   * constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.request_info_layout, 19);
    sViewsWithIds.put(R.id.feedback_layout, 20);
    sViewsWithIds.put(R.id.check_icon, 21);
    sViewsWithIds.put(R.id.service_status_icon, 22);
    sViewsWithIds.put(R.id.progress_find_center_to_center_assigned, 23);
    sViewsWithIds.put(R.id.progress_center_assigned_to_engineer_assigned, 24);
    sViewsWithIds.put(R.id.progress_engineer_assigned_to_repair_in_progress, 25);
    sViewsWithIds.put(R.id.progress_repair_in_progress_to_repair_completed, 26);
  }

  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * CardView in slot 8 with no id of its own. Its visibility follows the view model, like
   * subheader.
   */
  @NonNull
  private final androidx.cardview.widget.CardView mboundView8;

  /**
   * Pending work as a bit set, decoded in the flag mapping at the end. It starts as all ones until
   * the constructor's invalidateAll replaces it with the full-refresh bit 0x8.
   */
  private long mDirtyFlags = -1L;

  public MyproductLayoutServiceHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is the size of the bindings array, covering slots 0 to 26 as cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private MyproductLayoutServiceHistoryDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 is the number of observed local fields, matching the single registration slot 0 that
    // setItem uses.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[21]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout) bindings[24]
        , (com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout) bindings[25]
        , (com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout) bindings[23]
        , (com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout) bindings[26]
        , (android.widget.TextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Drops the lookup tags now that the views have been found, leaving getTag null on each of
    // them.
    this.description.setTag(null);
    this.feedback.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
    this.mboundView8.setTag(null);
    this.model.setTag(null);
    this.reqDate.setTag(null);
    this.statusDotCenterAssigned.setTag(null);
    this.statusDotEngineerAssigned.setTag(null);
    this.statusDotFindCenter.setTag(null);
    this.statusDotRepairComplated.setTag(null);
    this.statusDotRepairInProgress.setTag(null);
    this.statusTextCenterAssigned.setTag(null);
    this.statusTextEngineerAssigned.setTag(null);
    this.statusTextFindCenter.setTag(null);
    this.statusTextRepairComplated.setTag(null);
    this.statusTextRepairInProgress.setTag(null);
    this.subheader.setTag(null);
    this.symptom.setTag(null);
    this.ticketId.setTag(null);
    // Records this binding on the root view so that it can be retrieved from that view later.
    setRootTag(root);
    // Schedules a first full bind, so every bound view gets a value before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the pending bits rather than ORing into them. 0x8 alone passes every mask check
        // in executeBindings (0x9, 0xe, 0xa).
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any bit counts as pending work, including the full-refresh bit.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((ObservableField<ServiceHistoryItem>) variable);
    }
    else if (BR.status == variableId) {
      setStatus((STATUS) variable);
    }
    else if (BR.viewmodel == variableId) {
      setViewmodel((ServiceHistoryDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setItem(@Nullable ObservableField<ServiceHistoryItem> Item) {
    // Moves the change listener onto this ObservableField in slot 0, so later set() calls on it
    // arrive in onFieldChange.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    // requestRebind schedules executeBindings instead of running it, so the views change later.
    super.requestRebind();
  }

  public void setStatus(@Nullable STATUS Status) {
    // Status is not observed, so only another call to this setter refreshes the views that depend
    // on it.
    this.mStatus = Status;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }

  public void setViewmodel(@Nullable ServiceHistoryDetailViewModel Viewmodel) {
    // Changes inside the view model are not observed. getFeedbackMessage and isSupportOnPregress
    // run again only after this setter or a status change.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field, so any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((ObservableField<ServiceHistoryItem>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(ObservableField<ServiceHistoryItem> Item, int fieldId) {
    // ObservableField.set reports its change with BR._all, so a new item value arrives here. Any
    // other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the pending bits in one locked step. A setter that runs during this pass
    // then marks work for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemSymptomSelectedSymptomSymptomName = null;
    java.lang.String itemSymptom = null;
    java.lang.String itemModelName = null;
    boolean statusCANCEL = false;
    boolean statusENGINEERASSIGNED = false;
    boolean statusREPAIRCOMPLETED = false;
    boolean statusSERVICECENTERASSIGNED = false;
    boolean statusREPAIRINPROGRESS = false;
    boolean statusFINDSERVICECENTER = false;
    java.lang.String ticketInfoBreak = null;
    ObservableField<ServiceHistoryItem> item = mItem;
    ServiceHistoryItem itemGet = null;
    STATUS State = mStatus;
    java.lang.String itemId = null;
    boolean textUtilsIsEmptyItemId = false;
    java.lang.String itemDisplayRequestDate = null;
    int feedbackMessageState = 0;
    int viewmodelIsSupportOnPregressState = 0;
    Symptom itemSelectedSymptom = null;
    ServiceHistoryDetailViewModel viewmodel = mViewmodel;

    // 0x9 means the item changed or a full refresh is due. A null field or null contents leave
    // every item-derived string null, which blanks those texts.
    if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.get()
                itemGet = item.get();
            }

            if (itemGet != null) {
                // read item.symptom
                itemSymptom = itemGet.getSymptom();
                // read item.modelName
                itemModelName = itemGet.getModelName();
                // read item.selectedSymptom
                itemSelectedSymptom = itemGet.getSelectedSymptom();
                // read item.id
                itemId = itemGet.getId();
                // read item.displayRequestDate
                itemDisplayRequestDate = itemGet.getDisplayRequestDate();
            }

                // read item.selectedSymptom.symptomName
                itemSymptomSelectedSymptomSymptomName = itemSelectedSymptom != null ? itemSelectedSymptom.symptomName : null;
            // read TextUtils.isEmpty(item.id)
            textUtilsIsEmptyItemId = TextUtils.isEmpty(itemId);
        // The local bits 0x10 and 0x20 record which ticket-text branch applies and never reach
        // mDirtyFlags. For example, id "123" sets 0x10, while a null or empty id sets 0x20.
        if((dirtyFlags & 0x9L) != 0) {
            if(textUtilsIsEmptyItemId) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    // 0xe covers a change of status or view model, or a full refresh, because the feedback and
    // visibility values depend on both.
    if ((dirtyFlags & 0xeL) != 0) {
        // The stage comparisons depend only on status, so they run under 0xa. Example:
        // REPAIR_IN_PROGRESS makes only statusREPAIRINPROGRESS true, and CANCEL makes all five
        // stage flags false.
        if ((dirtyFlags & 0xaL) != 0) {
            // read status == STATUS.ENGINEER_ASSIGNED
            statusENGINEERASSIGNED = State == STATUS.ENGINEER_ASSIGNED;
            // read status == STATUS.REPAIR_COMPLETED
            statusREPAIRCOMPLETED = State == STATUS.REPAIR_COMPLETED;
            // read status == STATUS.SERVICE_CENTER_ASSIGNED
            statusSERVICECENTERASSIGNED = State == STATUS.SERVICE_CENTER_ASSIGNED;
            // the status views stay enabled unless the request is cancelled
            statusCANCEL = State != STATUS.CANCEL;
            // read status == STATUS.REPAIR_IN_PROGRESS
            statusREPAIRINPROGRESS = State == STATUS.REPAIR_IN_PROGRESS;
            // read status == STATUS.FIND_SERVICE_CENTER
            statusFINDSERVICECENTER = State == STATUS.FIND_SERVICE_CENTER;
        }

                // With a null view model both ints stay 0, and 0 equals View.VISIBLE for the two
                // visibility calls below.
                if (viewmodel != null) {
                    // read viewmodel.getFeedbackMessage(status)
                    feedbackMessageState = viewmodel.getFeedbackMessage(State);
                    // read viewmodel.isSupportOnPregress(status)
                    viewmodelIsSupportOnPregressState = viewmodel.isSupportOnPregress(State);
                }
    }
    // Only a non-empty id reaches this step. The id text goes through Long.valueOf, so "1024" is
    // formatted as the number 1024 into the request-number string.
    if ((dirtyFlags & 0x10L) != 0) {
            // read item.id as the request number
            ticketInfoBreak = this.ticketId.getResources().getString(R.string.service_history_request_number, Long.valueOf(itemId));
    }
    // An empty id gets the empty string resource. When the item is not dirty the text becomes null
    // but goes unused, because ticketId is only set under the same 0x9 check.
    if ((dirtyFlags & 0x9L) != 0) {
        if (textUtilsIsEmptyItemId) {
                ticketInfoBreak = this.ticketId.getResources().getString(R.string.empty);
        }
    }
    else {
        ticketInfoBreak = null;
    }
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.description,
                    itemSymptom);
            TextViewBindingAdapter.setText(this.model,
                    itemModelName);
            TextViewBindingAdapter.setText(this.reqDate,
                    itemDisplayRequestDate);
            TextViewBindingAdapter.setText(this.symptom,
                    itemSymptomSelectedSymptomSymptomName);
            TextViewBindingAdapter.setText(this.ticketId,
                    ticketInfoBreak);
        }
        // The feedback int goes to TextView.setText(int), which takes it as a string resource id.
        // The visibility int goes to the card in slot 8 and to subheader.
        if ((dirtyFlags & 0xeL) != 0) {
            this.feedback.setText(feedbackMessageState);
            this.mboundView8.setVisibility(viewmodelIsSupportOnPregressState);
            this.subheader.setVisibility(viewmodelIsSupportOnPregressState);
        }
        // Every stage view is enabled unless the status is CANCEL. Each dot and its label receive
        // the same comparison result, and the status matches at most one stage pair.
        if ((dirtyFlags & 0xaL) != 0) {
            this.statusDotCenterAssigned.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusDotCenterAssigned, statusSERVICECENTERASSIGNED);
            this.statusDotEngineerAssigned.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusDotEngineerAssigned, statusENGINEERASSIGNED);
            this.statusDotFindCenter.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusDotFindCenter, statusFINDSERVICECENTER);
            this.statusDotRepairComplated.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusDotRepairComplated, statusREPAIRCOMPLETED);
            this.statusDotRepairInProgress.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusDotRepairInProgress, statusREPAIRINPROGRESS);
            this.statusTextCenterAssigned.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusTextCenterAssigned, statusSERVICECENTERASSIGNED);
            this.statusTextEngineerAssigned.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusTextEngineerAssigned, statusENGINEERASSIGNED);
            this.statusTextFindCenter.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusTextFindCenter, statusFINDSERVICECENTER);
            this.statusTextRepairComplated.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusTextRepairComplated, statusREPAIRCOMPLETED);
            this.statusTextRepairInProgress.setEnabled(statusCANCEL);
            ServiceHistoryDetailFragment.selected(this.statusTextRepairInProgress, statusREPAIRINPROGRESS);
        }
  }
  // flag mapping
  //   flag 0 (0x1L): item
  //   flag 1 (0x2L): status
  //   flag 2 (0x4L): viewmodel
  //   flag 3 (0x8L): null
  //   flag 4 (0x10L): TextUtils.isEmpty(item.id) is false
  //   flag 5 (0x20L): TextUtils.isEmpty(item.id) is true
  // flag mapping end
}
