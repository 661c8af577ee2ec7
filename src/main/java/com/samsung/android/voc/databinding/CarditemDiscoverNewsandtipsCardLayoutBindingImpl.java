/*
 * Binds the news-and-tips discover card. The root LinearLayout wraps two included child bindings:
 * a header and a for-you item. Four variables feed it: the article model, the news-and-tips model,
 * the support flag and the home order. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later snapshots and clears those bits under the object
 * lock, pushes only the affected values into views and child bindings, and then runs the
 * children's pending bindings. invalidateAll, setLifecycleOwner and hasPendingBindings also
 * forward to both children, so the three bindings stay in step.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;

public class CarditemDiscoverNewsandtipsCardLayoutBindingImpl extends CarditemDiscoverNewsandtipsCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four view slots in all: index 0 is the root, 1 and 2 are the included header
        // and for-you item layouts inside it, and 3 is the content view found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_header", "carditem_discover_newsandtips_for_you_item"},
            new int[] {1, 2},
            new int[] {com.samsung.android.voc.R.layout.carditem_discover_header,
                com.samsung.android.voc.R.layout.carditem_discover_newsandtips_for_you_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding mboundView01;

    public CarditemDiscoverNewsandtipsCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a four-slot array from sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view or child binding
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsandtipsCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single slot, which onFieldChange treats as local field
        // 0, the included for-you item.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsandtipsForYouItemBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView01 = (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setContainedBinding(this.newsAndTipsForYouItem);
        this.newsAndTipsRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit, and every mask that drives a view update
                // below (0x2c, 0x30, 0x24, 0x22) includes it, so one call refreshes the
                // visibility, the ordering and both child models.
                mDirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        newsAndTipsForYouItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or either child still holds unprocessed
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (newsAndTipsForYouItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A binding id is routed to the matching setter; an unknown id changes nothing and returns
        // false, so the caller can tell the variable was not taken.
        if (11 == variableId) {
            setArticleForYouModel((com.samsung.android.voc.home.model.ArticleForYouModel) variable);
        }
        else if (112 == variableId) {
            setNewsAndTipsModel((com.samsung.android.voc.home.model.NewsAndTipsModel) variable);
        }
        else if (79 == variableId) {
            setIsNewsAndTipsSupported((java.lang.Boolean) variable);
        }
        else if (61 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticleForYouModel(@Nullable com.samsung.android.voc.home.model.ArticleForYouModel ArticleForYouModel) {
        this.mArticleForYouModel = ArticleForYouModel;
        synchronized(this) {
            // Bit 0x2 only drives the for-you item's setModel, through mask 0x22.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setNewsAndTipsModel(@Nullable com.samsung.android.voc.home.model.NewsAndTipsModel NewsAndTipsModel) {
        this.mNewsAndTipsModel = NewsAndTipsModel;
        synchronized(this) {
            // Bit 0x4 feeds two updates: the header's view-more model (mask 0x24) and the card
            // visibility (mask 0x2c).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setIsNewsAndTipsSupported(@Nullable java.lang.Boolean IsNewsAndTipsSupported) {
        this.mIsNewsAndTipsSupported = IsNewsAndTipsSupported;
        synchronized(this) {
            // Bit 0x8 affects only the card visibility, through mask 0x2c.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            // Bit 0x10 drives realign of the root, through mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included bindings observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        newsAndTipsForYouItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewsAndTipsForYouItem((com.samsung.android.voc.databinding.CarditemDiscoverNewsandtipsForYouItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsAndTipsForYouItem(com.samsung.android.voc.databinding.CarditemDiscoverNewsandtipsForYouItemBinding NewsAndTipsForYouItem, int fieldId) {
        // Only field id 0 from the child sets 0x1, which keeps hasPendingBindings true until the
        // next executeBindings clears mDirtyFlags.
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
        // The flags are copied and cleared under the lock, so a setter racing with this pass sets
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.ArticleForYouModel articleForYouModel = mArticleForYouModel;
        com.samsung.android.voc.home.model.NewsAndTipsModel newsAndTipsModel = mNewsAndTipsModel;
        java.lang.Boolean isNewsAndTipsSupported = mIsNewsAndTipsSupported;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;

        boolean androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported = false;
        int newsAndTipsModelIsVisibleViewVISIBLEViewGONE = 0;
        boolean newsAndTipsModelIsVisible = false;
        boolean homeOrderApplyOrder = false;
        int homeOrderNewsAndTipsOrder = 0;

        if ((dirtyFlags & 0x2cL) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset support flag hides the card;
            // the 0x100 and 0x200 bits set here live only in the local copy and only decide
            // whether isVisible is read below.
            androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported = androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported);
            if((dirtyFlags & 0x2cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // With a null homeOrder, the defaults 0 and false still reach realign whenever a 0x30 bit
        // is set.
        if (((dirtyFlags & 0x30L) != 0) && (homeOrder != null)) {

                homeOrderApplyOrder = homeOrder.getApplyOrder();
                homeOrderNewsAndTipsOrder = homeOrder.getNewsAndTipsOrder();
        }
        // isVisible is read only when support is true; otherwise newsAndTipsModelIsVisible stays
        // false.
        if (((dirtyFlags & 0x200L) != 0) && (newsAndTipsModel != null)) {

                newsAndTipsModelIsVisible = newsAndTipsModel.isVisible();
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // For example, supported true with isVisible true gives VISIBLE, while supported null
            // or a null model gives false and therefore GONE.
            newsAndTipsModelIsVisible = androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported && newsAndTipsModelIsVisible;
            if((dirtyFlags & 0x2cL) != 0) {
                if(newsAndTipsModelIsVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // shown only when supported and the model is visible
                newsAndTipsModelIsVisibleViewVISIBLEViewGONE = ((newsAndTipsModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView01.setViewMoreModel(newsAndTipsModel);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.newsAndTipsForYouItem.setModel(articleForYouModel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.newsAndTipsRoot.setVisibility(newsAndTipsModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.samsung.android.voc.home.model.HomeOrderKt.realign(this.newsAndTipsRoot, homeOrderNewsAndTipsOrder, homeOrderApplyOrder);
        }
        // The children run after this binding has handed them their new models, so they render the
        // values set just above.
        executeBindingsOn(mboundView01);
        executeBindingsOn(newsAndTipsForYouItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsAndTipsForYouItem
        flag 1 (0x2L): articleForYouModel
        flag 2 (0x4L): newsAndTipsModel
        flag 3 (0x8L): isNewsAndTipsSupported
        flag 4 (0x10L): homeOrder
        flag 5 (0x20L): null
        flag 6 (0x40L): supported && newsAndTipsModel.isVisible() is false
        flag 7 (0x80L): supported && newsAndTipsModel.isVisible() is true
        flag 8 (0x100L): safeUnbox(isNewsAndTipsSupported) is false
        flag 9 (0x200L): safeUnbox(isNewsAndTipsSupported) is true
    flag mapping end*/
}
