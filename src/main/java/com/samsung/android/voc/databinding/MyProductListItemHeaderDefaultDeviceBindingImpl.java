/*
 * Binds a ProductItemViewModel and a click listener onto the product header views. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and refreshes only the views whose inputs changed:
 * bit 1 is the listener, bit 2 the view model, and bit 4 a full rebind. Detail-button clicks come
 * back through _internalCallbackOnClick and are forwarded to the current view model.
 */
package com.samsung.android.voc.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.home.gethelp.product.MyProductListItemBindingAdaptersKt;
import com.samsung.android.voc.home.gethelp.product.ProductItemViewModel;
import com.samsung.android.voc.myproduct.common.ProductDataManager;

public class MyProductListItemHeaderDefaultDeviceBindingImpl extends MyProductListItemHeaderDefaultDeviceBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Given to the detail button; it routes each click, with source id 1, back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that carry an id but no bound expression go into binding slots 7 to 9; mapBindings
        // fills the remaining slots of the ten from the layout.
        sparseIntArray.put(R.id.product_icon_layout, 7);
        sViewsWithIds.put(R.id.model_name_layout, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    public MyProductListItemHeaderDefaultDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MyProductListItemHeaderDefaultDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each mapped slot to its view; the index order must match what mapBindings and
        // sViewsWithIds produce, or a cast fails.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (RoundedConstraintLayout) bindings[0], (LinearLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1], (FrameLayout) bindings[7], (TextView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6]);
        this.getHelpProductListItemLayout.setTag(null);
        this.modelNumber.setTag(null);
        this.productCategory.setTag(null);
        this.productIcon.setTag(null);
        this.productName.setTag(null);
        this.statusErrorIcon.setTag(null);
        this.viewDetailButton.setTag(null);
        setRootTag(root);
        this.mCallback6 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are replaced; bit 4 alone still
            // enables every branch in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable by id: 29 goes to setClickListener, 171 to setViewModel, and any other id
     * returns false; a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (29 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        } else if (171 != variableId) {
            return false;
        } else {
            setViewModel((ProductItemViewModel) variable);
            return true;
        }
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 1 makes the next pass re-set only the root click listener, leaving the
            // view-model views untouched.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ProductItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags together, so a setter that runs during this pass sets fresh
        // bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        ProductItemViewModel viewModel = this.mViewModel;
        // On a full rebind, records tablet (4096) or not (2048); the category text below checks
        // the tablet state again on its own.
        if ((dirtyFlags & 4L) != 0L) {
            dirtyFlags |= DeviceInfo.isTabletDevice() ? 4096L : 2048L;
        }
        boolean currentPhoneNameSupported = false;
        int statusErrorVisibility;
        int productNameVisibility;
        int productIconId;
        boolean selectedProduct;
        if ((dirtyFlags & 6L) != 0L) {
            boolean error;
            long productId;
            // With no view model, defaults apply: product id 0, not selected, icon 0 and no error,
            // so the error icon is hidden.
            if (viewModel != null) {
                selectedProduct = viewModel.isSelectedProduct();
                productIconId = viewModel.getProductIcon();
                productId = viewModel.getProductId();
                error = viewModel.isError();
            } else {
                productId = 0L;
                selectedProduct = false;
                productIconId = 0;
                error = false;
            }
            dirtyFlags |= error ? 64L : 32L;
            currentPhoneNameSupported = ProductDataManager.getInstance().isCurrentPhoneNameSupported(productId);
            statusErrorVisibility = error ? View.VISIBLE : View.GONE;
            // Mark which source (current phone name or model number) is shown
            if (currentPhoneNameSupported) {
                // 0x100 later enables reading the current phone name and 0x80 the model number;
                // 0x10 and 8 are only recorded.
                dirtyFlags |= 0x10L | 0x100L;
            } else {
                dirtyFlags |= 8L | 0x80L;
            }
            // The product-name view shows only when the phone name is supported and a saved name
            // exists; for example, supported but nothing saved gives GONE.
            boolean hasProductName = currentPhoneNameSupported
                    && ProductDataManager.getInstance().loadProductNameFromSettings() != null;
            dirtyFlags |= hasProductName ? 1024L : 512L;
            productNameVisibility = hasProductName ? View.VISIBLE : View.GONE;
        } else {
            // Never applied, because every write of these values sits behind the same 6 mask.
            selectedProduct = false;
            productIconId = 0;
            statusErrorVisibility = 0;
            productNameVisibility = 0;
        }
        String modelNumberText = null;
        String modelNumberValue = (0x80L & dirtyFlags) != 0L && viewModel != null ? viewModel.getModelNumber() : null;
        String currentPhoneName = (0x100L & dirtyFlags) != 0L ? ProductDataManager.getInstance().getCurrentPhoneName() : null;
        if ((dirtyFlags & 6L) != 0L) {
            // With phone-name support the text is the current phone name; otherwise it is the view
            // model's model number, which is null when the view model is null.
            modelNumberText = currentPhoneNameSupported ? currentPhoneName : modelNumberValue;
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Runs on listener changes (bit 1) and on full rebinds (bit 4); a null listener clears
            // the click handler.
            this.getHelpProductListItemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.modelNumber, modelNumberText);
            MyProductListItemBindingAdaptersKt.bindProductColorFilter(this.modelNumber, selectedProduct);
            DataBindingUtil.convertImageViewId(this.productIcon, productIconId);
            this.productName.setVisibility(productNameVisibility);
            this.statusErrorIcon.setVisibility(statusErrorVisibility);
        }
        if ((dirtyFlags & 4L) != 0L) {
            Resources resources;
            int categoryRes;
            if (DeviceInfo.isTabletDevice()) {
                resources = this.productCategory.getResources();
                categoryRes = R.string.product_list_default_device_category_this_tablet;
            } else {
                resources = this.productCategory.getResources();
                categoryRes = R.string.product_list_default_device_category_this_phone;
            }
            TextViewBindingAdapter.setText(this.productCategory, resources.getString(categoryRes));
            // The saved name is read only here, so a changed name appears after the next full
            // rebind, while its visibility follows view-model updates.
            TextViewBindingAdapter.setText(this.productName, ProductDataManager.getInstance().loadProductNameFromSettings());
            this.viewDetailButton.setOnClickListener(this.mCallback6);
        }
    }

    @Override // com.samsung.android.voc.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the model at click time, so the latest setViewModel wins; sourceId is ignored, and
        // a null model drops the click.
        ProductItemViewModel productItemViewModel = this.mViewModel;
        if (productItemViewModel != null) {
            productItemViewModel.clickDetailButton(callbackArg_0);
        }
    }
}
