/*
 * Fills a comment row from two variables, a Comment and a Post, using the Post's body, subject and
 * user info only where the comment's own value is null. Each setter sets its dirty bit (0x2 for
 * comment, 0x4 for post) and requests a rebind, and invalidateAll sets 0x8. A whole-object change
 * in the included user-info binding sets 0x1. executeBindings snapshots the bits, reads the
 * comment and adds local branch bits 0x10 to 0x200 recording which values were null. It reads the
 * post only if a fallback is needed, then writes the title, body and user info and runs the
 * included binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.BR;
import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class MyCommunityCommentItemBindingImpl extends MyCommunityCommentItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots; slot 3 is filled by inflating comment_user_info under the root at slot 0,
        // found by its tag.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"comment_user_info"}
            , new int[] {3}
            , new int[] {R.layout.comment_user_info});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 4 to 9; slots 1 and 2, the post title and comment body,
        // are found through binding tags instead.
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.feedback_icon, 5);
        sViewsWithIds.put(R.id.comment_body_layout, 6);
        sViewsWithIds.put(R.id.comment_search_body, 7);
        sViewsWithIds.put(R.id.attached_image_list, 8);
        sViewsWithIds.put(R.id.time, 9);
    }

    public MyCommunityCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyCommunityCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, reported to onFieldChange as id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.samsung.android.voc.databinding.CommentUserInfoBinding) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            );
        this.commentBody.setTag(null);
        // Links the included binding to this one so it can be driven from here.
        setContainedBinding(this.commentUserInfo);
        this.postTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidation also cascades to the included binding so both redraw completely.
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
        // Pending work in the included binding counts as pending here too.
        if (commentUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 and 124 are the ids that notifyPropertyChanged uses for comment and post; other ids
        // return false.
        if (30 == variableId) {
            setComment((com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment) variable);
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
    public void setComment(@Nullable Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        commentUserInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentUserInfo((com.samsung.android.voc.databinding.CommentUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentUserInfo(com.samsung.android.voc.databinding.CommentUserInfoBinding CommentUserInfo, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1; other field ids from the included binding
        // are ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment comment = mComment;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        java.lang.String commentBody = null;
        java.lang.String postBody = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo commentUserInfoUserInfo = null;
        java.lang.String postSubject2 = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo commentBodyCommentUserInfoUserInfo = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post commentPost = null;
        boolean commentBodyCommentUserInfoUserInfoNull = false;
        java.lang.String postSubject = null;
        boolean commentBodyNull = false;
        boolean postSubjectJavaLangObjectNull = false;

        // 0xe covers comment, post or invalidation; a change only in the included binding (0x1)
        // skips straight to executeBindingsOn.
        if ((dirtyFlags & 0xeL) != 0) {


                if (comment != null) {
                    // read comment.body
                    commentBody = comment.getBody();
                    // read comment.userInfo
                    commentBodyCommentUserInfoUserInfo = comment.userInfo;
                    // read comment.getPost()
                    commentPost = comment.getPost();
                }


                // read comment.body == null
                commentBodyNull = (commentBody) == (null);
                // read comment.userInfo == null
                commentBodyCommentUserInfoUserInfoNull = (commentBodyCommentUserInfoUserInfo) == (null);
            // These branch bits go into the local copy only, so they last for this pass and never
            // leak into mDirtyFlags.
            if((dirtyFlags & 0xeL) != 0) {
                if(commentBodyNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(commentBodyCommentUserInfoUserInfoNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read comment.getPost()?.subject
                postSubject = commentPost != null ? commentPost.subject : null;


                // read comment.getPost()?.subject == null
                postSubjectJavaLangObjectNull = (postSubject) == (null);
            // A null subject on the comment's own post, including when the comment or its post is
            // null, selects 0x200 and so the bound post's subject.
            if((dirtyFlags & 0xeL) != 0) {
                if(postSubjectJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0x2a0 is 0x200 | 0x80 | 0x20, the three value-missing bits, so mPost is read only when
        // at least one fallback is needed. Example: a comment with body "Hi" and null userInfo
        // gives 0x40 and 0x20, so the post is read for its user info while "Hi" is kept.
        if ((dirtyFlags & 0x2a0L) != 0) {


                if (post != null) {
                    // read post.subject
                    postSubject2 = post.subject;
                    // read post.body
                    postBody = post.body;
                    // read post.userInfo
                    commentUserInfoUserInfo = post.userInfo;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Each fallback takes the post value read above; a null post leaves the fallback
                // value null.
                commentBodyCommentUserInfoUserInfo = commentBodyCommentUserInfoUserInfoNull ? commentUserInfoUserInfo : commentBodyCommentUserInfoUserInfo;
                commentBody = commentBodyNull ? postBody : commentBody;
                postSubject = postSubjectJavaLangObjectNull ? postSubject2 : postSubject;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Hands the chosen body to the app's own DataBindingUtil.trimFirst, not the androidx
            // one, for the body text view.
            com.samsung.android.voc.common.util.DataBindingUtil.trimFirst(this.commentBody, commentBody);
            // Sets the user info as a variable on the included binding; its views change when
            // executeBindingsOn runs below.
            this.commentUserInfo.setUserInfo(commentBodyCommentUserInfoUserInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postTitle, postSubject);
        }
        // Runs on every pass, whatever bits were set, so changes in the included binding are
        // applied together with this one.
        executeBindingsOn(commentUserInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentUserInfo
        flag 1 (0x2L): comment
        flag 2 (0x4L): post
        flag 3 (0x8L): null
        flag 4 (0x10L): comment.userInfo
        flag 5 (0x20L): comment.userInfo
        flag 6 (0x40L): comment.body
        flag 7 (0x80L): comment.body
        flag 8 (0x100L): comment.getPost().subject == null
        flag 9 (0x200L): comment.getPost().subject == null
    flag mapping end*/
}
