/*
 * Declares the view references and variable fields for the post body layout, which holds a rich
 * web text editor, its container and an included contest thumb-up layout, and inflates that
 * layout. The subclass implements the setters and the binding.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.community.ui.editor.RichWebTextEditor;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailPostLayoutBinding extends ViewDataBinding {

    /**
     * These fields hold the latest values passed to setIsActive and setPost, and the subclass
     * reads them when it binds.
     */
    protected boolean mIsActive;

    protected Post mPost;
    public final ContestThumbUpLayoutBinding thumbUpLayout;
    public final RichWebTextEditor webContent;
    public final ConstraintLayout webviewContainer;

    public abstract void setIsActive(boolean isActive);

    public abstract void setPost(Post post);

    protected DetailPostLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ContestThumbUpLayoutBinding thumbUpLayout, RichWebTextEditor webContent, ConstraintLayout webviewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbUpLayout = thumbUpLayout;
        this.webContent = webContent;
        this.webviewContainer = webviewContainer;
    }

    /**
     * Inflates with the app-wide default binding component; the deprecated overload lets a caller
     * pass a component explicitly.
     */
    public static DetailPostLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailPostLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DetailPostLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_post_layout, root, attachToRoot, component);
    }
}
