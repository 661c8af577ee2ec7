/*
 * Binds a ViewMoreModel to the sub-header: its title fills titleName, the model is used to set the
 * button's content description, and button clicks go to the model's clickViewMore. Bit 0x1 marks a
 * new model and bit 0x2 a full rebind. The click listener is attached only on a full rebind,
 * because it reads the current model at click time rather than holding one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentExploreSubHeaderBindingImpl extends FragmentExploreSubHeaderBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener viewMoreCallback;

    public FragmentExploreSubHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * All three views sit in slots 0 to 2, so no include or id tables are needed. The local field
     * count of 0 matches onFieldChange always returning false.
     */
    private FragmentExploreSubHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.subHeader.setTag(null);
        this.titleName.setTag(null);
        this.viewMore.setTag(null);
        setRootTag(root);
        // listeners
        viewMoreCallback = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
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
        // 150 is the id also passed to notifyPropertyChanged in setViewMoreModel; any other id
        // changes nothing and returns false.
        if (150 == variableId) {
            setViewMoreModel((com.samsung.android.voc.home.model.ViewMoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewMoreModel(@Nullable com.samsung.android.voc.home.model.ViewMoreModel ViewMoreModel) {
        this.mViewMoreModel = ViewMoreModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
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
        java.lang.String viewMoreModelTitle = null;
        com.samsung.android.voc.home.model.ViewMoreModel viewMoreModel = mViewMoreModel;

        // Either bit rereads the title; with a null model the title stays null and the content
        // description helper receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewMoreModel != null) {
                    // read viewMoreModel.getTitle()
                    viewMoreModelTitle = viewMoreModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleName, viewMoreModelTitle);
            com.samsung.android.voc.home.model.ViewMoreModelKt.setViewMoreContentDescription(this.viewMore, viewMoreModel);
        }
        // Only the full rebind from the constructor's invalidateAll sets this bit, so a new model
        // reuses the listener already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.viewMore.setOnClickListener(viewMoreCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewMoreModelJavaLangObjectNull = false;
        // Reads the model at click time, so whichever model was set last handles the click, and a
        // null model makes the click do nothing. sourceId is not checked because 1 is the only id
        // this binding creates.
        com.samsung.android.voc.home.model.ViewMoreModel viewMoreModel = mViewMoreModel;



        viewMoreModelJavaLangObjectNull = (viewMoreModel) != (null);
        if (viewMoreModelJavaLangObjectNull) {


            viewMoreModel.clickViewMore(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewMoreModel
        flag 1 (0x2L): null
    flag mapping end*/
}
