/*
 * Fills a card from a SupportTypeData. The header, description and bottom button get their text
 * resources from the data's type enum, and clicks on the button run the data's onClick function.
 * The constructor collects the views with mapBindings, creates one click callback and calls
 * invalidateAll, which schedules executeBindings. setSupportType and setVariable store the data,
 * set a dirty bit and request a rebind. executeBindings then reads and clears the bits under the
 * object's lock and updates only what those bits cover. The click handler reads mSupportType when
 * the click happens, so it always acts on the data set most recently.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.app.R;

/**
 * Implementing the Listener interface lets the OnClickListener created in the constructor pass
 * each click back to _internalCallbackOnClick on this instance.
 */
public class CardBaseBindingImpl extends CardBaseBinding implements com.samsung.android.voc.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This view is found by its id rather than by a binding tag, and it lands at index 4 of
        // the bindings array that mapBindings returns.
        sViewsWithIds.put(R.id.contents, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public CardBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array. Indexes 0 to 3 are filled from tagged views and
        // index 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so they no longer carry
        // binding markers.
        this.addonBottomButton.setTag(null);
        this.addonDescription.setTag(null);
        this.contentsCard.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // Created only once with source id 1. executeBindings attaches it to the button only when
        // the invalidate bit 0x2 is set.
        mCallback5 = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 rather than OR-ing it in. The 0x3 masks in executeBindings still
                // include this bit, so the next pass reapplies both the click listener and the
                // texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been consumed by executeBindings.
            // sIncludes is null, so there are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller learns the variable is not part of this
        // layout. For id 71, a value that is not a SupportTypeData fails the cast with a
        // ClassCastException.
        if (71 == variableId) {
            setSupportType((com.samsung.android.voc.app.home.gethelp.SupportTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportType(@Nullable com.samsung.android.voc.app.home.gethelp.SupportTypeData supportType) {
        this.mSupportType = supportType;
        synchronized(this) {
            // OR-ing keeps any bit already pending. For example, invalidateAll followed by
            // setSupportType before the next frame leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a setter that runs during this pass
            // marks its change for the following pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.app.home.gethelp.SupportTypeData supportType = mSupportType;
        com.samsung.android.voc.app.home.gethelp.SupportTypeEnum typeSupportTypeEnum = null;
        int addonBottomButtonButtonRes = 0;
        int addonDescriptionDescriptionRes = 0;
        int headerTitleRes = 0;

        // 0x3 combines the supportType bit 0x1 with the invalidate bit 0x2, so either one
        // recomputes the three resource ids.
        if ((dirtyFlags & 0x3L) != 0) {



                if (supportType != null) {
                    // read supportType.type
                    typeSupportTypeEnum = supportType.getType();
                }


                // If the data is null or its type is null, all three ids stay 0, and those zeros
                // are what get passed to setText below.
                if (typeSupportTypeEnum != null) {
                    // read supportType.type.titleRes
                    headerTitleRes = typeSupportTypeEnum.getTitleRes();
                    // read supportType.type.descriptionRes
                    addonDescriptionDescriptionRes = typeSupportTypeEnum.getDescriptionRes();
                    // read supportType.type.buttonRes
                    addonBottomButtonButtonRes = typeSupportTypeEnum.getButtonRes();
                }
        }
        // Worked case: after only setSupportType the flags are 0x1, so the texts are updated but
        // the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addonBottomButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addonBottomButton.setText(addonBottomButtonButtonRes);
            this.addonDescription.setText(addonDescriptionDescriptionRes);
            this.header.setText(headerTitleRes);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // supportType
        com.samsung.android.voc.app.home.gethelp.SupportTypeData supportType = mSupportType;
        // supportType != null
        boolean supportTypeJavaLangObjectNull = false;



        // If supportType or its onClick is null, the click does nothing. The sourceId argument is
        // never examined here.
        supportTypeJavaLangObjectNull = (supportType) != (null);
        if (supportTypeJavaLangObjectNull) {




            kotlin.jvm.functions.Function0<kotlin.Unit> onClick = supportType.getOnClick();
            boolean onClickJavaLangObjectNull = false;



            onClickJavaLangObjectNull = (onClick) != (null);
            if (onClickJavaLangObjectNull) {




                onClick.invoke();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportType
        flag 1 (0x2L): null
    flag mapping end*/
}
