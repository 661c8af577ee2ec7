/*
 * Hosts a WebView that is borrowed from the enclosing WebActivity under a per-instance tag, places
 * it in the fragment's layout, configures its page and browser callbacks, and loads the URL passed
 * in the arguments. onCreate must obtain the WebView before onViewCreated runs; if it is missing,
 * the activity is finished. Page callbacks drive the progress bar, the title bar text and optional
 * dark styling. A host-lookup failure swaps the page for an error message with a Wi-Fi settings
 * link. Back and up navigation walk the web history first, then finish the task, pop the fragment
 * or finish the activity.
 */
package com.samsung.android.voc.app.web;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.common.data.config.UserType;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.ObservableWebView;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

public class WebFragment extends BaseGethelpFragment
{
	public static final String KEY_DARK_MODE = "darkMode";
	protected static final String TAG = WebFragment.class.getSimpleName();
	/**
	 * Matched by substring anywhere in a URL, not only at its start, by isTreatOrContestUrl and
	 * isMySamsungUrl.
	 */
	static final String MY_SAMSUNG_URL_PREFIX = "webview.mysamsung.com";
	static final String MY_SAMSUNG_TREAT = MY_SAMSUNG_URL_PREFIX +"/treats";
	static final String MY_SAMSUNG_CONTESTS = MY_SAMSUNG_URL_PREFIX +"/contests";
	private ObservableWebView _webView;
	private View _customActionBarView;
	private ProgressBar mProgressBar;
	private TextView _emptyTextView;
	private TextView _openWifiConfigTextView;
	protected ViewGroup _rootView;
	private String _targetUrl;
	/**
	 * Last URL reported by onPageStarted; onPageFinished compares it with the current title text.
	 */
	private String strTargetUrl;
	/**
	 * Read from the "executed_by_s_finder" argument; when set, a back press with no web history
	 * finishes the whole task affinity instead of popping the fragment.
	 */
	private boolean mExecutedBySFinder;
	/**
	 * Cleared when a page starts loading and set again at the end of onPageFinished.
	 */
	private boolean bNavigateComplete = false;
    private ViewGroup mVgWebViewContainer = null;
    private WebActivity mActivity = null;
    /**
     * Cleared when the arguments fix the title, so page titles no longer overwrite it;
     * onBackPressed also clears it before popping.
     */
    private boolean bChangableTitle = true;

	private View mActionBarBackButton = null;
    private TextView mActionBarTitle = null;
    /**
     * Key used to fetch this fragment's WebView from WebActivity; it is unique per instance
     * because it embeds hashCode().
     */
    private String fragemntTag = "";
    /**
     * Latest pending JavaScript alert or confirm result, held so onPause can cancel it.
     */
    private JsResult jsResult = null;

    public static boolean isTreatOrContestUrl(String url){
		if(TextUtils.isEmpty(url))
			return false;
		else if(url.contains(MY_SAMSUNG_TREAT) || url.contains(MY_SAMSUNG_CONTESTS))
			return true;
		return false;
	}

	public static boolean isMySamsungUrl(String url) {
		if (TextUtils.isEmpty(url))
			return false;

		return url.contains(MY_SAMSUNG_URL_PREFIX);
	}

    public WebFragment() {
        // Built at construction so the same key is ready when onCreate asks the activity for the
        // WebView.
        this.fragemntTag = WebFragment.class.getSimpleName() + "_" + hashCode();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore the WebView is not fetched, so _webView stays null and onViewCreated
		// finishes the activity.
		if(savedInstanceState != null)
			return;

		if (getActivity() == null || getActivity().isFinishing())
			return;

        // Only a WebActivity host supplies a WebView; any other host leaves _webView null.
        if (getActivity() instanceof WebActivity) {
            mActivity = (WebActivity) getActivity();
            _webView = mActivity.getWebView(fragemntTag);

            Utility.addResizeFullscreenOnSoftInput(mActivity.getWindow());
        }
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = (ViewGroup) inflater.inflate(R.layout.layout_web_fragment, container, false);
		return _rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final String titleString = getString(R.string.title);

        mActionBarTitle = (TextView) _rootView.findViewById(R.id.tv_title);
        if(mActionBarTitle != null) {
            mActionBarTitle.setText(titleString);
        }

        mActionBarBackButton = (View) _rootView.findViewById(R.id.iv_back);
        // With no activity this falls back to web-history back navigation. Otherwise a rate popup
        // may be shown, and only when none is shown does finish() run.
        mActionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() == null) {
                    onBackPressed();
                    return;
                } else {
                    boolean showPopupResult = RatePopup.showPopup(getActivity(), RatePopup.PopupType.NEWSNTIPS);

                    if (showPopupResult) {
                        return;
                    }
                }

