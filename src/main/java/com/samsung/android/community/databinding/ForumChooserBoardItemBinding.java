/*
 * Abstract binding for the forum_chooser_board_item layout. It holds an event area view, a
 * favorite button, a flexbox label container and a text view, plus one bindable int named level.
 * The inflate methods inflate the layout and return the binding typed as this class.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.community.R;

public abstract class ForumChooserBoardItemBinding extends ViewDataBinding {
    @NonNull
    public final View eventRect;
    @NonNull
    public final Button favorite;
    @NonNull
    public final FlexboxLayout label;
    @NonNull
    public final TextView text;
    /**
     * An int, so it is 0 until setLevel is called; what it changes depends on the implementing
     * class.
     */
    @Bindable
    protected int mLevel;

    /**
     * The view arguments are the layout's mapped views, supplied by the implementing class.
     */
    protected ForumChooserBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View eventRect, Button favorite, FlexboxLayout label, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventRect = eventRect;
        this.favorite = favorite;
        this.label = label;
        this.text = text;
    }

    public abstract void setLevel(int level);

    @NonNull
    public static ForumChooserBoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set globally on androidx DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ForumChooserBoardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.forum_chooser_board_item mapping to this binding type.
        return (ForumChooserBoardItemBinding)inflateInternal(inflater, R.layout.forum_chooser_board_item, root, attachToRoot, component);
    }
}
