/*
 * Binds one SupportTypeData to a support card: the data's click listener goes on the bottom
 * button, and its type's button, description and title resource ids become the texts of that
 * button, the description and the header. Setters and invalidateAll record what changed as bits in
 * mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits under the
 * object's lock, then reads the data and writes it to the views. Bit 0x1 means the support type
 * was replaced and bit 0x2 means everything is stale.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.home.gethelp.SupportTypeData;
import com.samsung.android.voc.home.gethelp.SupportTypeEnum;

public class CardBaseBindingImpl extends CardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.contents to slot 4, so mapBindings stores that LinearLayout at bindings[4] even
     * though no expression binds it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contents, 4);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, slots 0 to 4, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these four views.
        this.addonBottomButton.setTag(null);
        this.addonDescription.setTag(null);
        this.contentsCard.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; any earlier bit is dropped, but executeBindings
                // tests both bits with one mask, so the outcome is the same.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 155 is the same id that setSupportType passes to notifyPropertyChanged; any other id
        // leaves state untouched and returns false.
        if (155 == variableId) {
            setSupportType((SupportTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportType(SupportTypeData SupportType) {
        this.mSupportType = SupportType;
        synchronized(this) {
            // ORs bit 0x1 so a pending invalidate bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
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
            // Taking and zeroing the flags in one locked step means a setter called during this
            // pass sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportTypeData SupportType = mSupportType;
        OnSingleClickListener SupportTypeOnClick = null;
        SupportTypeEnum SupportTypeType = null;
        // These zeros and the null listener are what reach the views when SupportType or its type
        // is null.
        int SupportTypeTypeDescriptionRes = 0;
        int SupportTypeTypeTitleRes = 0;
        int SupportTypeTypeButtonRes = 0;

        // Mask 0x3 makes either a new support type or invalidateAll re-read every value; for
        // example, flags 0x2 after construction pass this test.
        if ((dirtyFlags & 0x3L) != 0) {



                if (SupportType != null) {
                    // read SupportType.onClick
                    SupportTypeOnClick = SupportType.getOnClick();
                    // read SupportType.type
                    SupportTypeType = SupportType.getType();
                }


                if (SupportTypeType != null) {
                    // read SupportType.type.descriptionRes
                    SupportTypeTypeDescriptionRes = SupportTypeType.getDescriptionRes();
                    // read SupportType.type.titleRes
                    SupportTypeTypeTitleRes = SupportTypeType.getTitleRes();
                    // read SupportType.type.buttonRes
                    SupportTypeTypeButtonRes = SupportTypeType.getButtonRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null SupportType this sets a null listener, removing any earlier click
            // handler.
            this.addonBottomButton.setOnClickListener(SupportTypeOnClick);
            DataBindingUtil.convertTextViewSetText(this.addonBottomButton, SupportTypeTypeButtonRes);
            DataBindingUtil.convertTextViewSetText(this.addonDescription, SupportTypeTypeDescriptionRes);
            DataBindingUtil.convertTextViewSetText(this.header, SupportTypeTypeTitleRes);
        }
    }
}
