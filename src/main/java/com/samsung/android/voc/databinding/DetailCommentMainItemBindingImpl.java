/*
 * Binds one comment row of a post's detail list. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the values whose inputs changed, such as visibilities, background
 * colour, top margin, date text and like texts. It pushes those values to the views, the included
 * user-info binding and the attachment binding. invalidateAll sets bit 0x1000, which every mask
 * that applies values to views includes, so the first pass after construction refreshes every view
 * and attaches the click listeners. Clicks on the reply and like buttons come back through
 * _internalCallbackOnClick, which hands the current comment and holder to the adapter.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.community.ui.detail.CommentViewHolder;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt;

public class DetailCommentMainItemBindingImpl extends DetailCommentMainItemBinding implements OnClickListener.Listener {

    /**
     * Describes the two included layouts and uses 16, the same total slot count passed to
     * mapBindings. The view in binding slot 2 hosts the attachment layout in slot 13. The view in
     * slot 4 hosts the user-info layout in slot 12.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, mapped to slots 14 and 15 so the base
     * constructor can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Attachment sub-binding; it is invalidated, executed and given the lifecycle owner together
     * with this binding.
     */
    @Nullable
    private final com.samsung.android.voc.databinding.DetailCommentItemAttachmentLayoutBinding mboundView21;
    /**
     * Bottom divider whose visibility comes from the position and parent-comment state.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Row body whose top margin depends on whether the comment is a parent comment.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Reply button listener, created with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    /**
     * Like button listener, created with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    /**
     * Bit set of changed inputs. Each setter ORs in its own bit, and executeBindings takes and
     * clears the whole set under the object lock. The initial -1 is replaced by 0x1000 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, new String[] {"detail_comment_item_attachment_layout"}, new int[] {13}, new int[] {R.layout.detail_comment_item_attachment_layout});
        sIncludes.setIncludes(4, new String[] {"comment_user_info"}, new int[] {12}, new int[] {R.layout.comment_user_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_content, 14);
        sViewsWithIds.put(R.id.comment_footer_layout, 15);
    }

    /**
     * Maps the 16 views and includes under root into an array and passes it to the private
     * constructor.
     */
    public DetailCommentMainItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the typed slots to the base class and keeps the unnamed views. It registers both
     * includes as contained bindings so their changes reach this one, then creates the two click
     * listeners and schedules a full first bind.
     */
    private DetailCommentMainItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.samsung.android.voc.databinding.CommentUserInfoBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[1]
            );
        // Clearing each tag frees the view tag that mapBindings used to locate the view.
        this.checkIcon.setTag(null);
        this.commentCreateTime.setTag(null);
        this.commentLikeIcon.setTag(null);
        this.commentLikeText.setTag(null);
        setContainedBinding(this.commentUserInfo);
        this.likeButtonLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.samsung.android.voc.databinding.DetailCommentItemAttachmentLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.optionPopup.setTag(null);
        this.replyButton.setTag(null);
        this.replyIndent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new OnClickListener(this, 1);
        mCallback61 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x1000, then invalidates both included bindings as well so
     * the next pass rebinds the whole row.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        commentUserInfo.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any own bit is set or when either included binding still has
     * pending bindings.
     */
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
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not use.
     * A value of the wrong type throws ClassCastException, and a null Boolean or Integer throws
     * NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (180 == variableId) {
            setWriter((Boolean) variable);
        }
        else if (125 == variableId) {
            setPostType((com.samsung.android.voc.common.database.model.PostType) variable);
        }
        else if (47 == variableId) {
            setEnableReply((Boolean) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter) variable);
        }
        else if (137 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (123 == variableId) {
            setPosition((Integer) variable);
        }
        else if (86 == variableId) {
            setIsReadOnly((Boolean) variable);
        }
        else if (30 == variableId) {
            setComment((com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment) variable);
        }
        else if (58 == variableId) {
            setHolder((com.samsung.android.voc.community.ui.detail.CommentViewHolder) variable);
        }
        else if (100 == variableId) {
            setLike((Boolean) variable);
        }
        else if (102 == variableId) {
            setLikeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Most setters below follow the same order: store the value, OR its bit under the lock, notify
     * observers with the id setVariable dispatches on, then request a rebind. For example,
     * setWriter sets 0x2, which only the 0x1002 block reads.
     */
    @Override
    public void setWriter(boolean Writer) {
        this.mWriter = Writer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    @Override
    public void setPostType(@Nullable com.samsung.android.voc.common.database.model.PostType PostType) {
        this.mPostType = PostType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setEnableReply(boolean EnableReply) {
        this.mEnableReply = EnableReply;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setIsReadOnly(boolean IsReadOnly) {
        this.mIsReadOnly = IsReadOnly;
    }
    @Override
    public void setComment(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.samsung.android.voc.community.ui.detail.CommentViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setLike(boolean Like) {
        this.mLike = Like;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setLikeCount(int LikeCount) {
        this.mLikeCount = LikeCount;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings so they observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commentUserInfo.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included user-info binding, the single local field declared to the base
     * constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentUserInfo((com.samsung.android.voc.databinding.CommentUserInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change with field id 0 sets bit 0x1 and is reported as handled; any other id returns
     * false. No mask in executeBindings tests 0x1, so the bit only makes hasPendingBindings report
     * pending work.
     */
    private boolean onChangeCommentUserInfo(com.samsung.android.voc.databinding.CommentUserInfoBinding CommentUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits, computes each view value only when a bit of its mask is
     * set, then applies the values. Bits from 0x2000 upward are set locally to record which branch
     * was taken, and of these only 0x1000000 is tested again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so every step of this pass reads the same values.
        boolean writer = this.mWriter;
        PostType postType = this.mPostType;
        boolean enableReply = this.mEnableReply;
        boolean selected = this.mSelected;
        int position = this.mPosition;
        Comment comment = this.mComment;
        boolean like = this.mLike;
        int likeCount = this.mLikeCount;
        // Visibility values are View constants: 0 is VISIBLE and 8 is GONE.
        int likeButtonVisibility = 0;
        int visibleReplyIcon = 0;
        int backgroundColor = 0;
        boolean positionPositive = false;
        boolean parentComment = false;
        int checkIconVisibility = 0;
        int replyIndentVisibility = 0;
        boolean likeEnabled = false;
        float paddingTop = 0f;
        String createdTime = null;
        UserInfo userInfo = null;
        String optionDesc = null;
        String likeButtonDesc = null;
        String likeCountTooltip = null;
        String likeCountText = null;
        int bottomLineVisibility = 0;
        // Runs when the post type changed or on a full refresh. Contest posts hide the like
        // button, and a null post type counts as non-contest, so the button stays visible.
        if ((dirtyFlags & 0x1004L) != 0) {
            boolean postTypeIsContestPost = false;
            if (postType != null) {
                postTypeIsContestPost = postType.isContestPost();
            }
            if ((dirtyFlags & 0x1004L) != 0) {
                if (postTypeIsContestPost) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if(postTypeIsContestPost) {
                likeButtonVisibility = 8;
            }
            else
            {
                likeButtonVisibility = 0;
            }
        }
        // The reply button is shown only when replying is enabled.
        if ((dirtyFlags & 0x1008L) != 0) {
            if((dirtyFlags & 0x1008L) != 0) {
                if(enableReply) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if(!enableReply) {
                visibleReplyIcon = 8;
            }
            else {
                visibleReplyIcon = 0;
            }
        }
        // Selected rows get the reply-selected colour; all other rows get the normal item
        // background.
        if ((dirtyFlags & 0x1020L) != 0) {
            if((dirtyFlags & 0x1020L) != 0) {
                if(selected) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if(selected) {
                backgroundColor = getColorFromResource(mboundView0, R.color.communityCommentReplySelectedBackgroundColor);
            }
            else {
                backgroundColor = getColorFromResource(mboundView0, R.color.sep_item_background);
            }
        }
        // Position changes, comment changes and full refreshes all feed the bottom-line decision,
        // so the 0x1140 mask covers all three. positionPositive is false for 0 and for negative
        // positions.
        if ((dirtyFlags & 0x1140L) != 0) {
            positionPositive = position > 0;
            if ((dirtyFlags & 0x1140L) != 0) {
                if (positionPositive) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        // Entered when the comment or the like count changed. The inner 0x1100 part reads the
        // comment's own fields only when the comment changed or on a full refresh.
        if ((dirtyFlags & 0x1900L) != 0) {
            if ((dirtyFlags & 0x1100L) != 0) {
                String created = null;
                boolean isAcceptedSolution = false;
                boolean reply = false;
                boolean ownerFlag = false;
                // With a null comment every flag stays false. The check icon and indent are then
                // gone, liking stays enabled and the non-parent top padding is used.
                if (comment != null) {
                    created = comment.created;
                    isAcceptedSolution = comment.isAcceptedSolution;
                    reply = comment.isReply();
                    ownerFlag = comment.getOwnerFlag();
                    parentComment = comment.isParentComment();
                }
                if ((dirtyFlags & 0x1100L) != 0) {
                    if (isAcceptedSolution) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1100L) != 0) {
                    if (reply) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1100L) != 0) {
                    if (parentComment) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                long createdMillis = DateUtil.getMilliSecFromLithiumDate(created);
                if(isAcceptedSolution) {
                    checkIconVisibility = 0;
                }
                else {
                    checkIconVisibility = 8;
                }
                if(reply) {
                    replyIndentVisibility = 0;
                }
                else {
                    replyIndentVisibility = 8;
                }
                // The like icon and like button are disabled for the comment's owner.
                likeEnabled = !ownerFlag;
                if(parentComment) {
                    paddingTop = mboundView4.getResources().getDimension(R.dimen.community_detail_comment_padding_top_parent);
                }
                else {
                    paddingTop = mboundView4.getResources().getDimension(R.dimen.community_detail_comment_padding_top);
                }
                createdTime = DateUtil.getSimpleDisplayTime(createdMillis, true);
            }
            // userInfo is read on every pass of this block, so the nickname is available to the
            // like description even when only the count changed.
            if (comment != null) {
                userInfo = comment.userInfo;
            }
            String nickname = null;
            if (userInfo != null) {
                nickname = userInfo.nickname;
            }
            if ((dirtyFlags & 0x1100L) != 0) {
                // Formats the option button's tooltip and description with the author's nickname,
                // which is null when the comment or its user info is missing.
                optionDesc = String.format(optionPopup.getResources().getString(R.string.comment_option_desc), nickname);
            }
            // The plural form is picked by likeCount and filled with the nickname and the count;
            // for example, a count of 3 selects the plural wording showing 3. It is rebuilt when
            // either the comment or the count changes.
            likeButtonDesc = likeButtonLayout.getResources().getQuantityString(R.plurals.community_detail_comment_like_count, likeCount, nickname, likeCount);
            // The tooltip and the short count text depend only on the like count.
            if ((dirtyFlags & 0x1800L) != 0) {
                likeButtonLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, likeCount);
                likeCountTooltip = likeButtonLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, likeCount);
                likeCountText = CountDisplayUtil.getLikeCountText(getRoot().getContext(), likeCount);
            }
        }
        // parentComment is not read above when only the position changed
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (comment != null) {
                parentComment = comment.isParentComment();
            }
            if ((dirtyFlags & 0x1100L) != 0) {
                if (parentComment) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            // The bottom line shows only for a parent comment at a position above 0. Position 3
            // with a parent comment gives VISIBLE, while position 0 or a reply gives GONE.
            boolean showBottomLine = positionPositive ? parentComment : false;
            if((dirtyFlags & 0x1140L) != 0) {
                if(showBottomLine) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if(showBottomLine) {
                bottomLineVisibility = 0;
            }
            else {
                bottomLineVisibility = 8;
            }
        }
        // Applies the comment-driven values; the computed top padding is applied as the top margin
        // of the row body.
        if ((dirtyFlags & 0x1100L) != 0) {
            this.checkIcon.setVisibility(checkIconVisibility);
            TextViewBindingAdapter.setText(this.commentCreateTime, createdTime);
            DataBindingUtil.setViewEnabled(this.commentLikeIcon, likeEnabled);
            this.commentUserInfo.setUserInfo(userInfo);
            DataBindingUtil.setViewEnabled(this.likeButtonLayout, likeEnabled);
            DataBindingUtil.setMarginTop(this.mboundView4, paddingTop);
            DatabindingKt.bindTooltipText(this.optionPopup, optionDesc);
            this.replyIndent.setVisibility(replyIndentVisibility);
            // The content description is set only on platform level 4 or higher.
            if(getBuildSdkInt()>=4) {
                this.optionPopup.setContentDescription(optionDesc);
            }
        }
        // The like state drives the like icon's selected look.
        if ((dirtyFlags & 0x1400L) != 0) {
            ServiceHistoryDetailFragmentKt.selected(this.commentLikeIcon, like);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            TextViewBindingAdapter.setText(this.commentLikeText, likeCountText);
            DatabindingKt.bindTooltipText(this.likeButtonLayout, likeCountTooltip);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            // The writer flag is forwarded to the included user-info binding.
            this.commentUserInfo.setWriter(writer);
        }
        // The like button description is reapplied whenever the comment or the count changed,
        // matching the condition under which it was computed.
        if ((dirtyFlags & 0x1900L) != 0) {
            if(getBuildSdkInt()>=4) {
                this.likeButtonLayout.setContentDescription(likeButtonDesc);
            }
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.likeButtonLayout.setOnClickListener(mCallback61);
            this.replyButton.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.likeButtonLayout.setVisibility(likeButtonVisibility);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            this.mboundView3.setVisibility(bottomLineVisibility);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.replyButton.setVisibility(visibleReplyIcon);
        }
        // Included bindings are executed after this row has pushed its values, including the new
        // user info, to them.
        executeBindingsOn(commentUserInfo);
        executeBindingsOn(mboundView21);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                Comment comment = this.mComment;
                DetailRecyclerViewAdapter adapter = this.mAdapter;
                CommentViewHolder holder = this.mHolder;
                if (adapter != null) {
                    adapter.onReplyClick(holder, comment);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                Comment comment = this.mComment;
                DetailRecyclerViewAdapter adapter = this.mAdapter;
                CommentViewHolder holder = this.mHolder;
                if (adapter != null) {
                    adapter.updateIsCommentLike(holder, comment);
                }
                break;
            }
        }
    }
}
