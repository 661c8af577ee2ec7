/*
 * Runs a forum search screen. A keyword arrives from the input's search action, from the "query"
 * argument, from another fragment, from a spinner change or from a hot-key pick. The fragment
 * builds a first-page request with the current search type and hands it to a SearchViewModel
 * scoped to the host activity. Results and hot keys come back through LiveData and observable
 * flags, and the fragment then switches between the result list, the hot-key block, a loading view
 * and an error view. The view model keeps the last keyword, search type and sort type across view
 * recreation, so onCreate must create it before onCreateView binds it. Callbacks added in
 * onViewCreated are removed in onDestroyView.
 */
package com.samsung.android.voc.club.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.databinding.ClubFragmentNewSearchBinding;
import com.samsung.android.voc.club.ui.main.forum.widget.SortingSpinner;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.club.ui.search.utils.SearchStringUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SearchFragment extends Fragment implements OnEmptyClickListener {
    /*************** data *****************/
    private SearchViewModel mSearchViewModel;
    /*************** ui *****************/
    private ClubFragmentNewSearchBinding mBinding;
    /*************** Loading *****************/
    private EmptyView mEmptyView;

    /**
     * Uses the looper of the thread that creates the fragment. It only posts and cancels
     * mRunnableFt, the delayed hide of the go-to-top button.
     */
    private Handler mHandler = new Handler();
    private Animation mFtAnim;
    private Runnable mRunnableFt;
    /**
     * Adapter position of the first attached child, written by the scroll listener and read by the
     * go-to-top click to pick the scroll speed.
     */
    private int lastPosition;
    private boolean isEnableLoadMore = true;

    /**
     * Both flags swallow the first onItemSelected from their spinner, which fires once the adapter
     * is attached, so that setup does not start a search.
     */
    private boolean isHasSelectType = false;
    private boolean isHasSortingType = false;
    private SortingSpinner mSortingSpinner;
    /**
     * Written in onPause and saved in onSaveInstanceState, so a sorting popup that was open before
     * recreation can be reopened in onViewCreated.
     */
    private boolean isShowSortingSpinner = false;

    /**
     * Argument key read by doSearchWithIncomingKeyWord for a keyword passed in by the caller.
     */
    public static final String KEY_QUERY = "query";

    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;

    /**
     * These callbacks are kept in fields only so that onDestroyView can remove them. The
     * activity-scoped view model outlives this view, and a leftover callback would still point at
     * the old binding.
     */
    private Observable.OnPropertyChangedCallback mRefreshSuccessCallback;
    private Observable.OnPropertyChangedCallback mLoadMoreSuccessCallback;
    private Observable.OnPropertyChangedCallback mLastPageCallback;
    private Observable.OnPropertyChangedCallback mRequestSuccessCallback;
    private Observable.OnPropertyChangedCallback mHotKeySelectCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here, before onCreateView, because onCreateView binds it to
        // the layout at once.
        initViewModel();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The popup itself is not saved, only whether onPause found it open.
        outState.putBoolean("showSortingSpinner", isShowSortingSpinner);
    }

    private void initViewModel() {
        // Scoped to requireActivity(), so all fragments of the activity share one instance, and it
        // survives this fragment's view being rebuilt. The factory supplies the constructor
        // arguments the default provider cannot.
        mSearchViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(SearchViewModel.class)) {
                    return (T) new SearchViewModel(new SearchRequest(DataRepository.getInstance()), BaseApplication.Companion.getInstance());
                }
                // Only SearchViewModel or its supertypes can be built here; any other class
                // requested from this provider throws.
                throw new IllegalArgumentException("UnKnow view model class " + modelClass);
            }
        }).get(SearchViewModel.class);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The popup is closed while paused. The flag records whether it was open, so that it can
        // be restored later.
        if (mSortingSpinner != null && mSortingSpinner.isShowing()) {
            mSortingSpinner.close();
            isShowSortingSpinner = true;
        }else {
            isShowSortingSpinner = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each removal pairs with an add in initRefreshAndLoadMoreListener. Any new flag observed
        // there needs a matching removal here.
        mSearchViewModel.mUIChangeObservable.isRefreshSuccess.removeOnPropertyChangedCallback(mRefreshSuccessCallback);
        mSearchViewModel.mUIChangeObservable.isLoadMoreSuccess.removeOnPropertyChangedCallback(mLoadMoreSuccessCallback);
        mSearchViewModel.mUIChangeObservable.isLastPage.removeOnPropertyChangedCallback(mLastPageCallback);
        mSearchViewModel.mUIChangeObservable.isRequestSuccess.removeOnPropertyChangedCallback(mRequestSuccessCallback);
        mSearchViewModel.mUIChangeObservable.isHotKeySelect.removeOnPropertyChangedCallback(mHotKeySelectCallback);
    }

    /**
     * Fills the input with keyWord and searches, unless it equals the last searched keyword. A
     * null or empty keyword instead clears the current results and shows the hot-key block again.
     */
    public void searchByOtherFragment(String keyWord) {
        if (keyWord != null) {
            // A null keyword leaves the input text unchanged. It still counts as empty below.
            mBinding.etdClubSearchInput.getEditText().setText(keyWord);
            mBinding.etdClubSearchInput.getEditText().setSelection(keyWord.length());
        }
        //搜索文本为空的情况
        if (StringUtil.isEmpty(keyWord)) {
            // The toast shows only when keyWord has characters yet StringUtil.isEmpty still treats
            // it as empty. A null or zero-length keyword clears results silently.
            if (keyWord == null || keyWord.length() <= 0) {

            } else {
                ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
            }
            //将LastSearchKeyWord设置为当前字符串，用于比较，以免重复请求搜索接口。
            mSearchViewModel.setLastSearchKeyWord(keyWord);

            //根据数据是否为空，个性化处理
            if (!mSearchViewModel.searchResultList.isEmpty()) {
                mSearchViewModel.searchResultList.clear();

                // setAppBarLayoutStatus runs after the clear, so it sees an empty list and pins
                // the app bar.
                setAppBarLayoutStatus();
                mBinding.rlClubSearchContent.setVisibility(View.GONE); //隐藏搜索结果（无结果）视图
                mBinding.tvClubResultSize.setVisibility(View.GONE); //隐藏搜索数量统计

                mBinding.getSearchResultadapter().notifyDataSetChanged();
                setHotKeyLayoutParams(false);
            }

        } else {
            // Comparing against the stored keyword skips a repeat request when the same text comes
            // in again, for example after the fragment is recreated.
            if (!keyWord.equals(mSearchViewModel.getLastSearchKeyWord())) {
                //如果和上次的搜索不同，就进行搜索请求
                showLoading();
                // A keyword that matches a hot key is sent unchanged; any other text goes through
                // SearchStringUtils.getFilterString first.
                requestSearchResult(mSearchViewModel.isContainsHotKey(keyWord) ? keyWord : SearchStringUtils.getFilterString(keyWord));
                // requestSearchResult has just stored the filtered text. This line overwrites it
                // with the raw keyword, so later comparisons use what the user typed.
                mSearchViewModel.setLastSearchKeyWord(keyWord);
            }
            //隐藏键盘
            ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ClubFragmentNewSearchBinding.inflate(inflater, container, false);
        // The same view model instance drives the layout's data binding and this fragment's code.
        mBinding.setVariable(BR.viewModel, mSearchViewModel);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // index is read from the "index" argument; without arguments it stays 0.
        Bundle args = getArguments();
        if(args != null){
            index = args.getInt("index");
        }
        // 初始化View
        initView();
        initLeftSpinner();
        initRightSpinner();
        // 初始化数据
        initData();
        initRefreshAndLoadMoreListener();
        // 搜索框监听
        initSearchEdtListener();
        //回到顶部
        initGoToTop();
        initAppBarLayout();
        initSortingSpinner();

        // The incoming keyword is searched on a first creation. After recreation it is searched
        // only if the view model has no last keyword, which avoids repeating a search already
        // shown.
        if (args != null && (savedInstanceState == null || TextUtils.isEmpty(mSearchViewModel.getLastSearchKeyWord()))) {
            doSearchWithIncomingKeyWord(args);
        }

        if (savedInstanceState != null){
            // Posted to llSortBy so the popup is shown only after its anchor has been laid out.
            mBinding.llSortBy.post(() -> {
                if (savedInstanceState.getBoolean("showSortingSpinner")){
                    // Math.max turns a negative search type into tab 0. For example, -1 opens the
                    // popup on the first category.
                    mSortingSpinner.showPopupWindow(Math.max(mSearchViewModel.getSearchType(), 0), mSearchViewModel.getSortType());
                }
            });
            // Restores the "category • sort" label that the sorting popup last wrote into the view
            // model.
            if (!TextUtils.isEmpty(mSearchViewModel.getSearchTypeText())){
                mBinding.tvSortBy.setText(mSearchViewModel.getSearchTypeText());
            }
        }
    }
    /**
     * Searches only when the arguments hold a non-null "query" string; otherwise nothing happens.
     */
    private void doSearchWithIncomingKeyWord(Bundle args) {
        String queryString;
        if (args.containsKey(KEY_QUERY)) {
            queryString = args.getString(KEY_QUERY);
        } else {
            queryString = null;
        }
        if (queryString != null) {
            searchByOtherFragment(queryString);
        }
    }
    /**
     * Returns the current input text, or "" when the view is not yet created or has been cleared.
     */
    public String getLastKeyWord(){
        if (mBinding != null && mBinding.etdClubSearchInput != null){
            return mBinding.etdClubSearchInput.getEditTextContent();
        }
        return "";
    }

    /**
     * The list order maps positions to search types: 0 is title and content, 1 is title, 2 is
     * poster. The position is stored as the search type and sent as the request option.
     */
    private void initRightSpinner() {
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add(getString(R.string.club_search_major_title_content));
        typeList.add(getString(R.string.club_search_major_title));
        typeList.add(getString(R.string.club_search_major_poster));

        final SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter(typeList);

        mBinding.spinnerSearchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reselecting the current type does nothing. This also covers the initial callback
                // when the stored type is already 0.
                if (mSearchViewModel != null && position == mSearchViewModel.getSearchType()) {
                    return;
                }

                if (mSearchViewModel == null) {
                    return;
                }

                mSearchViewModel.setSearchType(position);
                // A hot-key pick resets this spinner to 0 in the isHotKeySelect callback. That
                // selection is consumed here by clearing the flag, with no extra search, because
                // the hot-key search is already under way.
                if (mSearchViewModel.isHotKeySelect()) {
                    mSearchViewModel.setHotKeySelect(false);
                    return;
                }
                // The first selection that gets this far only sets isHasSelectType; each later
                // selection calls search().
                if (isHasSelectType) {
                    search();
                } else {
                    if (mSearchViewModel != null) {
                        mSearchViewModel.setSearchType(position);
                    }
                    isHasSelectType = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mBinding.spinnerSearchType.setAdapter(searchTypeAdapter);

        // Shifts the dropdown left by the club_11dp dimension, passed through DeviceUtil.dp2px.
        mBinding.spinnerSearchType.setDropDownHorizontalOffset(DeviceUtil.dp2px(BaseApplication.Companion.getInstance(), -(int) getResources().getDimension(R.dimen.club_11dp)));
    }

    /**
     * Positions map to sort orders: 0 is the default order, 1 is by time. The position goes to
     * setCheckStatus.
     */
    private void initLeftSpinner() {
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add(getString(R.string.club_search_default_desc));
        typeList.add(getString(R.string.club_search_by_time));

        final SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter(typeList);

        mBinding.spinnerSortingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (mSearchViewModel != null) {
                    mSearchViewModel.setCheckStatus(position);
                    if (isHasSortingType) {
                        // After the first callback, a sort change searches again only if
                        // isLastTheSameSearch reports that the request would differ from the last
                        // one.
                        if (!mSearchViewModel.isLastTheSameSearch()) {
                            search();
                        }
                    } else {
                        isHasSortingType = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mBinding.spinnerSortingType.setAdapter(searchTypeAdapter);
        mBinding.spinnerSortingType.setDropDownHorizontalOffset(DeviceUtil.dp2px(BaseApplication.Companion.getInstance(), -(int) getResources().getDimension(R.dimen.club_11dp)));
    }

    /**
     * Builds the popup that combines category and sort choices. Its two lists use the same order
     * as the right and left spinners, so popup positions map to the same search and sort types.
     */
    private void initSortingSpinner(){
        mSortingSpinner = new SortingSpinner(requireContext(), mBinding.llSortBy);
        List<String> mSortingList = new ArrayList<>();
        mSortingList.add(getString(R.string.club_search_default_desc));
        mSortingList.add(getString(R.string.club_search_by_time));
        mSortingSpinner.setSortingData(mSortingList);
        ArrayList<String> searchTypeList = new ArrayList<>();
        searchTypeList.add(getString(R.string.club_search_major_title_content));
        searchTypeList.add(getString(R.string.club_search_major_title));
        searchTypeList.add(getString(R.string.club_search_major_poster));
        mSortingSpinner.setCategoryData(searchTypeList);
        mSortingSpinner.setTabSelectedListener(new SortingSpinner.TabSelectedListener() {
            @Override
            public void onCategoryTabSelected(int position) {
                // Reselecting the active category is ignored. Otherwise the new type is stored and
                // a search runs before the label is rebuilt.
                if (mSearchViewModel != null && position == mSearchViewModel.getSearchType()) {
                    return;
                }

                if (mSearchViewModel == null) {
                    return;
                }

                mSearchViewModel.setSearchType(position);
                search();
                // The label joins the category and sort names with " • ". For example, search type
                // 1 and sort type 0 give the title string, then " • ", then the default-order
                // string. Math.max guards against a negative search type.
                mBinding.tvSortBy.setText(searchTypeList.get(Math.max(mSearchViewModel.getSearchType(), 0))
                        + " • " + mSortingList.get(mSearchViewModel.getSortType()));
                // Stored in the view model so onViewCreated can put the label back after
                // recreation.
                mSearchViewModel.setSearchTypeText(mBinding.tvSortBy.getText().toString());
            }

            @Override
            public void onSortingTabSelected(int position) {
                if (mSearchViewModel != null) {
                    mSearchViewModel.setCheckStatus(position);
                    // Unlike a category change, a sort change searches only when
                    // isLastTheSameSearch is false. The label is updated either way.
                    if (!mSearchViewModel.isLastTheSameSearch()) {
                        search();
                    }
                    mBinding.tvSortBy.setText(searchTypeList.get(Math.max(mSearchViewModel.getSearchType(), 0))
                            + " • " + mSortingList.get(mSearchViewModel.getSortType()));
                    mSearchViewModel.setSearchTypeText(mBinding.tvSortBy.getText().toString());

                }
            }
        });
        // The keyboard is hidden before the popup opens. The popup is opened on the stored
        // category and sort, with a negative category shown as 0.
        mBinding.llSortBy.setOnClickListener(v -> {
            ScreenUtil.hideKeyboard(mBinding.llSortBy, getActivity());
            mSortingSpinner.showPopupWindow(Math.max(mSearchViewModel.getSearchType(), 0), mSearchViewModel.getSortType());
        });
    }

    private void initGoToTop() {
        // One column, vertical. Its speed setters let the go-to-top click scroll the list at two
        // rates.
        mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(getActivity(), 1, StaggeredGridLayoutManager.VERTICAL);
        mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMyStaggerGridLayoutManager.setSpeedSlow();
        mBinding.rvClubSearchResult.setLayoutManager(mMyStaggerGridLayoutManager);
        mBinding.rvClubSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // Each scroll-state change either hides the go-to-top button, when the list is at
                // its top, or shows it and restarts the 2.5 second hide timer.
                if (rv == null) {
                    return;
                }

                View c = mMyStaggerGridLayoutManager.getChildAt(0);       //第一个显示的Item
                if (c == null) { //第一个不存在的时候直接return
                    return;
                }

                // The first attached child's position times its height, minus its top, is 0 only
                // when item 0 sits exactly at the top, that is when the list sits at its top.
                lastPosition = mMyStaggerGridLayoutManager.getPosition(c);
                // Worked example: first child at position 0 with top 0 gives 0·h − 0 = 0, so the
                // list is at its top. Position 3 with height 200 and top −50 gives 600 + 50 = 650,
                // so the list has been scrolled.
                if (lastPosition * c.getHeight() - c.getTop() == 0) {
                    //滚动到第一个Item
                    if (mBinding.goToTop.getVisibility() == View.VISIBLE
                            && mBinding.goToTop.getAlpha() == 1) {
                        mBinding.goToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFt);
                    }
                } else {
                    //滑动过程中
                    if (mBinding.goToTop.getVisibility() == View.GONE) {
                        mBinding.goToTop.setVisibility(View.VISIBLE);
                    }
                    // Any earlier hide is cancelled before a new one is posted, so the button
                    // stays visible until 2500 ms after the last scroll-state change.
                    mHandler.removeCallbacks(mRunnableFt);
                    //慢慢隐藏
                    mHandler.postDelayed(mRunnableFt, 2500);
                }
            }
        });
        mFtAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFtAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //延时隐藏回到顶部按钮
        mRunnableFt = new Runnable() {
            @Override
            public void run() {
                // The delayed hide can run after the activity has started finishing; in that case
                // it returns without touching the views.
                if (isActivityFinished()) {
                    return;
                }
                mBinding.goToTop.setVisibility(View.GONE);
            }
        };

        mBinding.goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A far scroll uses the fast speed. For example, from first position 45 the list
                // scrolls fast, and from position 10 it scrolls slowly back to 0.
                if (lastPosition > 30) {
                    mMyStaggerGridLayoutManager.setSpeedFast();
                } else {
                    mMyStaggerGridLayoutManager.setSpeedSlow();
                }
                mBinding.rvClubSearchResult.smoothScrollToPosition(0);
                mBinding.goToTop.setVisibility(View.GONE);
                // Expanding the app bar restores the header that the scroll flags may have
                // collapsed.
                mBinding.appBarClubSearch.setExpanded(true);
            }
        });
    }

    private void initAppBarLayout() {
        mBinding.appBarClubSearch.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset为0时，表示处于顶部不能下拉刷新
                mSearchViewModel.setIsCanNotRefresh(verticalOffset == 0 ? true : false);
            }
        });
    }

    /**
     * 初始化搜索监听
     */
    private void initSearchEdtListener() {
        // The event is logged on every editor action, not only on search. The listener always
        // returns false, so the platform's default handling of the action still runs.
        mBinding.etdClubSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int mActionId, KeyEvent event) {
                UsabilityLogger.eventLog("SBS11", "A");
                if (mActionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = mBinding.etdClubSearchInput.getEditTextContent();
                    // Null or whitespace-only text shows the empty-text toast and sends no
                    // request.
                    if (text == null || "".equals(text.trim())) {
                        ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
                    } else if (text.equals("*#SamsungMembersTestMode#")) {
                        IntentUtils.get().goActivity(getActivity(), HiddenSettingActivity.class);
                        return false;
                    } else {

                        showLoading();
                        // Hot-key text is sent as typed and other text is filtered. The raw text
                        // then replaces the stored last keyword, as in searchByOtherFragment.
                        requestSearchResult(mSearchViewModel.isContainsHotKey(text) ? text : SearchStringUtils.getFilterString(text));
                        mSearchViewModel.setLastSearchKeyWord(text);
                        //隐藏键盘
                        ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());
                    }
                }

                return false;
            }
        });
    }

    /**
     * True when the fragment has no activity or its activity is finishing or destroyed.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }
        boolean isFinished = getActivity().isFinishing();
        boolean isDestroyed = getActivity().isDestroyed();
        return isFinished || isDestroyed;
    }

    /**
     * Reads the key held by the activity's own view model. It returns "" when there is no activity
     * or that view model is null.
     */
    private String getActSearchKey() {
        NewSearchActivity activity = (NewSearchActivity) getActivity();
        if (activity != null) {
            NewSearchActivityViewModel viewModel = activity.getViewModel();
            if (viewModel != null) {
                return viewModel.getKey();
            }
        }
        return "";
    }

    /**
     * Stores the keyword in the activity-scoped NewSearchActivityViewModel through the default
     * provider, so the activity can read the last searched key.
     */
    private void saveSearchKey(String key) {
        new ViewModelProvider(requireActivity())
                .get(NewSearchActivityViewModel.class).setKey(key);
    }

    /**
     * Every call restarts at page 1 with 20 rows. The request bean is kept in the view model,
     * presumably so later pages can reuse it. The search type is sent as a decimal string, for
     * example "2" for poster search.
     */
    private void requestSearchResult(String searchText) {
        SearchRequestParameterBean requestParameterBean = new SearchRequestParameterBean();
        requestParameterBean.setKey(searchText);
        requestParameterBean.setOption(mSearchViewModel.getSearchType() + "");
        requestParameterBean.setDomain("0");
        requestParameterBean.setPage(1);
        requestParameterBean.setRows(20);
        mSearchViewModel.setRequestBean(requestParameterBean);
        // Stores the text actually sent, which may be filtered. Most callers overwrite it with the
        // raw text right after this call.
        mSearchViewModel.setLastSearchKeyWord(searchText);
        showLoading();
        mSearchViewModel.requestSearchResult(requestParameterBean);
    }

    private void initRefreshAndLoadMoreListener() {
        //下拉刷新结束
        mSearchViewModel.mUIChangeObservable.isRefreshSuccess.addOnPropertyChangedCallback(mRefreshSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mBinding.clubPtrRefresh.refreshComplete();
                if (!isEnableLoadMore) {
                    isEnableLoadMore = true;
                }
            }
        });
        //加载更多结束
        mSearchViewModel.mUIChangeObservable.isLoadMoreSuccess.addOnPropertyChangedCallback(mLoadMoreSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mBinding.clubPtrRefresh.refreshComplete();
            }
        });

        //已是最后一页
        mSearchViewModel.mUIChangeObservable.isLastPage.addOnPropertyChangedCallback(mLastPageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // isEnableLoadMore is cleared when the last-page flag changes and set again after
                // a refresh succeeds.
                isEnableLoadMore = false;
            }
        });

        mSearchViewModel.mUIChangeObservable.isRequestSuccess.addOnPropertyChangedCallback(mRequestSuccessCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });

        //进行热搜关键词跳转
        mSearchViewModel.mUIChangeObservable.isHotKeySelect.addOnPropertyChangedCallback(mHotKeySelectCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Puts the picked hot key into the input and resets the type spinner to 0; the
                // spinner handler consumes that selection. The host activity's own search text is
                // updated only while attached to a NewSearchActivity.
                mBinding.etdClubSearchInput.getEditText().setText(mSearchViewModel.getLastSearchKeyWord());
                mBinding.spinnerSearchType.setSelection(0);
                if (isAdded() && requireActivity() instanceof NewSearchActivity){
                    ((NewSearchActivity) requireActivity()).setSearchText(mSearchViewModel.getLastSearchKeyWord());
                }
            }
        });

    }

    private void initData() {
        //获取所有搜索热词
        mSearchViewModel.getHotKeyLiveData().observe(getViewLifecycleOwner(), hotKeyBeans -> {
            hideLoading();
            if (hotKeyBeans.size() > 0) {
                mBinding.llayoutClubHotKey.setVisibility(View.VISIBLE);
                mSearchViewModel.updateHotKeyList(hotKeyBeans);
                mSearchViewModel.setInitHotKey(true);
            }

        });

        //只有初始化时进行请求热搜关键词
        if (!mSearchViewModel.isInitHotKey()) {
            // The flag lives in the view model, so a recreated view does not request hot keys
            // again once a non-empty list has loaded.
            mSearchViewModel.requestHotKey();
        }

        //搜索结果返回
        mSearchViewModel.getSearchResultLiveData().observe(getViewLifecycleOwner(), new Observer<SearchResultBean>() {
            @Override
            public void onChanged(SearchResultBean searchResultBean) {
                mBinding.rlClubSearchContent.setVisibility(View.VISIBLE);
                mBinding.llClubHotkey.setVisibility(View.GONE);

                //隐藏键盘
                ScreenUtil.hideKeyboard(mBinding.etdClubSearchInput, getActivity());

                if (mSearchViewModel.getLastSearchKeyWord() != null) {
                    mBinding.etdClubSearchInput.getEditText().setText(mSearchViewModel.getLastSearchKeyWord());
                    mBinding.etdClubSearchInput.getEditText().setSelection(mSearchViewModel.getLastSearchKeyWord().length());
                    saveSearchKey(mSearchViewModel.getLastSearchKeyWord());
                    // An empty last keyword clears both the current list and the incoming list, so
                    // updateSearchResult below adds nothing.
                    if (StringUtil.isEmpty(mSearchViewModel.getLastSearchKeyWord())) {
                        mSearchViewModel.searchResultList.clear();
                        searchResultBean.getList().clear();
                    }
                }

                // A response type of -10 takes the error branch: the loading view gives way to the
                // error view with the response's message, and the count is hidden. The error
                // view's retry comes back through setOnClickEmptyErrorListener.
                if (searchResultBean.getResponseType() == -10) {
                    hideLoading();
                    showLoading(searchResultBean.getError());
                    mBinding.tvClubResultSize.setVisibility(View.GONE);
                } else {
                    //根据返回数量，设置文本
                    mBinding.tvClubResultSize.setVisibility(View.VISIBLE);

                    // The format string receives the total reported by the response, not the size
                    // of the list returned.
                    String responseResultSize = String.format(getString(R.string.club_search_result_num_tip), searchResultBean.getTotal());

                    mBinding.tvClubResultSize.setText(responseResultSize);

                    hideLoading();
                    // A list holding only the load-more footer is cleared here, so the empty check
                    // below treats it as having no results.
                    if (mSearchViewModel.searchResultList.size() == 1 && mSearchViewModel.searchResultList.get(0) instanceof SearchLoadMoreViewModel) {
                        mSearchViewModel.searchResultList.clear();
                    }

                    // With no old and no new items, the result area is hidden, hot keys are shown,
                    // and the count reads "no results". The count is hidden entirely when the
                    // keyword is empty.
                    if (mSearchViewModel.searchResultList.isEmpty() && searchResultBean.getList().isEmpty()) {
                        mBinding.rlClubSearchContent.setVisibility(View.GONE);
                        setHotKeyLayoutParams(true);
                        mBinding.tvClubResultSize.setText(getString(R.string.club_search_result_none));
                        if (StringUtil.isEmpty(mSearchViewModel.getLastSearchKeyWord())) {
                            mBinding.tvClubResultSize.setVisibility(View.GONE);
                        }
                    }
                }

                // The list is updated before setAppBarLayoutStatus, because that method checks the
                // updated list to decide whether the header may scroll.
                mSearchViewModel.updateSearchResult(searchResultBean);
                //根据数据列表数据，是否可以操作搜索分类过滤
                setAppBarLayoutStatus();
            }
        });

    }

    /**
     * Shows the hot-key block filling its parent with a fixed 61 dp top margin, converted to
     * pixels, so it sits below the result count.
     */
    private void setHotKeyLayoutParams(boolean isTvSearchResultSizeShowed) {
        mBinding.llClubHotkey.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewLayoutParams.setMargins(0, ScreenUtil.dip2px(BaseApplication.Companion.getInstance(), 61), 0, 0);
        mBinding.llClubHotkey.setLayoutParams(viewLayoutParams);
    }

    /**
     * Empty list: the header is pinned. One item that is only the load-more footer: pinned. One
     * real item: the flags are left as they were. Two or more items: the header scrolls.
     */
    private void setAppBarLayoutStatus() {
        if (mSearchViewModel.searchResultList.isEmpty()) {
            setAppbarLayoutCanSlide(false);
        } else {
            if (mSearchViewModel.searchResultList.size() == 1) {
                if (mSearchViewModel.searchResultList.get(0) instanceof SearchLoadMoreViewModel) {
                    setAppbarLayoutCanSlide(false);
                }
            } else {
                setAppbarLayoutCanSlide(true);
            }
        }
    }

    private void setAppbarLayoutCanSlide(boolean b) {
        // Only the app bar's first child gets the flags. Scroll, enter-always and snap let it hide
        // on scroll up, return on any scroll down and settle fully open or closed. Flags of 0 keep
        // it fixed.
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) mBinding.appBarClubSearch.getChildAt(0).getLayoutParams();
        if (b) {
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            appBarLayoutParams.setScrollFlags(0);
        }
    }

    private void initView() {
        //RecyclerView适配器
        BindingRecyclerViewAdapter bindingRecyclerViewAdapter = new BindingRecyclerViewAdapter<>();
        mBinding.setAdapter(bindingRecyclerViewAdapter);
        mBinding.rvClubHotKey.setAdapter(bindingRecyclerViewAdapter);

        mBinding.setSearchResultadapter(new SearchBindingViewAdapter());
        initLoadingView();
    }

    //無結果
    public void noDataView() {
        if (null == mEmptyView) {
            return;
        }
        // Shows the no-data state with an empty message and this fragment as the click listener.
        // It does nothing until the EmptyView exists.
        mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
    }

    private void initLoadingView() {
        if (mEmptyView == null) {
            // The EmptyView covers rlClubSearchContent, so loading, error and no-data states
            // replace only the result area.
            mEmptyView = new EmptyView(this.getActivity(), mBinding.rlClubSearchContent);
        }
    }

    /**
     * Despite its name, this shows the error state with the given message.
     */
    public void showLoading(String errorMsg) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, errorMsg, EmptyType.LOAD_ERROR);
        }
    }

    public void showLoading() {
        // Created lazily as well, so a loading view can be shown even if initLoadingView has not
        // run yet.
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(this.getActivity(), mBinding.rlClubSearchContent);
        }
        mEmptyView.showLoadingView();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        //刷新数据
        String text = mSearchViewModel.getLastSearchKeyWord();
        // A retry always sends the filtered form of the last keyword, even when it matches a hot
        // key. A null keyword is passed to the filter as it is.
        requestSearchResult(SearchStringUtils.getFilterString(text));
    }

    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }


    private int index;

    /**
     * Reads the keyword from the host activity, not from this fragment's input. It runs only while
     * attached to a NewSearchActivity, and empty text shows the empty-text toast instead of
     * searching.
     */
    private void search() {
        if (isAdded() && requireActivity() instanceof NewSearchActivity) {
            String text = ((NewSearchActivity) requireActivity()).getLastKeyWord();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(getActivity(), getString(R.string.club_search_empty_text_toast_hint), Toast.LENGTH_SHORT);
            } else {
                requestSearchResult(mSearchViewModel.isContainsHotKey(text) ? text : SearchStringUtils.getFilterString(text));
                mSearchViewModel.setLastSearchKeyWord(text);
            }
        }
    }

    /**
     * Spinner adapter that shows each label with club_item_search_type and uses the platform's
     * simple dropdown row. It is built on the application context, not the activity.
     */
    private class SearchTypeAdapter extends ArrayAdapter<String> {
        ArrayList<String> typeList;

        SearchTypeAdapter(ArrayList<String> typeList) {
            super(BaseApplication.Companion.getInstance(), R.layout.club_item_search_type, typeList);

            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.typeList = typeList;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the spinner listeners above work only from the position.
            return 0;
        }
    }
}
