/*
 * Declares the sub-header binding: a header layout with a title text and a view-more button, plus
 * a ViewMoreModel variable that subclasses bind to them.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.ViewMoreModel;

public abstract class FragmentExploreSubHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout subHeader;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final Button viewMore;
    /**
     * Holds the last model set, which subclasses read when binding and on click.
     */
    protected ViewMoreModel mViewMoreModel;

    protected FragmentExploreSubHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout subHeader, TextView titleName, Button viewMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subHeader = subHeader;
        this.titleName = titleName;
        this.viewMore = viewMore;
    }
    /**
     * Implementations store the model, possibly null, and schedule a rebind.
     */
    public abstract void setViewMoreModel(@Nullable ViewMoreModel viewMoreModel);
}
