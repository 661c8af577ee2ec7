/*
 * Shows one notice as a title view and a web view. The body comes from the "content" argument, or,
 * when that is empty and an "id" is given, from a NOTICE server request answered through
 * noticeListener. The reply can load inline HTML, load an external URL in this web view with its
 * own link handling, or pass the URL on as an external action link. Errors inflate an error stub
 * with a message, plus a Wi-Fi settings link for error type 12. Opening a notice with an id marks
 * it read in NoticeReadChecker and removes it from the badge's new ids. The "beta" argument
 * switches read tracking, badge type, title and the fallback list link between OS beta and normal
 * notices.
 */
package com.samsung.android.voc.notice;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import br.org.elmetec.butler.R;

import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.VocWebView;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.data.DataManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.web.Adviser;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDetailFragment extends BaseFragment {

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String _TAG = NoticeDetailFragment.class.getSimpleName();

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Main UI
    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    protected TextView _titleTextView;
    /**
     * Holds the notice body; it is set up in onCreateView and cleared through
     * VocWebView.clearWebView in onDestroyView.
     */
    protected VocWebView _contentWebView;

    /**
     * Kept so noticeListener.onException can reach the error stub and hide the title and body
     * views after the layout has been built.
     */
    protected View _rootView = null;

    /**
     * Reset to false on every onCreateView and set from the "beta" argument; it selects beta read
     * tracking, badge type, title and fallback link.
     */
    private boolean mIsBetaNotice;

    /**
     * Held so onDestroy can clear the go-to-top listener attached to the scroll view.
     */
    private Utility.WeakScrollViewGoToTopClickListener mGoToTopListener;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflate the layout for this fragment
        _rootView = inflater.inflate(2130968881, container, false);

        // Getting View Instance
        _titleTextView = _rootView.findViewById(R.id.title_view);
        _contentWebView = _rootView.findViewById(R.id.bodyWebview);

        // Support ActionBar client
        setHasOptionsMenu(true);

        // Init
        mIsBetaNotice = false;

        // Getting passed data
        Bundle _bundle = getArguments();
        // Without arguments nothing is loaded and no title or read state is set; only the
        // go-to-top handler and the page log run.
        if( _bundle != null ) {
            // get type
            if (_bundle.containsKey("beta")) {
                mIsBetaNotice = _bundle.getBoolean("beta");
            }

            // Setting UI into the fields
            _titleTextView.setText(_bundle.getString("title"));
            String contents = _bundle.getString("content", "");
            // -1 stands for a missing id: no request is sent, setReadNotice ignores it, and the
            // matching notice list is opened instead.
            long id = _bundle.getLong("id", -1);
            if (id == -1) {
                if (mIsBetaNotice) {
                    // With no id, the list link for the current type is fired and the host
                    // activity is finished; the statements after this block still run.
                    performActionLink("voc://view/betanotice");
                } else {
                    performActionLink("voc://view/notice");
                }
                getActivity().finish();
            }

            // Setting Webview
            _contentWebView.setWebViewClient(new NoticeWebviewClient());
            // Content passed in the arguments wins; the server is asked only when there is no
            // content and a real id, e.g. empty content with id 42 calls requestNotice(42).
            if( !TextUtils.isEmpty(contents) ) {
                _contentWebView.loadPartialData(DataManager.getInstance().getDataPath(), contents);
            } else if( id != -1 ) {
                requestNotice(id);
            }
            // Runs whether the body came from the arguments or will come from the request, so a
            // notice counts as read as soon as it is opened.
            setReadNotice(mIsBetaNotice, id);

            // Updating the actionBar
            _title = !mIsBetaNotice ? mContext.getString(2131362618) : mContext.getString(2131362668);
            // The action bar is refreshed only when the host is NoticeDetailActivity.
            if( getActivity() instanceof NoticeDetailActivity ) {
                updateActionBar();
            }
        }

        //set scroll to top
        mGoToTopListener = Utility.setGoToTopEventForScrollView((ScrollView) _rootView.findViewById(R.id.scrollView), _rootView.findViewById(com.samsung.android.loyalty.R.id.goToTop), null);

        // Event log
        VocApplication.pageLog("S000P222");
        // Return the fragment view to the base, rendering it
        return _rootView;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off the badge for the type shown here; it runs after onCreateView, so
        // mIsBetaNotice has already been read from the arguments.
        BadgeManager.getInstance().setBadgeEnable(mIsBetaNotice ? BadgeManager.BadgeType.OS_BETA_NOTICE : BadgeManager.BadgeType.NOTICE, false);
    }

    @Override
    public void onResume( ) {
        super.onResume();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Listener for the notice request
     */
    VocEngine.IListener noticeListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse( int id, VocEngine.RequestType type, int errorType, List< Map< String, Object > > parameterMapList ) {
            // The reply is ignored once the activity is gone or finishing, or when the list or its
            // first map is missing; only the first map is used.
            if( getActivity() != null && !getActivity().isFinishing() && parameterMapList != null && !parameterMapList.isEmpty() && parameterMapList.get(0) != null ) {
                Map< String, Object > items = parameterMapList.get(0);

                // Initializing variables
                String contents = getOrDefault(items, "content", "");
                // Missing keys fall back to empty strings, so the equals and isEmpty checks below
                // simply fail rather than meet null.
                String title = getOrDefault(items, "title", "");
                String url = getOrDefault(items, "url", "");
                String urlType = getOrDefault(items, "contentType", "");
                String webViewType = getOrDefault(items, "viewType", "");

                // Setting title
                _titleTextView.setText(title);

                // Setting URL or Contents
                if( "EXTERNAL".equals(urlType) && !TextUtils.isEmpty(url) ) {

                    // EXTERNAL with a non-empty url has two outcomes: INAPP loads it in this web
                    // view, and BROWSER forwards it as an action link flagged EXTERNAL; any other
                    // viewType leaves the body empty.
                    if( "INAPP".equals(webViewType) ) {
                        // Replaces NoticeWebviewClient for external pages, so http(s) links can
                        // navigate inside the view instead of all being turned into action links.
                        _contentWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                                boolean doProcessed = true;
                                Uri uri = Uri.parse(url);
                                if( uri == null ) {
                                    performActionLink(url);
                                } else {
                                    String uriString = TextUtils.isEmpty(url) ? "" : url;

                                    if( !uriString.startsWith("http") ) {  // non-http schemes
                                        if( !Adviser.urlSchemeProc(getActivity(), uriString) ) {
                                            performActionLink(uriString);
                                        }
                                    } else {  // http(s) links load in the web view
                                        doProcessed = false;
                                    }

                                }

                                // Returning true tells the WebView the URL was handled here and
                                // must not be loaded; false lets it load.
                                return doProcessed;
                            }
                        });

                        _contentWebView.loadUrl(url);
                    } else if( "BROWSER".equals(webViewType) ) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                        performActionLink(url, bundle);
                    }
                } else if( "INTERNAL".equals(urlType) && !TextUtils.isEmpty(contents)  ) {
                    // INTERNAL content is loaded as partial HTML against the data path, the same
                    // way as content passed in the arguments.
                    _contentWebView.loadPartialData(DataManager.getInstance().getDataPath(), contents);
                }
            }
        }

        @Override
        public void onException( int id, VocEngine.RequestType type, int errorType, int errorCode, String errorMessage ) {
            if( getActivity() != null && !getActivity().isFinishing() ) {
                ViewStub errorStub = _rootView.findViewById(R.id.stub_error);
                // Inflating the stub replaces it in the layout with the error view whose text and
                // link are set below.
                View errorView = errorStub.inflate();

                final TextView emptyTextView = errorView.findViewById(R.id.emptyMessageTextView);
                final TextView openWifiConfigTextView = errorView.findViewById(R.id.openWifiConfigTextView);
                int messageId;

                // Error type 12 gets its own message and reveals the Wi-Fi settings link; every
                // other type shares one generic message and leaves the link as it is.
                switch( errorType ) {
                    case 12:
                        messageId = 2131362608;
                        openWifiConfigTextView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        messageId = 2131363086;
                        break;
                }

                // Hide the title and content views
                _rootView.findViewById(R.id.title_view).setVisibility(View.GONE);
                _rootView.findViewById(R.id.bodyWebview).setVisibility(View.GONE);

                emptyTextView.setText(messageId);
                emptyTextView.setVisibility(View.VISIBLE);

                // Adds the underline flag to the existing paint flags instead of replacing them.
                openWifiConfigTextView.setPaintFlags(openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // Checked again at click time because the activity may have finished after
                        // the error was shown.
                        if( getActivity() != null && !getActivity().isFinishing() ) {
                            SettingUtility.openSetting(getActivity(), SettingUtility.SettingType.WIFI);
                        }
                    }
                });

            }
        }

        @Override
        public void onUploadProgress( int id, long transferedBytes, long totalBytes ) {
        }

        @Override
        public void onDownloadProgress( int id, long transferedBytes, long totalBytes ) {
        }
    };

    /**
     * Sends the notice id under "id" with a NOTICE request; the reply arrives on noticeListener,
     * not on the base fragment.
     */
    private void requestNotice( long id ) {
        HashMap< String, Object > paramMap = new HashMap<>();
        paramMap.put("id", id);

        ApiManager.getInstance().request(noticeListener, VocEngine.RequestType.NOTICE, paramMap);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    class NoticeWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {
            if( url.startsWith("voc://activity/general") ) {
                handleGeneralActionLink(url);
            } else {
                performActionLink(url);
            }
            return true;
        }

        /**
         * The web view is made visible 200 ms after a page starts, posted through the base
         * fragment's handler.
         */
        @Override
        public void onPageStarted( WebView view, String url, Bitmap favicon ) {
            // Show the webview
            _handler.postDelayed(new Runnable() {
                @Override
                public void run( ) {
                    _contentWebView.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }


    /**
     * Marks the id read only once and removes it from the badge's new-id set for the same type;
     * repeated opens change nothing, and id -1 is skipped.
     */
    private void setReadNotice(boolean isBeta, long id) {

        if( id != -1 ) {
            if( isBeta ) {
                if( !NoticeReadChecker.OS_BETA_NOTICE.isRead(id) ) {
                    NoticeReadChecker.OS_BETA_NOTICE.setRead(id);
                    BadgeManager.getInstance().removeNewOsBetaNoticeId(id);
                }
            } else {
                if( !NoticeReadChecker.NORMAL_NOTICE.isRead(id) ) {
                    NoticeReadChecker.NORMAL_NOTICE.setRead(id);
                    BadgeManager.getInstance().removeNewNoticeId(id);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the listener set up in onCreateView and drops the reference; the null check
        // covers a fragment whose view was never created.
        if(mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
    }

    /**
     * Clears the web view and logs the exit before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        // Remove Webview
        VocWebView.clearWebView(_contentWebView);

        // Event log
        VocApplication.eventLog("S000P222", "S000E2243");
        super.onDestroyView();
    }

    /**
     * Returns the mapped value cast to T, or defValue when the map is null or lacks the key. A key
     * mapped to null yields null, not the default. The cast is unchecked, so a value of another
     * type fails only where the caller uses it as T.
     */
    static <T> T getOrDefault(final Map<String, Object> map, final String key, final T defValue) {

        final T value;
        if (map != null && map.containsKey(key)) {
            value = (T) map.get(key);
        } else {
            value = defValue;
        }

        return value;
    }
}
