/*
 * Shows one notice: the title and an HTML file path come from the fragment arguments, and the file
 * is loaded into a VocWebView from the engine's data path. Argument keys are read from a static
 * array decoded on first use. An optional boolean argument picks between the regular notice title
 * and the beta notice title. Links tapped in the page go to performActionLink instead of loading,
 * and the web view is made visible 200 ms after a page starts. updateActionBar shows the title
 * with an up arrow.
 */
package com.samsung.android.voc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class NoticeDetailFragment extends FragmentBase {
    // Lazily decoded string constants
    public static final String[] stringCache3 = new String[3];
    private static final String _TAG = NoticeDetailFragment.class.getSimpleName();

    protected View _rootView = null;
    protected TextView _titleTextView;
    protected VocWebView _contentWebView;

    // XORs the data in place with the repeating key
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_notice_detail, container, false);
        _titleTextView = (TextView)_rootView.findViewById(R.id.titleTextView);
        _contentWebView = (VocWebView)_rootView.findViewById(R.id.contentWebView);
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true);

        // Stays false when there are no arguments or no flag key, which gives the regular notice
        // title below.
        boolean isBetaNotice = false;
        //Check the board type
        Bundle bundle = getArguments();
        if(null != bundle) {
            if(bundle.containsKey(stringCache3[0] != null ? stringCache3[0] : (stringCache3[0] = new String(xorDecode("".toCharArray(), new char[] { })).intern()))) {
                isBetaNotice = bundle.getBoolean(stringCache3[0]);
            }
            _titleTextView.setText(bundle.getString(stringCache3[1] != null ? stringCache3[1] : (stringCache3[1] = new String(xorDecode("".toCharArray(), new char[] { })).intern())));
            String htmlFilePath = bundle.getString(stringCache3[2] != null ? stringCache3[2] : (stringCache3[2] = new String(xorDecode("".toCharArray(), new char[] { })).intern()));
            // Without a path no client is set and nothing is loaded into the web view.
            if(null != htmlFilePath) {
                _contentWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true stops the web view from navigating to the link itself.
                        performActionLink(url);
                        return true;
                    }
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Each page start posts another reveal on the shared _handler, so
                        // redirects or repeated loads each schedule one.
                        _handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                _contentWebView.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                    }
                });
                // Loads the file named by the argument relative to the engine's data path.
                _contentWebView.loadPartialData(_engine.getDataPath(), htmlFilePath);
            }
        }

        // The title is chosen only after the arguments are read, since the flag may change it.
        if(false == isBetaNotice) {
            _title = _mainActivity.getString(R.string.notice);
        }
        else {
            _title = _mainActivity.getString(R.string.os_beta_notice);
        }

        return _rootView;
    }

    @Override
    public void updateActionBar() {
        //Show title and enable back button
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        // Without an action bar, neither the display options nor the base update are applied.
        if(null == actionBar) {
            return;
        }
        int options = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
        actionBar.setDisplayOptions(options);
        super.updateActionBar();
    }
}
