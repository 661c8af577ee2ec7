/*
 * Holds the FAQ list layout's views: the root FrameLayout, the empty text, the go-to-top view, the
 * problems layout, the progress bar and the scroll view. The public constructor collects them by
 * id into a six-slot array, and the private one casts each slot in the order the base class
 * expects. Nothing is bound to variables, so rebinding only clears the pending flag.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.faq.R;

public class FragmentFaqListBindingImpl extends FragmentFaqListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots 1 to 5. Slot 0 is taken by the root, which is why
     * mapBindings gets a size of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    /**
     * -1 sets every bit, so a pending rebind is reported from construction on.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.emptyTextView, 1);
        sViewsWithIds.put(R.id.go_to_top, 2);
        sViewsWithIds.put(R.id.problemsLayout, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
    }

    public FragmentFaqListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFaqListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow the slots in sViewsWithIds: the go-to-top slot is taken as a plain View
        // and the progress slot as a MembersProgressBar. Changing an index there without changing
        // it here breaks the cast.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (View) bindings[2], (RoundedLinearLayout) bindings[3], (MembersProgressBar) bindings[4], (ScrollView) bindings[5]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
