/*
 * Binds one comment row of a post's detail list. Values set through the setters or setVariable are
 * stored, and each one marks a bit in mDirtyFlags and requests a rebind. executeBindings later
 * turns the marked bits into view updates: visibilities, texts, enabled states, margins,
 * background and accessibility labels. Two included layouts, the user-info header and the
 * attachment area, are bound in the same pass and share invalidation and lifecycle owner with this
 * binding. Taps on the like and reply controls come back through _internalCallbackOnClick, which
 * hands the current comment and holder to the adapter.
 */
package com.samsung.android.community.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.community.generated.callback.OnClickListener;
import com.samsung.android.community.ui.detail.CommentViewHolder;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

/**
 * Implements OnClickListener.Listener so the two click callbacks created in the constructor can
 * call back into _internalCallbackOnClick with their source id.
 */
public class DetailCommentMainItemBindingImpl extends DetailCommentMainItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final ConstraintLayout mboundView4;
    @Nullable
    private final DetailCommentItemAttachmentLayoutBinding mboundView14;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Bits of pending changes: 1 is the included user-info binding, 2 writer, 4 postType, 8
     * enableReply, 16 adapter, 32 selected, 64 position, 256 comment, 512 holder, 1024 like, 2048
     * likeCount, and 4096 (0x1000) means everything. It is read and written only under
     * synchronized(this); higher bits appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags;

    static {
        // Seventeen binding slots. Slot 2 holds the attachment layout included at slot 14, and
        // slot 4 holds the user-info layout at slot 13; these indices must match the casts in the
        // private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, new String[] {"detail_comment_item_attachment_layout"}, new int[] {14},
                new int[] {R.layout.detail_comment_item_attachment_layout});
        sIncludes.setIncludes(4, new String[] {"comment_user_info"}, new int[] {13},
                new int[] {R.layout.comment_user_info});
        // Slots 15 and 16 are located by view id rather than by tag, and executeBindings writes no
        // values to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_content, 15);
        sViewsWithIds.put(R.id.comment_footer_layout, 16);
    }

    public DetailCommentMainItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 17-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DetailCommentMainItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included user-info binding is observed as local
        // field 0, which onFieldChange routes. The argument order must match the parent
        // constructor's parameters.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[16]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (CommentUserInfoBinding) bindings[13]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
                , (Space) bindings[1]
                , (TextView) bindings[6]
        );
        // All bits are set so the binding counts as pending until invalidateAll narrows the flags
        // to the all-bit.
        this.mDirtyFlags = -1L;
        // Tags are cleared once mapBindings has used them to locate the views.
        checkIcon.setTag(null);
        commentCreateTime.setTag(null);
        commentLikeIcon.setTag(null);
        commentLikeText.setTag(null);
        likeButtonLayout.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView14 = (DetailCommentItemAttachmentLayoutBinding) bindings[14];
        // Registers the attachment binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(mboundView14);
        mboundView3 = (View) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ConstraintLayout) bindings[4];
        mboundView4.setTag(null);
        optionPopup.setTag(null);
        replyButton.setTag(null);
        replyIndent.setTag(null);
        writerText.setTag(null);
        setRootTag(root);
        // Source id 2 is attached to the like button and id 1 to the reply button in
        // executeBindings; _internalCallbackOnClick switches on these ids.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void invalidateAll() {
        synchronized(this) {
            // 0x1000 is part of every mask tested in executeBindings, so the next pass recomputes
            // and applies every value, including the click listeners that are set only on this
            // bit.
            this.mDirtyFlags = 4096L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        commentUserInfo.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included binding has unapplied changes.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (commentUserInfo.hasPendingBindings()) {
            return true;
        } else if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter and returns false for ids this layout doesn't
        // declare. Boolean and Integer values are unboxed, so passing null for writer,
        // enableReply, selected, position, isReadOnly, like or likeCount throws
        // NullPointerException.
        if (BR.writer == variableId) {
            this.setWriter((Boolean) variable);
        } else if (BR.postType == variableId) {
            this.setPostType((PostType) variable);
        } else if (BR.enableReply == variableId) {
            this.setEnableReply((Boolean) variable);
        } else if (BR.adapter == variableId) {
            this.setAdapter((DetailRecyclerViewAdapter) variable);
        } else if (BR.selected == variableId) {
            this.setSelected((Boolean) variable);
        } else if (BR.position == variableId) {
            this.setPosition((Integer) variable);
        } else if (BR.isReadOnly == variableId) {
            this.setIsReadOnly((Boolean) variable);
        } else if (BR.comment == variableId) {
            this.setComment((Comment) variable);
        } else if (BR.holder == variableId) {
            this.setHolder((CommentViewHolder) variable);
        } else if (BR.like == variableId) {
            this.setLike((Boolean) variable);
        } else if (BR.likeCount == variableId) {
            this.setLikeCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify observers of the property, then request a rebind. The bit tells executeBindings which
     * outputs to recompute. writer controls only the writer label's visibility.
     */
    public void setWriter(boolean writer) {
        this.mWriter = writer;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.writer);
        super.requestRebind();
    }

    public void setPostType(@Nullable PostType postType) {
        this.mPostType = postType;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.postType);
        super.requestRebind();
    }

    public void setEnableReply(boolean enableReply) {
        this.mEnableReply = enableReply;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.enableReply);
        super.requestRebind();
    }

    /**
     * The adapter feeds no view value; it is read only when a like or reply tap arrives.
     */
    public void setAdapter(@Nullable DetailRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    /**
     * The separator line can become visible only for a position above zero; see the 0x1140 steps
     * in executeBindings.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.mIsReadOnly = isReadOnly;
    }

    /**
     * A new comment recomputes nearly all row content, because bit 256 belongs to the 0x1100,
     * 0x1140 and 0x1900 masks.
     */
    public void setComment(@Nullable Comment comment) {
        this.mComment = comment;
        synchronized(this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    /**
     * Like the adapter, the holder is read only by the click handler.
     */
    public void setHolder(@Nullable CommentViewHolder holder) {
        this.mHolder = holder;
        synchronized(this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    public void setLike(boolean like) {
        this.mLike = like;
        synchronized(this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(BR.like);
        super.requestRebind();
    }

    /**
     * likeCount drives the like label text, the like button tooltip and its spoken description.
     */
    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
        synchronized(this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(BR.likeCount);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both included bindings so their observers follow the same
        // lifecycle.
        commentUserInfo.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included user-info binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeCommentUserInfo((CommentUserInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentUserInfo(CommentUserInfoBinding binding, int fieldId) {
        // A change to all of the included binding's properties sets bit 1 and returns true so a
        // rebind is requested. Bit 1 is in none of the masks in executeBindings, so it affects
        // only hasPendingBindings until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new rebind instead of having its bit wiped afterward.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean writer = this.mWriter;
        PostType postType = this.mPostType;
        boolean enableReply = this.mEnableReply;
        DetailRecyclerViewAdapter adapter = this.mAdapter;
        boolean selected = this.mSelected;
        int position = this.mPosition;
        Comment comment = this.mComment;
        boolean like = this.mLike;
        int likeCount = this.mLikeCount;

        // Each view update below is guarded by the same mask as the value it applies, so these
        // defaults are used only in skipped blocks and never reach a view.
        int writerVisibility = 0;
        boolean postTypeIsContestPost = false;
        int likeButtonVisibility = 0;
        int replyButtonVisibility = 0;
        int backgroundColor = 0;
        boolean positionGreaterThanZero = false;
        String commentCreated = null;
        boolean commentIsAcceptedSolution = false;
        boolean commentIsReply = false;
        boolean commentOwnerFlag = false;
        boolean commentIsParentComment = false;
        int checkIconVisibility = 0;
        int replyIndentVisibility = 0;
        boolean likeEnabled = false;
        float marginTop = 0;
        String createTimeText = null;
        UserInfo userInfo = null;
        String nickname = null;
        String optionDescription = null;
        String likeDescription = null;
        String likeTooltip = null;
        String likeCountText = null;
        int lineVisibility = 0;

        // 0x1002 is writer or the all-bit. The extra bits ORed into the local flags record which
        // branch was taken; among them only 0x4000000 is tested later.
        if ((dirtyFlags & 0x1002L) != 0) {
            if ((dirtyFlags & 0x1002L) != 0) {
                if (writer) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so the writer label shows only when writer is
            // true.
            writerVisibility = writer ? 0 : 8;
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // A null postType leaves the flag false, so the like button stays visible; only
            // contest posts hide it.
            if (postType != null) {
                postTypeIsContestPost = postType.isContestPost();
            }
            if ((dirtyFlags & 0x1004L) != 0) {
                if (postTypeIsContestPost) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            likeButtonVisibility = postTypeIsContestPost ? 8 : 0;
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            if ((dirtyFlags & 0x1008L) != 0) {
                if (enableReply) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            // The reply button shows only when replies are enabled.
            replyButtonVisibility = enableReply ? 0 : 8;
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            if ((dirtyFlags & 0x1020L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }

            // Selected rows use the reply-selected background color and others the normal item
            // background; the color is turned into a drawable near the end of the pass.
            backgroundColor = selected ?
                    getColorFromResource(mboundView0, R.color.communityCommentReplySelectedBackgroundColor) :
                    getColorFromResource(mboundView0, R.color.sep_item_background);
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            // Example: setPosition(3) alone leaves the flags at 0x40. The 0x1140 mask matches,
            // this is true, and 0x4000000 is set, so the parent-comment check further down runs
            // even though the comment bit is clear.
            positionGreaterThanZero = position > 0;

            if ((dirtyFlags & 0x1140L) != 0) {
                if (positionGreaterThanZero) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }

        if ((dirtyFlags & 0x1900L) != 0) {
            // The comment's own fields are read only when the comment bit or the all-bit is set. A
            // likeCount-only change skips this, and the defaults stay unapplied because the
            // matching view updates also require 0x1100.
            if ((dirtyFlags & 0x1100L) != 0) {
                // With a null comment every flag stays false: no check icon, no reply indent, like
                // enabled and the non-parent top margin.
                if (comment != null) {
                    commentCreated = comment.created;
                    commentIsAcceptedSolution = comment.isAcceptedSolution;
                    commentIsReply = comment.isReply();
                    commentOwnerFlag = comment.getOwnerFlag();
                    commentIsParentComment = comment.isParentComment();
                }

                if ((dirtyFlags & 0x1100L) != 0) {
                    if (commentIsAcceptedSolution) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1100L) != 0) {
                    if (commentIsReply) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1100L) != 0) {
                    if (commentIsParentComment) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                long createdMilliSec = DateUtil.getMilliSecFromLithiumDate(commentCreated);
                checkIconVisibility = commentIsAcceptedSolution ? 0 : 8;
                replyIndentVisibility = commentIsReply ? 0 : 8;
                // The like controls are disabled when the comment's owner flag is set.
                likeEnabled = !commentOwnerFlag;
                // Parent comments get a different top padding dimension than other comments.
                if (commentIsParentComment) {
                    marginTop = mboundView4.getResources().getDimension(R.dimen.community_detail_comment_padding_top_parent);
                } else {
                    marginTop = mboundView4.getResources().getDimension(R.dimen.community_detail_comment_padding_top);
                }
                createTimeText = DateUtil.getSimpleDisplayTime(createdMilliSec, true);
            }

            // userInfo and nickname are also re-read for likeCount-only changes, because the like
            // description below embeds the nickname.
            if (comment != null) {
                userInfo = comment.userInfo;
            }
            if (userInfo != null) {
                nickname = userInfo.nickname;
            }

            if ((dirtyFlags & 0x1100L) != 0) {
                // The option button label serves as both content description and tooltip, and it
                // is rebuilt only on comment or full changes.
                optionDescription = String.format(optionPopup.getResources().getString(R.string.comment_option_desc), nickname);
            }
            // The plural form is chosen by likeCount and formatted with the nickname and the
            // count; a null nickname is passed as is.
            likeDescription = likeButtonLayout.getResources().getQuantityString(R.plurals.community_detail_comment_like_count, likeCount, nickname, likeCount);

            if ((dirtyFlags & 0x1800L) != 0) {
                likeButtonLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, Integer.valueOf(likeCount));
                likeTooltip = likeButtonLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, Integer.valueOf(likeCount));
                // likeCountText goes into the like label and likeTooltip into the like button's
                // tooltip.
                likeCountText = CountDisplayUtil.getLikeCountText(getRoot().getContext(), likeCount);
            }
        }

        // This step matters when only the position changed. In that case commentIsParentComment
        // was not read above and would otherwise stay false.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (comment != null) {
                commentIsParentComment = comment.isParentComment();
            }

            if ((dirtyFlags & 0x1100L) != 0) {
                if (commentIsParentComment) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            // The separator line shows only for a parent comment at a position above zero.
            // Example: position 0 with a parent comment gives false and GONE, while position 2
            // with a parent comment gives VISIBLE.
            boolean positionGreaterThanZeroAndCommentIsParentComment = positionGreaterThanZero ?
                    commentIsParentComment : false;

            if ((dirtyFlags & 0x1140L) != 0) {
                if (positionGreaterThanZeroAndCommentIsParentComment) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }

            lineVisibility = positionGreaterThanZeroAndCommentIsParentComment ? 0 : 8;
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            checkIcon.setVisibility(checkIconVisibility);

            TextViewBindingAdapter.setText(commentCreateTime, createTimeText);

            DataBindingUtil.setViewEnabled(commentLikeIcon, likeEnabled);
            commentUserInfo.setUserInfo(userInfo);
            DataBindingUtil.setViewEnabled(likeButtonLayout, likeEnabled);

            // Applies the parent or non-parent top margin chosen above to the inner layout.
            DataBindingUtil.setMarginTop(mboundView4, marginTop);

            replyIndent.setVisibility(replyIndentVisibility);
            // A content description requires API 4 and a tooltip requires API 26, so older builds
            // skip them.
            if (getBuildSdkInt() >= 4) {
                optionPopup.setContentDescription(optionDescription);
            }
            if (getBuildSdkInt() >= 26) {
                optionPopup.setTooltipText(optionDescription);
            }
        }
        if ((0x1400L & dirtyFlags) != 0) {
            // The like icon's selected state reflects whether the comment is liked.
            commentLikeIcon.setSelected(like);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            TextViewBindingAdapter.setText(commentLikeText, likeCountText);
            if (getBuildSdkInt() >= 26) {
                likeButtonLayout.setTooltipText(likeTooltip);
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            if (getBuildSdkInt() >= 4) {
                likeButtonLayout.setContentDescription(likeDescription);
            }
        }
        // Listeners are attached only on the all-bit, that is after invalidateAll. They read the
        // adapter, comment and holder at tap time, so later changes to those need no reattachment.
        if ((0x1000L & dirtyFlags) != 0) {
            likeButtonLayout.setOnClickListener(this.mCallback2);
            replyButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            likeButtonLayout.setVisibility(likeButtonVisibility);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            // The color chosen above is wrapped as a drawable and set as the row background.
            ViewBindingAdapter.setBackground(mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            mboundView3.setVisibility(lineVisibility);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            replyButton.setVisibility(replyButtonVisibility);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            writerText.setVisibility(writerVisibility);
        }
        // The included bindings apply their pending updates in this same pass, after the user-info
        // header received its userInfo above.
        ViewDataBinding.executeBindingsOn(commentUserInfo);
        ViewDataBinding.executeBindingsOn(mboundView14);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is the like button and source 1 the reply button. Fields are copied to locals
        // first; a null adapter drops the tap, while a null holder or comment is passed on
        // unchanged.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                DetailRecyclerViewAdapter adapter = mAdapter;
                // comment
                Comment comment = mComment;
                // holder
                CommentViewHolder holder = mHolder;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Hands the like toggle for this comment to the adapter.
                    adapter.updateIsCommentLike(holder, comment);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                DetailRecyclerViewAdapter adapter = mAdapter;
                // comment
                Comment comment = mComment;
                // holder
                CommentViewHolder holder = mHolder;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Hands the reply request for this comment to the adapter.
                    adapter.onReplyClick(holder, comment);
                }
                break;
            }
        }
    }
}
