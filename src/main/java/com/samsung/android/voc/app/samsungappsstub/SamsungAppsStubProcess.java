/*
 * Asks an app store's stub server whether a newer build of a package exists and where its APK can
 * be fetched, then checks and silently installs the fetched file. checkUpdate and
 * startDownloadCheck each take a new transaction id, build a GET URL in assembleUrlQueryStrings
 * and run a background task whose outcome reaches the listener tagged with that id. The id-to-task
 * maps let cancelRequest stop a running task. The download check's parsed reply is kept in the
 * shared _resultMap, so getTargetApkUrl and getTargetApkSignature hold that reply only after the
 * listener has been told of success. A caller then downloads to getLocalPathFromWebTargetUrl,
 * compares signatures with validateSignature and calls startSilentInstall, recording its progress
 * with setStatus.
 */
package com.samsung.android.voc.app.samsungappsstub;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.device.DeviceIdFetcher;
import com.samsung.android.voc.common.data.device.DeviceIdManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 삼성앱스스터브 처리를 위한 STUB API 서버 Request/Response 처리부
 */

public class SamsungAppsStubProcess {
    private static final String TAG = "SamsungAppsStubProcess";
    /**
     * Fixed address of the regional host lookup in getCNVasURL; the voc.server system property
     * replaces it when set.
     */
    private static final String SAMSUNGAPPS_CN_VAS_SERVER = "https://cn-ms.samsungapps.com/getCNVasURL.as";

    /**
     * Tags each listener callback with the request that produced it; NONE reaches the default case
     * in assembleUrlQueryStrings and gets the update-check URL.
     */
    public enum RequestType {
        NONE,
        UPDATE_CHECK,
        APK_DOWNLOAD_CHECK,
    }


    /**
     * These strings go into the URL verbatim as query keys, so changing a value changes the
     * request sent.
     */
    private static final String kAPP_ID = "appId";
    private static final String kDEVIE_ID = "deviceId";
    private static final String kMCC = "mcc";
    private static final String kMNC = "mnc";
    private static final String kCSC = "csc";
    private static final String kCC = "cc";
    private static final String kENC_IMEI = "encImei";
    private static final String kSDK_VER = "sdkVer";

    /**
     * Always sent as "0", for both request types.
     */
    private static final String kPROGRESSIVE_DOWNLOAD_INFO = "pd";

    /**
     * The next three keys are added only for update checks.
     */
    private static final String kSYSTEM_ID = "systemId";
    private static final String kABI_TYPE = "abiType";
    private static final String kIS_AUTO_UPDATE = "isAutoUpdate";
    private static final String kEXT_OAID = "extuk";          // OAID (or Android ID) param name

    /** Where a caller's download and install of a package stands; the caller sets each step. */
    public enum Status {
        NONE,
        APK_CHECK_STARTED,
        APK_CHECKING,
        APK_CHECK_COMPLETE,
        APK_CHECK_FAILED,
        DOWNLOAD_STARTED,
        DOWNLOADING,
        DOWNLOAD_COMPLETE,
        DOWNLOAD_FAILED,
        INSTALLING,
        INSTALL_COMPLETE,
        INSTALL_FAILED,
        COMPLETE,
    }

    /**
     * onStubResponse and onStubException carry the transaction id that checkUpdate or
     * startDownloadCheck returned; the install callbacks carry a package name instead.
     */
    public interface ISamsungAppsProcessListener {
        void onStubResponse(int transactionId, RequestType requestType, int resultCode, int extResultCode);
        void onStubException(int transactionId, RequestType requestType, int errorCode, String message);
        void onStubCancelled();
        void onApkInstallStart(String appId);
        void onApkInstallException(String appId, int retVal);
        void onApkInstallComplete(String appId);
    }

