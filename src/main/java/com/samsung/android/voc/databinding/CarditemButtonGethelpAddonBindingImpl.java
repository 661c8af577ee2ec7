/*
 * Binds a SupportTypeData to the add-on button: the button text comes from the title resource of
 * the data's type, and a click runs the data's onClick function. The button is the root view, so a
 * single binding slot is enough. Setting the data marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings clears the bits, resets the text when either one is set, and installs the click
 * callback only on a full invalidate, because that callback reads mSupportType when clicked rather
 * than when bound.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.SupportTypeData;

public class CarditemButtonGethelpAddonBindingImpl extends CarditemButtonGethelpAddonBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id; the single button is located by its binding tag.
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback21;

    public CarditemButtonGethelpAddonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CarditemButtonGethelpAddonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        this.phoneCareButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 30 is accepted; other ids return false.
        if (30 == variableId) {
            setSupportType((com.samsung.android.voc.home.gethelp.SupportTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupportType(@Nullable SupportTypeData SupportType) {
        this.mSupportType = SupportType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
        com.samsung.android.voc.home.gethelp.SupportTypeData supportType = mSupportType;
        // Stays 0 when the data or its type is null, and setText then receives 0.
        int androidX00AndroidStringGethelpAddonTitleMcRes = 0;
        com.samsung.android.voc.home.gethelp.SupportTypeEnum supportTypeType = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (supportType != null) {
                    // read supportType.type
                    supportTypeType = supportType.getType();
                }


                if (supportTypeType != null) {
                    // read supportType.type.titleRes
                    androidX00AndroidStringGethelpAddonTitleMcRes = supportTypeType.getTitleRes();
                }
        }
        // Example: after setSupportType the flags are 0x1; 0x1 & 0x3 is nonzero, so the text is
        // reset, but 0x1 & 0x2 is 0, so the listener already installed is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.phoneCareButton.setText(androidX00AndroidStringGethelpAddonTitleMcRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.phoneCareButton.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // supportType != null
        boolean supportTypeJavaLangObjectNull = false;
        // supportType
        com.samsung.android.voc.home.gethelp.SupportTypeData supportType = mSupportType;



        // The data is read at click time, so a click after a new setSupportType already uses the
        // new data, even before the next binding pass.
        supportTypeJavaLangObjectNull = (supportType) != (null);
        if (supportTypeJavaLangObjectNull) {


            // supportType.getOnClick() != null
            boolean supportTypeOnClickJavaLangObjectNull = false;
            // supportType::getOnClick
            kotlin.jvm.functions.Function0<kotlin.Unit> supportTypeGetOnClick = null;
            // supportType.getOnClick()
            kotlin.Unit supportTypeGetOnClickSupportTypeOnClick = null;

            supportTypeGetOnClick = supportType.getOnClick();

            supportTypeOnClickJavaLangObjectNull = (supportTypeGetOnClick) != (null);
            if (supportTypeOnClickJavaLangObjectNull) {




                // The Unit result is discarded; if the data or its onClick function is null, the
                // click does nothing.
                supportTypeGetOnClickSupportTypeOnClick = supportTypeGetOnClick.invoke();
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
