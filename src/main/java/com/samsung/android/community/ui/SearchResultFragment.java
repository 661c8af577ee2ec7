/*
 * Runs a community search screen: a keyword typed into a custom toolbar field, spoken through
 * voice recognition, or passed in the "keyword" argument goes to requestSearch, which either posts
 * a 200 ms delayed Handler message or starts the search at once. The inner adapter owns the result
 * list and paging state, calls SearchClient.Search with the keyword, one category, a start index,
 * 20 rows and a filter type, and appends each returned page. The filter popup and the forum
 * chooser result change mFilterRadioButtonId and mForumCategory, then forceRefresh reruns the
 * search with the current keyword. onCreateView resolves the category in checkParameter before
 * initSearchBar fires the first search, so that search already uses the resolved category.
 */
package com.samsung.android.community.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.network.http.search.SearchClient;
import com.samsung.android.community.network.http.search.SearchListener;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.network.model.search.SearchResponseVO;
import com.samsung.android.community.network.model.search.SearchedDoc;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.board.renew.BoardViewHolder;
import com.samsung.android.community.ui.board.renew.LoadMoreViewHolder;
import com.samsung.android.community.ui.forumchooser.ForumChooserActivity;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.DelayedClickListener;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends CommunityBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Serves two roles: pull-to-refresh calls onRefresh, and setRefreshLayout uses its spinner as
     * the loading indicator for searches started without delay.
     */
    private SwipeRefreshLayout  mSwipeRefreshLayout;

    private RecyclerView mRecyclerView;
    /**
     * Kept across view rebuilds, because onCreateView creates it only when null. A rebuilt view
     * therefore shows the previous results, and this null check also decides whether the no-result
     * view starts visible.
     */
    private SearchResultAdapter mAdapter = null;
    private View mNoResultTextView;
    private TextView mCountTextView;
    private View mSearchActionBarView;
    private EditText mSearchEditText;
    private View mGoToTopIcon;
    /**
     * Resource id of the checked filter radio button. It is passed to the adapter as its sort type
     * and mapped there to a SearchClient filter constant. It starts on the title/content button,
     * which matches the initial FilterType.POST.
     */
    private int mFilterRadioButtonId = R.id.community_radio_title_content;
    /**
     * Integer.MAX_VALUE means "not resolved yet". checkParameter does its work only while this
     * value remains, so a category chosen later survives a view rebuild.
     */
    private int mForumCategory = Integer.MAX_VALUE;
    /**
     * Carries debounced searches: requestSearch(keyword, true) posts a what=0 message with the
     * keyword under "data". Filter and category are read when the message is handled, not when it
     * is posted. The Handler is built without a Looper argument, so it uses the creating thread's
     * looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
            mAdapter.newSearch(msg.getData().getString("data"), mFilterRadioButtonId, mForumCategory);
        }
    };

    /**
     * Read from the activity intent's "launchType" extra. checkParameter acts further only when it
     * equals 2, and resets it to 0 when the package name or its category cannot be used.
     */
    private int mLaunchType = 0;
    /**
     * Package name from the launching intent, used as a category key in CategoryManager. It is
     * reset to empty when no category matches it.
     */
    private String mMeta = "";
    /**
     * Label of the last filter chosen in the popup. initForumChooserView writes it back into the
     * current_filter text when the view is rebuilt.
     */
    private String mSortedText = null;
    /**
     * Decides which fields are highlighted in onBindViewHolder and is passed to comment rows. It
     * is updated from the radio button tags in the filter popup.
     */
    private FilterType mFilterType = FilterType.POST;

    /**
     * Attaches an empty argument bundle so that the later getArguments() reads of "keyword" and
     * "from" have a bundle to read from.
     */
    public static SearchResultFragment newInstance() {
        SearchResultFragment frag = new SearchResultFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Reuses the board list layout, then shows or hides its search-specific pieces below and
        // in initForumChooserView.
        View view = inflater.inflate(R.layout.board_fragment, container, false);

        mGoToTopIcon = view.findViewById(R.id.community_go_to_top);

        mNoResultTextView = view.findViewById(R.id.community_no_content);
        mCountTextView = (TextView) view.findViewById(R.id.community_search_count_textview);
        mCountTextView.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.community_recycler_view_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.communityRefreshProgress1,R.color.communityRefreshProgress2);

        initForumChooserView(view);

        // A null adapter means this is the first view: create it and show the empty state.
        // Otherwise the earlier results stay, so the empty view is hidden.
        if(mAdapter==null){
            mAdapter = new SearchResultAdapter();
            mNoResultTextView.setVisibility(View.VISIBLE);
        }else{
            mNoResultTextView.setVisibility(View.GONE);
        }

        // Renders the community title with the result count in parentheses, for example
        // "<title>(0)" for a new adapter or "<title>(45)" after a search that found 45.
        mCountTextView.setText(String.format(getString(R.string.community_title) + "(%d)", mAdapter.numFound));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.community_recycler_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The go-to-top button is shown only while the list can still scroll upward, meaning the
        // first row is not fully at the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.canScrollVertically(-1)) {
                    mGoToTopIcon.setVisibility(View.VISIBLE);
                } else {
                    mGoToTopIcon.setVisibility(View.GONE);
                }
            }
        });

        // Handling initializing scenario
        mGoToTopIcon.setVisibility(mRecyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        // Tapping the go-to-top button scrolls smoothly back to row 0 and records the tap in the
        // usability log.
        mGoToTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mRecyclerView.smoothScrollToPosition(0);
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_TOP_LIST);
            }
        });

        // Must run before initSearchBar, because the first search started there passes
        // mForumCategory to the adapter.
        checkParameter();

        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
        setTitle(getClass().getSimpleName().toString());

        // The cast requires MainActivity as the host activity; any other host throws
        // ClassCastException here.
        getBaseActivityManager().setToolbar(((MainActivity) getActivity()).getToolbar());

        // Inflated only once and then reused across view rebuilds, so typed text persists.
        // initSearchBar relies on this when it checks prevKeyword.
        if(mSearchActionBarView==null)
            mSearchActionBarView = inflater.inflate(R.layout.search_actionbar, null, false);
        initSearchBar();

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //for s-finder
        Bundle args = getArguments();
        // Handles the s-finder launch path from the fragment arguments. It opens a detail page
        // only for that path and otherwise does nothing.
        showDetailPageBySFinder(args);
    }

    private void showDetailPageBySFinder(Bundle bundle){
        if(bundle != null && bundle.getBoolean("executed_by_s_finder", false)){
            Activity activity = getActivity();
            if(activity != null){
                int topicId = bundle.getInt("id", -1);
                if(topicId == -1){
                    Log.debug("Community topicId is empty");
                }else{
                    String uri = "voc://activity/community/detail?topicId=" + topicId;
                    CommunityPerformerFactory.action(activity, uri, bundle);
                }
            }
        }
    }


    @Override
    public void onPause() {
        // Hides the soft keyboard before pausing so it does not stay open over the next screen.
        hideKeyboard(getActivity(), getView());
        super.onPause();
    }

    private void hideKeyboard(final Context context, final View view) {
        // Does nothing when no activity or view is available, for example after the view has been
        // torn down.
        if ((context == null) || (view == null)) return;
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the "search by" popup: an untitled, undimmed dialog anchored at the top end of the
     * screen. It presets the current filter and reruns the search when the selection changes.
     */
    private void showOrderDialog(final View parent) {
        final View orderDialogView = getActivity().getLayoutInflater().inflate(R.layout.search_order_dialog, null, false);

        final AlertDialog dlg = new AlertDialog.Builder(getActivity())
                .setView(orderDialogView)
                .setCancelable(true)
                .create();

        // Set up before show() so the dialog comes up with no title, closes on an outside touch,
        // and does not dim the screen behind it.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setCanceledOnTouchOutside(true);
        final Window dialogWindow = dlg.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dropdown_custom_spinner_shape);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Anchors the popup to the top-right corner, or the top-left in right-to-left layouts, and
        // the x/y offsets below are measured from that corner.
        dialogWindow.setGravity(Gravity.TOP | (Utility.isRTL() ? Gravity.START : Gravity.END));

        final RadioGroup filterRadioGroup = (RadioGroup) orderDialogView.findViewById(R.id.community_filterby_radio_group);

        // Presets the stored selection. This runs before the change listener is registered, so
        // clearCheck and setChecked here do not trigger a search.
        if (mFilterRadioButtonId != -1) {
            filterRadioGroup.clearCheck();
            ((RadioButton) orderDialogView.findViewById(mFilterRadioButtonId)).setChecked(true);
        }

        // A click on any option only closes the dialog; the actual change is handled by the
        // OnCheckedChangeListener below.
        View.OnClickListener radioButtonListener = new View.OnClickListener(){
            @Override
            public void onClick(final View view) {
                dlg.dismiss();
            }
        };

        filterRadioGroup.findViewById(R.id.community_radio_title_content).setOnClickListener(radioButtonListener);
        // Each button's tag holds its FilterType, and the change listener reads it back to set
        // mFilterType.
        filterRadioGroup.findViewById(R.id.community_radio_title_content).setTag(FilterType.POST);
        filterRadioGroup.findViewById(R.id.community_radio_comment).setOnClickListener(radioButtonListener);
        filterRadioGroup.findViewById(R.id.community_radio_comment).setTag(FilterType.COMMENT);
        filterRadioGroup.findViewById(R.id.community_radio_post_author).setOnClickListener(radioButtonListener);
        filterRadioGroup.findViewById(R.id.community_radio_post_author).setTag(FilterType.POST_AUTHOR);
        filterRadioGroup.findViewById(R.id.community_radio_comment_author).setOnClickListener(radioButtonListener);
        filterRadioGroup.findViewById(R.id.community_radio_comment_author).setTag(FilterType.COMMENT_AUTHOR);

        // Acts only when the checked id differs from the stored one. It stores the id and tag
        // type, reruns the search, then updates the filter label and logs the choice. Failures in
        // the label step, such as a null getView(), are caught so the search change still holds.
        filterRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, @IdRes int checkedId) {

                Log.debug("OnCheckedChangeListener : " + checkedId);
                int selected = filterRadioGroup.getCheckedRadioButtonId();

                if (mFilterRadioButtonId != selected) {
                    mFilterRadioButtonId = selected;

                    if (filterRadioGroup.findViewById(mFilterRadioButtonId) != null) {
                        mFilterType = (FilterType) filterRadioGroup.findViewById(mFilterRadioButtonId).getTag();
                    }
                    forceRefresh();

                    try {
                        mSortedText = ((RadioButton) filterRadioGroup.findViewById(mFilterRadioButtonId)).getText().toString();
                        ((TextView) getView().findViewById(R.id.current_filter)).setText(mSortedText);
                        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_SEARCH_BY_TYPE,
                                new String[]{"type"}, new String[]{mSortedText});
                    } catch (Exception e) {
                        Log.error("null");
                    }
                }
            }

        });

        // Shown before positioning, so the attributes copied below come from the live window and
        // are then overridden.
        dlg.show();
        /* Positioning */
        final WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.copyFrom(dialogWindow.getAttributes());
        // Offsets in dp, 10 horizontal and 65 vertical, are converted to pixels below and applied
        // from the anchored corner.
        int CUSTOM_MENU_MOVEMENT_OFFSET_DP_X = 10;
        int CUSTOM_MENU_MOVEMENT_OFFSET_DP_Y = 65;

        orderDialogView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        // Width is the content's natural measured width plus 10 dp of slack, so the options are
        // not clipped.
        param.width = orderDialogView.getMeasuredWidth() + DeviceUtil.dp2px(getActivity(), 10);

        int[] pos = new int[2];
        parent.getLocationOnScreen(pos);

        int movementOffsetPxX, movementOffsetPxY;
        movementOffsetPxX = DeviceUtil.dp2px(getActivity(), CUSTOM_MENU_MOVEMENT_OFFSET_DP_X);
        movementOffsetPxY = DeviceUtil.dp2px(getActivity(), CUSTOM_MENU_MOVEMENT_OFFSET_DP_Y);

        param.x = movementOffsetPxX;
        param.y = movementOffsetPxY;
        dlg.getWindow().setAttributes(param);
    }

    /**
     * Matched in onActivityResult to tell speech results apart from other results.
     */
    private static final int REQUEST_CODE_FOR_SPEECH_RECOGNITION = 1234;

    /**
     * Built lazily on first use and reused. It carries the calling package and the device's
     * default language code.
     */
    private Intent _googleVoiceIntent = null;
    private void startVoiceRecognition() {
        if (_googleVoiceIntent == null) {
            _googleVoiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            _googleVoiceIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getActivity().getPackageName());
            _googleVoiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, DeviceInfoUtils.getDefaultLanguageCode());
        }

        try {
            // With no speech recognizer installed, the exception is only logged and the tap does
            // nothing.
            startActivityForResult(_googleVoiceIntent, REQUEST_CODE_FOR_SPEECH_RECOGNITION);
        } catch (ActivityNotFoundException e) {
            Log.debug(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10110, the first entry of the "categoryId" string list is parsed as the
        // new category and the forum title is updated. The search reruns only when the category
        // actually changed.
        if (requestCode == 10110 && (resultCode == Activity.RESULT_OK)) {
            Log.debug(data.getExtras());
            int categoryId = Integer.parseInt(data.getStringArrayListExtra("categoryId").get(0));
            ((TextView) getView().findViewById(R.id.forum_title)).setText(CategoryManager.getSelectedCategoryTitle(String.valueOf(categoryId), R.string.communityForumCategoryAll));
            if (mForumCategory != categoryId) {
                mForumCategory = categoryId;
                forceRefresh();
            }
        } else if (requestCode == REQUEST_CODE_FOR_SPEECH_RECOGNITION && (resultCode == Activity.RESULT_OK) && (data != null)) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result == null || result.size() < 1) {
                return;
            }
            mSearchEditText.setText(result.get(0));
            String keyword = mSearchEditText.getText().toString();
            requestSearch(keyword, false);
        }
    }

    /**
     * Wires the header row. The forum button opens the chooser with the current category as a
     * string, the "my community" button is hidden, and the "search by" button opens the filter
     * popup.
     */
    private void initForumChooserView(final View view) {
        view.findViewById(R.id.community_forum_chooser_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_CATEGORY);
                ForumChooserActivity.startForumChooser(SearchResultFragment.this, true, String.valueOf(mForumCategory), null, false);
            }
        });

        view.findViewById(R.id.community_my_community_button).setVisibility(View.GONE);

        LinearLayout searchFilterLayout = (LinearLayout) view.findViewById(R.id.community_search_by_button);
        searchFilterLayout.setVisibility(View.VISIBLE);
        searchFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(getActivity(), view);
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_SEARCH_BY);
                showOrderDialog(view);
            }
        });

        // Stretches the forum chooser to fill the width left of the "search by" button.
        LinearLayout forumContainer = (LinearLayout) view.findViewById(R.id.community_forum_chooser_button_container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.START_OF, R.id.community_search_by_button);
        forumContainer.setLayoutParams(params);

        // Restores the filter label after a view rebuild. It is skipped until the user has picked
        // a filter once.
        if(mSortedText!=null)
            ((TextView) view.findViewById(R.id.current_filter)).setText(mSortedText);

        ((TextView) view.findViewById(R.id.forum_title)).setText(CategoryManager.getSelectedCategoryTitle(String.valueOf(mForumCategory), R.string.communityForumCategoryAll));
    }

    /**
     * Installs the reused action bar view as a custom toolbar and wires its field, clear button
     * and voice button. It also applies the "keyword" argument and starts the first search when
     * the field is empty.
     */
    private void initSearchBar() {

        final View searchHintView = mSearchActionBarView.findViewById(R.id.search_hint);
        final View clearView = mSearchActionBarView.findViewById(R.id.clear_image_view);
        SemUtil.setToolTip(clearView);
        final View voiceView = mSearchActionBarView.findViewById(R.id.voice_image_view);
        SemUtil.setToolTip(voiceView);

        mSearchEditText = (EditText) mSearchActionBarView.findViewById(R.id.search_edit_text);

        // Back-arrow handler: when the "from" argument is non-empty, it is opened as an
        // ACTION_VIEW URI before the keyboard is hidden and the fragment goes back.
        getBaseActivityManager().setToolbarAsCustom((AppCompatActivity) getActivity(), mSearchActionBarView, true,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = getArguments().getString("from");
                if (!TextUtils.isEmpty(from)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(from)));
                }
                hideKeyboard(getActivity(), mSearchEditText);
                onBackPressed();
            }
        });

        // Only the IME search action starts an immediate search. Every editor action is logged,
        // and returning false leaves the default handling in place.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(getActivity(), mSearchEditText);
                    requestSearch(textView.getText().toString(), false);
                }
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_SEARCH);
                return false;
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Toggles the hint, clear and voice views depending on whether the field is empty,
            // then schedules a delayed search. Typing "a" then "b" within 200 ms replaces the
            // first pending message, so only "ab" is searched.
            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                Log.debug(string);
                if (string.length() == 0) {
                    searchHintView.setVisibility(View.VISIBLE);
                    clearView.setVisibility(View.GONE);
                    voiceView.setVisibility(View.VISIBLE);
                } else {
                    searchHintView.setVisibility(View.GONE);
                    clearView.setVisibility(View.VISIBLE);
                    voiceView.setVisibility(View.GONE);
                }

                requestSearch(string, true);
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field goes through the TextWatcher, which schedules a search with
                // "". The adapter treats that as empty: it clears the list and shows a count of 0
                // without a network call.
                mSearchEditText.setText("");
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_CLEAR);
            }
        });

        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceRecognition();
            }
        });

        // On a rebuild, the reused action bar still holds the earlier text, so the argument
        // keyword is applied only when the field is empty. setText fires the TextWatcher, but the
        // immediate requestSearch then cancels that delayed message.
        String prevKeyword = mSearchEditText.getText().toString();
        String keywordFromArgument = getArguments().getString("keyword");

        if (TextUtils.isEmpty(prevKeyword)) {
            mSearchEditText.setText(keywordFromArgument);
            /*
             * send keyword
             */
            requestSearch(keywordFromArgument, false);
        }
        // An empty field gets focus and a forced soft keyboard so the user can start typing at
        // once.
        if(mSearchEditText.getText().toString().isEmpty()) {
            mSearchEditText.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(mSearchEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Removing pending what=0 messages first means an immediate search cancels any debounced one.
     * Each delayed call also replaces the previous one, so only the last keyword within 200 ms is
     * searched.
     */
    private void requestSearch(String keyword, boolean delayed) {

        //remove message
        mHandler.removeMessages(0);

        if (delayed) {
            Message message = Message.obtain();
            Bundle data = new Bundle();
            data.putString("data", keyword);
            message.what = 0;
            message.setData(data);
            mHandler.sendMessageDelayed(message, 200);
        } else {
            // Only the immediate path shows the refresh spinner; the debounced path shows none.
            setRefreshLayout(true);
            mAdapter.newSearch(keyword, mFilterRadioButtonId, mForumCategory);
        }

    }

    /**
     * Runs only while the category is unresolved. It defaults to the "BOARD" category id, then,
     * for launch type 2 with a package name that maps to a category, uses that category instead.
     * Either failure there drops back to launch type 0.
     */
    void checkParameter() {
        if (mForumCategory == Integer.MAX_VALUE) {
            try {
                Category cat = CategoryManager.getInstance().getCategory("BOARD");
                if (cat != null) {
                    // A non-numeric id throws here and is caught below, leaving the category at
                    // Integer.MAX_VALUE.
                    mForumCategory = Integer.parseInt(cat.getVo().getId());
                }
            } catch (Exception e) {
                Log.error(e);
            }

            // Reads the hosting activity's intent extras, not the fragment arguments.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                mLaunchType = bundle.getInt("launchType", 0);
                if (mLaunchType == 2) {
                    mMeta = bundle.getString("packageName", "");
                    if(TextUtils.isEmpty(mMeta)) {
                        Log.error("Package Name is invalid!!");
                        mLaunchType = 0;
                    } else {

                        Category cat = CategoryManager.getInstance().getCategory(mMeta);
                        if (cat != null) {
                            mForumCategory = Integer.parseInt(cat.getVo().getId());
                        } else {
                            Log.error("cannot find category : " + mMeta);
                            mLaunchType = 0;
                            mMeta = "";
                        }
                    }
                }
            }
        }
    }

    /**
     * Reruns the search with the stored keyword and the current filter and category, showing the
     * spinner meanwhile.
     */
    private void forceRefresh() {
        setRefreshLayout(true);
        mAdapter.newSearch();
    }

    @Override
    public void onRefresh() {
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_REFRESH);
        forceRefresh();
    }


    /**
     * Turning the spinner on is skipped when it is already refreshing. Turning it off also drops
     * the drawing cache and clears any running animation.
     */
    private void setRefreshLayout(boolean enable) {
        if (enable) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        else {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * Compared only by identity, both in onBindViewHolder and through the radio button tags.
     */
    enum FilterType {
        POST, POST_AUTHOR, COMMENT, COMMENT_AUTHOR
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_BACK);
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_SEARCH_RESULT;
    }

    /**
     * Holds the search state and rows. Its own onSuccess and onFail receive only responses that
     * belong to the current search, through the wrapper built in requestSearch.
     */
    private class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SearchListener {
        /**
         * Null until the first newSearch, then replaced by a fresh list for each search. The
         * identity of the list marks which search a response belongs to.
         */
        private List<SearchedDoc> mSearchedDocs;
        private View mLoadMoreProgress;
        /**
         * startIndex is the offset of the last requested page, searchRow the page size, and
         * numFound the total count reported by the latest response.
         */
        int startIndex = 0;
        int searchRow = 20;
        int numFound = 0;
        /**
         * Filter id and category captured when the search started, so paging keeps using them even
         * if the fragment fields change later.
         */
        int mSortType = Integer.MAX_VALUE;
        int mCategory = Integer.MAX_VALUE;
        /**
         * hasMore is recomputed in updateList; isLoadingMore blocks a second page request until
         * the pending one ends.
         */
        private boolean hasMore = false;
        private boolean isLoadingMore = false;
        String mKeyword;

        public SearchResultAdapter() {
            super();
            startIndex = 0;
            mKeyword = "";
        }

        /**
         * Resets paging, swaps in an empty list and notifies at once. The old rows disappear, and
         * in-flight responses for the old list are ignored.
         */
        public void newSearch(final String keyword, final int sortType, final int category) {
            mSortType = sortType;
            mCategory = category;
            mKeyword = keyword;
            hasMore = false;
            isLoadingMore = false;
            startIndex = 0;
            // The list is replaced and the change is announced before the request, so old rows
            // disappear at once and late pages of an earlier search are ignored.
            mSearchedDocs = new ArrayList<>();
            notifyDataSetChanged();
            requestSearch();
        }

        /**
         * Keeps the last keyword but takes the filter and category currently held by the fragment.
         */
        public void newSearch() {
            newSearch(mKeyword, mFilterRadioButtonId, mForumCategory);
        }

        /**
         * Trims the keyword. An empty or null keyword sets the count to 0 and refreshes the view
         * without any request. Otherwise it maps the filter id to a SearchClient filter,
         * defaulting to content, and requests one page sorted by "reg_date+DESC".
         */
        private void requestSearch() {
            if (mKeyword != null) {
                mKeyword = mKeyword.trim();
            }
            Log.debug("keyword:" + mKeyword + " ,mForumCategory:" + mCategory + " ,mFilterRadioButtonId:" + mSortType);
            if (mKeyword == null || mKeyword.length() == 0) {
                numFound = 0;
                updateList();
                return;
            }

            // The search is always limited to the single category captured for this search.
            ArrayList<Integer> categories = new ArrayList<>();
            categories.add(mCategory);

            int filterType = SearchClient.FILTER_CONTENT;
            if (mSortType == R.id.community_radio_comment) {
                filterType = SearchClient.FILTER_COMMENT;
            }
            if (mSortType == R.id.community_radio_post_author) {
                filterType = SearchClient.FILTER_POST_AUTHOR;
            }
            if (mSortType == R.id.community_radio_comment_author) {
                filterType = SearchClient.FILTER_COMMENT_AUTHOR;
            }

            // Hides the go-to-top button while a page loads; the scroll listener shows it again on
            // the next scroll.
            if (mGoToTopIcon != null) {
                mGoToTopIcon.setVisibility(View.GONE);
            }

            // If newSearch replaced the list before the reply arrives, the identity check fails
            // and the reply is dropped. For example, typing a new keyword during a load discards
            // the old results.
            final List<SearchedDoc> requestDocs = mSearchedDocs;
            SearchClient.Search(mKeyword, categories, startIndex, searchRow, "reg_date+DESC", filterType, new SearchListener() {
                @Override
                public void onSuccess(SearchResponseVO vo) {
                    if (requestDocs == mSearchedDocs) {
                        SearchResultAdapter.this.onSuccess(vo);
                    }
                }

                @Override
                public void onFail(ErrorCode errorCode, String detail) {
                    if (requestDocs == mSearchedDocs) {
                        SearchResultAdapter.this.onFail(errorCode, detail);
                    }
                }
            });
            // Shows the footer spinner when a footer row has been bound; updateList hides it
            // again.
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs only when more pages exist and none is loading, then moves to the next page, for
         * example from start 0 to 20.
         */
        private void loadMore() {
            if (hasMore && !isLoadingMore) {
                isLoadingMore = true;
                startIndex += searchRow;
                requestSearch();
            }
        }

        /**
         * Clears the loading flag before the isAdded check so paging is not left blocked. It skips
         * view updates once the fragment is detached.
         */
        private void updateList() {
            isLoadingMore = false;
            if (!SearchResultFragment.this.isAdded())
                return;

            setRefreshLayout(false);
            // Another page is assumed while the next page start stays below numFound. With 20
            // rows per page and numFound 45: start 0 gives 20 < 45 (more), start 20 gives 40 <
            // 45 (more), start 40 gives 60 > 45 (done).
            hasMore = (startIndex + searchRow < numFound);
            // The empty view shows whenever the list is null or has no rows.
            mNoResultTextView.setVisibility((mSearchedDocs != null && mSearchedDocs.size() != 0) ? View.GONE : View.VISIBLE);
            // Shows numFound, or 0 when no search has created a list yet.
            mCountTextView.setText(String.format(getString(R.string.community_title) + "(%d)", (mSearchedDocs == null) ? 0 : numFound));
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.GONE);
            }

            try{
                notifyDataSetChanged();
            } catch (Exception e){
                Log.error(e);
            }
        }

        /**
         * The view type is itself a layout id, so it is inflated directly and then matched to its
         * holder class. An unknown type yields a null holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

            if (viewType == R.layout.board_item_load_more_new) {
                viewHolder = new LoadMoreViewHolder(view);
            } else if (viewType == R.layout.board_item_new) {
                viewHolder = new BoardViewHolder(view, Glide.with(getActivity().getApplicationContext()), BoardViewHolder.PageType.COMMUNITY_SEARCH);
            } else if (viewType == R.layout.search_comment_result) {
                viewHolder = new SearchCommentViewHolder(view);
            } else {
                viewHolder = null;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // Binding is skipped when no activity is available.
            final Activity activity = SearchResultFragment.this.getSafeActivity();

            if (activity == null) {
                return;
            }

            // Pages ahead: the next page is requested when the bound row is exactly one page from
            // the end. With 40 rows loaded, binding position 20 gives 40 - 20 = 20 and triggers
            // loadMore.
            if (mSearchedDocs.size() - position == searchRow) {
                loadMore();
            }

            // The footer row stays in the list but is visible only while hasMore is true.
            if (viewHolder.getItemViewType() == R.layout.board_item_load_more_new) {
                viewHolder.itemView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            } else {
                final SearchedDoc doc = mSearchedDocs.get(position);
                // Search hits are converted to board rows so they can reuse the board list's view
                // holder.
                final BoardListVO boardListVO = SearchedDoc.convertToBoardListVO(doc);
                String styledContent;
                if (viewHolder.getItemViewType() == R.layout.board_item_new) {

                    ((BoardViewHolder) viewHolder).bind(boardListVO);
                    ((BoardViewHolder) viewHolder).likeCountLayout.setVisibility(View.GONE);
                    ((BoardViewHolder) viewHolder).bookmarkIV.setVisibility(View.GONE);

                    // Post-author searches highlight the nickname. Other filters highlight the
                    // subject and body only when they contain the keyword exactly as typed,
                    // falling back to plain text when highlightKeyword returns null.
                    if (mFilterType == FilterType.POST_AUTHOR){
                        if(boardListVO.userInfoVO != null && !TextUtils.isEmpty(boardListVO.userInfoVO.nickname)) {
                            String nickName = ColorUtil.highlightKeyword(boardListVO.userInfoVO.nickname, mKeyword, getContext());
                            ((BoardViewHolder) viewHolder).nickNameTV.setText(Html.fromHtml(nickName));
                        }
                    }else {

                        if (!TextUtils.isEmpty(boardListVO.subject) && boardListVO.subject.contains(mKeyword)) {
                            styledContent = ColorUtil.highlightKeyword(boardListVO.subject, mKeyword, getContext());
                            if (styledContent != null) {
                                ((BoardViewHolder) viewHolder).titleTV.setText(Html.fromHtml(styledContent));
                            } else {
                                ((BoardViewHolder) viewHolder).titleTV.setText(boardListVO.subject);
                            }
                        }

                        if (!TextUtils.isEmpty(boardListVO.body) && boardListVO.body.contains(mKeyword)) {
                            styledContent = ColorUtil.highlightKeyword(boardListVO.body, mKeyword, getContext());
                            if (styledContent != null) {
                                ((BoardViewHolder) viewHolder).bodyTV.setText(Html.fromHtml(styledContent));
                            } else {
                                ((BoardViewHolder) viewHolder).bodyTV.setText(boardListVO.body);
                            }
                        }
                    }

                } else if (viewHolder.getItemViewType() == R.layout.search_comment_result) {
                    ((SearchCommentViewHolder) viewHolder).setUI(doc, mKeyword, mFilterType);
                }

                // Only comment rows get a click handler here, wrapped in DelayedClickListener.
                if (viewHolder.getItemViewType() == R.layout.search_comment_result) {
                    viewHolder.itemView.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            final Activity innerActivity = getActivity();
                            if (innerActivity == null || innerActivity.isFinishing() || getActivity().isDestroyed()) {
                                return;
                            }
                            // Reads the holder's current adapter position at click time and
                            // ignores clicks while the row has no position.
                            int pos = viewHolder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                try {
                                    // Logs the topic id and category name. A lookup failure, such
                                    // as an unknown category, is caught so navigation still
                                    // happens.
                                    usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_DETAIL,
                                            new String[]{"id", "type"},
                                            new String[]{mSearchedDocs.get(position).getTopicId(), CategoryManager.getInstance().getCategory(doc.getCategoryId()).getVo().getName()});
                                } catch (Exception e) {
                                    Log.error("null");
                                }
                                Log.debug("position:" + pos);
                                showPost(pos);
                            }
                        }
                    }));
                }
            }
        }

        /**
         * Opens the detail page for the row's topic id. A position outside the list is caught and
         * only printed.
         */
        private void showPost(int position) {

            try {
                String uri = "voc://activity/community/detail?topicId=" + mSearchedDocs.get(position).getTopicId();
                CommunityPerformerFactory.action(getActivity(), uri, null);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        /**
         * Rows inside the list use the post layout when the doc type is "H" and the comment layout
         * otherwise. The position right after the last row is the load-more footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < mSearchedDocs.size()) {
                return "H".equals(mSearchedDocs.get(position).getDocType()) ? R.layout.board_item_new : R.layout.search_comment_result;
            } else {
                return R.layout.board_item_load_more_new;
            }
        }

        @Override
        public int getItemCount() {
            // Adds the footer row only when there are results; 20 results give 21 rows, and an
            // empty or null list gives 0 rows with no footer.
            return (mSearchedDocs == null || mSearchedDocs.size() == 0) ? 0 : mSearchedDocs.size() + 1;
        }

        /**
         * Appends the page's docs to the current list, stores the reported total and refreshes the
         * view and paging state.
         */
        @Override
        public void onSuccess(SearchResponseVO vo) {

            Log.debug("onSuccess:" + vo.getResponse().getNumFound());
            mSearchedDocs.addAll(vo.getResponse().getDocs());

            this.numFound = vo.getResponse().getNumFound();
            updateList();
        }

        /**
         * UNKNOWN_ERROR shows a network error toast; other codes go through ToastUtil.debug.
         * updateList still runs so the spinners stop and paging is unblocked.
         */
        @Override
        public void onFail(ErrorCode errorCode, String detail) {

            Log.error("errorCode:" + errorCode + " detail:" + detail);
            if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                ToastUtil.show(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.debug(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_SHORT);
            }
            updateList();
        }
    }

    /**
     * Left empty because initSearchBar installs its own custom toolbar view.
     */
    @Override
    protected void updateActionbar() {
        // Do not set action bar.
    }

}
