/*
 * Binds a network-error view. A VocHttpException supplies string resources for the title and
 * description TextViews, and a separate link TextView gets a null click listener. Setting the
 * error marks a dirty bit and requests a rebind. executeBindings later takes and clears the dirty
 * bits under the lock and writes only the views those bits cover. Bit 0x1 means the error changed,
 * and bit 0x2 means everything must be rewritten.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.util.DataBindingUtil;

public class ViewNetworkErrorBindingImpl extends ViewNetworkErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // General variables.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewNetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array that the private constructor reads by index: 0 is
        // the root layout, 1 the title, 2 the description and 3 the Wi-Fi link text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewNetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openWifiConfigTextView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the views are written at least once even if no error is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value is replaced by just
                // the full-refresh bit 0x2.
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
        // 49: the "error" variable
        if (49 == variableId) {
            setError((VocHttpException) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setError(@Nullable VocHttpException Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
            // Copying and zeroing the flags in one locked step means a bit set after this point
            // survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int errorTitleString = 0;
        int errorDescriptionString = 0;
        VocHttpException error = mError;

        // Mask 0x3 fires on either an error change or a full refresh. A null error leaves both
        // resource values at 0, and those zeros are still passed to the text setters.
        if ((dirtyFlags & 0x3L) != 0) {
                if (error != null) {
                    errorTitleString = error.getTitleString();
                    errorDescriptionString = error.getDescriptionString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingUtil.convertTextViewSetText(this.description, errorDescriptionString);
            DataBindingUtil.convertTextViewSetText(this.title, errorTitleString);
        }
        // No variable feeds the link listener, so it is written only on a full refresh (bit 0x2);
        // setError alone never touches it.
        if ((dirtyFlags & 0x2L) != 0) {
            DataBindingUtil.setHyperLinkTextView(this.openWifiConfigTextView, (View.OnClickListener) null);
        }
    }
}