                finish();
            }
        });

		// Every later step dereferences _webView, so without it the screen is closed.
		if(_webView == null){
			getActivity().finish();
			return;
		}

        mVgWebViewContainer = (ViewGroup)_rootView.findViewById(R.id.webpage_container);
		mVgWebViewContainer.addView(_webView);

        mProgressBar = (ProgressBar) _rootView.findViewById(R.id.webpage_progress_bar);
		_emptyTextView = (TextView) _rootView.findViewById(R.id.empty_text_id);
		_openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.empty_text_btn_id);

		_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		_webView.getSettings().setJavaScriptEnabled(true);

		_webView.setWebViewClient(new WebViewClient() {
			// Plain web links stay in the WebView by returning false; "http" also matches "https".
			// Any other scheme, including an empty URL turned into "", is first offered to Adviser
			// and then to ActionLinkManager, and returning true cancels the WebView load.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
                if (uri == null) {
                    ActionLinkManager.performActionLink(getActivity(), url);
                    return true;
                }

                if(TextUtils.isEmpty(url))
                    url = "";

				/* http, https CASE */
                if(url.startsWith("http")){
					return false;
				}

                if(Adviser.urlSchemeProc(getActivity(), url))
                    return true;

                ActionLinkManager.performActionLink(getActivity(), url);
                return true;
            }

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				SCareLog.d(TAG, "onPageStarted >> " + url);
                mProgressBar.setVisibility(View.VISIBLE);
				bNavigateComplete = false;
				strTargetUrl = url;
			}

			public void onPageFinished(WebView view, String url) {
				SCareLog.d(TAG, "onPageFinished >> " + url);
				mProgressBar.setVisibility(View.GONE);
                // Page titles are applied unless the title is fixed or the URL matches
                // MY_SAMSUNG_URL_PREFIX; those pages get their title through onReceivedTitle
                // instead.
                if(bChangableTitle && !TextUtils.isEmpty(view.getTitle()) && !isMySamsungUrl(url)) {
                    mActionBarTitle.setText(view.getTitle());
                    actionbarUpdate();
                }

				if (strTargetUrl != null && mActionBarTitle != null && strTargetUrl.contains(mActionBarTitle.getText())) {
					mActionBarTitle.setText(titleString);
					actionbarUpdate();
				}

                // Dark styling is reapplied after every finished page because each new document
                // loses the injected style.
                boolean darkMode = getArguments() != null && getArguments().getBoolean(KEY_DARK_MODE, false);
                if(darkMode)
                    applyDarkMode();

				bNavigateComplete = true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				SCareLog.d(TAG, "errorCode:"+errorCode+" description:"+ description + " failingUrl:"+failingUrl);
				// Only host-lookup failures switch to the error view; all other errors are just
				// logged.
				if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
					_webView.stopLoading();
					if(_webView.canGoBack())
						_webView.goBack();
					showNetworkErrorSettingView();
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				Utility.handleSslError(handler, error);
			}
		});

        _webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Pop-up windows are created by the activity, which owns the WebView instances.
                return mActivity.createNewWebView(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles for URLs matching MY_SAMSUNG_URL_PREFIX are taken here as soon as they
                // arrive; empty titles are ignored.
                if(isMySamsungUrl(view.getUrl()) && !TextUtils.isEmpty(title)) {
                    mActionBarTitle.setText(title);
                    actionbarUpdate();
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page closing its window removes this fragment from the activity's stack.
                mActivity.popFragment();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The result is kept before the default dialog handling so that a pause can cancel
                // the dialog.
                jsResult = result;
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                jsResult = result;
                return super.onJsConfirm(view, url, message, result);
            }
        });

		Bundle args = getArguments();
		if(args!=null){
			mExecutedBySFinder = args.getBoolean("executed_by_s_finder", false);
			_targetUrl = args.getString("url");
			_webView.loadUrl(_targetUrl);

			//	Obtain to know whether the changable title is
            if(args.containsKey(WebFragParam.CHANGABLE_TITLE.toString()) && args.getString(WebFragParam.CHANGABLE_TITLE.toString()).compareToIgnoreCase("FALSE") == 0) {
                if(args.containsKey(WebFragParam.TITLE.toString())) {
                    final String urlTitle = args.getString(WebFragParam.TITLE.toString());
                    if(!TextUtils.isEmpty(urlTitle) && mActionBarTitle != null) {
                        bChangableTitle = false;
                        mActionBarTitle.setText(urlTitle);
                    }
                }

            }
		}
	}

	private void applyDarkMode() {
		try {
			WebView webView = _webView;
			// A javascript: URL runs in the current page and appends a style element to its head
			// that sets the body background and text colors.
			webView.loadUrl("javascript:(function() {"
					+ "var parent = document.getElementsByTagName('head').item(0);"
					+ "var style = document.createElement('style');"
					+ "style.innerHTML = 'body {background: #010101; color: #fafafa;}';"
					+ "parent.appendChild(style);"
					+ "})()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed with the fragment, so it cannot be reused after this.
		if(_webView != null)
			_webView.destroy();
		super.onDestroy();
	}

	/**
	 * Hides the WebView and progress bar, shows the default error text, and turns the second text
	 * view into an underlined link to Wi-Fi settings.
	 */
	protected void showNetworkErrorSettingView(){
		_webView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);

		_emptyTextView.setText(getString(R.string.mobile_default_error_text));
		_emptyTextView.setVisibility(View.VISIBLE);
		_openWifiConfigTextView.setVisibility(View.VISIBLE);

		_openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		_openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
			}
		});
	}
	/**
	 * Checked in order: web history, then the finder-launched flag, then popping this fragment
	 * from WebActivity.
	 */
	public void onBackPressed(){
			if(_webView.canGoBack()){
				_webView.goBack();
			}else if(mExecutedBySFinder){
				Activity activity = getActivity();
				if(activity!=null)
					activity.finishAffinity();
			}else{
                bChangableTitle = false;
                mActivity.popFragment();
			}
	}

	@Override
    public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		Activity activity = getActivity();
		if(activity!=null) {
			Utility.updateResizeFullScreenOnSoftInput(activity.getWindow(), config.orientation);
		}
    }
	/**
	 * Applies getTitle() to the platform action bar when it shows a title. A preview-role user
	 * gets " (P)" appended and test mode prefixes "(T) ", so "Help" becomes "(T) Help (P)". A null
	 * title clears the bar title.
	 */
	public void actionbarUpdate(){
        if(getActivity() == null || getActivity().isFinishing())	return;

		ActionBar actionbar = ((WebActivity)getActivity()).getActionBar();
        if(actionbar == null)
            return;

		int actionbarDisplayOption = actionbar.getDisplayOptions();
		if((actionbarDisplayOption & ActionBar.DISPLAY_SHOW_TITLE) > 0){
			if(getTitle()!=null) {

				if (ConfigurationDataManager.getInstance().hasUserType(UserType.ROLE_PREVIEW)) {
					actionbar.setTitle(getTitle() + " (P)");
				}else{
					actionbar.setTitle(getTitle());
				}
				if(DeviceInfo.isTestMode()) {
					actionbar.setTitle("(T) " + actionbar.getTitle());
				}
			}else{
				actionbar.setTitle(null);
			}
		}
		// With a custom view shown, the stored custom view is installed when set, and the current
		// one is stretched to fill the bar.
		if((actionbarDisplayOption & ActionBar.DISPLAY_SHOW_CUSTOM) > 0){

			if(_customActionBarView!=null)
				actionbar.setCustomView(_customActionBarView);

			View cumstomView = actionbar.getCustomView();
			if(cumstomView!=null){
				ViewGroup.LayoutParams customViewParams = cumstomView.getLayoutParams();
				customViewParams.width  = ViewGroup.LayoutParams.MATCH_PARENT;
				customViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				cumstomView.setLayoutParams(customViewParams);
			}
		}
	}

	/**
	 * When the page URL starts with one of three fixed chat prefixes, the page's own onUpButton()
	 * script is called and the activity stays open; any other URL, including null, finishes the
	 * activity.
	 */
	public void finish(){
		String onUpButton = _webView.getUrl();

		if(onUpButton!=null &&
				( onUpButton.startsWith("https://c-contactus.samsung.com/webchat/") ||
						onUpButton.startsWith("https://e-contactus.samsung.com/") ||
						onUpButton.startsWith("https://sams-chat.ityx.de/")))
		{
			_webView.loadUrl("javascript:onUpButton()");
			SCareLog.e(TAG, "call javascript function : onUpButton()");

		}else {
			getActivity().finish();
		}
	}

	@Override
	public void onPause() {
        super.onPause();

		// Cancelling here releases a pending alert or confirm so the page is not left waiting
		// while the fragment is paused.
		if(jsResult != null) {
            jsResult.cancel();
        }
	}
}
