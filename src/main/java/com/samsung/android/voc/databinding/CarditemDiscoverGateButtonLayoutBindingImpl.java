/*
 * Turns a list of up to three menu models into a bar of three text buttons, each showing one
 * model's title and, when clicked, calling that model's click with the root's context. setList
 * stores the list, sets dirty bit 1 and asks for a rebind. invalidateAll sets bit 2.
 * executeBindings later reads and clears the flags under the object lock, then writes the titles
 * and visibilities. The three click listeners are attached only when bit 2 is set, which the
 * constructor guarantees through invalidateAll. A click reads the current list at click time, so
 * it always acts on the latest setList value rather than the one last bound.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.home.model.DiscoverGateMenuModel;

import java.util.List;

public class CarditemDiscoverGateButtonLayoutBindingImpl extends CarditemDiscoverGateButtonLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback26;
    /**
     * Bit 1 means the list changed and bit 2 means everything must be rebound; the mask 3L in
     * executeBindings covers both. Every read and write happens inside synchronized (this), so a
     * setter on another thread cannot lose a bit between executeBindings' read and its reset.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CarditemDiscoverGateButtonLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of this layout into an array, with index 0 for the
        // root ConstraintLayout and indices 1 to 3 for the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private CarditemDiscoverGateButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared so that the views hold no layout tags once they have been bound.
        this.mboundView0.setTag(null);
        this.menu1.setTag(null);
        this.menu2.setTag(null);
        this.menu3.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 passed here are what _internalCallbackOnClick switches on, so menu1
        // maps to list index 0, menu2 to index 1 and menu3 to index 2.
        this.mCallback27 = new OnClickListener(this, 3);
        this.mCallback25 = new OnClickListener(this, 1);
        this.mCallback26 = new OnClickListener(this, 2);
        // Replaces the -1L set above with exactly bit 2, so the first executeBindings both fills
        // the text and attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending list bit is dropped, but bit 2 is inside
            // mask 3L and the list is still re-read.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 103 is accepted, the same id that setList reports through
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (103 == variableId) {
            setList((List<DiscoverGateMenuModel>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setList(@Nullable List<DiscoverGateMenuModel> list) {
        this.mList = list;
        synchronized (this) {
            // The field is written before the lock is taken, so the flag update only marks that a
            // new value is waiting to be bound.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        int menu1TitleRes = 0;
        int menu2TitleRes = 0;
        int menu3TitleRes = 0;
        int menu3Visibility = 0;
        int rootVisibility = 0;
        synchronized (this) {
            // Taking a snapshot and resetting to zero in one locked step means any setter that
            // runs during the binding raises a fresh flag and a further rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        List<DiscoverGateMenuModel> list = this.mList;

        if ((dirtyFlags & 3L) != 0) {
            DiscoverGateMenuModel discoverGateMenu = null;
            DiscoverGateMenuModel discoverGateMenuList0 = null;
            DiscoverGateMenuModel discoverGateMenuList1 = null;
            int size = 0;
            // getFromList gives null for an index past the end of the list. For example, with a
            // two-item list, index 2 is null and size is 2, so menu3 is set to gone (8) with title
            // 0, while the bar itself stays visible (0).
            if (list != null) {
                discoverGateMenu = getFromList(list, 2);
                discoverGateMenuList0 = getFromList(list, 0);
                discoverGateMenuList1 = getFromList(list, 1);
                size = list.size();
            }

            // A missing model yields title resource 0, which is handed to convertTextViewSetText
            // in the same way as a real resource id.
            menu3TitleRes = discoverGateMenu != null ? discoverGateMenu.getTitleRes() : 0;
            boolean hasThirdMenu = discoverGateMenu != null;
            boolean hasMultipleMenus = size > 1;
            if ((dirtyFlags & 3L) != 0) {
                if (hasThirdMenu) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (hasMultipleMenus) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            menu1TitleRes = discoverGateMenuList0 != null ? discoverGateMenuList0.getTitleRes() : 0;
            menu2TitleRes = discoverGateMenuList1 != null ? discoverGateMenuList1.getTitleRes() : 0;
            // 0 and 8 are View.VISIBLE and View.GONE.
            menu3Visibility = hasThirdMenu ? 0 : 8;
            // the whole bar is hidden unless there are at least two menus
            rootVisibility = hasMultipleMenus ? 0 : 8;
        }

        if ((dirtyFlags & 3L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
            DataBindingUtil.convertTextViewSetText(this.menu1, menu1TitleRes);
            DataBindingUtil.convertTextViewSetText(this.menu2, menu2TitleRes);
            this.menu3.setVisibility(menu3Visibility);
            DataBindingUtil.convertTextViewSetText(this.menu3, menu3TitleRes);
        }
        // Checked against bit 2 alone, so setList never reattaches listeners; the same three
        // listener objects stay in place for the life of the binding.
        if ((dirtyFlags & 2) != 0) {
            this.menu1.setOnClickListener(this.mCallback25);
            this.menu2.setOnClickListener(this.mCallback26);
            this.menu3.setOnClickListener(this.mCallback27);
        }
    }

    /**
     * Each case reads mList again and does nothing if the list is null or too short for its index.
     * For example, a click on menu3 with a two-item list finds null at index 2 and returns.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                List<DiscoverGateMenuModel> list = this.mList;
                if (list == null) {
                    return;
                }
                DiscoverGateMenuModel discoverGateMenuModel = getFromList(list, 0);
                if (discoverGateMenuModel != null) {
                    discoverGateMenuModel.click(getRoot().getContext());
                }
                return;
            }
            case 2: {
                List<DiscoverGateMenuModel> list = this.mList;
                if (list == null) {
                    return;
                }
                DiscoverGateMenuModel discoverGateMenuModel = getFromList(list, 1);
                if (discoverGateMenuModel != null) {
                    discoverGateMenuModel.click(getRoot().getContext());
                }
                return;
            }
            case 3: {
                List<DiscoverGateMenuModel> list = this.mList;
                if (list == null) {
                    return;
                }
                DiscoverGateMenuModel discoverGateMenuModel = getFromList(list, 2);
                if (discoverGateMenuModel != null) {
                    discoverGateMenuModel.click(getRoot().getContext());
                }
                return;
            }
            default:
                return;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so a field change never asks for a rebind.
        return false;
    }
}
