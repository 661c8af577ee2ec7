/*
 * Shows one news or tip article whose id arrives in the fragment arguments. onCreateView reads the
 * id, builds the views and sends a NEWS_AND_TIPS_DETAIL request. The reply reaches
 * onServerResponse, which hands the maps to setContents. setContents picks the action-bar title
 * from the badge, then renders inline HTML with a title (INTERNAL), loads a URL in the embedded
 * web view (EXTERNAL with INAPP) or hands the URL to an action link (EXTERNAL with BROWSER).
 * showBasicView switches the progress bar, message text and Wi-Fi link between states, and
 * onException chooses those states from the failure codes.
 */
package com.samsung.android.voc.newsandtips;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.VocWebView;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.data.DataManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.web.Adviser;
import com.samsung.android.voc.web.ObservableWebView;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsAndTipsDetailFragment extends BaseFragment {
    private final String _TAG = getClass().getSimpleName().toString();

    /**
     * Each value is one combination of progress-bar, message and Wi-Fi-link visibility applied by
     * showBasicView.
     */
    enum BasicViewStatus {
        UNKNOWN,
        NO_CONTENTS,
        NETWORK_ERROR,
        PROGRESSING,
        STABLE
    }

    /**
     * Sentinel meaning no id was supplied; _targetId keeps it when the arguments lack "id".
     */
    private final int DUMMY_ID = -999999999;

    private int _targetId = DUMMY_ID;

    private final String MAPKEY_ID = "id";
    private final String MAPKEY_TITLE = "title";
    private final String MAPKEY_BADGE = "badge";
    private final String MAPKEY_CONTENTS = "content";
    private final String MAPKEY_CONTENT_TYPE = "contentType";
    private final String MAPKEY_URL = "url";
    private final String MAPKEY_VIEW_TYPE = "viewType";

    private TextView _emptyTextView;
    private TextView _openWifiConfigTextView;
    private ProgressBar _progressLayout;
    private ViewGroup _rootView = null;
    private TextView _titleTextView = null;
    private VocWebView _vocWebView = null;
    /**
     * These four fields hold the values from the last response entry that setContents processed.
     */
    private String _webBody = "";
    private String _contentType = "";
    private String _viewType = "";
    private String _url = "";
    private Utility.WeakScrollViewGoToTopClickListener mGoToTopListener;
    public NewsAndTipsDetailFragment () { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_and_tips_detail, container, false);
        _titleTextView = (TextView) _rootView.findViewById(R.id.detail_title);


        // The result is ignored, so the request below still goes out, carrying DUMMY_ID when no id
        // was given.
        if (!bundleArgumentProc()){
            // 인자 에러
        }

        // Default action-bar title until setContents replaces it from a response badge.
        _title = mContext.getResources().getString(2131362422);

        // setupView must run before requestContents, because showBasicView dereferences the
        // progress bar and text views that setupView looks up; the reverse order throws
        // NullPointerException.
        setupView();

        requestContents();
        updateActionBar();

        return _rootView;
    }

    /**
     * Returns true only when the arguments contain "id" with a value other than DUMMY_ID.
     */
    private boolean bundleArgumentProc() {
        boolean ret = false;

        Bundle bundle = getArguments();

        if(bundle != null && bundle.containsKey(MAPKEY_ID)) {
            _targetId = bundle.getInt(MAPKEY_ID);
            if (_targetId != DUMMY_ID) ret = true;
        }

        return ret;
    }

    private void setupView() {
        _vocWebView = (VocWebView) _rootView.findViewById(R.id.vocwebview);
        _vocWebView.setVisibility(View.VISIBLE);

        _vocWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // returning true disables the long-click feature
                return true;
            }
        });

        _vocWebView.setLongClickable(false);

        _emptyTextView = (TextView)_rootView.findViewById(R.id.text_empty);
        _emptyTextView.setText(mContext.getString(R.string.no_tips));

        _openWifiConfigTextView = (TextView)_rootView.findViewById(R.id.open_wifi_config_textview);
        _progressLayout = (ProgressBar)_rootView.findViewById(R.id.progress_layout);

        // OR-ing the underline flag keeps whatever paint flags the view already had.
        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingUtility.openSetting(getActivity(), SettingUtility.SettingType.WIFI);
            }
        });

        // The same vocwebview view is cast here to ObservableWebView, so that layout element must
        // be both a VocWebView and an ObservableWebView or one of the casts throws
        // ClassCastException.
        Utility.setGoToTopEvent(((ObservableWebView) _rootView.findViewById(R.id.vocwebview)),_rootView.findViewById(R.id.goToTop),null);
    }

    /**
     * Puts the screen into PROGRESSING and sends the id. The outcome arrives later through
     * onServerResponse or onException, which replace that state.
     */
    protected void requestContents() {
        showBasicView(BasicViewStatus.PROGRESSING);

        Map<String, Object> parameterMap = new HashMap<String, Object>();

        parameterMap.put(MAPKEY_ID, _targetId);

        request(VocEngine.RequestType.NEWS_AND_TIPS_DETAIL, parameterMap);
    }

    /**
     * Each state fixes all three views, so any call fully overrides the previous state, and each
     * call ends by refreshing the action bar. NETWORK_ERROR is the only state that shows the Wi-Fi
     * settings link.
     */
    private void showBasicView(BasicViewStatus basicViewStatus) {

        switch (basicViewStatus) {
            case UNKNOWN:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setText(R.string.something_went_wrong);
                _emptyTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            case NO_CONTENTS:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setText(R.string.news_noarticle);
                _emptyTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            case NETWORK_ERROR:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setText(R.string.network_error_dialog_body);
                _emptyTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.VISIBLE);
                break;
            case PROGRESSING:
                _progressLayout.setVisibility(View.VISIBLE);
                _emptyTextView.setVisibility(View.GONE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            case STABLE:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.GONE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        updateActionBar();
    }

    @Override
    public void onServerResponse(int sessionId, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> parameterMap) {
        switch (type){

            // A null list skips setContents but still moves to STABLE, leaving the progress bar
            // and message hidden with nothing else shown.
            case NEWS_AND_TIPS_DETAIL:
                if (parameterMap != null) {
                    setContents(sessionId, type, statusCode, parameterMap);
                }
                showBasicView(BasicViewStatus.STABLE);
                break;

            default:
        }

        // The superclass receives every response, whatever its type.
        super.onServerResponse(sessionId, type, statusCode, parameterMap);
    }

    /**
     * Walks every entry, and each one overwrites the stored body, type, view type and URL, so with
     * two entries the second one's values remain. Every INTERNAL entry reloads the web view.
     */
    private void setContents(int sessionId, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> allData) {
        Map<String, Object> tempParameterMap = null;

        if (allData == null) return;

        int iNewItemCount = allData.size();
        for (int i = 0; i < iNewItemCount; i++) {
            tempParameterMap = allData.get(i);
            if (tempParameterMap.containsKey(MAPKEY_BADGE)) {
                String badge = (String) tempParameterMap.get(MAPKEY_BADGE);
                // "N" is tested before "T", so a badge such as "NT" yields the news title. A badge
                // containing neither keeps the current title.
                if (badge.indexOf("N") >= 0) {
                    _title = mContext.getResources().getString(R.string.news);
                } else if (badge.indexOf("T") >= 0) {
                    _title = mContext.getResources().getString(R.string.tips);
                }
                updateActionBar();
            }
            String title = getOrDefault(tempParameterMap, MAPKEY_TITLE, "");
            _webBody = getOrDefault(tempParameterMap, MAPKEY_CONTENTS, "");
            _contentType = getOrDefault(tempParameterMap, MAPKEY_CONTENT_TYPE, "");
            _viewType = getOrDefault(tempParameterMap, MAPKEY_VIEW_TYPE, "");
            _url = getOrDefault(tempParameterMap, MAPKEY_URL, "");

            // The native title is hidden first; only the INTERNAL branch shows it again, so
            // external pages display without it.
            _titleTextView.setVisibility(View.GONE);

            // EXTERNAL content with an empty URL matches no branch, leaving the web view without
            // new content.
            if("EXTERNAL".equals(_contentType) && !TextUtils.isEmpty(_url)) {
                if("INAPP".equals(_viewType)) {
                    // Links starting with "http" (so https too) return false and load inside the
                    // web view. Any other scheme, e.g. "mailto:x", goes first to
                    // Adviser.urlSchemeProc and, if that returns false, to performActionLink.
                    // Returning true stops the web view from loading it itself.
                    _vocWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            boolean ret;
                            Uri uri = Uri.parse(url);
                            if (uri == null) {
                                performActionLink(url);
                                ret = true;
                            } else {
                                if (TextUtils.isEmpty(url)) {
                                    url = "";
                                }

                                if (url.startsWith("http")) {
                                    ret = false;
                                } else {
                                    if (Adviser.urlSchemeProc(getActivity(), url)) {
                                        ret = true;
                                    } else {
                                        performActionLink(url);
                                        ret = true;
                                    }
                                }
                            }

                            return ret;
                        }
                    });

                    _vocWebView.loadUrl(_url);
                } else if("BROWSER".equals(_viewType) && !TextUtils.isEmpty(_url)) {
                    Bundle bundle = new Bundle();

                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);

                    // Uses the same EXTERNAL flag as ArticleItem.onClick's BROWSER branch.
                    performActionLink(_url, bundle);
                }
            } else if("INTERNAL".equals(_contentType)) {
                setWebContents();

                _titleTextView.setText(title);
                _titleTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Falls back to defValue only when the map is null or the key is absent. A key present with a
     * null value returns null, e.g. {"content": null} leaves _webBody null. The unchecked cast
     * means a value of the wrong type fails with ClassCastException at the caller's assignment,
     * not here.
     */
    static <T> T getOrDefault(Map<String, Object> map, String key, T defValue) {
        return map != null && map.containsKey(key) ? (T) map.get(key) : defValue;
    }

    /**
     * A null or empty body leaves the web view untouched; otherwise the HTML fragment loads
     * against the data path from DataManager.
     */
    private void setWebContents() {
        if (_webBody != null && _webBody.length() > 0) {
            _vocWebView.loadPartialData(DataManager.getInstance().getDataPath(), _webBody);
        }
    }

    /**
     * For the detail request, code 4016 shows NO_CONTENTS and any other code UNKNOWN. Because each
     * showBasicView call replaces the whole state, status 12 then switches the screen to
     * NETWORK_ERROR. Failures of any other request type show UNKNOWN.
     */
    @Override
    public void onException(int sessionId, VocEngine.RequestType type, int statusCode, int expCode, String expMessage) {
        switch (type) {
            case NEWS_AND_TIPS_DETAIL:
                switch (expCode){
                    case 4016:
                        showBasicView(BasicViewStatus.NO_CONTENTS);
                            break;
                    default:
                        showBasicView(BasicViewStatus.UNKNOWN);
                        break;
                }

                // a network failure overrides the error-code view
                switch(statusCode)
                {
                    case 12:
                        showBasicView(BasicViewStatus.NETWORK_ERROR);
                        break;
                    default:
                        break;
                }
                break;

            default:
                showBasicView(BasicViewStatus.UNKNOWN);
                break;
        }
    }

    @Override
    public void onDownloadProgress(int sessionId, long currentCount, long totalCount) {
        super.onDownloadProgress(sessionId, currentCount, totalCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the web view each time the view hierarchy is torn down; onCreateView finds and
        // sets up a new one when the view is rebuilt.
        VocWebView.clearWebView(_vocWebView);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated onDestroy a no-op for the listener.
        if(mGoToTopListener!=null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only on first display.
        VocApplication.pageLog("S000P512");
    }
}
