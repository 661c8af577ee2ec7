/*
 * Binds one FAQ symptom item, showing the symptom's icon and name and routing root clicks to
 * FaqSymptomCardViewModelKt.click. Dirty bit 0x1 marks a product change, 0x2 a symptom change and
 * 0x4 a full invalidation. executeBindings takes and clears the flags, refreshes image and title
 * for 0x2 or 0x4, and installs the root listener only for 0x4. Clicks read mProduct and mSymptom
 * when they happen, so product changes need no view update.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardGethelpFaqSymptomItemBindingImpl extends CardGethelpFaqSymptomItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three views are found through their binding tags, filling slots 0 to
        // 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public CardGethelpFaqSymptomItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqSymptomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes binding markers once the views have been collected.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment wipes pending 0x1/0x2 bits, but 0x4 alone already triggers the image,
                // title and listener updates.
                mDirtyFlags = 0x4L;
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
        // Ids 129 and 159 select product and symptom; any other id returns false.
        if (129 == variableId) {
            setProduct((com.samsung.android.voc.data.product.ProductData) variable);
        }
        else if (159 == variableId) {
            setSymptom((com.samsung.android.voc.api.care.home.FaqSymptom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.samsung.android.voc.data.product.ProductData Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 is outside both masks used in executeBindings, so a product change alone
            // rebinds no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setSymptom(@Nullable com.samsung.android.voc.api.care.home.FaqSymptom Symptom) {
        this.mSymptom = Symptom;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x6, so the next pass reloads the icon and name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.data.product.ProductData product = mProduct;
        com.samsung.android.voc.api.care.home.FaqSymptom symptom = mSymptom;
        String symptomIcon = null;
        java.lang.String symptomName = null;

        // Mask 0x6 covers a symptom change or a full invalidation. Example: only setProduct was
        // called, flags are 0x1, and 0x1 & 0x6 is 0, so image and title are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null symptom leaves icon and name null, and those nulls are passed on to the
                // image and text setters.
                if (symptom != null) {
                    // read symptom.icon
                    symptomIcon = symptom.getIcon();
                    // read symptom.name
                    symptomName = symptom.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.samsung.android.voc.home.HomeBindingAdapterKt.setImageUrl(this.image, symptomIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, symptomName);
        }
        // The listener is attached once per full invalidation; it needs no refresh because the
        // callback reads the fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback63);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // product
        com.samsung.android.voc.data.product.ProductData product = mProduct;
        // symptom
        com.samsung.android.voc.api.care.home.FaqSymptom symptom = mSymptom;

        // Both values may be null here; they are handed on unchecked together with the clicked
        // view.
        com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModelKt.click(product, symptom, callbackArg_0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
