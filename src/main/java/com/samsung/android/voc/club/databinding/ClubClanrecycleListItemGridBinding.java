/*
 * Declares the binding base for a grid list row that shows two images, ivPicL and ivPicR, bound to
 * a ClanHomeItemGridViewModel. The static inflate and bind methods go through the data binding
 * runtime with layout club_clanrecycle_list_item_grid and cast the result to this type. A concrete
 * subclass implements setViewModel and fills mViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemGridViewModel;

public abstract class ClubClanrecycleListItemGridBinding extends ViewDataBinding {
    // variables
    protected ClanHomeItemGridViewModel mViewModel;

    /**
     * Called from the concrete subclass with the two image views taken from its bindings array.
     */
    protected ClubClanrecycleListItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.ImageView ivPicL
        ,android.widget.ImageView ivPicR
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicL = ivPicL;
        this.ivPicR = ivPicR;
    }

    // fields
    public final android.widget.ImageView ivPicL;
    public final android.widget.ImageView ivPicR;

    // getters
    public abstract void setViewModel(@Nullable ClanHomeItemGridViewModel viewModel);

    /**
     * Returns null until setViewModel has stored a model.
     */
    @Nullable
    public ClanHomeItemGridViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubClanrecycleListItemGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanrecycleListItemGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the returned binding's
        // root is left unattached.
        return (ClubClanrecycleListItemGridBinding)inflateInternal(inflater, R.layout.club_clanrecycle_list_item_grid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClubClanrecycleListItemGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubClanrecycleListItemGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return (ClubClanrecycleListItemGridBinding)inflateInternal(inflater, R.layout.club_clanrecycle_list_item_grid, null, false, bindingComponent);
    }
    @NonNull
    public static ClubClanrecycleListItemGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubClanrecycleListItemGridBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding the runtime builds for view as this layout, cast to this type.
        return (ClubClanrecycleListItemGridBinding)bind(bindingComponent, view, R.layout.club_clanrecycle_list_item_grid);
    }

}
