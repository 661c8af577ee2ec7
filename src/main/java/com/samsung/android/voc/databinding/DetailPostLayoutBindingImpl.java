/*
 * Binds the post body layout, whose only bound part is the included contest thumb-up layout.
 * setPost and setIsActive record dirty bits; executeBindings forwards the changed values to that
 * child binding and then runs the child's pending bindings. Invalidation, pending-work checks and
 * the lifecycle owner are passed down to the child, so both bind as one unit.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;
import com.samsung.android.community.ui.editor.RichWebTextEditor;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class DetailPostLayoutBindingImpl extends DetailPostLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The root at slot 0 includes contest_thumb_up_layout, whose binding is stored at slot 1.
        // The web editor is found by its id at slot 2.
        sIncludes.setIncludes(0, new String[]{"contest_thumb_up_layout"}, new int[]{1}, new int[]{R.layout.contest_thumb_up_layout});
        sViewsWithIds.put(R.id.web_content, 2);
    }

    public DetailPostLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DetailPostLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ContestThumbUpLayoutBinding) bindings[1], (RichWebTextEditor) bindings[2], (ConstraintLayout) bindings[0]);
        // The constructor declares 1 local field, and field 0 is this child; its changes arrive
        // through onFieldChange.
        setContainedBinding(this.thumbUpLayout);
        this.webviewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits are 1 child changed, 2 post, 4 isActive and 8 full refresh. The child is
            // invalidated too, so it rewrites all of its own views.
            this.mDirtyFlags = 8;
        }
        this.thumbUpLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller that flushes whenever this
        // returns true flushes the child as well.
        if (this.thumbUpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        if (124 == variableId) {
            setPost((Post) variable);
        } else if (63 != variableId) {
            return false;
        } else {
            setIsActive((Boolean) variable);
        }
        return true;
    }

    public void setPost(Post Post) {
        this.mPost = Post;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public void setIsActive(boolean IsActive) {
        this.mIsActive = IsActive;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.thumbUpLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeThumbUpLayout((ContestThumbUpLayoutBinding) object, fieldId);
    }

    private boolean onChangeThumbUpLayout(ContestThumbUpLayoutBinding ContestThumbUpLayout, int fieldId) {
        // Only fieldId 0 sets bit 1; any other id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Post post = this.mPost;
        boolean isActive = this.mIsActive;
        // Mask 12 matches an isActive change or a full refresh, and mask 10 a post change or a
        // full refresh. For example, after only setPost the mask is 2, so only the post is
        // forwarded.
        if ((12 & dirtyFlags) != 0) {
            this.thumbUpLayout.setIsActive(isActive);
        }
        if ((10 & dirtyFlags) != 0) {
            this.thumbUpLayout.setPost(post);
        }
        // Runs the child's own pending bindings now, so the values forwarded above appear in the
        // same pass.
        executeBindingsOn(this.thumbUpLayout);
    }
}
