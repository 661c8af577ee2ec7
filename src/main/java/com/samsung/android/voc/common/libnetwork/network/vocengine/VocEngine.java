/*
 * Builds and sends the app's service requests: each call to request turns a RequestType and a
 * parameter map into a URL, an HTTP method, headers and a RequestInfo, then hands them to Network
 * under a transaction id. Network reports back through an inner listener. That listener keeps the
 * raw response body per transaction id, may write it to Cache on a background thread, and forwards
 * the parsed ResponseInfo maps to the caller's IListener. The host is fixed when the object is
 * built, from the "members_switch" preference, the dev resource flag and an optional configured
 * subdomain, and setHostBase can pick it again later. The other members derive header values: a
 * Basic credential from the stored access token, and a device hash that is computed once and then
 * kept.
 */
package com.samsung.android.voc.common.libnetwork.network.vocengine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.device.Config;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Path keys such as "surveyCode" or "productId" are usually removed from the caller's map before
 * it is turned into a query string, so a caller that reuses one map across calls sees it shrink.
 */
public class VocEngine {
	private static final String TAG = VocEngine.class.getSimpleName();
	/**
	 * Counter behind getNextTransactionId; the first id handed out is 1, because the increment
	 * happens before the read.
	 */
	private volatile int _baseTransactionId = 0;
	private final Context _context;
	/**
	 * Receives every callback relayed from the inner Network listener built in the constructor.
	 */
	private final IListener _listener;
	private final Network _network;

	/**
	 * Reports the host choice made by the most recent constructor or setHostBase call on any
	 * instance, because the flag is static.
	 */
	public static boolean isPrdHostEnv() {
		return _isPrdHostEnv;
	}

	/**
	 * Shared by all instances and overwritten by each constructor and setHostBase call, so the
	 * last writer decides the value.
	 */
	private static Boolean _isPrdHostEnv = true;

	/**
	 * Bare host name with no scheme; request converts it into a base URL on each call through
	 * Utility.convertHttps.
	 */
	private String _hostBase;
	/**
	 * Full base URL used only for the token requests; a token request overwrites it once the
	 * config JSON is loaded, and later calls keep the new value.
	 */
	private String _fixedUrlBase;
	/**
	 * Cached result of createUniqueHash, filled on first use by getDeviceSerialHash.
	 */
	private String _deviceSerialHash;

	/**
	 * Raw response bodies keyed by transaction id; an entry stays until removeNetworkResponse is
	 * called, and a repeated id replaces the earlier body.
	 */
	private final Map<Integer, String> _transactionIdResponseMap = new HashMap<>();

