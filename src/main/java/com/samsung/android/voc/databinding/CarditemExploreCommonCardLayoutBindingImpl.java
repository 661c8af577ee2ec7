/*
 * Drives the common explore card from three inputs. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later reads the stored values, decides
 * whether newsAndTipsRoot is VISIBLE or GONE, positions it through realign with the home order,
 * and forwards the model to an included sub-header binding. The bits are 0x1 for the model, 0x2
 * for the supported flag, 0x4 for the home order and 0x8 for full invalidation. The included
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.picker.R;

public class CarditemExploreCommonCardLayoutBindingImpl extends CarditemExploreCommonCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the fragment_explore_sub_header layout, whose binding lands
        // in slot 1. content gets slot 2, giving the 3 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_explore_sub_header"},
            new int[] {1},
            new int[] {com.samsung.android.voc.R.layout.fragment_explore_sub_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }
    @NonNull
    private final com.samsung.android.voc.databinding.FragmentExploreSubHeaderBinding mContainedBinding1;

    public CarditemExploreCommonCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemExploreCommonCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[0]
            );
        // Registered as contained so the framework links the child to this binding. This child is
        // the one that receives the news-and-tips model.
        this.mContainedBinding1 = (com.samsung.android.voc.databinding.FragmentExploreSubHeaderBinding) bindings[1];
        setContainedBinding(this.mContainedBinding1);
        this.newsAndTipsRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and every mask in executeBindings contains it,
                // so all views are recomputed on the next pass. The sub-header child is
                // invalidated as well.
                mDirtyFlags = 0x8L;
        }
        mContainedBinding1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included sub-header also counts, so anything waiting on this binding
        // also waits for the child.
        if (mContainedBinding1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter. An unknown id leaves state untouched
        // and returns false, and a value of the wrong type fails the cast with ClassCastException.
        if (102 == variableId) {
            setNewsAndTipsModel((com.samsung.android.voc.home.model.NewsAndTipsModel) variable);
        }
        else if (70 == variableId) {
            setIsNewsAndTipsSupported((java.lang.Boolean) variable);
        }
        else if (53 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsAndTipsModel(@Nullable com.samsung.android.voc.home.model.NewsAndTipsModel newsAndTipsModel) {
        this.mNewsAndTipsModel = newsAndTipsModel;
        synchronized(this) {
            // Bit 0x1 feeds both the visibility mask 0xb and the sub-header mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setIsNewsAndTipsSupported(@Nullable Boolean isNewsAndTipsSupported) {
        this.mIsNewsAndTipsSupported = isNewsAndTipsSupported;
        synchronized(this) {
            // Bit 0x2 is part of the visibility mask 0xb only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder homeOrder) {
        this.mHomeOrder = homeOrder;
        synchronized(this) {
            // Bit 0x4 is part of the realign mask 0xc only.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding uses the same owner as this one.
        mContainedBinding1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.NewsAndTipsModel newsAndTipsModel = mNewsAndTipsModel;
        java.lang.Boolean isNewsAndTipsSupported = mIsNewsAndTipsSupported;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        int homeOrderNewsAndTipsOrder = 0;
        boolean isNewsAndTipsSupportedSafeUnboxHomeOrderApplyOrder = false;
        boolean newsAndTipsModelIsVisible = false;
        int newsAndTipsModelIsVisibleViewVISIBLEViewGONE = 0;
        boolean homeOrderApplyOrder = false;
        boolean isNewsAndTipsSupportedSafeUnbox = false;

        // 0xb covers the model, the supported flag and full invalidation. safeUnbox turns a null
        // Boolean into false, so an unset flag hides the card.
        if ((dirtyFlags & 0xbL) != 0) {

                // read isNewsAndTipsSupported.safeUnbox()
                isNewsAndTipsSupportedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported);
            if((dirtyFlags & 0xbL) != 0) {
                if(isNewsAndTipsSupportedSafeUnbox) {
                        // 0x80 marks the supported branch, and the model's isVisible is read below
                        // only when that bit is set.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null home order, realign receives order 0 and applyOrder false.
            if (homeOrder != null) {
                // read homeOrder.applyOrder
                homeOrderApplyOrder = homeOrder.getApplyOrder();
                // read homeOrder.newsAndTipsOrder
                homeOrderNewsAndTipsOrder = homeOrder.getNewsAndTipsOrder();
            }
        }
        // Example: supported true and model.isVisible() true gives true; supported true with a
        // null model gives false; supported false never reaches this block, so the result stays
        // false.
        if ((dirtyFlags & 0x80L) != 0) {

                if (newsAndTipsModel != null) {
                    // read newsAndTipsModel.isVisible
                    newsAndTipsModelIsVisible = newsAndTipsModel.isVisible();
                }

                // read isNewsAndTipsSupported.safeUnbox() ? (newsAndTipsModel!=null ? newsAndTipsModel.isVisible : false) : false
                isNewsAndTipsSupportedSafeUnboxHomeOrderApplyOrder = isNewsAndTipsSupportedSafeUnbox ? newsAndTipsModelIsVisible : false;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if((dirtyFlags & 0xbL) != 0) {
                if(isNewsAndTipsSupportedSafeUnboxHomeOrderApplyOrder) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read isNewsAndTipsSupported.safeUnbox() ? (newsAndTipsModel!=null ? newsAndTipsModel.isVisible : false) : false ? View.VISIBLE : View.GONE
                newsAndTipsModelIsVisibleViewVISIBLEViewGONE = ((isNewsAndTipsSupportedSafeUnboxHomeOrderApplyOrder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs whenever bit 0x1 or 0x8 is set, so the sub-header receives the model even when
            // it is null.
            this.mContainedBinding1.setViewMoreModel(newsAndTipsModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.newsAndTipsRoot.setVisibility(newsAndTipsModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on a home order change or full invalidation, passing the defaults above when
            // homeOrder is null.
            com.samsung.android.voc.home.HomeBindingAdapterKt.realign(this.newsAndTipsRoot, homeOrderNewsAndTipsOrder, homeOrderApplyOrder);
        }
        // The child executes after its model was set above, so it renders the new value in this
        // same pass.
        executeBindingsOn(mContainedBinding1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
