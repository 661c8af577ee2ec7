/*
 * Implements the banner layout binding and wires in one included card layout as the nested
 * bannerDefault binding. The parent observes that child as local field 0. A whole-object change of
 * the child sets dirty bit 0x1, while invalidateAll sets bit 0x2 and forwards the invalidation to
 * the child. Pending-binding checks, the lifecycle owner and binding execution are each passed to
 * the child after the parent has done its own part, so the child rebinds whenever the parent does.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

public class ExploreBannerLayoutLegacyBindingImpl extends ExploreBannerLayoutLegacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the included card layout sits under the root view at index 0 and
        // fills binding slot 1, and two more views are mapped by id into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"carditem_explore_mcs_banner_item"}, new int[]{1}, new int[]{2131492963});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296501, 2);
        sViewsWithIds.put(2131296508, 3);
    }

    public ExploreBannerLayoutLegacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreBannerLayoutLegacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single bannerDefault case
        // in onFieldChange; bindings[1] is a binding object rather than a view because it comes
        // from the include.
        super(bindingComponent, root, 1
            , (ViewPager) bindings[2]
            , (CarditemExploreMcsBannerItemBinding) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Forwarding invalidation means a full refresh of this layout also refreshes the card.
        bannerDefault.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when no parent flag is set.
        if (bannerDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the child's own observers follow the same lifecycle as the
        // parent.
        bannerDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerDefault((CarditemExploreMcsBannerItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerDefault(CarditemExploreMcsBannerItemBinding BannerDefault, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // Only field id 0, a whole-object change of the child, marks bit 0x1; any other field
            // id returns false and leaves the flags unchanged.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run after the parent clears its flags, whichever bit was set.
        executeBindingsOn(bannerDefault);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerDefault
    flag mapping end*/
}
