/*
 * Connects the contact-us card layout to its binding: mapBindings finds the root card and two
 * id-tagged layouts, and a FeedbackModel can be supplied by variable id. No view depends on that
 * model, so executeBindings only clears the dirty flags and writes nothing to the views. The flag
 * handling otherwise follows the same lock-and-clear pattern as the other card bindings.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.model.FeedbackModel;

public class CardGethelpContactUsBindingImpl extends CardGethelpContactUsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two untagged layouts are found by id and put in slots 1 and 2; the root card takes
        // slot 0.
        sViewsWithIds.put(R.id.contents, 1);
        sViewsWithIds.put(R.id.button_area, 2);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardGethelpContactUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array, one slot per view passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpContactUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (CardView) bindings[0]
            );
        // Only the root card had a binding tag to clear; the other two views were matched by id.
        this.contentsCard.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 52 selects the FeedbackModel variable; other ids return false.
        if (52 == variableId) {
            setFeedbackModel((FeedbackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedbackModel(FeedbackModel FeedbackModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, since no view uses
        // it.
        this.mFeedbackModel = FeedbackModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, which turns hasPendingBindings false after the
            // first rebind.
            mDirtyFlags = 0;
        }
    }
}
