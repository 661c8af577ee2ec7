/*
 * Binds the pre-booking form layout to three inputs: an observable holder of reservation data, a
 * product-loading flag and a view model. Each of the three setters that executeBindings uses
 * stores its value, sets its bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and recomputes only the view properties that depend on the
 * bits that were set. A change inside the observable holder arrives through onFieldChange and sets
 * the same bit as replacing the holder. Clicks on three views and edits of the phone field are
 * routed back to the view model, but only while one is set.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

/**
 * Implements the generated Listener interface so that the three OnClickListener instances created
 * in the constructor can call back into _internalCallbackOnClick with their source id.
 */
public class MyproductFragmentPreBookingBindingImpl extends MyproductFragmentPreBookingBinding implements com.samsung.android.voc.myproduct.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are located by their resource id and stored at fixed slots of the bindings array.
     * The other slots, 0 to 17, hold the views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 18 to 21 are handed to the base constructor and are never touched by
        // executeBindings. They are only exposed as view references.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_info_layout, 18);
        sViewsWithIds.put(R.id.phone_number_title, 19);
        sViewsWithIds.put(R.id.private_policy, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // listeners
    private AfterTextChangedImpl mViewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    /**
     * mapBindings walks the view tree under root and fills an array of 22 slots, one for each
     * indexed view. The private constructor then casts each slot to its view type.
     */
    public MyproductFragmentPreBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index below must match the index mapBindings assigned to that view, or the casts
     * fail at construction time.
     */
    private MyproductFragmentPreBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setReservationData
        // registers as id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.samsung.android.voc.common.widget.ImeKeyboardEditText) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (com.samsung.android.voc.common.widget.ImeKeyboardEditText) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the tag of each bound view once mapBindings has located it, so the tags no longer
        // identify binding slots.
        this.bookButton.setTag(null);
        this.countryNumber.setTag(null);
        this.dataTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.phoneNumberEditText.setTag(null);
        this.scrollView.setTag(null);
        this.serviceCenterTv.setTag(null);
        this.symptomLayout.setTag(null);
        this.timeSlotLayout.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback12 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 become the sourceId switched on in _internalCallbackOnClick. The
        // three listeners are attached to views only in a pass where bit 0x10 is set.
        mCallback13 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10. The first executeBindings
        // then runs every group, because 0x10 is part of each group mask, and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting only bit 0x10. Each group mask (0x14, 0x11, 0x18) includes
     * that bit, and so does the listener block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are replaced, but their
                // work is still covered by the full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that setters and executeBindings use. It reports true
     * from the time a setter runs until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id. An unknown id returns false and changes nothing. A value
     * of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isExpand == variableId) {
            setIsExpand((java.lang.Boolean) variable);
        }
        else if (BR.isProductDataLoading == variableId) {
            setIsProductDataLoading((java.lang.Boolean) variable);
        }
        else if (BR.reservationData == variableId) {
            setReservationData((androidx.databinding.ObservableField<com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsExpand(@Nullable java.lang.Boolean IsExpand) {
        this.mIsExpand = IsExpand;
    }
    /**
     * Sets bit 0x4, which only the 0x14 group reads. Only the visibility of bookButton and
     * scrollView is recomputed.
     */
    public void setIsProductDataLoading(@Nullable java.lang.Boolean IsProductDataLoading) {
        this.mIsProductDataLoading = IsProductDataLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isProductDataLoading);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1 and feeds the 0x11 group, which drives most of the form's text and visibility.
     */
    public void setReservationData(@Nullable androidx.databinding.ObservableField<com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData> ReservationData) {
        // Moves observation slot 0 from any previous holder to the new one, so later set() calls
        // on the holder reach onFieldChange. Passing null leaves the slot with nothing to observe.
        updateRegistration(0, ReservationData);
        this.mReservationData = ReservationData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reservationData);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8 for the 0x18 group. This covers the contact description, the phone text watcher
     * and the symptom layout visibility. Click handling reads mViewModel directly when a click
     * happens, so it needs no rebind.
     */
    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only local field 0, the reservation holder, is registered. Any other id returns false, which
     * signals that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReservationData((androidx.databinding.ObservableField<com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReservationData(androidx.databinding.ObservableField<com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData> ReservationData, int fieldId) {
        // Only a whole-value change (BR._all) marks the holder dirty. Notifications for any other
        // field id are ignored and return false.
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
        // Copies the flags and clears them in one locked step. A setter that runs during this pass
        // sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so a setter running during the pass cannot mix
        // an old and a new value within it.
        java.lang.Boolean isProductDataLoading = mIsProductDataLoading;
        int isProductDataLoadingViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData> reservationData = mReservationData;
        com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData reservationDataGet = null;
        float reservationDataOnBookAvailableReservationDataBookAvailableFloat10FloatPoint4F = 0f;
        java.lang.String reservationDataOnBookingDatereservationDataBookingDate = null;
        com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel viewModel = mViewModel;
        java.util.List<com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom> viewModelGetSymptoms = null;
        java.lang.String reservationDataPhoneNumber = null;
        java.lang.String viewModelGetContactInfoDescription = null;
        java.lang.String reservationDataCenterName = null;
        java.lang.String reservationDataOnCenterNamereservationDataCenterNameViewGetResourcesGetStringRStringMyproduct_booking_find_center_guide = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsProductDataLoading = false;
        java.lang.String reservationDataCountryNumber = null;
        java.lang.String reservationDataModelName = null;
        boolean reservationDataIsBookAvailable = false;
        boolean reservationDataIsFullBooked = false;
        boolean viewModelGetSymptomsIsEmpty = false;
        com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom reservationDataSymptom = null;
        java.lang.String reservationDataBookingDate = null;
        java.lang.String reservationDataCenterCode = null;
        java.lang.String reservationDataSymptomSymptomName = null;
        AfterTextChangedImpl viewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChangedSetValueViewModel = null;
        int reservationDataOnFullBookedReservationDataFullBooked0x8 = 0;
        int timeSlotLayoutGONEViewVISIBLE = 0;
        int reservationDataOnBookingDateViewGONEViewVISIBLE = 0;
        int reservationDataCountryNumberViewGONEViewVISIBLE = 0;
        int symptomsLayoutGONEViewVISIBLE = 0;

        // Runs when the loading flag changed or on a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {



                    // A null flag counts as false, so the button and scroll view stay VISIBLE.
                    // Only Boolean.TRUE hides them.
                    if (isProductDataLoading != null) {
                        // read isProductDataLoading.booleanValue()
                        androidxDatabindingViewDataBindingSafeUnboxIsProductDataLoading = isProductDataLoading.booleanValue();
                    }
                if((dirtyFlags & 0x14L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsProductDataLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read isProductDataLoading ? View.GONE : View.VISIBLE
                    isProductDataLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsProductDataLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Runs when the reservation holder was replaced, its value was set, or on a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {



                    // A null holder, or a holder whose get() returns null, leaves every field at
                    // its default. The result is a disabled book button at alpha 0.4, placeholder
                    // texts, hidden date and time-slot views, and null phone and model text.
                    if (reservationData != null) {
                        // read reservationData.get()
                        reservationDataGet = reservationData.get();
                    }


                    if (reservationDataGet != null) {
                        // read reservationData.get().isBookAvailable()
                        reservationDataIsBookAvailable = reservationDataGet.isBookAvailable();
                        // read reservationData.get().getCountryNumber()
                        reservationDataCountryNumber = reservationDataGet.getCountryNumber();
                        // read reservationData.get().getCenterName()
                        reservationDataCenterName = reservationDataGet.getCenterName();
                        // read reservationData.get().isFullBooked()
                        reservationDataIsFullBooked = reservationDataGet.isFullBooked();
                        // read reservationData.get().getBookingDate()
                        reservationDataBookingDate = reservationDataGet.getBookingDate();
                        // read reservationData.get().getCenterCode()
                        reservationDataCenterCode = reservationDataGet.getCenterCode();
                        // read reservationData.get().getModelName()
                        reservationDataModelName = reservationDataGet.getModelName();
                        // read reservationData.get().getSymptom()
                        reservationDataSymptom = reservationDataGet.getSymptom();
                        // read reservationData.get().getPhoneNumber()
                        reservationDataPhoneNumber = reservationDataGet.getPhoneNumber();
                    }
                // Example: when isBookAvailable() is false the button gets alpha 0.4f and is
                // disabled below; when it is true the button gets 1.f and is enabled.
                if((dirtyFlags & 0x11L) != 0) {
                    if(reservationDataIsBookAvailable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(reservationDataIsFullBooked) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read reservationData.get().isBookAvailable() ? 1.f : 0.4f
                    reservationDataOnBookAvailableReservationDataBookAvailableFloat10FloatPoint4F = ((reservationDataIsBookAvailable) ? (1.f) : (0.4f));


                    // read reservationData.get().isFullBooked() ? View.VISIBLE : View.GONE
                    reservationDataOnFullBookedReservationDataFullBooked0x8 = ((reservationDataIsFullBooked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // An empty or null country number hides countryNumber (GONE); otherwise it is
                // VISIBLE and shows the value.
                if((dirtyFlags & 0x11L) != 0) {
                    if(android.text.TextUtils.isEmpty(reservationDataCountryNumber)) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(android.text.TextUtils.isEmpty(reservationDataCenterName)) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // An empty booking date makes dataTv show the select-date guide string and hides
                // mboundView5, mboundView6 and mboundView8. mboundView6 is the find-center click
                // target, so it stays unreachable until a date is set.
                if((dirtyFlags & 0x11L) != 0) {
                    if(android.text.TextUtils.isEmpty(reservationDataBookingDate)) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // An empty center code hides both timeSlotLayout and mboundView9. An empty center
                // name makes serviceCenterTv show the find-center guide string.
                if((dirtyFlags & 0x11L) != 0) {
                    if(android.text.TextUtils.isEmpty(reservationDataCenterCode)) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A null symptom makes mboundView13 show the symptom_description string instead of
                // the symptom's symptomName.
                if((dirtyFlags & 0x11L) != 0) {
                    if(reservationDataSymptom != null) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read TextUtils.isEmpty(reservationData.get().getBookingDate()) ? dataTv.getResources().getString(R.string.myproduct_booking_select_date_guide) : reservationData.get().getBookingDate()
                    reservationDataOnBookingDatereservationDataBookingDate = ((android.text.TextUtils.isEmpty(reservationDataBookingDate)) ? (dataTv.getResources().getString(R.string.myproduct_booking_select_date_guide)) : (reservationDataBookingDate));
                    // read TextUtils.isEmpty(reservationData.get().getCenterName()) ? serviceCenterTv.getResources().getString(R.string.myproduct_booking_find_center_guide) : reservationData.get().getCenterName()
                    reservationDataOnCenterNamereservationDataCenterNameViewGetResourcesGetStringRStringMyproduct_booking_find_center_guide = ((android.text.TextUtils.isEmpty(reservationDataCenterName)) ? (serviceCenterTv.getResources().getString(R.string.myproduct_booking_find_center_guide)) : (reservationDataCenterName));
                    // read reservationData.get().getSymptom() != null ? reservationData.get().getSymptom().symptomName : mboundView13.getResources().getString(R.string.symptom_description)
                    reservationDataSymptomSymptomName = ((reservationDataSymptom != null) ? (reservationDataSymptom.symptomName) : (mboundView13.getResources().getString(R.string.symptom_description)));


                    // read TextUtils.isEmpty(reservationData.get().getCountryNumber()) ? View.GONE : View.VISIBLE
                    reservationDataCountryNumberViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(reservationDataCountryNumber)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(reservationData.get().getBookingDate()) ? View.GONE : View.VISIBLE
                    reservationDataOnBookingDateViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(reservationDataBookingDate)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(reservationData.get().getCenterCode()) ? View.GONE : View.VISIBLE
                    timeSlotLayoutGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(reservationDataCenterCode)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Runs when the view model changed or on a full rebind. With a null view model the
        // watcher, the description and the symptom list all stay null.
        if ((dirtyFlags & 0x18L) != 0) {



                // Reuses the single AfterTextChangedImpl by repointing it at the current view
                // model, so repeated passes do not create a new listener object.
                if (viewModel != null) {
                    // read viewModel::phoneNumberChanged
                    viewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChangedSetValueViewModel = (mViewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mViewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()).setValue(viewModel) : mViewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(viewModel);
                    // read viewModel.getSymptoms()
                    viewModelGetSymptoms = viewModel.getSymptoms();
                    // read viewModel.getContactInfoDescription()
                    viewModelGetContactInfoDescription = viewModel.getContactInfoDescription();
                }


                // A null symptom list counts as not empty, so symptomLayout stays VISIBLE. Only an
                // empty list hides it.
                if (viewModelGetSymptoms != null) {
                    // read viewModel.getSymptoms().isEmpty()
                    viewModelGetSymptomsIsEmpty = viewModelGetSymptoms.isEmpty();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelGetSymptomsIsEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


            // read viewModel.getSymptoms().isEmpty() ? View.GONE : View.VISIBLE
            symptomsLayoutGONEViewVISIBLE = ((viewModelGetSymptomsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: after only a setReservationData call, the flags are 0x1. 0x1 & 0x11 is nonzero,
        // so this block runs, while the 0x14 and 0x18 blocks are skipped.
        if ((dirtyFlags & 0x11L) != 0) {

            // setAlpha is applied only when the build SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.bookButton.setAlpha(reservationDataOnBookAvailableReservationDataBookAvailableFloat10FloatPoint4F);
            }
            this.bookButton.setEnabled(reservationDataIsBookAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryNumber, reservationDataCountryNumber);
            this.countryNumber.setVisibility(reservationDataCountryNumberViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataTv, reservationDataOnBookingDatereservationDataBookingDate);
            // mboundView11 is VISIBLE only while isFullBooked() is true.
            this.mboundView11.setVisibility(reservationDataOnFullBookedReservationDataFullBooked0x8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, reservationDataSymptomSymptomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, reservationDataModelName);
            this.mboundView5.setVisibility(reservationDataOnBookingDateViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(reservationDataOnBookingDateViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(reservationDataOnBookingDateViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(timeSlotLayoutGONEViewVISIBLE);
            // The phone text comes from the reservation data. In a pass where both groups are
            // dirty, this text is set before the watcher is reattached below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, reservationDataPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceCenterTv, reservationDataOnCenterNamereservationDataCenterNameViewGetResourcesGetStringRStringMyproduct_booking_find_center_guide);
            this.timeSlotLayout.setVisibility(timeSlotLayoutGONEViewVISIBLE);
        }
        // Only a full rebind attaches the click listeners. They read mViewModel when clicked, so
        // replacing the view model does not require reattaching them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.bookButton.setOnClickListener(mCallback14);
            this.mboundView3.setOnClickListener(mCallback12);
            this.mboundView6.setOnClickListener(mCallback13);
        }
        // Loading hides bookButton and scrollView together. Example: setIsProductDataLoading(true)
        // makes both GONE, and false or null makes both VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {

            this.bookButton.setVisibility(isProductDataLoadingViewGONEViewVISIBLE);
            this.scrollView.setVisibility(isProductDataLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelGetContactInfoDescription);
            // Installs only an after-text-changed handler, so each edit of the phone field calls
            // phoneNumberChanged on the current view model. When the view model is null, the
            // handler passed is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelPhoneNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChangedSetValueViewModel, (androidx.databinding.InverseBindingListener)null);
            this.symptomLayout.setVisibility(symptomsLayoutGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel viewModel = mViewModel;



        // sourceId 1 comes from mboundView3 (select date), 2 from mboundView6 (find center) and 3
        // from bookButton (book). Each click is ignored while mViewModel is null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.clickSelectDate();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.clickFindCenter();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.clickBook();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        /**
         * The view model that receives phone edits. It is replaced on each executeBindings pass in
         * which the view model group runs.
         */
        private com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel value;
        /**
         * Returns null for a null view model, so a watcher that points at nothing is never
         * installed on the edit text.
         */
        public AfterTextChangedImpl setValue(com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * value is non-null here, because an instance is handed to the edit text only when
         * setValue returned this.
         */
        @Override
        public void afterTextChanged(android.text.Editable arg0) { 
            this.value.phoneNumberChanged(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reservationData
        flag 2 (0x4L): isProductDataLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
