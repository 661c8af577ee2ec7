/*
 * Declares the views of one contest list row and the bindable Contest it shows, and inflates the
 * contest_list_item layout into a binding. setContest is left to a subclass, and getContest
 * returns whatever was last stored, or null if nothing was. The constructor keeps the seven views
 * found in the layout in final fields. The three-argument inflate delegates to the four-argument
 * one with the default binding component.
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
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest;

public abstract class ContestListItemBinding extends ViewDataBinding {


    @Bindable
    protected Contest mContest;
    public abstract void setContest(@Nullable Contest Contest);

    @Nullable
    public Contest getContest() {
        return mContest;
    }


    public final android.widget.ImageView attachedFileThumbnailIV;

    public final androidx.constraintlayout.widget.ConstraintLayout contestItemView;

    public final android.widget.TextView dateTimeTV;

    public final android.widget.TextView endedTV;

    public final android.widget.TextView newTV;

    public final android.widget.TextView titleTV;

    public final android.widget.TextView winnerAnnounceTV;

    protected ContestListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView attachedFileThumbnailIV
        , androidx.constraintlayout.widget.ConstraintLayout contestItemView
        , android.widget.TextView dateTimeTV
        , android.widget.TextView endedTV
        , android.widget.TextView newTV
        , android.widget.TextView titleTV
        , android.widget.TextView winnerAnnounceTV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachedFileThumbnailIV = attachedFileThumbnailIV;
        this.contestItemView = contestItemView;
        this.dateTimeTV = dateTimeTV;
        this.endedTV = endedTV;
        this.newTV = newTV;
        this.titleTV = titleTV;
        this.winnerAnnounceTV = winnerAnnounceTV;
    }
    @NonNull
    public static ContestListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContestListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates contest_list_item, attaching it to root only when attachToRoot
        // is true, and returns its binding cast to this type.
        return (ContestListItemBinding) ViewDataBinding.<ContestListItemBinding>inflateInternal(inflater, R.layout.contest_list_item, root, attachToRoot, component);
    }

}
