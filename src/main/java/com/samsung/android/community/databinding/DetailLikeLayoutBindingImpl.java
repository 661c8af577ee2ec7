/*
 * Binds a post's like state into a like row: count text, selected icons, content descriptions,
 * tooltips, enabled state and visibility. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the lock and requests a rebind. executeBindings later takes and clears those bits, works
 * out display values only for the inputs that changed, and pushes them to the views. Bits 0x1,
 * 0x2, 0x4, 0x8 and 0x10 stand for isMyPost, postType, post, isActive and adapter, and 0x20 forces
 * everything. A click on likeLayout goes through mCallback7 into _internalCallbackOnClick, which
 * asks the adapter to update the post's like.
 */
package com.samsung.android.community.databinding;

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

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.community.generated.callback.OnClickListener;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class DetailLikeLayoutBindingImpl extends DetailLikeLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, keyed to their slot in the array
        // mapBindings fills; the constructor reads slots 7, 8 and 9 from here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.like_title_area, 7);
        sViewsWithIds.put(R.id.like_title, 8);
        sViewsWithIds.put(R.id.like_avatar_area, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 sets every bit; the constructor's invalidateAll then narrows it to the single
     * catch-all bit 0x20.
     */
    private long mDirtyFlags = -1L;

    public DetailLikeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total slot count: 0 to 6 for the tagged views and 7 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DetailLikeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, so onFieldChange never
        // receives a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
        );
        // Clears the binding markers that mapBindings used to find each view, so the views carry
        // no leftover tag.
        this.countThumbup.setTag(null);
        this.iconThumbup.setTag(null);
        this.likeCountNum.setTag(null);
        this.likeIcon.setTag(null);
        this.likeLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x20 (0x29, 0x22, 0x24, 0x21, 0x20),
            // so the next pass recomputes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch casts to the setter's type, so an object of the wrong type throws
        // ClassCastException. A null for isMyPost or isActive throws when unboxed. Unknown ids
        // return false.
        if (BR.isMyPost == variableId) {
            setIsMyPost((boolean) variable);
        } else if (BR.postType == variableId) {
            setPostType((com.samsung.android.voc.common.database.model.PostType) variable);
        } else if (BR.post == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        } else if (BR.isActive == variableId) {
            setIsActive((boolean) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsMyPost(boolean IsMyPost) {
        this.mIsMyPost = IsMyPost;
        synchronized (this) {
            // Bit 0x1 marks isMyPost. The other setters use 0x2, 0x4, 0x8 and 0x10 in the same
            // way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMyPost);
        super.requestRebind();
    }
    public void setPostType(@Nullable com.samsung.android.voc.common.database.model.PostType PostType) {
        this.mPostType = PostType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.postType);
        super.requestRebind();
    }
    public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        this.mPost = Post;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }
    public void setIsActive(boolean IsActive) {
        this.mIsActive = IsActive;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isActive);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // No mask in executeBindings includes 0x10, so changing the adapter redraws nothing;
            // mAdapter is only read when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a setter that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMyPost = mIsMyPost;
        PostType postType = mPostType;
        Post post = mPost;
        boolean isActive = mIsActive;
        boolean notIsMyPost = false;
        boolean postTypeIsContestPost = false;
        int postTypeIsContestPostViewInvisibleViewVisible = 0;
        int postLikeCount = 0;
        boolean postMyLikeFlag = false;
        String postLikeCountText = null;
        String countThumbupCountLike = null;
        String likeLayoutCountLike = null;
        String postMyLikeFlagOnOff = null;
        String postMyLikeFlagTooltip = null;
        CharSequence likeLayoutContentDescription = null;
        boolean notIsMyPostAndIsActive = false;

        // 0x29 covers the catch-all bit, isActive and isMyPost, the inputs that decide whether the
        // thumb-up views are enabled.
        if ((dirtyFlags & 0x29L) != 0) {
                // read !isMyPost
                notIsMyPost = !isMyPost;
                if (notIsMyPost) {
                        // These higher bits only record which branch was taken; no later mask
                        // tests 0x400 or above.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // A null postType counts as not a contest post, so the like layout stays VISIBLE.
                if (postType != null) {
                        // read postType.isContestPost()
                        postTypeIsContestPost = postType.isContestPost();
                }
                if (postTypeIsContestPost) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read postType.isContestPost() ? View.INVISIBLE : View.VISIBLE
                postTypeIsContestPostViewInvisibleViewVisible = ((postTypeIsContestPost) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // With a null post the count stays 0 and the flag stays false, so the views show
                // zero likes, unselected icons and the tooltip_likes text.
                if (post != null) {
                        // read post.likeCount
                        postLikeCount = post.likeCount;
                        // read post.myLikeFlag
                        postMyLikeFlag = post.myLikeFlag;
                }
                if(postMyLikeFlag) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                }
                else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                }

                postLikeCountText = CountDisplayUtil.getLikeCountText(getRoot().getContext(), postLikeCount);
                // getQuantityString picks the plural form from the count and also formats the
                // count into it; a count of 1 picks the "one" form.
                countThumbupCountLike = countThumbup.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
                likeLayoutCountLike = likeLayout.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
                // read post.myLikeFlag ? @string/on : @string/off
                postMyLikeFlagOnOff = likeLayout.getResources().getString((postMyLikeFlag) ? (R.string.on) : (R.string.off));
                // read post.myLikeFlag ? @string/tooltip_unlikes : @string/tooltip_likes
                postMyLikeFlagTooltip = thumbUp.getResources().getString((postMyLikeFlag) ? (R.string.tooltip_unlikes) : (R.string.tooltip_likes));
                // Content description is the plural count text, then the space string, then on or
                // off, so it gives both the count and whether this user liked the post.
                likeLayoutContentDescription = TextUtils.concat(likeLayoutCountLike, likeLayout.getResources().getString(R.string.space), postMyLikeFlagOnOff);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                // read !isMyPost && isActive
                notIsMyPostAndIsActive = notIsMyPost && isActive;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.countThumbup, postLikeCountText);
            this.iconThumbup.setSelected(postMyLikeFlag);
            TextViewBindingAdapter.setText(this.likeCountNum, postLikeCountText);
            this.likeIcon.setSelected(postMyLikeFlag);
            // The SDK checks guard platform calls; setTooltipText needs API 26.
            if (getBuildSdkInt() >= 4) {
                this.countThumbup.setContentDescription(countThumbupCountLike);
                this.likeLayout.setContentDescription(likeLayoutContentDescription);
                this.thumbUp.setContentDescription(postMyLikeFlagTooltip);
            }
            if (getBuildSdkInt() >= 26) {
                this.likeLayout.setTooltipText(likeLayoutCountLike);
                this.thumbUp.setTooltipText(postMyLikeFlagTooltip);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            DataBindingUtil.setViewEnabled(this.iconThumbup, notIsMyPostAndIsActive);
            DataBindingUtil.setViewEnabled(this.thumbUp, notIsMyPostAndIsActive);
        }
        // 0x21 leaves out isActive, so likeIcon and likeLayout depend only on isMyPost;
        // notIsMyPost is set because 0x21 falls inside the 0x29 test above.
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingUtil.setViewEnabled(this.likeIcon, notIsMyPost);
            DataBindingUtil.setViewEnabled(this.likeLayout, notIsMyPost);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener never changes, so it is attached only on a full invalidation.
            this.likeLayout.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.likeLayout.setVisibility(postTypeIsContestPostViewInvisibleViewVisible);
        }
    }

    /**
     * mAdapter is copied to a local once, so the null check and the call use the same reference;
     * with no adapter the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter adapter = mAdapter;


        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.updateIsPostLike();
        }
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listeners
    private final View.OnClickListener mCallback7;
}
