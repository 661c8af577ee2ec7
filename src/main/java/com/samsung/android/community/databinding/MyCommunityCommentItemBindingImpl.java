/*
 * Binds one comment row by filling a title text, a body text and an included user-info binding
 * from a Comment, and taking each value the comment lacks from a separate Post. The two setters
 * store their object, set a dirty bit and request a rebind. executeBindings later snapshots the
 * bits, resolves each value and writes it to the views. The included comment_user_info binding is
 * watched as local field 0, and invalidation, pending checks, the lifecycle owner and execution
 * are all passed on to it so the row and its child stay in step.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.community.BR;

public class MyCommunityCommentItemBindingImpl extends MyCommunityCommentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The root view at slot 0 includes the comment_user_info layout, whose binding lands in
        // slot 3 and reaches the parent as commentUserInfo.
        sIncludes.setIncludes(0, 
            new String[] {"comment_user_info"},
            new int[] {3},
            new int[] {com.samsung.android.community.R.layout.comment_user_info});
        // Slots 4 to 9 are found by id. Slots 1 and 2 (post title and comment body) and the root
        // at 0 have no entry here, and their layout tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.community.R.id.divider, 4);
        sViewsWithIds.put(com.samsung.android.community.R.id.feedback_icon, 5);
        sViewsWithIds.put(com.samsung.android.community.R.id.comment_body_layout, 6);
        sViewsWithIds.put(com.samsung.android.community.R.id.comment_search_body, 7);
        sViewsWithIds.put(com.samsung.android.community.R.id.attached_image_list, 8);
        sViewsWithIds.put(com.samsung.android.community.R.id.time, 9);
    }

    public MyCommunityCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyCommunityCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed slot, used by the included user-info
        // binding as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.samsung.android.community.databinding.CommentUserInfoBinding) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            );
        this.commentBody.setTag(null);
        this.postTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all three views even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside the 0xe mask that executeBindings
                // tests, so every expression is recomputed; assigning it replaces any other
                // pending bits.
                mDirtyFlags = 0x8L;
        }
        commentUserInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the comment and post ids are accepted; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (BR.comment == variableId) {
            setComment((com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment) variable);
        }
        else if (BR.post == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x2 marks the comment; a null comment is allowed and makes every value fall back
            // to the post.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x4 marks the post; a null post makes every fallback read null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commentUserInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentUserInfo((com.samsung.android.community.databinding.CommentUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentUserInfo(com.samsung.android.community.databinding.CommentUserInfoBinding CommentUserInfo, int fieldId) {
        // Only a whole-object change of the child sets bit 0x1. That bit is outside the 0xe mask,
        // so it recomputes nothing here and leads only to executeBindingsOn for the child.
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
        // The bits are copied and zeroed under the lock, so a setter that runs during this pass
        // leaves fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentGetBody = null;
        java.lang.String commentGetPostSubject = null;
        boolean commentGetBodyJavaLangObjectNull = false;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post commentGetPost = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo commentUserInfoValue = null;
        java.lang.String postBody = null;
        java.lang.String postSubject = null;
        boolean commentUserInfoJavaLangObjectNull = false;
        boolean commentGetPostSubjectJavaLangObjectNull = false;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo postUserInfo = null;
        java.lang.String commentGetBodyPostBody = null;
        java.lang.String commentGetPostSubjectPostSubject = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo commentUserInfoPostUserInfo = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment comment = mComment;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;

        // Runs when the comment, the post or a full refresh is dirty (0x2 | 0x4 | 0x8 = 0xe).
        if ((dirtyFlags & 0xeL) != 0) {

            // read comment.getBody()
            commentGetBody = ((comment) != null) ? (comment.getBody()) : (null);
            // read comment.userInfo
            commentUserInfoValue = ((comment) != null) ? (comment.userInfo) : (null);
            // read comment.getPost()
            commentGetPost = ((comment) != null) ? (comment.getPost()) : (null);

            // read comment.getBody() == null
            commentGetBodyJavaLangObjectNull = (commentGetBody) == (null);
            // read comment.userInfo == null
            commentUserInfoJavaLangObjectNull = (commentUserInfoValue) == (null);
            // Each null check becomes an extra bit: 0x40/0x80 for body present or null, 0x10/0x20
            // for userInfo and 0x100/0x200 for the subject. Only the null bits drive the post
            // reads below.
            if((dirtyFlags & 0xeL) != 0) {
                if(commentGetBodyJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(commentUserInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read comment.getPost().subject
            commentGetPostSubject = ((commentGetPost) != null) ? (commentGetPost.subject) : (null);

            // read comment.getPost().subject == null
            commentGetPostSubjectJavaLangObjectNull = (commentGetPostSubject) == (null);
            if((dirtyFlags & 0xeL) != 0) {
                if(commentGetPostSubjectJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // fall back to the bound post where the comment has no value
        if ((dirtyFlags & 0x2a0L) != 0) {

            // 0x2a0 = 0x200 | 0x80 | 0x20. For example, a comment whose body is null but whose
            // userInfo and subject are set adds 0x80, 0x10 and 0x100, so only post.body is read.
            if ((dirtyFlags & 0x200L) != 0) {
                // read post.subject
                postSubject = ((post) != null) ? (post.subject) : (null);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // read post.body
                postBody = ((post) != null) ? (post.body) : (null);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // read post.userInfo
                postUserInfo = ((post) != null) ? (post.userInfo) : (null);
            }
        }

        // Each value is the comment's own when non-null, else the post's. A null comment body with
        // post.body "Hello" yields "Hello", and both null yields null.
        if ((dirtyFlags & 0xeL) != 0) {

            // read comment.userInfo == null ? post.userInfo : comment.userInfo
            commentUserInfoPostUserInfo = (commentUserInfoJavaLangObjectNull) ? (postUserInfo) : (commentUserInfoValue);
            // read comment.getBody() == null ? post.body : comment.getBody()
            commentGetBodyPostBody = (commentGetBodyJavaLangObjectNull) ? (postBody) : (commentGetBody);
            // read comment.getPost().subject == null ? post.subject : comment.getPost().subject
            commentGetPostSubjectPostSubject = (commentGetPostSubjectJavaLangObjectNull) ? (postSubject) : (commentGetPostSubject);
        }
        // The views are written only when a 0xe bit was set, so a change in the child alone leaves
        // them untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.trimFirst(this.commentBody, commentGetBodyPostBody);
            this.commentUserInfo.setUserInfo(commentUserInfoPostUserInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postTitle, commentGetPostSubjectPostSubject);
        }
        // Runs unconditionally after setUserInfo above, so the child applies the new user info in
        // the same pass.
        executeBindingsOn(commentUserInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
