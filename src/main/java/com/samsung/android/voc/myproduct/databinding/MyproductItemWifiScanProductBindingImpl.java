/*
 * Binds one NetworkDevice to a list row of five views. The constructor collects the views, clears
 * their tags, stores itself on the root and calls invalidateAll. setDevice stores the device,
 * marks dirty bit 0x1 and requests a rebind. Later, executeBindings takes and clears mDirtyFlags
 * under the object lock, reads the device's name, model name, registered state, alpha and a click
 * listener, and pushes them into the views. mDirtyFlags is the state shared between the setters
 * and the binding pass, and these methods read or write it only inside synchronized(this).
 */
package com.samsung.android.voc.myproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;

public class MyproductItemWifiScanProductBindingImpl extends MyproductItemWifiScanProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both are null because the row has no included layouts and no views looked up by id, so
     * mapBindings fills its array only from tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Index 0 is the clickable row root, 1 the container whose alpha follows the device, 2 and 3
     * the name and model-name texts, and 4 the registered mark.
     */
    private final android.widget.LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final ImageView mboundView4;
        // holder for OnClickListener, null if not needed by any callback
    private MyproductItemWifiScanProductBindingImpl.OnClickListenerImpl deviceClickListener;

    public MyproductItemWifiScanProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five is the size of the bindings array, one slot per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyproductItemWifiScanProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so nothing observable is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so that bind or DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the flags rather than adding to them; because executeBindings tests
                // the mask 0x3, this bit alone re-evaluates every expression.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.device == variableId) {
            setDevice((com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // OR keeps bits that are already pending; the pass reads mDevice, so it binds
            // whichever device was set last.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setDevice that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // With a null device these defaults are bound: null texts, no click listener, a GONE mark
        // and alpha 0.
        float deviceAlpha = 0.0f;
        int deviceIsAlreadyRegisteredViewVISIBLEViewGONE = 0;
        boolean deviceIsAlreadyRegistered = false;
        java.lang.String deviceName = null;
        OnClickListenerImpl deviceOnClickListener = null;
        com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice device = mDevice;
        java.lang.String deviceModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (device != null) {
                    if (deviceClickListener == null) {
                        // Created once and reused by every later pass; only the device it holds
                        // changes.
                        deviceClickListener = new OnClickListenerImpl();
                    }
                    deviceOnClickListener = deviceClickListener.setValue(device);
                    deviceName = device.getName();
                    deviceIsAlreadyRegistered = device.isAlreadyRegistered();
                    deviceAlpha = device.getAlpha();
                    deviceModelName = device.getModelName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceIsAlreadyRegistered) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        // 0x8 records the registered branch and 0x4 the unregistered one.
                        dirtyFlags |= 0x4L;
                }
            }
                // the registered mark is shown only for already registered devices
                deviceIsAlreadyRegisteredViewVISIBLEViewGONE = deviceIsAlreadyRegistered ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(deviceOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, deviceName);
            TextViewBindingAdapter.setText(this.mboundView3, deviceModelName);
            this.mboundView4.setVisibility(deviceIsAlreadyRegisteredViewVISIBLEViewGONE);
            // View.setAlpha exists from API level 11, so the alpha is skipped on older builds.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(deviceAlpha);
            }
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NetworkDevice value;
        /**
         * Returns null for a null device, so the row then gets no listener rather than one with no
         * device to call.
         */
        public OnClickListenerImpl setValue(NetworkDevice value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
        flag 2 (0x4L): device.alreadyRegistered ? View.VISIBLE : View.GONE
        flag 3 (0x8L): device.alreadyRegistered ? View.VISIBLE : View.GONE
    flag mapping end*/
}
