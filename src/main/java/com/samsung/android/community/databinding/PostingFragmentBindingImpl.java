/*
 * Implements the posting screen binding: the static tables describe one included layout and the
 * views with ids, and the constructor maps them into the base class fields. The layout declares no
 * variables or expressions, so the binding's work is keeping the included subheader binding in
 * step. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * tagSubheader. The dirty flags use bit 0x1 for a change reported by the subheader and bit 0x2 for
 * a full invalidation.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.community.BR;
import com.samsung.android.community.ui.posting.EditorScrollView;
import com.samsung.android.community.ui.posting.ToolbarView;
import com.samsung.android.voc.common.R;

public class PostingFragmentBindingImpl extends PostingFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, postingMain, holds the include. Its binding goes into slot 2 and uses the
        // subheader layout from the common module's R.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"subheader_divider_layout"},
            new int[] {2},
            new int[] {R.layout.subheader_divider_layout});
        // Slots 3 to 14 belong to views with ids. Slots 0, 1 and 2 have no entry here: they are
        // the root, postingMain and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.community.R.id.posting_scroll_view, 3);
        sViewsWithIds.put(com.samsung.android.community.R.id.header_layout, 4);
        sViewsWithIds.put(com.samsung.android.community.R.id.forum_chooser_container, 5);
        sViewsWithIds.put(com.samsung.android.community.R.id.community_forum_chooser, 6);
        sViewsWithIds.put(com.samsung.android.community.R.id.select_forum_icon, 7);
        sViewsWithIds.put(com.samsung.android.community.R.id.title_edittext, 8);
        sViewsWithIds.put(com.samsung.android.community.R.id.body_layout, 9);
        sViewsWithIds.put(com.samsung.android.community.R.id.rich_editor_body_container, 10);
        sViewsWithIds.put(com.samsung.android.community.R.id.attached_file_info, 11);
        sViewsWithIds.put(com.samsung.android.community.R.id.tags_edittext, 12);
        sViewsWithIds.put(com.samsung.android.community.R.id.rich_editor_toolbar_container, 13);
        sViewsWithIds.put(com.samsung.android.community.R.id.rich_editor_toolbar, 14);
    }

    public PostingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PostingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the one that onFieldChange treats as tagSubheader. Slot 0
        // becomes postingLayout and slot 1 postingMain.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (EditorScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (ToolbarView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageButton) bindings[7]
            , (com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding) bindings[2]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            );
        // Clears the tags of the two views mapped without an id entry, once mapping has read them.
        this.postingLayout.setTag(null);
        this.postingMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x2. Bit 0x1 stays reserved for subheader
                // changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so that a full rebind covers the included layout too.
        tagSubheader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the child has some, even if this binding's own flags are zero.
        if (tagSubheader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding, so both observe with one owner.
        tagSubheader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTagSubheader((com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTagSubheader(com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding TagSubheader, int fieldId) {
        // Only a whole-binding change of the subheader, BR._all, marks bit 0x1 and returns true.
        // Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the child, then executes only the subheader's
            // pending bindings, because this binding has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tagSubheader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagSubheader
    flag mapping end*/
}
