/*
 * Fills the device info layout from isDefaultDevice and ProductData. For the default device, the
 * model name comes from DeviceInfo.getModelName(), the Android version and build number rows are
 * shown and the serial number row is hidden. Otherwise the model name comes from ProductData and
 * the visibility is reversed. Setters set bits 0x1 and 0x2, invalidateAll sets 0x4, and
 * executeBindings takes the flags, adds branch bits from the current isDefaultDevice, and rewrites
 * only views whose inputs changed. Build number and release text come from DeviceInfo and are
 * written only after invalidateAll.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.R;

public class ViewDeviceInfoBindingImpl extends ViewDeviceInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two user account views are found by id, in slots 8 and 9. The other views, and
        // the root in slot 0, are located by tag in a 10-slot array.
        sViewsWithIds.put(R.id.userAccountLayout, 8);
        sViewsWithIds.put(R.id.userAccount, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, bindings[4] is
        // androidVersionLayout, bindings[1] is modelNumber and bindings[9] is userAccount.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Tags are cleared only on the views located by tag. The two user account views keep
        // theirs.
        this.androidVersionLayout.setTag(null);
        this.buildNumber.setTag(null);
        this.buildNumberLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modelNumber.setTag(null);
        this.release.setTag(null);
        this.serialNumberLayout.setTag(null);
        this.serialNumberTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is enough to refresh everything, because the 0x7, 0x5, 0x6 and 0x4 masks
                // all include it. The 0x8 branch is then derived from isDefaultDevice.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isDefaultDevice == variableId) {
            // Casting the Object to boolean unboxes a Boolean, so a null value throws
            // NullPointerException and a non-Boolean throws ClassCastException.
            setIsDefaultDevice((boolean) variable);
        }
        else if (BR.productData == variableId) {
            setProductData((com.samsung.android.voc.myproduct.ProductData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDefaultDevice(boolean IsDefaultDevice) {
        this.mIsDefaultDevice = IsDefaultDevice;
        synchronized(this) {
            // Bit 0x1 drives the visibility values and the model name choice.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDefaultDevice);
        super.requestRebind();
    }

    @Override
    public void setProductData(ProductData ProductData) {
        this.mProductData = ProductData;
        synchronized(this) {
            // Bit 0x2 drives the serial number and the model name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.productData);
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
            // The flags are taken and cleared under the lock, so changes made during this pass
            // mark the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsDefaultDevice = mIsDefaultDevice;
        int androidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE = 0;
        com.samsung.android.voc.myproduct.ProductData productData = mProductData;
        int IsDefaultDeviceAndroidViewViewGONEAndroidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE = 0;
        java.lang.String serialNumber = null;
        java.lang.String modelName = null;
        java.lang.String productDataModelName = null;

        // Any input change picks a branch: 0x10 for the default device, 0x8 otherwise. Only 0x8
        // lets the ProductData model name be read further down.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if(IsDefaultDevice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // These branch bits are set only when isDefaultDevice or a full refresh is
                // involved, and in either case they follow the current value.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(IsDefaultDevice) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // For example, with isDefaultDevice true the serial row becomes GONE and the
                // version and build rows VISIBLE. With false, the reverse.
                if ((dirtyFlags & 0x5L) != 0) {

                        // read IsDefaultDevice ? View.GONE : View.VISIBLE
                        IsDefaultDeviceAndroidViewViewGONEAndroidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(IsDefaultDevice)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read IsDefaultDevice ? View.VISIBLE : View.GONE
                        androidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(IsDefaultDevice)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // A serial number change or a full refresh rereads the serial. A null ProductData leaves
        // it null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (productData != null) {
                    // read productData.serialNumber
                    serialNumber = productData.getSerialNumber();
                }
        }
        // Bit 0x8 is set only when the device is not the default, so ProductData.getModelName() is
        // never called for the default device.
        if ((dirtyFlags & 0x8L) != 0) {

                if (productData != null) {
                    // read productData.modelName
                    productDataModelName = productData.getModelName();
                }
        }
        // For example, if only ProductData changed (0x2) while isDefaultDevice is false, 0x8 is
        // set and the ProductData model is shown. If it is true, DeviceInfo's model name wins and
        // the new ProductData model is ignored.
        if ((dirtyFlags & 0x7L) != 0) {

                modelName = (androidx.databinding.ViewDataBinding.safeUnbox(IsDefaultDevice)) ? (com.samsung.android.voc.common.data.device.DeviceInfo.getModelName()) : (productDataModelName);
        }
        // One visibility value is shared by the Android version and build number rows. The serial
        // row gets the opposite value.
        if ((dirtyFlags & 0x5L) != 0) {

            this.androidVersionLayout.setVisibility(androidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE);
            this.buildNumberLayout.setVisibility(androidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE);
            this.serialNumberLayout.setVisibility(IsDefaultDeviceAndroidViewViewGONEAndroidVersionLayoutAndroidxDatabindingViewDataBindingSafeUnboxIsDefaultDeviceAndroidViewViewGONE);
        }
        // These DeviceInfo values are written only after invalidateAll, not after either setter.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildNumber, com.samsung.android.voc.common.data.device.DeviceInfo.getBuildNumber());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.release, com.samsung.android.voc.common.data.device.DeviceInfo.getAndroidVersion());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNumber, modelName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The serial text is still written when its row is hidden for the default device.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNumberTextView, serialNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IsDefaultDevice
        flag 1 (0x2L): ProductData
        flag 2 (0x4L): null
        flags 3-8 (0x8L-0x100L): branches of the IsDefaultDevice conditions
    flag mapping end*/
}
