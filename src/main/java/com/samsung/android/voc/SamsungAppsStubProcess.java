/*
 * Runs two kinds of background GET request against a remote stub service and reports the results
 * to one ISamsungAppsProcessListener: an update check, which yields a result code parsed from XML,
 * and a download check, which fills _resultMap with fields such as the download URI and signature.
 * Each request gets an id from a shared counter, and its task is stored in a per-type map so
 * cancelRequest can reach it. The task removes itself when it finishes or is cancelled. After a
 * download check reports success, getTargetApkUrl, getLocalPathFromWebTargetUrl, validateSignature
 * and startSilentInstall are used in that order to place, verify and install the APK.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * @class SamsungAppsStubProcess
 * @brief  Samsung Apps Stub에서 제공하는 기능을 사용하기 위한 Class
 *
 */
public class SamsungAppsStubProcess {
	private static final String _TAG = SamsungAppsStubProcess.class.getSimpleName();

    /**
    * @brief Stub으로의 요청 종류
    */
	public enum RequestType {
        UPDATE_CHECK,	///< stub을 통한 update체크
        APK_DOWNLOAD_CHECK	///< stub을 통한 APK 다운로드 여부를 확인
	}

	/**
	 * @interface ISamsungAppsProcessListener
	 * @brief Stub을 통한 처리 작업의 결과를 받기 위한 listener
	 */
	public interface ISamsungAppsProcessListener {
		/**
		 * @brief Stub 처리를 위한 요청을 취소했을때 호출
		 */
		void onStubCancelled();

		/**
		 * @brief Stub을 통한 update체크나 apk 다운로드 요청을 예외처리했을 때 호출 (서버 접속 오류, 시간 초과 등등)
		 * @param[in] transactionId - 요청된 처리작업 id값
		 * @param[in] requestType - 예외처리된 작업(update체크, apk 다운로드 체크)
		 * @param[in] returnCode - Error code
		 * @param[in] body - 결과
		 */
		void onStubException(int transactionId, RequestType requestType, int returnCode, String body);
		
		/**
		 * @brief Stub을 통한 update체크나 apk 다운로드 요청에 대한 결과
		 * @param[in] transactionId - 요청된 처리작업 id값
		 * @param[in] requestType - 요청된 작업(update체크, apk 다운로드 체크)
		 * @param[in] returnCode - Error code
		 * @param[in] resultCode - 요청된 작업 수행에 대한 결과
		 */
		void onStubResponse(int transactionId, RequestType requestType, int returnCode, int resultCode);

		/**
		 * @brief Stub을 통한 APK 설치 작업 완료
		 * @param[in] appId - 설치된 패키지명
		 */
		void onApkInstallComplete(String appId);

		/**
		 * @brief Stub을 통한 APK 설치 작업 오류
		 * @param[in] appId - 설치된 패키지명
		 * @param[in] returnCode - Error code
		 */
		void onApkInstallException(String appId, int returnCode);

		/**
		 * @brief Stub을 통한 APK 설치 작업 시작됨 알림
		 * @param[in] appId - 설치된 패키지명
		 */
		void onApkInstallStart(String appId);
	}


    private Context _context = null;				///< 어플리케이션 컨텍스트
    private ISamsungAppsProcessListener _listener = null;	//< Stub을 통한 처리 작업에 대한 listener
    /**
     * Read and advanced only inside the synchronized getNextTransactionId, so the first request
     * gets id 0, the next 1, and so on.
     */
    protected volatile int _baseTransactionId = 0;	//< 다음 요청에 부여할 transaction id값

    /**
     * Selected for APK_DOWNLOAD_CHECK; UPDATE_CHECK_BASE_URL below is used for UPDATE_CHECK and as
     * the default.
     */
    private final String DOWNLOAD_BASE_URL = "https://vas.appstore.example/stub/stubDownload.as";	//< 다운로드를 위한 URL
    private final String UPDATE_CHECK_BASE_URL = "http://vas.appstore.example/stub/stubUpdateCheck.as";	//< Stub update 체크를 위한 URL

