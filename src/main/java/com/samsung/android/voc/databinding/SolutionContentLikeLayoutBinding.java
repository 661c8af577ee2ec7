/*
 * Declares the binding for a like-count layout: four child views, two images and two text views,
 * plus one bindable ContentLike input whose setter the subclass implements.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike;

public abstract class SolutionContentLikeLayoutBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView contentLikeDot;
    @NonNull
    public final ImageView contentLikeIc;
    @NonNull
    public final TextView contentLikeTotal;
    @NonNull
    public final TextView contentLikeUp;
    /**
     * Set through setContentLike; the subclass passes it, together with the root layout, to a
     * single helper.
     */
    @Bindable
    protected ContentLike mContentLike;
    
    protected SolutionContentLikeLayoutBinding(final Object o, final View view, final int n, final ImageView contentLikeDot, final ImageView contentLikeIc, final TextView contentLikeTotal, final TextView contentLikeUp) {
        super(o, view, n);
        this.contentLikeDot = contentLikeDot;
        this.contentLikeIc = contentLikeIc;
        this.contentLikeTotal = contentLikeTotal;
        this.contentLikeUp = contentLikeUp;
    }
    
    public abstract void setContentLike(@Nullable final ContentLike p0);
}
