/*
 * Binds a booking-edit screen's views to two inputs: an EditableBookingData and a loading Boolean.
 * Each setter stores its value, sets a bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes only the views whose inputs
 * changed. Bit 0x1 marks the data, 0x2 the loading flag and 0x4 a full refresh, which the
 * constructor requests so the first pass fills every view; the book button depends on both inputs,
 * so any of the three bits refreshes it.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentPreBookingEditBindingImpl extends FragmentPreBookingEditBinding {

    /**
     * Null because the layout binds no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that have an id but no bound
     * expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 13 come from this map; slots 0 to 8 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.addressTitle, 10);
        sViewsWithIds.put(R.id.select_date_layout, 11);
        sViewsWithIds.put(R.id.time_slot_layout, 12);
        sViewsWithIds.put(R.id.full_booked_layout, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView6;

    public FragmentPreBookingEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 14-slot array, enough for slots 0 through 13 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPreBookingEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. The order of the
        // slots passed here must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Each bound view has its tag reset to null.
        this.address.setTag(null);
        this.bookButton.setTag(null);
        // Views that are bound but have no id are kept only in this class, under their slot
        // number.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        // setRootTag is called before invalidateAll, so the root is linked to this binding before
        // the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, with the full-refresh bit. 0x4 lies inside
                // masks 0x7, 0x5 and 0x6, so the next pass rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 40 goes to setData and id 72 to setIsLoading. These are the same ids the setters pass
        // to notifyPropertyChanged; any other id returns false and changes nothing.
        if (40 == variableId) {
            setData((com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData) variable);
        }
        else if (72 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData Data) {
        // The field is written before the dirty bit, so a pass that sees bit 0x1 reads the new
        // data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter called during this pass
        // marks its bit for the next pass and does not lose it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData data = mData;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.String serviceCenterAddress = null;
        boolean isChangeBookingAvailable = false;
        java.lang.String modelName = null;
        java.lang.String changedBookingDate = null;
        boolean changedBookingDateEmpty = false;
        java.lang.String serviceCenterName = null;
        java.lang.String symptomName = null;
        boolean symptomNameEmpty = false;
        boolean dataNotNull = false;
        int rootVisibility = 0;
        int symptomLayoutVisibility = 0;
        boolean isLoadingBoolean = false;
        int progressBarVisibility = 0;
        java.lang.String selectDateText = null;
        boolean notLoading = false;
        boolean bookButtonEnabled = false;
        float bookButtonAlpha = 0.0f;

        // Entered when the data, the loading flag or a full refresh is pending.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    // With null data every string stays null and dataNotNull stays false, so the
                    // root becomes GONE.
                    if (data != null) {
                        // read data.serviceCenterAddress
                        serviceCenterAddress = data.getServiceCenterAddress();
                        // read data.modelName
                        modelName = data.getModelName();
                        // read data.changedBookingDate
                        changedBookingDate = data.getChangedBookingDate();
                        // read data.serviceCenterName
                        serviceCenterName = data.getServiceCenterName();
                        // read data.symptomName
                        symptomName = data.getSymptomName();
                    }
                    // read data != null
                    dataNotNull = (data) != (null);
                    // Bits from 0x8 upward only record which branch was taken. Of them, only
                    // 0x1000 is read later, at the book-button step.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(dataNotNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // read TextUtils.isEmpty(data.changedBookingDate)
                    changedBookingDateEmpty = android.text.TextUtils.isEmpty(changedBookingDate);
                    // read TextUtils.isEmpty(data.symptomName)
                    symptomNameEmpty = android.text.TextUtils.isEmpty(symptomName);
                    // read data != null ? View.VISIBLE : View.GONE
                    rootVisibility = ((dataNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // TextUtils.isEmpty is true for null as well, so a null date both selects the
                    // title string and sets marker 0x40.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(changedBookingDateEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(symptomNameEmpty) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read TextUtils.isEmpty(data.symptomName) ? View.GONE : View.VISIBLE
                    symptomLayoutVisibility = ((symptomNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // This is read whenever any input is dirty, even when only the loading bit 0x2 is
                // set, because the button needs both values.
                if (data != null) {
                    // read data.isChangeBookingAvailable
                    isChangeBookingAvailable = data.isChangeBookingAvailable();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(isChangeBookingAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // safeUnbox turns a null Boolean into false. A null isLoading therefore hides the progress
        // bar.
        if ((dirtyFlags & 0x6L) != 0) {
                // read isLoading.booleanValue()
                isLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isLoadingBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read isLoading.booleanValue() ? View.VISIBLE : View.GONE
                progressBarVisibility = ((isLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a null booking date shows the booking_select_date_title string in mboundView6,
        // while a non-empty date is shown as it stands.
        if ((dirtyFlags & 0x5L) != 0) {
                // read TextUtils.isEmpty(data.changedBookingDate) ? @string/booking_select_date_title : data.changedBookingDate
                selectDateText = ((changedBookingDateEmpty) ? (mboundView6.getResources().getString(R.string.booking_select_date_title)) : (changedBookingDate));
        }
        // notLoading is computed only when change booking is available (marker 0x1000). Otherwise
        // it stays false, which gives the same result because the button is then disabled anyway.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read isLoading.booleanValue()
                isLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isLoadingBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read !isLoading.booleanValue()
                notLoading = !isLoadingBoolean;
        }
        // Example: available and isLoading false gives enabled and alpha 1.0. Available but
        // loading, or not available, gives disabled and alpha 0.4.
        if ((dirtyFlags & 0x7L) != 0) {
                // read data.isChangeBookingAvailable ? !isLoading.booleanValue() : false
                bookButtonEnabled = ((isChangeBookingAvailable) ? (notLoading) : (false));
                if((dirtyFlags & 0x7L) != 0) {
                    if(bookButtonEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read enabled ? 1.0f : 0.4f
                bookButtonAlpha = ((bookButtonEnabled) ? (1.0f) : (0.4f));
        }
        // The text and visibility views depend only on the data, so a change of the loading flag
        // alone leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, serviceCenterAddress);
            this.mboundView0.setVisibility(rootVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
            this.mboundView2.setVisibility(symptomLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, symptomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, serviceCenterName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, selectDateText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Alpha is set only on SDK 11 or higher, while enabled is always set.
            if (getBuildSdkInt() >= 11) {

                    bookButton.setAlpha(bookButtonAlpha);
            }
            this.bookButton.setEnabled(bookButtonEnabled);
        }
        // The progress bar depends only on the loading flag or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    /**
     * Always false, since this binding watches no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
