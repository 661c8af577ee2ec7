/*
 * Binds a product-detail view model's three LiveData values onto a fixed set of views: the display
 * type, whether an API request is running, and the purchase-info data. It also sends six click
 * sources back to view model methods. setViewModel and onFieldChange each set a bit in mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits under the object lock,
 * recomputes only the values whose source bits are set, and writes them to the views. Bits above
 * 0x10 are scratch bits set inside executeBindings to record which branch of a condition was
 * taken; later steps test them.
 */
package com.samsung.android.voc.databinding;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.myproduct.detail.ProductDetailViewModel;
import com.samsung.android.voc.myproduct.detail.PurchaseInfoData;

public class FragmentProductDetailPopBindingImpl extends FragmentProductDetailPopBinding implements OnClickListener.Listener {

    /**
     * Both are null: there are no included layouts and no id-only views, so mapBindings finds all
     * 15 views by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * Views that have binding expressions but no field on the base class; the number is the view's
     * slot in the bindings array.
     */
    private final TextView mboundView10;
    private final MembersProgressBar mboundView14;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback43;
    /**
     * Each listener forwards to _internalCallbackOnClick with the source id given at construction;
     * the field suffix is not that id, e.g. mCallback43 carries id 4.
     */
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback41;

    public FragmentProductDetailPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of view slots, indices 0 to 14, that mapBindings fills by walking root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count: one observer slot each for displayType (0),
        // isApiRequestingData (1) and popData (2), matching the ids passed to
        // updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[9]
            );
        // Tags used only to locate views during mapping are cleared, so the views' tags are free
        // again.
        this.detailDateText.setTag(null);
        this.detailLayout.setTag(null);
        this.detailPopImage.setTag(null);
        this.editButtonLayout.setTag(null);
        this.editCancelButton.setTag(null);
        this.editChangePhotoButton.setTag(null);
        this.editDateButton.setTag(null);
        this.editDoneButton.setTag(null);
        this.editLayout.setTag(null);
        this.editPopImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links this binding to its root view.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 4);
        mCallback42 = new OnClickListener(this, 3);
        mCallback44 = new OnClickListener(this, 5);
        mCallback45 = new OnClickListener(this, 6);
        mCallback40 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 2);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x10 alone drives a full pass, because every source
                // mask in executeBindings (0x1f, 0x1d, 0x1c, 0x1a, 0x19) contains it, and the
                // click listeners are attached only under this bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including scratch bits left by an interrupted pass, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 171 is the only variable id this binding accepts; any other id returns false and nothing
        // is stored.
        if (171 == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
        // The field is written before the flag, so a bind triggered by the flag always sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1d, 0x1a, 0x1c and 0x19, so a new model causes all three
            // LiveData to be looked up and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration; an unknown
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayType((LiveData<ProductDetailViewModel.DisplayType>)object, fieldId);
            case 1 :
                return onChangeViewModelIsApiRequestingData((LiveData<Boolean>)object, fieldId);
            case 2 :
                return onChangeViewModelPopData((LiveData<PurchaseInfoData>)object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayType(LiveData<ProductDetailViewModel.DisplayType> ViewModelDisplayType, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; bit 0x1 then reaches masks 0x1d and
        // 0x19, so the detail and edit visibilities are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsApiRequestingData(LiveData<Boolean> ViewModelIsApiRequestingData, int fieldId) {
        // Bit 0x2 reaches only mask 0x1a, so only the progress bar visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPopData(LiveData<PurchaseInfoData> ViewModelPopData, int fieldId) {
        // Bit 0x4 reaches mask 0x1c for the date, image and photo-button values; the detail and
        // empty-message visibilities still need the display-type bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Values are computed in order: display type, request flag, purchase data, then the detail and
     * empty-message decisions, which depend on earlier scratch bits. Views are written last, each
     * group only when its mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass even if setViewModel runs concurrently.
        ProductDetailViewModel viewModel = mViewModel;
        int viewModelDisplayTypeEditVisibility = 0;
        boolean popDisplayDateEmpty = false;
        String popDisplayDate = null;
        boolean popDateSet = false;
        int noPopImageVisibility = 0;
        boolean displayTypeDetail = false;
        LiveData<PurchaseInfoData> viewModelPopData = null;
        int popImageVisibility = 0;
        PurchaseInfoData viewModelPopDataValue = null;
        int apiRequestingVisibility = 0;
        float changePhotoAlpha = 0.0f;
        Uri popImageUri = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                // read viewModel.displayType
                LiveData<ProductDetailViewModel.DisplayType> viewModelDisplayType =
                        (viewModel != null) ? viewModel.getDisplayType() : null;
                // Points observer slot 0 at the current LiveData, or drops it when null, so later
                // value changes arrive in onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelDisplayType);
                ProductDetailViewModel.DisplayType viewModelDisplayTypeGetValue =
                        (viewModelDisplayType != null) ? viewModelDisplayType.getValue() : null;
                // A null model, a null LiveData or a null value all give false.
                displayTypeDetail = viewModelDisplayTypeGetValue == ProductDetailViewModel.DisplayType.DETAIL;
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (displayTypeDetail) {
                            // Bits 0x100 and 0x10000 record the DETAIL branch (0x80 and 0x8000 the
                            // other branch); the later masks 0x10100 and 0x10000 use them to read
                            // popData again for the detail decisions.
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.displayType == DisplayType.EDIT
                    boolean displayTypeEdit = viewModelDisplayTypeGetValue == ProductDetailViewModel.DisplayType.EDIT;
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (displayTypeEdit) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // Only EDIT shows the edit controls; DETAIL, null or any other value gives
                    // GONE.
                    viewModelDisplayTypeEditVisibility = displayTypeEdit ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.isApiRequestingData
                LiveData<Boolean> viewModelIsApiRequestingData =
                        (viewModel != null) ? viewModel.isApiRequestingData() : null;
                updateLiveDataRegistration(1, viewModelIsApiRequestingData);
                // safeUnbox turns a null Boolean into false, so the progress bar is hidden until a
                // true value arrives.
                boolean apiRequesting = ViewDataBinding.safeUnbox(
                        viewModelIsApiRequestingData != null ? viewModelIsApiRequestingData.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (apiRequesting) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                apiRequestingVisibility = apiRequesting ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.popData
                viewModelPopData = (viewModel != null) ? viewModel.getPopData() : null;
                updateLiveDataRegistration(2, viewModelPopData);
                viewModelPopDataValue = (viewModelPopData != null) ? viewModelPopData.getValue() : null;
                // Stays 0 when there is no data, which makes popDateSet false.
                long popDate = 0L;
                if (viewModelPopDataValue != null) {
                    popDisplayDate = viewModelPopDataValue.getPopDisplayDate();
                    popImageUri = viewModelPopDataValue.getPopImageUri();
                    popDate = viewModelPopDataValue.getPopDate();
                }
                // True for null as well as for an empty string, so missing data counts as an empty
                // date.
                popDisplayDateEmpty = TextUtils.isEmpty(popDisplayDate);
                boolean hasPopImage = popImageUri != null;
                boolean noPopImage = popImageUri == null;
                popDateSet = popDate > 0L;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (popDisplayDateEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (hasPopImage) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (noPopImage) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                noPopImageVisibility = noPopImage ? View.VISIBLE : View.GONE;
                popImageVisibility = hasPopImage ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (popDateSet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // With no purchase date (popDate 0) the change-photo button gets alpha 0.4 and is
                // disabled at the write below; any positive date gives alpha 1.0 and enables it.
                changePhotoAlpha = popDateSet ? 1.0f : 0.4f;
            }
        }
        // date button shows a placeholder text while no date is set
        String editDateButtonText = null;
        // The resource is read through the button's own Resources when the date text is empty;
        // otherwise the display date string is used as is.
        if ((dirtyFlags & 0x1cL) != 0) {
            editDateButtonText = popDisplayDateEmpty
                    ? editDateButton.getResources().getString(R.string.product_date)
                    : popDisplayDate;
        }

        boolean detailWithPopData = false;
        boolean popDataMissing = false;
        // Runs only after the DETAIL branch, since 0x100 and 0x10000 are set together there. If
        // only displayType changed (dirty 0x1), the 0x1c block was skipped, so this is where the
        // current popData value is fetched.
        if ((dirtyFlags & 0x10100L) != 0) {
            if (viewModel != null) {
                viewModelPopData = viewModel.getPopData();
            }
            // Registers slot 2 again with the same LiveData, so observation continues even when
            // the 0x1c block did not run.
            updateLiveDataRegistration(2, viewModelPopData);
            if (viewModelPopData != null) {
                viewModelPopDataValue = viewModelPopData.getValue();
            }
            // True only in DETAIL with a non-null popData value.
            detailWithPopData = (dirtyFlags & 0x100L) != 0 && viewModelPopDataValue != null;
            if ((dirtyFlags & 0x10000L) != 0) {
                // Records DETAIL with no popData value; this later forces the empty message on.
                popDataMissing = viewModelPopDataValue == null;
                if (popDataMissing) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // read viewModel.displayType == DisplayType.DETAIL && popData != null
            if (!displayTypeDetail) {
                detailWithPopData = false;
            }
            // Bit 0x400000 (detail with data) and bit 0x20000 (data present) together form mask
            // 0x420000 for the isEmpty check below.
            if (detailWithPopData) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }
        else {
            // When no display-type source changed, the value is unused, because the writes that
            // need it are gated by 0x1d.
            detailWithPopData = false;
        }

        boolean popDataEmpty = false;
        boolean showDetailLayout = false;
        // Reads the data a third time, because this step can run without the earlier blocks having
        // fetched it.
        if ((dirtyFlags & 0x420000L) != 0) {
            if (viewModel != null) {
                viewModelPopData = viewModel.getPopData();
            }
            updateLiveDataRegistration(2, viewModelPopData);
            if (viewModelPopData != null) {
                viewModelPopDataValue = viewModelPopData.getValue();
            }
            // A null value counts as not empty here; the null case is handled by popDataMissing
            // just below.
            popDataEmpty = (viewModelPopDataValue != null) ? viewModelPopDataValue.isEmpty() : false;
            // The detail layout needs both DETAIL-with-data and data that is not empty.
            showDetailLayout = ((dirtyFlags & 0x400000L) != 0) ? !popDataEmpty : false;
        }
        // Within DETAIL, missing data counts as empty; outside DETAIL, popDataEmpty is reset, so
        // the empty message can appear only in DETAIL.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (popDataMissing) {
                popDataEmpty = true;
            }
        }
        else {
            popDataEmpty = false;
        }

        int detailLayoutVisibility = 0;
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!detailWithPopData) {
                showDetailLayout = false;
            }
            if (showDetailLayout) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Examples: DETAIL with non-empty data gives detailLayout VISIBLE and mboundView10
            // GONE; DETAIL with null or empty data gives GONE and VISIBLE; EDIT gives GONE for
            // both.
            detailLayoutVisibility = showDetailLayout ? View.VISIBLE : View.GONE;
        }
        int mboundView10Visibility = 0;
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!displayTypeDetail) {
                popDataEmpty = false;
            }
            if (popDataEmpty) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // mboundView10 is shown exactly when the type is DETAIL and popData is null or reports
            // isEmpty.
            mboundView10Visibility = popDataEmpty ? View.VISIBLE : View.GONE;
        }

        // Both images share one visibility and URI. mboundView3 is shown only when there is no
        // image, and mboundView4 only when there is one.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.detailDateText, popDisplayDate);
            this.detailPopImage.setVisibility(popImageVisibility);
            DataBindingUtil.loadImageUri(this.detailPopImage, popImageUri);
            this.editChangePhotoButton.setEnabled(popDateSet);
            TextViewBindingAdapter.setText(this.editDateButton, editDateButtonText);
            this.editPopImage.setVisibility(popImageVisibility);
            DataBindingUtil.loadImageUri(this.editPopImage, popImageUri);
            this.mboundView3.setVisibility(noPopImageVisibility);
            this.mboundView4.setVisibility(popImageVisibility);
            // Alpha is applied only when the build SDK is 11 or higher; below that only the
            // enabled state changes.
            if(getBuildSdkInt() >= 11) {
                this.editChangePhotoButton.setAlpha(changePhotoAlpha);
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.detailLayout.setVisibility(detailLayoutVisibility);
            this.mboundView10.setVisibility(mboundView10Visibility);
        }
        // Listeners are attached only on a full bind; they read mViewModel at click time, so a
        // model change needs no new listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            this.detailPopImage.setOnClickListener(mCallback40);
            this.editCancelButton.setOnClickListener(mCallback44);
            this.editChangePhotoButton.setOnClickListener(mCallback42);
            this.editDateButton.setOnClickListener(mCallback41);
            this.editDoneButton.setOnClickListener(mCallback45);
            this.editPopImage.setOnClickListener(mCallback43);
        }
        // The button row and the edit layout always share one visibility.
        if ((dirtyFlags & 0x19L) != 0) {
            this.editButtonLayout.setVisibility(viewModelDisplayTypeEditVisibility);
            this.editLayout.setVisibility(viewModelDisplayTypeEditVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // mboundView14 is the progress bar shown while a request runs.
            this.mboundView14.setVisibility(apiRequestingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 4 (detail and edit images) both call clickPopImage; the other ids map to the
        // date, change-photo, cancel and done handlers. With no model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ProductDetailViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);

                if(viewModelNotNull) {
                    viewModel.clickPopImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ProductDetailViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);

                if(viewModelNotNull) {
                    viewModel.clickDateButton();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ProductDetailViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);

                if(viewModelNotNull) {
                    viewModel.clickChangePhotoButton();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ProductDetailViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);

                if(viewModelNotNull) {
                    viewModel.clickPopImage();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                ProductDetailViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);

                if(viewModelNotNull) {
                    viewModel.clickCancelButton();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                ProductDetailViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);

                if(viewModelNotNull) {
                    viewModel.clickDoneButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayType
        flag 1 (0x2L): viewModel.isApiRequestingData
        flag 2 (0x4L): viewModel.popData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