	/**
	 * Host selection runs in three steps and later steps win: the preference switch, then
	 * setHostBase on non-dev builds, then a non-empty subdomain on non-dev builds, which replaces
	 * only the host; a subdomain "eu" gives "eu.service-host.example".
	 */
	public VocEngine(final Context context, IListener listener) {
		_context = context;
		_listener = listener;

		// A missing preference reads as false, so the production host is the default.
		if(SharedPreferencesUtils.getBoolean(_context.getApplicationContext(), "members_switch", false)) {
			_hostBase = "dev.service-host.example";
			_fixedUrlBase = "https://dev.service-host.example";
			_isPrdHostEnv = false;
		} else {
			_hostBase = "prod.service-host.example";
			_fixedUrlBase = "https://prod.service-host.example";
			_isPrdHostEnv = true;
		}

		// Whatever hostBase value CareNetworkData returns, setHostBase ends up choosing between
		// the same two hosts by the same preference.
		if(!_context.getResources().getBoolean(R.bool.dev)) {
			setHostBase(CareNetworkData.getHostBase(_context));
		}

		String subDomain = DeviceInfo.getConfig(Config.SubDomain);
		// A null or empty subdomain leaves the host chosen above in place.
		if(!_context.getResources().getBoolean(R.bool.dev) && (subDomain != null) && !subDomain.equals("")) {
			_hostBase = subDomain + ".service-host.example";
		}

		// Only the fixed base is converted here. _hostBase is converted per request by
		// Utility.convertHttps. The system property voc.server, where set, names the server (the
		// stand-in) instead.
		_fixedUrlBase = System.getProperty("voc.server", Utility.convertHttpApiHostToHttps(_fixedUrlBase));

		// The inner listener adapts Network callbacks to IListener: it records the raw body,
		// optionally caches it, and passes on only the parsed maps.
		_network = new Network(context, new Network.IListener() {
			@Override
			public void onServerResponse(final int transactionId, final RequestType requestType, final int statusCode, final ResponseInfo responseInfo,
			                             final String response, boolean saveData) {
				SCareLog.d(TAG, "onServerResponse, statusCode=" + statusCode);
				// Stored before the listener is called, so getNetworkResponse already returns the
				// body while the caller handles onServerResponse.
				_transactionIdResponseMap.put(transactionId, response);

				// A null ResponseInfo reaches the caller as a null list, not an empty one.
				final List<Map<String, Object>> parameterMapList = null == responseInfo ? null : responseInfo.getParameterMapList();
				// Caching is skipped when the status code is 14 even if saveData is set.
				if(saveData && statusCode != 14) {
					// The cache write runs on its own thread, so the listener call below does not
					// wait for it; a failed write is only printed and does not reach the caller.
					new Thread() {
						@Override
						public void run() {
							Cache cache = new Cache(_context);
							try {
								cache.Write(requestType, response);
							} catch(IOException e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
				_listener.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
			}

			@Override
			public void onException(final int transactionId, final RequestType requestType, final int httpStatusCode, final int eCode, final String exceptionMessage) {
				SCareLog.e(TAG, "onException, statusCode=" + httpStatusCode + ", errorCode=" + eCode + ", errorMessage=" + exceptionMessage);
				if(requestType == RequestType.BIXBY_HOME) {
					_listener.onException(transactionId, requestType, httpStatusCode, eCode, exceptionMessage);
				} else {
					_listener.onException(transactionId, requestType, httpStatusCode, eCode, exceptionMessage);
				}
			}

			@Override
			public void onUploadProgress(int transactionId, long bytesWritten, long totalSize) {
				_listener.onUploadProgress(transactionId, bytesWritten, totalSize);
			}

			@Override
			public void onDownloadProgress(int transactionId, long bytesWritten, long totalSize) {
				_listener.onDownloadProgress(transactionId, bytesWritten, totalSize);
			}
		});
	}

	/**
	 * Both the "myproduct_switch" preference, which defaults to true, and GlobalData must allow
	 * it.
	 */
	public static boolean isOpenMyProduct(Context context){
		return SharedPreferencesUtils.getBoolean(context, "myproduct_switch", true)
				&& GlobalData.isMyProductSupported();
	}

	/**
	 * Returns null when no body was stored for the id or it was already removed.
	 */
	public String getNetworkResponse(int requestId) {
		return _transactionIdResponseMap.get(requestId);
	}

	public void removeNetworkResponse(int requestId) {
		_transactionIdResponseMap.remove(requestId);
	}

	Context getContext() {
		return _context;
	}

	/**
	 * Returns whatever Network.cancel reports for that transaction id.
	 */
	public boolean cancel(int transactionId) {
		return _network.cancel(transactionId);
	}

	/**
	 * Takes a fresh id from getNextTransactionId and sends right away; the return value is that
	 * id, so callers can match callbacks to it.
	 */
	public int request(final RequestType requestType, final Map<String, Object> parameterMap) {
		return request(getNextTransactionId(), requestType, parameterMap, false);
	}

	/**
	 * Lets the caller supply its own id, which may repeat one already in use.
	 */
	public int request(final int transactionId, final RequestType requestType, final Map<String, Object> parameterMap) {
		return request(transactionId, requestType, parameterMap, false);
	}

	/**
	 * Returns the given transaction id unchanged; the result arrives later through IListener.
	 */
	public int request(final int transactionId, final RequestType requestType, final Map<String, Object> parameterMap, boolean isDefferred) {
		Map<String, String> headerMap = new HashMap<>();

		// RequestInfo can be reused in network layer
		final RequestInfo requestInfo = new RequestInfo();
		// The file lists are read and the map is stored before the switch runs; because
		// RequestInfo keeps a reference to the same map, keys the switch removes also vanish from
		// the parameters Network receives.
		requestInfo._requestType = requestType;
		this.extractAndAddParameters(parameterMap, requestInfo);

		// Each case appends a path to this base, and most GET cases append mapToQueryString of
		// whatever is left in the map.
		String urlBase = Utility.convertHttps(_context, _hostBase);

		// Unhandled request types are still passed on, with no url and no method
		String url = null;
		Network.RequestMethod requestMethod = null;

		switch(requestType) {

			case NEWS_AND_TIPS:
				url = urlBase + "/content/article" + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case NEWHOME:
				url = urlBase + "/configuration/home" + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// This case ignores the chosen host and always calls its own host.
			case GENERAL_CSC:
				urlBase = "https://csc.service-host.example";
				url = urlBase + "/device/csc" + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				// The same timestamp string is used to derive x-mbrs-key and is sent as x-mbrs-ts.
				String timestamp = String.valueOf(System.currentTimeMillis());
				String key = DeviceInfo.getHeaderCallKey(getContext(), timestamp);
				headerMap.put("x-mbrs-key", key);
				headerMap.put("x-mbrs-ts", timestamp);
				// The header takes the form build/variant; a user build without SepLite gives
				// "user/non-rize".
				StringBuilder clientInfo = new StringBuilder();
				if("eng".equals(Build.TYPE)) {
					clientInfo.append("eng");
				} else {
					clientInfo.append("user");
				}
				clientInfo.append("/");
				if(DeviceInfo.isSepLiteAvailable(CommonData.getInstance().getAppContext())) {
					clientInfo.append("rize");
				} else {
					clientInfo.append("non-rize");
				}
				headerMap.put("x-mbrs-client-info", clientInfo.toString());
				break;

			case NEW_CONFIGURATION:
				urlBase += "/configuration";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case APP_CONFIGURATION:
				urlBase += "/references/configuration/application";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case BIXBY_HOME:
				urlBase += "/home/bixby";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;


			// The survey code is removed, so it appears in the path and not again in the query.
			case SURVEY:
				urlBase += "/survey/";
				urlBase += (parameterMap != null && parameterMap.containsKey("surveyCode") ? (String) parameterMap.remove("surveyCode") : null);
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case SURVEY_QUESTION:
				urlBase += "/survey/";
				urlBase += (parameterMap != null && parameterMap.containsKey("surveyCode") ? (String) parameterMap.remove("surveyCode") : null);
				urlBase += "/questions";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// Here the code is read with get and stays in the map, and no query string is added;
			// the remaining parameters travel only through RequestInfo.
			case SURVEY_AGREEMENT:
				urlBase += "/survey/";
				urlBase += (parameterMap != null && parameterMap.containsKey("surveyCode") ? (String) parameterMap.get("surveyCode") : null);
				urlBase += "/terms";
				url = urlBase;
				requestMethod = Network.RequestMethod.POST;
				break;

			// The code is read with get, so it also appears in the query: surveyCode "S1" yields
			// ".../survey/S1/responses?surveyCode=S1", joined with any other entries.
			case POST_SURVEY_ANSWER:
				urlBase += "/survey/";
				urlBase += (parameterMap != null && parameterMap.containsKey("surveyCode") ? (String) parameterMap.get("surveyCode") : null);
				urlBase += "/responses";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.POST;
				break;

			case QNA_LIST:
				urlBase += "/qna";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;


			case FEEDBACK_POST:
				urlBase += "/feedback";
				url = urlBase;
				requestMethod = Network.RequestMethod.POST;
				break;

			// A missing feedbackHashId gives "/feedback//file"; the id is removed so it does not
			// travel again with the upload parameters.
			case FILEUPLOAD:
				urlBase += "/feedback/";
				urlBase += ((parameterMap != null && parameterMap.containsKey("feedbackHashId")) ? (String) parameterMap.remove("feedbackHashId") : "");
				urlBase += "/file";
				url = urlBase;
				requestMethod = Network.RequestMethod.POST;
				break;

			case FEEDBACKS_LIST:
			case RETAIL_VOC_LIST:
				urlBase += "/feedback";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case FEEDBACKS_DETAIL:
				urlBase += "/feedback/";
				urlBase += ((parameterMap != null && parameterMap.containsKey("feedbackHashId")) ? (String) parameterMap.remove("feedbackHashId") : "");
				url = urlBase;
				requestMethod = Network.RequestMethod.GET;
				break;

			// All three keys must be present or none is used; with any one missing the path
			// becomes "/feedback//answer/0/file/0".
			case FEEDBACKS_DETAIL_FILE:
				urlBase += "/feedback/";
				String feedbackHashId = "";
				int answerId = 0;
				int fileId = 0;
				// answerId and fileId must be Integer objects, since the int casts throw
				// ClassCastException for a Long.
				if(parameterMap != null && parameterMap.containsKey("feedbackHashId") &&
						parameterMap.containsKey("answerId") && parameterMap.containsKey("fileId")) {
					feedbackHashId = (String) parameterMap.remove("feedbackHashId");
					answerId = (int) parameterMap.remove("answerId");
					fileId = (int) parameterMap.remove("fileId");
				}
				urlBase += feedbackHashId;
				String answer = "/answer/";
				urlBase += answer;
				urlBase += String.valueOf(answerId);
				String file = "/file/";
				urlBase += file;
				urlBase += String.valueOf(fileId);
				url = urlBase;
				requestMethod = Network.RequestMethod.GET;
				break;

			case FEEDBACKS_REMOVE:
				urlBase += "/feedback/";
				urlBase += ((parameterMap != null && parameterMap.containsKey("feedbackHashId")) ? (String) parameterMap.remove("feedbackHashId") : "");
				url = urlBase;
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case FEEDBACK_EVALUATION:
				urlBase += "/feedback/";
				urlBase += ((parameterMap != null && parameterMap.containsKey("feedbackHashId")) ? (String) parameterMap.remove("feedbackHashId") : "");
				urlBase += "/rating";
				url = urlBase;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case INBOX_LIST:
				urlBase += "/inbox/myactivity";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// Only a Long id builds a URL; a missing map or an id of any other type, such as an
			// Integer, leaves url and method null.
			case NOTICE:
				if(parameterMap != null) {
					Object id = parameterMap.get("id");
					if(id instanceof Long) {
						urlBase += "/content/notice/";
						urlBase += ((Long) id).toString();
						url = urlBase;
						requestMethod = Network.RequestMethod.GET;
						break;
					}
				}
				break;

			// projectId is removed but id is only read, so projectId 7 and id 3 give
			// "/beta/project/7/notice/3?id=3".
			case OS_BETA_NOTICE:
				urlBase += "/beta/project/";
				String projectId = "0";
				String id = "0";
				if(parameterMap != null && parameterMap.containsKey("projectId")) {
					projectId = String.valueOf(parameterMap.remove("projectId"));
				}

				if(parameterMap != null && parameterMap.containsKey("id")) {
					id = String.valueOf(parameterMap.get("id"));
				}
				urlBase += projectId;
				String noticeNum = "/notice/";
				urlBase += noticeNum;
				urlBase += id;
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// projectId defaults to "0" when absent, giving "/beta/project/0/notice".
			case OS_BETA_NOTICE_LIST:
				urlBase += "/beta/project/";
				projectId = "0";
				if(parameterMap != null && parameterMap.containsKey("projectId")) {
					projectId = String.valueOf(parameterMap.remove("projectId"));
				}
				urlBase += projectId;
				urlBase += "/notice";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case OS_BETA_FEEDBACK_LIST:
				urlBase += "/feedback";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// Unlike FEEDBACKS_REMOVE this builds the URL from the id directly and uses the same
			// "/feedback/" prefix.
			case OS_BETA_FEEDBACK_REMOVE:
				urlBase += "/feedback/";
				feedbackHashId = "";
				if(parameterMap != null && parameterMap.containsKey("feedbackHashId")) {
					feedbackHashId = (String) parameterMap.remove("feedbackHashId");
				}
				url = urlBase + feedbackHashId;
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case OS_BETA_FEEDBACK_DETAIL:
				urlBase += "/feedback/";
				feedbackHashId = "";
				if(parameterMap != null && parameterMap.containsKey("feedbackHashId")) {
					feedbackHashId = (String) parameterMap.remove("feedbackHashId");
				}
				urlBase += feedbackHashId;
				url = urlBase;
				requestMethod = Network.RequestMethod.GET;
				break;

			case OS_BETA_FEEDBACK_DETAIL_FILE:
				urlBase += "/feedback/";
				feedbackHashId = "";
				answerId = 0;
				fileId = 0;
				if(parameterMap != null && parameterMap.containsKey("feedbackHashId") &&
						parameterMap.containsKey("answerId") && parameterMap.containsKey("fileId")) {
					feedbackHashId = (String) parameterMap.remove("feedbackHashId");
					answerId = (int) parameterMap.remove("answerId");
					fileId = (int) parameterMap.remove("fileId");

				}
				urlBase += feedbackHashId;
				answer = "/answer/";
				urlBase += answer;
				urlBase += String.valueOf(answerId);
				file = "/file/";
				urlBase += file;
				urlBase += String.valueOf(fileId);

				url = urlBase;
				requestMethod = Network.RequestMethod.GET;
				break;

			case CARD_LIST:
				urlBase += "/content/faq";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// faqId is removed into the path; any other entries become the query string.
			case CARD:
				String cardId = "0";
				urlBase += "/content/faq/";
				if(parameterMap != null && parameterMap.containsKey("faqId")) {
					cardId = String.valueOf(parameterMap.remove("faqId"));
				}
				urlBase += cardId;
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case SEARCH_FAQ:
				urlBase += "/search";
				urlBase += "/faq";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// The three search types share one endpoint and differ only through the query
			// parameters the caller adds.
			case SEARCH_RESULT:
			case SEARCH_SUGGEST:
			case SEARCH_RESULT_ALL:
				urlBase += "/search";
				// is_sfinder must be a Boolean when present; it stays in the map, so it is also
				// sent in the query string.
				if(parameterMap != null && parameterMap.containsKey("is_sfinder")) {
					Object isSfinder = parameterMap.get("is_sfinder");
					if((boolean) isSfinder) {
						headerMap.put("x-mbrs-search-src", "Finder");
					} else {
						headerMap.put("x-mbrs-search-src", "ExampleApp");
					}
				} else {
					headerMap.put("x-mbrs-search-src", "ExampleApp");
				}
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case SEARCH_KEYWORD:
				urlBase += "/search";
				urlBase += "/keyword";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// projectId must be an Integer here because of the int cast; the four tester cases
			// differ only in path suffix and HTTP method.
			case OS_BETA_REGISTRATION:
				projectId = "0";
				urlBase += "/beta/project/";
				if(parameterMap != null && parameterMap.containsKey("projectId")) {
					projectId = String.valueOf((int) parameterMap.remove("projectId"));
				}
				urlBase += projectId;
				url = urlBase + "/tester";
				requestMethod = Network.RequestMethod.POST;
				break;

			case REGISTER_SPP_ID_BETA:
				projectId = "0";
				urlBase += "/beta/project/";
				if(parameterMap != null && parameterMap.containsKey("projectId")) {
					projectId = String.valueOf((int) parameterMap.remove("projectId"));
				}
				urlBase += projectId;
				url = urlBase + "/tester/push";
				requestMethod = Network.RequestMethod.POST;
				break;

			case OS_BETA_CHECK:
				projectId = "0";
				urlBase += "/beta/project/";
				if(parameterMap != null && parameterMap.containsKey("projectId")) {
					projectId = String.valueOf((int) parameterMap.remove("projectId"));
				}
				urlBase += projectId;
				url = urlBase + "/tester";
				requestMethod = Network.RequestMethod.GET;
				break;

			case OS_BETA_WITHDRAW:
				projectId = "0";
				urlBase += "/beta/project/";
				if(parameterMap != null && parameterMap.containsKey("projectId")) {
					projectId = String.valueOf((int) parameterMap.remove("projectId"));
				}
				urlBase += projectId;
				url = urlBase + "/tester";
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case NOTICE_LIST:
				urlBase += "/content/notice";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case ARTICLE_DETAIL:
			case NEWS_AND_TIPS_DETAIL:
				// id must be an Integer, and it stays in the map although no query string is
				// appended.
				url = urlBase + "/content/article/" + (parameterMap != null && parameterMap.containsKey("id") ? (Integer) parameterMap.get("id") : 0);
				requestMethod = Network.RequestMethod.GET;
				break;

			// The transaction id header is taken from the map only when the caller sets it; this
			// variant sends the hash fingerprint but not the raw serial.
			case USABILITY_LOG_NO_EULA:
				urlBase += "/log/usability";
				url = urlBase;
				if(parameterMap != null && parameterMap.containsKey("transactionId")) {
					headerMap.put("x-mbrs-txid ", (String) parameterMap.remove("transactionId"));
				}
				headerMap.put("dvc-fp", getDeviceSerialHash());
				requestMethod = Network.RequestMethod.POST;
				break;

			// Sends the raw device serial as well as its hash, which getDeviceSerialHash computes
			// on first use.
			case USABILITY_LOG:
				urlBase += "/log/usability";
				url = urlBase;
				if(parameterMap != null && parameterMap.containsKey("transactionId")) {
					headerMap.put("x-mbrs-txid ", (String) parameterMap.remove("transactionId"));
				}
				headerMap.put("dvc-uuid", CommonData.getInstance().getDeviceSerialNo());
				headerMap.put("dvc-fp", getDeviceSerialHash());
				requestMethod = Network.RequestMethod.POST;
				break;

			case EULA_AGREEMENT:
				urlBase += "/user/eula";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.PUT;
				break;

			case USER_PROFILE:
				urlBase += "/user/profile";
				url = urlBase;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case NOTIFICATION:
				urlBase += "/user/setting/subscription";
				url = urlBase;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case ARTICLE_LIST_FOR_COCKTAIL:
				url = urlBase + "/content/article/list";
				url += mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case ARTICLE_LIST:
				url = urlBase + "/content/article/list";
				url += mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case ARTICLE_FAVORITE_LIST:
				url = urlBase + "/content/article/bookmark/list";
				url += mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			// The unboxing cast to long requires a Long value; an Integer id throws
			// ClassCastException, and an absent id gives ".../bookmark/0".
			case ARTICLE_FAVORITE_SET:
				long ID = parameterMap != null && parameterMap.containsKey("id") ? (long) parameterMap.get("id") : 0;
				url = urlBase + "/content/article/bookmark/" + ID;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case ARTICLE_FAVORITE_DELETE:
				ID = parameterMap != null && parameterMap.containsKey("id") ? (long) parameterMap.get("id") : 0;
				url = urlBase + "/content/article/bookmark/" + ID;
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case ARTICLE_LIKE_SET:
				ID = parameterMap != null && parameterMap.containsKey("id") ? (long) parameterMap.get("id") : 0;
				url = urlBase + "/content/article/like/" + ID;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case ARTICLE_LIKE_DELETE:
				ID = parameterMap != null && parameterMap.containsKey("id") ? (long) parameterMap.get("id") : 0;
				url = urlBase + "/content/article/like/" + ID;
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case GET_PRODUCT_LIST:
				// The query is fixed at p=1&n=100 and the parameter map is not appended.
				url = urlBase + "/product" + "?p=1&n=100";
				requestMethod = Network.RequestMethod.GET;
				break;

			// productId must be a Long; it is removed, so it is not sent again with the request
			// parameters.
			case GET_PRODUCT_DETAIL_INFO:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				url = urlBase + "/product/" + ID;
				requestMethod = Network.RequestMethod.GET;
				break;

			case REGISTER_PRODUCT:
				url = urlBase + "/product";
				requestMethod = Network.RequestMethod.POST;
				break;

			case DELETE_PRODUCT:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				url = urlBase + "/product/" + ID;
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case UPDATE_PRODUCT:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				url = urlBase + "/product/" + ID;
				requestMethod = Network.RequestMethod.POST;
				break;

			// Both token types post to the fixed base, not the per-request host, except after the
			// config JSON has loaded, when the current host base replaces it.
			case GET_ACCESS_TOKEN:
			case REFRESH_ACCESS_TOKEN:
				if(DeviceInfo.isConfigJsonLoaded()) {
					_fixedUrlBase = urlBase;
				}
				url = _fixedUrlBase + "/oauth/token";
				// When no credential can be built, the request is still sent without an
				// Authorization or version header.
				String encoded = getMembersBasicAccessToken();
				if(!TextUtils.isEmpty(encoded)) {
					headerMap.put("version", "2.0");
					headerMap.put("Authorization", "Basic " + encoded);
				} else {
					SCareLog.d(TAG, "Example App basic accessToken is empty");
				}

				// Only "cc" is moved into the query string; the other entries reach Network only
				// through RequestInfo.
				if(parameterMap != null && parameterMap.containsKey("cc")) {
					Map<String, Object> tempParams = new HashMap<>();
					tempParams.put("cc", parameterMap.remove("cc"));
					url += mapToQueryString(tempParams);
				}
				requestMethod = Network.RequestMethod.POST;
				break;

			// Sent with url and method both null.
			case GET_PRODUCT_EULA:
				break;

			case PRE_BOOKING_GET_CITY_LIST:
				url = urlBase + "/myproduct/" + "city";
				requestMethod = Network.RequestMethod.GET;
				break;

			case PRE_BOOKING_GET_CENTER_LIST:
				// The city value is placed in the path unencoded; an absent key puts the text
				// "null" into the path.
				String cityCode = parameterMap != null && parameterMap.containsKey("cityName") ? (String) parameterMap.remove("cityName") : null;
				url = urlBase + "/myproduct/" + cityCode + "/center" + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case PRE_BOOKING_GET_CENTER:
				urlBase += "/myproduct/" + "center";
				String centerCode = parameterMap != null && parameterMap.containsKey("centerCode") ? (String) parameterMap.remove("centerCode") : null;
				url = urlBase + "/" + centerCode + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case PRE_BOOKING_BOOK:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				url = urlBase + "/myproduct/" + ID + "/prebooking";
				requestMethod = Network.RequestMethod.POST;
				break;

			case PRE_BOOKING_GET_DETAIL:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				String membersTId = parameterMap != null && parameterMap.containsKey("membersTId") ? (String) parameterMap.remove("membersTId") : "";
				url = urlBase + "/myproduct/" + ID + "/prebooking/" + membersTId;
				requestMethod = Network.RequestMethod.GET;
				break;

			case PRE_BOOKING_EDIT:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				membersTId = parameterMap != null && parameterMap.containsKey("membersTId") ? (String) parameterMap.remove("membersTId") : "";
				url = urlBase + "/myproduct/" + ID + "/prebooking/" + membersTId;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case CANCEL_PRE_BOOKING:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				membersTId = parameterMap != null && parameterMap.containsKey("membersTId") ? (String) parameterMap.remove("membersTId") : "";
				url = urlBase + "/myproduct/" + ID + "/prebooking/" + membersTId;
				requestMethod = Network.RequestMethod.DELETE;
				break;

			case CHANGE_PRE_BOOKING_INFO:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				membersTId = parameterMap != null && parameterMap.containsKey("membersTId") ? (String) parameterMap.remove("membersTId") : "";
				url = urlBase + "/myproduct/" + ID + "/prebooking/" + membersTId;
				requestMethod = Network.RequestMethod.PUT;
				break;

			case REPAIR_REQUEST:
				ID = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				url = urlBase + "/myproduct/" + ID + "/repair";
				requestMethod = Network.RequestMethod.POST;
				break;

			case NEW_SUPPORT_HISTORY:
			case NEW_PREBOOKING_HISTORY:
				long productId = parameterMap != null && parameterMap.containsKey("productId") ? (long) parameterMap.remove("productId") : 0;
				url = urlBase + "/myproduct/" + productId + "/tracking" + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case SERVICE_HISTORY_DETAIL:
				membersTId = parameterMap != null && parameterMap.containsKey("membersTId") ? (String) parameterMap.remove("membersTId") : "";
				url = urlBase + "/myproduct/" + (parameterMap != null && parameterMap.containsKey("productId") ? (long)
						parameterMap.remove("productId") : 0) + "/repair/" + membersTId;
				requestMethod = Network.RequestMethod.GET;
				break;

			case SERVICE_TRACKING:
				urlBase += "/myproduct/serviceorder";
				url = urlBase + mapToQueryString(parameterMap);
				requestMethod = Network.RequestMethod.GET;
				break;

			case MORE_SERVICES:
				url = urlBase + "/content/services";
				requestMethod = Network.RequestMethod.GET;
				break;

			// productCategory is read with get and appended without URL encoding; an empty or
			// absent value gives the bare categories URL.
			case GET_FAQ_CATEGORY_LIST:
				String productCategory = parameterMap != null && parameterMap.containsKey("productCategory") ? (String) parameterMap.get("productCategory") : "";
				urlBase += "/content/faq/categories";
				url = (productCategory.isEmpty()) ? urlBase : (urlBase + "?" + "productCategory" + "=" + productCategory);
				requestMethod = Network.RequestMethod.GET;
				break;

			case GET_BANNER_LIST:
				urlBase += "/banner";
				url = urlBase;
				requestMethod = Network.RequestMethod.GET;
				break;

			// Every type without a case, such as QNA_POST or BETA_APP_APK, reaches Network with a
			// null url and a null method.
			default:
				break;
		}

		// Header values, the deferral flag and the RequestInfo, with its files and remaining
		// parameters, go to Network together.
		_network.request(transactionId, url, requestMethod, requestInfo, headerMap, isDefferred);

		return transactionId;
	}

	/**
	 * Splits attachments by kind so RequestInfo can number them; a null map leaves the RequestInfo
	 * with its own empty map.
	 */
	private void extractAndAddParameters(Map<String, Object> parameterMap, RequestInfo baseRequestInfo) {
		if(null == parameterMap) {
			return;
		}
		// Each list must hold File objects; the unchecked casts fail with ClassCastException on
		// other types.
		List<File> imageFiles = (List<File>) parameterMap.get("images");
		if(null != imageFiles) {
			for(File f : imageFiles) {
				baseRequestInfo.addImage(f);
			}
		}
		List<File> recordFiles = (List<File>) parameterMap.get("records");
		if(null != recordFiles) {
			for(File f : recordFiles) {
				baseRequestInfo.addRecord(f);
			}
		}
		List<File> othersFiles = (List<File>) parameterMap.get("others");
		if(null != othersFiles) {
			for(File f : othersFiles) {
				baseRequestInfo.addOthers(f);
			}
		}
		File logFile = (File) parameterMap.get("logs");
		if(null != logFile) {
			baseRequestInfo.addLog(logFile);
		}
		// The receipt is numbered after the images, so with two images it is stored under
		// "images2".
		if(parameterMap.containsKey("receipt")) {
			baseRequestInfo.addImage((File) parameterMap.get("receipt"));
		}
		// Stores the caller's map itself, not a copy, so later removals in request show through.
		baseRequestInfo.setParameterMap(parameterMap);
	}

	/**
	 * Skips URL building; the caller supplies the full URL and the file path that Network writes
	 * to.
	 */
	public int requestDownload(final int transactionId, final RequestType requestType, final String url, final String destFilePath, final boolean defferedNetwork) {
		_network.download(transactionId, requestType, url, destFilePath, defferedNetwork);
		return transactionId;
	}

	/**
	 * Values are URL-encoded as UTF-8 while keys are appended as they are; {"q":"a b","p":2} gives
	 * "?q=a+b&p=2" in the map's iteration order.
	 */
	protected String mapToQueryString(final Map<String, Object> parameterMap) {
		StringBuilder sb = new StringBuilder();

		// A null map and an empty map both yield an empty string, so no lone "?" is appended.
		if(parameterMap == null) {
			return "";
		}

		if(parameterMap.size() > 0) {
			sb.append("?");
		}

		int idx = 0;
		for(Map.Entry<String, Object> entry : parameterMap.entrySet()) {
			if(idx > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey());
			sb.append("=");
			// If encoding fails the value is dropped and the "key=" part stays in the output.
			try {
				if(entry.getValue() instanceof String) {
					sb.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
				} else {
					sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			} catch(Exception ignored) {
			}

			idx += 1;
		}

		return sb.toString();
	}

	/**
	 * synchronized makes each call return a distinct value, counting 1, 2, 3 and so on within this
	 * instance.
	 */
	public synchronized int getNextTransactionId() {
		return ++_baseTransactionId;
	}

	/**
	 * Per-request bundle handed to Network: the request type, the parameter map and numbered
	 * files.
	 */
	static class RequestInfo {
		protected Map<String, Object> _parameterMap = new HashMap<>();
		/**
		 * Keys are "images0", "records0", "others0" and so on, plus a single "logs" key.
		 */
		protected final Map<String, File> _fileMap = new HashMap<>();
		protected RequestType _requestType = null;
		/**
		 * Next index per file kind; each add uses the current value and then increments it.
		 */
		protected int _imageNumber = 0;
		protected int _recordNumber = 0;
		protected int _othersNumber = 0;

		void setParameterMap(Map<String, Object> parameterMap) {
			this._parameterMap = parameterMap;
		}

		void addRecord(File recordFile) {
			String key = "records" + _recordNumber;
			++_recordNumber;
			_fileMap.put(key, recordFile);
		}

		void addImage(File imageFile) {
			String key = "images" + _imageNumber;
			++_imageNumber;
			_fileMap.put(key, imageFile);
		}

		void addOthers(File otherFile) {
			String key = "others" + _othersNumber;
			++_othersNumber;
			_fileMap.put(key, otherFile);
		}

		/**
		 * Only one log file is kept; a second call replaces the first under the same key.
		 */
		void addLog(File logFile) {
			_fileMap.put("logs", logFile);
		}

		/**
		 * True when at least one file of any kind was added.
		 */
		boolean isFile() {
			return _fileMap.size() > 0;
		}

		Map<String, Object> getParameterMap() {
			return _parameterMap;
		}

		Map<String, File> getFileMap() {
			return _fileMap;
		}
	}

	/**
	 * Parsed form of a response body, always a list of maps even when the body is a single JSON
	 * object.
	 */
	static class ResponseInfo {
		final List<Map<String, Object>> _parameterMapList = new ArrayList<>();

		/**
		 * An empty or null body gives an empty list; malformed JSON makes readValue throw, and the
		 * IOException reaches the caller.
		 */
		ResponseInfo(final String responseBody) throws IOException {

			if(responseBody == null || responseBody.equals(""))
				return;

			// wrap the body so that both a JSON object and a JSON array parse into one map
			String responceData = "{\"map\":" + responseBody + "}";
			ObjectMapper objectMapper = new ObjectMapper();
			// A body "[{\"a\":1}]" yields one map in the list, and "{\"a\":1}" also yields one
			// map.
			Map<String, Object> parameterMapTemp = objectMapper.readValue(responceData, new TypeReference<Map<String, Object>>() {
			});

			if(parameterMapTemp == null || parameterMapTemp.get("map") == null) {
				SCareLog.e(TAG, "parameterMap is null!!");
			} else {
				// A scalar body such as "5" only logs an error and leaves the list empty.
				if(parameterMapTemp.get("map") instanceof ArrayList)
					_parameterMapList.addAll((ArrayList) parameterMapTemp.get("map"));
				else if(parameterMapTemp.get("map") instanceof Map)
					_parameterMapList.add((Map) parameterMapTemp.get("map"));
				else
					SCareLog.e(TAG, "parameterMap is null!!");
			}
		}

		List<Map<String, Object>> getParameterMapList() {
			return _parameterMapList;
		}

	}

	/**
	 * Encodes the client id and the access token joined by a colon in Base64 without line breaks,
	 * as HTTP Basic expects; returns null when no auth data exists.
	 */
	private String getMembersBasicAccessToken() {
		String encoded = null;
		try {
			SamsungAccountAuthDataManager saAuthDataManager = (SamsungAccountAuthDataManager) GlobalDataManager.getInstance().
					getDataManager(GlobalDataType.SA_AUTH_DATA);

			// A missing auth data manager or token throws NullPointerException, which is caught
			// below so the method returns null.
			if(saAuthDataManager.getData() == null)
				return null;

			String accessToken = saAuthDataManager.getData().mAccessToken;

			encoded = Base64.encodeToString(("YOUR_CLIENT_ID" + ":" + accessToken).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		} catch(NullPointerException e) {
			SCareLog.e(TAG, e.getMessage(), e);
		}
		return encoded;
	}

	/**
	 * Chooses only between the dev and production hosts by the "members_switch" preference, read
	 * through the application context from CommonData; _fixedUrlBase is left as it is.
	 */
	public void setHostBase(String hostBase) {
		if(SharedPreferencesUtils.getBoolean(CommonData.getInstance().getAppContext(), "members_switch", false)) {
			_hostBase = "dev.service-host.example";
			_isPrdHostEnv = false;
		} else {
			_hostBase = "prod.service-host.example";
			_isPrdHostEnv = true;
		}
	}

	/**
	 * The value is computed once and then reused; an empty serial caches the package name instead.
	 */
	private String getDeviceSerialHash() {
		if(TextUtils.isEmpty(_deviceSerialHash)) {
			_deviceSerialHash = createUniqueHash(CommonData.getInstance().getDeviceSerialNo());
		}
		return _deviceSerialHash;
	}

	/**
	 * Returns the 32-character MD5 hex digest followed by the decimal String.hashCode, which may
	 * carry a minus sign; "abc" gives "900150983cd24fb0d6963f7d28e17f72" followed by "96354".
	 */
	private String createUniqueHash(String data) {
		if(TextUtils.isEmpty(data)) {
			SCareLog.d(TAG, "[createUniqueHash] value is empty. return packageName");
			return _context.getPackageName();
		} else {
			String hashCodeText = String.valueOf(data.hashCode());
			String md5 = null;

			try {
				MessageDigest instance = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset, so the digest depends on that
				// encoding for non-ASCII input.
				instance.update(data.getBytes());
				byte[] digest = instance.digest();
				StringBuilder buffer = new StringBuilder();
				for(byte b : digest) {
					// Adding 0x100 forces three hex digits and substring(1) keeps two: byte 0x0A
					// becomes "10a" and then "0a", and byte -1 becomes "1ff" and then "ff".
					buffer.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
				}
				md5 = buffer.toString();
			} catch(NoSuchAlgorithmException e) {
				SCareLog.e(TAG, "createUniqueHash error \n" + e.getMessage(), e);
			}

			SCareLog.d(TAG, "[createUniqueHash] md5Hash : " + md5);
			SCareLog.d(TAG, "[createUniqueHash] hashCode : " + hashCodeText);
			// If MD5 is unavailable, only the decimal hash code is returned.
			return md5 != null ? md5 + hashCodeText : hashCodeText;
		}
	}

	/**
	 * Every value can be passed to request, but only those with a case there get a URL and method.
	 */
	public enum RequestType {
		NEWHOME,
		APP_CONFIGURATION,
		BIXBY_HOME,

		SURVEY,
		SURVEY_QUESTION,
		SURVEY_AGREEMENT,
		POST_SURVEY_ANSWER,

		NEW_CONFIGURATION,
		GENERAL_CSC,

		FILEUPLOAD,
		FEEDBACK_POST,
		QNA_LIST,
		QNA_POST,
		ERROR_LIST,
		ERROR_POST,
		INTERNAL_VOC_LIST,
		INTERNAL_VOC_POST,
		SUGGESTION_LIST,
		SUGGESTION_POST,
		RETAIL_VOC_LIST,
		RETAIL_VOC_POST,
		FEEDBACKS_LIST,
		FEEDBACKS_DETAIL,
		FEEDBACKS_DETAIL_FILE,
		FEEDBACKS_REMOVE,
		FEEDBACK_EVALUATION,
		NOTICE,
		NOTICE_LIST,
		CARD,
		CARD_LIST,
		SEARCH_RESULT,
		SEARCH_SUGGEST,
		SEARCH_KEYWORD,
		SEARCH_RESULT_ALL,
		SEARCH_FAQ,
		BETA_APP_APK,
		IMAGE_DOWNLOAD,
		UNKNOWN,
		INBOX_LIST,
		INBOX_LATEST_ACTIVITY_TIME,
		NEWS_AND_TIPS,
		NEWS_AND_TIPS_DETAIL,
		EULA_AGREEMENT,
		APP_FEEDBACK,
		USABILITY_LOG,
		USABILITY_LOG_NO_EULA,
		OS_BETA_REGISTRATION,
		OS_BETA_CHECK,
		OS_BETA_APP_FEEDBACK,
		OS_BETA_WITHDRAW,
		OS_BETA_NOTICE_LIST,
		OS_BETA_NOTICE,
		OS_BETA_FEEDBACK,
		OS_BETA_FEEDBACK_LIST,
		OS_BETA_FEEDBACK_REMOVE,
		OS_BETA_FEEDBACK_DETAIL,
		OS_BETA_FEEDBACK_DETAIL_FILE,
		REGISTER_SPP_ID_BETA,
		NOTIFICATION,
		USER_PROFILE,
		GET_ACCESS_TOKEN,
		REFRESH_ACCESS_TOKEN,
		ARTICLE_LIST,
		ARTICLE_LIST_FOR_COCKTAIL,
		ARTICLE_DETAIL,
		ARTICLE_FAVORITE_LIST,
		ARTICLE_FAVORITE_SET,
		ARTICLE_FAVORITE_DELETE,
		ARTICLE_LIKE_SET,
		ARTICLE_LIKE_DELETE,
		GET_PRODUCT_LIST,
		GET_PRODUCT_EULA,
		GET_PRODUCT_DETAIL_INFO,
		REGISTER_PRODUCT,
		DELETE_PRODUCT,
		UPDATE_PRODUCT,
		PRE_BOOKING_GET_CITY_LIST,
		PRE_BOOKING_GET_CENTER_LIST,
		PRE_BOOKING_GET_CENTER,
		PRE_BOOKING_BOOK,
		PRE_BOOKING_GET_DETAIL,
		PRE_BOOKING_EDIT,
		CANCEL_PRE_BOOKING,
		CHANGE_PRE_BOOKING_INFO,
		REPAIR_REQUEST,
		NEW_SUPPORT_HISTORY,
		NEW_PREBOOKING_HISTORY,
		SERVICE_HISTORY_DETAIL,
		SERVICE_TRACKING,
		MORE_SERVICES,
		GET_FAQ_CATEGORY_LIST,
		GET_BANNER_LIST
    }

	/**
	 * Callbacks are relayed by the inner Network listener built in the constructor, with the same
	 * transaction id that request returned.
	 */
	public interface IListener {
		/**
		 * The list is null when Network passed no ResponseInfo; the raw body is available from
		 * getNetworkResponse by the same transaction id.
		 */
		void onServerResponse(int transactionId, final RequestType requestType, final int statusCode, final List<Map<String, Object>> parameterList);
		void onException(final int transactionId, final RequestType requestType, final int httpStatusCode, final int eCode, final String exceptionMessage);
		void onUploadProgress(final int transactionId, long bytesWritten, long totalSize);
		void onDownloadProgress(final int transactionId, long bytesWritten, long totalSize);
	}
}
