/*
 * Declares the three views of the per-user like row, a like image, an unlike image and a
 * description, along with five bindable variables: two flags, two click listeners and a
 * UserContentLike. The solution detail binding sets this layout's visibility, passes the
 * UserContentLike value through setUserContentLike and runs its pending bindings after its own.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike;

public abstract class SolutionUserContentLikeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView userLike;
    @NonNull
    public final TextView userLikeDesc;
    @NonNull
    public final ImageView userUnlike;
    @Bindable
    protected boolean mIsLike;
    @Bindable
    protected boolean mIsUnLike;
    @Bindable
    protected View.OnClickListener mLikeClick;
    @Bindable
    protected View.OnClickListener mUnlikeClick;
    @Bindable
    protected UserContentLike mUserContentLike;

    /**
     * Stores the three views found by the subclass; localFieldCount is passed on unchanged to
     * ViewDataBinding.
     */
    protected SolutionUserContentLikeLayoutBinding(@NonNull Object component, @NonNull View root, int localFieldCount, ImageView userLike, TextView userLikeDesc, ImageView userUnlike) { super(component, root, localFieldCount);
        this.userLike = userLike;
        this.userLikeDesc = userLikeDesc;
        this.userUnlike = userUnlike;
    }

    public abstract void setIsLike(boolean isLike);

    public abstract void setIsUnLike(boolean isUnLike);

    public abstract void setLikeClick(@Nullable View.OnClickListener likeClick);

    public abstract void setUnlikeClick(@Nullable View.OnClickListener unlikeClick);

    /**
     * The solution detail binding calls this with the view model's current user-like value, which
     * is null when there is no view model or no value yet.
     */
    public abstract void setUserContentLike(@Nullable UserContentLike userContentLike);

}
