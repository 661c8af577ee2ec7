/*
 * Shows one FAQ answer whose id arrives in the fragment arguments. onCreateView logs the page with
 * the id and referer, and requestContents then asks the engine for the card. onServerResponse sets
 * up a JavaScript-enabled web view and loads the inline HTML contents or, if there are none, the
 * page fetched from the returned URL on a background task, rewriting either one for dark mode
 * first. Links tapped in the page go to the general handler, the adviser's scheme handler or the
 * action-link manager instead of loading in the view. onException replaces the progress indicator
 * with an error message and, for network failures, a link to Wi-Fi settings.
 */
package com.samsung.android.voc.faq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.HttpUrlReadTask;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.app.web.Adviser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqFragment extends BaseFragment
{
    private static final String _TAG = "FaqFragment";

    protected VocEngine _engine = null;
    protected View _rootView;

    protected ViewGroup _buttonLayout = null;
    protected ViewGroup _answerListLayout = null;

    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;

    protected ViewGroup _progressLayout;

    private String _referer;
    /**
     * Stays 0 when the fragment has no arguments or they lack an "id" entry.
     */
    protected int _id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _rootView = inflater.inflate(2131493212, container, false);

        setHasOptionsMenu(true);

        _engine = ApiManager.getInstance().getEngine();

        Bundle extras = getArguments();
        if (extras != null)
        {
            _id = extras.getInt("id");
            _referer = extras.getString("referer");
        }

        JsonObject extraData = new JsonObject();
        // The referer may be null here when the arguments did not carry one.
        extraData.addProperty("ID", Integer.toString(_id));
        extraData.addProperty("referer", _referer);
        UsabilityLogger.pageLog("SFQ3", extraData.toString());

        _buttonLayout = _rootView.findViewById(R.id.add_questions_button_layout);
        _answerListLayout = _rootView.findViewById(R.id.add_questions_list_layout);

        _emptyTextView = (TextView) _rootView.findViewById(R.id.empty_text_view);
        _emptyTextView.setText(mContext.getString(2131822308));

        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.open_wifi_cfg);

        _progressLayout = _rootView.findViewById(R.id.progress_layout);

        // The request starts during view creation, so every view the callbacks use must already be
        // looked up above.
        requestContents(_id);

        return _rootView;
    }

    protected void requestContents(int p_id)
    {
        // Shows progress and hides any earlier error text and Wi-Fi link, so a repeated request
        // starts without a stale message.
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("faqId", p_id);

        // The result comes back through onServerResponse or onException with type CARD.
        request(VocEngine.RequestType.CARD, params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onServerResponse(int id, VocEngine.RequestType type, int responseCode, List<Map<String, Object>> paramList)
    {
        switch (type)
        {
            case CARD:
                // Only the first map in the response list is read; it supplies "url" and/or
                // "contents".
                Map<String, Object> card = paramList.get(0);

                final FragmentActivity activity = getActivity();

                // If the fragment is no longer attached to an activity, the response is dropped
                // and nothing is loaded.
                if (activity != null)
                {
                    final String url = (String) card.get("url");
                    final String contents = (String) card.get("contents");

                    VocWebView webView = (VocWebView) _rootView.findViewById(R.id.faq_webview);

                    // JavaScript must be on for the script that updateContentForDarkMode appends
                    // to take effect.
                    webView.getSettings().setJavaScriptEnabled(true);

                    webView.setWebViewClient(new WebViewClient()
                    {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url)
                        {
                            Uri uri = Uri.parse(url);

                            if (uri == null)
                            {
                                ActionLinkManager.performActionLink(getActivity(), url);
                                return true;
                            }

                            // An empty URL is replaced by "" so the prefix checks below run on a
                            // non-null string.
                            if (TextUtils.isEmpty(url))
                            {
                                url = "";
                            }

                            // General
                            if (url.startsWith("voc://activity/general"))
                            {
                                FaqFragment.this.handleGeneralActionLink(url);
                                return true;
                            }

                            // The order matters: general links are handled first, then the
                            // adviser's scheme handler, and only URLs neither claims go to the
                            // action-link manager. Every branch returns true, so the web view
                            // never navigates on its own.
                            if (Adviser.urlSchemeProc(getActivity(), url))
                            {
                                return true;
                            }

                            ActionLinkManager.performActionLink(getActivity(), url);
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon)
                        {
                            Log.d(_TAG, "onPageStarted >> " + url);

                            // Progress is hidden as soon as loading starts, not when the page
                            // finishes.
                            _progressLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url)
                        {
                            // A non-empty HTML page title replaces the fragment title in the
                            // action bar.
                            if (!TextUtils.isEmpty(view.getTitle()))
                            {
                                _title = view.getTitle();
                                updateActionBar();
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
                        {
                            // SSL errors are passed to Utility.handleSslError, which decides what
                            // to do with the handler.
                            Utility.handleSslError(handler, error);
                        }
                    });

                    // Inline contents take precedence over the URL; with a null base URL the HTML
                    // is loaded as data.
                    if (contents != null)
                    {
                        Log.d(_TAG, "load webview data by using contents response");

                        final String processedContent = updateContentForDarkMode(activity, contents);

                        webView.loadDataWithBaseURL(null, processedContent, "text/html", "utf-8", null);
                    }
                    else if (url != null)
                    {
                        // The fetch runs in HttpUrlReadTask, and the subclass's onPostExecute
                        // loads the downloaded HTML into this web view.
                        FaqUrlReadTask task = new FaqUrlReadTask(url, webView);

                        task.execute();
                    }
                    else
                    {
                        // With neither contents nor url, shows the same empty-state text set in
                        // onCreateView and stops the progress.
                        _emptyTextView.setText(mContext.getString(2131822308));
                        _emptyTextView.setVisibility(View.VISIBLE);

                        _progressLayout.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                super.onServerResponse(id, type, responseCode, paramList);
                break;
        }
    }

    @Override
    public void onException(int id, VocEngine.RequestType type, int exceptionCode, int httpErrorCode, String moreMsg)
    {
        String emptyMessage;

        switch (type)
        {
            case CARD:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);

                // HTTP error code 4016 gets the default empty-state text; any other code gets the
                // server error text with the exception code, e.g. exceptionCode 5 gives the server
                // error message followed by " (5)".
                if (httpErrorCode != 4016)
                {
                    emptyMessage = mContext.getString(R.string.server_error) + " (" + exceptionCode + ")";
                    _emptyTextView.setText(emptyMessage);
                }
                else
                {
                    emptyMessage = mContext.getString(2131822308);
                    _emptyTextView.setText(emptyMessage);
                }

                // Exception code 12 is checked last, so its network-error text overrides either
                // message chosen above, and it also shows an underlined link that opens Wi-Fi
                // settings.
                if (exceptionCode == 12)
                {
                    emptyMessage = mContext.getString(R.string.network_error_dialog_body);
                    _emptyTextView.setText(emptyMessage);
                    _openWifiConfigTextView.setVisibility(View.VISIBLE);
                    _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    _openWifiConfigTextView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
                        }
                    });
                }

                break;
            // Only image download errors are passed to the base class; exceptions of other types
            // are ignored here.
            case IMAGE_DOWNLOAD:
                super.onException(id, type, exceptionCode, httpErrorCode, moreMsg);
                break;
            default:
                break;
        }
    }

    // Update options menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        menu.clear();
        inflater.inflate(2131558429, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Logs the event and launches search, then still returns the superclass result instead of
        // consuming the selection.
        if (id == R.id.action_search)
        {
            UsabilityLogger.eventLog("SFQ3", "EFQ22", null);
            ActionLinkManager.performActionLink(getActivity(), ActionUri.SEARCH.toString());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Outside night mode the contents are returned unchanged. In night mode a known light
     * stylesheet reference is swapped for its dark variant, checking the two known ones in order,
     * or else an inline dark style is appended. In every night-mode case a script is then appended
     * that clears inline text colours.
     */
    private static String updateContentForDarkMode(Context context, String contents)
    {
        if (!Utility.isNightMode(context))
        {
            return contents;
        }

        String replacedUrl;

        // Only the first stylesheet found is swapped, and replace changes every occurrence of it
        // in the contents.
        if (contents.contains("http://cdn.example/portal/faq/css/style.css"))
        {
            replacedUrl = contents.replace(
              "http://cdn.example/portal/faq/css/style.css",
              "http://cdn.example/portal/faq/css/style_dark.css");
        }
        else if (contents.contains("http://cdn.example/portal/faq/css/beyond/style.css"))
        {
            replacedUrl = contents.replace(
              "http://cdn.example/portal/faq/css/beyond/style.css",
              "http://cdn.example/portal/faq/css/beyond/beyond_style_dark.css");
        }
        else
        {
            // Fallback when neither known stylesheet is present: the dark style block is appended
            // after the whole document.
            replacedUrl = contents + "<style>body { background: #010101; }" +
              "* { color: #fafafa !important; }" +
              ".faq_title, .faq_wrap { " +
              "background: #252525; " +
              "}" +
              "</style>";
        }

        // Clear inline text colors so the dark style applies
        replacedUrl += "<script>var elements = document.querySelectorAll('[style*=\"color\" i]');" +
          "elements.forEach(function(it) {" +
          "  if (it.style && it.style.color) it.style.color = '';" +
          "});</script>";

        return replacedUrl;
    }

    /**
     * Being a static nested class, the task holds only the web view and has no implicit reference
     * to the fragment.
     */
    private static class FaqUrlReadTask extends HttpUrlReadTask
    {
        WebView webView;

        public FaqUrlReadTask(String url, WebView webView)
        {
            super(url);
            this.webView = webView;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // Uses the same dark-mode rewrite as the inline path, taking the night-mode check from
            // the web view's context.
            final String processedContent = updateContentForDarkMode(webView.getContext(), result);

            webView.loadDataWithBaseURL(null, processedContent, "text/html", "utf-8", null);
        }
    }
}
