/*
 * Binds the private-message posting screen to two view models: it observes the showList, loading
 * and totalCount LiveData of a SearchUserViewModel and the selected-user LiveData of a
 * PrivateMessagePostingViewModel, and turns them into view visibilities. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, reads only the inputs whose bits are set, and writes only the views that
 * depend on them. The included user-info chips layout is a child binding that gets the selected
 * user and is invalidated, checked for pending work, given the lifecycle owner and executed along
 * with this one. Bit 0x80 means a full refresh.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrivateMessagePostingFragmentBindingImpl extends PrivateMessagePostingFragmentBinding {

    /**
     * There are seventeen binding slots; slot 1, a FrameLayout, hosts the user_info_chips_layout
     * include, whose binding lands in slot 9.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"user_info_chips_layout"},
            new int[] {9},
            new int[] { com.samsung.android.voc.R.layout.user_info_chips_layout});
        // Views that have ids but no expressions get slots 10 to 16, so mapBindings can hand them
        // to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.scrollView, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.divider1, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.divider2, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.body, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.bodyBottomPadding, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.userList, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3; executeBindings makes it visible only while no user is selected.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Slot 5; executeBindings makes it visible only while the user search is not loading.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;

    public PrivateMessagePostingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 17-element array indexed by the slot
        // numbers above, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PrivateMessagePostingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, which onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[10]
            , (com.samsung.android.voc.databinding.UserInfoChipsLayoutBinding) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags that were used to find bound views, on the root and on every view
        // this binding writes to.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.nickname.setTag(null);
        this.nicknameEdit.setTag(null);
        this.nicknameSearchButton.setTag(null);
        // Links the included chips binding to this one so that rebinds it requests go through this
        // binding.
        setContainedBinding(this.searchedUserInfo);
        this.userListCard.setTag(null);
        this.userListCloseButton.setTag(null);
        this.userListProgress.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starting with 0x80 set makes the first executeBindings compute every view.
        invalidateAll();
    }

    /**
     * Sets only 0x80, which lies inside every mask executeBindings tests (0xfe, 0xfa, 0xc8, 0xa4,
     * 0xa2), so the next pass recomputes everything; the include is invalidated too so its own
     * views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        searchedUserInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if the included chips binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchedUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only ids 169 and 171 are accepted, routed to setUserViewModel and setViewModel; any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (169 == variableId) {
            setUserViewModel((com.samsung.android.voc.search.user.SearchUserViewModel) variable);
        }
        else if (171 == variableId) {
            setViewModel((com.samsung.android.voc.community.privatemessage.posting.PrivateMessagePostingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets 0x20; the LiveData registrations switch only on the next
     * executeBindings, which reads the new model's showList and loading, and its totalCount while
     * showList is true. A null model makes those reads null, which safeUnbox turns into false.
     */
    @Override
    public void setUserViewModel(@Nullable com.samsung.android.voc.search.user.SearchUserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Sets 0x40, which falls only in the selected-user and card masks (0xc8, 0xfa), so the next
     * pass leaves the search buttons and the loading views untouched.
     */
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.community.privatemessage.posting.PrivateMessagePostingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    /**
     * The owner is passed to the include as well, so any LiveData it observes follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchedUserInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each observed local field to the dirty bit of its input: 0 the include (0x1), 1
     * showList (0x2), 2 loading (0x4), 3 the selected user (0x8), 4 totalCount (0x10). Returning
     * true makes the base class request a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchedUserInfo((com.samsung.android.voc.databinding.UserInfoChipsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeUserViewModelShowList((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUserViewModelLoading((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedUserInfo((androidx.lifecycle.LiveData<com.samsung.android.voc.data.lithium.userinfo.UserInfo>) object, fieldId);
            case 4 :
                return onChangeUserViewModelTotalCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchedUserInfo(com.samsung.android.voc.databinding.UserInfoChipsLayoutBinding SearchedUserInfo, int fieldId) {
        // Only fieldId 0 sets the bit; any other property id returns false and leaves the flags
        // alone, and the four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelShowList(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> UserViewModelShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelLoading(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> UserViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedUserInfo(androidx.lifecycle.LiveData<com.samsung.android.voc.data.lithium.userinfo.UserInfo> ViewModelSelectedUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelTotalCount(androidx.lifecycle.LiveData<java.lang.Integer> UserViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so changes that arrive while views are being
     * updated set fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model fields are read once into locals so the whole pass works on one pair of
        // models, even if a setter runs during it.
        com.samsung.android.voc.search.user.SearchUserViewModel userViewModel = mUserViewModel;
        com.samsung.android.voc.community.privatemessage.posting.PrivateMessagePostingViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> userViewModelShowList = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> userViewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Integer> userViewModelTotalCount = null;
        androidx.lifecycle.LiveData<com.samsung.android.voc.data.lithium.userinfo.UserInfo> viewModelSelectedUserInfo = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo viewModelSelectedUserInfoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue = false;
        boolean viewModelSelectedUserInfoGetValueIsNull = false;
        boolean viewModelSelectedUserInfoGetValueIsNotNull = false;
        boolean userViewModelShowListAndTotalCountGt1 = false;
        boolean userListCardShown = false;
        // The defaults of 0 equal View.VISIBLE, but each value is only applied under the same mask
        // that computed it.
        int nicknameSearchButtonVisibility = 0;
        int userListCloseButtonVisibility = 0;
        int userListProgressVisibility = 0;
        int mboundView5Visibility = 0;
        int mboundView3Visibility = 0;
        int searchedUserInfoVisibility = 0;
        int nicknameEditVisibility = 0;
        int userListCardVisibility = 0;

        // 0xfe covers every bit except the include's: showList, loading, totalCount, the selected
        // user, both model setters and the full refresh.
        if ((dirtyFlags & 0xfeL) != 0) {

            // 0xfa is 0xfe without loading (0x4): every input that can change the list buttons or
            // the card.
            if ((dirtyFlags & 0xfaL) != 0) {

                if (userViewModel != null) {
                    // read userViewModel.showList
                    userViewModelShowList = userViewModel.getShowList();
                }
                // Registers showList as local field 1 in place of any earlier LiveData; passing
                // null when there is no model drops the observation.
                updateLiveDataRegistration(1, userViewModelShowList);

                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.showList.getValue())
                androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelShowList != null ? userViewModelShowList.getValue() : null);
                // Bits 0x200 and 0x100 record the outcome of showList in the local copy only;
                // 0x200 later gates the totalCount read, so the count is observed only while the
                // list is shown.
                if ((dirtyFlags & 0xfaL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: showList true gives a VISIBLE close button and a GONE search button;
                // false or null gives the reverse.
                if ((dirtyFlags & 0xa2L) != 0) {
                    // read safeUnbox(userViewModel.showList.getValue()) ? (View.VISIBLE) : (View.GONE)
                    userListCloseButtonVisibility = ((androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if(!androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    // read !safeUnbox(userViewModel.showList.getValue()) ? (View.VISIBLE) : (View.GONE)
                    nicknameSearchButtonVisibility = ((!androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0xa4 is loading, the user-model setter and the full refresh; changes to any other
            // input skip this block.
            if ((dirtyFlags & 0xa4L) != 0) {

                if (userViewModel != null) {
                    // read userViewModel.loading
                    userViewModelLoading = userViewModel.getLoading();
                }
                updateLiveDataRegistration(2, userViewModelLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelLoading != null ? userViewModelLoading.getValue() : null);
                // The progress bar and mboundView5 are opposites: loading true shows the progress
                // and hides mboundView5, and a null loading value counts as false.
                if(androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                // read safeUnbox(userViewModel.loading.getValue()) ? (View.VISIBLE) : (View.GONE)
                userListProgressVisibility = ((androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if (!androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // read !safeUnbox(userViewModel.loading.getValue()) ? (View.VISIBLE) : (View.GONE)
                mboundView5Visibility = ((!androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // 0xc8 is the selected user, the posting-model setter and the full refresh.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedUserInfo
                    viewModelSelectedUserInfo = viewModel.getSelectedUser();
                }
                // Registers the selected-user LiveData as local field 3; a null model leaves the
                // value null, which counts as no user selected.
                updateLiveDataRegistration(3, viewModelSelectedUserInfo);

                if (viewModelSelectedUserInfo != null) {
                    // read viewModel.selectedUserInfo.getValue()
                    viewModelSelectedUserInfoGetValue = viewModelSelectedUserInfo.getValue();
                }

                // read (viewModel.selectedUserInfo.getValue()) == (null)
                viewModelSelectedUserInfoGetValueIsNull = (viewModelSelectedUserInfoGetValue) == (null);
                // read (viewModel.selectedUserInfo.getValue()) != (null)
                viewModelSelectedUserInfoGetValueIsNotNull = (viewModelSelectedUserInfoGetValue) != (null);
            if((dirtyFlags & 0xc8L) != 0) {
                if(viewModelSelectedUserInfoGetValueIsNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if(viewModelSelectedUserInfoGetValueIsNotNull) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
            }
                // With a user selected, the chips include shows while mboundView3 and nicknameEdit
                // are hidden; with none, mboundView3 and nicknameEdit show and the include is
                // hidden.
                mboundView3Visibility = ((viewModelSelectedUserInfoGetValueIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                searchedUserInfoVisibility = ((viewModelSelectedUserInfoGetValueIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                nicknameEditVisibility = ((viewModelSelectedUserInfoGetValueIsNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x200 was set above only when showList is true, so totalCount is read and observed as
        // field 4 only then.
        if ((dirtyFlags & 0x200L) != 0) {

                if (userViewModel != null) {
                    // read userViewModel.totalCount
                    userViewModelTotalCount = userViewModel.getTotalCount();
                }
                // A null count unboxes to 0 and never passes the greater-than-one test.
                updateLiveDataRegistration(4, userViewModelTotalCount);

                // read userViewModel.totalCount.getValue() > 1
                userViewModelShowListAndTotalCountGt1 = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelTotalCount != null ? userViewModelTotalCount.getValue() : null) > 1;
        }
        if ((dirtyFlags & 0xfaL) != 0) {
                // more than one result counts only while the list is shown
                if (!androidxDatabindingViewDataBindingSafeUnboxUserViewModelShowListGetValue) {
                    userViewModelShowListAndTotalCountGt1 = false;
                }
            // 0x8000000 marks a shown list with more than one result, which triggers the
            // selected-user read below.
            if((dirtyFlags & 0xfaL) != 0) {
                if(userViewModelShowListAndTotalCountGt1) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        else {
                // With no card-related bit set, the value stays false and is never applied,
                // because the same 0xfa mask gates the card write.
                userViewModelShowListAndTotalCountGt1 = false;
        }

        // When only showList or totalCount changed, 0xc8 is not set and the selected user was not
        // read above, yet the card still needs its null check, so it is read here; registering the
        // same LiveData again keeps the existing observation.
        if ((dirtyFlags & 0x8000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedUserInfo
                    viewModelSelectedUserInfo = viewModel.getSelectedUser();
                }
                updateLiveDataRegistration(3, viewModelSelectedUserInfo);

                if (viewModelSelectedUserInfo != null) {
                    // read viewModel.selectedUserInfo.getValue()
                    viewModelSelectedUserInfoGetValue = viewModelSelectedUserInfo.getValue();
                }

                // read (viewModel.selectedUserInfo.getValue()) == (null)
                viewModelSelectedUserInfoGetValueIsNull = (viewModelSelectedUserInfoGetValue) == (null);
            if((dirtyFlags & 0xc8L) != 0) {
                if(viewModelSelectedUserInfoGetValueIsNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }

        if ((dirtyFlags & 0xfaL) != 0) {
                // the card shows while the list has more than one result and no user is selected
                userListCardShown = userViewModelShowListAndTotalCountGt1 && viewModelSelectedUserInfoGetValueIsNull;
            if((dirtyFlags & 0xfaL) != 0) {
                if(userListCardShown) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // Example: showList true, totalCount 3 and no selected user give VISIBLE;
                // totalCount 1, or any selected user, gives GONE.
                userListCardVisibility = ((userListCardShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each group of views is written only under the mask that computed its values, so a change
        // to one input leaves the unrelated views alone.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.nicknameEdit.setVisibility(nicknameEditVisibility);
            this.searchedUserInfo.getRoot().setVisibility(searchedUserInfoVisibility);
            // The selected user, possibly null, is handed to the include, which binds it when
            // executeBindingsOn runs below.
            this.searchedUserInfo.setUserInfo(viewModelSelectedUserInfoGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.userListProgress.setVisibility(userListProgressVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.nicknameSearchButton.setVisibility(nicknameSearchButtonVisibility);
            this.userListCloseButton.setVisibility(userListCloseButtonVisibility);
        }
        if ((dirtyFlags & 0xfaL) != 0) {
            this.userListCard.setVisibility(userListCardVisibility);
        }
        // Runs the include's pending bindings in this same pass, after its user has been set.
        executeBindingsOn(searchedUserInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
