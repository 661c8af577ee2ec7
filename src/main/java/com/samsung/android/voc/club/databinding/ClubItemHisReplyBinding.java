/*
 * Declares the abstract binding type for the club_item_his_reply layout. It exposes the row's user
 * icon and the bound MyReplyItemModel, and it offers static inflate and bind helpers. Each helper
 * ends in the library call with R.layout.club_item_his_reply, so the library builds the matching
 * implementation for that layout. The overloads that take no component pass DataBindingUtil's
 * default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.mine.bean.MyReplyItemModel;

public abstract class ClubItemHisReplyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView clubActivityMyrepleyItemUserIcon;
    @Bindable
    protected MyReplyItemModel mViewModel;

    protected ClubItemHisReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView clubActivityMyrepleyItemUserIcon
    ) {
        // _localFieldCount tells the base class how many observables the subclass may register.
        // The implementation passes 2 for the two timestamp fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clubActivityMyrepleyItemUserIcon = clubActivityMyrepleyItemUserIcon;
    }
    /**
     * Implementations must store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable MyReplyItemModel viewModel);

    @Nullable
    public MyReplyItemModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubItemHisReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. attachToRoot behaves as in LayoutInflater, adding
        // the view to root only when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemHisReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout id, so the returned binding always matches
        // club_item_his_reply.
        return ViewDataBinding.<ClubItemHisReplyBinding>inflateInternal(inflater, R.layout.club_item_his_reply, root, attachToRoot, component);
    }
    @NonNull
    public static ClubItemHisReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemHisReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated row is not attached to any view group.
        return ViewDataBinding.<ClubItemHisReplyBinding>inflateInternal(inflater, R.layout.club_item_his_reply, null, false, component);
    }
    @NonNull
    public static ClubItemHisReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemHisReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in should be the root of club_item_his_reply, because the result is cast
        // to this type.
        return (ClubItemHisReplyBinding)bind(component, view, R.layout.club_item_his_reply);
    }
}
