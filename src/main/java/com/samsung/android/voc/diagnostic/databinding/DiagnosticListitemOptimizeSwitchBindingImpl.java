/*
 * Binds a RecommendedSettingsFragment.ViewHolder to a switch row: title, summary, a click listener
 * on the whole row, and the enabled state of both row and switch. Setting the holder marks bit 0x2
 * and a change in holder.enabled marks 0x1; executeBindings reads and clears the bits, reloads
 * texts and listener only for a new holder or a full invalidate, and reapplies the enabled state
 * on any dirty pass. The description is hidden when the summary is empty, and row clicks reach the
 * holder through one reused listener object.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.recommended.RecommendedSettingsFragment;

public class DiagnosticListitemOptimizeSwitchBindingImpl extends DiagnosticListitemOptimizeSwitchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // divider and newTextView have no binding expressions, so they are found by id;
        // executeBindings never writes them.
        sViewsWithIds.put(R.id_2.divider, 4);
        sViewsWithIds.put(R.id_2.newTextView, 5);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl holderClickListener;

    public DiagnosticListitemOptimizeSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, switch, description, title, divider and newTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiagnosticListitemOptimizeSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the switch is slot 1, description 2, title 3.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.buttonSwitch.setTag(null);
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
                // 0x4 lies inside both masks, so the first pass sets texts, visibility, listener
                // and enabled state.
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
        // Returns false for any id other than BR.holder.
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
                // Slot 0 is holder.enabled, as registered in executeBindings.
                return onChangeHolderEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderEnabled(ObservableBoolean HolderEnabled, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps changes made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendedSettingsFragment.ViewHolder holder = mHolder;
        ObservableBoolean holderEnabled = null;
        CharSequence descriptionValue = null;
        boolean holderEnabledGet = false;
        CharSequence titleValue = null;
        OnClickListenerImpl holderOnClickAndroidViewViewOnClickListener = null;
        boolean descriptionValueIsEmpty = false;
        int descriptionVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // enabled is read on every dirty pass so a flip of the flag alone reaches the
                // views.
                if (holder != null) {
                    holderEnabled = holder.enabled;
                }
            // Moves the observer at slot 0 to the current holder's enabled object, or drops it
            // when that is null.
            updateRegistration(0, holderEnabled);

                // A null holder or null enabled flag counts as false, disabling the row.
                if (holderEnabled != null) {
                    holderEnabledGet = holderEnabled.get();
                }

            if ((dirtyFlags & 0x6L) != 0) {

                    // A null holder leaves the listener, title and summary null, which clears them
                    // below.
                    if (holder != null) {
                        if (holderClickListener == null) {
                            holderClickListener = new OnClickListenerImpl();
                        }
                        holderOnClickAndroidViewViewOnClickListener = holderClickListener.setValue(holder);
                        titleValue = holder.title;
                        descriptionValue = holder.summary;
                    }

                    // the description is hidden when there is no summary
                    descriptionValueIsEmpty = TextUtils.isEmpty(descriptionValue);
                    if(descriptionValueIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }

                    // Example: a summary of "" or a null holder gives descriptionValueIsEmpty
                    // true, so the description is GONE.
                    descriptionVisibility = descriptionValueIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The switch and the row root share one enabled state, so a disabled row cannot be
                // toggled through either.
                this.buttonSwitch.setEnabled(holderEnabledGet);
                this.mboundView0.setEnabled(holderEnabledGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionValue);
                this.description.setVisibility(descriptionVisibility);
                // The listener goes on the row root rather than the switch, so a tap anywhere on
                // the row reaches the holder.
                this.mboundView0.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: holder.enabled
        0x2L: holder
        0x4L: invalidate all
        0x8L / 0x10L: holder.summary not empty / empty
    */
    public static class OnClickListenerImpl
        implements View.OnClickListener{
        private RecommendedSettingsFragment.ViewHolder value;

        /**
         * Returning null for a null holder lets the result be passed straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(RecommendedSettingsFragment.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the holder last passed to setValue; the binding only
            // attaches this listener for a non-null holder.
            this.value.onClick(arg0); 
        }

    }
}