    /**
     * Tasks are kept by id so cancelRequest can find them; onPostExecute or onCancelled of the
     * task removes its entry.
     */
    private Map<Integer, UpdateCheckTask> _updateCheckTaskTransactionMap = null;	//< Stub update 작업 id와 Stub update 작업간의 매핑
    private Map<Integer, ApkDownloadCheckTask> _downloadTaskTransactionMap = null;	//< Stub apk 다운로드 체크 작업 id와 작업간의 매핑
    /**
     * Rebuilt from scratch on every assembleUrlQueryStrings call, so it only ever holds the query
     * of the most recent request.
     */
    private Map<String, String> _urlQueryMap = null;	//< 요청 쿼리 파라미터
    /**
     * One map shared by every download check: startDownloadCheck resets it,
     * xmlParseForDownloadCheck fills it, and the getters and checkResponse read it.
     */
    private Map<String, String> _resultMap = null;	//< stub으로 부터 응답을 받은 결과값

    /**
     * These names serve both as query keys and as the XML element names that the download-check
     * parser matches against _resultMap keys.
     */
    private final String APP_ID = "appId";
    private final String RESULT_CODE = "resultCode";
    private final String RESULT_MSG = "resultMsg";
    private final String DOWNLOAD_URI = "downloadURI";
    private final String CONTENT_SIZE = "contentSize";
    private final String VERSION_CODE = "versionCode";
    private final String VERSION_NAME = "versionName";
    private final String PRODUCT_ID = "productID";
    private final String PRODUCT_NAME = "productName";
    private final String SIGNATURE = "signature";

    /**
     * Records the path most recently passed to startSilentInstall.
     */
    private String _filePath = "";

    /**
     * @brief Stub update check와 Stub을 통한 apk 다운로드 여부를 확인하기 위한 매핑 데이터 초기화 (update 리스너, map 데이터로 저장 객체들
     * @param ctx				컨텍스트
     * @param listener			Stub 처리에 대한 결과를 받기 위한 리스너
     */
    public SamsungAppsStubProcess(Context ctx, ISamsungAppsProcessListener listener) {
        this._context = ctx;
        this._listener = listener;

        // _urlQueryMap is left null here and is created on the first request.
        _updateCheckTaskTransactionMap = new HashMap<Integer, UpdateCheckTask>();
        _downloadTaskTransactionMap = new HashMap<Integer, ApkDownloadCheckTask>();
        _resultMap = new HashMap<String, String>();
    }

    /**
     * @brief 서버에게 Update Check 요청
     * @param packageName   패키지명
     * @return 요청된 처리작업 id값
     */
	public int checkUpdate(String packageName) {
		int transactionId = getNextTransactionId();
        // The URL is built before the task exists, so the query reflects device state at request
        // time, not when the background work runs.
        UpdateCheckTask updateCheckTask = new UpdateCheckTask(transactionId, assembleUrlQueryStrings(RequestType.UPDATE_CHECK, packageName));
        updateCheckTask.execute();
        // Stored under its id so cancelRequest can cancel it; the returned id lets the caller
        // match later listener callbacks to this request.
        _updateCheckTaskTransactionMap.put(transactionId, updateCheckTask);

		return transactionId;
	}

    /**
     * @brief Stub을 통해 apk 다운로드 가능 여부를 확인 한다.
     * @param[in] packageName   패키지명
     */
    public int startDownloadCheck(String packageName) {
    	int transactionId = getNextTransactionId();

        // Every expected key is reset to empty before the request, for two reasons: values from an
        // earlier check must not survive, and the parser only copies elements whose names already
        // exist as keys, so this list decides what is captured.
        _resultMap.put(APP_ID, "");
        _resultMap.put(RESULT_CODE, "");
        _resultMap.put(RESULT_MSG, "");
        _resultMap.put(DOWNLOAD_URI, "");
        _resultMap.put(CONTENT_SIZE, "");
        _resultMap.put(VERSION_CODE, "");
        _resultMap.put(VERSION_NAME, "");
        _resultMap.put(PRODUCT_ID, "");
        _resultMap.put(PRODUCT_NAME, "");
        _resultMap.put(SIGNATURE, "");

        ApkDownloadCheckTask apkDownloadCheckTask = new ApkDownloadCheckTask(transactionId, assembleUrlQueryStrings(RequestType.APK_DOWNLOAD_CHECK, packageName));
        apkDownloadCheckTask.execute();
        _downloadTaskTransactionMap.put(transactionId, apkDownloadCheckTask);

    	return transactionId;
	}

