/*
 * Turns a RequestType and a parameter map into a URL, HTTP method, headers and file parts, hands
 * them to Network, and routes Network's callbacks back to the caller's IListener by transaction
 * id. Each pending request is recorded as a RequestItem in a RequestManager, which is also where
 * requests are parked when the account is signed in but no members access token is held yet. Token
 * replies store the new members tokens encrypted in default shared preferences and report success
 * or failure on a RequestManager result slot. The engine also keeps parsed help content in memory:
 * cards in one map and main, beta and second beta category maps. Each category map has a temp copy
 * that a background thread serializes into a per-language cache file, and loadCacheMap reads that
 * file back. The constructor must finish before any request is sent, since it builds the Network
 * object and the RequestManager that the callbacks use.
 */
package com.samsung.android.voc.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.engine.Network.RequestMethod;
import com.samsung.android.voc.engine.log.LogType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * State falls into two groups: per-request bookkeeping (transaction ids, raw responses,
 * RequestManager) and cached content maps. Only getNextTransactionId is synchronized; the content
 * maps are plain HashMaps that the save thread reads after the caller's thread fills them.
 */
public class VocEngine {
    /**
     * Static, so the static nested ResponseInfo and the static getSamsungAccountAuth can log with
     * the same tag.
     */
    private static final String _TAG = VocEngine.class.getSimpleName();

    /**
     * Set by initRequestManager as the constructor's last step. The Network callbacks below
     * dereference it on every reply or exception, so it has to exist before the first request goes
     * out.
     */
    private RequestManager _requestManager;

    /**
     * The kinds returned by DocumentBase.getType(); getDocumentType yields one of these, or null
     * for an id that is not held.
     */
    public enum DocumentType {
        CATEGORY,
        FAQ,
        STEP_BY_STEP,
        STEP,
    }

    /**
     * Each value picks a URL and method in request(). A value with no case there, such as
     * QNA_POST, ERROR_LIST, IMAGE_DOWNLOAD or UNKNOWN, reaches the default branch, so url and
     * method stay null when the request is handed to Network. GET_ACCESS_TOKEN and
     * REFRESH_ACCESS_TOKEN also get special handling in the callbacks, and BIXBY_HOME in
     * onException.
     */
    public enum RequestType {
        HOME,
        CONFIGURATION,
        APP_CONFIGURATION,
        BIXBY_HOME,
        FILEUPLOAD,
        FEEDBACK_POST,
        QNA_LIST,
        QNA_POST,
        QNA_OPEN,
        QNA_READ,
        QNA_PUBLIC,
        QNA_EVALUATION,
        QNA_REMOVE,
        ERROR_LIST,
        ERROR_POST,
        ERROR_READ,
        ERROR_REMOVE,
        INTERNAL_VOC_LIST,
        INTERNAL_VOC_POST,
        INTERNAL_VOC_READ,
        INTERNAL_VOC_REMOVE,
        SUGGESTION_LIST,
        SUGGESTION_POST,
        SUGGESTION_READ,
        SUGGESTION_REMOVE,
        RETAIL_VOC_LIST,
        RETAIL_VOC_POST,
        FEEDBACKS_LIST,
        FEEDBACKS_DETAIL,
        FEEDBACKS_DETAIL_FILE,
        FEEDBACKS_REMOVE,
        FEEDBACKS_READ,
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
        BETA_EULA,
        BETA_EULA_AGREEMENT,
        BETA_APP_LIST,
        BETA_TEST_PARTICIPATION_APPLY,
        IMAGE_DOWNLOAD,
        UNKNOWN,
        INBOX_LIST,
        INBOX_DETAIL,
        INBOX_READ_CHECK,
        NEWS_AND_TIPS,
        NEWS_AND_TIPS_DETAIL,
        EULA_AGREEMENT,
        APP_FEEDBACK,
        USABILITY_LOG,
        OS_BETA_REGISTRATION,
        OS_BETA_CHECK,
        OS_BETA_APP_FEEDBACK,
        OS_BETA_WITHDRAW,
        OS_BETA_NOTICE_LIST,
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
        ARTICLE_BOOKMARK_LIST,
        ARTICLE_BOOKMARK_SET,
        ARTICLE_BOOKMARK_DELETE,
        GET_PRODUCT_LIST,
        GET_PRODUCT_DETAIL_INFO,
        REGISTER_PRODUCT,
        DELETE_PRODUCT,
        UPDATE_PRODUCT,
        PRE_BOOKING_GET_CITY_LIST,
        PRE_BOOKING_GET_CENTER_LIST,
        PRE_BOOKING_BOOK,
        PRE_BOOKING_GET_DETAIL,
        CANCEL_PRE_BOOKING,
        REPAIR_REQUEST,
        SERVICE_HISTORY,
        SERVICE_HISTORY_DETAIL,
        MAIN_UPDATE,
        REGISTER_GCM_ID,
        REGISTER_SPP_ID
    }

    // Samsung members token
    private String _membersAccessToken = null;
    /**
     * In-memory copies of the members tokens. The getters fill them by decrypting shared
     * preferences when they are empty and the account is signed in, and clear them through the
     * setters when the account is signed out.
     */
    private String _membersRefreshToken = null;

    /**
     * Called once per requestSaveCacheMap call, on the background save thread rather than the
     * caller's thread. The argument is true only when the cache file was written without an
     * IOException.
     */
    public interface ICacheMapSaveListener {
        void onCacheMapSaved(boolean success);
    }

    /**
     * Returns the raw response text that onServerResponse stored before telling the listener. It
     * is null for an unknown id or for a request that ended in onException. Entries leave the map
     * only through removeNetworkResponse, so a caller that reads a response should also remove it.
     */
    public String getNetworkResponse(int transactionId) {
        return _transactionIdResponseMap.get(transactionId);
    }

    public void removeNetworkResponse(int transactionId) {
        _transactionIdResponseMap.remove(transactionId);
    }

    /**
     * onServerResponse receives the list that ResponseInfo parsed, or null when Network gives no
     * ResponseInfo. onException is not called for the token-related error codes that are handed to
     * RequestManager.handleError. Both progress calls are forwarded unchanged.
     */
    public interface IListener {
        void onServerResponse(int transactionId, RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList);
        void onException(int transactionId, RequestType requestType, int statusCode, int errorCode, String errorMessage);
        void onUploadProgress(int transactionId, long uploadedSize, long totalUploadSize);
        void onDownloadProgress(int transactionId, long downloadedSize, long totalDownloadSize);
    }

    /**
     * Filled from the Network reply callback, even when no request item matches the id. Only
     * removeNetworkResponse drops entries.
     */
    private final Map<Integer, String> _transactionIdResponseMap;

    /**
     * Package-level access for collaborators such as RequestManager, which is constructed with
     * this engine.
     */
    IListener getListener() {
        return _listener;
    }

    Context getContext() {
        return _context;
    }

    /**
     * Everything needed to send a request again. requestStyle is 0 for items built by request()
     * and 1 for items built by requestDownload; targetUrl, savePath and receiveProgress carry
     * values only in the download case. Items are stored in RequestManager under their
     * transactionId and are removed there when Network reports a reply or an exception.
     */
    protected static class RequestItem {
        final RequestType requestType;
        final Map<String, Object> paramMap;
        final int requestStyle;
        final int transactionId;
        final String targetUrl;
        final String savePath;
        final boolean receiveProgress;

        /**
         * The parameter map is kept by reference, not copied. When request() later removes path
         * keys such as id, feedbackId or projectId while building the URL, those keys are gone
         * from the stored item too.
         */
        public RequestItem(@NonNull RequestType requestType, Map<String, Object> parameterMap, int requestStyle, int transactionId, String targetUrl, String savePath, boolean receiveProgress) {
            this.requestType = requestType;
            paramMap = parameterMap;
            this.requestStyle = requestStyle;
            this.transactionId = transactionId;
            this.targetUrl = targetUrl;
            this.savePath = savePath;
            this.receiveProgress = receiveProgress;
        }

    }

    /**
     * Replaces any existing manager, along with whatever items it held. The constructor calls this
     * last, after _network is built.
     */
    public void initRequestManager() {
        _requestManager = new RequestManager(this);
    }

    protected final Context _context;
    protected final IListener _listener;
    protected final Network _network;
    /**
     * Host name without a scheme, formatted into the base URL for each request. It starts at the
     * built-in default, is replaced by a saved preference and then by a configured sub domain
     * (both only when the dev flag is off), and can be changed later through setHostBase.
     */
    private String _hostBase;

    protected final TempCompositionDataMananger _tempCompositionDataMananger;

    /**
     * The last id handed out. getNextTransactionId pre-increments it, so the first id is 1. The
     * field is volatile and the method synchronized, so concurrent callers get distinct ids.
     */
    protected volatile int _baseTransactionId = 0;

    /**
     * Categories keyed by id. The temp map holds exactly what the next cache save will write.
     * getCategoryList returns only entries whose parentId is negative.
     */
    protected final Map<Integer, CategoryDocument> _categoryDocumentMap = new HashMap<>();
    protected final Map<Integer, CategoryDocument> _tempCategoryDocumentMap = new HashMap<>();

    /**
     * Beta categories keyed by categoryId, with a temp copy for the cache save, built the same way
     * as the main category pair.
     */
    protected final Map<Integer, BetaCategoryDocument> _betaCategoryMap = new HashMap<>();
    protected final Map<Integer, BetaCategoryDocument> _tempBetaCategoryMap = new HashMap<>();

    /**
     * A second set of beta categories, kept in the same two-map form and saved under its own cache
     * key.
     */
    protected final Map<Integer, BetaCategoryDocument> _betaSgtCategoryMap = new HashMap<>();
    protected final Map<Integer, BetaCategoryDocument> _tempBetaSgtCategoryMap = new HashMap<>();

    /**
     * Cards merged in by addDocuments, keyed by card id. This map is not written to the cache
     * file, and clearCacheMap leaves it untouched.
     */
    protected final Map<Integer, DocumentBase> _documentMap = new HashMap<>();

    private final DeviceInfo _deviceInfo = new DeviceInfo();
    // The category list's version that the last main update saved; 0 until one is saved.
    private long _latestCategoryModifiedTime = 0L;

    public DeviceInfo getDeviceInfo() {
        return _deviceInfo;
    }

    /** The signed-in account's token, as the account app last gave it; null when there is none. */
    public String getSamsungAccountAccessToken() {
        String token = SamsungAccountManager.getInstance().getInfo().mAccessToken;
        // Empty and null tokens both come back as null, so callers need only a null check.
        return TextUtils.isEmpty(token) ? null : token;
    }

