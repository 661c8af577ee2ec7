/*
 * Declares the typed view references and the item variable for one private-message thread row, and
 * inflates the private_message_thread_item layout into a binding of this type. The views are fixed
 * at construction; the item is set through the abstract setItem and read back with getItem.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper;

public abstract class PrivateMessageThreadItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton checkable;
    @NonNull
    public final AppCompatTextView latestMessage;
    @NonNull
    public final RoundImageView profileImage;
    @NonNull
    public final AppCompatTextView rank;
    @NonNull
    public final View redDot;
    @NonNull
    public final AppCompatTextView sender;
    @NonNull
    public final AppCompatTextView sentTime;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Written only by the concrete setItem; getItem returns whatever was last set, which is null
     * before the first call.
     */
    @Bindable
    protected MessageThreadWrapper mItem;

    /**
     * The views arrive already located and cast by the concrete subclass; the local field count
     * tells the base class how many observable fields to track.
     */
    protected PrivateMessageThreadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull AppCompatRadioButton checkable, @NonNull AppCompatTextView latestMessage, @NonNull RoundImageView profileImage, @NonNull AppCompatTextView rank, @NonNull View redDot, @NonNull AppCompatTextView sender, @NonNull AppCompatTextView sentTime, @NonNull AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkable = checkable;
        this.latestMessage = latestMessage;
        this.profileImage = profileImage;
        this.rank = rank;
        this.redDot = redDot;
        this.sender = sender;
        this.sentTime = sentTime;
        this.title = title;
    }

    public abstract void setItem(@Nullable MessageThreadWrapper item);

    @Nullable
    public MessageThreadWrapper getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    @NonNull
    public static PrivateMessageThreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument is passed through unchanged, and the cast assumes the layout produces
     * a binding of this class.
     */
    @NonNull
    @Deprecated
    public static PrivateMessageThreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PrivateMessageThreadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.private_message_thread_item, root, attachToRoot, component);
    }
}
