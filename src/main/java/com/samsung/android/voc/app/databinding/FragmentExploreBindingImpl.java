/*
 * Binds the explore screen layout, wiring its views and two included card layouts into
 * FragmentExploreBinding. mapBindings fills a 16-slot array using the include table and the id
 * table. The private constructor hands those slots to the parent and keeps the container and the
 * default-icon card binding locally. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both included bindings, so the cards are handled together with
 * this binding. The two model setters only store their argument; no view here reads them.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.app.home.model.CommunityModel;
import com.samsung.android.voc.app.home.model.HomeModel;
import com.samsung.android.voc.common.widget.NonClickableScrollView;

public class FragmentExploreBindingImpl extends FragmentExploreBinding {
    /**
     * Sized to the 16 slots of the bindings array; only slots 1 and 2 host includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView2;
    private final CarditemExploreDefaultIconLayoutBinding mboundView21;

    static {
        // The notice card layout is included inside the view at slot 1 (contentLayout), and its
        // binding lands in slot 10. The default icon card on the next line goes inside slot 2 and
        // lands in slot 9.
        sIncludes.setIncludes(1, new String[]{"carditem_explore_notice_layout"}, new int[]{10}, new int[]{2131558472});
        sIncludes.setIncludes(2, new String[]{"carditem_explore_default_icon_layout"}, new int[]{9}, new int[]{2131558470});
        // Holds ids for slots 3 to 8 and 11 to 15. Slots 0 to 2 have no id entry, and slots 9 and
        // 10 are the include bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362053, 3);
        sViewsWithIds.put(2131362584, 4);
        sViewsWithIds.put(2131364321, 5);
        sViewsWithIds.put(2131363745, 6);
        sViewsWithIds.put(2131362050, 7);
        sViewsWithIds.put(2131362195, 8);
        sViewsWithIds.put(2131363660, 11);
        sViewsWithIds.put(2131363926, 12);
        sViewsWithIds.put(2131363080, 13);
        sViewsWithIds.put(2131364126, 14);
        sViewsWithIds.put(2131364124, 15);
    }

    public FragmentExploreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentExploreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the NonClickableScrollView, is also the root. The 1 tells the base class there
        // is one observed local field, the notice card at local field index 0.
        super(bindingComponent, root, 1, (View) bindings[7], (View) bindings[3], (View) bindings[8], (View) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[13], (FrameLayout) bindings[11], (View) bindings[6], (CarditemExploreNoticeLayoutBinding) bindings[10], (FrameLayout) bindings[12], (LinearLayout) bindings[15], (HorizontalScrollView) bindings[14], (View) bindings[5], (NonClickableScrollView) bindings[0]);
        this.mDirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Kept only locally because the parent class has no field for the default icon card, but
        // it must still be registered as a contained binding.
        this.mboundView21 = (CarditemExploreDefaultIconLayoutBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full invalidation; bit 1 is set only by onChangeNoticeCard.
            this.mDirtyFlags = 8;
        }
        // Included bindings keep their own dirty flags, so they have to be invalidated explicitly
        // as well.
        this.mboundView21.invalidateAll();
        this.noticeCard.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have a dirty child, so each included binding is asked as well.
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        if (this.noticeCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 28 goes to the home model and id 13 to the community model. Any other id returns
        // false so the caller knows it was not handled.
        if (28 == variableId) {
            setHomeModel((HomeModel) variable);
        } else if (13 != variableId) {
            return false;
        } else {
            setCommunityModel((CommunityModel) variable);
        }
        return true;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind, so this call alone
     * changes no view.
     */
    public void setHomeModel(HomeModel HomeModel) {
        this.mHomeModel = HomeModel;
    }

    public void setCommunityModel(CommunityModel CommunityModel) {
        this.mCommunityModel = CommunityModel;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both included bindings, so they observe with the same lifecycle
        // as this one.
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.noticeCard.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoticeCard((CarditemExploreNoticeLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNoticeCard(CarditemExploreNoticeLayoutBinding NoticeCard, int fieldId) {
        // Only field id 0 sets bit 1; changes to any other property id are ignored and return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Pushes any pending work of each included binding after this binding's own flags are
        // cleared.
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.noticeCard);
    }
}
