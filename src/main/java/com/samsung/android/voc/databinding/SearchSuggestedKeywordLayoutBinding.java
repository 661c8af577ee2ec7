/*
 * Base binding type for the suggested-keyword layout; it exposes the FlexboxLayout so callers can
 * add keyword views to it directly, and the subclass supplies that view.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class SearchSuggestedKeywordLayoutBinding extends ViewDataBinding {

    public final FlexboxLayout flexbox;

    protected SearchSuggestedKeywordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlexboxLayout flexbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexbox = flexbox;
    }
}
