/*
 * Binds a RecommendedSettingsFragment.ViewHolder to a list row made of a switch, a title, a
 * description and a divider inside a ConstraintLayout root. setHolder, or setVariable with id 50,
 * stores the holder and sets dirty bit 0x2. A change to the holder's observable enabled flag sets
 * bit 0x1 through onFieldChange, and invalidateAll sets bit 0x4. executeBindings takes a snapshot
 * of the flags and clears them under the lock, then applies only the groups whose bits are set:
 * the enabled state for mask 0x7, and the texts, summary visibility and click listener for mask
 * 0x6. Each pass registers holder.enabled again as local field 0, so later toggles keep being
 * tracked.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.rewards.R;
import com.samsung.android.voc.diagnosis.recommended.RecommendedSettingsFragment;

public class ListitemOptimizeSwitchBindingImpl extends ListitemOptimizeSwitchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids with slots in the bindings array; slots 4 and 5 hold views that are found by
     * id but carry no expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363289, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    private final ConstraintLayout mboundView0;
    private OnClickListenerImpl mHolderOnClickAndroidViewViewOnClickListener;

    public ListitemOptimizeSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 6-slot array: slot 0 is the root, slots 1 to 3
        // are the title, description and switch, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListitemOptimizeSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot, which holder.enabled uses.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.buttonSwitch.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the all bit so that the first pass binds every expression.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x4 alone already matches both the 0x7 and
                // 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 50 is the variable id for holder; any other id returns false so the caller knows the
        // value was not taken.
        if (50 == variableId) {
            setHolder((RecommendedSettingsFragment.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(RecommendedSettingsFragment.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls fold into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableBoolean registered for holder.enabled in
                // executeBindings.
                return onChangeHolderEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderEnabled(ObservableBoolean Holder_enabled, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the binding dirty; other ids return false
        // and trigger no rebind.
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
        // Copying and zeroing the flags inside the lock means a change that arrives during the
        // pass sets fresh bits and triggers another rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence holderTitle = null;
        View.OnClickListener holderOnClickAndroidViewViewOnClickListener = null;
        boolean holderEnabled = false;
        RecommendedSettingsFragment.ViewHolder holder = mHolder;
        CharSequence holderSummary = null;
        int descriptionVisibility = 0;
        ObservableBoolean holderEnabled1 = null;

        // 0x7 covers an enabled change (0x1), a new holder (0x2) or full invalidation (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (holder != null) {
                    // read holder.enabled
                    holderEnabled1 = holder.enabled;
                }
                // Registering null when there is no holder drops the old listener, so a replaced
                // holder's flag stops driving this row.
                updateRegistration(0, holderEnabled1);


                if (holderEnabled1 != null) {
                    // read holder.enabled.get()
                    holderEnabled = holderEnabled1.get();
                }
        }
        // 0x6 leaves out bit 0x1, so a lone enabled toggle skips the text and listener work.
        if ((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read holder
                    holderOnClickAndroidViewViewOnClickListener = (((mHolderOnClickAndroidViewViewOnClickListener == null) ? (mHolderOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickAndroidViewViewOnClickListener).setValue(holder));
                    // read holder.title
                    holderTitle = holder.title;
                    // read holder.summary
                    holderSummary = holder.summary;
                }


                // read !TextUtils.isEmpty(holder.summary)
                boolean holderSummaryNotEmpty = !TextUtils.isEmpty(holderSummary);
            // Records in the local copy which visibility branch applies: 0x8 for visible, 0x10 for
            // gone.
            if((dirtyFlags & 0x6L) != 0) {
                if(!holderSummaryNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (!TextUtils.isEmpty(holder.summary)) ? View.VISIBLE : View.GONE
                descriptionVisibility = (holderSummaryNotEmpty) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonSwitch.setEnabled(holderEnabled);
            // The row root and the switch share one enabled state, false when there is no holder.
            this.mboundView0.setEnabled(holderEnabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.description, holderSummary);
            this.description.setVisibility(descriptionVisibility);
            // A click on the row root is forwarded to the holder through OnClickListenerImpl.
            this.mboundView0.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.title, holderTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The holder that clicks are forwarded to, replaced on each rebind that sees a holder.
         */
        private RecommendedSettingsFragment.ViewHolder value;
        public OnClickListenerImpl setValue(RecommendedSettingsFragment.ViewHolder value) {
            this.value = value;
            // Returns null for a null holder so that the result can go straight to
            // setOnClickListener and clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only through a listener attached when setValue returned this, that is, with
            // a non-null value.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
