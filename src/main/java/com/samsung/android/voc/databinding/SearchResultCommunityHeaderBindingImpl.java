/*
 * Binds the community search header to a SearchCommunityViewModel and shows the selected board
 * name as the forum text and as the category button's content description. setViewModel stores the
 * model and requests a rebind. executeBindings reads getSelectedBoardName(), registers as an
 * observer of that LiveData, and falls back to the search_community_forum string when the name is
 * null or empty. Later LiveData values arrive through onFieldChange, which raises a dirty bit so
 * that the next pass repeats the read.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class SearchResultCommunityHeaderBindingImpl extends SearchResultCommunityHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon, the filter spinner and the guideline have ids but no expressions; they take
        // slots 3, 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.search_filter, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }
    @NonNull
    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout mboundView0;

    public SearchResultCommunityHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the rounded root, 1 the category chooser button and 2 the forum text,
        // each found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchResultCommunityHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field slot 0 holds the selected board name LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            );
        this.categoryChooserButton.setTag(null);
        this.forum.setTag(null);
        this.mboundView0 = (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; 0x2 marks a new view model and 0x1 a new value in
                // the observed LiveData.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false; a known id with a value of another type fails at the cast.
        if (171 == variableId) {
            setViewModel((com.samsung.android.voc.search.community.SearchCommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.search.community.SearchCommunityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedBoardName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBoardName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedBoardName, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the LiveData value change; it raises 0x1 and returns true so that a
            // rebind follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedBoardName = null;
        java.lang.String viewModelSelectedBoardNameForum = null;
        boolean viewModelSelectedBoardNameViewModelSelectedBoardNameIsEmpty = false;
        com.samsung.android.voc.search.community.SearchCommunityViewModel viewModel = mViewModel;

        // Any of the three stored bits reruns the whole read, because the name depends on both the
        // model and its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSelectedBoardName()
                    viewModelSelectedBoardName = viewModel.getSelectedBoardName();
                }
            }
            // Puts the current LiveData in slot 0 in place of the one watched before, so its later
            // values reach onFieldChange. This runs even when the model is null.
            updateLiveDataRegistration(0, viewModelSelectedBoardName);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSelectedBoardName != null) {
                    // read viewModel.getSelectedBoardName().getValue()
                    viewModelSelectedBoardNameForum = viewModelSelectedBoardName.getValue();
                }

                // read TextUtils.isEmpty(viewModel.getSelectedBoardName().getValue())
                viewModelSelectedBoardNameViewModelSelectedBoardNameIsEmpty = android.text.TextUtils.isEmpty(viewModelSelectedBoardNameForum);
                // Bits 0x8 to 0x40 record the branch taken, and only in the local copy.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelSelectedBoardNameViewModelSelectedBoardNameIsEmpty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setContentDescription exists from API level 4, which is the reason for the SDK
            // check.
            if (getBuildSdkInt() >= 4) {
                this.categoryChooserButton.setContentDescription(viewModelSelectedBoardNameViewModelSelectedBoardNameIsEmpty ? categoryChooserButton.getResources().getString(R.string.search_community_forum) : viewModelSelectedBoardNameForum);
            }
            // an empty board name falls back to the forum label
            viewModelSelectedBoardNameForum = viewModelSelectedBoardNameViewModelSelectedBoardNameIsEmpty ? forum.getResources().getString(R.string.search_community_forum) : viewModelSelectedBoardNameForum;
            // Example: a null or empty name shows the forum label in both places, while a name
            // such as "Tips" is shown as it is and is also used as the button's description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forum, viewModelSelectedBoardNameForum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
