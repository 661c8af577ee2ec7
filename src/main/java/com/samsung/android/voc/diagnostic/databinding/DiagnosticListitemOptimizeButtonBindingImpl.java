/*
 * Binds a RecommendedSettingsFragment.ViewHolder to a row with a title, a summary and an optimize
 * button. Setting the holder marks bit 0x2 and a change in holder.checked marks 0x1;
 * executeBindings reads and clears the bits, reloads the texts and click listener only for a new
 * holder or a full invalidate, and recomputes the button's enabled state, label and colors on any
 * dirty pass. A checked holder leaves the button enabled and labeled diagnostic_optimize, while an
 * unchecked one disables it with diagnostic_optimized. Clicks go to the holder through one reused
 * listener object.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.recommended.RecommendedSettingsFragment;

public class DiagnosticListitemOptimizeButtonBindingImpl extends DiagnosticListitemOptimizeButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider has no binding expression, so it alone is found by id, at slot 4.
        sViewsWithIds.put(R.id_2.divider, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl holderClickListener;

    public DiagnosticListitemOptimizeButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, title, description, button and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiagnosticListitemOptimizeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: holder.checked, registered at local slot 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[1]
            );
        this.button.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so every view is rewritten on the
                // next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.holder, so the caller knows the variable is not
        // used here.
        if (BR.holder == variableId) {
            setHolder((RecommendedSettingsFragment.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(RecommendedSettingsFragment.ViewHolder Holder) {
        // The holder is stored before the bit is set, so the rebind reads the new value.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is holder.checked, as registered in executeBindings.
                return onChangeHolderChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderChecked(ObservableBoolean HolderChecked, int fieldId) {
        // An ObservableBoolean reports with BR._all; only that marks 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock keeps changes made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendedSettingsFragment.ViewHolder holder = mHolder;
        ObservableBoolean Checked = null;
        boolean HolderChecked = false;
        int buttonTextColor = 0;
        int buttonTintColor = 0;
        String buttonValue = null;
        CharSequence descriptionValue = null;
        CharSequence titleValue = null;
        OnClickListenerImpl holderOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Listener and texts are loaded only for a new holder or full invalidate; with a null
            // holder they stay null and the writes below clear them.
            if ((dirtyFlags & 0x6L) != 0 && holder != null) {
                if (holderClickListener == null) {
                    holderClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null holder, so the button then gets no listener.
                holderOnClickAndroidViewViewOnClickListener = holderClickListener.setValue(holder);
                titleValue = holder.title;
                descriptionValue = holder.summary;
            }

                // checked is read on every dirty pass, so a flip of the flag alone updates the
                // button.
                if (holder != null) {
                    Checked = holder.checked;
                }
            // Moves the observer at slot 0 to the current holder's checked object, or drops it
            // when that is null.
            updateRegistration(0, Checked);

                // A null holder or null checked flag counts as false, which disables the button.
                if (Checked != null) {
                    HolderChecked = Checked.get();
                }
            if (HolderChecked) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }

                // the button is active only while the setting is not optimized yet
                buttonTextColor = getColorFromResource(this.button, HolderChecked ? R.color.tf : R.color.tdi);
                // Example: checked becomes false, so the label is diagnostic_optimized, the text
                // color tdi and the tint app_primary_dim.
                buttonValue = this.button.getResources().getString(HolderChecked ? R.string.diagnostic_optimize : R.string.diagnostic_optimized);
                buttonTintColor = getColorFromResource(this.button, HolderChecked ? R.color.app_primary : R.color.app_primary_dim);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setBackgroundTintList exists from API level 21; older devices keep the default
            // background.
            if (getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(Converters.convertColorToColorStateList(buttonTintColor));
            }
            // Enabled and focusable both follow checked, so a disabled button is also skipped by
            // focus navigation.
            this.button.setEnabled(HolderChecked);
            this.button.setFocusable(HolderChecked);
            TextViewBindingAdapter.setText(this.button, buttonValue);
            this.button.setTextColor(buttonTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Setting a null listener removes the previous holder's handler when the holder is
            // cleared.
            this.button.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.description, descriptionValue);
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: holder.checked
        0x2L: holder
        0x4L: invalidate all
        0x8L..0x100L: branches of holder.checked.get()
    */
    public static class OnClickListenerImpl
        implements View.OnClickListener{
        /**
         * The holder that receives clicks; set by setValue on each holder change.
         */
        private RecommendedSettingsFragment.ViewHolder value;

        /**
         * Returning null for a null holder lets the caller pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(RecommendedSettingsFragment.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the holder last passed to setValue; the binding
            // attaches this listener only when that holder is non-null.
            this.value.onClick(arg0); 
        }

    }
}
