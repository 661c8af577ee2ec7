/*
 * Binds an editable booking record and a loading flag onto a booking-edit screen, then recomputes
 * its texts, visibilities and book-button state from them. Each setter stores its value, sets a
 * dirty bit and requests a rebind. The framework later calls executeBindings, which takes and
 * clears the dirty bits under a lock and writes only the affected values into the views. The data
 * bit drives the texts and visibilities, the loading bit drives the progress bar, and the two
 * together decide whether the book button is enabled. Nothing inside the data object is observed,
 * so a change to it appears only after setData or invalidateAll is called again.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

public class MyproductFragmentPreBookingEditBindingImpl extends MyproductFragmentPreBookingEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no bound expression to their slots (9 to 13) in the bindings
     * array, so mapBindings can still hand them to the superclass; sIncludes is null because no
     * included layouts are registered.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.addressTitle, 10);
        sViewsWithIds.put(R.id.select_date_layout, 11);
        sViewsWithIds.put(R.id.time_slot_layout, 12);
        sViewsWithIds.put(R.id.full_booked_layout, 13);
    }
    // bit 0x1: data, bit 0x2: isLoading, bit 0x4: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Scans root for 14 views (indices 0 to 13); the id-only views land at the slots given by
     * sViewsWithIds.
     */
    public MyproductFragmentPreBookingEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the id-bearing views to the superclass in the order its constructor expects, keeps
     * the unnamed bound views, clears the tags mapBindings used to find them, and schedules a
     * first full bind.
     */
    private MyproductFragmentPreBookingEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.address.setTag(null);
        this.bookButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes every view even before any variable
        // is set; with null data that pass hides the root layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone satisfies every input mask in
                // executeBindings (0x5, 0x6, 0x7) and so forces a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero before the first pass because the constructor sets 0x4, and zero right
            // after executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by BR id and returns false for ids that are not part of this layout; a value of the
     * wrong type for a known id fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData Data) {
        // Stores the value before marking it dirty, so the pass started by requestRebind sees the
        // new object; notifyPropertyChanged informs anyone observing this binding itself.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        // Same order as setData: store, mark bit 0x2, notify, then request a rebind.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData data = mData;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.String dataChangedBookingDate = null;
        boolean dataIsChangeBookingAvailable = false;
        java.lang.String dataSymptomName = null;
        boolean buttonIsChangeBookingAvailable = false;
        java.lang.String dataServiceCenterName = null;
        java.lang.String mboundView6AndroidStringMyproductBookingSelectDateTitleMboundView6DataChangedBookingDate = null;
        int voiceVisibilityMboundView2AndroidViewGONEMboundView2AndroidViewVISIBLE = 0;
        int voiceUserVisibilityMboundView0AndroidViewGONEMboundView0AndroidViewVISIBLE = 0;
        float buttonIsChangeBookingAvailableViewAlpha = 0f;
        java.lang.String dataServiceCenterAddress = null;
        java.lang.String dataModelName = null;
        int isLoadingAndroidDatabindingViewGONEIsLoadingAndroidDatabindingViewVISIBLE = 0;
        boolean voiceUserIsLoading = false;
        boolean userVisibility = false;
        boolean userIsLoading = false;
        boolean dataChangedDateDataIsEmpty = false;
        boolean dataIsEmpty = false;

        // The bits above 0x4 that are added below only record which branch was taken; of them,
        // only 0x1000 (change available) is read later.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    dataServiceCenterAddress = data.getServiceCenterAddress();
                    dataModelName = data.getModelName();
                    dataChangedBookingDate = data.getChangedBookingDate();
                    dataServiceCenterName = data.getServiceCenterName();
                    dataSymptomName = data.getSymptomName();
                }
                // read data != null
                userVisibility = ((data) != (null));
                if ((dirtyFlags & 0x5L) != 0) {
                    if (userVisibility) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read TextUtils.isEmpty(dataChangedBookingDate)
                    dataChangedDateDataIsEmpty = TextUtils.isEmpty(dataChangedBookingDate);
                    // read TextUtils.isEmpty(dataSymptomName)
                    dataIsEmpty = TextUtils.isEmpty(dataSymptomName);
                if (userVisibility) {
                    voiceUserVisibilityMboundView0AndroidViewGONEMboundView0AndroidViewVISIBLE = View.VISIBLE;
                } else {
                    voiceUserVisibilityMboundView0AndroidViewGONEMboundView0AndroidViewVISIBLE = View.GONE;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (dataChangedDateDataIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (dataIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The symptom row (mboundView2) is hidden when the symptom name is null or empty,
                // so "" gives GONE and any non-empty name gives VISIBLE.
                if (dataIsEmpty) {
                    voiceVisibilityMboundView2AndroidViewGONEMboundView2AndroidViewVISIBLE = View.GONE;
                } else {
                    voiceVisibilityMboundView2AndroidViewGONEMboundView2AndroidViewVISIBLE = View.VISIBLE;
                }
            }
            // read data.isChangeBookingAvailable()
            if (data != null) {
                // Read even when only isLoading changed, because the button needs both inputs;
                // null data leaves this false, which disables the button.
                dataIsChangeBookingAvailable = data.isChangeBookingAvailable();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataIsChangeBookingAvailable) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // isLoading is unboxed here only when a booking change is available, since otherwise the
        // button is disabled regardless; safeUnbox maps null to false.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read isLoading
                userIsLoading = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0x6L) != 0) {
                if (userIsLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read !isLoading
                voiceUserIsLoading = !userIsLoading;
        }
        // Worked cases: change available with isLoading null gives enabled and alpha 1.0; change
        // available with isLoading true, or change unavailable, gives disabled and alpha 0.4.
        if ((dirtyFlags & 0x7L) != 0) {
            if (dataIsChangeBookingAvailable) {
                buttonIsChangeBookingAvailable = voiceUserIsLoading;
            } else {
                buttonIsChangeBookingAvailable = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (buttonIsChangeBookingAvailable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (buttonIsChangeBookingAvailable) {
                buttonIsChangeBookingAvailableViewAlpha = 1.0f;
            } else {
                buttonIsChangeBookingAvailableViewAlpha = 0.4f;
            }
        }
        // The date line falls back to the select-date title string when the changed booking date
        // is null or empty.
        if ((dirtyFlags & 0x5L) != 0) {
            if (dataChangedDateDataIsEmpty) {
                // read @string/myproduct_booking_select_date_title
                mboundView6AndroidStringMyproductBookingSelectDateTitleMboundView6DataChangedBookingDate = mboundView6.getResources().getString(R.string.myproduct_booking_select_date_title);
            } else {
                // read dataChangedBookingDate
                mboundView6AndroidStringMyproductBookingSelectDateTitleMboundView6DataChangedBookingDate = dataChangedBookingDate;
            }
        }
        // Unboxed again because the earlier read runs only under bit 0x1000; a null isLoading
        // hides the progress bar.
        if ((dirtyFlags & 0x6L) != 0) {
            // read isLoading
            userIsLoading = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0x6L) != 0) {
                if (userIsLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read isLoading ? View.VISIBLE : View.GONE
            isLoadingAndroidDatabindingViewGONEIsLoadingAndroidDatabindingViewVISIBLE = userIsLoading ? View.VISIBLE : View.GONE;
        }

        // Views are written only after every value is computed, grouped by the same masks, so a
        // change to isLoading alone leaves the text fields untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.address, dataServiceCenterAddress);
            this.mboundView0.setVisibility(voiceUserVisibilityMboundView0AndroidViewGONEMboundView0AndroidViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView1, dataModelName);
            this.mboundView2.setVisibility(voiceVisibilityMboundView2AndroidViewGONEMboundView2AndroidViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, dataSymptomName);
            TextViewBindingAdapter.setText(this.mboundView4, dataServiceCenterName);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringMyproductBookingSelectDateTitleMboundView6DataChangedBookingDate);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setAlpha exists only from API 11, so older platforms get the enabled state without
            // the fade.
            if(getBuildSdkInt() >= 11) {
                this.bookButton.setAlpha(buttonIsChangeBookingAvailableViewAlpha);
            }
            this.bookButton.setEnabled(buttonIsChangeBookingAvailable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(isLoadingAndroidDatabindingViewGONEIsLoadingAndroidDatabindingViewVISIBLE);
        }
    }
}
