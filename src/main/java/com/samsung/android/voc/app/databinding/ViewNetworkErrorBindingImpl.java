/*
 * Fills the network error view's title and description from int resource ids on the
 * VocHttpException, and passes openWifiConfigTextView with a null argument to
 * DataBindingUtils.setHyperLinkTextView. setError stores the exception, sets bit 0x1, notifies
 * property 14 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock. It rewrites both texts when either bit is set and repeats the
 * hyperlink setup only for bit 0x2.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.binding.DataBindingUtils;

public class ViewNetworkErrorBindingImpl extends ViewNetworkErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // All four slots come from binding tags, so no id-to-slot map is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewNetworkErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewNetworkErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 title, 2 description, 3 openWifiConfigTextView; no observables are
        // registered, hence the 0.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openWifiConfigTextView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside both masks, 0x3 and 0x2, so every view binding is redone.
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
        // Id 14 is the same id setError passes to notifyPropertyChanged; other ids return false.
        if (14 == variableId) {
            setError((com.samsung.android.voc.gethelp.common.api.VocHttpException) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setError(@Nullable com.samsung.android.voc.gethelp.common.api.VocHttpException Error) {
        this.mError = Error;
        synchronized (this) {
            // 0x1 falls inside the 0x3 text mask but not 0x2, so a new error rewrites the texts
            // without repeating the hyperlink setup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so this pass works on one error even if setError runs meanwhile.
        com.samsung.android.voc.gethelp.common.api.VocHttpException error = mError;
        int errorTitleString = 0;
        int errorDescriptionString = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both ids stay 0 when error is null.
                if (error != null) {
                    // read error.titleString
                    errorTitleString = error.getTitleString();
                    // read error.descriptionString
                    errorDescriptionString = error.getDescriptionString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing an int selects the TextView overload that loads a string resource by id.
            this.description.setText(errorDescriptionString);
            this.title.setText(errorTitleString);
        }
        // Example: dirtyFlags 0x1 gives 0x1 & 0x2 = 0, so only the texts change.
        if ((dirtyFlags & 0x2L) != 0) {

            DataBindingUtils.setHyperLinkTextView(this.openWifiConfigTextView, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): error
        flag 1 (0x2L): null
    flag mapping end*/
}
