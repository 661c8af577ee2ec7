/*
 * Binds the news-and-tips detail layout. The progress layout's visibility follows whether the view
 * model's observable state is LOADING, and the web view's visibility follows whether the
 * separately set webviewState differs from INITIAL. Setters and the watched state field set bits
 * in mDirtyFlags. executeBindings snapshots and clears them, registers the state field again, and
 * updates only the views whose bits are set. The constructor runs invalidateAll so that both
 * visibilities are set on the first pass.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.newsandtips.vm.ArticleDetailViewModel;
import com.samsung.android.voc.newsandtips.vm.State;

public class FragmentNewsAndTipsDetailBindingImpl extends FragmentNewsAndTipsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 hold views that have ids but no expressions.
        sViewsWithIds.put(R.id.go_to_top, 3);
        sViewsWithIds.put(R.id.related_layout, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewsAndTipsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 webView and 2 progressLayout come from tags; 3 goToTop, 4
        // relatedLayout and 5 progressBar come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNewsAndTipsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is viewModel.state.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[2]
            , (android.view.View) bindings[4]
            , (com.samsung.android.voc.common.widget.VocWebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 state changed, 0x2 view model set, 0x4 webviewState set, 0x8
                // full refresh. 0x8 lies in both masks, 0xb and 0xc.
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
        // The ids match those the setters pass to notifyPropertyChanged. Any other id returns
        // false.
        if (171 == variableId) {
            setViewModel((ArticleDetailViewModel) variable);
        }
        else if (179 == variableId) {
            setWebviewState((State) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 hits mask 0xb only, so just the progress layout is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    public void setWebviewState(@Nullable State WebviewState) {
        this.mWebviewState = WebviewState;
        synchronized(this) {
            // Bit 0x4 hits mask 0xc only, so just the web view's visibility is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.samsung.android.voc.newsandtips.vm.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.samsung.android.voc.newsandtips.vm.State> ViewModelState, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.newsandtips.vm.ArticleDetailViewModel viewModel = mViewModel;
        com.samsung.android.voc.newsandtips.vm.State webviewState = mWebviewState;
        androidx.databinding.ObservableField<com.samsung.android.voc.newsandtips.vm.State> viewModelState = null;
        com.samsung.android.voc.newsandtips.vm.State viewModelStateJavaLangObjectViewModelStateGet = null;
        boolean viewModelStateEqualsLoading = false;
        boolean webviewStateNotInitial = false;

        // Mask 0xb is full refresh, a new view model or a state change. A null view model or a
        // null state field gives a null value, so loading is false.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                // Moves the slot-0 listener to the current state field and releases the old one.
                // Null only releases it.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateJavaLangObjectViewModelStateGet = viewModelState.get();
                }


                // read viewModel.state.get() == State.LOADING
                viewModelStateEqualsLoading = (viewModelStateJavaLangObjectViewModelStateGet) == (com.samsung.android.voc.newsandtips.vm.State.LOADING);
        }
        // Mask 0xc is full refresh or a new webviewState. A null webviewState compares unequal to
        // INITIAL, so the web view gets true.
        if ((dirtyFlags & 0xcL) != 0) {

            // read webviewState != State.INITIAL
            webviewStateNotInitial = (webviewState) != (com.samsung.android.voc.newsandtips.vm.State.INITIAL);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: state set to LOADING sets 0x1, and 0x1 & 0xb is non-zero, so progressLayout
            // gets true. 0x1 & 0xc = 0, so webView is left as it was.
            com.samsung.android.voc.common.util.DataBindingUtil.setViewVisibility(this.progressLayout, viewModelStateEqualsLoading);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.setViewVisibility(this.webView, webviewStateNotInitial);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
