/*
 * Runs a search screen whose query box sits in a custom action bar view. An empty box shows
 * popular keywords fetched from the server, and typing switches to a result area that first fills
 * with suggestions and then, on a search action, with full results. Text changes are debounced
 * into suggestion requests. The search key or a keyword tap sends a full search, and replies
 * arrive in onServerResponse, where suggestion and search replies are drawn only when their id
 * matches the latest stored transaction id. When a suggestion or search request fails, onException
 * repeats it with the engine's brute-force search on a worker thread and posts the rows back
 * through the handler. Every row builder appends to the shared result layout, stores the item id
 * as the view tag and wires a click listener that opens the item through an action link.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.DocumentBase;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class SearchFragment extends FragmentBase {

    private static final String _TAG = SearchFragment.class.getSimpleName();

    /**
     * Optional category taken from the fragment arguments. When it is null, the keyword request
     * goes out without a category parameter.
     */
    protected String _categoryId;
    protected EditText _searchEditText;
    protected ViewGroup _searchListLayout;
    protected ViewGroup _keywordListLayout;
    protected ViewGroup _progressLayout;
    /**
     * Pending debounced suggestion task. It sets this field back to null when it runs, so a
     * non-null value normally means a task is still queued on the edit text and can be cancelled.
     */
    protected Runnable _suggestionRequestRunnable;
    /**
     * Same pattern for the delayed keyboard opening. It is non-null only while the task is queued,
     * which is what onDestroy checks before cancelling.
     */
    protected Runnable _showKeypadRunnable;
    protected View _rootView = null;
    protected TextView _hintTextView;
    /**
     * Id returned by the most recent request call. Suggestion and search replies carrying any
     * other id are dropped, so a slow reply for an earlier keyword cannot replace rows for a newer
     * one.
     */
    protected int _transactionId = 0;
    protected TextView _emptyTextView;
    /**
     * Unicode blocks that suppress a suggestion request when the query's last character belongs to
     * one of them. The set is filled by initializeSuggestExclusionSet during view creation.
     */
    protected final Set<Character.UnicodeBlock> _suggestExclusionUnicodeBlockSet = new HashSet<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_search, container, false);
        setHasOptionsMenu(true);

        // find view
        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);
        // The query box, its two icons and the hint are looked up in this action bar view, while
        // the list views come from _rootView.
        _customActionBarView = _mainActivity.getLayoutInflater().inflate(R.layout.menu_search, null);

        final ImageView searchImageView = (ImageView) _customActionBarView.findViewById(R.id.searchImageView);
        searchImageView.setColorFilter(_mainActivity.getResources().getColor(R.color.a));
        searchImageView.setAlpha(0.43f);
        final ImageView clearImageView = (ImageView) _customActionBarView.findViewById(R.id.clearImageView);
        clearImageView.setColorFilter(_mainActivity.getResources().getColor(R.color.b));
        final ViewGroup searchResultLayout = (ViewGroup) _rootView.findViewById(R.id.searchResultLayout);
        final ScrollView keywordScrollView = (ScrollView) _rootView.findViewById(R.id.keywordScrollView);
        _keywordListLayout = (ViewGroup) _rootView.findViewById(R.id.keywordListLayout);
        _searchListLayout = (ViewGroup) _rootView.findViewById(R.id.searchListLayout);
        final TextView keywordTitleTextView = (TextView) _rootView.findViewById(R.id.keywordTitleTextView);
        _searchEditText = (EditText)_customActionBarView.findViewById(R.id.searchEditText);
        // Losing focus hides the keyboard. The item click listeners and the keyword rows rely on
        // this by moving focus away from the box instead of hiding the keyboard themselves.
        _searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    _mainActivity.hideKeyboard(v);
                }
            }
        });
        _hintTextView = (TextView) _customActionBarView.findViewById(R.id.hintTextView);
        _searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text swaps the search icon for the clear icon, hides the keyword list
                // and shows the result area with older rows removed.
                if (_searchEditText.length() > 0) {
                    clearImageView.setVisibility(View.VISIBLE);
                    searchImageView.setVisibility(View.GONE);

                    _hintTextView.setVisibility(View.GONE);
                    keywordTitleTextView.setVisibility(View.GONE);
                    keywordScrollView.setVisibility(View.GONE);
                    searchResultLayout.setVisibility(View.VISIBLE);
                    _emptyTextView.setVisibility(View.GONE);
                    _searchListLayout.removeAllViews();

                    // Debounce: the queued suggestion is cancelled before a new one is posted.
                    // Typing "wifi" with gaps under a second therefore sends one request, for
                    // "wifi", one second after the last keystroke.
                    if (_suggestionRequestRunnable != null) {
                        _searchEditText.removeCallbacks(_suggestionRequestRunnable);
                    }

                    _suggestionRequestRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The box is read when the task runs rather than when it is posted, so
                            // the request uses the text as it stands after the delay.
                            String keyword = _searchEditText.getText().toString();
                            // 1. online시, server로 제안을 요청
                            // 2. offline시, brute force검색으로 제안
                            requestSuggestion(keyword);
                            _suggestionRequestRunnable = null;
                        }
                    };
                    _searchEditText.postDelayed(_suggestionRequestRunnable, 1000);
                } else {
                    clearImageView.setVisibility(View.GONE);
                    searchImageView.setVisibility(View.VISIBLE);

                    _hintTextView.setVisibility(View.VISIBLE);
                    keywordTitleTextView.setVisibility(View.VISIBLE);
                    keywordScrollView.setVisibility(View.VISIBLE);
                    searchResultLayout.setVisibility(View.GONE);
                    _searchListLayout.removeAllViews();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        _searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a full search. Returning false leaves the
                // event to the default editor handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = _searchEditText.getText().toString();
                    // Queries longer than 50 characters are cut to their first 49 before sending.
                    // For example, a 60-character entry goes out as 49 characters.
                    if (keyword.length() > 50) {
                        keyword = keyword.substring(0, 49);
                    }
                    // 1. online시, server로 검색을 요청
                    // 2. offline시, brute force로 검색
                    requestSearch(keyword);
                }
                return false;
            }
        });

        final InputMethodManager inputMethodManager = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted on the edit text with a 500 ms delay after the view is built. It takes touch
        // focus, opens the keyboard and then nulls its own field so onDestroy knows nothing is
        // pending.
        _showKeypadRunnable = new Runnable() {
            @Override
            public void run() {
                _searchEditText.requestFocusFromTouch();
                inputMethodManager.showSoftInput(_searchEditText, 0);
                _showKeypadRunnable = null;
            }
        };
        _searchEditText.postDelayed(_showKeypadRunnable, 500);
        // Emptying the text fires the watcher's empty branch, which restores the keyword list.
        // Focus and the keyboard are then given back to the box.
        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _searchEditText.setText("");
                _searchEditText.requestFocus();
                inputMethodManager.showSoftInput(_searchEditText, 0);
            }
        });
        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);


        // getArguments must return a bundle here. Both keys read from it are optional.
        Bundle arguments = getArguments();

        // get category id
        _categoryId = arguments.getString("categoryId");

        // initialize
        initializeSuggestExclusionSet();

        // request search keywords
        requestKeywords();

        // get keyword
        String keyword = arguments.getString("keyword");
        // setText fires the text watcher, which queues a suggestion. requestSearch then cancels
        // that task and takes over the transaction id, so only the full results are drawn.
        if (keyword != null && keyword.length() > 0) {
            _searchEditText.setText(keyword);
            _searchEditText.setSelection(_searchEditText.getText().length());
            // 1. online시, server로 검색을 요청
            // 2. offline시, brute force로 검색
            requestSearch(keyword);
        }

        return _rootView;
    }

    /**
     * A query whose last character falls in any of these four Hangul jamo blocks gets no server
     * suggestion; requestSuggestion makes the check.
     */
    protected void initializeSuggestExclusionSet() {
        _suggestExclusionUnicodeBlockSet.add(Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO);
        _suggestExclusionUnicodeBlockSet.add(Character.UnicodeBlock.HANGUL_JAMO);
        _suggestExclusionUnicodeBlockSet.add(Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_A);
        _suggestExclusionUnicodeBlockSet.add(Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_B);
    }

    /**
     * Builds a one-line, ellipsized suggestion row for a card, with the typed keyword highlighted.
     * A null or empty title adds nothing.
     */
    protected void addProblemSuggestion(int id, String title, VocEngine.DocumentType type) {
        if (title == null || title.length() == 0) {
            return;
        }

        // create list item layout
        LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listItemLayout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_recent_search, _searchListLayout, false);

        // delimiter
        View delimiterView = listItemLayout.findViewById(R.id.delimiter);
        // Suggestion lists have no header rows, so an empty layout means this is the first row,
        // and the first row gets no separator line.
        if (_searchListLayout.getChildCount() == 0) {
            // first item
            delimiterView.setVisibility(View.GONE);
        }

        String keyword = _searchEditText.getText().toString();

        TextView keywordTextView = (TextView) listItemLayout.findViewById(R.id.keywordTextView);
        String highlightedTitle = highlightKeyword(title, keyword);
        keywordTextView.setText(Html.fromHtml(highlightedTitle));
        keywordTextView.setEllipsize(TextUtils.TruncateAt.END);
        keywordTextView.setSingleLine();

        // set tag
        listItemLayout.setTag(id);

        // determine event listener
        View.OnClickListener onClickListener = null;
        // STEP_BY_STEP rows open the step-by-step view and FAQ rows open the FAQ view. Any other
        // type leaves the listener null, so a click on the row opens nothing.
        switch (type) {
            case STEP_BY_STEP: {
                onClickListener = _onStepByStepListItemClickListener;
                break;
            }
            case FAQ: {
                onClickListener = _onFAQListItemClickListener;
                break;
            }
        }

        // set on click listener
        listItemLayout.setOnClickListener(onClickListener);

        // add view
        _searchListLayout.addView(listItemLayout);
    }

    /**
     * Full-result counterpart of addProblemSuggestion. It uses the problem row layout, skips only
     * a null title (an empty one still adds a row), and leaves line count and ellipsis to the
     * layout.
     */
    protected void addProblem(int id, String title, VocEngine.DocumentType type, int position) {
        if (title == null) {
            return;
        }

        // create list item layout
        LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listItemLayout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_problem, _searchListLayout, false);

        // delimiter
        View delimiterView = listItemLayout.findViewById(R.id.delimiter);
        // The caller's position decides the separator, not the child count, because addListHeader
        // has already put a header in the layout before the first card is added.
        if (position == 0) {
            // first item
            delimiterView.setVisibility(View.GONE);
        }

        String keyword = _searchEditText.getText().toString();

        TextView titleTextView = (TextView) listItemLayout.findViewById(R.id.titleTextView);
        String highlightedTitle = highlightKeyword(title, keyword);
        titleTextView.setText(Html.fromHtml(highlightedTitle));

        // set tag
        listItemLayout.setTag(id);

        // determine event listener
        View.OnClickListener onClickListener = null;
        switch (type) {
            case STEP_BY_STEP: {
                onClickListener = _onStepByStepListItemClickListener;
                break;
            }
            case FAQ: {
                onClickListener = _onFAQListItemClickListener;
                break;
            }
        }

        // set on click listener
        listItemLayout.setOnClickListener(onClickListener);

        // add view
        _searchListLayout.addView(listItemLayout);
    }

    /**
     * Suggestion row for a public question. It follows the same layout, highlight and separator
     * rules as addProblemSuggestion, and every row opens the public history view.
     */
    protected void addPublicOneOnOneSuggestion(int id, String title, String category) {
        if (title == null || title.length() == 0) {
            return;
        }

        // create list item layout
        LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listItemLayout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_recent_search, _searchListLayout, false);

        // delimiter
        View delimiterView = listItemLayout.findViewById(R.id.delimiter);
        if (_searchListLayout.getChildCount() == 0) {
            // first item
            delimiterView.setVisibility(View.GONE);
        }

        String keyword = _searchEditText.getText().toString();

        TextView keywordTextView = (TextView) listItemLayout.findViewById(R.id.keywordTextView);
        String highlightedTitle = highlightKeyword(title, keyword);
        keywordTextView.setText(Html.fromHtml(highlightedTitle));
        keywordTextView.setEllipsize(TextUtils.TruncateAt.END);
        keywordTextView.setSingleLine();

        // set tag
        listItemLayout.setTag(id);

        // set on click listener
        listItemLayout.setOnClickListener(_publicHistoryClickListener);

        // add view
        _searchListLayout.addView(listItemLayout);
    }

    /**
     * Full-result row for a public question: an optional bracketed category label above a
     * highlighted title capped at two lines with an end ellipsis.
     */
    protected void addPublicOneOnOne(int id, String title, String category, int position) {
        if (title == null) {
            return;
        }

        // create list item layout
        LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listItemLayout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_oneonone_public, _searchListLayout, false);

        // delimiter
        View delimiterView = listItemLayout.findViewById(R.id.delimiter);
        if (position == 0) {
            // first item
            delimiterView.setVisibility(View.GONE);
        }

        String keyword = _searchEditText.getText().toString();

        TextView categoryTextView = (TextView) listItemLayout.findViewById(R.id.categoryTextView);
        // A null category hides the label; otherwise "Battery" is shown as "[Battery]".
        if (category != null) {
            categoryTextView.setText(Html.fromHtml("[" + category + "]"));
            categoryTextView.setVisibility(View.VISIBLE);
        } else {
            categoryTextView.setVisibility(View.GONE);
        }

        TextView titleTextView = (TextView) listItemLayout.findViewById(R.id.titleTextView);
        String highlightedTitle = highlightKeyword(title, keyword);
        titleTextView.setText(Html.fromHtml(highlightedTitle));
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(2);

        // set tag
        listItemLayout.setTag(id);

        // set on click listener
        listItemLayout.setOnClickListener(_publicHistoryClickListener);

        // add view
        _searchListLayout.addView(listItemLayout);
    }

    /**
     * Appends a tappable popular-keyword row to the keyword list. A null keyword is skipped, and
     * only the first row hides its separator.
     */
    protected void addKeyword(final String keyword) {
        if (keyword == null) {
            return;
        }

        LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listItemLayout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_recent_search, _keywordListLayout, false);

        // delimiter
        View delimiterView = listItemLayout.findViewById(R.id.delimiter);
        if (_keywordListLayout.getChildCount() == 0) {
            // first item
            delimiterView.setVisibility(View.GONE);
        }

        // set on click listener
        listItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _searchEditText.setText(keyword);
                _searchEditText.setSelection(_searchEditText.getText().length());
                _searchEditText.clearFocus();

                // Re-read from the box, which now holds the tapped keyword, and shadows the
                // captured parameter of the same name.
                String keyword = _searchEditText.getText().toString();

                // 1. 온라인시, 서버로 검색 요청을 보냄
                // 2. 오프라인시, brute force로 검색
                requestSearch(keyword);
            }
        });

        TextView keywordTextView = (TextView) listItemLayout.findViewById(R.id.keywordTextView);
        keywordTextView.setText(keyword);

        _keywordListLayout.addView(listItemLayout);
    }

    /**
     * Clears the keyword list and asks the server for popular keywords for the device's country
     * and language, plus the category when one is set. The rows are added later in
     * onServerResponse.
     */
    protected void requestKeywords() {
        // remove keywords
        _keywordListLayout.removeAllViews();

        // prepare parameter
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("cntyCode", DeviceInfo.getDefaultCountryCode());
        parameterMap.put("langCode", DeviceInfo.getDefaultLanguageCode());

        if (_categoryId != null) {
            parameterMap.put("categoryId", _categoryId);
        }

        // request keyword server
        _transactionId = request(VocEngine.RequestType.SEARCH_KEYWORD, parameterMap);
    }

    /**
     * Asks the server for at most 10 cards and 10 public questions matching the query. Empty input
     * sends nothing.
     */
    protected void requestSuggestion(String keyword) {
        if (keyword.length() != 0) {
            // 마지막 글자가 space 이거나 초성일 경우는 제안을 하지 않는다.
            char lastChar = keyword.charAt(keyword.length() - 1);
            Character.UnicodeBlock lastCharUnicodeBlock = Character.UnicodeBlock.of(lastChar);
            if (!Character.isSpaceChar(lastChar) && !_suggestExclusionUnicodeBlockSet.contains(lastCharUnicodeBlock)) {
                // prepare parameter
                Map<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("cardLimit", "10");
                parameterMap.put("qnaLimit", "10");
                parameterMap.put("searchKeyword", keyword);
                parameterMap.put("cntyCode", DeviceInfo.getDefaultCountryCode());
                parameterMap.put("langCode", DeviceInfo.getDefaultLanguageCode());

                // request document
                _transactionId = request(VocEngine.RequestType.SEARCH_SUGGEST, parameterMap);
            }
        }
    }

    /**
     * Full search: cancels any pending suggestion, clears the rows, hides the empty message, shows
     * progress and requests up to 100 cards and 100 questions. Progress is hidden again by the
     * reply or by onException.
     */
    protected void requestSearch(String keyword) {
        if (keyword.length() != 0) {
            if (_suggestionRequestRunnable != null) {
                _searchEditText.removeCallbacks(_suggestionRequestRunnable);
            }

            _searchListLayout.removeAllViews();
            _emptyTextView.setVisibility(View.GONE);
            _progressLayout.setVisibility(View.VISIBLE);

            // prepare parameter
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("cardLimit", "100");
            parameterMap.put("qnaLimit", "100");
            parameterMap.put("searchKeyword", keyword);
            parameterMap.put("cntyCode", DeviceInfo.getDefaultCountryCode());
            parameterMap.put("langCode", DeviceInfo.getDefaultLanguageCode());

            // request document
            _transactionId = request(VocEngine.RequestType.SEARCH_RESULT, parameterMap);
        }
    }

    /*
        Brute force suggestion
    */
    protected void requestLocalSuggestion(final String keyword) {
        // Local fallback for suggestions. The engine search runs on a new thread, and row building
        // is posted through _handler because views may only be changed on the thread that created
        // them.
        if (keyword.length() != 0) {
            _emptyTextView.setVisibility(View.GONE);

            Thread searchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<DocumentBase> documentList = _engine.bruteForceSearch(keyword);

                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are cleared when the result arrives, not when the search
                            // starts, so earlier rows stay visible while the thread runs.
                            _searchListLayout.removeAllViews();
                            for (DocumentBase document : documentList) {
                                int id = document.getId();
                                // The type is looked up through the engine by id, which picks the
                                // row's click listener.
                                VocEngine.DocumentType type = _engine.getDocumentType(id);
                                addProblemSuggestion(document.getId(), document.getTitle(), type);
                            }
                        }
                    });
                }
            });
            searchThread.start();
        }
    }

    /*
        Brute force search
    */
    protected void requestLocalSearch(final String keyword) {
        // Local fallback for full searches. It mirrors requestSearch on screen (progress shown,
        // rows cleared), then searches on a worker thread and draws the results through _handler.
        if (keyword.length() != 0) {
            _searchListLayout.removeAllViews();
            _emptyTextView.setVisibility(View.GONE);
            _progressLayout.setVisibility(View.VISIBLE);

            Thread searchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<DocumentBase> documentList = _engine.bruteForceSearch(keyword);

                    // Rows are posted only when the engine returns a list.
                    if (documentList != null) {
                        _handler.post(new Runnable() {
                            @Override
                            public void run() {
                                _progressLayout.setVisibility(View.GONE);
                                _searchListLayout.removeAllViews();

                                // add list header
                                if (documentList.size() > 0) {
                                    addListHeader(SearchResultType.PROBLEM, documentList.size());
                                }

                                // add list item
                                int i = 0;
                                for (DocumentBase document : documentList) {
                                    addProblem(document.getId(), document.getTitle(), document.getType(), i++);
                                }

                                // emptyTextView Visibility
                                int emptyTextVisibility = (documentList.size() == 0) ? View.VISIBLE : View.GONE;
                                _emptyTextView.setText(getText(R.string.empty_search));
                                _emptyTextView.setVisibility(emptyTextVisibility);
                            }
                        });
                    }
                }
            });
            searchThread.start();
        }
    }

    /*
        Highlight keyword
    */
    protected String highlightKeyword(String title, String keyword){
        // The resource color is masked to its low 24 bits and printed as six hex digits, which
        // drops the alpha. For example, 0xFF1E90FF becomes "#1E90FF".
        String hexColor = String.format("#%06X", (0xFFFFFF & _mainActivity.getResources().getColor(R.color.tg)));
        // Pattern.quote makes regex symbols in the keyword literal, (?i) ignores case, and only
        // the first match is wrapped. Because $1 keeps the matched text, title "Battery drain"
        // with keyword "battery" becomes "<font color=#1E90FF>Battery</font> drain", which
        // Html.fromHtml then renders.
        String highlightedTitle = title.replaceFirst("(?i)(" + Pattern.quote(keyword) + ")", String.format("<font color=%s>$1</font>", hexColor));
        return highlightedTitle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is emptied before the base call, so this screen starts without items left from
        // the previous screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        switch (requestType) {
            // Keyword replies are not checked against _transactionId. The first map is expected to
            // hold a "keyword" list of strings, and each one becomes a row.
            case SEARCH_KEYWORD: {
                // remove keywords
                _keywordListLayout.removeAllViews();

                if (parameterMapList != null && parameterMapList.size() > 0) {
                    Map<String, Object> parameterMap = parameterMapList.get(0);
                    if (parameterMap.containsKey("keyword")) {
                        @SuppressWarnings("unchecked")
                        final List<String> keywordList = (List<String>) parameterMap.get("keyword");
                        if (keywordList != null) {
                            for (String keyword : keywordList) {
                                addKeyword(keyword);
                            }
                        }
                    } else {
                        Log.e(_TAG, "keywords is empty");
                    }
                } else {
                    Log.e(_TAG, "parameterMapList is empty");
                }
                break;
            }
            case SEARCH_SUGGEST: {
                // Suggestion replies for anything but the latest request are ignored, and a
                // matching reply replaces all current rows.
                if (transactionId == _transactionId) {
                    _searchListLayout.removeAllViews();
                    if (parameterMapList != null && parameterMapList.size() > 0) {
                        String keyword = _searchEditText.getText().toString();
                        Map<String, Object> parameterMap = parameterMapList.get(0);
                        @SuppressWarnings("unchecked")
                        List<Map<String, Object>> cardList = (List<Map<String, Object>>) parameterMap.get("cardList");
                        @SuppressWarnings("unchecked")
                        List<Map<String, Object>> qnaList = (List<Map<String, Object>>) parameterMap.get("qnaList");
                        if (cardList != null) {
                            for (Map<String, Object> map : cardList) {
                                // A "CONTINUOUS" cardType maps to STEP_BY_STEP and "FAQ" maps to
                                // FAQ. A card with no title or no type string is skipped.
                                int id = (int) map.get("cardID");
                                String title = (String) map.get("cardTitle");
                                String typeString = (String) map.get("cardType");
                                if (title != null && typeString != null) {
                                    VocEngine.DocumentType type = null;
                                    switch (typeString) {
                                        case "CONTINUOUS":
                                            type = VocEngine.DocumentType.STEP_BY_STEP;
                                            break;
                                        case "FAQ":
                                            type = VocEngine.DocumentType.FAQ;
                                            break;
                                    }
                                    addProblemSuggestion(id, title, type);
                                }
                            }
                        }
                        if(qnaList != null){
                            for(Map<String, Object> map : qnaList){
                                int id = (int) map.get("qnaID");
                                String title = (String) map.get("qnaQuestion");
                                // Question suggestions are appended after the cards, and each
                                // opens the public history view.
                                addPublicOneOnOneSuggestion(id, title, keyword);
                            }
                        }
                    } else {
                        Log.e(_TAG, "parameterMapList is empty");
                    }
                }
                break;
            }
            case SEARCH_RESULT: {
                // Stale search replies are ignored. A matching one hides progress and rebuilds the
                // list: a header and rows for cards, then a header and rows for questions.
                if (transactionId == _transactionId) {
                    _progressLayout.setVisibility(View.GONE);
                    int emptyTextVisibility = View.GONE;
                    _searchListLayout.removeAllViews();
                    if (parameterMapList != null && parameterMapList.size() > 0) {
                        Map<String, Object> parameterMap = parameterMapList.get(0);
                        @SuppressWarnings("unchecked")
                        List<Map<String, Object>> cardList = (List<Map<String, Object>>) parameterMap.get("cardList");
                        @SuppressWarnings("unchecked")
                        List<Map<String, Object>> qnaList = (List<Map<String, Object>>) parameterMap.get("qnaList");
                        if (cardList != null) {
                            if (cardList.size() > 0) {
                                // The header is added only for a non-empty list and always before
                                // its rows, giving the order header, cards, header, questions.
                                addListHeader(SearchResultType.PROBLEM, cardList.size());
                            }
                            // i advances only for cards actually added, so the first added card
                            // gets position 0 and no separator.
                            int i = 0;
                            for (Map<String, Object> map : cardList) {
                                int id = (int) map.get("cardID");
                                String title = (String) map.get("cardTitle");
                                String typeString = (String) map.get("cardType");
                                if (title != null && typeString != null) {
                                    VocEngine.DocumentType type = null;
                                    switch (typeString) {
                                        case "CONTINUOUS":
                                            type = VocEngine.DocumentType.STEP_BY_STEP;
                                            break;
                                        case "FAQ":
                                            type = VocEngine.DocumentType.FAQ;
                                            break;
                                    }
                                    addProblem(id, title, type, i++);
                                }
                            }
                        }
                        if(qnaList != null) {
                            if(qnaList.size() > 0) {
                                addListHeader(SearchResultType.QNA, qnaList.size());
                            }
                            // Questions have their own counter, so the first question also hides
                            // its separator below its header.
                            int i=0;
                            for (Map<String, Object> map : qnaList) {
                                int id = (int) map.get("qnaID");
                                String title = (String) map.get("qnaQuestion");
                                String category = (String) map.get("qnaCategory");
                                addPublicOneOnOne(id, title, category, i++);
                            }
                        }
                        // The empty message shows only if neither list added a header or row, for
                        // example when both lists are missing or empty.
                        emptyTextVisibility = (_searchListLayout.getChildCount() == 0) ? View.VISIBLE : View.GONE;
                    } else {
                        Log.e(_TAG, "parameterMapList is empty");
                        _emptyTextView.setText(_mainActivity.getString(R.string.empty_search));
                        emptyTextVisibility = View.VISIBLE;
                    }
                    _emptyTextView.setVisibility(emptyTextVisibility);
                }
                break;
            }
            // Other request types go to the base class.
            default: {
                super.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
                break;
            }
        }
    }

    /**
     * Selects the header template in addListHeader: PROBLEM for cards, QNA for public questions.
     */
    protected enum SearchResultType {
        PROBLEM,
        QNA,
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        // Progress is hidden whatever request failed. Suggestion and search failures are retried
        // locally using the box's current text, and other request types, such as keyword loading,
        // have no fallback.
        _progressLayout.setVisibility(View.GONE);
        String keyword = _searchEditText.getText().toString();
        switch (requestType) {
            case SEARCH_SUGGEST: {
                requestLocalSuggestion(keyword);
                break;
            }
            case SEARCH_RESULT: {
                requestLocalSearch(keyword);
                break;
            }
        }
    }

    /**
     * Adds a header row whose text is the selected string template formatted with the count. For
     * example, a search returning 3 cards passes 3 as the template argument.
     */
    protected void addListHeader(SearchResultType type, int problemListSize) {
        LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listItemLayout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_search_header, _searchListLayout, false);

        TextView titleTextView = (TextView) listItemLayout.findViewById(R.id.titleTextView);
        int templateResourceId = 0;
        switch(type){
            case PROBLEM: { templateResourceId = R.string.solution_found; break; }
            case QNA: { templateResourceId = R.string.answer_found; break; }
        }

        String headerString = String.format(_mainActivity.getString(templateResourceId), problemListSize);
        titleTextView.setText(headerString);

        // add view
        _searchListLayout.addView(listItemLayout);
    }

    protected final View.OnClickListener _onStepByStepListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hide keyboard
            _rootView.requestFocus();

            int id = (Integer) v.getTag();
            performActionLink("voc://view/stepByStep?id=" + id);
        }
    };

    protected final View.OnClickListener _onFAQListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hide keyboard
            _rootView.requestFocus();

            int id = (Integer) v.getTag();
            performActionLink("voc://view/faq?id=" + id);
        }
    };

    protected final View.OnClickListener _publicHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hide keyboard
            _rootView.requestFocus();

            int id = (Integer) v.getTag();
            performActionLink("voc://view/history?id=" + id + "&public=true");
        }
    };

    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getActionBar();
        if (actionBar != null) {
            // Shows the custom action bar view and the up arrow. The base update runs only when an
            // action bar exists.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
            super.updateActionBar();
        }
    }

    @Override
    public void onBackPressed() {
        // Back with rows on screen clears the query instead of leaving. The watcher's empty branch
        // restores the keyword list and the keyboard is reopened, so the next back press, with no
        // rows left, goes to the base handling.
        if (_searchListLayout != null && _searchListLayout.getChildCount() > 0) {
            // erase search text and show keyboard
            _searchEditText.setText("");
            _searchEditText.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(_searchEditText, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Queued tasks are removed so neither the debounced suggestion nor the keyboard opening
        // runs after the fragment is destroyed.
        if (_suggestionRequestRunnable != null) {
            _searchEditText.removeCallbacks(_suggestionRequestRunnable);
        }

        if (_showKeypadRunnable != null) {
            _searchEditText.removeCallbacks(_showKeypadRunnable);
        }
        super.onDestroy();
    }

}
