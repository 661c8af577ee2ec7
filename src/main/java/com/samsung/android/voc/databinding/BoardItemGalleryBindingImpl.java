/*
 * Fills a gallery post item by forwarding its variables to the included header and footer bindings
 * rather than to views of its own. The setters store isMyPost or post and set bit 0x4 or 0x8, and
 * invalidateAll sets 0x10 and also invalidates both children. executeBindings passes isMyPost to
 * the footer and post to both children, and on a full refresh tells the header it is in a gallery.
 * It then runs the children's pending bindings at once, so header and footer update in the same
 * pass.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import com.samsung.android.voc.R;

public class BoardItemGalleryBindingImpl extends BoardItemGalleryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. Slot 0 is the root, which includes board_item_header in
        // slot 1 and board_item_footer in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"board_item_header", "board_item_footer"},
            new int[] {1, 2},
            new int[] {com.samsung.android.voc.R.layout.board_item_header,
                com.samsung.android.voc.R.layout.board_item_footer});
        // These views are found by id, and their slots 3 to 5 must match the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attachedFileThumbnailIV, 3);
        sViewsWithIds.put(R.id.videoIconIV, 4);
        sViewsWithIds.put(R.id.moreImageIconIV, 5);
    }
    private long mDirtyFlags = -1L;

    public BoardItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BoardItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the header and footer bindings, watched as ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.android.voc.databinding.BoardItemFooterBinding) bindings[2]
            , (com.samsung.android.voc.databinding.BoardItemHeaderBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        // Registering each child as contained routes the child's rebind requests through this
        // binding.
        setContainedBinding(this.footer);
        setContainedBinding(this.header);
        this.postItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so a full refresh also redraws every header and footer
        // view.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because executeBindings runs the
        // children.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (77 == variableId) {
            setIsMyPost((boolean) variable);
        }
        else if (124 == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMyPost(boolean IsMyPost) {
        this.mIsMyPost = IsMyPost;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setPost(com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to field 0 on the header (id 0) or the footer (id 1) sets bit 0x1 or 0x2 and
        // returns true. Any other field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.samsung.android.voc.databinding.BoardItemHeaderBinding) object, fieldId);
            case 1 :
                return onChangeFooter((com.samsung.android.voc.databinding.BoardItemFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.samsung.android.voc.databinding.BoardItemHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.samsung.android.voc.databinding.BoardItemFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMyPost = mIsMyPost;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;

        // Mask 0x14 covers the isMyPost bit and the full-refresh bit, and 0x18 below covers the
        // post bit and the full-refresh bit. For example, setPost alone gives 0x8, so only the
        // post is forwarded.
        if ((dirtyFlags & 0x14L) != 0) {
                // read isMyPost
                footer.setIsMyPost(isMyPost);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // read post
                footer.setPost(post);
                header.setPost(post);
        }
        // Only a full refresh (0x10) passes the gallery flag to the header, as happens after
        // construction through invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
                header.setIsGallery(true);
        }
        // The children run now instead of waiting for their own scheduled rebinds, so they pick up
        // the values just passed to them.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
}
