/*
 * Binds a FaqSymptom and a ProductData to a symptom card made of a ConstraintLayout root, an image
 * and a title text. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes the icon URL, icon
 * visibility and name into the views. It attaches the click listener only on the full pass. A
 * click goes through mCallback1 to _internalCallbackOnClick, which hands the current product,
 * symptom and clicked view to FaqSymptomCardUtils.click.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.faq.BR;
import com.samsung.android.voc.faq.generated.callback.OnClickListener;

public class CardGethelpFaqSymptomItemBindingImpl extends CardGethelpFaqSymptomItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1;

    public CardGethelpFaqSymptomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of view slots, and the casts in the private constructor read slot 0
        // as the root layout, slot 1 as the image and slot 2 as the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqSymptomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags after mapping leaves the views with no binding markers once their
        // references are held in fields.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // bindAll
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit the flag mapping below lists as null, meaning everything. It
                // passes both checks in executeBindings (0x4 & 0x6 = 0x4 and 0x4 & 0x4 = 0x4), so
                // the views and the listener are all bound.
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

    /**
     * Returns false for an id this layout does not declare, so a caller can tell the variable was
     * not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((com.samsung.android.voc.myproduct.ProductData) variable);
        }
        else if (BR.symptom == variableId) {
            setSymptom((com.samsung.android.voc.faq.symptom.FaqSymptom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The product bit 0x1 is outside both masks in executeBindings, so setting only the product
     * refreshes no view. The product is read only when a click arrives.
     */
    public void setProduct(@Nullable com.samsung.android.voc.myproduct.ProductData Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    public void setSymptom(@Nullable com.samsung.android.voc.faq.symptom.FaqSymptom Symptom) {
        this.mSymptom = Symptom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.symptom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bound objects are not observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null symptom, the defaults apply: visibility 0, which is View.VISIBLE, and a null
        // icon URL and name.
        int symptomIconVisibility = 0;
        java.lang.String symptomIcon = null;
        java.lang.String symptomName = null;
        com.samsung.android.voc.faq.symptom.FaqSymptom symptom = mSymptom;

        // 0x6 is the symptom bit 0x2 plus the full-pass bit 0x4. After setSymptom the flags are
        // 0x2, and 0x2 & 0x6 = 2, so the views refresh. After only setProduct the flags are 0x1,
        // and 0x1 & 0x6 = 0, so this is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (symptom != null) {
                    // read symptom.icon
                    symptomIcon = symptom.getIcon();
                    // read symptom.iconVisibility
                    symptomIconVisibility = symptom.iconVisibility();
                    // read symptom.name
                    symptomName = symptom.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setImageSrcUrl(this.image, symptomIcon);
            this.image.setVisibility(symptomIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, symptomName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is set only on a full pass.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * The fields are read at click time, so the click sees the latest values even while a rebind
     * is still pending.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.samsung.android.voc.myproduct.ProductData product = mProduct;
        com.samsung.android.voc.faq.symptom.FaqSymptom symptom = mSymptom;

        com.samsung.android.voc.faq.symptom.FaqSymptomCardUtils.click(product, symptom, callbackArg_0);
    }
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): symptom
        flag 2 (0x4L): null
    flag mapping end*/
}
