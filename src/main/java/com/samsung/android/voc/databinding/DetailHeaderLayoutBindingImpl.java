/*
 * Binds a community post's header row (avatar, nickname, level, category labels, subject, time,
 * counts and like button) from four variables: whether the post is the viewer's own, its post
 * type, a click binder and the post itself. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views that depend on the changed variables. Clicks return through
 * _internalCallbackOnClick, which reads the current post or binder when the click happens, not
 * when the views were bound.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.community.category.Category;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.data.lithium.userinfo.LevelInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt;

public class DetailHeaderLayoutBindingImpl extends DetailHeaderLayoutBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the comment icon's view id at slot 16 of the bindings array, so mapBindings fills that
     * slot by id lookup.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout containerLayout;
    private final android.view.View.OnClickListener likeClickListener;
    private final android.view.View.OnClickListener nicknameClickListener;
    /**
     * Dirty bits are 1 isMyPost, 2 postType, 4 binder, 8 post and 16 full refresh. The -1 start
     * value is replaced by 16 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener avatarClickListener;

    static {
        sViewsWithIds.put(R.id.comment_icon, 16);
    }

    public DetailHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns 17 slots, with slot 0 holding the
        // root ConstraintLayout. The private constructor casts each slot to its view type in the
        // order the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DetailHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[14], (RoundImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[10], (ImageView) bindings[16], (LinearLayout) bindings[9], (ImageView) bindings[8], (TextView) bindings[3], (TextView) bindings[13], (ImageView) bindings[12], (LinearLayout) bindings[11], (TextView) bindings[2], (TextView) bindings[6], (View) bindings[5], (TextView) bindings[15], (TextView) bindings[4]);
        // Each bound view's tag is cleared once the view has been captured; only the root keeps a
        // tag, which setRootTag sets.
        this.accepted.setTag(null);
        this.avatar.setTag(null);
        this.category.setTag(null);
        this.commentCountNum.setTag(null);
        this.commentLayout.setTag(null);
        this.featured.setTag(null);
        this.level.setTag(null);
        this.likeCountNum.setTag(null);
        this.likeIcon.setTag(null);
        this.likeLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nickname.setTag(null);
        this.readCount.setTag(null);
        this.readDash.setTag(null);
        this.subject.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // The integer is the source id that _internalCallbackOnClick switches on: 1 avatar, 2
        // nickname, 3 like layout. The listeners exist before invalidateAll, so the first bind can
        // attach them.
        this.likeClickListener = (android.view.View.OnClickListener) new OnClickListener(this, 3);
        this.nicknameClickListener = (android.view.View.OnClickListener) new OnClickListener(this, 2);
        this.avatarClickListener = (android.view.View.OnClickListener) new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces any single-variable bits, and bit 16 alone satisfies every
            // mask in executeBindings (0x10, 0x11, 0x12 and 0x18 all contain it).
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable id to its typed setter and returns true. An unknown id returns false, so
     * the caller learns this layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (77 == variableId) {
            setIsMyPost((Boolean) variable);
        } else if (125 == variableId) {
            setPostType((PostType) variable);
        } else if (18 == variableId) {
            setBinder((DetailRecyclerViewBinder) variable);
        } else if (124 != variableId) {
            return false;
        } else {
            setPost((Post) variable);
        }
        return true;
    }

    public void setIsMyPost(boolean IsMyPost) {
        this.mIsMyPost = IsMyPost;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setPostType(PostType PostType) {
        this.mPostType = PostType;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Bit 4 is never tested in executeBindings. The binder is read only when the like layout is
     * clicked, so a new binder takes effect on the next click without rebinding any view.
     */
    public void setBinder(DetailRecyclerViewBinder Binder) {
        this.mBinder = Binder;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setPost(Post Post) {
        this.mPost = Post;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and resetting the bits under the lock means a setter that runs during the bind
        // adds its bit to a fresh mask and requests another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean isMyPost = this.mIsMyPost;
        PostType postType = this.mPostType;
        Post post = this.mPost;
        boolean likeEnabled = false;
        int postInfoVisibility = 0;
        int likeLayoutVisibility = 0;
        int featuredVisibility = 0;
        int acceptedVisibility = 0;
        int levelVisibility = 0;
        boolean moderatorFlag = false;
        boolean myLikeFlag = false;
        String msglabels = null;
        String boardId = null;
        String subject = null;
        String simpleDisplayTime = null;
        String commentCountText = null;
        String commentCountDescription = null;
        String likeCountText = null;
        String likeCountDescription = null;
        String viewCountText = null;
        String nickname = null;
        String avatarUrl = null;
        LevelInfo levelInfo = null;

        // 0x11 means isMyPost changed or a full refresh is pending. For example, isMyPost true
        // gives likeEnabled false, which disables both the like icon and its layout at the end.
        if ((dirtyFlags & 0x11L) != 0L) {
            // the author cannot like their own post
            likeEnabled = !isMyPost;
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            // A null post type counts as not a contest post, so the category, read count, dash and
            // like layout stay visible.
            boolean isContestPost = postType != null && postType.isContestPost();
            if (isContestPost) {
                dirtyFlags |= 0x1000L | 0x4000L;
            } else {
                dirtyFlags |= 0x800L | 0x2000L;
            }
            // contest posts keep the space of category and read count but drop the like button
            postInfoVisibility = isContestPost ? View.INVISIBLE : View.VISIBLE;
            likeLayoutVisibility = isContestPost ? View.GONE : View.VISIBLE;
        }
        // 0x18 means the post changed or a full refresh is pending. The values are derived even
        // when post is null, which resets the header: the comment count shows "0", the featured,
        // accepted and level views are GONE, and the nickname and subject are null.
        if ((dirtyFlags & 0x18L) != 0L) {
            UserInfo userInfo = null;
            String created = null;
            int commentCount = 0;
            int likeCount = 0;
            int readCount = 0;
            boolean featuredFlag = false;
            boolean hasAcceptedSolution = false;
            if (post != null) {
                subject = post.subject;
                featuredFlag = post.featuredFlag;
                likeCount = post.likeCount;
                hasAcceptedSolution = post.hasAcceptedSolution;
                created = post.created;
                readCount = post.readCount;
                msglabels = post.msglabels;
                commentCount = post.commentCount;
                boardId = post.boardId;
                userInfo = post.userInfo;
                myLikeFlag = post.myLikeFlag;
            }
            dirtyFlags |= featuredFlag ? 256L : 128L;
            dirtyFlags |= hasAcceptedSolution ? 1024L : 512L;
            featuredVisibility = featuredFlag ? View.VISIBLE : View.GONE;
            likeCountText = CountDisplayUtil.getLikeCountText(getRoot().getContext(), likeCount);
            // The plural entry is chosen from likeCount under the locale's quantity rules, and
            // likeCount is also the format argument. For example, 1 picks the singular entry and 5
            // the plural one in English.
            likeCountDescription = this.likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, new Object[]{Integer.valueOf(likeCount)});
            acceptedVisibility = hasAcceptedSolution ? View.VISIBLE : View.GONE;
            long createdAt = DateUtil.getMilliSecFromLithiumDate(created);
            viewCountText = CountDisplayUtil.getViewCountText(getRoot().getContext(), readCount);
            commentCountDescription = this.commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, new Object[]{Integer.valueOf(commentCount)});
            commentCountText = Integer.toString(commentCount);
            boolean isLevelDisplaying = false;
            if (userInfo != null) {
                nickname = userInfo.nickname;
                levelInfo = userInfo.levelInfo;
                moderatorFlag = userInfo.moderatorFlag;
                // Level visibility depends only on isLevelDisplaying; levelInfo is still handed to
                // setCommunityLevel when the level is hidden.
                isLevelDisplaying = userInfo.isLevelDisplaying();
                avatarUrl = userInfo.avatarUrl;
            }
            dirtyFlags |= isLevelDisplaying ? 64L : 32L;
            simpleDisplayTime = DateUtil.getSimpleDisplayTime(createdAt, true);
            levelVisibility = isLevelDisplaying ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.accepted.setVisibility(acceptedVisibility);
            DataBindingUtil.loadAvatarImg(this.avatar, avatarUrl, moderatorFlag);
            Category.setCategoryLabels(this.category, boardId, msglabels);
            TextViewBindingAdapter.setText(this.commentCountNum, commentCountText);
            DatabindingKt.bindTooltipText(this.commentLayout, commentCountDescription);
            this.featured.setVisibility(featuredVisibility);
            DataBindingUtil.setCommunityLevel(this.level, levelInfo);
            this.level.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.likeCountNum, likeCountText);
            ServiceHistoryDetailFragmentKt.selected(this.likeIcon, myLikeFlag);
            DatabindingKt.bindTooltipText(this.likeLayout, likeCountDescription);
            TextViewBindingAdapter.setText(this.nickname, nickname);
            TextViewBindingAdapter.setText(this.readCount, viewCountText);
            TextViewBindingAdapter.setText(this.subject, subject);
            TextViewBindingAdapter.setText(this.time, simpleDisplayTime);
            // setContentDescription exists from platform level 4, so these writes are guarded by
            // the build level. The avatar is described by the nickname, and the comment layout by
            // its plural count text.
            if (getBuildSdkInt() >= 4) {
                this.avatar.setContentDescription(nickname);
                this.commentLayout.setContentDescription(commentCountDescription);
            }
        }
        // Only a full refresh sets bit 16, so the listeners are attached once per invalidateAll
        // and not again on ordinary variable changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.avatar.setOnClickListener(this.avatarClickListener);
            this.likeLayout.setOnClickListener(this.likeClickListener);
            this.nickname.setOnClickListener(this.nicknameClickListener);
        }
        // postInfoVisibility drives three views together, so the category, read count and its dash
        // show or hide as one group.
        if ((dirtyFlags & 0x12L) != 0L) {
            this.category.setVisibility(postInfoVisibility);
            this.likeLayout.setVisibility(likeLayoutVisibility);
            this.readCount.setVisibility(postInfoVisibility);
            this.readDash.setVisibility(postInfoVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            // The icon and the layout that owns the click listener always receive the same enabled
            // state.
            DataBindingUtil.setViewEnabled(this.likeIcon, likeEnabled);
            DataBindingUtil.setViewEnabled(this.likeLayout, likeEnabled);
        }
    }

    /**
     * Avatar and nickname clicks both open the author's profile from the post held at click time;
     * a null post or author makes the click do nothing. A like click is passed to the binder and
     * is ignored while no binder is set.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            Post post = this.mPost;
            if (post != null) {
                UserInfo userInfo = post.userInfo;
                if (userInfo != null) {
                    DetailRecyclerViewAdapter.openUserProfileFromHeader(callbackArg_0, userInfo.userId);
                }
            }
        } else if (sourceId == 2) {
            Post post2 = this.mPost;
            if (post2 != null) {
                UserInfo userInfo2 = post2.userInfo;
                if (userInfo2 != null) {
                    DetailRecyclerViewAdapter.openUserProfileFromHeader(callbackArg_0, userInfo2.userId);
                }
            }
        } else if (sourceId == 3) {
            DetailRecyclerViewBinder detailRecyclerViewBinder = this.mBinder;
            if (detailRecyclerViewBinder != null) {
                detailRecyclerViewBinder.updateIsPostLike();
            }
        }
    }

    /**
     * The constructor declares 0 observed local fields, so no field change ever reaches this
     * method.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