    private Context _context = null;
    private ISamsungAppsProcessListener _listener = null;
    private DeviceIdFetcher mDevIdManager = null;
    // 이 Transaction ID는 한 앱이, 스터브를 호출해야하는 다수의 Activity, Fragement 가지고 있을때
    // 현재 돌아가고 있는 Transaction이 무엇인지 구분 하기 위함 입니다.
    protected volatile int _baseTransactionId = 0;
    /**
     * A task leaves its map in cancelRequest, in its onCancelled, or after its result reaches the
     * listener.
     */
    private Map<Integer, UpdateCheckTask> _updateCheckTaskTransactionMap = null;
    private Map<Integer, ApkDownloadCheckTask> _downloadTaskTransactionMap = null;
    /**
     * Rebuilt from scratch on every call to assembleUrlQueryStrings, so no parameter carries over
     * from an earlier request.
     */
    private Map<String, String> _urlQueryMap = null;
    /**
     * Reply fields of the latest download check: startDownloadCheck presets the keys to empty
     * strings and xmlParseForDownloadCheck fills them, copying only keys already present here.
     */
    private Map<String, String> _resultMap = null;
    /**
     * True while an update check waits for the device id; a checkUpdate call in that window starts
     * no task.
     */
    private AtomicBoolean mCheckingUpdate = new AtomicBoolean(false);

    private String _filePath= "";

    /**
     * Per-package progress, read and written only through setStatus and getStatus.
     */
    private final Map<String, Status> _statusMap = new HashMap<>();

    public void setStatus(String appId, Status status) {
        // Overwrites any earlier status; no order between steps is enforced.
        _statusMap.put(appId, status);
    }

    /** NONE until a status is set for the package. */
    public Status getStatus(String appId) {
        Status status = _statusMap.get(appId);
        return status == null ? Status.NONE : status;
    }

    public SamsungAppsStubProcess(Context context, ISamsungAppsProcessListener listener, DeviceIdFetcher deviceIdManager) {
        _context = context;
        _listener = listener;
        mDevIdManager = deviceIdManager;
        _updateCheckTaskTransactionMap = new HashMap<>();
        _downloadTaskTransactionMap = new HashMap<>();

        _resultMap = new HashMap<>();
    }

    /**
     * Synchronized so concurrent callers never share an id. One counter serves both request kinds,
     * so an id names at most one task across the two maps; ids start at 0 and wrap to negative
     * after Integer.MAX_VALUE.
     */
    private int getNextTransactionId() {
        synchronized (this) {
            return _baseTransactionId++;
        }
    }