    /**
     * @brief Stub이 요구하는 쿼리 String 생성
     */
	private String assembleUrlQueryStrings(RequestType requestType, String packageName) {

        // Each device value below is added only when non-empty; appId and pd are always present.
        String deviceId = DeviceInfo.getModelName();
        String mcc = DeviceInfo.getMCC(_context);
        String mnc = DeviceInfo.getMNC(_context);
        String csc = DeviceInfo.getCSC();
        String sdkVer = DeviceInfo.getSdkVersion();
        String encImei = getEncImei();

        // The previous request's map is dropped, so an old field such as versionCode cannot carry
        // over into this query.
        if (_urlQueryMap != null) {
            _urlQueryMap.clear();
            _urlQueryMap = null;
        }

        _urlQueryMap = new HashMap<String, String>();

        _urlQueryMap.put(APP_ID, packageName);
        if (deviceId != null && deviceId.length() > 0) {
            _urlQueryMap.put("deviceId", deviceId);
        }
        if (mcc != null && mcc.length() > 0) {
            _urlQueryMap.put("mcc", mcc);
        }
        if (mnc != null && mnc.length() > 0) {
            _urlQueryMap.put("mnc", mnc);
        }
        if (csc != null && csc.length() > 0) {
            _urlQueryMap.put("csc", csc);
        }
        if (sdkVer != null && sdkVer.length() > 0) {
            _urlQueryMap.put("sdkVer", sdkVer);
        }
        // With no hashed device id, the literal 0 is sent so the encImei field is still present
        // for download checks.
        if (encImei != null && encImei.length() > 0) {
            _urlQueryMap.put("encImei", encImei);
        } else {
        	Log.e(_TAG, "There is no IMEI in this device.!!");
            _urlQueryMap.put("encImei", "0");
        }
        _urlQueryMap.put("pd", "0");

        String baseUrl = UPDATE_CHECK_BASE_URL;
        switch (requestType) {
        case UPDATE_CHECK:
        	baseUrl = UPDATE_CHECK_BASE_URL;
        	// The installed versionCode of the target package is added; if the package is not
        	// installed, NameNotFoundException is logged and versionCode is simply omitted.
        	if (_context != null && _context.getPackageManager() != null) {
                try {
                    PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    _urlQueryMap.put(VERSION_CODE, packageInfo.versionCode + "");
                } catch (PackageManager.NameNotFoundException e) {
                   Log.e(_TAG, e.getMessage(), e);
                }
            }

        	// The update check never sends the hashed device id; only the download check carries
        	// it.
        	_urlQueryMap.remove("encImei");
        	break;

        case APK_DOWNLOAD_CHECK:
        	baseUrl = DOWNLOAD_BASE_URL;
        	break;

    	default:
    		break;
        }

        // For example, appId=com.x, pd=0 and sdkVer=30 produce base?appId=com.x&pd=0&sdkVer=30, in
        // whatever order the HashMap iterates.
        String getUrl = getUrlWithQuery(_urlQueryMap, baseUrl);
        Log.d(_TAG, "request GET to " + getUrl);

		return getUrl;
	}

    /**
     * @brief 다음 transaction ID 획득
     * @return	다음 아이디 전달
     */
    protected synchronized int getNextTransactionId() {
        // Post-increment returns the current value and then advances it, and synchronized ensures
        // two callers never receive the same id.
        return _baseTransactionId++;
    }

    /**
     * @brief map에 구성된 데이터를 토대로 stub을 요청하기 위한 쿼리문(String 형태의) 생성
     * @return 생성된 쿼리 명령문을 String값으로 사용하기 위해 전달
     */
    protected String getUrlWithQuery(Map<String, String> map, String baseUrl) {
        // Keys and values are joined exactly as given, with no encoding, so a value that needs
        // encoding must arrive pre-encoded, as getEncImei does with URLEncoder.
        String queryString = "";
        for (Iterator<?> it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry<?, ?> pairs = (Map.Entry<?, ?>)it.next();
            queryString += pairs.getKey().toString() + "=" + pairs.getValue().toString();
            if (it.hasNext()) {
                queryString += "&";
            }
        }

        // An empty map still yields the base URL followed by a bare question mark.
        return baseUrl + "?" + queryString;
    }

