/*
 * Binding for a layout with two views found by id and no variables. The constructor maps the
 * inflated views into an array, picks the two views out of it and tags the root with this binding.
 * Because there are no variables or observed fields, the rebinding hooks do nothing and report no
 * change.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;

/**
 * Binding of community_main_activity: the toolbar and the container of the page it shows. It has
 * no variables.
 */
public class CommunityMainActivityBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The toolbar goes to slot
     * 1 and the container to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.community_toolbar, 1);
        sViewsWithIds.put(R.id.community_container, 2);
    }

    @NonNull
    public final Toolbar communityToolbar;

    @NonNull
    public final FrameLayout communityContainer;

    public CommunityMainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots, so that the highest index used by the id table, 2, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CommunityMainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.communityToolbar = (Toolbar) bindings[1];
        this.communityContainer = (FrameLayout) bindings[2];
        // Clears the tag left by inflation before setRootTag tags the root with this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any variable id is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
