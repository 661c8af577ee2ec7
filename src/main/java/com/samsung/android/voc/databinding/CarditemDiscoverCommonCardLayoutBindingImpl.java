/*
 * Binds a news-and-tips card built from a rounded root layout, an included header layout and a
 * content view. Three variables drive it: a NewsAndTipsModel, a nullable Boolean support switch
 * and a HomeOrder. Each setter stores its value, ORs one bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and, for each bit group, sets the
 * card's visibility, hands the model to the header binding and passes the order values to
 * HomeOrderKt.realign. The header binding shares this binding's invalidation, pending state,
 * lifecycle owner and execution pass.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;

public class CarditemDiscoverCommonCardLayoutBindingImpl extends CarditemDiscoverCommonCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has three slots, matching the three entries mapBindings returns; the include
        // sits inside slot 0 and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_header"},
            new int[] {1},
            new int[] {R.layout.carditem_discover_header});
        // The view with id content goes into slot 2 so the constructor can hand it to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }
    @NonNull
    private final com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding mboundView0;

    /**
     * Views are looked up once here by mapBindings, using the same slot count of 3 and the static
     * tables above, and the results go to the private constructor.
     */
    public CarditemDiscoverCommonCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverCommonCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[0]
            );
        this.mboundView0 = (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[1];
        // Registering the header as a contained binding ties it to this binding so it is rebound
        // along with it.
        setContainedBinding(this.mboundView0);
        this.newsAndTipsRoot.setTag(null);
        setRootTag(root);
        // This runs after mDirtyFlags' all-ones initializer and narrows it to the single 0x8 bit;
        // every branch mask in executeBindings includes 0x8, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (112 == variableId) {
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

    public void setNewsAndTipsModel(@Nullable com.samsung.android.voc.home.model.NewsAndTipsModel NewsAndTipsModel) {
        // Bit 0x1 makes the next pass refresh the visibility and the header's model, but not the
        // ordering.
        this.mNewsAndTipsModel = NewsAndTipsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    public void setIsNewsAndTipsSupported(@Nullable java.lang.Boolean IsNewsAndTipsSupported) {
        // Bit 0x2 triggers only the visibility branch; a null value counts as false there.
        this.mIsNewsAndTipsSupported = IsNewsAndTipsSupported;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        // Bit 0x4 triggers only the realign branch and leaves the visibility and the header
        // untouched.
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for a later rebind instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.NewsAndTipsModel newsAndTipsModel = mNewsAndTipsModel;
        java.lang.Boolean isNewsAndTipsSupported = mIsNewsAndTipsSupported;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported = false;
        boolean applyOrder = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisible = false;
        boolean newsAndTipsModelIsVisible = false;
        int newsAndTipsOrder = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisibleViewGONEViewVISIBLE = 0;

        // Mask 0xb is 0x1 | 0x2 | 0x8, since the visibility depends on both the model and the
        // switch; safeUnbox turns a null switch into false.
        if ((dirtyFlags & 0xbL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported)
                androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported = androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported);
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported) {
                        // 0x80 records that the switch is true, which is the only case in which
                        // the model's visible flag is read below; 0x40 records false.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Mask 0xc is 0x4 | 0x8; with a null HomeOrder the order stays 0 and applyOrder stays
        // false.
        if ((dirtyFlags & 0xcL) != 0) {

                if (homeOrder != null) {
                    // read homeOrder.applyOrder
                    applyOrder = homeOrder.getApplyOrder();
                    // read homeOrder.newsAndTipsOrder
                    newsAndTipsOrder = homeOrder.getNewsAndTipsOrder();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    // A null model leaves newsAndTipsModelIsVisible false, so the card ends up
                    // GONE.
                    if (newsAndTipsModel != null) {
                        // read newsAndTipsModel.visible
                        newsAndTipsModelIsVisible = newsAndTipsModel.isVisible();
                    }
        }

        // Switch null gives false and GONE; switch true with a model whose isVisible is true gives
        // VISIBLE; switch false gives GONE whatever the model says.
        if ((dirtyFlags & 0xbL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported) ? newsAndTipsModel.visible : false
                androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisible = androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupported ? newsAndTipsModelIsVisible : false;
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported) ? newsAndTipsModel.visible : false ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisibleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x9 is 0x1 | 0x8, so the header receives the model on every model change,
        // independent of the switch.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setViewMoreModel(newsAndTipsModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.newsAndTipsRoot.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsNewsAndTipsSupportedNewsAndTipsModelIsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.samsung.android.voc.home.model.HomeOrderKt.realign(this.newsAndTipsRoot, newsAndTipsOrder, applyOrder);
        }
        // The header's pass runs last so it binds the model set just above in this same pass.
        executeBindingsOn(mboundView0);
    }
    /**
     * Bits 0x10 to 0x80 are only ever set on the local copy inside executeBindings, never stored
     * here.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsAndTipsModel
        flag 1 (0x2L): isNewsAndTipsSupported
        flag 2 (0x4L): homeOrder
        flag 3 (0x8L): all (invalidateAll)
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported) ? newsAndTipsModel.visible : false is false
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported) ? newsAndTipsModel.visible : false is true
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported) is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isNewsAndTipsSupported) is true
    flag mapping end*/
}
