/*
 * Shows FAQ search results in a paged list, driven by one view model and one activity-scoped view
 * model that both belong to the hosting activity. A keyword from the search box, the refresh
 * command, the empty-view retry or searchByOtherFragment goes through refreshFaqResult. That
 * method checks for blank input and network, skips an unchanged word and asks the view model for
 * page 1. The load-more scroll listener asks for the next page from the footer row. Observers
 * registered in onCreate use mBinding, so they rely on LiveData delivering only after onCreateView
 * has inflated the view.
 */
package com.samsung.android.voc.club.ui.search.faq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.databinding.ClubFragmentSearchFaqBinding;
import com.samsung.android.voc.club.databinding.ClubItemLoadMoreBinding;
import com.samsung.android.voc.club.databinding.ClubItemNoMoreBinding;
import com.samsung.android.voc.club.databinding.ClubItemResultFaqBinding;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.club.ui.search.NewSearchActivityViewModel;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.util.ui.RvGotoTopHelper;
import com.samsung.android.voc.common.widget.LoadMoreScrollListener;
import com.samsung.android.voc.common.widget.adapter.MixedTypeAdapter;
import com.samsung.android.voc.gethelp.common.api.ApiManager;

import java.util.Collections;
import java.util.List;

public class SearchFaqFragment extends Fragment implements ViewAdapter.OnPtrCheckRefreshListener,
        OnEmptyClickListener {

    /**
     * Set in onCreateView; the observers and every view helper dereference it, so they must not
     * run before the view exists.
     */
    private ClubFragmentSearchFaqBinding mBinding;

    /**
     * Starts empty; filled only through diffUpdate in diffVoList and emptied through clear().
     */
    private MixedTypeAdapter<SearchFaqVO> mFaqPagedAdapter;
    /**
     * Scoped to the activity, so the keyword stored here is read back later by the refresh command
     * and the retry handler.
     */
    private NewSearchActivityViewModel mActivityViewModel;
    private SearchFaqViewModel mFaqViewModel;

    /**
     * Created lazily by getEmptyViewOrCreateIfNull; showLoading(String) and hideLoading do nothing
     * until showLoading() has created it.
     */
    private EmptyView mEmptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the observers are attached to mFaqViewModel.
        initViewModel();
        initViewModelBinding();
    }

    private void initViewModel() {
        mActivityViewModel = new ViewModelProvider(requireActivity()).get(NewSearchActivityViewModel.class);
        // A custom factory is needed because SearchFaqViewModel takes a repository argument;
        // activity scope keeps its state across recreation of this fragment.
        mFaqViewModel = new ViewModelProvider(requireActivity(), getSearchFaqViewModelFactory()).get(SearchFaqViewModel.class);
    }

    private ViewModelProvider.Factory getSearchFaqViewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Rejects any class that SearchFaqViewModel cannot be assigned to; for example,
                // asking for NewSearchActivityViewModel throws.
                if (!modelClass.isAssignableFrom(SearchFaqViewModel.class)) {
                    throw new IllegalArgumentException("mismatch modelClass " + modelClass);
                }
                // Builds the chain data source, then repository, then view model; the data source
                // gets the shared ApiManager and an empty string.
                return (T) new SearchFaqViewModel(new SearchFaqRepository(new SearchFaqDataSource(ApiManager.getInstance(), "")));
            }
        };
    }

    private void initViewModelBinding() {
        mFaqViewModel.getFaqData().observe(this, searchFaqVoList -> {
            // Each delivery first ends the pull refresh and clears the loading overlay, then
            // updates the count row, then the list.
            mBinding.clubPtrRefresh.refreshComplete();
            hideLoading();

            updateSearchResultTotalCount(searchFaqVoList);

            // An empty list must be cleared explicitly, because diffVoList ignores empty lists;
            // the app bar scroll flags are left as they were in that case.
            if (searchFaqVoList.isEmpty()) {
                mFaqPagedAdapter.clear();
            } else {
                // The adapter's current list is the old side of the diff; rows match by id and
                // count as unchanged by title.
                diffVoList(mFaqPagedAdapter, mFaqPagedAdapter.getDataList(), searchFaqVoList);
                updateAppBarLayoutAbilityOfSlide(searchFaqVoList);
            }
        });
        mFaqViewModel.getFaqState().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String state) {
                if (state == null) {
                    return;
                }
                // "_no_data" and "_none" leave the overlay as it is; for other states,
                // showLoading(String) only shows an error if the empty view already exists.
                switch (state) {
                    case "_okay":
                        hideLoading();
                        break;
                    case "_no_data":
                    case "_none":
                        break;
                    default:
                        // any other state carries the error message to show
                        showLoading(state);
                }
            }
        });
    }

    /**
     * The total comes from the first element's getTotalCnt. For example, a first item with
     * totalCnt 37 fills the tip string with 37. The count row is made visible in both branches.
     */
    private void updateSearchResultTotalCount(List<SearchFaqVO> searchFaqVoList) {
        if (searchFaqVoList == null || searchFaqVoList.isEmpty()) {
            mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
        } else {
            SearchFaqVO searchFaqVO = searchFaqVoList.get(0);
            String formatter = String.format(getString(R.string.club_search_result_content_num_tip), searchFaqVO.getTotalCnt());
            mBinding.tvClubResultSize.setText(formatter);
        }
        mBinding.llClubResultSize.setVisibility(View.VISIBLE);
    }

    private void diffVoList(final MixedTypeAdapter<SearchFaqVO> adapter, final List<SearchFaqVO> oldData, final List<SearchFaqVO> newData) {
        // Null or empty new data is ignored here; callers clear the adapter themselves.
        if (adapter != null && newData != null && !newData.isEmpty()) {
            adapter.diffUpdate(newData, new SearchFaqVoDiffCallback(oldData, newData));
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        mBinding = ClubFragmentSearchFaqBinding.inflate(inflater, container, false);
        // checkCanDoRefresh below answers this listener.
        mBinding.setCheckRefreshListener(this);
        mBinding.setRefreshCommand(mOnRrefreshCommand);
        initRecyclerView();
        initSearchEdt();
        return mBinding.getRoot();
    }


    private void initRecyclerView() {
        mFaqPagedAdapter = createFaqAdapter();
        mBinding.clubRvSearchResult.hasFixedSize();
        mBinding.clubRvSearchResult.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.clubRvSearchResult.setItemAnimator(new DefaultItemAnimator());
        mBinding.clubRvSearchResult.setAdapter(mFaqPagedAdapter);
        // The listener hands a position to loadMoreAction, which acts only when that row is the
        // load-more footer.
        mBinding.clubRvSearchResult.addOnScrollListener(new LoadMoreScrollListener(this::loadMoreAction));
        // The go-to-top helper follows the view lifecycle and drives the goToTop button for
        // this list.
        getViewLifecycleOwner().getLifecycle().addObserver(new RvGotoTopHelper(new Handler(Looper.getMainLooper()), mBinding.clubRvSearchResult, mBinding.goToTop));
    }

    @SuppressWarnings("unchecked")
    private void loadMoreAction(int position) {
        // Offline, the error view is shown instead of a request.
        if (!NetworkUtil.isNetworkAvailable()) {
            showLoading(getString(R.string.network_error_dialog_body));
        } else {
            SearchFaqVO vo = mFaqPagedAdapter.getItem(position);
            // view type 1 is the "load more" footer
            if (vo != null && vo.getViewType() == 1) {
                // The category is passed as both last word and key, so searchFaq sees equal
                // strings and requests the next page directly. For example, a footer on page 2
                // requests page 3.
                mFaqViewModel.searchFaq(vo.getCurPage() + 1, vo.getCategory(), vo.getCategory());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private MixedTypeAdapter<SearchFaqVO> createFaqAdapter() {
        // Items supply their own view type, and a null item is treated as type 0; rows bind to the
        // faqVo variable.
        return new MixedTypeAdapter<>(Collections.emptyList(),
                BR.faqVo,
                vo -> vo != null ? vo.getViewType() : 0,
                vo -> 0,
                this::createViewBaseViewType);
    }

    @SuppressWarnings("unchecked")
    private ViewDataBinding createViewBaseViewType(final ViewGroup parent, final int viewType) {
        // 0: faq item, 1: load more footer, 2: no more footer
        switch (viewType) {
            case 0:
                return createFaqViewDataBinding(parent);

            case 1:
                return createLoadMoreViewDataBinding(parent);

            case 2:
                return createNoMoreViewDataBinding(parent);

            default:
                break;
        }
        // An unknown type, such as 3, falls back to the FAQ item layout.
        return createFaqViewDataBinding(parent);
    }

    private ClubItemResultFaqBinding createFaqViewDataBinding(final ViewGroup parent) {
        ClubItemResultFaqBinding bind = ClubItemResultFaqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The item is read from the binding at click time, so a recycled row opens whatever item
        // it currently shows.
        bind.setItemClickedListener(view -> openFaqDetailPage(bind.getFaqVo()));
        return bind;
    }

    private void openFaqDetailPage(SearchFaqVO vo) {
        // Only FAQ rows open details; footer rows and null items are ignored.
        if (vo == null || vo.getViewType() != 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("referer", "SBS11");
        bundle.putString("title", vo.getTitle());
        bundle.putInt("id", vo.getId());
        // The id goes both into the link query and the bundle, with the title and the "SBS11"
        // referer also used by the editor action log.
        LinkCenter.route(requireActivity(), "voc://view/faq?id=" + vo.getId(), bundle);
    }

    private ClubItemLoadMoreBinding createLoadMoreViewDataBinding(final ViewGroup parent) {
        return ClubItemLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    private ClubItemNoMoreBinding createNoMoreViewDataBinding(final ViewGroup parent) {
        return ClubItemNoMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    /**
     * The key is stored in the activity view model first, so later refresh and retry calls search
     * the same word.
     */
    private void updateAndStartQueryWord(final String key) {
        if (key != null) {
            mActivityViewModel.setKey(key);
        }
        refreshFaqResult(key);
    }

    /**
     * Checks run in order: blank word gives a toast. Offline shows the error, hides the count and
     * forgets the last word so the same word is searched again later. An unchanged word does
     * nothing, so searching "wifi" twice sends one request.
     */
    private void refreshFaqResult(final String word) {
        if (TextUtils.isEmpty(word)) {
            ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
        } else if (!NetworkUtil.isNetworkAvailable()) {
            showLoading(getString(R.string.network_error_dialog_body));
            mBinding.llClubResultSize.setVisibility(View.GONE);
            mFaqViewModel.clearSearchWord();
        } else if (!mFaqViewModel.isWordNotChanged(word)) {
            showLoading();
            mFaqViewModel.refreshFaqResult(word);
        }
    }

    private void initSearchEdt() {
        // An empty key clears the input text.
        initEditTextPlaceholder("");
        mBinding.clubEtdSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.showKeyboard(v, v.getContext());
            }
        });

        mBinding.clubEtdSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (hasFocus) {
                    ScreenUtil.showKeyboard(view, view.getContext());
                } else {
                    ScreenUtil.hideKeyboard(view, view.getContext());
                }
            }
        });

        mBinding.clubEtdSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Logged on every editor action, not only search; returning false leaves the
                // action unconsumed.
                UsabilityLogger.eventLog("SBS11", "A");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFaqWithEditInputText();
                }
                return false;
            }
        });
    }

    /**
     * Returns true only for the test-mode input; both callers ignore the result. The word is
     * passed on untrimmed, but whitespace-only input is treated as blank.
     */
    private boolean searchFaqWithEditInputText() {
        final String searchWord = mBinding.clubEtdSearchInput.getEditTextContent();
        if (searchWord == null || "".equals(searchWord.trim())) {
            ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
        } else if ("*#SamsungMembersTestMode#".equals(searchWord)) {
            // special input opens the hidden settings page instead of searching
            IntentUtils.get().goActivity(getActivity(), HiddenSettingActivity.class);
            return true;
        } else {
            updateAndStartQueryWord(searchWord);
            ScreenUtil.hideKeyboard(mBinding.clubEtdSearchInput, getActivity());
        }
        return false;
    }

    /**
     * Sets the text with the cursor at the end; a null key leaves the text untouched and is
     * returned as null.
     */
    private String initEditTextPlaceholder(String key) {
        if (key != null) {
            mBinding.clubEtdSearchInput.getEditText().setText(key);
            mBinding.clubEtdSearchInput.getEditText().setSelection(key.length());
        }
        return key;
    }

    /**
     * A non-empty list lets the first app bar child scroll away, re-enter and snap; otherwise that
     * child is locked in place.
     */
    private void updateAppBarLayoutAbilityOfSlide(List<SearchFaqVO> searchForumVoList) {
        if (searchForumVoList != null && !searchForumVoList.isEmpty()) {
            setAppBarLayoutScrollAbility(true);
        } else {
            setAppBarLayoutScrollAbility(false);
        }
    }

    private void setAppBarLayoutScrollAbility(boolean canSlide) {
        View appBarLayoutChild = mBinding.clubAppbarTips.getChildAt(0);
        if (appBarLayoutChild != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarLayoutChild.getLayoutParams();
            if (canSlide) {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            } else {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            }
        }
    }

    private void noDataView() {
        getEmptyViewOrCreateIfNull().setEmptyView(this, "", EmptyType.NO_DATA);
    }

    /**
     * Attached to the search content container the first time any loading or empty state is
     * needed.
     */
    private EmptyView getEmptyViewOrCreateIfNull() {
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(getActivity(), mBinding.clubRlSearchContent);
        }
        return mEmptyView;
    }

    /**
     * Creates the empty view if needed and hides the count row while loading.
     */
    private void showLoading() {
        mBinding.llClubResultSize.setVisibility(View.GONE);
        getEmptyViewOrCreateIfNull().showLoadingView();
    }

    /**
     * Despite the name, shows msg as a load error, and only once the empty view exists.
     */
    private void showLoading(String msg) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
        }
    }

    private void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    /**
     * Bound as the refresh command; it reruns refreshFaqResult with the stored keyword, subject to
     * the same blank, network and unchanged-word checks.
     */
    public BindingCommand mOnRrefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshFaqResult(mActivityViewModel.getKey());
        }
    });

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        refreshFaqResult(mActivityViewModel.getKey());
    }


    /**
     * Returns "" when called before the view is created.
     */
    public String getLastKeyWord() {
        if (mBinding != null && mBinding.clubEtdSearchInput != null) {
            return mBinding.clubEtdSearchInput.getEditTextContent();
        }
        return "";
    }

    /**
     * Copies the key into the input and the activity view model, even when null. Null or empty
     * clears the page. Whitespace only, such as " ", gives a toast and clears the page. Otherwise
     * it searches through the input box path.
     */
    public void searchByOtherFragment(String key) {
        key = initEditTextPlaceholder(key);
        mActivityViewModel.setKey(key);
        if (key == null || key.isEmpty()) {
            clearSearchResultPage();
        } else if (key.trim().isEmpty()) {
            ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
            clearSearchResultPage();
        } else {
            if (android.text.TextUtils.isEmpty(mBinding.clubEtdSearchInput.getEditTextContent())) {
                clearSearchResultPage();
            } else {
                searchFaqWithEditInputText();
            }
        }
    }

    /**
     * Hides the count, forgets the last word so the same word can be searched again, and empties
     * the list.
     */
    private void clearSearchResultPage() {
        mBinding.llClubResultSize.setVisibility(View.GONE);
        mFaqViewModel.clearSearchWord();
        mFaqPagedAdapter.clear();
    }
}
