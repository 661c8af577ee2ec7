/*
 * Maps 22 views of the ask-and-report layout into the base class and keeps the device info section
 * in step with one Boolean. setIsLogInfoLayoutOpened stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings then picks the expander icon, a collapse or expand label, and the
 * description layout's visibility, and applies them. Only the toggle button and the description
 * layout are changed by binding logic; every other view is wired up once and left to the caller.
 */
package com.samsung.android.voc.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.extension.DatabindingKt;

public class FragmentAskAndReportBindingImpl extends FragmentAskAndReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 21 are found by id. Slots 1 to 4 (category dropdown container, frequency
        // container, toggle button, description layout) and the root at 0 have their tags cleared
        // in the constructor instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category, 5);
        sViewsWithIds.put(R.id.frequency, 6);
        sViewsWithIds.put(R.id.askAndReportScrollView, 7);
        sViewsWithIds.put(R.id.askAndReportLayout, 8);
        sViewsWithIds.put(R.id.titleTextView, 9);
        sViewsWithIds.put(R.id.frequencyDivider, 10);
        sViewsWithIds.put(R.id.category_border, 11);
        sViewsWithIds.put(R.id.editTextBody, 12);
        sViewsWithIds.put(R.id.attachLayout, 13);
        sViewsWithIds.put(R.id.attachCountAndSize, 14);
        sViewsWithIds.put(R.id.attachThumbnailList, 15);
        sViewsWithIds.put(R.id.errorReportBottomCheckBoxLinearLayout, 16);
        sViewsWithIds.put(R.id.errorReportNoticeLayout, 17);
        sViewsWithIds.put(R.id.logIncludeCheckBox, 18);
        sViewsWithIds.put(R.id.layout_title, 19);
        sViewsWithIds.put(R.id.secondaryTitle, 20);
        sViewsWithIds.put(R.id.logTransferConfirmText, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAskAndReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots run from 0 to 21, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAskAndReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its view from a slot in the base constructor's order, for example
        // askAndReportLayout from slot 8 and titleTextView from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            );
        this.categoryDropdownContainer.setTag(null);
        this.descriptionTextLayout.setTag(null);
        this.deviceInfoToggleButton.setTag(null);
        this.frequencyContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Every view update below tests mask 0x3, which
                // covers it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 73 is the only id accepted. The cast to Boolean allows null, and a value of another
        // type throws ClassCastException.
        if (73 == variableId) {
            setIsLogInfoLayoutOpened((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogInfoLayoutOpened(@Nullable Boolean IsLogInfoLayoutOpened) {
        this.mIsLogInfoLayoutOpened = IsLogInfoLayoutOpened;
        synchronized(this) {
            // Records the change under the lock, then announces property 73 and schedules a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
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
            // Reading and zeroing together under the lock means a setter running during this pass
            // sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLogInfoLayoutOpened = mIsLogInfoLayoutOpened;
        java.lang.String toggleButtonDescription = null;
        Drawable toggleButtonDrawable = null;
        boolean layoutOpened = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox maps null to false, so an unset flag shows the collapsed state.
                layoutOpened = safeUnbox(isLogInfoLayoutOpened);
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x80 only record the chosen branch inside this call and are
                // discarded with the local copy.
                if(layoutOpened) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                if(layoutOpened) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // expander icon: close while opened, open while collapsed
                toggleButtonDrawable = AppCompatResources.getDrawable(deviceInfoToggleButton.getContext(), layoutOpened ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha);
                // read isLogInfoLayoutOpened ? @string/collapse : @string/expand
                toggleButtonDescription = layoutOpened ? (deviceInfoToggleButton.getResources().getString(R.string.collapse)) : (deviceInfoToggleButton.getResources().getString(R.string.expand));
        }
        // Example: true shows the description layout with the close icon and the collapse string,
        // while null or false hides it and uses the open icon and the expand string.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isLogInfoLayoutOpened ? View.VISIBLE : View.GONE
            this.descriptionTextLayout.setVisibility(layoutOpened ? View.VISIBLE : View.GONE);
            // The same string goes to bindTooltipText and to setContentDescription, so both always
            // carry the same label.
            DatabindingKt.bindTooltipText(this.deviceInfoToggleButton, toggleButtonDescription);
            ImageViewBindingAdapter.setImageDrawable(this.deviceInfoToggleButton, toggleButtonDrawable);
            // setContentDescription exists from API level 4, hence the version guard.
            if (getBuildSdkInt() >= 4) {
                this.deviceInfoToggleButton.setContentDescription(toggleButtonDescription);
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLogInfoLayoutOpened
        flag 1 (0x2L): null
    flag mapping end*/
}
