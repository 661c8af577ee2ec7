/*
 * Concrete binding for report_view_attachment. mapBindings walks the tree once into five slots:
 * the root at 0 and the four views with ids at 1 to 4. The constructor passes those on as a
 * TextView, two LinearLayouts and a TextView. The root is not kept in a field; its tag is cleared
 * and the binding is stored on it. With nothing bound, executeBindings only clears the flag that
 * invalidateAll raised.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

/**
 * The binding of report_view_attachment (the composer's attachment row): its four views with ids;
 * the layout binds no variable.
 */
public class ReportViewAttachmentBindingImpl extends ReportViewAttachmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything dirty before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.attachCountAndSize, 1);
        sViewsWithIds.put(R.id.attachLayout, 2);
        sViewsWithIds.put(R.id.attachThumbnailList, 3);
        sViewsWithIds.put(R.id.tvAttach, 4);
    }

    public ReportViewAttachmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // An array of five: the root plus the four ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ReportViewAttachmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order follows sViewsWithIds: attachCountAndSize 1, attachLayout 2,
        // attachThumbnailList 3, tvAttach 4.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any dirty bit is still set.
            return this.mDirtyFlags != 0;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any id returns false, so the caller learns the variable was not applied.
        return false;
    }
}
