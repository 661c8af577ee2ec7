/*
 * Binds a RecommendedSettingsFragment.ViewHolder to the button row through three dirty bits: 0x1
 * when holder.checked changes, 0x2 for a new holder and 0x4 for a full invalidate. executeBindings
 * copies and clears the bits. It refreshes the button's look from checked whenever any bit is set,
 * and refreshes the title, summary and click listener only for a new holder or a full invalidate.
 * Observable slot 0 follows holder.checked, so a change to it comes back through onFieldChange.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.recommended.RecommendedSettingsFragment;

/**
 * Binds a RecommendedSettingsFragment.ViewHolder to a button row: the button is active, reads
 * "optimize" and takes the primary tint while holder.checked (the setting is not at its
 * recommended value yet), else it reads "optimized" and is disabled.
 */
public class ListitemOptimizeButtonBindingImpl extends ListitemOptimizeButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the divider needs an id lookup, which puts it in slot 4. The views in slots 0 to 3 are
     * found through their binding tags, and the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHolderOnClickAndroidViewViewOnClickListener;

    public ListitemOptimizeButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemOptimizeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for holder.checked. Slots 3, 2, 4 and 1 become
        // the button, description, divider and title.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[1]
            );
        // These tags served only to let mapBindings find the views, so they are cleared once the
        // views are held.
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
                // Bit 0x4 lies inside both masks, 0x7 and 0x6, that executeBindings tests, so
                // every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with all bits set, so a new binding reports pending until its first
        // executeBindings.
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
        // 50 is the id used for holder here and in notifyPropertyChanged below. Any other id
        // returns false, meaning nothing was set.
        if (50 == variableId) {
            setHolder((RecommendedSettingsFragment.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHolder(RecommendedSettingsFragment.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 causes the title, description and listener to be reset and, through mask
            // 0x7, the button as well.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: holder.checked, registered by updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHolderChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderChecked(ObservableBoolean HolderChecked, int fieldId) {
        // ObservableBoolean.set reports fieldId 0 for a whole-value change. Only then is bit 0x1
        // set and true returned, so that a rebind follows.
        if (fieldId == 0) {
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
        // Copying and clearing under the lock means a change that arrives during the rebind sets
        // new bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendedSettingsFragment.ViewHolder holder = mHolder;
        ObservableBoolean holderChecked = null;
        boolean holderCheckedGet = false;
        int buttonTextColor = 0;
        int buttonTintColor = 0;
        String buttonText = null;
        CharSequence holderSummary = null;
        CharSequence holderTitle = null;
        View.OnClickListener holderOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0 && holder != null) {
                // One listener object is reused across rebinds and pointed at the current holder.
                // The title and summary are read in the same step.
                holderOnClickAndroidViewViewOnClickListener = (((mHolderOnClickAndroidViewViewOnClickListener == null) ? (mHolderOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickAndroidViewViewOnClickListener).setValue(holder));
                holderTitle = holder.title;
                holderSummary = holder.summary;
            }
            // checked is read for any dirty bit, so a change to checked alone (0x1) updates the
            // button without reading the title and summary again.
            if (holder != null) {
                holderChecked = holder.checked;
            }
            // Moves slot 0 to the current holder's checked, or unregisters it when that is null,
            // so an old holder's later changes no longer trigger rebinds here.
            updateRegistration(0, holderChecked);
            if (holderChecked != null) {
                holderCheckedGet = holderChecked.get();
            }
            // Example: with checked true, the button reads diagnostic_optimize, takes color tf and
            // tint app_primary, and is enabled. With checked false or no holder, it reads
            // diagnostic_optimized with tdi and app_primary_dim and is disabled.
            buttonTextColor = getColorFromResource(this.button, holderCheckedGet ? R.color.tf : R.color.tdi);
            buttonText = this.button.getResources().getString(holderCheckedGet ? R.string.diagnostic_optimize : R.string.diagnostic_optimized);
            buttonTintColor = getColorFromResource(this.button, holderCheckedGet ? R.color.app_primary : R.color.app_primary_dim);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.button.setBackgroundTintList(Converters.convertColorToColorStateList(buttonTintColor));
            // Enabled and focusable follow the same flag, so a disabled button also drops out of
            // focus navigation.
            this.button.setEnabled(holderCheckedGet);
            this.button.setFocusable(holderCheckedGet);
            TextViewBindingAdapter.setText(this.button, buttonText);
            this.button.setTextColor(buttonTextColor);
        }
        // Bit 0x1 alone skips this block, so dirty 0x1 updates only the button's look. Bit 0x2 or
        // 0x4 also resets the listener and texts, all to null when holder is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.description, holderSummary);
            TextViewBindingAdapter.setText(this.title, holderTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private RecommendedSettingsFragment.ViewHolder value;
        /**
         * Returning null for a null holder lets setOnClickListener drop the listener, instead of
         * keeping one that would call into null.
         */
        public OnClickListenerImpl setValue(RecommendedSettingsFragment.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to whichever holder setValue received last.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
