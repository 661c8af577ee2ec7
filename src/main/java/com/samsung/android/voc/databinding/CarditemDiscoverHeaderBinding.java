/*
 * Declares the view fields and the bound model shared by every variant of the discover header
 * card, namely the clickable container, the title text and the view-more icon. A concrete subclass
 * supplies the views from an inflated layout and implements the setter.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.ViewMoreModel;

public abstract class CarditemDiscoverHeaderBinding extends ViewDataBinding {

    public final ConstraintLayout subHeader;
    public final AppCompatTextView titleName;
    public final AppCompatImageView viewMore;
    @Nullable
    protected ViewMoreModel mViewMoreModel;

    protected CarditemDiscoverHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , AppCompatTextView titleName
            , AppCompatImageView viewMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameter named container is stored as subHeader.
        this.subHeader = container;
        this.titleName = titleName;
        this.viewMore = viewMore;
    }

    /**
     * Implementations store the model and schedule a rebind. A null model is allowed and clears
     * the header.
     */
    public abstract void setViewMoreModel(@Nullable ViewMoreModel ViewMoreModel);
}
