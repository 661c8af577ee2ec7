/*
 * Binds one search-result row to a SearchResultItemViewModel. The public constructor maps the
 * inflated views into a slot array, and executeBindings copies the view model's post author, time
 * and title into three TextViews and attaches its avatar and item click commands. The dirtyFlags
 * bitmask is shared state: setViewModel sets bit 1, invalidateAll sets bit 2, and executeBindings
 * snapshots and clears it under the instance lock. It rewrites the views only when either bit was
 * set. Setting or invalidating just requests a rebind, and the views change when executeBindings
 * later runs.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.search.SearchResultItemViewModel;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public class ClubItemSearchResultBindingLandImpl extends ClubItemSearchResultBinding {
    /**
     * Maps ids of views that carry no binding expression to their slots in the array built by
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * executeBindings pass.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout itemLayout;

    static {
        // view without binding expressions, mapped to binding index 5
        viewIdToIndex.put(2131363645, 5);
    }

    public ClubItemSearchResultBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, hold the root layout plus the five child views read by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private ClubItemSearchResultBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 5, 3, 4 and 1 go to the superclass in its parameter order, and slot 0 is the
        // root LinearLayout kept here as itemLayout; the 0 before them is the count of observable
        // local fields, so none are tracked.
        super(bindingComponent, root, 0, (AvatarView) bindings[2], (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        // Clears the tags that identified these views while mapBindings built the slot array.
        this.ivClubAuthorImg.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.tvClubAdapterSearchResultAuthorName.setTag(null);
        this.tvClubResultTime.setTag(null);
        this.tvClubResultTitle.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Sets bit 2 and requests the first rebind, so the views are written even before any view
        // model is set, with null values in that case.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced; the mask 3 check in
            // executeBindings still triggers a full rewrite either way.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        String viewModeladdTime;
        String viewModelauthor;
        BindingCommand viewModelavatarClick;
        BindingCommand viewModelitemClick;
        String viewModeltitle;
        synchronized (this) {
            // Reading and resetting under one lock means a setViewModel that lands during this
            // pass raises its bit again for the next pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchResultItemViewModel searchResultItemViewModel = this.mViewModel;
        // Mask 3 covers bit 1 (view model replaced) and bit 2 (invalidateAll); for example flags 1
        // gives 1 & 3 = 1, so all five views are rewritten.
        if ((dirtyFlags2 & 3) != 0) {
            DiscoveryBasicPostBean viewModelpost;
            // A null view model or a null post leaves every value null, so null texts and null
            // commands are passed to the views.
            if (searchResultItemViewModel != null) {
                viewModelavatarClick = searchResultItemViewModel.avatarClick;
                viewModelitemClick = searchResultItemViewModel.itemClick;
                viewModelpost = searchResultItemViewModel.post;
            } else {
                viewModelavatarClick = null;
                viewModelitemClick = null;
                viewModelpost = null;
            }
            if (viewModelpost != null) {
                viewModeladdTime = viewModelpost.getAddTime();
                viewModeltitle = viewModelpost.getTitle();
                viewModelauthor = viewModelpost.getAuthor();
            } else {
                viewModelauthor = null;
                viewModeltitle = null;
                viewModeladdTime = null;
            }
        } else {
            // These nulls are never used, because the matching check below skips every view write
            // when neither bit is set.
            viewModeladdTime = null;
            viewModelauthor = null;
            viewModelitemClick = null;
            viewModelavatarClick = null;
            viewModeltitle = null;
        }
        if ((dirtyFlags2 & 3) != 0) {
            ViewAdapter.onClickCommand(this.ivClubAuthorImg, viewModelavatarClick);
            ViewAdapter.onClickCommand(this.itemLayout, viewModelitemClick);
            TextViewBindingAdapter.setText(this.tvClubAdapterSearchResultAuthorName, viewModelauthor);
            TextViewBindingAdapter.setText(this.tvClubResultTime, viewModeladdTime);
            TextViewBindingAdapter.setText(this.tvClubResultTitle, viewModeltitle);
        }
    }

    @Override // com.samsung.android.voc.club.databinding.ClubItemSearchResultBinding
    public final void setViewModel(@Nullable SearchResultItemViewModel viewModel) {
        // The field is written before the flag is raised, so the pass started by requestRebind
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of the viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted and any other id returns false; a non-null object of
        // another type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultItemViewModel) variable);
            return true;
        }
        return false;
    }
}
