/*
 * Fills the version screen binding by resolving its eleven views and writing one value: the app
 * name text. The class holds no variables, so the only dirty bit is 0x1, raised by invalidateAll.
 * Each pass picks between the Japan-specific and the regular app name string using
 * DeviceInfo.isJapanDevice(). That check runs at bind time, not when the binding is constructed.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.data.device.DeviceInfo;

public class FragmentVersionBindingImpl extends FragmentVersionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ScrollView scrollView;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slots 2 to 10 are found by id. Slot 0 is the root scroll view and slot 1 is the app name
        // text, the only view that executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.margin_app_info_top, 2);
        sViewsWithIds.put(R.id.text_version, 3);
        sViewsWithIds.put(R.id.text_update_available, 4);
        sViewsWithIds.put(R.id.btn_update, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.margin_app_info_bottom, 7);
        sViewsWithIds.put(R.id.btn_terms_conditions, 8);
        sViewsWithIds.put(R.id.btn_open_source, 9);
        sViewsWithIds.put(R.id.margin_terms_bottom, 10);
    }

    public FragmentVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 sizes the array that mapBindings fills, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the superclass in its parameter order, so the indexes are not ascending;
        // for example, btnOpenSource is slot 9 and textVersion is slot 3.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (Button) bindings[8]
                , (Button) bindings[5]
                , (View) bindings[7]
                , (View) bindings[2]
                , (View) bindings[10]
                , (MembersProgressBar) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Only the root and the app name view drop their tags, because they are the two slots not
        // listed in sViewsWithIds.
        this.textAppName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit that executeBindings tests, so this is the only path that makes
            // a pass write anything.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll that arrives
            // during the pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                if (((dirtyFlags & 0x1L) != 0) && ((dirtyFlags & 0x1L) != 0)) {
                        boolean reapType = DeviceInfo.isJapanDevice();
                        if((dirtyFlags & 0x1L) != 0) {
                            if(reapType) {
                                    dirtyFlags |= 0x4L;
                            }
                            else {
                                    dirtyFlags |= 0x2L;
                            }
                        }
                }
            // read com.samsung.android.voc.data.device.DeviceInfo.isJapanDevice() ? @string/app_name_jpn : @string/app_name
            // read com.samsung.android.voc.data.device.DeviceInfo.isJapanDevice()
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // The device check is read again here and decides the string: true picks
            // R.string.app_name_jpn and false picks R.string.app_name, both loaded from the text
            // view's own resources.
            boolean reapType0 = DeviceInfo.isJapanDevice();
            String reapTypeGetTextAppNameAndroidStringApp_name = null;
            if(reapType0) {
                    reapTypeGetTextAppNameAndroidStringApp_name = this.textAppName.getResources().getString(R.string.app_name_jpn);
            }
            else {
                    reapTypeGetTextAppNameAndroidStringApp_name = this.textAppName.getResources().getString(R.string.app_name);
            }
            TextViewBindingAdapter.setText(this.textAppName, reapTypeGetTextAppNameAndroidStringApp_name);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }
}
