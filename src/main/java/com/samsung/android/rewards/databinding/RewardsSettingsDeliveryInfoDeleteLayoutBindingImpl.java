/*
 * Concrete binding for the delivery info delete screen. Each setter stores its variable, sets one
 * dirty bit (0x1 select-all, 0x2 button listener, 0x4 selected count), notifies observers and
 * requests a rebind. invalidateAll sets 0x8 to mean "everything". executeBindings takes the bits
 * and clears them under the lock, then updates only the views whose variable changed. Each mask
 * pairs a variable's bit with 0x8, so one full invalidation refreshes all three views.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public class RewardsSettingsDeliveryInfoDeleteLayoutBindingImpl
        extends RewardsSettingsDeliveryInfoDeleteLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the views that carry binding expressions: the checkbox in slot 1, the
        // count text in slot 2 and the delete button in slot 3. mapBindings finds them through
        // their layout tags, so they are not listed here, and the views with ids take slots 4 to
        // 6.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.delivery_info_container, 5);
        sViewsWithIds.put(R.id.delivery_info_list, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public RewardsSettingsDeliveryInfoDeleteLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, three bound views and three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RewardsSettingsDeliveryInfoDeleteLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ScrollView) bindings[5],
                (TextView) bindings[3],
                (RoundedRecyclerView) bindings[6],
                (AppCompatCheckBox) bindings[1],
                (AppCompatTextView) bindings[2], (Toolbar) bindings[4]);
        // The tags that mapBindings used to find these bound views are cleared once mapping is
        // done.
        this.deliveryInfoDeleteButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAllCheckBox.setTag(null);
        this.selectedCountText.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first executeBindings writes the checkbox, the button listener and the
        // count text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (BR.is_selected_all == variableId) {

            setIsSelectedAll((Boolean) variable);
        } else if (BR.buttonClickListener == variableId) {

            setButtonClickListener((View.OnClickListener) variable);
        } else if (BR.selected_count == variableId) {

            setSelectedCount((Integer) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setIsSelectedAll(@Nullable Boolean IsSelectedAll) {
        this.mIsSelectedAll = IsSelectedAll;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        // Tells observers of this binding that the property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.is_selected_all);

        // Only schedules executeBindings; views are not changed inside the setter.
        super.requestRebind();
    }

    @Override
    public void setButtonClickListener(@Nullable View.OnClickListener ButtonClickListener) {
        this.mButtonClickListener = ButtonClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BR.buttonClickListener);

        super.requestRebind();
    }

    @Override
    public void setSelectedCount(@Nullable Integer SelectedCount) {
        this.mSelectedCount = SelectedCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(BR.selected_count);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSelectedAll = mIsSelectedAll;
        View.OnClickListener buttonClickListener = mButtonClickListener;
        Integer selectedCount = mSelectedCount;
        // Defaults only matter when their mask is off, and then the matching view is not touched.
        boolean safeUnboxIsSelectedAll = false;
        boolean selectedCountIsNull = false;
        String selectedCountQuantityString = null;
        String selectedCountTextValue = null;

        // 0x9 is the select-all bit 0x1 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null Boolean unboxes to false, so the checkbox shows unchecked.
            safeUnboxIsSelectedAll = ViewDataBinding.safeUnbox(isSelectedAll);
        }
        // 0xc is the count bit 0x4 plus 0x8. For example, setSelectedCount(3) sets 0x4, the count
        // is not null, and so 0x10 is added and the plural text for 3 is built.
        if ((dirtyFlags & 0xcL) != 0) {
            selectedCountIsNull = selectedCount == null;
            // 0x20: count is missing, 0x10: count is present
            if (selectedCountIsNull) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only when the count is not null, so intValue cannot see null here.
            selectedCountQuantityString = selectedCountText.getResources()
                    .getQuantityString(R.plurals.n_selected, selectedCount.intValue(), selectedCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null count shows the same plural text as a count of zero.
            selectedCountTextValue = selectedCountIsNull
                    ? selectedCountText.getResources().getQuantityString(R.plurals.n_selected, 0, Integer.valueOf(0))
                    : selectedCountQuantityString;
        }

        // 0xa is the listener bit 0x2 plus 0x8; a null listener is still applied.
        if ((dirtyFlags & 0xaL) != 0) {
            this.deliveryInfoDeleteButton.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, safeUnboxIsSelectedAll);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.selectedCountText, selectedCountTextValue);
        }
    }

    /** This binding observes no fields (its local field count is 0). */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