    /**
     * @brief Stub의 update check 요청을 한 후 응답받은 body값에 대해 pars진행
     * @param body		정보를 담고 있는 xml값
     * @return	pars된 결과값
     */
    protected int xmlParseForUpdateCheck(String body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // DOCTYPE declarations are rejected where the parser supports this feature;
                // otherwise parsing proceeds with the parser defaults.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 지원하지 않는 파서에서는 기본 설정을 사용
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new ByteArrayInputStream(body.getBytes("utf-8"))));
            Element rootElement = doc.getDocumentElement();
            // Only two levels are walked: the children of the root, then their children. So
            // resultCode must be a direct child element of the root.
            NodeList sNodeList = rootElement.getChildNodes();
            if (sNodeList.getLength() > 0) {
                for (int i = 0 ; i < sNodeList.getLength(); i++) {
                    Node node = sNodeList.item(i);
                    NodeList childNodeList = node.getChildNodes();
                    if (childNodeList.getLength() > 0) {
                        for (int j = 0; j < childNodeList.getLength(); j++) {
                            // This tests the parent's name, meaning the child element currently
                            // visited in the outer loop. For <r><resultCode>2</resultCode></r>,
                            // the text node "2" matches and 2 is returned.
                            if (childNodeList.item(j).getParentNode().getNodeName().equals(RESULT_CODE)) {
                                return Integer.parseInt(childNodeList.item(j).getTextContent());
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        	// A parse error or a non-numeric resultCode lands here and falls through to return 0,
        	// the same value as when no resultCode element exists.
        	Log.e(_TAG, exception.getMessage(), exception);
        }

        return 0;
    }

    /**
     * @brief Stub으로 부터 받은 응답 결과에 대한 체크를 수행(응답을 받았는지, Stub과정을 거친)
     * @return	체크된 값
     */
    private int checkResponse() {
        // This value is returned when the response never supplied a non-empty resultCode.
        int returnCode = 1001;
        if (_resultMap != null && _resultMap.size() > 0 && _resultMap.containsKey(RESULT_CODE) && !TextUtils.isEmpty(_resultMap.get(RESULT_CODE))) {
            returnCode = Integer.parseInt(_resultMap.get(RESULT_CODE));
            // Only a server code of 1 is translated to 1000, the value ApkDownloadCheckTask treats
            // as success; any other server code is returned unchanged, e.g. 2 stays 2.
            if (returnCode == 1) {
                //apk다운로드 가능한 url 값을 성공적으로 추출했다.
            	returnCode = 1000;
            }
        }
        return returnCode;
    }

    /**
     * @brief Stub의 apk다운로드 체크 요청을 한 후 응답받은 body값에 대해 pars진행
     * @param body		정보를 담고 있는 xml값
     * @return	pars된 결과값
     */
    private boolean xmlParseForDownloadCheck(String body) {
        boolean success = false;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 지원하지 않는 파서에서는 기본 설정을 사용
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new ByteArrayInputStream(body.getBytes("utf-8"))));
            Element rootElement = doc.getDocumentElement();
            // The walk has the same shape as in xmlParseForUpdateCheck, but every matching element
            // is captured instead of stopping at the first.
            NodeList sNodeList = rootElement.getChildNodes();
            if (sNodeList.getLength() > 0) {
                for (int i = 0 ; i < sNodeList.getLength(); i++) {
                    Node node = sNodeList.item(i);
                    NodeList childNodeList = node.getChildNodes();
                    if (childNodeList.getLength() > 0) {
                        for (int j = 0; j < childNodeList.getLength(); j++) {
                            // A node is copied only if its parent element's name is already a key,
                            // so unknown elements are ignored. For
                            // <r><downloadURI>u</downloadURI></r>, downloadURI becomes u. If an
                            // element has several child nodes, the last one written wins.
                            Set<?> set = _resultMap.keySet();
                            for (Iterator<?> it = set.iterator(); it.hasNext();) {
                                String sKey = (String)it.next();
                                if (childNodeList.item(j).getParentNode().getNodeName().toString().equals(sKey)) {
                                    _resultMap.put(sKey, childNodeList.item(j).getNodeValue());
                                }
                            }
                        }
                    }
                }
            } else {
                // A root with no children counts as failure; otherwise success is true even when
                // no element matched a key, leaving those fields empty for checkResponse to judge.
                return success;
            }

            success = true;
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
            return false;
        }

        return success;
    }

    /**
     * @brief 응답에 대한 결과값 확인
     * @param[in] statusCode	응답 상태 값
     * @return	체크된 값
     */
    protected boolean isSuccessful(int statusCode) {
        // 2xx and 3xx count as success. For example, 304 reads the normal input stream, while 404
        // reads the error stream.
        return statusCode >= 200 && statusCode < 400;
    }

    /**
     * @brief 디바이스 imei정보 기반 해시값 생성
     * @return 해시된 값
     */
    private String getEncImei() {
        String encImei = "";

        // A null device id makes the getBytes call below throw; the catch then returns the empty
        // string, and assembleUrlQueryStrings turns that into encImei=0.
        String imei = DeviceInfo.getDeviceId(_context);
        if (TextUtils.isEmpty(imei)) {

        }

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            // The ISO-8859-1 encoding gives one byte per char, so imei.length() equals the byte
            // count being hashed.
            md.update(imei.getBytes("iso-8859-1"), 0, imei.length());
            byte[] byteData = md.digest();

            // The digest is Base64-encoded with flag 0 (DEFAULT) and then URL-encoded, so it can
            // go straight into the query string, which getUrlWithQuery does not encode.
            encImei = URLEncoder.encode(Base64.encodeToString(byteData, 0), "UTF-8");
        } catch (Exception e) {
            return new String(encImei);
        }

        return new String(encImei);
    }

    /**
     * @brief 웹에 있는 타켓 APK의 URL 요청
     * @return  타겟 apk의 URL값
     */
    public String getTargetApkUrl() {
        // This returns empty until a download check has parsed a downloadURI. Because
        // startDownloadCheck clears the map, it also returns empty while a newer check is still
        // pending.
        if (_resultMap == null) {
            return "";
        }

        if (_resultMap.size() <= 0) {
            return "";
        }

        if (!_resultMap.containsKey(DOWNLOAD_URI)) {
            return "";
        }

        if (_resultMap.get(DOWNLOAD_URI).length() <= 0) {
            return "";
        }

        return _resultMap.get(DOWNLOAD_URI);
    }

    /**
     * @brief stub 서버에서 제공한 해당 타겟apk의 회사 서명값 요청
     * @return	해당 apk의 회사 서명값
     */
    public String getTargetApkSignature() {
        // This follows the same rules as getTargetApkUrl; the value is the string that
        // validateSignature compares against.
        if (_resultMap == null) {
            return "";
        }

        if (_resultMap.size() <= 0) {
            return "";
        }

        if (!_resultMap.containsKey(SIGNATURE)) {
            return "";
        }

        if (_resultMap.get(SIGNATURE).length() <= 0) {
            return "";
        }

        return _resultMap.get(SIGNATURE);
    }

    /**
     * @brief 서버 서명값과 로컬 서명값 비교한다.
     * @param apkFilePath           apk 파일의 절대위치
     * @param signatureFromServer   sever 서명값
     * @return 서명값 일치 여부
     */
    public boolean validateSignature(String apkFilePath, String signatureFromServer) {
        try {
            PackageInfo info = _context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
            if (info != null) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Only the first signer's certificate is checked. If the archive has no
                // signatures, the index access throws and the method returns false.
                byte[] cert = info.signatures[0].toByteArray();
                X509Certificate c = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(cert));
                if (c != null) {
                    StringBuffer sb = new StringBuffer();
                    // Each signature byte is appended as a signed decimal with no separator, so
                    // bytes 0x01 and 0xFF become "1-1". The server value must use exactly this
                    // form for equals to succeed.
                    for (byte b : c.getSignature()) {
                        sb.append(b);
                    }
                    String fileSignature = sb.toString();
                    if (signatureFromServer.equals(fileSignature)) {
                        // signature validation
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null signatureFromServer or an unparseable certificate, is
            // logged and yields false.
            Log.d(_TAG, e.getMessage());
        }

        return false;
    }

    /**
     * @brief 자동 설치 시작
     * @param packageName			패키지 명
     * @param apkFilePath           apk 파일의 절대위치
     */
    public void startSilentInstall(String packageName, String apkFilePath) {
        // A null path returns before any callback. Past this point, onApkInstallStart has fired,
        // so a null PackageManager below returns with no completion or failure callback.
        if (apkFilePath == null) {
            return;
        }

        _listener.onApkInstallStart(packageName);

        final PackageManager pm = _context.getPackageManager();
        if (pm == null)
            return;
        final Uri uri = Uri.fromFile(new File(apkFilePath));

        _filePath = apkFilePath;

        // The files directory is made executable by its owner, and the APK is made readable by all
        // users, not just the owner, so a process other than this app can open the file.
        File dir = new File(_context.getFilesDir().getAbsolutePath());
        dir.setExecutable(true, true);
        File file = new File(apkFilePath);
        file.setReadable(true, false);

        PackageManagerWrapper pmw = new PackageManagerWrapper(_context);
        pmw.installPackage(uri, new PackageManagerInterface.IPackageInstallListener() {
            @Override
            public void onPackageInstalled(String packageName, int returnCode) {

                // Only INSTALL_SUCCEEDED counts as success; any other code is passed through
                // unchanged to onApkInstallException.
                if (returnCode == PackageManagerWrapper.INSTALL_SUCCEEDED) {
                    _listener.onApkInstallComplete(packageName);
                } else {
                    Log.e(_TAG, "Install failed");
                    _listener.onApkInstallException(packageName, returnCode);
                }
                // The APK is deleted after both success and failure, so a retry needs the file to
                // be placed again.
                if (apkFilePath.length() > 0) {
                    File f = new File(apkFilePath);
                    if (f.exists()) {
                        f.delete();
                    }
                }
                dir.setExecutable(true, true);
            }
        }, 0, "com.sec.android.app.samsungapps");
    }

    /**
     * @brief 웹에 있는 타겟 APK에 대한 로컬 apk 패키지 유알엘 값 요청
     * @param targetApkUrl  웹상의 타겟 apk URL
     * @return 로컬 패키지 유알엘 값
     */
    public String getLocalPathFromWebTargetUrl(String targetApkUrl) {
        final Uri parsedUri = Uri.parse(targetApkUrl);
        final String[] strUrlSplitArray = (parsedUri.getScheme() + "://" + parsedUri.getHost() + parsedUri.getPath()).split("/");
        final String fileNameAndExtension = strUrlSplitArray[strUrlSplitArray.length - 1];

        final String strLocalPath = _context.getExternalCacheDir() + "/" + fileNameAndExtension;
        return strLocalPath;
    }

    /**
     * @brief 요청된 처리작업을 취소한다.
     * @param transactionId			처리작업의 id값
     */
    public void cancelRequest(int transactionId) {
        // Ids come from one counter, so at most one of the two maps holds a given id; both are
        // checked, and an unknown id does nothing.
        UpdateCheckTask updateCheckTask = _updateCheckTaskTransactionMap.remove(transactionId);
        if (updateCheckTask != null) {
            // cancel(true) also interrupts the running work; onCancelled then finds the entry
            // already removed here.
            updateCheckTask.cancel(true);
        }

        ApkDownloadCheckTask apkDownloadTask = _downloadTaskTransactionMap.remove(transactionId);
        if (apkDownloadTask != null) {
            apkDownloadTask.cancel(true);
        }
    }

    /**
     * @class UpdateCheckTask
     * @brief 스텁을 통한 update 체크 작업의 처리 비동기화를 위한 Class
     *
     */
    protected class UpdateCheckTask extends AsyncTask<Void, Long, Void> {
        protected final int _transactionId;	//< transaction id값 취득
        protected final String _url;	//< url 주소
        protected String _response;		//< 네트웍을 통해 응답 받은 stub의 결과
        /**
         * This holds the HTTP status, or a local code: 11 when the URL is malformed, 12 when there
         * is no network or opening or reading the connection fails, and 13 when the status is
         * negative.
         */
        protected int _statusCode;		//< 처리결과 Code값
        protected boolean _succeeded;	//< 결과 값 확인

        /**
         * @brief transaction id값에 대한 네트웍 접속 url과 처리결과에 사용할 멤버 변수 초기화 생성자
         * @param transactionId		stub작업에 대한 transaction 아이디 값
         * @param url				응답을 받기 위해 접속한 네트웍 url
         */
        public UpdateCheckTask(int transactionId, String url) {
            super();
            _transactionId = transactionId;
            _url = url;
        }


        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected Void doInBackground(Void... args) {
            _succeeded = false;
            // No connection is attempted without an active, connected network; that case reports
            // 12.
            ConnectivityManager connMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected())
            {
                HttpURLConnection urlConnection = null;

                URL url = null;
                try {
                    url = new URL(_url);
                } catch (MalformedURLException e) {
                   Log.e(_TAG, e.getMessage(), e);
                }
                if (url == null) {
                    _statusCode = 11;
                } else {
                    try {
                        urlConnection = (HttpURLConnection)url.openConnection();
                    } catch (Exception e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                    if (urlConnection == null) {
                        _statusCode = 12;
                    } else {
                        urlConnection.setUseCaches(false);

                        try {
                            // A failure here is only logged, because HttpURLConnection already
                            // defaults to GET.
                            urlConnection.setRequestMethod("GET");
                        } catch (Exception e) {
                            Log.e(_TAG, e.getMessage(), e);
                        }

                        urlConnection.setDoOutput(false);
                        urlConnection.setDoInput(true);
                        // Connect and read each time out after 60 seconds; a timeout is an
                        // exception and becomes code 12.
                        urlConnection.setConnectTimeout(60000);
                        urlConnection.setReadTimeout(60000);

                        urlConnection.setRequestProperty("Cache-Control", "no-cache");
                        urlConnection.setRequestProperty("User-Agent", "GalaxyCare/");

                        try {
                            _statusCode = urlConnection.getResponseCode();

                            // getResponseCode returns -1 when the reply is not valid HTTP. This
                            // maps it to 13 and skips the body, and the finally block still
                            // disconnects.
                            if (_statusCode < 0) {
                                _statusCode = 13;
                                return null;
                            }

                            try {
                                InputStream responseStream;
                                if (isSuccessful(_statusCode)) {
                                    responseStream = urlConnection.getInputStream();
                                } else {
                                    // getErrorStream may return null when there is no error body;
                                    // the reader then throws, and the status becomes 12.
                                    responseStream = urlConnection.getErrorStream();
                                }

                                InputStreamReader responseStreamReader = new InputStreamReader(responseStream);
                                BufferedReader bufferedReader = new BufferedReader(responseStreamReader);
                                StringBuilder responseBuilder = new StringBuilder();

                                String responseLine = null;
                                while ((responseLine = bufferedReader.readLine()) != null) {
                                    // Lines are joined without line breaks, so the body becomes
                                    // one string. Cancellation is checked after each line, and
                                    // returning leaves _succeeded false, with AsyncTask calling
                                    // onCancelled instead of onPostExecute.
                                    responseBuilder.append(responseLine);

                                    // 취소된 경우 결과를 저장하지 않고 종료
                                    if (isCancelled()) {
                                        return null;
                                    }
                                }

                                _response = responseBuilder.toString();
                                // This is also reached for 4xx and 5xx replies whose error stream
                                // was read, so _succeeded means the transfer completed, not that
                                // the server accepted the request.
                                _succeeded = true;
                            } catch (Exception e) {
                                Log.e(_TAG, e.getMessage(), e);
                                _statusCode = 12;
                            }
                        } catch (Exception e) {
                            Log.e(_TAG, e.getMessage(), e);
                            _statusCode = 12;
                        } finally {
                            // The connection is closed on every path once it exists, including the
                            // early return for a negative status.
                            urlConnection.disconnect();
                        }
                    }
                }
            }
            else {
                _statusCode = 12;
            }

            return null;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Void result) {
            if (_listener != null) {
                if (_succeeded) {
                    Log.d(_TAG, "onStubResponse " + _statusCode);
                    Log.d(_TAG, "body=" + _response);
                    // returnCode carries the HTTP status and resultCode the parsed value, so a 404
                    // with a non-XML body arrives here with resultCode 0.
                    _listener.onStubResponse(_transactionId,
                            RequestType.UPDATE_CHECK,
                            _statusCode,
                            xmlParseForUpdateCheck(_response));
                } else {
                    Log.d(_TAG, "onException " + _statusCode);
                    // _response is null here unless the body was fully read, so listeners must
                    // accept a null body.
                    _listener.onStubException(_transactionId, RequestType.UPDATE_CHECK, _statusCode, _response);
                }

                if (_updateCheckTaskTransactionMap.containsKey(_transactionId)) {
                    _updateCheckTaskTransactionMap.remove(_transactionId);
                }
            }
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onCancelled()
         */
        @Override
        protected void onCancelled() {
            if (_listener != null) {
                _listener.onStubCancelled();
            }

            // This runs on the UI thread in place of onPostExecute and removes the entry even when
            // no listener is set.
            if (_updateCheckTaskTransactionMap.containsKey(_transactionId)) {
                _updateCheckTaskTransactionMap.remove(_transactionId);
            }
            super.onCancelled();
        }
    }

    /**
     * @class ApkDownloadCheckTask
     * @brief stub apk 다운로드 처리 작업하는 처리 작업을 비동기화 해주기 위한 Class
     *
     */
    protected class ApkDownloadCheckTask extends AsyncTask<Void, Long, Void> {
        /**
         * These fields mirror UpdateCheckTask, and the status codes 11, 12 and 13 are assigned by
         * the same rules.
         */
        protected final int _transactionId;     //< stub처리에 대한 transaction id값
        protected final String _url;            //< stub서버에 접속하기 위한 접속 url 문자열 정보
        protected String _response;             //< stub의 처리결과 문자열 정보
        protected int _statusCode;              //< stub의 응답 결과를 확인하기 위한 코드
        protected boolean _succeeded;           //< stub를 통한 처리 성공여부를 확인하기 위한 값

        public ApkDownloadCheckTask(int transactionId, String url) {
            super();
            _transactionId = transactionId;
            _url = url;
        }

        @Override
        protected Void doInBackground(Void... args) {
            _succeeded = false;
            ConnectivityManager connMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected())
            {
                HttpURLConnection urlConnection = null;

                URL url = null;
                try {
                    url = new URL(_url);
                } catch (MalformedURLException e) {
                   Log.e(_TAG, e.getMessage(), e);
                }
                if (url == null) {
                    _statusCode = 11;
                } else {
                    try {
                        urlConnection = (HttpURLConnection)url.openConnection();
                    } catch (Exception e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                    if (urlConnection == null) {
                        _statusCode = 12;
                    } else {
                        urlConnection.setUseCaches(false);

                        try {
                            urlConnection.setRequestMethod("GET");
                        } catch (Exception e) {
                            Log.e(_TAG, e.getMessage(), e);
                        }

                        urlConnection.setDoOutput(false);
                        urlConnection.setDoInput(true);
                        urlConnection.setConnectTimeout(60000);
                        urlConnection.setReadTimeout(60000);

                        urlConnection.setRequestProperty("Cache-Control", "no-cache");
                        urlConnection.setRequestProperty("User-Agent", "GalaxyCare/");

                        try {
                            _statusCode = urlConnection.getResponseCode();

                            if (_statusCode < 0) {
                                _statusCode = 13;
                                return null;
                            }

                            try {
                                InputStream responseStream;
                                if (isSuccessful(_statusCode)) {
                                    responseStream = urlConnection.getInputStream();
                                } else {
                                    responseStream = urlConnection.getErrorStream();
                                }

                                InputStreamReader responseStreamReader = new InputStreamReader(responseStream);
                                BufferedReader bufferedReader = new BufferedReader(responseStreamReader);
                                StringBuilder responseBuilder = new StringBuilder();

                                String responseLine = null;
                                while ((responseLine = bufferedReader.readLine()) != null) {
                                    responseBuilder.append(responseLine);

                                    // 취소된 경우 결과를 저장하지 않고 종료
                                    if (isCancelled()) {
                                        return null;
                                    }
                                }

                                _response = responseBuilder.toString();
                                _succeeded = true;
                            } catch (Exception e) {
                                Log.e(_TAG, e.getMessage(), e);
                                _statusCode = 12;
                            }
                        } catch (Exception e) {
                            Log.e(_TAG, e.getMessage(), e);
                            _statusCode = 12;
                        } finally {
                            urlConnection.disconnect();
                        }
                    }
                }
            }
            else {
                _statusCode = 12;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (_listener != null) {
                if (_succeeded) {
                    Log.d(_TAG, "onServerResponse " + _statusCode);
                    Log.d(_TAG, "body=" + _response);
                    // There are three outcomes. A parse failure reports the HTTP status. A parsed
                    // body reports checkResponse's code: 1000 (server code 1) goes to
                    // onStubResponse, while a missing code gives 1001 and any other server code,
                    // e.g. 2, goes to onStubException.
                    if (xmlParseForDownloadCheck(_response)) {
                        int nDownloadCheck = checkResponse();
                        if (nDownloadCheck == 1000) {
                            // The resultCode argument is always 0 here; the caller then reads the
                            // parsed fields through getTargetApkUrl and getTargetApkSignature.
                            _listener.onStubResponse(_transactionId, RequestType.APK_DOWNLOAD_CHECK, nDownloadCheck, 0);
                        } else {
                            _listener.onStubException(_transactionId, RequestType.APK_DOWNLOAD_CHECK, nDownloadCheck, _response);
                        }
                    } else {
                        _listener.onStubException(_transactionId, RequestType.APK_DOWNLOAD_CHECK, _statusCode, _response);
                    }
                } else {
                    Log.d(_TAG, "onException " + _statusCode);
                    // This is reached when no network is available, the connection fails, or the
                    // read fails, with _statusCode holding 11, 12 or the HTTP status.
                    _listener.onStubException(_transactionId, RequestType.APK_DOWNLOAD_CHECK, _statusCode, _response);
                }

                if (_downloadTaskTransactionMap.containsKey(_transactionId)) {
                    _downloadTaskTransactionMap.remove(_transactionId);
                }
            }
        }

        @Override
        protected void onCancelled() {
            if (_listener != null) {
                _listener.onStubCancelled();
            }
            // The entry is removed whether or not a listener exists, so later cancelRequest calls
            // for this id do nothing.
            if (_downloadTaskTransactionMap.containsKey(_transactionId)) {
                _downloadTaskTransactionMap.remove(_transactionId);
            }
            super.onCancelled();
        }
    }
}