    /** The newest modified time of the cards held; 0 when none has one. */
    public long getLatestModifiedTime() {
        // Scans every card and keeps the largest non-null modified time. For example, times null,
        // 5 and 3 give 5; an empty map or all-null times give 0.
        long latest = 0L;
        for (DocumentBase document : _documentMap.values()) {
            if (document._modifiedTime != null && document._modifiedTime > latest) {
                latest = document._modifiedTime;
            }
        }
        return latest;
    }

    public long getLatestCategoryModifiedTime() {
        return _latestCategoryModifiedTime;
    }

    /**
     * Every category that parseCategoryDocumentMap builds has parentId -1, so in practice all held
     * categories are returned. They are sorted by the order index assigned from their position in
     * the server list.
     */
    public List<CategoryDocument> getCategoryList() {
        List<CategoryDocument> resultList = new ArrayList<>();

        Set<Integer> keySet = _categoryDocumentMap.keySet();
        for(int id : keySet) {
            CategoryDocument document = _categoryDocumentMap.get(id);
            // A negative parent id marks a top-level category; any category with a real parent id
            // is left out of this list.
            if(document.getParentId() < 0) {
                resultList.add(document);
            }
        }

        // Sorts ascending by order, so orders 2, 0, 1 come back as 0, 1, 2. Collections.sort is
        // stable, so entries from different updates that share an order value keep their HashMap
        // iteration order.
        Collections.sort(resultList, new Comparator<CategoryDocument>() {
            @Override
            public int compare(CategoryDocument o1, CategoryDocument o2) {
                int id1 = o1.getOrder();
                int id2 = o2.getOrder();

                // Behaves like Integer.compare. Because no subtraction is used, extreme order
                // values cannot overflow into the wrong sign.
                return id1 < id2 ? -1 : id1 == id2 ? 0 : 1;
            }
        });

        return resultList;
    }

    /**
     * Unlike the main category list, beta categories are not filtered by parent and are sorted by
     * categoryId, not by server order.
     */
    public List<BetaCategoryDocument> getBetaCategoryList() {
        List<BetaCategoryDocument> resultList = new ArrayList<>();

        Set<Integer> keySet = _betaCategoryMap.keySet();
        for(int id : keySet) {
            BetaCategoryDocument document = _betaCategoryMap.get(id);
            resultList.add(document);
        }

        // Ascending by categoryId. For example, ids 12, 3, 7 come back as 3, 7, 12.
        Collections.sort(resultList, new Comparator<BetaCategoryDocument>() {
            @Override
            public int compare(BetaCategoryDocument o1, BetaCategoryDocument o2) {
                int id1 = o1.getCategoryId();
                int id2 = o2.getCategoryId();

                return id1 < id2 ? -1 : id1 == id2 ? 0 : 1;
            }
        });

        return resultList;
    }

    /**
     * Same shape as getBetaCategoryList, but it reads the second beta map.
     */
    public List<BetaCategoryDocument> getBetaSgtCategoryList() {
        List<BetaCategoryDocument> resultList = new ArrayList<>();

        Set<Integer> keySet = _betaSgtCategoryMap.keySet();
        for(int id : keySet) {
            BetaCategoryDocument document = _betaSgtCategoryMap.get(id);
            resultList.add(document);
        }

        Collections.sort(resultList, new Comparator<BetaCategoryDocument>() {
            @Override
            public int compare(BetaCategoryDocument o1, BetaCategoryDocument o2) {
                int id1 = o1.getCategoryId();
                int id2 = o2.getCategoryId();

                return id1 < id2 ? -1 : id1 == id2 ? 0 : 1;
            }
        });

        return resultList;
    }

    /**
     * Looks up a card by id; returns null when no card with that id has been added.
     */
    public DocumentBase getDocument(int documentId) {
        return _documentMap == null ? null : _documentMap.get(documentId);
    }

