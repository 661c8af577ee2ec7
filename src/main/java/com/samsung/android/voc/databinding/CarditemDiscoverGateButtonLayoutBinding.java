/*
 * Declares the three menu text views of a gate button layout and the list of DiscoverGateMenuModel
 * entries kept in mList once a subclass handles setList.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.DiscoverGateMenuModel;

import java.util.List;

public abstract class CarditemDiscoverGateButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView menu1;
    @NonNull
    public final AppCompatTextView menu2;
    @NonNull
    public final AppCompatTextView menu3;
    protected List<DiscoverGateMenuModel> mList;

    protected CarditemDiscoverGateButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView menu1
        , AppCompatTextView menu2
        , AppCompatTextView menu3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menu1 = menu1;
        this.menu2 = menu2;
        this.menu3 = menu3;
    }
    /**
     * Implementations receive the whole list at once, and null is permitted.
     */
    public abstract void setList(@Nullable List<DiscoverGateMenuModel> List);
}
