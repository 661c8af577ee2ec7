/*
 * Drives the footer from a SearchLoadMoreViewModel through four flags: 0x1 for footShow, 0x2 for
 * status, 0x4 for a new model, and 0x8 for a full invalidate. Changes to the two ObservableInts
 * arrive through onFieldChange, which sets their bit; setViewModel sets 0x4. executeBindings then
 * reads only what the masks 0xd, 0xe and 0xc select, re-registers the observers, and writes the
 * root's visibility, the spinner and tip visibilities, and the tip's click command.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

/**
 * Binds the search lists' load-more footer: the root shows by footShow, the spinner while loading,
 * the tip after a failure, and a tap on the tip runs onLoadMoreClickCommand.
 */
public class ClubSearchLoadmoreFooterBindingImpl extends ClubSearchLoadmoreFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClubSearchLoadmoreFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the progress bar at 1 and the tip at 2. There are no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClubSearchLoadmoreFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2: local field 0 watches footShow and local field 1 watches status,
        // both registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbClubSearchLoadmore.setTag(null);
        this.tvClubSearchLoadmore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks, 0xd, 0xe and 0xc, so a full invalidate
                // rewrites every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.search.SearchLoadMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.search.SearchLoadMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also falls inside all three masks, so a new model rereads footShow, status and
            // the command, and replaces both observer registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the first argument that executeBindings passes to
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFootShow((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFootShow(androidx.databinding.ObservableInt ViewModelFootShow, int fieldId) {
        // Only BR._all counts, which is the id that ObservableInt.set notifies with. Flag 0x1 then
        // matches only mask 0xd (0x1 & 0xe = 0, 0x1 & 0xc = 0), so only the root's visibility is
        // rewritten. Returning true requests the pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.databinding.ObservableInt ViewModelStatus, int fieldId) {
        // Flag 0x2 matches only mask 0xe, so a status change rewrites just the spinner and tip
        // visibilities and leaves footShow and the command alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model or a field is null. A footShow of 0 reaches
        // setVisibility as View.VISIBLE.
        int viewModelFootShowGet = 0;
        int viewModelStatusGet = 0;
        int viewModelStatusLoading = 0;
        int viewModelStatusError = 0;
        androidx.databinding.ObservableInt viewModelFootShow = null;
        androidx.databinding.ObservableInt viewModelStatus = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnLoadMoreClickCommand = null;
        com.samsung.android.voc.club.ui.search.SearchLoadMoreViewModel viewModel = mViewModel;

        // 0xf is the union of the three masks checked below.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is flags 0, 2 and 3: footShow changed, a new model, or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.footShow
                        viewModelFootShow = viewModel.footShow;
                    }
                    // Registering even a null field drops the previous listener, so a replaced
                    // model's footShow no longer triggers passes.
                    updateRegistration(0, viewModelFootShow);
                    if (viewModelFootShow != null) {
                        // read viewModel.footShow.get()
                        viewModelFootShowGet = viewModelFootShow.get();
                    }
            }
            // 0xe is flags 1, 2 and 3: status changed, a new model, or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.status;
                    }
                    updateRegistration(1, viewModelStatus);
                    // Only the status value decides what shows: STATUS_LOADING shows the spinner,
                    // STATUS_ERROR shows the tip, and for any other status both are GONE.
                    if (viewModelStatus != null) {
                        // read viewModel.status.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }
                    // read viewModel.status.get() == ClubBindingLoadMoreViewModel.STATUS_LOADING ? View.VISIBLE : View.GONE
                    viewModelStatusLoading = viewModelStatusGet == com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel.STATUS_LOADING ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.status.get() == ClubBindingLoadMoreViewModel.STATUS_ERROR ? View.VISIBLE : View.GONE
                    viewModelStatusError = viewModelStatusGet == com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel.STATUS_ERROR ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xc is flags 2 and 3 only. onLoadMoreClickCommand is a plain field, not an
            // observable, so it is reread only for a new model or a full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onLoadMoreClickCommand
                        viewModelOnLoadMoreClickCommand = viewModel.onLoadMoreClickCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // footShow's value goes straight to setVisibility, so the model must hold
            // View.VISIBLE, INVISIBLE or GONE in it.
            this.mboundView0.setVisibility(viewModelFootShowGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.pbClubSearchLoadmore.setVisibility(viewModelStatusLoading);
            this.tvClubSearchLoadmore.setVisibility(viewModelStatusError);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model or a null command is passed through as null for the tip's click.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClubSearchLoadmore, viewModelOnLoadMoreClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.footShow
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
