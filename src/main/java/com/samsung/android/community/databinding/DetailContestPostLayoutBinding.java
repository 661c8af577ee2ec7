/*
 * Declares the image view handle and the three bindable variables for the contest-post layout,
 * along with inflate helpers that build the concrete binding through the data binding library.
 * Subclasses supply the setters, and the inflate helpers return the instance the library creates
 * for that layout.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailContestPostLayoutBinding extends ViewDataBinding {

    /**
     * The image view found in the inflated layout, assigned once in the constructor.
     */
    public final RoundImageView image;
    @Bindable
    protected boolean mIsMe;
    @Bindable
    protected Post mPost;
    @Bindable
    protected DetailRecyclerViewAdapter mAdapter;

    protected DetailContestPostLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , RoundImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setIsMe(boolean isMe);

    public abstract void setPost(@Nullable Post post);

    public abstract void setAdapter(@Nullable DetailRecyclerViewAdapter adapter);

    @NonNull
    public static DetailContestPostLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailContestPostLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.detail_contest_post_layout and casts the result. The cast holds only
        // if the library maps that layout to this binding type.
        return (DetailContestPostLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_contest_post_layout, root, attachToRoot, bindingComponent);
    }
}
