package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;
import com.samsung.android.voc.gethelp.common.libnetwork.util.NetworkUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * VocEngine  Common Task.
 *
 */
abstract class AbsBaseTask extends INetworkTask {
    /** 작업들의 고유 ID */
    private final int mTransactionId;
    /** 각 작업 요청 내용 */
    private final VocEngine.RequestInfo mRequestInfo;
    /** 서버 요청 URL */
    private final String mUrl;
    /** 작업 진행률 표시 여부 */
    private final boolean mProgressFlag;
    /** 요청 방식 */
    private final RequestMethod mMethod;
    /**
     * {@link TaskDelegate TaskDelegate}
     */
    private final TaskDelegate mTaskDelegate;
    /** 디버그 태그 */
    private final String mLogTag;
    /** 작업 성공 여부 : 서버 응답, 다운로드/업로드 상태 등 종합적 판단 */
    private boolean mSucceeded = false;
    /** 서버 응답 코드 : 백그라운드 작업 처리 결과 */
    private int mStatusCode;
    /** 작업 결과 문자열 : 일반적으로 API 서버의 응답 */
    private String mResponse;

    /**
     * Constructor.
     *
     * @param transactionId {@code int} Transaction ID
     * @param reqInfo {@code RequestInfo} Request Information
     * @param urlSring {@code String} Server Request URL
     * @param flag {@code boolean} 진행도 표시 여부, true : 진행도 표시, false : 진행도 표시 하지 않음
     */
    AbsBaseTask(final TaskDelegate taskDelegate, final int transactionId, final VocEngine.RequestInfo reqInfo, final String urlSring, final boolean flag, RequestMethod method) {
        this.mTransactionId = transactionId;
        this.mRequestInfo = reqInfo;
        this.mUrl = urlSring;
        this.mProgressFlag = flag;
        this.mMethod = method;
        this.mTaskDelegate = taskDelegate;
        // Uses the runtime subclass name, so logs from a DownloadTask are tagged DownloadTask.
        this.mLogTag = this.getClass().getSimpleName();
    }

    protected VocEngine.RequestType requestType() {
        return mRequestInfo.mRequestType;
    }

    protected RequestMethod requestMethod() {
        return mMethod;
    }

    /////////////////////////////////////////////////////////////////////////
    // Task management
    /////////////////////////////////////////////////////////////////////////
    /**
     * 백그라운드 동작으로 수행되는 메소드
     *
     * @param params
     *            {@code Void}
     * @return {@code Void}
     */
    @Override
    protected Void doInBackground(Void... params) {
        // Reset first, so every early return below reports failure. Subclasses set it true only
        // after their work completes.
        mSucceeded = false;

        // 입력 체크 (11 : 잘못된 요청)
        if (mUrl == null || mRequestInfo == null) {
            // Local codes 11, 12, 13 and 10001 share mStatusCode with HTTP response codes. 11
            // means a bad request and 12 means no network.
            mStatusCode = 11;
            return null;
        }

        // 네트워크 접속 가능 여부 확인 (12 : 네트워크 사용 불가)
        if (!NetworkUtils.isNetworkAvailable(ContextProvider.getApplicationContext())) {
            mStatusCode = 12;
            return null;
        }

        // 접속 객체 생성 URL to HttpUrlConnection
        URL requestURL = null;
        try {
            // A malformed URL leaves requestURL null, which is reported below as 11.
            requestURL = new URL(mUrl);
        } catch (MalformedURLException e) {
            SCareLog.e(mLogTag, e.getMessage(), e);
        }

        // URL 검증
        if (requestURL == null) {
            mStatusCode = 11;
            return null;
        }

        // URL 오픈
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) requestURL.openConnection();
        } catch (Exception e) {
            SCareLog.e(mLogTag, e.getMessage(), e);
        }

        if (conn == null) {
            // Failure to open the connection is reported as 12, the same code as no network.
            mStatusCode = 12;
            return null;
        }

        // 접속 객체로 각 요청에 따른 작업 수행
        workInBackground(conn, requestURL, params);

        // The outcome is carried by mStatusCode, mSucceeded and mResponse, not by this Void
        // result.
        return null;
    }

    /**
     * 각각의 요청에 따라 백그라운드 동작 수행
     *
     * @param conn
     *            {@code HttpURLConnection} Http Connection
     * @param requestURL
     *            {@code URL}
     * @param params
     *            {@code Void}
     */
    protected abstract void workInBackground(final HttpURLConnection conn, final URL requestURL, Void... params);

    /**
     *
     * Progress를 수신하는 메소드<br/>
     * 해당 요청을 호출한 컨트롤러로 전달한다.
     *
     * @param value
     *            {@code Long[]} Long Object Array
     */
    @Override
    protected void onProgressUpdate(Long... value) {
        // publishProgress로 전달된 결과가 있으면 progress 메소드 호출
        if (mProgressFlag) {
            // Expects exactly two values, bytes so far then total; publishing fewer throws
            // ArrayIndexOutOfBoundsException.
            mTaskDelegate.onUploadProgress(mTransactionId, value[0], value[1]);
        }
    }

    /**
     * 작업 결과를 수신하는 메소드<br />
     * 작업 결과(요청 구분, 결과 코드, 응답 문자열 등)과 HTTP 응답 코드 포함
     *
     * @param result
     *            {@code Void}
     */
    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread. Success needs both a successful status and mSucceeded, so a 200
        // with no completed download still goes to onException.
        SCareLog.d(mLogTag, "onPostExecute");

        ///////////////////////////////////////
        // 1. 응답 코드가 성공이고 작업도 성공한 경우
        ///////////////////////////////////////
        if (NetworkUtils.isSuccessful(mStatusCode) && mSucceeded) {
            // 응답 결과를 Controller로 전달
            mTaskDelegate.onServerResponse(mTransactionId, mRequestInfo.mRequestType, mStatusCode, mResponse, false);
        } else {
            ///////////////////////////////////////
            // 2. 그 외 에러
            ///////////////////////////////////////
            // 응답 결과가 실패인 경우
            mTaskDelegate.onException(mTransactionId, mRequestInfo == null ? null : mRequestInfo.mRequestType, mStatusCode, mResponse);
        }
    }

    /**
     * 작업 Cancel
     */
    @Override
    protected void onCancelled() {
        // A cancelled task gets this instead of onPostExecute. The delegate receives whatever
        // response was saved, possibly null.
        SCareLog.d(mLogTag, "onCancelled");
        mTaskDelegate.onCancelled(mTransactionId, mRequestInfo.mRequestType, mResponse);
        super.onCancelled();
    }

    /*
     * Getter & Setter
     */
    protected final void updateStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    protected final int statusCode() {
        return mStatusCode;
    }

    /**
     * status code 가 성공인지 여부
     *
     * @return<br/>
     * {@code true}	: 통신 성공 <br/>
     * {@code false} : 통신 실패 <br/>
     */
    protected final boolean isSuccessful() {
        // Reflects the last value set by updateStatusCode, including local codes.
        return NetworkUtils.isSuccessful(mStatusCode);
    }

    protected final void saveResponse(String value) {
        mResponse = value;
    }

    protected final void updateSucceeded(boolean succeeded) {
        mSucceeded = succeeded;
    }

    protected final boolean succeeded() {
        return mSucceeded;
    }

    protected final Map<String, File> getFileMap() {
        return mRequestInfo.getFileMap();
    }

    protected final Map<String, Object> getParameterMap() {
        return mRequestInfo.getParameterMap();
    }
}
