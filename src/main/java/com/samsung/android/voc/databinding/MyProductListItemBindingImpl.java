/*
 * Binds one product row to a click listener and a ProductItemViewModel. setVariable or the typed
 * setters store a value, OR a dirty bit and request a rebind. executeBindings then snapshots and
 * clears the bits, reads only the view-model getters the current state needs, and pushes
 * visibility, text, icon and listeners into the row. The detail button gets one fixed callback
 * that forwards clicks to whatever view model is current at click time, so a new view model never
 * needs the listener reinstalled.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class MyProductListItemBindingImpl extends MyProductListItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only product_icon_layout is found by id, at slot 8. The root (slot 0) and views 1 to 7
        // are found by mapBindings through their binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_icon_layout, 8);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public MyProductListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes nine slots, 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyProductListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 also becomes getHelpProductListItemLayout. Arguments follow the base
        // constructor's order, so a wrong index assigns the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tag of each view that was found through it. productIconLayout was found by
        // id, so it is left untouched.
        this.checkbox.setTag(null);
        this.divider.setTag(null);
        this.getHelpProductListItemLayout.setTag(null);
        this.modelNumber.setTag(null);
        this.productCategory.setTag(null);
        this.productIcon.setTag(null);
        this.statusErrorIcon.setTag(null);
        this.viewDetailButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback32 is created, because the first rebind installs that callback
        // on viewDetailButton.
        invalidateAll();
    }

    /**
     * Bit 0x4 means full invalidation. It is included in the 0x6 and 0x5 checks of executeBindings
     * and is the only bit that installs the detail-button callback.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Dispatches on the variable id: 29 goes to setClickListener and 171 to setViewModel, and each
     * cast throws ClassCastException on a wrong type. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (171 == variableId) {
            setViewModel((com.samsung.android.voc.home.gethelp.product.ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x1 under the lock, notifies property 29 and requests a
     * rebind. That rebind only re-applies the row's click listener (the 0x5 block).
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Follows the same pattern with bit 0x2 and property 171. The rebind re-reads the view model
     * and refreshes every view it drives (the 0x6 block).
     */
    public void setViewModel(@Nullable com.samsung.android.voc.home.gethelp.product.ProductItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step, so a setter called during this pass
        // marks a new rebind instead of being cleared here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once into locals so the whole pass works on one pair of values.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.samsung.android.voc.home.gethelp.product.ProductItemViewModel viewModel = mViewModel;

        boolean viewModelIsSelectedProduct = false;
        boolean viewModelIsEditing = false;
        int viewModelProductIcon = 0;
        long viewModelProductId = 0;
        boolean viewModelIsError = false;
        int viewModelProductCategory = 0;
        int viewModelIsEditingViewModelIsDefaultDeviceViewINVISIBLEViewVISIBLEViewGONE = 0;
        boolean productDataManagerGetInstanceIsCurrentPhoneNameSupportedViewModelGetProductId = false;
        java.lang.String viewModelModelNumber = null;
        java.lang.String modelNumberText = null;
        int viewModelIsErrorViewVISIBLEViewGONE = 0;
        int viewModelIsEditingViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelIsDefaultDevice = false;
        java.lang.String productDataManagerGetInstanceGetCurrentPhoneName = null;
        int viewModelIsDefaultDeviceViewINVISIBLEViewVISIBLE = 0;

        // 0x6 means the view model changed or a full invalidation happened. With a null viewModel
        // the getters are skipped and the defaults stand: not editing, no error, product id 0,
        // category and icon 0.
        if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isSelectedProduct()
                        viewModelIsSelectedProduct = viewModel.isSelectedProduct();
                        // read viewModel.isEditing()
                        viewModelIsEditing = viewModel.isEditing();
                        // read viewModel.getProductIcon()
                        viewModelProductIcon = viewModel.getProductIcon();
                        // read viewModel.getProductId()
                        viewModelProductId = viewModel.getProductId();
                        // read viewModel.isError()
                        viewModelIsError = viewModel.isError();
                        // read viewModel.getProductCategory()
                        viewModelProductCategory = viewModel.getProductCategory();
                    }
                // Records branch bits used by later reads. Editing sets 0x400 (with 0x100) and not
                // editing sets 0x200 (with 0x80); the error state sets 0x10 or 0x8.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsEditing) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsError) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().isCurrentPhoneNameSupported(viewModel.getProductId())
                    productDataManagerGetInstanceIsCurrentPhoneNameSupportedViewModelGetProductId = com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().isCurrentPhoneNameSupported(viewModelProductId);
                    // read (viewModel.isError()) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsErrorViewVISIBLEViewGONE = ((viewModelIsError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (viewModel.isEditing()) ? (View.INVISIBLE) : (View.VISIBLE)
                    viewModelIsEditingViewINVISIBLEViewVISIBLE = ((viewModelIsEditing) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // 0x40 means the current phone name is supported for this product and will be
                // read; 0x20 means the model number will be read instead. The support check just
                // above also runs when viewModel is null, with product id 0.
                if((dirtyFlags & 0x6L) != 0) {
                    if(productDataManagerGetInstanceIsCurrentPhoneNameSupportedViewModelGetProductId) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // The model number is read only when the phone name is not used, so getModelNumber is
        // skipped for a supported product.
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getModelNumber()
                    viewModelModelNumber = viewModel.getModelNumber();
                }
        }
        // isDefaultDevice is read only while editing, because the checkbox is GONE otherwise. For
        // example, editing a non-default device gives VISIBLE, while editing the default device
        // gives INVISIBLE.
        if ((dirtyFlags & 0x400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isDefaultDevice()
                    viewModelIsDefaultDevice = viewModel.isDefaultDevice();
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(viewModelIsDefaultDevice) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (viewModel.isDefaultDevice()) ? (View.INVISIBLE) : (View.VISIBLE)
                viewModelIsDefaultDeviceViewINVISIBLEViewVISIBLE = ((viewModelIsDefaultDevice) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // The phone name is fetched only when 0x40 was set above.
        if ((dirtyFlags & 0x40L) != 0) {
                // read com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().getCurrentPhoneName()
                productDataManagerGetInstanceGetCurrentPhoneName = com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().getCurrentPhoneName();
        }
        // The checkbox is GONE when not editing and otherwise takes the default-device value. The
        // model number text is the phone name for a supported product and the model number
        // otherwise.
        if ((dirtyFlags & 0x6L) != 0) {
                // read (viewModel.isEditing()) ? ((viewModel.isDefaultDevice()) ? (View.INVISIBLE) : (View.VISIBLE)) : (View.GONE)
                viewModelIsEditingViewModelIsDefaultDeviceViewINVISIBLEViewVISIBLEViewGONE = ((viewModelIsEditing) ? (viewModelIsDefaultDeviceViewINVISIBLEViewVISIBLE) : (android.view.View.GONE));
                // current phone name when supported, otherwise the model number
                modelNumberText = ((productDataManagerGetInstanceIsCurrentPhoneNameSupportedViewModelGetProductId) ? (productDataManagerGetInstanceGetCurrentPhoneName) : (viewModelModelNumber));
        }
        // While editing, the divider and detail button become INVISIBLE and keep their space. The
        // error icon is VISIBLE only on error. Category and icon are passed as the view model's
        // ints to the DataBindingUtil helpers.
        if ((dirtyFlags & 0x6L) != 0) {

            this.checkbox.setVisibility(viewModelIsEditingViewModelIsDefaultDeviceViewINVISIBLEViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelIsEditingViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNumber, modelNumberText);
            com.samsung.android.voc.home.gethelp.product.MyProductListItemBindingAdaptersKt.bindProductColorFilter(this.modelNumber, viewModelIsSelectedProduct);
            com.samsung.android.voc.common.util.DataBindingUtil.convertTextViewSetText(this.productCategory, viewModelProductCategory);
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.productIcon, viewModelProductIcon);
            this.statusErrorIcon.setVisibility(viewModelIsErrorViewVISIBLEViewGONE);
            this.viewDetailButton.setVisibility(viewModelIsEditingViewINVISIBLEViewVISIBLE);
        }
        // 0x5 means the listener changed or a full invalidation happened. A null listener is
        // passed on to setOnClickListener unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            this.getHelpProductListItemLayout.setOnClickListener(clickListener);
        }
        // Only invalidateAll sets 0x4, so the fixed callback is installed on the first pass and
        // again only after another invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.viewDetailButton.setOnClickListener(mCallback32);
        }
    }
    /**
     * Handles clicks from mCallback32, ignoring sourceId because this is the only callback. The
     * view model is read at click time, and a click while it is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.samsung.android.voc.home.gethelp.product.ProductItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.clickDetailButton(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