    /**
     * Where the file downloaded from the URL is kept: the URL's path under the data directory (as the expired
     * images are found); with makeDirectory its folder is made. Null for a malformed URL.
     */
    public String getLocalResourcePathFromUrl(String url, boolean makeDirectory) {
        URL resourceURL;
        try {
            resourceURL = new URL(url);
        } catch (MalformedURLException e) {
            Log.e(_TAG, e.getMessage(), e);
            return null;
        }
        // URL.getPath() drops the host and the query string. A URL whose path is /img/a.png
        // therefore maps to <data path>/img/a.png, and two hosts serving the same path share one
        // local file. The data path depends on the current default language.
        File file = new File(getDataPath() + resourceURL.getPath());
        // Only the parent folders are created; the file itself is left for whoever downloads it.
        if (makeDirectory && file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file.getPath();
    }

    public boolean isNetworkAvailable() {
        return _network.isNetworkAvailable();
    }

    /** The documents whose title or description holds every word of the keyword, ignoring case. */
    public List<DocumentBase> bruteForceSearch(String keyword) {
        List<DocumentBase> resultList = new ArrayList<>();
        // A null keyword or one made only of whitespace matches nothing, so an empty list is
        // returned rather than every card.
        if (keyword == null || keyword.trim().isEmpty()) {
            return resultList;
        }
        // The keyword is split on runs of whitespace after trimming and lower-casing. For example,
        // "  Battery   Drain " becomes the two words battery and drain.
        String[] words = keyword.trim().toLowerCase().split("\\s+");
        // Only cards in _documentMap are searched; categories are not.
        for (DocumentBase document : _documentMap.values()) {
            // A null title or description counts as empty text. The two fields are joined with a
            // space and lower-cased, so matching ignores case under the default locale.
            String text = ((document.getTitle() == null ? "" : document.getTitle()) + " "
                    + (document.getDescription() == null ? "" : document.getDescription())).toLowerCase();
            boolean matches = true;
            for (String word : words) {
                // Words are matched as substrings and all of them must appear. The word "set"
                // therefore matches a card whose text contains "reset", while a card missing any
                // one word is skipped.
                if (!text.contains(word)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                resultList.add(document);
            }
        }
        return resultList;
    }

    public CategoryDocument getCategoryDocument(int documentId){
        return _categoryDocumentMap == null ? null : _categoryDocumentMap.get(documentId);
    }

    public BetaCategoryDocument getBetaCategoryDocument(int documentId) {
        return _betaCategoryMap == null ? null : _betaCategoryMap.get(documentId);
    }

    /**
     * Set together by loadCacheMap after a successful read and reset together by clearCacheMap.
     * _loadedLanguage records which language's cache file was read.
     */
    protected boolean _isLoaded = false;
    protected String _loadedLanguage;

    public VocEngine(Context context, IListener listener) {
        _context = context;
        _listener = listener;

        // The built-in default host; the two checks below may replace it.
        _hostBase = "api.voc.example";

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
        // A saved "hostBase" preference is applied only when the dev flag is off and the key is
        // actually present.
        if(sharedPrefs != null && !_context.getResources().getBoolean(R.bool.dev) && sharedPrefs.contains("hostBase")) {
            setHostBase(sharedPrefs.getString("hostBase",null));
        }

        // Runs after the saved preference, so a non-empty configured sub domain wins over both the
        // default and the saved host when the dev flag is off.
        String subDomain = DeviceInfo.getConfig(DeviceInfo.Config.SubDomain);
        if(!_context.getResources().getBoolean(R.bool.dev) && (subDomain != null) && !subDomain.equals("")) {
            _hostBase = subDomain + ".voc.example";
        }

        // Created here and exposed through getTempCompositionDataMananger; the engine itself does
        // nothing else with it.
        _tempCompositionDataMananger = new TempCompositionDataMananger(context);

        // Created before Network, because Network's reply callback writes into this map.
        _transactionIdResponseMap = new HashMap<>();

        // The initial token is read before _network is assigned. The in-memory field is still null
        // at this point, so the getter either decrypts the token from preferences (signed in) or
        // returns null without touching _network (signed out).
        _network = new Network(context, getMembersAccessToken(), new Network.IListener() {
            @Override
            public void onServerResponse(int transactionId, int statusCode, ResponseInfo info, String response) {
                Log.d(_TAG, "onServerResponse, statusCode="+statusCode);
                // The raw text is stored first, for every reply, including one whose request item
                // has already been removed.
                _transactionIdResponseMap.put(transactionId, response);
                // Removing the item before anything else means a second callback for the same id
                // finds no item, and the listener is not told again.
                RequestItem requestItem = _requestManager.removeRequestItem(transactionId);
                if (requestItem != null) {
                    switch (requestItem.requestType) {
                        // Both token calls store whatever tokens the first response map carries.
                        // setMembersAccessToken also updates Network's authorization header value
                        // for later requests.
                        case GET_ACCESS_TOKEN:
                        case REFRESH_ACCESS_TOKEN:
                            if(info != null) {
                                List<Map<String, Object>> parameterMapList = info.getParameterMapList();
                                if(parameterMapList != null && parameterMapList.size() > 0) {
                                    Map<String, Object> parameterMap = parameterMapList.get(0);

                                    if (parameterMap.containsKey("access_token")) {
                                        setMembersAccessToken((String) parameterMap.get("access_token"));
                                    } else {
                                        Log.d(_TAG, "Server response does not contains Samsung Members access Token");
                                    }

                                    if (parameterMap.containsKey("refresh_token")) {
                                        setMembersRefreshToken((String) parameterMap.get("refresh_token"));
                                    } else {
                                        Log.d(_TAG, "Server response does not contains Samsung Members refresh Token");
                                    }

                                    // Success is reported only when an access token came back. A
                                    // reply carrying only a refresh token stores that token but
                                    // leaves the result slot untouched.
                                    if(parameterMap.containsKey("access_token")) {
                                        // result slot 1: members token
                                        _requestManager.setResult(1, true, null);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // The listener is told about every reply, token replies included, after any
                    // token handling above.
                    List<Map<String, Object>> parameterMapList = null;
                    if(info != null) {
                        parameterMapList = info.getParameterMapList();
                    }
                    _listener.onServerResponse(transactionId, requestItem.requestType, statusCode, parameterMapList);
                }
            }
            @Override
            public void onException(int transactionId, int statusCode, int errorCode, String errorMessage) {
                Log.e(_TAG, "onException, statusCode="+statusCode+", errorCode="+errorCode+", errorMessage="+errorMessage);
                RequestItem requestItem = _requestManager.removeRequestItem(transactionId);
                if (requestItem != null){
                    // BIXBY_HOME failures go straight to the listener whatever the error code, so
                    // they are never passed to handleError.
                    if(requestItem.requestType == RequestType.BIXBY_HOME) {
                        _listener.onException(transactionId, requestItem.requestType, statusCode, errorCode, errorMessage);
                    } else {
                        // The listed codes are handed to RequestManager.handleError together with
                        // the item, and the listener is not notified from here. Every other code
                        // falls through to the listener below.
                        switch (errorCode) {
                            case 4004:
                            case 4043:
                            case 4044:
                            case 4045:
                            case 4046:
                            case 4047:
                            case 4059:
                            case 4063:
                                _requestManager.handleError(requestItem, errorCode);
                                break;
                            default:
                                // error is not token error
                                switch (requestItem.requestType) {
                                    // A failed token call with any other code reports failure,
                                    // with a message, on the same result slot that a successful
                                    // token reply sets. The listener is still notified afterwards.
                                    case GET_ACCESS_TOKEN:
                                    case REFRESH_ACCESS_TOKEN:
                                        _requestManager.setResult(1, false, "Samsung Members Authentication is required");
                                        break;
                                    default:
                                        break;
                                }
                                _listener.onException(transactionId, requestItem.requestType, statusCode, errorCode, errorMessage);
                                break;
                            }
                        }
                    }
            }

            @Override
            public void onUploadProgress(int transactionId, long percent, long total) {
                // Values are forwarded exactly as Network reports them.
                _listener.onUploadProgress(transactionId, percent, total);
            }

            @Override
            public void onDownloadProgress(int transactionId, long percent, long total) {
                _listener.onDownloadProgress(transactionId, percent, total);
            }
        });

        initRequestManager();
    }

    /**
     * Parses a JSON reply with Jackson by wrapping it as {"map": reply}, so one readValue call
     * accepts either a top-level array or a top-level object. For example, [{"a":1},{"a":2}] gives
     * two maps and {"a":1} gives one. A null or empty reply gives an empty list. A parse error
     * propagates to the caller as an IOException.
     */
    static class ResponseInfo {
        final List<Map<String, Object>> _parameterMapList = new ArrayList<>();

        ResponseInfo(String response) throws IOException {
            if (response != null && !response.equals("")) {
                String s = "{\"map\":" + response + "}";

                ObjectMapper objectMapper = new ObjectMapper();
                Map<String, Object> parameterMap;
                parameterMap = objectMapper.readValue(s, new TypeReference<Map<String, Object>>() {});

                // The "map" value is null when the reply text is the JSON literal null.
                if(parameterMap == null || parameterMap.get("map") == null) {
                    Log.e(_TAG, "parameterMap is null!!");
                } else {
                    // Jackson's untyped deserialization produces an ArrayList for JSON arrays and
                    // a LinkedHashMap for objects, and this instanceof check relies on that.
                    if (parameterMap.get("map") instanceof ArrayList) {
                        _parameterMapList.addAll((List<Map<String, Object>>) parameterMap.get("map"));
                    } else {
                        _parameterMapList.add((Map<String, Object>) parameterMap.get("map"));
                    }
                }
            }
        }

        List<Map<String, Object>> getParameterMapList() {
            return _parameterMapList;
        }
    }

    /**
     * Collects the body parameters and the file parts for Network. File keys are numbered
     * separately per kind: images0, images1, records0, others0, and a single logs key. isFile() is
     * true as soon as any file is added.
     */
    static class RequestInfo {
        protected Map<String, Object> _parameterMap = new HashMap<>();
        protected final Map<String, File> _fileMap = new HashMap<>();
        protected RequestType _requestType = null;

        protected int _imageNumber = 0;
        protected int _recordNumber = 0;
        protected int _othersNumber = 0;

        void setParameterMap(Map<String, Object> parameterMap) {
            _parameterMap = parameterMap;
        }

        void addRecord(File recordFile) {
            // Each kind keeps its own counter starting at 0. After two calls the keys are records0
            // and records1, independent of how many images have been added.
            String key = "records" + _recordNumber;

            ++_recordNumber;

            _fileMap.put(key, recordFile);
        }

        void addImage(File imageFile) {
            String key = "images" + _imageNumber;

            ++_imageNumber;

            _fileMap.put(key, imageFile);
        }

        void addOthers(File othersFile) {
            String key = "others" + _othersNumber;

            ++_othersNumber;

            _fileMap.put(key, othersFile);
        }

        void addLog(File logFile) {
            // The key is fixed, so a second log file replaces the first rather than being added
            // next to it.
            _fileMap.put("logs", logFile);
        }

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
     * Builds card documents from server maps and returns them keyed by card id. Entries without
     * cardId or cardType are skipped, and a cardType other than FAQ, STEP, ANSWER or CONTINUOUS is
     * dropped. When two entries share a cardId, the later one wins. The casts need cardId and the
     * category ids to be Integer and modifyDateTime to be Long. Jackson chooses Integer or Long by
     * magnitude, so a value of the other kind throws ClassCastException.
     */
    public Map<Integer, DocumentBase> parseDocumentMap(List<Map<String, Object>> parameterMapList) {
        final Map<Integer, DocumentBase> documentMap = new HashMap<>();

        for (Map<String, Object> document : parameterMapList) {
            if (!document.containsKey("cardId")) {
                continue;
            }

            int cardId = (int) document.get("cardId");
            String cardType = (String) document.get("cardType");
            int categoryMainId = 0;
            if (document.containsKey("mainCategoryId")) {
                categoryMainId = (int) document.get("mainCategoryId");
            }
            int categorySubId = 0;
            if (document.containsKey("subCategoryId")) {
                categorySubId = (int) document.get("subCategoryId");
            }

            int categoryId;
            // A non-zero sub category id takes precedence. For example, main 3 with sub 0 gives
            // parent 3, and main 3 with sub 7 gives parent 7. With neither key present, the parent
            // is 0.
            if (categorySubId == 0) {
                categoryId = categoryMainId;
            } else {
                categoryId = categorySubId;
            }

            String title = null;
            String subTitle = null;
            String description = null;
            Long modifiedTime = null;
            if (document.containsKey("modifyDateTime")) {
                modifiedTime = (Long) document.get("modifyDateTime");
            }

            List<Map<String, Object>> contents = (List<Map<String, Object>>) document.get("contents");
            // Only the first element of contents supplies the title, subtitle and description; any
            // further elements are ignored.
            if (contents != null && contents.size() > 0) {
                Map<String, Object> content = contents.get(0);
                if (content != null) {
                    title = (String) content.get("title");
                    subTitle = (String) content.get("subTitle");
                    description = (String) content.get("description");
                }
            }

            List<Map<String, Object>> actions = (List<Map<String, Object>>) document.get("actions");

            // Checked after all other fields have been read, so an entry without a type is skipped
            // only at this point, having already passed the cardId check.
            if(cardType == null) {
                continue;
            }

            switch (cardType) {
                case "FAQ": {
                    FAQDocument faqDocument = new FAQDocument(cardId);

                    faqDocument.setParentId(categoryId);
                    faqDocument.setTitle(title);
                    faqDocument.setSubTitle(subTitle);
                    faqDocument.setDescription(description);
                    faqDocument.setModifiedTime(modifiedTime);

                    if (actions != null) {
                        // Each action adds one link with its description, in server order. Link or
                        // description values may be null when the server leaves them out.
                        for (Map<String, Object> action : actions) {
                            String actionLink = (String) action.get("actionLink");
                            String actionDesc = (String)  action.get("actionDesc");

                            faqDocument.addActionLink(actionLink, actionDesc);
                        }
                    }

                    documentMap.put(faqDocument.getId(), faqDocument);

                    break;
                }

                // STEP and ANSWER produce the same StepDocument, and every action contributes all
                // four of its fields as one answer.
                case "STEP":
                case "ANSWER": {
                    StepDocument stepDocument = new StepDocument(cardId);
                    stepDocument.setParentId(categoryId);
                    stepDocument.setTitle(title);
                    stepDocument.setSubTitle(subTitle);
                    stepDocument.setDescription(description);
                    stepDocument.setModifiedTime(modifiedTime);

                    if (actions != null) {
                        for (Map<String, Object> action : actions) {
                            String actionTitle = (String) action.get("action");
                            String actionLink = (String) action.get("actionLink");
                            String actionDesc = (String)  action.get("actionDesc");
                            String additionalLink = (String) action.get("additionalLink");

                            stepDocument.addAnswer(actionTitle, actionLink, additionalLink, actionDesc);
                        }
                    }

                    documentMap.put(stepDocument.getId(), stepDocument);

                    break;
                }

                case "CONTINUOUS": {
                    StepByStepDocument stepByStepDocument = new StepByStepDocument(cardId);
                    stepByStepDocument.setParentId(categoryId);
                    stepByStepDocument.setTitle(title);
                    stepByStepDocument.setSubTitle(subTitle);
                    stepByStepDocument.setDescription(description);
                    stepByStepDocument.setModifiedTime(modifiedTime);

                    // Only the first action's link is used; any further actions on a CONTINUOUS
                    // card are ignored.
                    if (actions != null && actions.size() > 0) {
                        Map<String, Object> action = actions.get(0);
                        String actionLink = (String) action.get("actionLink");

                        stepByStepDocument.setActionLink(actionLink);
                    }

                    documentMap.put(stepByStepDocument.getId(), stepByStepDocument);

                    break;
                }
            }
        }

        return documentMap;
    }

    /**
     * Merges parsed cards into the held map. Ids that are already present are replaced, and held
     * cards missing from the list stay. The list must not be null, because parseDocumentMap
     * iterates it directly; the main-update save checks for null before calling this.
     */
    public void addDocuments(List<Map<String, Object>> parameterMapList) {
        final Map<Integer, DocumentBase> documentMap = parseDocumentMap(parameterMapList);

        _documentMap.putAll(documentMap);
    }

    /**
     * With a non-empty list, it parses the new categories, deletes the local image files of
     * categories whose icon, banner or large-banner URL changed, then merges the new categories
     * into the live map. The temp map ends up holding only this update's categories, so the saved
     * cache contains exactly these, while the live map also keeps older ones. With a null or empty
     * list, the temp map becomes a copy of the live map.
     */
    protected void generateTempCategoryDocumentMap(List<Map<String, Object>> parameterMapList) {
        _tempCategoryDocumentMap.clear();

        if (parameterMapList != null && parameterMapList.size() > 0) {
            final Map<Integer, CategoryDocument> newCategoryDocumentMap = parseCategoryDocumentMap(parameterMapList);

            List<String> imageURLStringToDeleteList = new ArrayList<>();

            for (Map.Entry<Integer, CategoryDocument> entry : newCategoryDocumentMap.entrySet()) {
                CategoryDocument newCategoryDocument = entry.getValue();
                CategoryDocument oldCategoryDocument = _categoryDocumentMap.get(entry.getKey());

                // A category that is new in this update has no old file to delete.
                if (oldCategoryDocument == null) {
                    continue;
                }

                // Objects.equals handles null on either side. An old URL that changes to a new
                // value, or to null, has its old file queued for deletion.
                if(!Objects.equals(oldCategoryDocument.getImageUrl(), newCategoryDocument.getImageUrl())) {
                    imageURLStringToDeleteList.add(oldCategoryDocument.getImageUrl());
                }

                if(!Objects.equals(oldCategoryDocument.getBannerUrl(), newCategoryDocument.getBannerUrl())) {
                    imageURLStringToDeleteList.add(oldCategoryDocument.getBannerUrl());
                }

                if(!Objects.equals(oldCategoryDocument.getLargeBannerUrl(), newCategoryDocument.getLargeBannerUrl())) {
                    imageURLStringToDeleteList.add(oldCategoryDocument.getLargeBannerUrl());
                }
            }

            // Each old URL is mapped to a local path the same way getLocalResourcePathFromUrl does
            // it: the data path plus the URL's path.
            for (String imageURLStringToDelete : imageURLStringToDeleteList) {
                URL imageURL = null;
                try {
                    imageURL = new URL(imageURLStringToDelete);
                } catch (MalformedURLException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                if (imageURL != null) {
                    final String dataPath = getDataPath();
                    final String imageFilePath = dataPath + imageURL.getPath();
                    final File imageFile = new File(imageFilePath);
                    // A file is deleted only when its canonical path lies under the data
                    // directory, exists, and is a regular file. A URL path containing ".."
                    // segments that resolves outside that directory is left alone.
                    if (isInsideDirectory(new File(dataPath), imageFile) && imageFile.exists() && imageFile.isFile()) {
                        Log.d(_TAG, "Deleting expired image: " + imageFilePath);
                        imageFile.delete();
                    }
                }
            }

            // Filling the temp map before merging it into the live map keeps the temp map at
            // exactly this update's categories.
            _tempCategoryDocumentMap.putAll(newCategoryDocumentMap);
            _categoryDocumentMap.putAll(_tempCategoryDocumentMap);
         } else {
            _tempCategoryDocumentMap.putAll(_categoryDocumentMap);
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison. The appended
     * separator stops /data/en from matching /data/en2/x. If an IOException occurs, the result is
     * false, so no file gets deleted.
     */
    private boolean isInsideDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            Log.e(_TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Builds beta categories from entries that carry both categoryId and categoryName; other
     * entries are skipped. Log type names are kept only when LogType.contains accepts them, so
     * unknown names are dropped silently. With a null or empty list, the temp map becomes a copy
     * of the live map, which is what the main-update save relies on when it passes null.
     */
    protected void generateTempBetaCategoryMap(List<Map<String, Object>> parameterMapList) {
        _tempBetaCategoryMap.clear();

        if (parameterMapList != null && parameterMapList.size() > 0) {
            for (int i = 0; i < parameterMapList.size(); ++i) {
                Map<String, Object> parameterMap = parameterMapList.get(i);
                if (parameterMap == null) {
                    continue;
                }

                if (!parameterMap.containsKey("categoryId")) {
                    continue;
                }

                if (!parameterMap.containsKey("categoryName")) {
                    continue;
                }

                int categoryId = (int) parameterMap.get("categoryId");
                String categoryName = (String) parameterMap.get("categoryName");

                List<String> logTypes = null;
                // A present logTypes key with a null value gives an empty log type list, just as a
                // missing key does.
                if (parameterMap.containsKey("logTypes")) {
                    logTypes = (List<String>) parameterMap.get("logTypes");
                }

                List<LogType> logTypeList = new ArrayList<>();

                if (logTypes != null && logTypes.size() > 0) {
                    for (String logType : logTypes) {
                        if (LogType.contains(logType)) {
                            logTypeList.add(LogType.valueOf(logType));
                        }
                    }
                }

                // Wi-Fi log types are optional; without the key the list stays empty rather than
                // null.
                List<LogType> wifiLogTypeList = new ArrayList<>();
                if (parameterMap.containsKey("logTypesForWifi")) {
                    List<String> logTypesForWifi = (List<String>) parameterMap.get("logTypesForWifi");

                    if(logTypesForWifi != null && !logTypesForWifi.isEmpty()) {
                        for (String logType : logTypesForWifi) {
                            if (LogType.contains(logType)) {
                                wifiLogTypeList.add(LogType.valueOf(logType));
                            }
                        }
                    }
                }

                BetaCategoryDocument betaCategoryDocument = new BetaCategoryDocument(categoryId, categoryName, logTypeList, wifiLogTypeList);

                _tempBetaCategoryMap.put(categoryId, betaCategoryDocument);
                // Merging after each entry gives the same live map as one merge after the loop.
                // The live map keeps ids from earlier lists, while the temp map holds only the ids
                // in this list.
                _betaCategoryMap.putAll(_tempBetaCategoryMap);
            }
        } else {
            _tempBetaCategoryMap.putAll(_betaCategoryMap);
        }
    }

    /**
     * Works like generateTempBetaCategoryMap, but reads and writes the second pair of beta maps.
     */
    protected void generateTempBetaSgtCategoryMap(List<Map<String, Object>> parameterMapList) {
        _tempBetaSgtCategoryMap.clear();

        if (parameterMapList != null && parameterMapList.size() > 0) {
            for (int i = 0; i < parameterMapList.size(); ++i) {
                Map<String, Object> parameterMap = parameterMapList.get(i);
                if (parameterMap == null) {
                    continue;
                }

                if (!parameterMap.containsKey("categoryId")) {
                    continue;
                }

                if (!parameterMap.containsKey("categoryName")) {
                    continue;
                }

                int categoryId = (int) parameterMap.get("categoryId");
                String categoryName = (String) parameterMap.get("categoryName");

                List<String> logTypes = null;
                if (parameterMap.containsKey("logTypes")) {
                    logTypes = (List<String>) parameterMap.get("logTypes");
                }

                List<LogType> logTypeList = new ArrayList<>();

                if (logTypes != null && logTypes.size() > 0) {
                    for (String logType : logTypes) {
                        if (LogType.contains(logType)) {
                            logTypeList.add(LogType.valueOf(logType));
                        }
                    }
                }

                List<LogType> wifiLogTypeList = new ArrayList<>();
                if (parameterMap.containsKey("logTypesForWifi")) {
                    List<String> logTypesForWifi = (List<String>) parameterMap.get("logTypesForWifi");

                    if(logTypesForWifi != null && !logTypesForWifi.isEmpty()){
                        for (String logType : logTypesForWifi) {
                            if (LogType.contains(logType)) {
                                wifiLogTypeList.add(LogType.valueOf(logType));
                            }
                        }
                    }
                }

                BetaCategoryDocument betaCategoryDocument = new BetaCategoryDocument(categoryId, categoryName, logTypeList, wifiLogTypeList);

                _tempBetaSgtCategoryMap.put(categoryId, betaCategoryDocument);
                // As in the first beta builder, the live map accumulates ids across updates, while
                // the temp map holds only the current list.
                _betaSgtCategoryMap.putAll(_tempBetaSgtCategoryMap);
            }
        } else {
            _tempBetaSgtCategoryMap.putAll(_betaSgtCategoryMap);
        }
    }

    /**
     * Every category is built as top level: subId is fixed at 0, so id is the "id" value and
     * parentId is -1. The order index counts only accepted entries, from 0, in list order. For
     * example, entries {id 5}, {no id}, {id 2} give 5 order 0 and 2 order 1. With a duplicate id,
     * the later entry and its order replace the earlier one.
     */
    protected Map<Integer, CategoryDocument> parseCategoryDocumentMap(List<Map<String, Object>> parameterMapList) {
        final Map<Integer, CategoryDocument> categoryDocumentMap = new HashMap<>();
        int order = 0;
        for (Map<String, Object> map : parameterMapList) {
            if (!map.containsKey("id")) {
                continue;
            }

            int mainId = (int) map.get("id");
            int subId = 0;
            String name = (String) map.get("name");
            String description = (String) map.get("description");
            String imageURL = (String) map.get("icon");
            String bannerURL = (String) map.get("bannerURL");
            String largeBannerURL = (String) map.get("largeBannerURL");

            int id;
            int parentId;

            if (subId == 0) {
                id = mainId;
                parentId = -1;
            } else {
                id = subId;
                parentId = mainId;
            }

            CategoryDocument categoryDocument = new CategoryDocument(id);
            categoryDocument.setParentId(parentId);
            categoryDocument.setTitle(name);
            categoryDocument.setDescription(description);
            categoryDocument.setImageUrl(imageURL);
            categoryDocument.setBannerUrl(bannerURL);
            categoryDocument.setLargeBannerUrl(largeBannerURL);
            categoryDocument.setOrder(order);

            // Jackson delivers JSON arrays as ArrayList, so this cast matches what ResponseInfo
            // produces. Only names accepted by LogType.contains are added.
            List<String> logTypes = (ArrayList<String>) map.get("logTypes");
            if (logTypes != null && logTypes.size() > 0) {
                for (String logType : logTypes) {
                    if (LogType.contains(logType)) {
                        categoryDocument.addLogTye(LogType.valueOf(logType));
                    }
                }
            }

            // Unlike logTypes, this key is optional, and a null value adds nothing.
            if(map.containsKey("logTypesForWifi")){
                List<String> logTypesForWifi = (ArrayList<String>) map.get("logTypesForWifi");
                if (logTypesForWifi != null) {
                    for (String logType : logTypesForWifi) {
                        if (LogType.contains(logType)) {
                            categoryDocument.addWifiLogType(LogType.valueOf(logType));
                        }
                    }
                }
            }

            categoryDocumentMap.put(id, categoryDocument);

            ++order;
        }
        return categoryDocumentMap;
    }

    /**
     * Sends a password grant built from the signed-in account's id, server URL and token, a fixed
     * app id, the auth value, and device identifiers. The product code and members id are added
     * only when non-empty. The emptiness checks below only log, and the request is sent either
     * way. Because the type is GET_ACCESS_TOKEN, needMembersAccessToken returns false, so this
     * call never parks itself waiting for a token. The return value is the new transaction id.
     */
    public int requestGetAccessToken() {
        Log.d(_TAG, "requestGetAccessToken");

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("grant_type", "password");
        parameterMap.put("sa_guid", SamsungAccountManager.getInstance().getInfo().mUserId);
        parameterMap.put("sa_url", SamsungAccountManager.getInstance().getInfo().mApiServerURL);
        parameterMap.put("sa_token", SamsungAccountManager.getInstance().getInfo().mAccessToken);
        parameterMap.put("sa_app_id", "YOUR_SA_APP_ID");
        parameterMap.put("sa_auth", getSamsungAccountAuth());
        parameterMap.put("dvc_uuid", CommonData.getInstance().getDeviceSerialNo());
        parameterMap.put("dvc_imei", DeviceInfo.getDeviceId(_context));

        if (!TextUtils.isEmpty(SecUtilityWrapper.getProductCode())) {
            parameterMap.put("dvc_prd_cd", SecUtilityWrapper.getProductCode());
        } else {
            Log.d(_TAG, "Product code is empty");
        }

        if (!TextUtils.isEmpty(CommonData.getInstance().getMembersId())) {
            parameterMap.put("mbrs_id", CommonData.getInstance().getMembersId());
        }

        if (TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mUserId)) {
            Log.d(_TAG, "Samsung Account guid is empty");
        }

        if (TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mApiServerURL)) {
            Log.d(_TAG, "Samsung Account Api server url is empty");
        }

        if (TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mAccessToken)) {
            Log.d(_TAG, "Samsung Account accessToken is empty");
        }

        if (TextUtils.isEmpty(getSamsungAccountAuth())) {
            Log.d(_TAG, "Account auth is empty");
        }

        if (TextUtils.isEmpty(CommonData.getInstance().getDeviceSerialNo())) {
            Log.d(_TAG, "Device serial number is empty");
        }

        if (TextUtils.isEmpty(DeviceInfo.getDeviceId(_context))) {
            Log.d(_TAG, "Imei is empty");
        }

        return request(RequestType.GET_ACCESS_TOKEN, parameterMap);
    }

    /**
     * The refresh token comes from getMembersRefreshToken. That is null when the account is signed
     * out or no encryption key can be built, and the request is still sent with the null value.
     */
    public int requestRefreshAccessToken() {
        Log.d(_TAG, "requestRefreshAccessToken");

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("grant_type", "refresh_token");
        parameterMap.put("sa_guid", SamsungAccountManager.getInstance().getInfo().mUserId);
        parameterMap.put("refresh_token", getMembersRefreshToken());

        if (TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mUserId)) {
            Log.d(_TAG, "Samsung Account guid is empty");
        }

        if (TextUtils.isEmpty(getMembersRefreshToken())) {
            Log.d(_TAG, "Samsung Members refresh token is empty");
        }

        return request(RequestType.REFRESH_ACCESS_TOKEN, parameterMap);
    }

    /**
     * Returns true only for ordinary requests made while the account is signed in, has a non-empty
     * account token, and has no members access token. The token calls themselves are excluded so
     * they can always go out. The check may decrypt the stored token from preferences as a side
     * effect.
     */
    private boolean needMembersAccessToken(RequestType requestType) {
        switch (requestType) {
            case GET_ACCESS_TOKEN:
            case REFRESH_ACCESS_TOKEN:
                break;
            default:
                if (SamsungAccountManager.getInstance().isSignIn() &&
                        !TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mAccessToken)) {
                    if (TextUtils.isEmpty(getMembersAccessToken())) {
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    /**
     * Builds the item and passes it to handleError with code 4046, the same path taken when the
     * server answers with one of the listed token-error codes. The item is not added to the item
     * map here, and Network is not called.
     */
    private void addTokenQueue(RequestType requestType, Map<String, Object> parameterMap, int requestStyle,
                               int transactionId, String targetUrl, String savePath, boolean receiveProgress) {
        RequestItem requestItem = new RequestItem(requestType, parameterMap, requestStyle, transactionId, targetUrl, savePath, receiveProgress);
        _requestManager.handleError(requestItem, 4046);
    }

    private void addTokenQueue(RequestType requestType, Map<String, Object> parameterMap, int requestStyle, int transactionId) {
        addTokenQueue(requestType, parameterMap, requestStyle, transactionId, null, null, false);
    }

    /**
     * Registers the item before Network is called, so even a very fast reply finds the request
     * type when its callback looks the item up.
     */
    private void addRequestItemMap(RequestType requestType, Map<String, Object> parameterMap, int requestStyle,
                                   int transactionId, String targetUrl, String savePath, boolean receiveProgress) {
        RequestItem requestItem = new RequestItem(requestType, parameterMap, requestStyle, transactionId, targetUrl, savePath, receiveProgress);
        _requestManager.addRequestItem(transactionId, requestItem);
    }

    private void addRequestItemMap(RequestType requestType, Map<String, Object> parameterMap,
                                   int requestStyle, int transactionId) {
        addRequestItemMap(requestType, parameterMap, requestStyle, transactionId, null, null, false);
    }

    public boolean cancel(int transactionId) {
        // Returns whatever Network reports for the cancel attempt; the request item in
        // RequestManager is not removed here.
        return _network.cancel(transactionId);
    }

    public int request(RequestType requestType, Map<String, Object> parameterMap) {
        // Draws a fresh id, then delegates. Callers that need to control the id use the
        // three-argument form.
        return request(getNextTransactionId(), requestType, parameterMap);
    }

    @SuppressWarnings("unchecked")
    public int request(int transactionId, RequestType requestType, Map<String, Object> parameterMap) {
        // request style 0: API request, 1: download
        if(needMembersAccessToken(requestType)) {
            // Parked requests are not sent now. The same transaction id is returned, so the caller
            // can still match the eventual callbacks.
            addTokenQueue(requestType, parameterMap, 0, transactionId);
        } else {
            addRequestItemMap(requestType, parameterMap, 0, transactionId);

            String url = null;
            RequestMethod method = null;
            Map<String, String> headerFields = new HashMap<>();
            RequestInfo requestInfo = new RequestInfo();

            requestInfo._requestType = requestType;
            // Files are taken from the images, records and others lists and the single logs file.
            // The whole map, file entries included, then becomes the body parameters. A null map
            // gives a request with no parameters and no files.
            if (parameterMap != null) {
                List<File> fileList;

                fileList = (List<File>) parameterMap.get("images");
                if (fileList != null) {
                    for (File entry : fileList) {
                        requestInfo.addImage(entry);
                    }
                }

                fileList = (List<File>) parameterMap.get("records");
                if (fileList != null) {
                    for (File entry : fileList) {
                        requestInfo.addRecord(entry);
                    }
                }

                fileList = (List<File>) parameterMap.get("others");
                if (fileList != null) {
                    for (File entry : fileList) {
                        requestInfo.addOthers(entry);
                    }
                }

                File file;

                file = (File) parameterMap.get("logs");
                if (file != null) {
                    requestInfo.addLog(file);
                }

                // The receipt is appended after the images list. With two images it becomes
                // images2, and with no images it becomes images0.
                if(parameterMap.containsKey("receipt")) {
                    requestInfo.addImage((File) parameterMap.get("receipt"));
                }

                requestInfo.setParameterMap(parameterMap);
            }

            String urlBase = String.format( _context.getResources().getBoolean(R.bool.dev) ? ("http://%s/members/v2") : "https://%s/members/v2", _hostBase);

            switch (requestType) {
                // Token calls use a fixed host unless the configuration JSON is loaded, in which
                // case they use urlBase. Note that hostBase here holds a full URL with scheme, not
                // a bare host. A Basic Authorization header is added when the encoded credential
                // is non-empty.
                case GET_ACCESS_TOKEN:
                case REFRESH_ACCESS_TOKEN:
                    String hostBase = "https://api.voc.example";
                    if(DeviceInfo.isConfigJsonLoaded()) {
                        hostBase = urlBase;
                    }
                    url = hostBase + "/oauth/token";

                    String token = getMembersBasicAccessToken();
                    if(!TextUtils.isEmpty(token)) {
                        headerFields.put("Authorization", "Basic " + token);
                    } else {
                        Log.d(_TAG, "Samsung Members basic accessToken is empty");
                    }

                    // cc is moved out of the body into the query string. For example, a map with
                    // cc=X posts to .../oauth/token?cc=X, and cc no longer appears among the body
                    // parameters.
                    if(parameterMap != null && parameterMap.containsKey("cc")) {
                        Map<String, Object> queryMap  = new HashMap<>();
                        queryMap.put("cc", parameterMap.remove("cc"));

                        url += mapToQueryString(queryMap);
                    }

                    method = RequestMethod.POST;
                    break;
                // For plain GET lists like this one, every remaining map entry becomes a query
                // parameter, encoded by mapToQueryString.
                case HOME:
                    url = urlBase + "/home";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case CONFIGURATION:
                    url = urlBase + "/references/configuration";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case APP_CONFIGURATION:
                    url = urlBase + "/references/configuration/application";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case BIXBY_HOME:
                    url = urlBase + "/home/bixby";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case QNA_LIST:
                    url = urlBase + "/qna";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case QNA_OPEN: {
                    // The id is removed from the map, so it appears only in the path. A missing id
                    // puts the text null into the path, giving /qna/null.
                    Object qnaId = parameterMap != null ? parameterMap.remove("id") : null;
                    url = urlBase + "/qna/" + qnaId;
                    method = RequestMethod.GET;
                    break;
                }
                case QNA_READ: {
                    // Read-marking uses the key qnaID, not id; the other QnA cases take id.
                    Object qnaId = parameterMap != null ? parameterMap.remove("qnaID") : null;
                    url = urlBase + "/qna/" + qnaId + "/read";
                    method = RequestMethod.PUT;
                    break;
                }
                case QNA_PUBLIC: {
                    Object qnaId = parameterMap != null ? parameterMap.remove("id") : null;
                    url = urlBase + "/qna/" + qnaId + "/public";
                    method = RequestMethod.PUT;
                    break;
                }
                case QNA_EVALUATION: {
                    Object qnaId = parameterMap != null ? parameterMap.remove("id") : null;
                    url = urlBase + "/qna/" + qnaId + "/rating";
                    method = RequestMethod.PUT;
                    break;
                }
                case QNA_REMOVE:
                    // The ids to remove travel in the body (qnaIDList).
                    url = urlBase + "/qna";
                    method = RequestMethod.DELETE;
                    break;
                case INTERNAL_VOC_READ: {
                    Object intlVocId = parameterMap != null ? parameterMap.remove("intlVOCId") : null;
                    url = urlBase + "/internalVoc/" + intlVocId + "/read";
                    method = RequestMethod.PUT;
                    break;
                }
                case INTERNAL_VOC_REMOVE:
                    url = urlBase + "/internalVoc";
                    method = RequestMethod.DELETE;
                    break;
                case SUGGESTION_READ:
                case ERROR_READ:
                case FEEDBACKS_READ: {
                    // Opinions and error reports are feedback of their "type".
                    Object reportId = parameterMap != null ? parameterMap.remove("reportID") : null;
                    url = urlBase + "/feedback/" + reportId + "/read";
                    method = RequestMethod.PUT;
                    break;
                }
                case SUGGESTION_REMOVE:
                case ERROR_REMOVE:
                    // The ids to remove travel in the body (reportIDList).
                    url = urlBase + "/feedback";
                    method = RequestMethod.DELETE;
                    break;
                case FEEDBACK_EVALUATION:
                    // The (int) cast needs the value to be an Integer. Without the key, the path
                    // uses 0.
                    int feedbackId = 0;
                    if (parameterMap != null && parameterMap.containsKey("feedbackId")) {
                        feedbackId = (int) parameterMap.remove("feedbackId");
                    }
                    url = urlBase + "/feedback/" + feedbackId + "/rating";
                    method = RequestMethod.PUT;
                    break;
                case FEEDBACK_POST:
                    url = urlBase + "/feedback";
                    method = RequestMethod.POST;
                    break;
                case FILEUPLOAD:
                    // feedbackId was declared in the FEEDBACK_EVALUATION case and is in scope for
                    // the rest of the switch, so later cases only assign it. Moving that case or
                    // wrapping it in braces would break these uses.
                    feedbackId = 0;
                    if (parameterMap != null && parameterMap.containsKey("feedbackId")) {
                        feedbackId = (int) parameterMap.remove("feedbackId");
                    }
                    url = urlBase + "/feedback/" + feedbackId + "/file";
                    method = RequestMethod.POST;
                    break;
                case NOTICE: {
                    String notice = "/content/notice/";
                    // Requires a non-null map whose id is a Long. The id is read with get, not
                    // remove, so it stays in the parameters.
                    Long param = (Long) parameterMap.get("id");
                    url = urlBase + notice + param.toString();
                    method = RequestMethod.GET;
                    break;
                }
                case NOTICE_LIST:
                    url = urlBase + "/content/notice";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case OS_BETA_NOTICE_LIST:
                    // String.valueOf accepts a project id of any type. Without the key, project 0
                    // is used. The remaining keys become the query string.
                    String projectId = "0";
                    if (parameterMap != null && parameterMap.containsKey("projectId")) {
                        projectId = String.valueOf(parameterMap.remove("projectId"));
                    }
                    url = urlBase + "/beta/project/" + projectId + "/notice";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case CARD: {
                    // faqId is removed from the map and converted with String.valueOf, so it can
                    // be of any type. Without it, the path ends in /0.
                    String faqId = "0";
                    if (parameterMap != null && parameterMap.containsKey("faqId")) {
                        faqId = String.valueOf(parameterMap.remove("faqId"));
                    }
                    url = urlBase + "/content/faq/" + faqId;
                    method = RequestMethod.GET;
                    break;
                }
                case CARD_LIST:
                    url = urlBase + "/content/faq";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                // These three types share one endpoint and differ only in the parameters the
                // caller puts in the query.
                case SEARCH_RESULT:
                case SEARCH_SUGGEST:
                case SEARCH_RESULT_ALL: {
                    url = urlBase + "/search";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                }
                case SEARCH_KEYWORD: {
                    url = urlBase + "/search/keyword";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                }
                case SEARCH_FAQ: {
                    url = urlBase + "/search/faq";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                }
                case MAIN_UPDATE:
                    url = urlBase + "/main/update";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                // Both push id types register at the same endpoint; the body parameters tell them
                // apart.
                case REGISTER_GCM_ID:
                case REGISTER_SPP_ID:
                    url = urlBase + "/user/push";
                    method = RequestMethod.POST;
                    break;
                case REGISTER_SPP_ID_BETA:
                    // Declared here and reused by the later beta cases. The (int) cast needs an
                    // Integer project id.
                    int beta_projectId = 0;
                    if (parameterMap != null && parameterMap.containsKey("projectId")) {
                        beta_projectId = (int) parameterMap.remove("projectId");
                    }

                    url = urlBase + "/beta/project/" + beta_projectId + "/tester/push";
                    method = RequestMethod.POST;
                    break;
                case USABILITY_LOG:
                    url = urlBase + "/log/usability";
                    // The usability log carries the device serial number as an extra header, in
                    // addition to the body.
                    headerFields.put("dvc-uuid", CommonData.getInstance().getDeviceSerialNo());
                    method = RequestMethod.POST;

                    break;
                // Three list types share /feedback; the query parameters select which reports come
                // back.
                case OS_BETA_FEEDBACK_LIST:
                case RETAIL_VOC_LIST:
                case FEEDBACKS_LIST:
                    url = urlBase + "/feedback";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case OS_BETA_FEEDBACK_DETAIL:
                case FEEDBACKS_DETAIL:
                    feedbackId = 0;
                    if (parameterMap != null && parameterMap.containsKey("feedbackId")) {
                        feedbackId = (int) parameterMap.remove("feedbackId");
                    }
                    url = urlBase + "/feedback/" + feedbackId;
                    method = RequestMethod.GET;
                    break;
                case OS_BETA_FEEDBACK_DETAIL_FILE:
                case FEEDBACKS_DETAIL_FILE:
                    feedbackId = 0;

                    int answerId = 0;
                    int fileId = 0;
                    // All three keys must be present. If any is missing, none is removed and the
                    // path uses zeros: a map with only feedbackId 4 gives
                    // /feedback/0/answer/0/file/0, and feedbackId stays in the map.
                    if (parameterMap != null && parameterMap.containsKey("feedbackId")
                            && parameterMap.containsKey("answerId")
                            && parameterMap.containsKey("fileId")) {
                        feedbackId = (int) parameterMap.remove("feedbackId");
                        answerId = (int) parameterMap.remove("answerId");
                        fileId = (int) parameterMap.remove("fileId");
                    }
                    url = urlBase + "/feedback/" + feedbackId + "/answer/" + answerId + "/file/" + fileId;
                    method = RequestMethod.GET;
                    break;
                case OS_BETA_FEEDBACK_REMOVE:
                case FEEDBACKS_REMOVE:
                    // A list of ids takes priority over a single feedbackId. In that case the
                    // single id, if also given, stays in the body.
                    if (parameterMap != null && parameterMap.containsKey("reportIDList")) {
                        // A list of ids travels in the body, as the other removals by list do.
                        url = urlBase + "/feedback";
                        method = RequestMethod.DELETE;
                        break;
                    }
                    feedbackId = 0;
                    if (parameterMap != null && parameterMap.containsKey("feedbackId")) {
                        feedbackId = (int) parameterMap.remove("feedbackId");
                    }
                    url = urlBase + "/feedback/" + feedbackId;
                    method = RequestMethod.DELETE;
                    break;
                case BETA_TEST_PARTICIPATION_APPLY:
                case OS_BETA_REGISTRATION:
                    beta_projectId = 0;
                    if (parameterMap != null && parameterMap.containsKey("projectId")) {
                        beta_projectId = (int) parameterMap.remove("projectId");
                    }
                    url = urlBase + "/beta/project/" + beta_projectId + "/tester";
                    method = RequestMethod.POST;
                    break;
                case INBOX_LIST:
                    url = urlBase + "/content/inbox";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case INBOX_DETAIL:
                    // The (long) cast unboxes the value, so the id must arrive as a Long; an
                    // Integer throws ClassCastException.
                    long inboxId = 0;
                    if (parameterMap != null && parameterMap.containsKey("id")) {
                        inboxId = (long) parameterMap.remove("id");
                    }
                    url = urlBase + "/content/inbox/" + inboxId;
                    method = RequestMethod.GET;
                    break;
                case INBOX_READ_CHECK:
                    inboxId = 0;
                    if (parameterMap != null && parameterMap.containsKey("id")) {
                        inboxId = (long) parameterMap.remove("id");
                    }
                    url = urlBase + "/content/inbox/" + inboxId;
                    method = RequestMethod.PUT;
                    break;
                case NEWS_AND_TIPS:
                    url = urlBase + "/content/article";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case ARTICLE_DETAIL:
                case NEWS_AND_TIPS_DETAIL:
                    int newsAndTipsId = 0;
                    if (parameterMap != null && parameterMap.containsKey("id")) {
                        // The id is read with get, so it stays among the parameters sent with the
                        // GET.
                        newsAndTipsId = (int) parameterMap.get("id");
                    }
                    url = urlBase + "/content/article/" + newsAndTipsId;
                    method = RequestMethod.GET;
                    break;
                case EULA_AGREEMENT:
                    url = urlBase + "/user/eula";
                    // mapToQueryString does not remove entries, so these values go out in the
                    // query and also remain in RequestInfo's parameters.
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.PUT;
                    break;
                case BETA_EULA:
                    url = urlBase + "/beta/eula";
                    method = RequestMethod.GET;
                    break;
                case BETA_EULA_AGREEMENT:
                    url = urlBase + "/beta/eula";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.PUT;
                    break;
                case BETA_APP_LIST:
                    url = urlBase + "/beta/app";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case OS_BETA_CHECK:
                    beta_projectId = 0;
                    if (parameterMap != null && parameterMap.containsKey("projectId")) {
                        beta_projectId = (int) parameterMap.remove("projectId");
                    }
                    url = urlBase + "/beta/project/" + beta_projectId + "/tester";
                    method = RequestMethod.GET;
                    break;
                case OS_BETA_WITHDRAW:
                    beta_projectId = 0;
                    if (parameterMap != null && parameterMap.containsKey("projectId")) {
                        beta_projectId = (int) parameterMap.remove("projectId");
                    }
                    url = urlBase + "/beta/project/" + beta_projectId + "/tester";
                    method = RequestMethod.DELETE;
                    break;
                case NOTIFICATION:
                    url = urlBase + "/user/setting/subscription";
                    method = RequestMethod.PUT;
                    break;
				case USER_PROFILE:
                    url = urlBase + "/user/profile";
                    method = RequestMethod.PUT;
                    break;
                case ARTICLE_LIST_FOR_COCKTAIL:
                case ARTICLE_LIST:
                    url = urlBase + "/content/article/list" + mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case ARTICLE_BOOKMARK_LIST:
                    url = urlBase + "/content/article/bookmark/list" + mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case ARTICLE_BOOKMARK_SET:
                    long bookmarkId = 0;
                    // The id must be a Long and is read with get, so it stays in the parameters
                    // for both the set and the delete.
                    if (parameterMap != null && parameterMap.containsKey("id")) {
                        bookmarkId = (long) parameterMap.get("id");
                    }
                    url = urlBase + "/content/article/bookmark/" + bookmarkId;
                    method = RequestMethod.PUT;
                    break;
                case ARTICLE_BOOKMARK_DELETE:
                    bookmarkId = 0;
                    if (parameterMap != null && parameterMap.containsKey("id")) {
                        bookmarkId = (long) parameterMap.get("id");
                    }
                    url = urlBase + "/content/article/bookmark/" + bookmarkId;
                    method = RequestMethod.DELETE;
                    break;
                case GET_PRODUCT_LIST:
                    // The list URL takes no query string; any map entries travel only as
                    // RequestInfo parameters.
                    url = urlBase + "/product";
                    method = RequestMethod.GET;
                    break;
                case GET_PRODUCT_DETAIL_INFO:
                    long productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        // Removed from the map so the id appears only in the path. Like the other
                        // product cases, it needs a Long value.
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/product/" + productId;
                    method = RequestMethod.GET;
                    break;
                case REGISTER_PRODUCT:
                    url = urlBase + "/product";
                    method = RequestMethod.POST;
                    break;
                case DELETE_PRODUCT:
                    productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/product/" + productId;
                    method = RequestMethod.DELETE;
                    break;
                case UPDATE_PRODUCT:
                    productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/product/" + productId;
                    method = RequestMethod.POST;
                    break;
                case PRE_BOOKING_GET_CITY_LIST:
                    url = urlBase + "/myproduct/city";
                    method = RequestMethod.GET;
                    break;
                case PRE_BOOKING_GET_CENTER_LIST:
                    url = urlBase + "/myproduct/";
                    String cityName = null;
                    if (parameterMap != null && parameterMap.containsKey("cityName")) {
                        cityName = (String) parameterMap.remove("cityName");
                    }
                    // The city name is put into the path as given, without URL encoding, unlike
                    // query values. A missing name gives /myproduct/null/center.
                    url += cityName +"/center";
                    url += mapToQueryString(parameterMap);
                    method = RequestMethod.GET;
                    break;
                case PRE_BOOKING_BOOK:
                    productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/myproduct/prebooking/"+productId;
                    method = RequestMethod.POST;
                    break;
                case PRE_BOOKING_GET_DETAIL:
                    productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/myproduct/prebooking/" + productId;
                    method = RequestMethod.GET;
                    break;
                case CANCEL_PRE_BOOKING:
                    productId = 0;
                    // The ticket path takes two ids, both of which must be Long. Either one
                    // defaults to 0 when absent.
                    long ticketId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    if (parameterMap != null && parameterMap.containsKey("ticketId")) {
                        ticketId = (long) parameterMap.remove("ticketId");
                    }
                    url = urlBase + "/myproduct/prebooking/" + productId + "/" +ticketId;
                    method = RequestMethod.DELETE;
                    break;
                case REPAIR_REQUEST:
                     productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/myproduct/callback/" + productId;
                    method = RequestMethod.POST;
                    break;
                case SERVICE_HISTORY:
                    productId = 0;
                    if (parameterMap != null && parameterMap.containsKey("productId")) {
                        productId = (long) parameterMap.remove("productId");
                    }
                    url = urlBase + "/myproduct/service/tracking/" + productId;
                    method = RequestMethod.GET;
                    break;
                case SERVICE_HISTORY_DETAIL:
                    // Without tId, the path ends in /callback/ with nothing after the slash.
                    String tId = "";
                    if (parameterMap != null && parameterMap.containsKey("tId")) {
                        tId = (String) parameterMap.remove("tId");
                    }
                    url = urlBase + "/myproduct/callback/" + tId;
                    method = RequestMethod.GET;
                    break;
                // Any type not listed leaves url and method null, and they are passed to Network
                // as they are.
                default:
                    break;
            }

            // RequestInfo carries the parameters for every method, GET included. What Network does
            // with them depends on the method and on whether files are present.
            _network.request(transactionId, url, method, requestInfo, headerFields);
        }

        // The id returned is the one passed in, whether the request was sent or parked.
        return transactionId;
    }

    /**
     * Downloads never carry a parameter map, and their items are stored with style 1 together with
     * the target URL, save path and progress flag. When a token is needed, they are parked the
     * same way as API requests.
     */
    public int requestDownload(int transactionId, RequestType requestType, String targetURL, String savePath, boolean receiveProgress) {
        if(needMembersAccessToken(requestType)) {
            addTokenQueue(requestType, null, 1, transactionId, targetURL, savePath, receiveProgress);
        } else {
            addRequestItemMap(requestType, null, 1, transactionId, targetURL, savePath, receiveProgress);

            _network.download(transactionId, targetURL, savePath, receiveProgress);
        }
        return transactionId;
    }

    /**
     * Produces "" for a null or empty map; otherwise it produces ? followed by key=value pairs
     * joined with &. For example, {a:"x y", b:3} gives ?a=x+y&b=3, because URLEncoder encodes a
     * space as +. Keys are not encoded, a null value becomes the text null, and pair order follows
     * the map's iteration order.
     */
    protected String mapToQueryString(Map<String, Object> parameterMap) {
        StringBuilder queryBuilder = new StringBuilder("");
        if (parameterMap != null) {
            if (parameterMap.size() > 0) {
                queryBuilder.append("?");
            }
            int i = 0;
            for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
                if (i > 0) {
                    queryBuilder.append("&");
                }
                queryBuilder.append(entry.getKey());
                queryBuilder.append("=");
                // UTF-8 is always supported, so the catch is not expected to run. If it did, the
                // pair would be left as key= with no value.
                try {
                    if(entry.getValue() instanceof String) {
                        queryBuilder.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                    } else {
                        queryBuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                } catch (Exception ignored) {
                }
                i++;
            }
        }

        return queryBuilder.toString();
    }

    /**
     * synchronized, so concurrent callers get distinct ids; the sequence starts at 1.
     */
    public synchronized int getNextTransactionId() {
        return ++_baseTransactionId;
    }

    /**
     * A holder that callers set and read; nothing else in the engine uses it.
     */
    protected StepByStepHistory _stepByStepHistory;

    public StepByStepHistory getStepByStepHistory() {
        return _stepByStepHistory;
    }

    public void setStepByStepHistory(StepByStepHistory stepByStepHistory) {
        _stepByStepHistory = stepByStepHistory;
    }

    public TempCompositionDataMananger getTempCompositionDataMananger() {
        return _tempCompositionDataMananger;
    }

    public DocumentType getDocumentType(int id) {
        // Looks only among cards, so a category id returns null.
        DocumentBase documentBase = _documentMap.get(id);
        return documentBase == null ? null : documentBase.getType();
    }

    /**
     * The main update's save: its cards join the held ones, and its categories are saved with the
     * version they came with (the beta categories stay as they are).
     */
    public void requestSaveCacheMap(List<Map<String, Object>> updateCategoryList, long categoryModifiedTime,
                                    List<Map<String, Object>> updateCardList, ICacheMapSaveListener listener) {
        // Cards are merged before the category save begins, so they are in memory even if writing
        // the file fails.
        if (updateCardList != null) {
            addDocuments(updateCardList);
        }
        // The version is recorded before the save thread starts and whether or not the save
        // succeeds.
        _latestCategoryModifiedTime = categoryModifiedTime;
        // Passing null for both beta lists makes their temp maps copies of the live maps, so the
        // file keeps the current beta categories.
        requestSaveCacheMap(updateCategoryList, null, null, listener);
    }

    public void requestSaveCacheMap(List<Map<String, Object>> updateCategoryList,
                                    List<Map<String, Object>> updateBetaCategoryList,
                                    List<Map<String, Object>> updateBetaSgtCategoryList,
                                    final ICacheMapSaveListener listener) {
        // The old file is deleted first, so a save that fails leaves no cache file rather than a
        // stale one. The path follows the current default language.
        File cahceMapFile = new File(getCacheMapPath());
        if (cahceMapFile.exists()) {
            cahceMapFile.delete();
        }

        File dataPathFile = new File(getDataPath());
        if (!dataPathFile.exists()) {
            // The language's data directory must exist before the save thread opens the file.
            dataPathFile.mkdirs();
        }

        // The temp maps are built on the caller's thread before the save thread starts. A second
        // call made before that thread runs rebuilds the maps it will read.
        generateTempCategoryDocumentMap(updateCategoryList);

        generateTempBetaCategoryMap(updateBetaCategoryList);
        generateTempBetaSgtCategoryMap(updateBetaSgtCategoryList);

        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;

                Log.d(_TAG, "All jobs have been finished. Saving cache map.");

                // These keys must match the ones loadCacheMap reads back; renaming one on only one
                // side makes loading fail.
                Map<String, Object> cacheMap = new HashMap<>();

                Map<Integer, CategoryDocument> categoryCacheMap = new HashMap<>();
                Map<Integer, BetaCategoryDocument> betaCategoryCacheMap = new HashMap<>();
                Map<Integer, BetaCategoryDocument> betaSgtCategoryCacheMap = new HashMap<>();

                // Copying into new maps gives the writer its own map objects. The document objects
                // inside are the same ones held in memory.
                categoryCacheMap.putAll(_tempCategoryDocumentMap);
                betaCategoryCacheMap.putAll(_tempBetaCategoryMap);
                betaSgtCategoryCacheMap.putAll(_tempBetaSgtCategoryMap);

                cacheMap.put("categoryDocumentMap", categoryCacheMap);
                cacheMap.put("betaCategoryMap", betaCategoryCacheMap);
                cacheMap.put("betaSgtCategoryMap", betaSgtCategoryCacheMap);

                // ObjectOutputStream needs every category document, and all its fields, to be
                // Serializable. A NotSerializableException is an IOException, so it ends with
                // result false.
                try (FileOutputStream fileOutputStream = new FileOutputStream(cahceMapFile)) {
                    try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
                        objectOutputStream.writeObject(cacheMap);
                    }
                    result = true;
                } catch (IOException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                // This line is logged whether or not the write succeeded; only the result passed
                // to the listener tells the two apart.
                Log.d(_TAG, "Cache map has been saved.");

                listener.onCacheMapSaved(result);
            }
        });

        saveThread.start();
    }

    /**
     * Empties only the in-memory category maps and the loaded state. The cache file and the card
     * map are left as they are.
     */
    public void clearCacheMap() {
        _categoryDocumentMap.clear();
        _tempCategoryDocumentMap.clear();
        _betaCategoryMap.clear();
        _betaSgtCategoryMap.clear();
        _tempBetaCategoryMap.clear();
        _tempBetaSgtCategoryMap.clear();

        _loadedLanguage = null;
        _isLoaded = false;
    }

    @SuppressWarnings("unchecked")
    public void loadCacheMap() {
        File file = new File(getCacheMapPath());
        if (!file.exists() || !file.isFile()) {
            Log.e(_TAG, "Cache map is not exist or not a file.");

            return;
        }

        Map<String, Object> cacheMap;
        try (FileInputStream fileInputStream = new FileInputStream(file);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            cacheMap = (Map<String, Object>) objectInputStream.readObject();
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
            deleteData();

            return;
        }

        if (cacheMap == null) {
            Log.e(_TAG, "Cache map is null.");
            return;
        }

        try {
            // All three maps must be present. A map saved under an older key set fails here and
            // triggers the delete below.
            _categoryDocumentMap.putAll((Map<Integer, CategoryDocument>) cacheMap.get("categoryDocumentMap"));
            _betaCategoryMap.putAll((Map<Integer, BetaCategoryDocument>) cacheMap.get("betaCategoryMap"));
            _betaSgtCategoryMap.putAll((Map<Integer, BetaCategoryDocument>) cacheMap.get("betaSgtCategoryMap"));

            // The loaded language is taken from the current default language, the same one
            // getCacheMapPath used to locate the file.
            _loadedLanguage = DeviceInfo.getDefaultLanguageCode();

            _isLoaded = true;
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
            deleteData();
        }

    }

    /**
     * Removes only the current language's data folder; other languages' folders stay.
     */
    public void deleteData() {
        File file = new File(getDataPath());
        deleteAll(file);
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * directory. listFiles returns null on an I/O error, and then only the folder itself is
     * attempted. The results of the delete calls are not checked.
     */
    protected void deleteAll(File f) {
        if(f != null){
            if(f.isDirectory()){
                File[] files = f.listFiles();
                if(files != null){
                    for(File file : files){
                        if(file != null){
                            deleteAll(file);
                        }
                    }
                }
                else{
                    Log.d(_TAG, "No files in directory!!");
                }
            }
            f.delete();
        }
    }

    /**
     * Both tokens are cleared: in memory, in preferences, and in Network's authorization. The
     * account slot then reports success only when both the user id and the account token are
     * non-empty.
     */
    public void onAccountInfoUpdated() {
        setMembersAccessToken(null);
        setMembersRefreshToken(null);

        // result slot 2: Samsung account
        if(!TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mUserId)
                && !TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mAccessToken)){
            _requestManager.setResult(2, true, null);
        } else {
            _requestManager.setResult(2, false, "Invalid Access Token");
        }
    }

    /**
     * An empty value removes the stored token and clears the field. Otherwise the token is
     * encrypted with the device key and stored. If no key can be built, the method returns before
     * apply, so nothing changes.
     */
    public void setMembersRefreshToken(String membersRefreshToken) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        if (TextUtils.isEmpty(membersRefreshToken)) {
            editor.remove("samsung_members_refresh_token");

            _membersRefreshToken = null;
        } else {
            String key = getTokenEncryptKey();
            if (TextUtils.isEmpty(key)) {
                Log.e(_TAG, "setMembersRefreshToken() : encrypt key is empty");
                return;
            }

            String encodedRefreshToken = null;
            try {
                encodedRefreshToken = Utility.encrypt(key, membersRefreshToken);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }

            // A failed encryption writes nothing and leaves the in-memory field as it was.
            if (encodedRefreshToken != null) {
                editor.putString("samsung_members_refresh_token", encodedRefreshToken);
                _membersRefreshToken = membersRefreshToken;
            }
        }

        // apply() writes the preference in the background; the in-memory field was already updated
        // above.
        editor.apply();
    }

    /**
     * When signed out, returns null and clears any token held in memory. When signed in, returns
     * the cached field, or else decrypts the stored value with the device key. A decryption
     * exception leaves null, as does a missing key.
     */
    public String getMembersRefreshToken() {
        String result = null;
        if (!SamsungAccountManager.getInstance().isSignIn()) {
            if (!TextUtils.isEmpty(_membersRefreshToken)) {
                setMembersRefreshToken(null);
            }
        } else {
            if (TextUtils.isEmpty(_membersRefreshToken)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
                String key = getTokenEncryptKey();
                if (TextUtils.isEmpty(key)) {
                    Log.e(_TAG, "getMembersRefreshToken() : encrypt key is empty");
                    return result;
                }
                try {
                    _membersRefreshToken = Utility.decrypt(key, prefs.getString("samsung_members_refresh_token", null));
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                    _membersRefreshToken = null;
                }
            }
            result = _membersRefreshToken;
        }

        return result;
    }

    /**
     * Works like setMembersRefreshToken, but it always hands the given value to Network's
     * authorization after saving. The only exception is a missing key, which returns before both
     * apply and the Network update. The in-memory field is cleared here only for an empty value.
     */
    public void setMembersAccessToken(String membersAccessToken) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = prefs.edit();
        if (TextUtils.isEmpty(membersAccessToken)) {
            editor.remove("samsung_members_access_token");

            _membersAccessToken = null;
        } else {
            String key = getTokenEncryptKey();
            if (TextUtils.isEmpty(key)) {
                Log.e(_TAG, "setMembersAccessToken() : encrypt key is empty");
                return;
            }

            String encodedAccessToken = null;
            try {
                encodedAccessToken = Utility.encrypt(key, membersAccessToken);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }

            if (encodedAccessToken != null) {
                editor.putString("samsung_members_access_token", encodedAccessToken);
            }
        }
        editor.apply();
        _network.setAuthorization(membersAccessToken);
    }

    /**
     * When signed out, returns null and clears a held token through setMembersAccessToken. When
     * signed in, returns the field, or else decrypts from preferences. An exception or a missing
     * key leaves null.
     */
    public String getMembersAccessToken() {
        String result = null;
        if (!SamsungAccountManager.getInstance().isSignIn()) {
            if (!TextUtils.isEmpty(_membersAccessToken)) {
                setMembersAccessToken(null);
            }
        } else {
            if (TextUtils.isEmpty(_membersAccessToken)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
                String key = getTokenEncryptKey();
                if (TextUtils.isEmpty(key)) {
                    Log.e(_TAG, "getMembersAccessToken() : encrypt key is empty");
                    return result;
                }
                try {
                    _membersAccessToken = Utility.decrypt(key, prefs.getString("samsung_members_access_token", null));
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                    _membersAccessToken = null;
                }
            }
            result = _membersAccessToken;
        }

        return result;
    }

    /**
     * Base64 of a fixed id:secret string with NO_WRAP, used as the Basic credential for the token
     * endpoint. UTF-8 is always available, so the catch is not expected to run.
     */
    private String getMembersBasicAccessToken() {
        String encodedAccessToken = null;
        try {
            encodedAccessToken = Base64.encodeToString("YOUR_SA_APP_ID:YOUR_CLIENT_SECRET".getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        return encodedAccessToken;
    }

    @Nullable
    private String getTokenEncryptKey() {
        String deviceSerialNo =  SecUtilityWrapper.getDeviceSerialNo();

        if (TextUtils.isEmpty(deviceSerialNo)) {
            Log.e(_TAG, "[getTokenEncryptKey] Device Serial Number is empty");
            deviceSerialNo = DeviceInfo.getDeviceId(_context);
            if (TextUtils.isEmpty(deviceSerialNo)) {
                Log.e(_TAG, "imei is empty");

                return null;
            }
        }

        while (deviceSerialNo.length() < 16) {
            deviceSerialNo += deviceSerialNo;
        }

        if (deviceSerialNo.length() > 16) {
            deviceSerialNo = deviceSerialNo.substring(0, 16);
        }

        return deviceSerialNo;
    }

    /**
     * Same encoding as the Basic credential, but over a different fixed string. Its result is sent
     * as sa_auth in the token request.
     */
    public static String getSamsungAccountAuth() {
        String encodedAccessToken = null;
        try {
            encodedAccessToken = Base64.encodeToString("YOUR_SA_APP_ID:YOUR_APP_CERTIFICATE_SERIAL".getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        return encodedAccessToken;
    }

    public boolean isLoaded() {
        return _isLoaded;
    }

    public String getLoadedLanguage() {
        return _loadedLanguage;
    }

    /**
     * Returns the canonical files directory plus /data/, ending in a slash so a language code can
     * be appended directly. Returns null when the files directory is null or canonicalization
     * throws.
     */
    public String getBaseDataPath() {
        if (_context.getFilesDir() != null) {
            try {
                return _context.getFilesDir().getCanonicalPath() + "/data/";
            } catch (IOException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }

        return null;
    }

    public String getDataPath() {
        return getDataPath(DeviceInfo.getDefaultLanguageCode());
    }

    /**
     * For a base of /x/files/data/ and language en, the result is /x/files/data/en, with no
     * trailing slash, so callers add "/" before file names.
     */
    public String getDataPath(String language) {
        return getBaseDataPath() + language;
    }

    protected String getCacheMapPath() {
        return getCacheMapPath(DeviceInfo.getDefaultLanguageCode());
    }

    /**
     * Each language gets its own cache file, for example /x/files/data/en/cache_map.voc, so
     * switching language reads a different cache.
     */
    protected String getCacheMapPath(String language) {
        return getDataPath(language) + "/" + "cache_map.voc";
    }

    /**
     * Takes effect on the next request, because the base URL is rebuilt per call. The token calls
     * use it only once the configuration JSON is loaded.
     */
    public void setHostBase(String hostBase) {
        _hostBase = hostBase;
    }
}
