/*
 * Binds a SupportTypeData to one Button, which shows the title resource of the data's type and
 * runs the data's onClick function when tapped. setSupportType stores the value and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2; each of them requests a rebind. executeBindings then takes
 * and clears the flags under the instance lock and applies only what the set bits cover.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.generated.callback.OnClickListener;

public class CarditemButtonGethelpAddonBindingImpl extends CarditemButtonGethelpAddonBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings collects only the single bound view, the Button at
     * index 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CarditemButtonGethelpAddonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CarditemButtonGethelpAddonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.phoneCareButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Runs after mCallback2 is assigned because the first binding pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is assigned rather than OR-ed, yet it still falls inside the 0x3 mask, so a
            // full pass refreshes the text as well as the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 71 returns false and stores nothing; a value of another type for id 71
        // fails the cast.
        if (71 == variableId) {
            setSupportType((com.samsung.android.voc.app.home.gethelp.SupportTypeData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSupportType(@Nullable com.samsung.android.voc.app.home.gethelp.SupportTypeData SupportType) {
        this.mSupportType = SupportType;
        synchronized(this) {
            // Only bit 0x1 is set: the listener need not be reattached because the click reads
            // mSupportType when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing in one locked step means a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.samsung.android.voc.app.home.gethelp.SupportTypeData supportType = mSupportType;
        com.samsung.android.voc.app.home.gethelp.SupportTypeEnum supportTypeType = null;
        int typeTitleRes = 0;

        // Example: flags of 0x1 after setSupportType update only the text, while flags of 0x2
        // after invalidateAll update the text and attach the listener. If supportType or its type
        // is null, typeTitleRes stays 0.
        if ((dirtyFlags & 0x3L) != 0) {


                if (supportType != null) {
                    // read supportType.type
                    supportTypeType = supportType.getType();
                }


                if (supportTypeType != null) {
                    // read supportType.type.titleRes
                    typeTitleRes = supportTypeType.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.phoneCareButton.setText(typeTitleRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.phoneCareButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // A null supportType or a null onClick makes the tap do nothing.
        com.samsung.android.voc.app.home.gethelp.SupportTypeData supportType = mSupportType;
        boolean supportTypeNonNull = (supportType != null);
        if (supportTypeNonNull) {
                                        kotlin.jvm.functions.Function0<kotlin.Unit> supportTypeOnClick = supportType.getOnClick();

            boolean supportTypeOnClickNonNull = (supportTypeOnClick != null);
            if (supportTypeOnClickNonNull) {


                supportTypeOnClick.invoke();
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
