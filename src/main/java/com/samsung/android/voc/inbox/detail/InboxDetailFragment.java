/*
 * Shows one inbox message fetched from the server. Once the activity exists, the title from the
 * arguments goes on the action bar and a detail request is sent for the id argument. The listener
 * parses the response into an Inbox. It then shows the inline content in the web view, loads a URL
 * in it, or hands the URL to the action-link handler and closes the activity. On failure it hides
 * the spinner and shows an error text, plus a Wi-Fi settings link for status 12.
 */
package com.samsung.android.voc.inbox.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.VocWebView;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.data.DataManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.inbox.model.Inbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InboxDetailFragment extends BaseFragment {
    private VocWebView mWebView = null;
    private Gson mGson;
    private ProgressBar mProgressLayout;
    private TextView mEmptyTextView;
    private TextView mOpenWifiConfigTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once and reused by the listener to parse the response body.
        mGson = new Gson();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.book_layout, container, false);

        mWebView = (VocWebView) rootView.findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);

        mProgressLayout = (ProgressBar) rootView.findViewById(R.id.progress_layout);

        mEmptyTextView = (TextView) rootView.findViewById(R.id.empty_text);
        // The entry-not-found text is set here in advance, and the error handler may replace it.
        mEmptyTextView.setText(mContext.getString(R.string.error_server_entry_not_found_detail_main));

        mOpenWifiConfigTextView = (TextView) rootView.findViewById(R.id.wifi_config_text);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setTitle needs the hosting activity's support action bar, which exists by this point in
        // the lifecycle.
        setTitle();
        requestContents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view along with the view hierarchy it belongs to.
        VocWebView.clearWebView(mWebView);
    }

    private void setTitle() {
        if (getArguments() != null) {
            // _title keeps its earlier value when there are no arguments, and a missing "title"
            // key gives null.
            _title = getArguments().getString("title");
        }

        if (getActivity() != null) {
            // Assumes the host is an AppCompatActivity; the cast throws otherwise.
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(_title);
            }
        }
    }

    private void requestContents() {
        long id = 0;
        if (getArguments() != null) {
            id = getArguments().getLong("id", id);
        }

        // A missing, zero or negative id sends no request, so the view stays as it was inflated.
        if (id > 0) {
            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> listOfMap) {
                    mEmptyTextView.setVisibility(View.GONE);
                    mProgressLayout.setVisibility(View.GONE);
                    mOpenWifiConfigTextView.setVisibility(View.GONE);
                    // The raw body is fetched from the API manager by transaction id and parsed
                    // with Gson; listOfMap is not used.
                    Inbox inbox = mGson.fromJson(ApiManager.getInstance().getResponse(transactionId), Inbox.class);
                    // Content type is checked first. INTERNAL content is shown whatever its view
                    // type, and viewType is consulted only for other content.
                    if (inbox.contentType.equals(Inbox.ContentType.INTERNAL.toString())) {
                        // Passes the data manager's data path together with the inline content to
                        // the web view.
                        mWebView.loadPartialData(DataManager.getInstance().getDataPath(), inbox.content);

                    } else if (inbox.viewType.equals(Inbox.ViewType.BROWSER.toString())) {
                        WebSettings webSettings = mWebView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        // JavaScript is turned on only for this external-page case. Mixed content
                        // is never allowed, so an HTTPS page cannot load HTTP resources.
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                        mWebView.loadUrl(inbox.url);
                    } else {
                        // Any other view type goes to the action-link handler and the activity is
                        // closed. Both steps are skipped if the fragment is no longer attached.
                        if (getActivity() != null) {
                            ActionLinkManager.performActionLink(getActivity(), inbox.url);
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

                }

                @Override
                public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {

                }

                @Override
                public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCodeFromServer, String errorMessageFromServer) {
                    mProgressLayout.setVisibility(View.GONE);
                    mEmptyTextView.setVisibility(View.VISIBLE);

                    // Two switches run in order. The first sets the text from the server error
                    // code, and the second may overwrite it based on the status code.
                    switch(errorCodeFromServer) {
                        // entry not found
                        case 4007:
                        case 4016:
                            mEmptyTextView.setText(mContext.getString(R.string.error_server_entry_not_found_detail_main));
                            break;
                        default:
                            // For example, status 500 with an unlisted server code shows the
                            // fetch-failure text followed by " (500)".
                            String message = mContext.getString(R.string.could_not_fetch_entry) + " (" + statusCode + ")";
                            mEmptyTextView.setText(message);
                            break;
                    }

                    switch(statusCode) {
                        // no network
                        case 12:
                            // Replaces whatever text the first switch set, then shows an
                            // underlined link that opens the Wi-Fi settings.
                            mEmptyTextView.setText(mContext.getString(R.string.network_error_dialog_body));

                            mOpenWifiConfigTextView.setVisibility(View.VISIBLE);
                            mOpenWifiConfigTextView.setPaintFlags(
                                    mOpenWifiConfigTextView.getPaintFlags() |
                                            Paint.UNDERLINE_TEXT_FLAG);
                            mOpenWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SettingUtility.openSetting(getActivity(),SettingUtility.SettingType.WIFI);
                                }
                            });
                            break;
                    }
                }
            };
            Map<String, Object> parameter = new HashMap<>();
            // The id is sent as a long under the key "id".
            parameter.put("id", id);

            ApiManager.getInstance().
                    request(listener, VocEngine.RequestType.INBOX_DETAIL, parameter);
        }
    }
}
