/*
 * Holds typed references to a screen made of a scroll view, product, model, serial-number and IMEI
 * rows with their text views, and a product list, each found by id. No view in the layout depends
 * on a variable, so the dirty-flag cycle only clears state. The constructor maps 12 slots,
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings takes and clears that flag
 * without touching any view. bind() accepts only a root tagged for this layout.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.community.R;

public class FragmentRegisterCameraResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 11 are found by id; slot 0 is the root, matched by its binding tag.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(2131887860, 2);
        sViewsWithIds.put(R.id.product_layout, 3);
        sViewsWithIds.put(R.id.product_name_input, 4);
        sViewsWithIds.put(R.id.model_number_layout, 5);
        sViewsWithIds.put(R.id.model_name_input, 6);
        sViewsWithIds.put(R.id.serial_number_layout, 7);
        sViewsWithIds.put(R.id.serial_number_input, 8);
        sViewsWithIds.put(R.id.imei_layout, 9);
        sViewsWithIds.put(R.id.imei_input, 10);
        sViewsWithIds.put(R.id.product_list, 11);
    }
    // views
    @NonNull
    public final TextView imeiInput;

    @NonNull
    public final LinearLayout imeiLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView modelNameInput;

    @NonNull
    public final LinearLayout modelNumberLayout;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final LinearLayout productList;

    @NonNull
    public final TextView productNameInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView serialNumberInput;

    @NonNull
    public final LinearLayout serialNumberLayout;

    @NonNull
    private final android.support.constraint.ConstraintLayout boundLayout;

    /**
     * Every bit is set at first, but the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRegisterCameraResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots are reserved, so onFieldChange never gets a registered
        // field.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imeiInput = (TextView) bindings[10];
        this.imeiLayout = (LinearLayout) bindings[9];
        this.linearLayout = (LinearLayout) bindings[2];
        this.boundLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since it is the only view mapped by tag rather than by
        // id.
        this.boundLayout.setTag(null);
        this.modelNameInput = (TextView) bindings[6];
        this.modelNumberLayout = (LinearLayout) bindings[5];
        this.productLayout = (LinearLayout) bindings[3];
        this.productList = (LinearLayout) bindings[11];
        this.productNameInput = (TextView) bindings[4];
        this.scrollView = (ScrollView) bindings[1];
        this.serialNumberInput = (TextView) bindings[8];
        this.serialNumberLayout = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here; hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass: with nothing bound, it only ends
        // the pending state that hasPendingBindings reports.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull

    public static FragmentRegisterCameraResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/fragment_register_camera_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterCameraResultBinding(bindingComponent, view);
    }

}
