/*
 * Binds a pre-booking detail screen to a PreBookingDetailData and a PreBookingDetailViewModel
 * through Android data binding. The setters record a dirty bit and request a rebind. Later,
 * executeBindings takes a copy of the bits, clears them, reads the data once, works out texts,
 * visibilities and selected states, and pushes them to the views in one batch. Bit 0x4 marks a
 * full rebind, which also attaches the map icon click listener and sets the two fixed status
 * labels. Map icon clicks come back through _internalCallbackOnClick, which forwards them to the
 * view model only when one is set.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.data.product.Symptom;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.myproduct.common.ProductCategory;
import com.samsung.android.voc.myproduct.common.repairservice.PreBookingStatus;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailViewModel;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout;

public class FragmentPreBookingDetailBindingImpl extends FragmentPreBookingDetailBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three views that have no bound expressions to the extra binding slots 21 to 23, so
     * mapBindings still finds them and the superclass receives references to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final ConstraintLayout mboundView13;
    @NonNull
    private final CardView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * The only click callback here, with source id 1; it is created once in the constructor and
     * attached to the map icon during a full rebind.
     */
    private final View.OnClickListener mCallback4;
    /**
     * Pending-work bitmask: 0x1 means data changed, 0x2 means the view model changed, and 0x4
     * means a full rebind. Bits above 0x4 are set only on the local copy inside executeBindings.
     * The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressTitle, 21);
        sViewsWithIds.put(R.id.tracking_progress, 22);
        sViewsWithIds.put(R.id.progress_bar, 23);
    }

    public FragmentPreBookingDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 24-slot array; slots 0 to 20 come from tagged
        // views and slots 21 to 23 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentPreBookingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which matches onFieldChange never reacting
        // to a field change.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[21]
                , (Button) bindings[20]
                , (ImageView) bindings[10]
                , (MembersProgressBar) bindings[23]
                , (ScrollView) bindings[1]
                , (ImageView) bindings[16]
                , (ImageView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (StatusProgressAnimationLayout) bindings[22]
        );
        // Clearing each tag removes the binding marker that mapBindings used to locate the view,
        // so later lookups don't find a stale marker.
        this.address.setTag(null);
        this.editButton.setTag(null);
        this.mapIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (androidx.cardview.widget.CardView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollView.setTag(null);
        this.statusDotComplete.setTag(null);
        this.statusDotInProgress.setTag(null);
        this.statusTextComplete.setTag(null);
        this.statusTextInProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Schedules the first full binding, so the map listener and the static labels are set
        // before any data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x4 alone already passes every 0x5 test in
            // executeBindings and so covers a data rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids are the same ones passed to notifyPropertyChanged in setData and setViewModel.
        // Any other id returns false, so the caller can tell that this binding has no such
        // variable.
        if (40 == variableId) {
            setData((PreBookingDetailData) variable);
        } else if (171 == variableId) {
            setViewModel((PreBookingDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable PreBookingDetailData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        // The rebind is only requested here; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PreBookingDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // No view update in executeBindings depends on bit 0x2, because the click handler
            // reads mViewModel at click time. Setting only the view model therefore changes no
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter called while binding is
            // in progress sets fresh bits and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every value in this pass comes from the same data object,
        // even if setData runs at the same time.
        PreBookingDetailData data = mData;
        float dataEditableDimen = 0;
        String dataSymptomText = null;
        int mapIconVisibility = 0;
        Symptom dataSymptom = null;
        String dataTicketId = null;
        boolean dataSymptomNull = false;
        boolean dataTicketIdEmpty = false;
        boolean dataStatusRepairCompleted = false;
        int dataStatusStatusNameRes = 0;
        boolean dataLatitudeNotEmpty = false;
        String dataCenterName = null;
        int dataCategoryNameRes = 0;
        int dataBookingCanceledVisibility = 0;
        String dataModelName = null;
        String dataDisplayTime = null;
        int dataEditableVisibility = 0;
        int dataSymptomVisibility = 0;
        String dataCenterAddress = null;
        boolean dataStatusRepairInProgress = false;
        int dataStatusRequestedVisibility = 0;
        int dataVisibility = 0;
        int dataTrackingAvailableVisibility = 0;

        // data changed or full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            String dataLatitude = null;
            boolean dataTrackingAvailable = false;
            ProductCategory dataProductCategory = null;
            boolean dataBookingCanceled = false;
            boolean dataEditable = false;
            PreBookingStatus dataStatus = null;

            // With null data, the strings stay null and the booleans stay false, so most rows end
            // up GONE and dataVisibility hides the whole root layout.
            if (data != null) {
                dataCenterAddress = data.getCenterAddress();
                dataLatitude = data.getLatitude();
                dataCenterName = data.getCenterName();
                dataSymptom = data.getSymptom();
                dataTrackingAvailable = data.getTrackingAvailable();
                dataProductCategory = data.getProductCategory();
                dataBookingCanceled = data.getBookingCanceled();
                dataEditable = data.getEditable();
                dataModelName = data.getModelName();
                dataDisplayTime = data.getDisplayTime();
                dataTicketId = data.getTicketId();
                dataStatus = data.getStatus();
            }
            // These branch bits record which side of each condition was taken. Only 0x100
            // (latitude present) and 0x80000 (symptom present) are tested later, to decide whether
            // to make the guarded reads.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataTrackingAvailable) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataBookingCanceled) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataEditable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200000L;
                }
            }
            boolean dataNotNull = data != null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataNotNull) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }

            boolean dataLatitudeIsEmpty = TextUtils.isEmpty(dataLatitude);
            dataSymptomNull = dataSymptom == null;
            // The ternaries use the View constants 0 for VISIBLE and 8 for GONE.
            dataTrackingAvailableVisibility = dataTrackingAvailable ? 0 : 8;
            dataBookingCanceledVisibility = dataBookingCanceled ? 0 : 8;
            dataEditableVisibility = dataEditable ? 0 : 8;
            // The scroll view's bottom margin follows the edit button's visibility: it is the flat
            // button height when the button is shown and the zero dimension when it is gone.
            dataEditableDimen = scrollView.getResources().getDimension(dataEditable ? R.dimen.winset_flat_button_height : R.dimen.zero);
            dataTicketIdEmpty = TextUtils.isEmpty(dataTicketId);
            dataStatusRepairCompleted = dataStatus == PreBookingStatus.REPAIR_COMPLETED;
            boolean dataStatusRequested = dataStatus == PreBookingStatus.REQUESTED;
            dataStatusRepairInProgress = dataStatus == PreBookingStatus.REPAIR_IN_PROGRESS;
            dataVisibility = dataNotNull ? 0 : 8;
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataSymptomNull) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataTicketIdEmpty) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataStatusRequested) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // A null category or status gives resource id 0, which is what convertTextViewSetText
            // then receives for mboundView4 or mboundView19.
            dataCategoryNameRes = dataProductCategory != null ? dataProductCategory.getCategoryNameRes() : 0;
            dataStatusStatusNameRes = dataStatus != null ? dataStatus.statusNameRes : 0;
            dataLatitudeNotEmpty = !dataLatitudeIsEmpty;
            dataSymptomVisibility = dataSymptomNull ? 8 : 0;
            // The mapping is inverted here: the REQUESTED status hides mboundView2, and every
            // other status, including null, shows it.
            dataStatusRequestedVisibility = dataStatusRequested ? 8 : 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataLatitudeNotEmpty) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // longitude is only read when the latitude is present
        boolean dataLongitudeNotEmpty = false;
        // The longitude is fetched only when the latitude is non-empty. For example, with latitude
        // "" getLongitude is never called, dataLongitudeNotEmpty stays false and the map icon is
        // hidden.
        if ((dirtyFlags & 0x100L) != 0) {
            dataLongitudeNotEmpty = !TextUtils.isEmpty(data != null ? data.getLongitude() : null);
        }
        String dataTicketIdText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // An empty or null ticket id is replaced by the R.string.empty resource text rather
            // than being bound as is.
            dataTicketIdText = dataTicketIdEmpty ? mboundView3.getResources().getString(R.string.empty) : dataTicketId;
        }
        String dataSymptomName = null;
        // Bit 0x80000 is set only when the symptom is non-null, so getSymptomName is called only
        // in that case.
        if ((dirtyFlags & 0x80000L) != 0 && dataSymptom != null) {
            dataSymptomName = dataSymptom.getSymptomName();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both coordinates must be non-empty. For example, latitude "37.5" with a null
            // longitude gives false, and the map icon becomes GONE, so it can't be clicked.
            boolean dataHasLocation = dataLatitudeNotEmpty && dataLongitudeNotEmpty;
            if (!dataSymptomNull) {
                dataSymptomText = dataSymptomName;
            }
            if (dataHasLocation) {
                    dirtyFlags |= 0x1000L;
            } else {
                    dirtyFlags |= 0x800L;
            }
            mapIconVisibility = dataHasLocation ? 0 : 8;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Every data-driven view is written in this single block, so one pass never leaves
            // some views showing the old data and others the new.
            TextViewBindingAdapter.setText(this.address, dataCenterAddress);
            this.editButton.setVisibility(dataEditableVisibility);
            this.mapIcon.setVisibility(mapIconVisibility);
            this.mboundView0.setVisibility(dataVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, dataDisplayTime);
            this.mboundView12.setVisibility(dataTrackingAvailableVisibility);
            this.mboundView13.setVisibility(dataTrackingAvailableVisibility);
            this.mboundView18.setVisibility(dataBookingCanceledVisibility);
            DataBindingUtil.convertTextViewSetText(this.mboundView19, dataStatusStatusNameRes);
            this.mboundView2.setVisibility(dataStatusRequestedVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, dataTicketIdText);
            DataBindingUtil.convertTextViewSetText(this.mboundView4, dataCategoryNameRes);
            TextViewBindingAdapter.setText(this.mboundView5, dataModelName);
            this.mboundView6.setVisibility(dataSymptomVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, dataSymptomText);
            TextViewBindingAdapter.setText(this.mboundView8, dataCenterName);
            DataBindingUtil.setMarginBottom(this.scrollView, dataEditableDimen);
            // Each status is compared against a distinct enum constant, so at most one of the two
            // selected flags is true; with a null status, neither the dots nor the texts are
            // selected.
            ServiceHistoryDetailFragmentKt.selected(this.statusDotComplete, dataStatusRepairCompleted);
            ServiceHistoryDetailFragmentKt.selected(this.statusDotInProgress, dataStatusRepairInProgress);
            ServiceHistoryDetailFragmentKt.selected(this.statusTextComplete, dataStatusRepairCompleted);
            ServiceHistoryDetailFragmentKt.selected(this.statusTextInProgress, dataStatusRepairInProgress);
        }
        // Runs only on a full rebind, because the listener and the two label resources are
        // constants that don't depend on the data.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mapIcon.setOnClickListener(mCallback4);
            DataBindingUtil.convertTextViewSetText(this.statusTextComplete, PreBookingStatus.REPAIR_COMPLETED.statusNameRes);
            DataBindingUtil.convertTextViewSetText(this.statusTextInProgress, PreBookingStatus.REPAIR_IN_PROGRESS.statusNameRes);
        }
    }

    /**
     * sourceId is not checked, because mCallback4 is the only callback that can call this method.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PreBookingDetailViewModel viewModel = mViewModel;
        // The view model is checked through a local copy, so a setViewModel(null) that lands
        // between the check and the call can't cause a NullPointerException; with no view model
        // set, the click is ignored.
        boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.clickMapIcon();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change can require a rebind.
        return false;
    }
}
