/*
 * Binds a service-history detail screen to a ServiceHistoryDetailViewModel and a STATUS value. The
 * constructor maps the 27 layout views. Setters and LiveData change callbacks set bits in
 * mDirtyFlags, and the resulting rebind runs executeBindings, which reads only the inputs whose
 * bits are set and writes the matching views. Four LiveData fields of the view model are watched
 * under local ids 0 to 3, and onFieldChange turns each id into its own dirty bit. STATUS sets the
 * enabled and selected state of five stage dots and five stage texts, while the service-history
 * item fills the ticket, model, symptom and description texts. The setters, change callbacks and
 * executeBindings touch mDirtyFlags only inside synchronized(this).
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Adds the binding logic to the view fields declared by LayoutServiceHistoryDetailBinding, plus
 * the two views that class does not expose.
 */
public class LayoutServiceHistoryDetailBindingImpl extends LayoutServiceHistoryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are bound, so mapBindings receives null for includes.
        sIncludes = null;
        // Views with an id but no binding expression are found by id rather than by tag. Each id
        // maps to its slot in the bindings array, taking slots 19 to 26 after the tagged views in
        // slots 0 to 18.
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;

    public LayoutServiceHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an array of 27 views in the slot
        // layout above; the private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutServiceHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields and matches the LiveData registration ids
        // 0 to 3 used in executeBindings and onFieldChange. Each argument is cast from the slot
        // mapBindings filled, so changing a slot in sViewsWithIds means changing the cast here
        // too.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout) bindings[24]
            , (com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout) bindings[25]
            , (com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout) bindings[23]
            , (com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout) bindings[26]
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
        // The bound views were located through their layout tags in mapBindings; those tags are
        // cleared now that the views are held in fields.
        this.description.setTag(null);
        this.feedback.setTag(null);
        // The root ScrollView and the card in slot 8 have no field in the base class, so they are
        // kept here. The card's visibility follows supportOnProgress.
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
        // setRootTag links the root back to this binding, and invalidateAll then sets the
        // full-refresh bit so the first executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the invalidateAll bit 0x40. Every input guard in
                // executeBindings (0x50, 0x6f, 0x61, 0x62, 0x64, 0x68) contains 0x40, so the next
                // pass recomputes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some change has not reached the views yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 149 and 174 route to setStatus and setViewmodel, and the cast fails with
        // ClassCastException for an object of another type. Any other id returns false, which
        // tells the caller this layout has no such variable.
        if (149 == variableId) {
            setStatus((com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS) variable);
        }
        else if (174 == variableId) {
            setViewmodel((com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(@Nullable com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS Status) {
        // Stores the status, sets bit 0x10, notifies property 149 and schedules a rebind. Only the
        // 0x50 guard contains 0x10, so only the stage dots and texts are recomputed.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel Viewmodel) {
        // Bit 0x20 is in every LiveData guard (0x61, 0x62, 0x64, 0x68) but not in 0x50. A new view
        // model therefore re-reads and re-registers all four LiveData fields and leaves the status
        // views alone.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the one passed to updateLiveDataRegistration in executeBindings. An
        // unknown id returns false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFeedbackMessage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelRequestDisplayTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelSupportOnProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelServiceHistory((androidx.lifecycle.LiveData<com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelFeedbackMessage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelFeedbackMessage, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Only that case sets the feedback bit 0x1
        // and returns true, marking the change as handled so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRequestDisplayTime(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRequestDisplayTime, int fieldId) {
        // Same pattern as above, for the request display time with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSupportOnProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSupportOnProgress, int fieldId) {
        // Same pattern, for supportOnProgress with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelServiceHistory(androidx.lifecycle.LiveData<com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem> ViewmodelServiceHistory, int fieldId) {
        // Same pattern, for the service-history item with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock. A setter or LiveData change
            // that arrives during this pass then sets fresh bits and gets a later pass of its own
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mStatus and mViewmodel are read once into locals so the whole pass works on one
        // consistent pair, even if a setter runs meanwhile.
        com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS status = mStatus;
        java.lang.String ticketIdText = null;
        int feedbackMessageGetValue = 0;
        boolean statusFindServiceCenter = false;
        com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Boolean> supportOnProgress = null;
        int supportOnProgressVisibility = 0;
        boolean supportOnProgressGetValue = false;
        boolean ticketIdEmpty = false;
        androidx.lifecycle.LiveData<com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem> serviceHistory = null;
        boolean statusEngineerAssigned = false;
        androidx.lifecycle.LiveData<java.lang.Integer> feedbackMessage = null;
        java.lang.String viewmodelGetSymptomDescription = null;
        com.samsung.android.voc.data.product.Symptom serviceHistoryItemGetSelectedSymptom = null;
        java.lang.String serviceHistoryItemGetSelectedSymptomSymptomName = null;
        java.lang.String viewmodelGetRequestDisplayTime = null;
        java.lang.String serviceHistoryItemGetModelName = null;
        com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem serviceHistoryItem = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRequestDisplayTime = null;
        boolean statusRepairCompleted = false;
        boolean statusNotCancel = false;
        boolean statusServiceCenterAssigned = false;
        java.lang.String serviceHistoryItemGetTid = null;
        boolean statusRepairInProgress = false;

        // Runs only on a status change or full refresh. With status null every equality is false
        // and statusNotCancel is true, so all stage views end up enabled and none selected. With
        // CANCEL all ten views are disabled.
        if ((dirtyFlags & 0x50L) != 0) {

                    // read status == STATUS::ENGINEER_ASSIGNED
                    statusEngineerAssigned = (status) == (com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS.ENGINEER_ASSIGNED);
                    // read status == STATUS::REPAIR_COMPLETED
                    statusRepairCompleted = (status) == (com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS.REPAIR_COMPLETED);
                    // read status == STATUS::SERVICE_CENTER_ASSIGNED
                    statusServiceCenterAssigned = (status) == (com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS.SERVICE_CENTER_ASSIGNED);
                    // read status != STATUS::CANCEL
                    statusNotCancel = (status) != (com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS.CANCEL);
                    // read status == STATUS::REPAIR_IN_PROGRESS
                    statusRepairInProgress = (status) == (com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS.REPAIR_IN_PROGRESS);
                    // read status == STATUS::FIND_SERVICE_CENTER
                    statusFindServiceCenter = (status) == (com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailViewModel.STATUS.FIND_SERVICE_CENTER);
        }
        // The outer guard covers the four LiveData bits plus viewmodel and invalidateAll. Each
        // inner block narrows this to one LiveData bit plus 0x60.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null view model, feedbackMessage stays null, and registering null
                    // under id 0 drops the watch on any LiveData an earlier view model supplied.
                    // The value then stays 0.
                    if (viewmodel != null) {
                        // read viewmodel.getFeedbackMessage()
                        feedbackMessage = viewmodel.getFeedbackMessage();
                    }
                    // Registering on each pass moves the watch to whatever LiveData the current
                    // view model returns, so later value changes reach onFieldChange as local id
                    // 0.
                    updateLiveDataRegistration(0, feedbackMessage);

                    if (feedbackMessage != null) {
                        // read viewmodel.getFeedbackMessage().getValue()
                        feedbackMessageGetValue = safeUnbox(feedbackMessage.getValue());
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getRequestDisplayTime()
                        viewmodelRequestDisplayTime = viewmodel.getRequestDisplayTime();
                    }
                    // Registered as local id 1. A null view model, LiveData or value leaves
                    // reqDate's text null.
                    updateLiveDataRegistration(1, viewmodelRequestDisplayTime);

                    if (viewmodelRequestDisplayTime != null) {
                        // read viewmodel.getRequestDisplayTime().getValue()
                        viewmodelGetRequestDisplayTime = viewmodelRequestDisplayTime.getValue();
                    }
            }

                    if ((dirtyFlags & 0x64L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.getSupportOnProgress()
                            supportOnProgress = viewmodel.getSupportOnProgress();
                        }
                        // Registered as local id 2.
                        updateLiveDataRegistration(2, supportOnProgress);

                        if (supportOnProgress != null) {
                            // read viewmodel.getSupportOnProgress().getValue()
                            supportOnProgressGetValue = safeUnbox(supportOnProgress.getValue());
                        }
                	if((dirtyFlags & 0x64L) != 0) {
                		if(supportOnProgressGetValue) {
                				dirtyFlags |= 0x100L;
                		}
                		else {
                				dirtyFlags |= 0x80L;
                		}
                	}


                        // read viewmodel.getSupportOnProgress().getValue() ? View.VISIBLE : View.GONE
                        supportOnProgressVisibility = ((supportOnProgressGetValue) ? (View.VISIBLE) : (View.GONE));
                    }

                    if ((dirtyFlags & 0x68L) != 0) {

                            if (viewmodel != null) {
                                // read viewmodel.getServiceHistory()
                                serviceHistory = viewmodel.getServiceHistory();
                            }
                            // Registered as local id 3.
                            updateLiveDataRegistration(3, serviceHistory);

                            // A null view model, LiveData or item leaves the tid, symptom, model
                            // name and description null. Description, model and symptom are then
                            // cleared, and the ticket text falls back to the empty string
                            // resource.
                            if (serviceHistory != null) {
                                // read viewmodel.getServiceHistory().getValue()
                                serviceHistoryItem = serviceHistory.getValue();
                            }


                            if (serviceHistoryItem != null) {
                                    serviceHistoryItemGetTid = serviceHistoryItem.getTid();
                                    serviceHistoryItemGetSelectedSymptom = serviceHistoryItem.getSelectedSymptom();
                                    serviceHistoryItemGetModelName = serviceHistoryItem.getModelName();
                                    viewmodelGetSymptomDescription = serviceHistoryItem.getSymptom();
                            }


                            // read TextUtils.isEmpty(viewmodel.getServiceHistory().getValue().getTid())
                            ticketIdEmpty = android.text.TextUtils.isEmpty(serviceHistoryItemGetTid);
                		if((dirtyFlags & 0x68L) != 0) {
                				if(ticketIdEmpty) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                		}
                            // A missing selected symptom leaves the symptom name null rather than
                            // failing.
                            if (serviceHistoryItemGetSelectedSymptom != null) {
                                    // read viewmodel.getServiceHistory().getValue().getSelectedSymptom().getSymptomName()
                                    serviceHistoryItemGetSelectedSymptomSymptomName = serviceHistoryItemGetSelectedSymptom.getSymptomName();
                            }
                    }

        }

                    // Runs only when this pass found a non-empty tid. Example: tid "1024" becomes
                    // 1024L through Long.valueOf and is the format argument of the request-number
                    // string. A tid that is not a decimal long makes Long.valueOf throw
                    // NumberFormatException.
                    if ((dirtyFlags & 0x200L) != 0) {
                                // read @string/service_history_request_number with Long.valueOf(tid)
                            ticketIdText = ticketId.getResources().getString(R.string.service_history_request_number, java.lang.Long.valueOf(serviceHistoryItemGetTid));

                    }

                // Picks the final ticket text. An empty tid gets the empty string resource;
                // otherwise the formatted text from above is kept.
                if ((dirtyFlags & 0x68L) != 0) {


                    // read TextUtils.isEmpty(tid) ? @string/empty : @string/service_history_request_number
                    ticketIdText = ((ticketIdEmpty) ? (ticketId.getResources().getString(R.string.empty)) : (ticketIdText));
                }
        // Each group of view writes below uses the same mask as the values it reads, so a view is
        // touched only when one of its inputs changed or on a full refresh.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewmodelGetSymptomDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.model, serviceHistoryItemGetModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symptom, serviceHistoryItemGetSelectedSymptomSymptomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketId, ticketIdText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The feedback value is an int handed to the shared text helper. It is 0 when there is
            // no view model or no value.
            com.samsung.android.voc.common.util.DataBindingUtil.convertTextViewSetText(this.feedback, feedbackMessageGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The card and the subheader always share one visibility.
            this.mboundView8.setVisibility(supportOnProgressVisibility);
            this.subheader.setVisibility(supportOnProgressVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The display time comes from the view model's LiveData, not from the service-history
            // item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reqDate, viewmodelGetRequestDisplayTime);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Every dot and text is enabled unless status is CANCEL. Each stage's dot and text get
            // the same selected flag, which is true only for the stage equal to status, so at most
            // one stage is selected at a time.
            this.statusDotCenterAssigned.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusDotCenterAssigned, statusServiceCenterAssigned);
            this.statusDotEngineerAssigned.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusDotEngineerAssigned, statusEngineerAssigned);
            this.statusDotFindCenter.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusDotFindCenter, statusFindServiceCenter);
            this.statusDotRepairComplated.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusDotRepairComplated, statusRepairCompleted);
            this.statusDotRepairInProgress.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusDotRepairInProgress, statusRepairInProgress);
            this.statusTextCenterAssigned.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusTextCenterAssigned, statusServiceCenterAssigned);
            this.statusTextEngineerAssigned.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusTextEngineerAssigned, statusEngineerAssigned);
            this.statusTextFindCenter.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusTextFindCenter, statusFindServiceCenter);
            this.statusTextRepairComplated.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusTextRepairComplated, statusRepairCompleted);
            this.statusTextRepairInProgress.setEnabled(statusNotCancel);
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.statusTextRepairInProgress, statusRepairInProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.feedbackMessage
        flag 1 (0x2L): viewmodel.requestDisplayTime
        flag 2 (0x4L): viewmodel.supportOnProgress
        flag 3 (0x8L): viewmodel.serviceHistory
        flag 4 (0x10L): status
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewmodel.supportOnProgress.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewmodel.supportOnProgress.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): TextUtils.isEmpty(viewmodel.serviceHistory.tid) ? @string/empty : @string/service_history_request_number
        flag 10 (0x400L): TextUtils.isEmpty(viewmodel.serviceHistory.tid) ? @string/empty : @string/service_history_request_number
    flag mapping end*/
}
