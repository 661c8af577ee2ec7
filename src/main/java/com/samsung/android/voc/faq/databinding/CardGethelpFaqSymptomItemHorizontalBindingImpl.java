/*
 * Implements the symptom card binding by recording pending work in mDirtyFlags and applying it in
 * executeBindings. Bit 0x2 marks a changed symptom, and bit 0x4 marks a full invalidation.
 * setSymptom sets its bit and requests a rebind, and executeBindings then loads the symptom's icon
 * into the image with Glide and sets its name as the title. setProduct only stores the value and
 * sets no bit. Flag reads and writes happen inside synchronized(this), so setters and rebinds see
 * a consistent value.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.faq.BR;
import com.samsung.android.voc.faq.symptom.FaqSymptom;
import com.samsung.android.voc.myproduct.ProductData;

public class CardGethelpFaqSymptomItemHorizontalBindingImpl extends CardGethelpFaqSymptomItemHorizontalBinding {

    // Included layouts
    @Nullable
    private static final IncludedLayouts sIncludes;
    // Views
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id table, mapBindings finds all three views through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4 before any binding
     * runs.
     */
    private long mDirtyFlags = -1;
    public CardGethelpFaqSymptomItemHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 is the number of view slots in the bindings array: background, image and title, in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqSymptomItemHorizontalBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.background.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even before any
        // symptom is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.product == variableId) {
            setProduct((com.samsung.android.voc.myproduct.ProductData) variable);
        }
        else if (BR.symptom == variableId) {
            setSymptom((com.samsung.android.voc.faq.symptom.FaqSymptom) variable);
        }
        else {
            // Unknown variable ids are reported as not set rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable ProductData Product) {
        // Only stores the value; no dirty bit is set and no rebind is requested, so this call
        // leaves the views unchanged.
        this.mProduct = Product;
    }
    @Override
    public void setSymptom(@Nullable FaqSymptom Symptom) {
        this.mSymptom = Symptom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies symptom observers before the rebind is scheduled.
        notifyPropertyChanged(BR.symptom);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields exist and field changes never cause
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so changes made during binding
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String symptomIcon = null;
        com.samsung.android.voc.faq.symptom.FaqSymptom symptom = mSymptom;
        java.lang.String symptomName = null;

        // 0x6 covers both the symptom bit and the invalidate-all bit. For example, flags of 0x4
        // after construction give 0x4 & 0x6 = 0x4, so the views are bound.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null symptom leaves the icon and name null, so the title is cleared and Glide
                // receives a null source.
                if (symptom != null) {
                    // read symptom.icon
                    symptomIcon = symptom.getIcon();
                    // read symptom.name
                    symptomName = symptom.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the application context, so the image request follows the application's
            // lifecycle instead of the screen's.
            Glide.with(this.image.getContext().getApplicationContext()).load(symptomIcon).into(this.image);
            TextViewBindingAdapter.setText(this.title, symptomName);
        }
    }
}