    /**
     * 최신버전을 확인하기 위한 Checking URL 스트링을 리턴합니다.
     *
     * @param map    request object form query Map
     * @param prefix Base URL String
     * @return Request GET String URL
     */
    String getUrlWithQuery(Map<String, String> map, String prefix) {
        // Joins entries as key=value with no escaping, so values must already be URL-safe, as
        // getEncImei makes its hash. Example: {appId=a, mcc=450} with prefix P gives
        // "P?appId=a&mcc=450", in HashMap iteration order.
        StringBuilder builder = new StringBuilder("");
        int paramCount = 0;
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.append(entry.getKey().toString() + "=" + entry.getValue().toString());
            // paramCount grows only when a separator is written, so a map of n entries gets
            // exactly n-1 ampersands and nothing trails the last pair.
            if (paramCount < map.size() - 1) {
                builder.append("&");
                paramCount++;
            }
        }
        return prefix + "?" + builder.toString();
    }

    /**
     * Collects device, network and account values into _urlQueryMap, adds the request-specific
     * keys, picks the endpoint for reqType and returns the full GET URL.
     */
    private String assembleUrlQueryStrings(RequestType reqType, String appId, String extOaid) {
        String baseURL = null;
        String modelName = DeviceInfo.getModelName();
        String mcc = DeviceInfo.getMCC(_context);
        String mnc = DeviceInfo.getMNC(_context);

        String csc = DeviceInfo.getCSC(_context);
        String sdkVersion = DeviceInfo.getSdkVersion();

        String encImei = getEncImei();

        if (_urlQueryMap != null) {
            _urlQueryMap.clear();
            _urlQueryMap = null;
        }

        _urlQueryMap = new HashMap<String, String>();

        // appId is always sent; the optional values that follow are added only when non-null and
        // non-empty, so a missing one drops its key rather than sending it blank.
        _urlQueryMap.put(kAPP_ID, appId);
        if (modelName != null && modelName.length() > 0) {
            _urlQueryMap.put(kDEVIE_ID, modelName);
        }

        if (mcc != null && mcc.length() > 0) {
            _urlQueryMap.put(kMCC, mcc);
        }

        if (mnc != null && mnc.length() > 0) {
            _urlQueryMap.put(kMNC, mnc);
        }

        if (csc != null && csc.length() > 0) {
            _urlQueryMap.put(kCSC, csc);
        }

        // 로그인된 Samsung Account 의 국가 코드를 사용합니다.
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        if (accountData != null) {
            String countryCode = accountData.mCountryCode;
            if (countryCode != null) {
                _urlQueryMap.put(kCC, countryCode);
            }
        }

        if (sdkVersion != null && sdkVersion.length() > 0) {
            _urlQueryMap.put(kSDK_VER, sdkVersion);
        }

        if (encImei != null && encImei.length() > 0) {
            _urlQueryMap.put(kENC_IMEI, encImei);
        } else {
            SCareLog.e(TAG, "There is no IMEI in this device.!!");
            // Without a hash the key is still sent, holding 0; update checks remove it again
            // further down.
            _urlQueryMap.put(kENC_IMEI, "0");
        }

        _urlQueryMap.put(kPROGRESSIVE_DOWNLOAD_INFO, "0");

        switch (reqType) {
            case UPDATE_CHECK:
                baseURL = "https://cn-ms.galaxyappstore.com/vas/stub/stubUpdateCheck.as";

                _urlQueryMap.put(kSYSTEM_ID, getSystemId());
                _urlQueryMap.put(kABI_TYPE, getAbiType());
                _urlQueryMap.put(kIS_AUTO_UPDATE, "0");

                // extuk and callerId are put before the package lookup, so they stay when appId is
                // not installed; only versionCode is then left out, after the exception is logged.
                if (_context != null && _context.getPackageManager() != null) {
                    try {
                        _urlQueryMap.put(kEXT_OAID, extOaid);
                        _urlQueryMap.put("callerId", _context.getPackageName());

                        PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(appId, PackageManager.GET_META_DATA);
                        _urlQueryMap.put("versionCode", packageInfo.versionCode + "");
                    } catch (PackageManager.NameNotFoundException e) {
                        SCareLog.e(TAG, e.getMessage() ,e);
                    }
                }
                // The update check request is sent without Enc IMEI.
                _urlQueryMap.remove(kENC_IMEI);
                break;

            case APK_DOWNLOAD_CHECK:
                baseURL = "https://cn-ms.galaxyappstore.com/vas/stub/stubDownload.as";
                break;

            default:
                baseURL = "https://cn-ms.galaxyappstore.com/vas/stub/stubUpdateCheck.as";
                break;
        }

        // The system property voc.server, where set, names the store's server (the stand-in) instead.
        if (System.getProperty("voc.server") != null) {
            baseURL = System.getProperty("voc.server") + baseURL.substring(baseURL.indexOf("/vas/"));
        }
        String urlWithQuery = getUrlWithQuery(_urlQueryMap, baseURL);

        SCareLog.d(TAG, "request GET to " + urlWithQuery);
        return urlWithQuery;
    }

    /**
     * 서버의 스터브 API 에 버전 업 요청
     *
     * @param appId
     * @return transactionId 다수의 스터브 API 요청시 현재 요청한 요청건을 구분하기 위해 request ID 리턴.
     */
    public int checkUpdate(String appId) {
        // The id is taken before the busy check, so it is returned even when no task is started
        // for it.
        int transactionId = getNextTransactionId();
        // Only the call that flips the flag from false to true asks for the device id; the flag is
        // cleared in the callback once the task is running.
        if (mCheckingUpdate.compareAndSet(false, true)) {
            mDevIdManager.asyncGetOaidOrAndroidId(_context, new DeviceIdManager.OaidCallback() {
                @Override
                public void onCallback(String extOaid) {
                    String url = assembleUrlQueryStrings(RequestType.UPDATE_CHECK, appId, extOaid);
                    UpdateCheckTask updateCheckTask = new UpdateCheckTask(transactionId, url);

                    updateCheckTask.execute();

                    // Registered so cancelRequest can find the task under this id.
                    _updateCheckTaskTransactionMap.put(transactionId, updateCheckTask);

                    mCheckingUpdate.set(false);
                }
            });
        }

        return transactionId;
    }

    /**
     * StubApiServer 요청 결과를 Samsung Apps Store 해석할 수 있는 Value 로 변환 합니다.
     *
     * @param xmlString
     * @return 응답의 resultCode, 찾지 못하거나 실패시 0
     */
    int getResultCodeFromXmlParse(String xmlString) {
        // Returns the integer text of the first child node of a root child named resultCode.
        // Example: "<r><resultCode>3</resultCode></r>" gives 3; a missing element, a non-number or
        // a parse error gives 0.
        int resultCode = 0;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // DOCTYPE declarations are rejected where the parser supports the feature, so such
                // a reply fails to parse and yields 0.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource src = new InputSource(new ByteArrayInputStream(xmlString.getBytes("utf-8")));

            Document document = builder.parse(src);
            Element root = document.getDocumentElement();

            NodeList responseNodeList = root.getChildNodes();
            if (responseNodeList.getLength() > 0) {
                // headerList & body
                for (int i = 0; i < responseNodeList.getLength(); i++) {
                    NodeList headerList = responseNodeList.item(i).getChildNodes();
                    if (headerList.getLength() > 0) {
                        for (int j = 0; j < headerList.getLength(); j++) {
                            // The name tested is that of the node's parent, so only elements
                            // directly under the root are matched.
                            String nodeName = headerList.item(j).getParentNode().getNodeName();
                            if ("resultCode".equals(nodeName)) {
                                resultCode = Integer.parseInt(headerList.item(j).getTextContent());
                                return resultCode;
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            SCareLog.e(TAG, ex.getMessage() ,ex);
        }

        return resultCode;
    }

    /**
     * 앱을 업데이트 버전이 존재 하는지 체크 하기 위한 태스크
     */
    protected class UpdateCheckTask extends StubCheckTask {
        UpdateCheckTask(int transactionId, String url) {
            super(transactionId, url);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            _succeeded = false;
            if (!NetworkUtil.isNetworkAvailable()) {
                _statusCode = 12;

                return null;
            }
            // getCNVasURL may do a blocking HTTP call, which is why it runs here on the background
            // thread. An empty result leaves _url as built; otherwise the first occurrence of that
            // host text is replaced.
            String cnVasURL = getCNVasURL();
            if (!"".equals(cnVasURL)) {
                String replaceFirst = _url.replaceFirst("vas.samsungapps.com", cnVasURL);
                _url = replaceFirst;
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (_listener == null) {
                return;
            }

            if (_succeeded) {
                SCareLog.d(TAG, "onStubResponse " + _statusCode);
                SCareLog.debug(TAG, "body=" + _response);
                // The HTTP status goes out as resultCode and the XML resultCode as extResultCode.
                int resultCode = getResultCodeFromXmlParse(_response);

                _listener.onStubResponse(_transactionId, RequestType.UPDATE_CHECK, _statusCode, resultCode);
            } else {
                SCareLog.d(TAG, "onException " + _statusCode);
                _listener.onStubException(_transactionId, RequestType.UPDATE_CHECK, _statusCode, _response);
            }

            // Removed only after the listener has the outcome.
            _updateCheckTaskTransactionMap.remove(_transactionId);
        }

        @Override
        protected void onCancelled() {
            // The listener learns of a cancel without the transaction id.
            if (_listener != null) {
                _listener.onStubCancelled();
            }
            _updateCheckTaskTransactionMap.remove(_transactionId);

            super.onCancelled();
        }
    }

    /**
     * StubApiServer 응답이 200 이고, Response body가 Samsung Apps Store 에서만 해석할 수
     * 있는 XML response 형식인경우 <resultCode>가 1 이면 1000 을, 그 외에는 해당 Error Code 를 리턴합니다.
     * 결과가 없으면 1001 을 리턴합니다.
     */
    private int checkResponse() {
        // Maps the parsed resultCode to a listener code. Example: "1" gives 1000, "7" gives 7, and
        // an absent or empty value gives 1001.
        int result = 1001;
        if (_resultMap == null) {
            return result;
        }

        if (_resultMap.isEmpty()) {
            return result;
        }

        if (!_resultMap.containsKey("resultCode") || _resultMap.get("resultCode") == null || _resultMap.get("resultCode").isEmpty()) {
            return result;
        }

        result = Integer.parseInt(_resultMap.get("resultCode"));
        if (result == 1) {
            result = 1000;
        } else {
            return result;
        }

        return result;
    }

    /**
     * Copies reply values into the preset keys of _resultMap and returns false only when the XML
     * fails to parse or the root has no children.
     */
    private boolean xmlParseForDownloadCheck(String xmlString) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource src = new InputSource(new ByteArrayInputStream(xmlString.getBytes("utf-8")));
            Document document = builder.parse(src);
            Element root = document.getDocumentElement();

            NodeList responseNodeList = root.getChildNodes();
            if (responseNodeList.getLength() <= 0) {
                return false;
            }
            // headerList & body
            for (int i = 0; i < responseNodeList.getLength(); i++) {
                NodeList headerList = responseNodeList.item(i).getChildNodes();
                if (headerList.getLength() > 0) {
                    for (int j = 0; j < headerList.getLength(); j++) {

                        // For each child node of a root child whose name equals a key, the node's
                        // value is stored; for a text node this is its text, and with several
                        // child nodes the last one wins.
                        for (String key : _resultMap.keySet()) {
                            String nodeName = headerList.item(j).getParentNode().getNodeName();
                            if (nodeName.equals(key)) {
                                _resultMap.put(key, headerList.item(j).getNodeValue());
                            }
                        }

                    }
                }
            }

        } catch (Exception ex) {
            SCareLog.e(TAG, ex.getMessage() ,ex);
            return false;
        }

        return true;
    }

    /**
     * Same flow as the update check, except the URL is used without the host rewrite and the reply
     * is read into _resultMap.
     */
    protected class ApkDownloadCheckTask extends StubCheckTask {
        ApkDownloadCheckTask(int transactionId, String url) {
            super(transactionId, url);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            _succeeded = false;
            if (!NetworkUtil.isNetworkAvailable()) {
                // Offline, no request is made and the listener gets onStubException with status
                // 12.
                _statusCode = 12;

                return null;
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (_listener == null) {
                return;
            }
            if (_succeeded) {
                SCareLog.d(TAG, "onServerResponse " + _statusCode);
                SCareLog.debug(TAG, "body=" + _response);
                // Reply parsed: 1000 from checkResponse is reported as success with extResultCode
                // 0; any other code is reported as an exception with that code.
                if (xmlParseForDownloadCheck(_response)) {
                    int resultCode = checkResponse();
                    if (resultCode == 1000) {
                        _listener.onStubResponse(_transactionId, RequestType.APK_DOWNLOAD_CHECK, resultCode, 0);
                    } else {
                        _listener.onStubException(_transactionId, RequestType.APK_DOWNLOAD_CHECK, resultCode, _response);
                    }
                } else {
                    // Parse failure is reported with the HTTP status rather than a reply code.
                    _listener.onStubException(_transactionId, RequestType.APK_DOWNLOAD_CHECK, _statusCode, _response);
                }

            } else {
                SCareLog.d(TAG, "onException " + _statusCode);
                _listener.onStubException(_transactionId, RequestType.APK_DOWNLOAD_CHECK, _statusCode, _response);
            }

            _downloadTaskTransactionMap.remove(_transactionId);
        }

        @Override
        protected void onCancelled() {
            if (_listener != null) {
                _listener.onStubCancelled();
            }
            _downloadTaskTransactionMap.remove(_transactionId);


            super.onCancelled();
        }
    }

    /**
     * Wall-clock time minus time since boot, in milliseconds. Example: now 1,000,000 and elapsed
     * 400,000 gives "600000".
     */
    private String getSystemId() {
        long ts = (System.currentTimeMillis() - (SystemClock.elapsedRealtime()));

        return String.valueOf(ts);
    }

    /**
     * Returns "64" when any 64-bit ABI is listed, else "32" when any 32-bit ABI is, else "ex".
     */
    public static String getAbiType() {
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            return "64";
        }

        if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            return "32";
        }

        return "ex";
    }

    /**
     * Presets the reply keys, builds the download URL and starts the task; returns the id that the
     * listener's callbacks will carry.
     */
    public int startDownloadCheck(final String appId) {
        final int transactionId = getNextTransactionId();

        // These keys decide which reply elements xmlParseForDownloadCheck keeps; each call clears
        // the previous reply's values.
        _resultMap.put("appId", "");
        _resultMap.put("resultCode", "");
        _resultMap.put("resultMsg", "");
        _resultMap.put("downloadURI", "");
        _resultMap.put("contentSize", "");
        _resultMap.put("versionCode", "");
        _resultMap.put("versionName", "");
        _resultMap.put("productID", "");
        _resultMap.put("productName", "");
        _resultMap.put("signature", "");

        // extuk is added only for update checks, so no device id is needed here.
        String url = assembleUrlQueryStrings(RequestType.APK_DOWNLOAD_CHECK, appId, "");
        ApkDownloadCheckTask apkDownloadCheckTask = new ApkDownloadCheckTask(transactionId, url);

        apkDownloadCheckTask.execute();

        _downloadTaskTransactionMap.put(transactionId, apkDownloadCheckTask);

        return transactionId;
    }

    /**
     * Returns the MD5 of the device id, Base64-encoded and then URL-encoded, or "" when the id
     * cannot be read or hashing fails for any reason, including a null id.
     */
    private String getEncImei() {
        String imei = null;
        try {
            imei = DeviceInfo.getDeviceId(_context);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        String encImei = "";
        try {
            MessageDigest mdigest = MessageDigest.getInstance("MD5");
            // ISO-8859-1 gives one byte per char, so imei.length() equals the byte count passed to
            // the digest.
            mdigest.update(imei.getBytes("iso-8859-1"), 0, imei.length());
            // URL-encoding keeps the Base64 characters '+', '/' and '=' and any line breaks intact
            // as query text.
            encImei = URLEncoder.encode(Base64.encodeToString(mdigest.digest(), 0), "UTF-8");

        } catch (Exception ex) {

        }

        return encImei;
    }

    /**
     * Stub Download Check 응답에서 AppStore 대상이 apk 주소를 리턴 합니다.
     *
     * @return Samsung Apps Stub Server 에서 응답파라미터에서 Target Apk Web URL 이 없는 경우 "" 이며 있을 경우 다운 받을 수 있는 Web URL 반환.
     */
    public String getTargetApkUrl() {
        // Returns "" until a download check reply with a non-empty downloadURI has been parsed.
        if (_resultMap == null) {
            return "";
        }
        if (_resultMap.isEmpty()) {
            return "";
        }
        if (!_resultMap.containsKey("downloadURI")) {
            return "";
        }
        if (_resultMap.get("downloadURI").isEmpty()) {
            return "";
        }
        return _resultMap.get("downloadURI");
    }

    /**
     * Returns "" until a download check reply with a non-empty signature has been parsed.
     */
    public String getTargetApkSignature() {
        if (_resultMap == null) {
            return "";
        }
        if (_resultMap.isEmpty()) {
            return "";
        }
        if (!_resultMap.containsKey("signature")) {
            return "";
        }
        if (_resultMap.get("signature").isEmpty()) {
            return "";
        }
        return _resultMap.get("signature");
    }

    /**
     * Signature 비교를 통해 신뢰할 수 있는 파티너로 확인된 패키지인지 비교 한다.
     *
     * @param path          - apk 파일 저장의 절대경로
     * @param sig_from_svr  - Samsung Server에서 내려온 서명
     * @return true: Trusted user id, false : UnTrusted user id
     */
    public boolean validateSignature(String path, String sig_from_svr) {
        // Reads the first signer certificate of the APK at path and compares its signature bytes,
        // written as text, with the server string; any exception, including an unreadable file,
        // returns false.
        try {
            PackageInfo pakInfo = _context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (pakInfo != null) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                byte[] bSig = pakInfo.signatures[0].toByteArray();
                X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(bSig));
                if (cert != null) {
                    StringBuffer hash = new StringBuffer();
                    byte[] arrHash = cert.getSignature();
                    // Each byte is appended as a signed decimal with no separator. Example: bytes
                    // 0x01, 0xFF give "1-1".
                    for (byte b : arrHash)
                        hash.append(b);

                    if (sig_from_svr.equals(hash.toString())) {
                        return true;
                    }

                }
            }
        } catch (Exception e) {
            SCareLog.d(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * Apk 파일을 Silent 설치 하는 함수 입니다.
     *
     * @param appId         설치하는 패키지 Name
     * @param absFilePath   apk 절대 경로 명
     */
    public void startSilentInstall(final String appId, String absFilePath) {
        // A null path returns before onApkInstallStart, so the listener hears nothing.
        if (absFilePath == null) {
            return;
        }

        // Start is reported before the PackageManager check; a null manager then returns with no
        // further callback.
        _listener.onApkInstallStart(appId);

        PackageManager packageManager = _context.getPackageManager();
        if (packageManager == null) {
            return;
        }

        Uri packageUri = Uri.fromFile(new File(absFilePath));
        PackageManagerWrapper packageManagerWrapper = new PackageManagerWrapper(_context);

        // Kept in a field; the install callback deletes the file it was started with.
        _filePath = absFilePath;
        File filesFolder = new File(_context.getFilesDir().getAbsolutePath());
        // Gives the owner execute permission on the files directory, and the install callback sets
        // it again afterwards.
        filesFolder.setExecutable(true, true);

        // make the apk file readable for the installer
        File apkFile = new File(absFilePath);
        // Readable by all users, not just the owner.
        apkFile.setReadable(true, false);

        packageManagerWrapper.installPackage(packageUri, new PackageManagerInterface.IPackageInstallListener() {

            @Override
            public void onPackageInstalled(String installedPackageName, int retVal) {
                // Success and failure are both reported with the package name the installer
                // returns, not appId.
                if (retVal == PackageManagerWrapper.INSTALL_SUCCEEDED) {
                    _listener.onApkInstallComplete(installedPackageName);
                } else {
                    SCareLog.e(TAG, "Install failed");
                    _listener.onApkInstallException(installedPackageName, retVal);
                }
                // The APK is deleted after either result, so a retry needs a fresh download.
                if (absFilePath.length() > 0) {
                    File file = new File(absFilePath);
                    if (file.exists())
                        file.delete();
                }
                filesFolder.setExecutable(true, true);
            }

        }, 0, "com.sec.android.app.samsungapps");

    }

    /**
     * 서버에서 응답받은 apk 다운로드를 위한 웹링크로 부터 다운로드 받아 캐쉬로드에 다운로드하기 위해 캐쉬로드 안의 apk명 절대경로를 조합
     *
     * @param apkUrl AS 웹링크의 Apk 다운로드 URL
     * @return String 로컬 파일패스 명
     */
    public String getLocalPathFromWebTargetUrl(String apkUrl) {
        Uri uri = Uri.parse(apkUrl);
        String id = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        String[] split = id.split("/");
        String name = split[split.length - 1];

        return _context.getExternalCacheDir() + "/" + name;
    }

    /**
     * Because ids come from one counter, at most one of the two maps holds this id; an unknown id
     * does nothing. The task is removed before it is cancelled, so its onCancelled removal finds
     * nothing.
     */
    public void cancelRequest(int transactionId) {
        UpdateCheckTask updateCheckTask = _updateCheckTaskTransactionMap.remove(transactionId);
        if (updateCheckTask != null) {
            updateCheckTask.cancel(true);
        }

        ApkDownloadCheckTask apkDownloadCheckTask = _downloadTaskTransactionMap.remove(transactionId);
        if (apkDownloadCheckTask != null) {
            apkDownloadCheckTask.cancel(true);
        }
    }

    /**
     * Returns a host from the regional lookup, cached in shared preferences for 24 hours, or ""
     * when the device's MCC reads 460 or the lookup yields nothing.
     */
    public static String getCNVasURL() {
        /* MCC 460 is China */
        if ("460".equals(DeviceInfo.getMCC(BaseApplication.Companion.getInstance())))
            return "";

        String cnUrl = "";
        String preference = "SamsungAppsStubProcess";
        String prefKey = "cnVasURL";
        String prefTime = "cnVasTime";
        // An empty cached value is never served, so the next call looks up again even if the cache
        // time is recent.
        String cachedUrl = BaseApplication.Companion.getInstance().getSharedPreferences(preference, Context.MODE_PRIVATE).getString(prefKey, "");
        long updatedTimeMIllis = BaseApplication.Companion.getInstance().getSharedPreferences(preference, Context.MODE_PRIVATE).getLong(prefTime, 0);
        // cached value is valid for 24 hours
        if (!"".equals(cachedUrl) && (System.currentTimeMillis() - updatedTimeMIllis <= 24l * 60l * 60l * 1000l)) {
            SCareLog.d(TAG, cachedUrl);
            return cachedUrl;
        }

        HttpURLConnection urlConnection = null;
        try {
            // The voc.server property, when set, replaces the whole lookup address, with
            // "/getCNVasURL.as" appended.
            String serverUrl = System.getProperty("voc.server") != null
                    ? System.getProperty("voc.server") + "/getCNVasURL.as" : SAMSUNGAPPS_CN_VAS_SERVER;
            URL url = new URL(serverUrl);
            SCareLog.d(TAG, serverUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);

            // Any status other than 200 is thrown and lands in the catch, leaving cnUrl empty.
            if (HttpURLConnection.HTTP_OK != urlConnection.getResponseCode()) {
                throw new IOException("status code " + urlConnection.getResponseCode() + " != " + HttpURLConnection.HTTP_OK);
            }

            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                for (; ; ) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    SCareLog.debug(TAG, line);
                    sb.append(line);
                }
            }
            XmlPullParserFactory factory = null;

            XmlPullParser xmlPullParser = null;
            factory = XmlPullParserFactory.newInstance();
            xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(sb.toString()));

            int eventType = xmlPullParser.getEventType();
            // The text of each serverURL tag, matched case-insensitively, overwrites the last, so
            // the final one in the reply wins.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xmlPullParser.getName().equalsIgnoreCase("serverURL")) {
                        cnUrl = xmlPullParser.nextText();
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        } finally {
            // Runs on success and failure alike: it stores cnUrl, even when empty, with the
            // current time, and always closes the connection.
            SharedPreferences.Editor editor = BaseApplication.Companion.getInstance().getSharedPreferences(preference, Context.MODE_PRIVATE).edit();
            editor.putString(prefKey, cnUrl);
            editor.putLong(prefTime, System.currentTimeMillis());
            editor.apply();
            SCareLog.d(TAG, cnUrl);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return cnUrl;
    }
}
