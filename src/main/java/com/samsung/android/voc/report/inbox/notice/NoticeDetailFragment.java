/*
 * Shows one notice, regular or OS beta, chosen by the "id" and "beta" arguments. onCreateView
 * requests the notice from the server, or routes to the notice list when the id is missing.
 * noticeListener then loads an external URL into the web view, sends it to a browser, or renders
 * inline HTML under a title heading. NoticeWebviewClient routes taps on links and reveals the web
 * view 200 ms after loading.
 */
package com.samsung.android.voc.report.inbox.notice;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.gethelp.common.util.DialogUtils;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.util.WebUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDetailFragment extends BaseGethelpFragment
{
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;
	protected View _rootView = null;
	protected VocWebView _contentWebView;
	/**
	 * Picks the endpoint, log codes, title and list route; reset to false on each onCreateView
	 * before the argument is read.
	 */
	private boolean mIsBetaNotice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		_rootView = inflater.inflate(R.layout.report_fragment_notice_detail, container, false);

		_contentWebView = (VocWebView) _rootView.findViewById(R.id.contentWebView);
		setHasOptionsMenu(true);
		mIsBetaNotice = false;
		WebUtils.enableZoomFeature(_contentWebView, true);

		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("beta")) {
				mIsBetaNotice = args.getBoolean("beta");
			}

			// -1 marks a missing id: no request is sent, and the user is routed to the matching
			// notice list.
			long id = args.getLong("id", -1);
			if (id == -1) { // START list if id is invalid
				if (mIsBetaNotice) {
					LinkCenter.route(getActivity(), "voc://view/betanotice");
				} else {
					LinkCenter.route(getActivity(), "voc://view/notice");
				}
				finishActivity();
			}

			// Set before the request so INTERNAL content goes through NoticeWebviewClient; an
			// INAPP external response replaces this client.
			_contentWebView.setWebViewClient(new NoticeWebviewClient());

			if (mIsBetaNotice) {
				if (id != -1) {
					requestBetaNotice(id);
				}
			} else {
				if (id != -1) {
					requestNotice(id);
				}
			}

			// The id, possibly -1, and the referer are logged as JSON, for example
			// {"ID":"42","referer":""}.
			String referer = args.getString("referer", "");
			JsonObject data = new JsonObject();
			data.addProperty("ID", Long.toString(id));
			data.addProperty("referer", referer);
			UsabilityLogger.pageLog(mIsBetaNotice ? "SBT7" : "SBS23", data.toString());

			setTitle(!mIsBetaNotice ? safeContext.getString(R.string.notice) : safeContext.getString(R.string.os_beta_notice_title));
			if (getActivity() instanceof NoticeDetailActivity) {
				updateActionBar();
			}
		}

		return _rootView;
	}

	private void requestNotice(long id) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", id);
		ApiManagerImpl.getInstance().request(noticeListener, VocEngine.RequestType.NOTICE, params);
	}

	private void requestBetaNotice(long id) {
		HashMap<String, Object> params = new HashMap<>();
		OsBetaData betaData = ConfigurationDataManager.getInstance().getBetaData();
		// -1 is sent as the project id when no beta configuration is loaded.
		params.put("projectId", betaData == null ? -1 : betaData.getProjectId());
		params.put("id", id);

		ApiManagerImpl.getInstance().request(noticeListener, VocEngine.RequestType.OS_BETA_NOTICE, params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if(mGoToTopListener != null)
		{
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}

		// The web view is detached from its parent before clearWebView releases it.
		if (_contentWebView != null) {
			ViewGroup parent = (ViewGroup) _contentWebView.getParent();
			if (parent != null) {
				parent.removeView(_contentWebView);
			}
			VocWebView.clearWebView(_contentWebView);
		}
	}

	@Override
	public void onDestroyView() {
		UsabilityLogger.eventLog(mIsBetaNotice ? "SBT7" : "SBS23", mIsBetaNotice ? "EBT91" : "EBS221");
		super.onDestroyView();
	}

	VocEngine.IListener noticeListener = new VocEngine.IListener()
	{
		@Override
		public void onServerResponse(int targetId, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> dataList)
		{
			// Responses that arrive after the activity is gone or finishing are dropped.
			if(getActivity() == null || getActivity().isFinishing()) return;
			// Only the first map of the response is used.
			if(dataList == null || dataList.isEmpty() || dataList.get(0) == null) return;
			Map<String, Object> data = dataList.get(0);
			// Missing keys become empty strings, so the checks below need no null tests.
			String content = getOrDefault(data, "content", "");
			String title = getOrDefault(data, "title", "");
			String externalUrl = getOrDefault(data, "url", "");
			String contentType = getOrDefault(data, "contentType", "");
			String viewType = getOrDefault(data, "viewType", "");

			// EXTERNAL with a url opens it in the app or in a browser depending on viewType.
			// INTERNAL with content renders HTML. Any other combination leaves the web view
			// unchanged.
			if ("EXTERNAL".equals(contentType) && !TextUtils.isEmpty(externalUrl)) {
				if("INAPP".equals(viewType)){
					_contentWebView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String linkedUrl) {
							Uri uri = Uri.parse(linkedUrl);
							if (uri == null) {
								performActionLink(linkedUrl);
								return true;
							}
							if(TextUtils.isEmpty(linkedUrl)) {
								linkedUrl ="";
							}
							// http and https links return false so the web view loads them itself.
							// Other schemes go first to urlSchemeProc, and to performActionLink if
							// urlSchemeProc does not handle them.
							if (linkedUrl.startsWith("http")) {
								return false;
							}
							if (WebUtils.urlSchemeProc(getActivity(), linkedUrl)) {
								return true;
							}
							performActionLink(linkedUrl);
							return true;
						}
						@Override
						public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
							Utility.handleSslError(handler, error);
						}
					});
					_contentWebView.loadUrl(externalUrl);
				} else if("BROWSER".equals(viewType)){
					Bundle bundle = new Bundle();
					bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
					performActionLink(externalUrl, bundle);
				}
			} else if ("INTERNAL".equals(contentType) && !TextUtils.isEmpty(content)) {
				_contentWebView.getSettings().setJavaScriptEnabled(true);
				if (DeviceUtils.isNightMode(safeContext)) {
					// In night mode, a style block sets a dark background, light text and blue
					// links. A script then clears inline color and background colors so the
					// content's own colors do not override these; this relies on JavaScript being
					// enabled above.
					content += "<style>body{" + "background: #252525; color:#fafafa !important;" + "}" +
							"a{" + "color:#5a9bff !important;" + "}"+"</style>";
					content += "<script>" + "var elements = document.querySelectorAll('[style*=\"color\" i]');" +
							"elements.forEach(function(it) {" +
							"  if (it.style && it.style.color) it.style.color = '';});" +
							"elements = document.querySelectorAll('[style*=\"background\" i]');" +
							"elements.forEach(function(it) {" +
							"  if (it.style && it.style.backgroundColor) it.style.backgroundColor = '';});" +
							"</script>";
				}
				String fullContent;
				String titleHTML = "<br/><span style=\"font-size:17px\"><strong>" + title + "</strong></span><br/>\n\n";
				fullContent = titleHTML + content;
				// The title is prepended as a bold 17px heading, and the page is loaded with the
				// language-specific data path from DataManager.
				WebUtils.loadPartialDataWithInnerTitle(_contentWebView, DataManager.getDataPath(), title, fullContent);
			}
		}

		@Override
		public void onException(int targetId, VocEngine.RequestType type, int statusCode, int exception, String message) {
			if(getActivity() != null && !getActivity().isFinishing()) {
				// Besides showing an error dialog for the status code, the web view is hidden so
				// no blank or partial page remains.
				DialogUtils.errorDialog(getContext(), statusCode);
				VocWebView webView = _rootView.findViewById(R.id.contentWebView);
				if (webView != null) {
					webView.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onUploadProgress(int targetId, long uploadedBytes, long totalBytes)
		{
			//do nothing
		}
	};

	class NoticeWebviewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView _webView, String url)
		{
			if(url.startsWith("voc://activity/general")){
				LinkCenter.route(getActivity(), url);
			}
			else{
				// any other link opens in the external browser
				Map<String,String> params = new HashMap<>();
				params.put(WebFragParam.URL.toString(), url);
				LinkCenter.route(getActivity(), Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params));
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Show the web view 200 ms after loading starts
			getHandler().postDelayed(() -> _contentWebView.setVisibility(View.VISIBLE),200);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Repeats the delayed reveal from onPageStarted; setting VISIBLE again has no further
			// effect.
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					_contentWebView.setVisibility(View.VISIBLE);
				}
			},200);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			Utility.handleSslError(handler, error);
		}

	}

	/**
	 * Returns the value under key cast unchecked to T, or defaultValue when the map is null or
	 * lacks the key. A key present with a null value returns null, not the default.
	 */
	static <T> T getOrDefault(Map<String,Object> table,String key, T defaultValue){
		if(table != null && table.containsKey(key)) {
			return (T)table.get(key);
		}
		return defaultValue;
	}
}
