/*
 * Binds a PreBookingDetailData and a PreBookingDetailViewModel to the pre-booking detail layout.
 * Setting either variable ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes a snapshot of those bits and clears them, reads every needed value from the data once, and
 * pushes texts, visibilities and selected states to the views. Bit 0x1 marks new data, 0x2 a new
 * view model and 0x4 a full invalidation. Higher bits are set during a pass to record which branch
 * a condition took. Map-icon clicks go through mCallback2 to _internalCallbackOnClick, which
 * forwards them to whichever view model is current at click time.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.generated.callback.OnClickListener;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailViewModel;
import com.samsung.android.voc.myproduct.repairservice.common.PreBookingStatus;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragment;
import com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout;

/**
 * Implements OnClickListener.Listener so that mCallback2 can route map-icon clicks back into this
 * object.
 */
public class MyproductFragmentPreBookingDetailBindingImpl extends MyproductFragmentPreBookingDetailBinding implements OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to fixed slots 20–23 of the 24-entry array that mapBindings fills, so the
     * constructor can pick those views out by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Views that receive bound values but are not exposed by the base class; each is read from the
     * bindings array at the index matching its name suffix, e.g. mboundView10 from bindings[10].
     */
    private final ConstraintLayout mboundView0;
    @Nullable
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final ConstraintLayout mboundView12;
    @Nullable
    private final CardView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Single click listener with source id 1, attached to mapIcon only during a full-invalidation
     * pass.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.addressTitle, 21);
        sViewsWithIds.put(R.id.tracking_progress, 22);
        sViewsWithIds.put(R.id.progress_bar, 23);
    }

    public MyproductFragmentPreBookingDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 24-slot array, placing the id-registered
        // views at slots 20–23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MyproductFragmentPreBookingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives its exposed views from fixed slots, with 0 as the local field
        // count because no observable fields are tracked; onFieldChange relies on this.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[21], (Button) bindings[19], (ImageView) bindings[9], (ProgressBar) bindings[23], (ScrollView) bindings[20], (ImageView) bindings[15], (ImageView) bindings[13], (TextView) bindings[16], (TextView) bindings[14], (StatusProgressAnimationLayout) bindings[22]);
        // Clearing the tags on each bound view leaves the views free of layout tag data once they
        // have been located.
        this.address.setTag(null);
        this.editButton.setTag(null);
        this.mapIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView17 = (CardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.statusDotComplete.setTag(null);
        this.statusDotInProgress.setTag(null);
        this.statusTextComplete.setTag(null);
        this.statusTextInProgress.setTag(null);
        // Associates the root with this binding so the root view can be mapped back to it.
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
        // Schedules the first full pass, which both fills the views from data and installs the
        // one-time listener and labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone satisfies both the 0x5 data mask and the
            // 0x4 setup mask in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including 0x2 from setViewModel, counts as pending even if the next
            // pass would change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for unknown ids so callers can tell the variable was not taken; a value of
        // the wrong type fails at the cast.
        if (BR.data == variableId) {
            setData((PreBookingDetailData) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PreBookingDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable PreBookingDetailData Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass rereads every data field and
            // rewrites all data-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PreBookingDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 matches neither the 0x5 nor the 0x4 mask, so a pass triggered only by this
            // setter updates no view; the click handler reads mViewModel directly instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset are done under the lock so a setter that runs during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreBookingDetailData data = mData;
        PreBookingDetailViewModel viewModel = mViewModel;
        java.lang.String dataTicketId = null;
        boolean dataSymptomNull = false;
        boolean dataTicketIdIsEmpty = false;
        boolean dataStatusRepairCompleted = false;
        boolean dataStatusRepairInProgress = false;
        int dataNotNullVisibility = 0;
        int dataProductCategoryNameRes = 0;
        int dataStatusNameRes = 0;
        boolean dataLatitudeIsNotEmpty = false;
        int dataStatusRequestedVisibility = 0;
        java.lang.String dataCenterAddress = null;
        java.lang.String dataCenterName = null;
        int dataIsBookingCanceledVisibility = 0;
        java.lang.String dataModelName = null;
        java.lang.String dataDisplayBookingDateWithTime = null;
        int dataIsTrackingAvailableVisibility = 0;
        int dataEditableVisibility = 0;
        int dataSymptomVisibility = 0;
        Symptom dataSymptom = null;

        // Runs when data changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String dataLatitude = null;
            boolean dataIsBookingCanceled = false;
            boolean dataIsTrackingAvailable = false;
            boolean dataEditable = false;
            ProductCategory dataProductCategory = null;
            PreBookingStatus dataStatus = null;

            // With null data every local keeps its default (false, 0 or null), so texts are
            // cleared and the root becomes GONE.
            if (data != null) {
                // read data.centerAddress
                dataCenterAddress = data.getCenterAddress();
                // read data.latitude
                dataLatitude = data.getLatitude();
                // read data.centerName
                dataCenterName = data.getCenterName();
                // read data.symptom
                dataSymptom = data.getSymptom();
                // read data.isBookingCanceled
                dataIsBookingCanceled = data.isBookingCanceled();
                // read data.productCategory
                dataProductCategory = data.getProductCategory();
                // read data.modelName
                dataModelName = data.getModelName();
                // read data.displayBookingDateWithTime
                dataDisplayBookingDateWithTime = data.getDisplayBookingDateWithTime();
                // read data.isTrackingAvailable
                dataIsTrackingAvailable = data.isTrackingAvailable();
                // read data.ticketId
                dataTicketId = data.getTicketId();
                // read data.status
                dataStatus = data.getStatus();
                // read data.editable
                dataEditable = data.isEditable();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (dataIsBookingCanceled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (dataIsTrackingAvailable) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (dataEditable) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // read data != null
            boolean dataNotNull = data != null;
            // dataNotNull decides mboundView0's visibility, hiding the whole screen when there is
            // no data.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataNotNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            // read TextUtils.isEmpty(data.latitude)
            boolean dataLatitudeIsEmpty = TextUtils.isEmpty(dataLatitude);
            // read data.symptom == null
            dataSymptomNull = (dataSymptom == null);
            // read data.isBookingCanceled ? 0 : 8
            dataIsBookingCanceledVisibility = (dataIsBookingCanceled ? View.VISIBLE : View.GONE);
            // read data.isTrackingAvailable ? 0 : 8
            dataIsTrackingAvailableVisibility = (dataIsTrackingAvailable ? View.VISIBLE : View.GONE);
            // read TextUtils.isEmpty(data.ticketId)
            dataTicketIdIsEmpty = TextUtils.isEmpty(dataTicketId);
            // read data.status == PreBookingStatus.REPAIR_COMPLETED
            dataStatusRepairCompleted = (dataStatus == PreBookingStatus.REPAIR_COMPLETED);
            // read data.status == PreBookingStatus.REQUESTED
            boolean dataStatusRequested = (dataStatus == PreBookingStatus.REQUESTED);
            // read data.status == PreBookingStatus.REPAIR_IN_PROGRESS
            dataStatusRepairInProgress = (dataStatus == PreBookingStatus.REPAIR_IN_PROGRESS);
            // read data.editable ? 0 : 8
            dataEditableVisibility = (dataEditable ? View.VISIBLE : View.GONE);
            // read data != null ? 0 : 8
            dataNotNullVisibility = (dataNotNull ? View.VISIBLE : View.GONE);
            // Bit 0x80000, set only when a symptom exists, is the one that later allows
            // symptomName to be read.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataSymptomNull) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                }
            }

            // An empty or null ticket id makes the ticket field show the R.string.empty resource
            // instead of the raw value.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataTicketIdIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // A REQUESTED status later hides mboundView1; every other status, including null,
            // leaves it visible.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataStatusRequested) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // read data.productCategory.categoryNameRes
            dataProductCategoryNameRes = (dataProductCategory != null) ? dataProductCategory.mCategoryNameRes : 0;
            // read data.status.statusNameRes
            dataStatusNameRes = (dataStatus != null) ? dataStatus.statusNameRes : 0;
            // read !TextUtils.isEmpty(data.latitude)
            dataLatitudeIsNotEmpty = !dataLatitudeIsEmpty;
            // read data.symptom == null ? 8 : 0
            dataSymptomVisibility = dataSymptomNull ? View.GONE : View.VISIBLE;
            // read data.status == PreBookingStatus.REQUESTED ? 8 : 0
            dataStatusRequestedVisibility = dataStatusRequested ? View.GONE : View.VISIBLE;
            // Bit 0x40, set only for a non-empty latitude, gates the longitude read below.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataLatitudeIsNotEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        boolean dataLongitudeIsNotEmpty = false;
        // Longitude is read only when latitude is non-empty; e.g. latitude "37.5" with longitude
        // "" gives false here, and an empty latitude skips the read entirely.
        if ((dirtyFlags & 0x40L) != 0) {
            // read !TextUtils.isEmpty(data.longitude)
            dataLongitudeIsNotEmpty = !TextUtils.isEmpty(((data != null) ? data.getLongitude() : null));
        }

        java.lang.String dataTicketIdText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // read TextUtils.isEmpty(data.ticketId) ? @string/empty : data.ticketId
            dataTicketIdText = (dataTicketIdIsEmpty) ? (mboundView2.getResources().getString(R.string.empty)) : dataTicketId;
        }

        java.lang.String dataSymptomSymptomName = null;
        // Reads symptomName only when bit 0x80000 was set, i.e. when a symptom is present.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (dataSymptom != null) {
                // read data.symptom.symptomName
                dataSymptomSymptomName = dataSymptom.symptomName;
            }
        }

        int mapIconVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // read !TextUtils.isEmpty(data.latitude) && !TextUtils.isEmpty(data.longitude)
            boolean mapIconAvailable = dataLatitudeIsNotEmpty ? dataLongitudeIsNotEmpty : false;
            // read data.symptom == null ? null : data.symptom.symptomName
            if (dataSymptomNull) {
                // Forces the symptom text to null when there is no symptom, matching the hidden
                // mboundView5.
                dataSymptomSymptomName = null;
            }
            if (mapIconAvailable) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            mapIconVisibility = mapIconAvailable ? View.VISIBLE : View.GONE;
        } else {
            // Without data bits no data-driven view is touched below, so the name stays null.
            dataSymptomSymptomName = null;
        }

        // All data-driven views are written together, so a data change always refreshes every
        // field, not only the ones that differ.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.address, dataCenterAddress);
            this.editButton.setVisibility(dataEditableVisibility);
            this.mapIcon.setVisibility(mapIconVisibility);
            this.mboundView0.setVisibility(dataNotNullVisibility);
            this.mboundView1.setVisibility(dataStatusRequestedVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, dataDisplayBookingDateWithTime);
            this.mboundView11.setVisibility(dataIsTrackingAvailableVisibility);
            // mboundView11 and mboundView12 share one visibility, driven by isTrackingAvailable.
            this.mboundView12.setVisibility(dataIsTrackingAvailableVisibility);
            this.mboundView17.setVisibility(dataIsBookingCanceledVisibility);
            // A zero resource id means there is no status, so the text is cleared rather than
            // looking up resource id 0.
            if (dataStatusNameRes != 0) {
                this.mboundView18.setText(dataStatusNameRes);
            } else {
                TextViewBindingAdapter.setText(this.mboundView18, null);
            }
            TextViewBindingAdapter.setText(this.mboundView2, dataTicketIdText);
            // The same zero check applies to the product category, which yields 0 when the
            // category is null.
            if (dataProductCategoryNameRes != 0) {
                this.mboundView3.setText(dataProductCategoryNameRes);
            } else {
                TextViewBindingAdapter.setText(this.mboundView3, null);
            }
            TextViewBindingAdapter.setText(this.mboundView4, dataModelName);
            this.mboundView5.setVisibility(dataSymptomVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, dataSymptomSymptomName);
            TextViewBindingAdapter.setText(this.mboundView7, dataCenterName);
            // A status holds a single enum value, so at most one of the completed and in-progress
            // indicators is marked selected; a REQUESTED or null status marks neither.
            ServiceHistoryDetailFragment.selected(this.statusDotComplete, dataStatusRepairCompleted);
            ServiceHistoryDetailFragment.selected(this.statusDotInProgress, dataStatusRepairInProgress);
            ServiceHistoryDetailFragment.selected(this.statusTextComplete, dataStatusRepairCompleted);
            ServiceHistoryDetailFragment.selected(this.statusTextInProgress, dataStatusRepairInProgress);
        }
        // This runs only on a full invalidation, so the listener and the fixed status labels are
        // set once rather than on every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mapIcon.setOnClickListener(this.mCallback2);
            // These labels come straight from the enum constants and do not depend on the bound
            // data.
            this.statusTextComplete.setText(PreBookingStatus.REPAIR_COMPLETED.statusNameRes);
            this.statusTextInProgress.setText(PreBookingStatus.REPAIR_IN_PROGRESS.statusNameRes);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PreBookingDetailViewModel viewModel = mViewModel;
        // The view model is read at click time, so a later setViewModel takes effect without a
        // rebind; a null view model ignores the click, and sourceId is not checked because only
        // one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clickMapIcon();
        }
    }
}
