/*
 * Binds a ShopModel to the shop card. When the model or a full invalidation is pending,
 * executeBindings wraps the model in a reusable click listener and sets it on the root
 * RoundedConstraintLayout. The bits are 0x1 for the model and 0x2 for full invalidation. The image
 * and text views are only located, not bound.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CarditemExploreDotcomCardLayoutBindingImpl extends CarditemExploreDotcomCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three view ids map to slots 1 to 3 of the bindings array. Slot 0 is the root, hence
        // the 4 slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dot_com_image, 1);
        sViewsWithIds.put(R.id.dot_com_text1, 2);
        sViewsWithIds.put(R.id.dot_com_text2, 3);
    }
    @NonNull
    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout mboundView0;
    /**
     * Created lazily on first use and reused on every later pass, with its target model swapped
     * through setValue.
     */
    private OnClickListenerImpl mShopModelOnClickAndroidViewViewOnClickListener;

    public CarditemExploreDotcomCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemExploreDotcomCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of the only mask, 0x3, so the listener is reassigned on the next
                // pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without changing state.
        if (125 == variableId) {
            setShopModel((com.samsung.android.voc.home.model.ShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopModel(@Nullable com.samsung.android.voc.home.model.ShopModel shopModel) {
        this.mShopModel = shopModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.ShopModel shopModel = mShopModel;
        android.view.View.OnClickListener shopModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model skips the listener, so the root gets a null listener and its click
                // handler is cleared.
                if (shopModel != null) {
                    // read (shopModel)::onClick
                    shopModelOnClickAndroidViewViewOnClickListener = (((mShopModelOnClickAndroidViewViewOnClickListener == null) ? (mShopModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mShopModelOnClickAndroidViewViewOnClickListener).setValue(shopModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(shopModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.ShopModel value;
        /**
         * Returns null for a null value, so a listener is handed out only when it has a model to
         * call.
         */
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.ShopModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the model. The binding attaches this listener only after
            // setValue has returned it, that is, with a non-null value.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
