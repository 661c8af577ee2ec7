/*
 * Maps the category item layout into two slots, root and categoryName, and hands the TextView to
 * the parent binding. Unlike its neighbours it keeps no dirty flags. invalidateAll only asks for a
 * rebind, hasPendingBindings always says false and executeBindings does nothing, so any text comes
 * from whoever holds the binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.R;

/**
 * Binding of newsandtips_category_item: the category name, which the list's holder fills itself
 * (the layout binds no expression).
 */
public class NewsandtipsCategoryItemBindingImpl extends NewsandtipsCategoryItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.categoryName, 1);
    }

    public NewsandtipsCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private NewsandtipsCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // The root's tag is not cleared here. setRootTag stores this binding on root so
        // DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
