/*
 * Binds the all-results search screen: a root layout holding six included result-list sections,
 * each shown or hidden from the search query, that section's paged items and a shared loading
 * flag. Setters and LiveData callbacks record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, recomputes only the sections whose
 * inputs changed, and sets each section's root to VISIBLE or GONE. The nested bindings receive the
 * same lifecycle owner, invalidation and pending check, and are executed after the visibilities
 * are applied. LiveData values are observed only once setLifecycleOwner has been called.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.PagedList;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent;
import com.samsung.android.voc.search.SearchViewModel;
import com.samsung.android.voc.search.all.SearchAllViewModel;
import com.samsung.android.voc.search.community.SearchCommunityViewModel;
import com.samsung.android.voc.search.faq.SearchAllFaqViewModel;
import com.samsung.android.voc.search.model.SearchFaqItem;
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem;
import com.samsung.android.voc.search.model.SearchNoticeItem;
import com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel;
import com.samsung.android.voc.search.notice.SearchAllNoticeViewModel;
import com.samsung.android.voc.search.solution.SearchSolutionViewModel;
import com.samsung.android.voc.search.user.SearchAllUserViewModel;

public class FragmentSearchAllLayoutBindingImpl extends FragmentSearchAllLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the ten view slots that mapBindings fills; slots 0 and 1 become mboundView0
        // and mboundView1, and slot 1 is the parent of the included lists.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All six includes use the same layout, so the sections differ only in which superclass
        // field receives each nested binding; slots 3 to 8 here must stay in step with the indices
        // cast in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"search_all_result_list", "search_all_result_list", "search_all_result_list", "search_all_result_list", "search_all_result_list", "search_all_result_list"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {R.layout.search_all_result_list, R.layout.search_all_result_list, R.layout.search_all_result_list, R.layout.search_all_result_list, R.layout.search_all_result_list, R.layout.search_all_result_list});
        // Views that have ids but no expressions: go_to_top goes to slot 2 and scrollView to slot
        // 9. They are exposed as fields, but executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_top, 2);
        sViewsWithIds.put(R.id.scrollView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Pending-work bit set. Bits 0x1 to 0x2000 are the fourteen observed fields (local ids 0 to
     * 13), 0x4000 to 0x200000 are the eight view-model variables, and 0x400000 means full
     * invalidation. Starting at -1 marks everything dirty until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills the ten-slot array from sIncludes and sViewsWithIds; the
     * private constructor then casts each slot to its view or binding type.
     */
    public FragmentSearchAllLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchAllLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable local fields, matching the cases handled in
        // onFieldChange. The cast slots must agree with the static include and id tables.
        super(bindingComponent, root, 14
            , (com.samsung.android.voc.databinding.SearchAllResultListBinding) bindings[8]
            , (com.samsung.android.voc.databinding.SearchAllResultListBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (com.samsung.android.voc.databinding.SearchAllResultListBinding) bindings[6]
            , (com.samsung.android.voc.databinding.SearchAllResultListBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.samsung.android.voc.databinding.SearchAllResultListBinding) bindings[3]
            , (com.samsung.android.voc.databinding.SearchAllResultListBinding) bindings[7]
            );
        // Registering each included binding as contained makes this binding its parent, so the
        // child's rebind requests are routed through here.
        setContainedBinding(this.community);
        setContainedBinding(this.faq);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used only to find views during mapping are cleared from the two bound container
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.newsandtips);
        setContainedBinding(this.notice);
        setContainedBinding(this.solution);
        setContainedBinding(this.user);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Forces the first executeBindings to compute every section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough because 0x400000 is part of every section mask, so
        // it covers any earlier field bits.
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // Children are invalidated before requestRebind so that the single scheduled pass also
        // rebinds them.
        solution.invalidateAll();
        faq.invalidateAll();
        notice.invalidateAll();
        newsandtips.invalidateAll();
        user.invalidateAll();
        community.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first. The children are then asked
        // in a fixed order, and the first one with pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (solution.hasPendingBindings()) {
            return true;
        }
        if (faq.hasPendingBindings()) {
            return true;
        }
        if (notice.hasPendingBindings()) {
            return true;
        }
        if (newsandtips.hasPendingBindings()) {
            return true;
        }
        if (user.hasPendingBindings()) {
            return true;
        }
        if (community.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a variable id to its typed setter; each id is the same value that setter passes to
        // notifyPropertyChanged. An unknown id returns false and changes nothing. A null is
        // accepted and clears that model, while an object of the wrong type fails at the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setCommunityViewModel((com.samsung.android.voc.search.community.SearchCommunityViewModel) variable);
        }
        else if (50 == variableId) {
            setFaqViewModel((com.samsung.android.voc.search.faq.SearchAllFaqViewModel) variable);
        }
        else if (6 == variableId) {
            setAllViewModel((com.samsung.android.voc.search.all.SearchAllViewModel) variable);
        }
        else if (169 == variableId) {
            setUserViewModel((com.samsung.android.voc.search.user.SearchAllUserViewModel) variable);
        }
        else if (146 == variableId) {
            setSolutionViewModel((com.samsung.android.voc.search.solution.SearchSolutionViewModel) variable);
        }
        else if (113 == variableId) {
            setNewsAndTipsViewModel((com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel) variable);
        }
        else if (116 == variableId) {
            setNoticeViewModel((com.samsung.android.voc.search.notice.SearchAllNoticeViewModel) variable);
        }
        else if (171 == variableId) {
            setViewModel((com.samsung.android.voc.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunityViewModel(@Nullable com.samsung.android.voc.search.community.SearchCommunityViewModel CommunityViewModel) {
        // The model is stored outside the lock, then bit 0x4000 is marked and a rebind is
        // scheduled. Only the community mask 0x617008 contains this bit, so only that section is
        // recomputed. The setters below follow the same pattern, each with its own bit.
        this.mCommunityViewModel = CommunityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setFaqViewModel(@Nullable com.samsung.android.voc.search.faq.SearchAllFaqViewModel FaqViewModel) {
        this.mFaqViewModel = FaqViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setAllViewModel(@Nullable com.samsung.android.voc.search.all.SearchAllViewModel AllViewModel) {
        // Bit 0x10000 is in all six section masks because every section's visibility depends on
        // this model's loading flag.
        this.mAllViewModel = AllViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setUserViewModel(@Nullable com.samsung.android.voc.search.user.SearchAllUserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    @Override
    public void setSolutionViewModel(@Nullable com.samsung.android.voc.search.solution.SearchSolutionViewModel SolutionViewModel) {
        this.mSolutionViewModel = SolutionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setNewsAndTipsViewModel(@Nullable com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel NewsAndTipsViewModel) {
        this.mNewsAndTipsViewModel = NewsAndTipsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setNoticeViewModel(@Nullable com.samsung.android.voc.search.notice.SearchAllNoticeViewModel NoticeViewModel) {
        this.mNoticeViewModel = NoticeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.search.SearchViewModel ViewModel) {
        // Bit 0x200000 is in every section mask because the search query held by this model gates
        // every section.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to all six nested bindings so their LiveData expressions observe with the same
        // owner. Without an owner, the LiveData registered in executeBindings is not observed.
        super.setLifecycleOwner(lifecycleOwner);
        solution.setLifecycleOwner(lifecycleOwner);
        faq.setLifecycleOwner(lifecycleOwner);
        notice.setLifecycleOwner(lifecycleOwner);
        newsandtips.setLifecycleOwner(lifecycleOwner);
        user.setLifecycleOwner(lifecycleOwner);
        community.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case turns local id n into dirty bit 1 << n. For example, case 12 (search query)
        // sets 0x1000, and case 13 (community items) sets 0x2000. An id outside 0 to 13 returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeNewsAndTipsViewModelItems((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.search.model.SearchNewsAndTipsItem>>) object, fieldId);
            case 1 :
                return onChangeSolution((com.samsung.android.voc.databinding.SearchAllResultListBinding) object, fieldId);
            case 2 :
                return onChangeCommunity((com.samsung.android.voc.databinding.SearchAllResultListBinding) object, fieldId);
            case 3 :
                return onChangeAllViewModelLoading((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUser((com.samsung.android.voc.databinding.SearchAllResultListBinding) object, fieldId);
            case 5 :
                return onChangeNoticeViewModelItems((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.search.model.SearchNoticeItem>>) object, fieldId);
            case 6 :
                return onChangeNewsandtips((com.samsung.android.voc.databinding.SearchAllResultListBinding) object, fieldId);
            case 7 :
                return onChangeSolutionViewModelItems((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent>>) object, fieldId);
            case 8 :
                return onChangeFaq((com.samsung.android.voc.databinding.SearchAllResultListBinding) object, fieldId);
            case 9 :
                return onChangeFaqViewModelItems((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.search.model.SearchFaqItem>>) object, fieldId);
            case 10 :
                return onChangeNotice((com.samsung.android.voc.databinding.SearchAllResultListBinding) object, fieldId);
            case 11 :
                return onChangeUserViewModelItems((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.data.lithium.userinfo.UserInfo>>) object, fieldId);
            case 12 :
                return onChangeViewModelSearchQuery((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeCommunityViewModelItems((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.libnetwork.network.lithium.data.common.Post>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsAndTipsViewModelItems(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.search.model.SearchNewsAndTipsItem>> NewsAndTipsViewModelItems, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData reports, sets the bit. Returning
        // true asks for a rebind, and false ignores the event. The handlers below differ only in
        // their bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes reported by an included list set bits 0x2, 0x4, 0x10, 0x40, 0x100 or 0x400. None of
     * these is in any section mask, so the resulting pass only reaches executeBindingsOn for the
     * children.
     */
    private boolean onChangeSolution(com.samsung.android.voc.databinding.SearchAllResultListBinding Solution, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunity(com.samsung.android.voc.databinding.SearchAllResultListBinding Community, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in all six section masks, so a change in the loading flag recomputes every
     * section's visibility.
     */
    private boolean onChangeAllViewModelLoading(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> AllViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(com.samsung.android.voc.databinding.SearchAllResultListBinding User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoticeViewModelItems(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.search.model.SearchNoticeItem>> NoticeViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewsandtips(com.samsung.android.voc.databinding.SearchAllResultListBinding Newsandtips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSolutionViewModelItems(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent>> SolutionViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaq(com.samsung.android.voc.databinding.SearchAllResultListBinding Faq, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaqViewModelItems(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.search.model.SearchFaqItem>> FaqViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotice(com.samsung.android.voc.databinding.SearchAllResultListBinding Notice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelItems(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.data.lithium.userinfo.UserInfo>> UserViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is also in every mask, because entering or clearing a query can flip all six
     * sections at once.
     */
    private boolean onChangeViewModelSearchQuery(androidx.lifecycle.LiveData<java.lang.String> ViewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityViewModelItems(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.samsung.android.voc.libnetwork.network.lithium.data.common.Post>> CommunityViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so that a setter running concurrently cannot swap a
        // model partway through the pass.
        SearchCommunityViewModel communityViewModel = mCommunityViewModel;
        SearchAllFaqViewModel faqViewModel = mFaqViewModel;
        SearchAllViewModel allViewModel = mAllViewModel;
        SearchAllUserViewModel userViewModel = mUserViewModel;
        SearchSolutionViewModel solutionViewModel = mSolutionViewModel;
        SearchAllNewsAndTipsViewModel newsAndTipsViewModel = mNewsAndTipsViewModel;
        SearchAllNoticeViewModel noticeViewModel = mNoticeViewModel;
        SearchViewModel viewModel = mViewModel;
        boolean hasSearchQuery;

        // 0x7ffaa9 is the union of the six section masks. Each mask combines the invalidate bit,
        // both shared models, the query and loading bits, and that section's own model and items
        // bits. For example, faq 0x619208 = 0x400000 | 0x200000 | 0x10000 | 0x8000 | 0x1000 |
        // 0x200 | 0x8.
        if ((dirtyFlags & 0x7ffaa9L) != 0) {
            LiveData<String> viewModelSearchQuery = null;
            if (viewModel != null) {
                viewModelSearchQuery = viewModel.getSearchQuery();
            }
            // Registering under local id 12 makes later query changes arrive as case 12 in
            // onFieldChange. Passing null drops any earlier registration for that id.
            updateLiveDataRegistration(12, viewModelSearchQuery);
            // A null model, a null LiveData, a null value or an empty string all give false.
            hasSearchQuery = !TextUtils.isEmpty(viewModelSearchQuery != null ? viewModelSearchQuery.getValue() : null);
            // Bits from 0x800000 upward never reach mDirtyFlags; they are set only on the local
            // copy to record which branch a section took. Here the notice section gets 0x40000000
            // with a query and 0x20000000 without. The five blocks below do the same for the other
            // sections.
            if ((dirtyFlags & 0x711028L) != 0) {
                if (hasSearchQuery) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x651088L) != 0) {
                if (hasSearchQuery) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x631808L) != 0) {
                if (hasSearchQuery) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x619208L) != 0) {
                if (hasSearchQuery) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x691009L) != 0) {
                if (hasSearchQuery) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
            if ((dirtyFlags & 0x617008L) != 0) {
                if (hasSearchQuery) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
            }
        }
        else {
            // When no section bit is set, no visibility is written, so this default never reaches
            // a view.
            hasSearchQuery = false;
        }

        // the item lists are only read while a search query is entered
        boolean communityHasItems = false;
        // Community items are read only when that section is dirty and a query is present;
        // otherwise the existing registration under id 13 is left unchanged.
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            LiveData<PagedList<Post>> communityViewModelItems = null;
            if (communityViewModel != null) {
                communityViewModelItems = communityViewModel.getItems();
            }
            updateLiveDataRegistration(13, communityViewModelItems);
            PagedList<Post> communityItems = null;
            if (communityViewModelItems != null) {
                communityItems = communityViewModelItems.getValue();
            }
            // A null LiveData value counts as size 0. For example, a PagedList of size 3 gives
            // true, while null or size 0 gives false.
            communityHasItems = (communityItems != null ? communityItems.size() : 0) > 0;
        }
        boolean faqHasItems = false;
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            LiveData<PagedList<SearchFaqItem>> faqViewModelItems = null;
            if (faqViewModel != null) {
                faqViewModelItems = faqViewModel.getItems();
            }
            updateLiveDataRegistration(9, faqViewModelItems);
            PagedList<SearchFaqItem> faqItems = null;
            if (faqViewModelItems != null) {
                faqItems = faqViewModelItems.getValue();
            }
            faqHasItems = (faqItems != null ? faqItems.size() : 0) > 0;
        }
        boolean userHasItems = false;
        if ((dirtyFlags & 0x400000000000L) != 0) {
            LiveData<PagedList<UserInfo>> userViewModelItems = null;
            if (userViewModel != null) {
                userViewModelItems = userViewModel.getItems();
            }
            updateLiveDataRegistration(11, userViewModelItems);
            PagedList<UserInfo> userItems = null;
            if (userViewModelItems != null) {
                userItems = userViewModelItems.getValue();
            }
            userHasItems = (userItems != null ? userItems.size() : 0) > 0;
        }
        boolean solutionHasItems = false;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            LiveData<PagedList<SolutionItemViewContent>> solutionViewModelItems = null;
            if (solutionViewModel != null) {
                solutionViewModelItems = solutionViewModel.getItems();
            }
            updateLiveDataRegistration(7, solutionViewModelItems);
            PagedList<SolutionItemViewContent> solutionItems = null;
            if (solutionViewModelItems != null) {
                solutionItems = solutionViewModelItems.getValue();
            }
            solutionHasItems = (solutionItems != null ? solutionItems.size() : 0) > 0;
        }
        boolean newsAndTipsHasItems = false;
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            LiveData<PagedList<SearchNewsAndTipsItem>> newsAndTipsViewModelItems = null;
            if (newsAndTipsViewModel != null) {
                newsAndTipsViewModelItems = newsAndTipsViewModel.getItems();
            }
            updateLiveDataRegistration(0, newsAndTipsViewModelItems);
            PagedList<SearchNewsAndTipsItem> newsAndTipsItems = null;
            if (newsAndTipsViewModelItems != null) {
                newsAndTipsItems = newsAndTipsViewModelItems.getValue();
            }
            newsAndTipsHasItems = (newsAndTipsItems != null ? newsAndTipsItems.size() : 0) > 0;
        }
        boolean noticeHasItems = false;
        // Notice items are read under local id 5, and only on the query branch bit 0x40000000
        // recorded above.
        if ((dirtyFlags & 0x40000000L) != 0) {
            LiveData<PagedList<SearchNoticeItem>> noticeViewModelItems = null;
            if (noticeViewModel != null) {
                noticeViewModelItems = noticeViewModel.getItems();
            }
            updateLiveDataRegistration(5, noticeViewModelItems);
            PagedList<SearchNoticeItem> noticeItems = null;
            if (noticeViewModelItems != null) {
                noticeItems = noticeViewModelItems.getValue();
            }
            noticeHasItems = (noticeItems != null ? noticeItems.size() : 0) > 0;
        }

        // Items count only while a query exists. A section with items then marks its has-items
        // bit, here 0x4000000000. The six has-items bits together decide whether the loading flag
        // is read.
        if ((dirtyFlags & 0x711028L) != 0) {
            if (!hasSearchQuery) {
                noticeHasItems = false;
            }
            if (noticeHasItems) {
                    dirtyFlags |= 0x4000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000L;
            }
        }
        else {
            // Outside this section's mask the value is never used, because the visibility write
            // below checks the same mask.
            noticeHasItems = false;
        }
        if ((dirtyFlags & 0x651088L) != 0) {
            if (!hasSearchQuery) {
                solutionHasItems = false;
            }
            if (solutionHasItems) {
                    dirtyFlags |= 0x100000000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000000L;
            }
        }
        else {
            solutionHasItems = false;
        }
        if ((dirtyFlags & 0x631808L) != 0) {
            if (!hasSearchQuery) {
                userHasItems = false;
            }
            if (userHasItems) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
        }
        else {
            userHasItems = false;
        }
        if ((dirtyFlags & 0x619208L) != 0) {
            if (!hasSearchQuery) {
                faqHasItems = false;
            }
            if (faqHasItems) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
        }
        else {
            faqHasItems = false;
        }
        if ((dirtyFlags & 0x691009L) != 0) {
            if (!hasSearchQuery) {
                newsAndTipsHasItems = false;
            }
            if (newsAndTipsHasItems) {
                    dirtyFlags |= 0x10000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000L;
            }
        }
        else {
            newsAndTipsHasItems = false;
        }
        if ((dirtyFlags & 0x617008L) != 0) {
            if (!hasSearchQuery) {
                communityHasItems = false;
            }
            if (communityHasItems) {
                    dirtyFlags |= 0x400000000L;
            }
            else {
                    dirtyFlags |= 0x200000000L;
            }
        }
        else {
            communityHasItems = false;
        }

        // the loading state is only read when some result list has items
        boolean allViewModelNotLoading = false;
        // 0x100014501000000 is the union of the six has-items bits: 0x100000000000000,
        // 0x10000000000, 0x4000000000, 0x400000000, 0x100000000 and 0x1000000. When every dirty
        // section is empty, the flag stays false, which cannot matter because each show test also
        // needs items.
        if ((dirtyFlags & 0x100014501000000L) != 0) {
            MediatorLiveData<Boolean> allViewModelLoading = null;
            if (allViewModel != null) {
                allViewModelLoading = allViewModel.getLoading();
            }
            updateLiveDataRegistration(3, allViewModelLoading);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset loading
            // value counts as not loading.
            allViewModelNotLoading = !ViewDataBinding.safeUnbox(allViewModelLoading != null ? allViewModelLoading.getValue() : null);
        }

        // a result list is visible only with a query, items and no loading in progress
        int faqVisibility = 0;
        if ((dirtyFlags & 0x619208L) != 0) {
            // Example: query "tv", an FAQ list of size 3 and loading false give showFaq true and
            // VISIBLE. The same inputs with loading true, an empty list or an empty query give
            // GONE.
            boolean showFaq = faqHasItems && allViewModelNotLoading;
            if (showFaq) {
                    dirtyFlags |= 0x10000000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000000L;
            }
            faqVisibility = showFaq ? View.VISIBLE : View.GONE;
        }
        int userVisibility = 0;
        if ((dirtyFlags & 0x631808L) != 0) {
            boolean showUser = userHasItems && allViewModelNotLoading;
            if (showUser) {
                    dirtyFlags |= 0x1000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000L;
            }
            userVisibility = showUser ? View.VISIBLE : View.GONE;
        }
        int communityVisibility = 0;
        if ((dirtyFlags & 0x617008L) != 0) {
            boolean showCommunity = communityHasItems && allViewModelNotLoading;
            if (showCommunity) {
                    dirtyFlags |= 0x100000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000L;
            }
            communityVisibility = showCommunity ? View.VISIBLE : View.GONE;
        }
        int noticeVisibility = 0;
        if ((dirtyFlags & 0x711028L) != 0) {
            boolean showNotice = noticeHasItems && allViewModelNotLoading;
            if (showNotice) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            noticeVisibility = showNotice ? View.VISIBLE : View.GONE;
        }
        int newsAndTipsVisibility = 0;
        // Same rule for news and tips; its mask includes bit 0x1 because that section's items use
        // local id 0.
        if ((dirtyFlags & 0x691009L) != 0) {
            boolean showNewsAndTips = newsAndTipsHasItems && allViewModelNotLoading;
            if (showNewsAndTips) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
            newsAndTipsVisibility = showNewsAndTips ? View.VISIBLE : View.GONE;
        }
        int solutionVisibility = 0;
        if ((dirtyFlags & 0x651088L) != 0) {
            boolean showSolution = solutionHasItems && allViewModelNotLoading;
            if (showSolution) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
            solutionVisibility = showSolution ? View.VISIBLE : View.GONE;
        }

        // Each root's visibility is written only when its own section mask is dirty, so a change
        // such as new user items leaves the other five sections untouched.
        if ((dirtyFlags & 0x617008L) != 0) {
            this.community.getRoot().setVisibility(communityVisibility);
        }
        if ((dirtyFlags & 0x619208L) != 0) {
            this.faq.getRoot().setVisibility(faqVisibility);
        }
        if ((dirtyFlags & 0x691009L) != 0) {
            this.newsandtips.getRoot().setVisibility(newsAndTipsVisibility);
        }
        if ((dirtyFlags & 0x711028L) != 0) {
            this.notice.getRoot().setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0x651088L) != 0) {
            this.solution.getRoot().setVisibility(solutionVisibility);
        }
        if ((dirtyFlags & 0x631808L) != 0) {
            this.user.getRoot().setVisibility(userVisibility);
        }
        // Children run after the visibilities are applied, in a fixed order, and they run even
        // when no section bit was set, so pending work inside any included list still executes.
        executeBindingsOn(solution);
        executeBindingsOn(faq);
        executeBindingsOn(notice);
        executeBindingsOn(newsandtips);
        executeBindingsOn(user);
        executeBindingsOn(community);
    }
}
