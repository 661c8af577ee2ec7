/*
 * Declares the abstract binding type for the club_item_hot_key layout. It exposes the hot key text
 * view and the bound HotKeyItemViewModel, stored as the item variable. The static inflate and bind
 * helpers all pass R.layout.club_item_hot_key to the library, which returns the matching
 * implementation. The overloads without a component use DataBindingUtil's default component.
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
import com.samsung.android.voc.club.ui.search.HotKeyItemViewModel;

public abstract class ClubItemHotKeyBinding extends ViewDataBinding {
    @Bindable
    protected HotKeyItemViewModel mItem;
    @NonNull
    public final android.widget.TextView tvClubHotKey;

    protected ClubItemHotKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvClubHotKey
    ) {
        // The implementation passes 0 here, because no observable is registered for this row.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClubHotKey = tvClubHotKey;
    }
    /**
     * Implementations must store the item, mark it dirty and schedule a rebind.
     */
    public abstract void setItem(@Nullable HotKeyItemViewModel item);

    @Nullable
    public HotKeyItemViewModel getItem() {
        return mItem;
    }

    @NonNull
    public static ClubItemHotKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the row is added to
        // root, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemHotKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClubItemHotKeyBinding>inflateInternal(inflater, R.layout.club_item_hot_key, root, attachToRoot, component);
    }
    @NonNull
    public static ClubItemHotKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemHotKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns an unattached view.
        return ViewDataBinding.<ClubItemHotKeyBinding>inflateInternal(inflater, R.layout.club_item_hot_key, null, false, component);
    }
    @NonNull
    public static ClubItemHotKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemHotKeyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is cast to this type, so it should be the root of club_item_hot_key.
        return (ClubItemHotKeyBinding)bind(component, view, R.layout.club_item_hot_key);
    }
}
