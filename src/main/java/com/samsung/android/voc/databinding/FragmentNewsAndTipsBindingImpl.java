/*
 * Fills the news-and-tips layout from an ArticleDataViewModel and an ArticleListAdapter. The
 * progress bar and the article list follow the view model's observable state, and the no-content
 * text follows the adapter's observable isNoContent flag. Setters, and change callbacks from
 * watched observables, record bits in mDirtyFlags. executeBindings clears those bits and registers
 * again the observables it reads, so later changes come back through onFieldChange. It then
 * touches only the views whose bits are set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.newsandtips.vm.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vm.ArticleDataViewModel;

public class FragmentNewsAndTipsBindingImpl extends FragmentNewsAndTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 6 hold views that have ids but no expressions.
        sViewsWithIds.put(R.id.parent_layout, 4);
        sViewsWithIds.put(R.id.categoryRecyclerView, 5);
        sViewsWithIds.put(R.id.swipeRefresh, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewsAndTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 recyclerView, 2 progressBar and 3 noContentTextView come from
        // layout tags; 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewsAndTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, numbered as in onFieldChange: 0 is adapter isNoContent, 1 is
        // viewModel.state, 2 is saLogin.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noContentTextView.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 isNoContent changed, 0x2 state changed, 0x4 saLogin changed, 0x8
                // view model set, 0x10 adapter set, 0x40 full refresh. 0x40 lies in both masks
                // 0x4a and 0x51, so every view is written.
                mDirtyFlags = 0x40L;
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
        // The ids match the ones the setters pass to notifyPropertyChanged. An unknown id returns
        // false.
        if (135 == variableId) {
            setSaLogin((androidx.databinding.ObservableBoolean) variable);
        }
        else if (171 == variableId) {
            setViewModel((ArticleDataViewModel) variable);
        }
        else if (2 == variableId) {
            setAdapterViewModel((ArticleListAdapter) variable);
        }
        else if (49 == variableId) {
            setError((com.samsung.android.voc.api.VocHttpException) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaLogin(@Nullable androidx.databinding.ObservableBoolean SaLogin) {
        this.mSaLogin = SaLogin;
    }
    @Override
    public void setViewModel(@Nullable ArticleDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 hits mask 0x4a, so the new view model's state field is read and registered
            // again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setAdapterViewModel(@Nullable ArticleListAdapter AdapterViewModel) {
        this.mAdapterViewModel = AdapterViewModel;
        synchronized(this) {
            // Bit 0x10 hits mask 0x51, so the new adapter's isNoContent flag is read and
            // registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setError(@Nullable VocHttpException Error) {
        this.mError = Error;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells
        // ViewDataBinding to schedule a rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterViewModelIsNoContent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.samsung.android.voc.newsandtips.vm.State>) object, fieldId);
            case 2 :
                return onChangeSaLogin((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterViewModelIsNoContent(androidx.databinding.ObservableBoolean AdapterViewModelIsNoContent, int fieldId) {
        // ObservableBoolean and ObservableField report a change from set() as fieldId 0. Any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.samsung.android.voc.newsandtips.vm.State> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaLogin(androidx.databinding.ObservableBoolean SaLogin, int fieldId) {
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock, so bits set by a concurrent setter are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.newsandtips.vm.ArticleDataViewModel viewModel = mViewModel;
        com.samsung.android.voc.newsandtips.vm.ArticleListAdapter adapterViewModel = mAdapterViewModel;
        androidx.databinding.ObservableBoolean adapterViewModelIsNoContent = null;
        androidx.databinding.ObservableField<com.samsung.android.voc.newsandtips.vm.State> viewModelState = null;
        boolean adapterViewModelIsNoContentGet = false;
        boolean viewModelStateEqualsLoading = false;
        com.samsung.android.voc.newsandtips.vm.State viewModelStateJavaLangObjectViewModelStateGet = null;
        boolean viewModelStateNotInitial = false;

        // Mask 0x4a is full refresh, a new view model or a state change. With a null view model
        // the state is null, so loading is false and notInitial is true (null is not INITIAL),
        // which leaves the list visible.
        if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                // Attaches a listener to the current state field in slot 1 and detaches it from
                // the field held before. Null only detaches, so a replaced view model stops
                // driving this layout.
                updateRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateJavaLangObjectViewModelStateGet = viewModelState.get();
                }


                // read viewModel.state.get() == State.LOADING
                viewModelStateEqualsLoading = (viewModelStateJavaLangObjectViewModelStateGet) == (com.samsung.android.voc.newsandtips.vm.State.LOADING);
                // read viewModel.state.get() != State.INITIAL
                viewModelStateNotInitial = (viewModelStateJavaLangObjectViewModelStateGet) != (com.samsung.android.voc.newsandtips.vm.State.INITIAL);
        }
        // Mask 0x51 is full refresh, a new adapter or an isNoContent change. A null adapter or a
        // null flag leaves the value false.
        if ((dirtyFlags & 0x51L) != 0) {

                if (adapterViewModel != null) {
                    // read adapterViewModel.isNoContent
                    adapterViewModelIsNoContent = adapterViewModel.isNoContent;
                }
                // Slot 0 now watches this adapter's flag, and the previous one is released.
                updateRegistration(0, adapterViewModelIsNoContent);


                if (adapterViewModelIsNoContent != null) {
                    // read adapterViewModel.isNoContent.get()
                    adapterViewModelIsNoContentGet = adapterViewModelIsNoContent.get();
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Recomputed under the same mask that read the flag, so the flag value is set here
            // whenever this runs.
            com.samsung.android.voc.common.util.DataBindingUtil.setViewVisibility(this.noContentTextView, adapterViewModelIsNoContentGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Example: state set to LOADING fires onChangeViewModelState and sets 0x2. Then 0x4a
            // hits, so progressBar gets true and recyclerView gets true (LOADING is not INITIAL).
            // Because 0x2 & 0x51 = 0, noContentTextView is untouched.
            com.samsung.android.voc.common.util.DataBindingUtil.setViewVisibility(this.progressBar, viewModelStateEqualsLoading);
            com.samsung.android.voc.common.util.DataBindingUtil.setViewVisibility(this.recyclerView, viewModelStateNotInitial);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
