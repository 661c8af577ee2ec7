/*
 * Binds a Post, its PostType, two flags and a click handler to the like section of a post detail
 * screen. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind: 1 own
 * post, 2 post type, 4 post, 8 active, 16 binder, 32 full invalidate. executeBindings takes and
 * clears the bits under the lock and updates only the view groups whose mask matches. Clicks on
 * the like layout go through a single callback that reads the current binder at tap time, so
 * changing the binder never needs a view update.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt;

public class DetailLikeLayoutBindingImpl extends DetailLikeLayoutBinding implements OnClickListener.Listener {

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Built once in the constructor with id 1, and attached to likeLayout during a full rebind.
     */
    private final View.OnClickListener mCallback32;
    private long mDirtyFlags;

    static {
        // These three views are found by id. Together with the other views they fill slots 1 to 9
        // of the ten-slot array.
        sViewsWithIds.put(R.id.like_title_area, 7);
        sViewsWithIds.put(R.id.like_title, 8);
        sViewsWithIds.put(R.id.like_avatar_area, 9);
    }

    public DetailLikeLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private DetailLikeLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order: 0 is the root, 1 thumbUp, 2 iconThumbup, 3 countThumbup, 4 likeLayout, 5
        // likeIcon, 6 likeCountNum, and 7 to 9 the title and avatar views. The 0 is the local
        // field count, so nothing here is observed.
        super(dataBindingComponent, view, 0, (TextView) objArr[3], (ImageView) objArr[2], (LinearLayout) objArr[9], (TextView) objArr[6], (ImageView) objArr[5], (LinearLayout) objArr[4], (TextView) objArr[8], (ConstraintLayout) objArr[7], (ConstraintLayout) objArr[1]);
        this.mDirtyFlags = -1;
        this.countThumbup.setTag(null);
        this.iconThumbup.setTag(null);
        this.likeCountNum.setTag(null);
        this.likeIcon.setTag(null);
        this.likeLayout.setTag(null);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.thumbUp.setTag(null);
        setRootTag(view);
        this.mCallback32 = new OnClickListener(this, 1);
        // Leaves only bit 32 set, which every mask in executeBindings includes, so the first pass
        // binds every view group and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (68 == i) {
            setIsMyPost((Boolean) obj);
        } else if (110 == i) {
            setPostType((PostType) obj);
        } else if (109 == i) {
            setPost((Post) obj);
        } else if (55 == i) {
            setIsActive((Boolean) obj);
        } else if (17 != i) {
            return false;
        } else {
            setBinder((DetailRecyclerViewBinder) obj);
        }
        return true;
    }

    @Override
    public void setIsMyPost(boolean isMyPost) {
        this.mIsMyPost = isMyPost;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setPostType(PostType postType) {
        this.mPostType = postType;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setPost(Post post) {
        this.mPost = post;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setIsActive(boolean isActive) {
        this.mIsActive = isActive;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setBinder(DetailRecyclerViewBinder detailRecyclerViewBinder) {
        this.mBinder = detailRecyclerViewBinder;
        synchronized (this) {
            // Bit 16 is in none of the masks in executeBindings, so a binder change alone updates
            // no view.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isMyPost = this.mIsMyPost;
        PostType postType = this.mPostType;
        Post post = this.mPost;
        boolean isActive = this.mIsActive;
        DetailRecyclerViewBinder detailRecyclerViewBinder = this.mBinder;
        boolean notMyPost;
        // Mask 41 is bits 1, 8 and 32: the own-post flag, the active flag or a full invalidate.
        if ((41 & dirtyFlags) != 0) {
            notMyPost = !isMyPost;
            if ((41 & dirtyFlags) != 0) {
                dirtyFlags |= notMyPost ? 2048 : 1024;
            }
        } else {
            notMyPost = false;
        }
        int visibility;
        // Mask 34 is bits 2 and 32, so visibility is recomputed only on a post-type change or a
        // full pass. A null post type counts as not a contest post.
        if ((dirtyFlags & 34) != 0) {
            boolean isContestPost = postType != null ? postType.isContestPost() : false;
            if ((dirtyFlags & 34) != 0) {
                dirtyFlags |= isContestPost ? 8192 : 4096;
            }
            // contest posts hide the like button (View.INVISIBLE)
            visibility = isContestPost ? 4 : 0;
        } else {
            visibility = 0;
        }
        CharSequence likeLayoutDescription = null;
        boolean myLikeFlag;
        String likeCountText;
        String countDescription;
        String likeTooltip;
        String thumbUpDescription;
        // Mask 36 is bits 4 and 32. A null post binds as zero likes, not liked by the user.
        if ((dirtyFlags & 36) != 0) {
            int likeCount;
            if (post != null) {
                likeCount = post.likeCount;
                myLikeFlag = post.myLikeFlag;
            } else {
                myLikeFlag = false;
                likeCount = 0;
            }
            if ((dirtyFlags & 36) != 0) {
                long withState;
                long extraFlag;
                if (myLikeFlag) {
                    withState = dirtyFlags | 128;
                    extraFlag = 512;
                } else {
                    withState = dirtyFlags | 64;
                    extraFlag = 256;
                }
                dirtyFlags = withState | extraFlag;
            }
            // The same count text goes to both count views below.
            likeCountText = CountDisplayUtil.getLikeCountText(getRoot().getContext(), likeCount);
            this.countThumbup.getResources().getQuantityString(2131755017, likeCount, Integer.valueOf(likeCount));
            // Plural quantity string chosen by likeCount. It is used as the count's description
            // and, below, as the like layout's tooltip.
            countDescription = this.countThumbup.getResources().getQuantityString(2131755017, likeCount, Integer.valueOf(likeCount));
            this.likeLayout.getResources().getQuantityString(2131755017, likeCount, Integer.valueOf(likeCount));
            likeTooltip = this.likeLayout.getResources().getQuantityString(2131755017, likeCount, Integer.valueOf(likeCount));
            String likeState = this.likeLayout.getResources().getString(myLikeFlag ? R.string.on : R.string.off);
            thumbUpDescription = this.thumbUp.getResources().getString(myLikeFlag ? 2131888826 : 2131888825);
            // The layout's description is the plural text, then the space string, then the on/off
            // state. For a post the user liked, it ends with the R.string.on text.
            likeLayoutDescription = TextUtils.concat(likeTooltip, this.likeLayout.getResources().getString(R.string.space), likeState);
        } else {
            countDescription = null;
            likeTooltip = null;
            thumbUpDescription = null;
            likeCountText = null;
            myLikeFlag = false;
        }
        boolean thumbUpEnabled;
        if ((41 & dirtyFlags) != 0) {
            // Enabled only for another user's post while active. isMyPost false with isActive true
            // gives true; an own post gives false whatever isActive is.
            thumbUpEnabled = notMyPost ? isActive : false;
        } else {
            thumbUpEnabled = false;
        }
        if ((dirtyFlags & 36) != 0) {
            TextViewBindingAdapter.setText(this.countThumbup, likeCountText);
            // myLikeFlag drives both icons through the selected adapter, so they reflect the
            // user's own like.
            ServiceHistoryDetailFragmentKt.selected(this.iconThumbup, myLikeFlag);
            TextViewBindingAdapter.setText(this.likeCountNum, likeCountText);
            ServiceHistoryDetailFragmentKt.selected(this.likeIcon, myLikeFlag);
            // setContentDescription exists from API 4 and setTooltipText from API 26, hence the
            // two version checks. On older devices the tooltips are skipped.
            if (getBuildSdkInt() >= 4) {
                this.countThumbup.setContentDescription(countDescription);
                this.likeLayout.setContentDescription(likeLayoutDescription);
                this.thumbUp.setContentDescription(thumbUpDescription);
            }
            if (getBuildSdkInt() >= 26) {
                this.likeLayout.setTooltipText(likeTooltip);
                this.thumbUp.setTooltipText(thumbUpDescription);
            }
        }
        if ((dirtyFlags & 41) != 0) {
            DataBindingUtil.setViewEnabled(this.iconThumbup, thumbUpEnabled);
            DataBindingUtil.setViewEnabled(this.thumbUp, thumbUpEnabled);
        }
        // Mask 33 is bits 1 and 32. The like list area is enabled for any post that is not the
        // user's own, independent of isActive.
        if ((dirtyFlags & 33) != 0) {
            DataBindingUtil.setViewEnabled(this.likeIcon, notMyPost);
            DataBindingUtil.setViewEnabled(this.likeLayout, notMyPost);
        }
        // Only a full invalidate attaches the listener, since the callback object never changes.
        if ((dirtyFlags & 32) != 0) {
            this.likeLayout.setOnClickListener(this.mCallback32);
        }
        if ((dirtyFlags & 34) != 0) {
            // Applies the visibility computed above from the post type.
            this.likeLayout.setVisibility(visibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Read at click time, so the most recently set binder is used. With no binder the tap does
        // nothing.
        DetailRecyclerViewBinder detailRecyclerViewBinder = this.mBinder;
        boolean hasBinder = true;
        if (detailRecyclerViewBinder == null) {
            hasBinder = false;
        }
        if (hasBinder) {
            detailRecyclerViewBinder.updateIsPostLike();
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        // No observable fields are registered here, so no field change ever marks this binding
        // dirty.
        return false;
    }
}
