/*
 * Keeps the load-more footer views in step with a ClubBindingLoadMoreViewModel: the progress bar
 * visibility, the footer root visibility, the tip text and two commands. Each ObservableInt or
 * ObservableField read in executeBindings is registered under a local field id. A change to one of
 * them comes back through onFieldChange, sets its own dirty bit and triggers a rebind.
 * setViewModel and invalidateAll set broader bits that force every expression to be read again.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * mask matches.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubBindingLoadmoreDefaultFooterBindingImpl extends ClubBindingLoadmoreDefaultFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; all three views are located by their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClubBindingLoadmoreDefaultFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent
            , @NonNull android.view.View root) {
        // There are three slots: 0 is the root LinearLayout, 1 is the progress bar and 2 is the
        // tip text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClubBindingLoadmoreDefaultFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three observables registered in executeBindings,
        // ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.loadmoreDefaultFooterProgressbar.setTag(null);
        this.loadmoreDefaultFooterTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. It falls inside every mask that
                // executeBindings tests, so all views are refreshed.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the model itself as replaced, so the next pass re-reads every
            // observable and command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 is progressing, 1 is footShow and
        // 2 is loadMoreTip. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressing((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFootShow((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLoadMoreTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressing(androidx.databinding.ObservableInt ViewModelProgressing, int fieldId) {
        // Only a whole-value change (BR._all) is handled; any other field id returns false and
        // marks nothing dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFootShow(androidx.databinding.ObservableInt ViewModelFootShow, int fieldId) {
        // Follows the same rule as progressing, but sets bit 0x2, which belongs to the root
        // visibility mask 0x1a.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadMoreTip(androidx.databinding.ObservableField<java.lang.String> ViewModelLoadMoreTip, int fieldId) {
        // Sets bit 0x4, which only the tip text mask 0x1c includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or an observable is null: visibility 0 is
        // View.VISIBLE, and the tip text becomes null.
        int viewModelProgressingGetValue = 0;
        int viewModelFootShowGetValue = 0;
        java.lang.String viewModelLoadMoreTipGet = null;
        androidx.databinding.ObservableInt viewModelProgressing = null;
        androidx.databinding.ObservableInt viewModelFootShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadMoreTip = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnLoadMoreClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ClubBindingLoadMoreViewModel viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetFullSpanCommand = null;

        // The bits are 0x1 progressing, 0x2 footShow, 0x4 loadMoreTip, 0x8 model and 0x10 full;
        // 0x1f means at least one of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 covers progressing, model or full. For example, flags of 0x2 from a
            // footShow change fail this test and 0x1c, and pass only 0x1a, so only the root
            // visibility is touched.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressing
                        viewModelProgressing = viewModel.progressing;
                    }
                    // Registers the current observable under id 0 and replaces any earlier one, so
                    // the old model's field stops notifying; a null value drops the listener.
                    updateRegistration(0, viewModelProgressing);

                    if (viewModelProgressing != null) {
                        // read viewModel.progressing.get()
                        viewModelProgressingGetValue = viewModelProgressing.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.footShow
                        viewModelFootShow = viewModel.footShow;
                    }
                    updateRegistration(1, viewModelFootShow);

                    if (viewModelFootShow != null) {
                        // read viewModel.footShow.get()
                        viewModelFootShowGetValue = viewModelFootShow.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadMoreTip
                        viewModelLoadMoreTip = viewModel.loadMoreTip;
                    }
                    updateRegistration(2, viewModelLoadMoreTip);

                    if (viewModelLoadMoreTip != null) {
                        // read viewModel.loadMoreTip.get()
                        viewModelLoadMoreTipGet = viewModelLoadMoreTip.get();
                    }
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onLoadMoreClickCommand
                        viewModelOnLoadMoreClickCommand = viewModel.onLoadMoreClickCommand;
                        // read viewModel.onSetFullSpanCommand
                        viewModelOnSetFullSpanCommand = viewModel.onSetFullSpanCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The observable's int goes straight to setVisibility, so the model must hold a View
            // visibility constant.
            this.loadmoreDefaultFooterProgressbar.setVisibility(viewModelProgressingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadmoreDefaultFooterTv, viewModelLoadMoreTipGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both command bindings are applied together under the same mask; when the model is
            // null, null commands are passed through.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loadmoreDefaultFooterTv, viewModelOnLoadMoreClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView0, viewModelOnSetFullSpanCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView0.setVisibility(viewModelFootShowGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
