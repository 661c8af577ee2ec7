/*
 * Performs one HTTP GET on a background thread and records the outcome in fields that subclasses
 * can read: the HTTP status or a local failure code, the response body, and a success flag.
 * doInBackground runs through fixed stages: parse the URL, open the connection, configure it, read
 * the status, then read the body. Each stage that fails stops there with its own code. Once the
 * connection has been opened, a finally block releases it.
 */
package com.samsung.android.voc.app.samsungappsstub;

import android.os.AsyncTask;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class StubCheckTask extends AsyncTask<Void, Long, Void> {
    protected static final String TAG = StubCheckTask.class.getSimpleName();
    /**
     * Body lines are joined with no separators between them; this stays null unless the whole body
     * was read.
     */
    String _response;
    int _statusCode;
    /**
     * True only when a body, success or error, was read to the end without cancellation, so a 404
     * with a readable error body still sets it.
     */
    boolean _succeeded;
    final int _transactionId;
    protected String _url;

    StubCheckTask(int transactionId, String url) {
        this._transactionId = transactionId;
        this._url = url;
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(Void... voids) {
        URL url;
        HttpURLConnection httpURLConnection;
        try {
            url = new URL(this._url);
        } catch (MalformedURLException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            url = null;
        }
        // 11: malformed URL, 12: connection or read failure, 13: no valid response code
        if (url == null) {
            this._statusCode = 11;
            return null;
        }
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
            httpURLConnection = null;
        }
        if (httpURLConnection == null) {
            this._statusCode = 12;
            return null;
        }
        httpURLConnection.setUseCaches(false);
        try {
            // A failure here is only logged, and the request still goes out because GET is the
            // connection's default method.
            httpURLConnection.setRequestMethod("GET");
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
        httpURLConnection.setDoOutput(false);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setConnectTimeout(60000);
        httpURLConnection.setRequestProperty("Cache-Control", "no-cache");
        httpURLConnection.setRequestProperty("User-Agent", "GalaxyCare/" + ConfigUtils.getVersionName(BaseApplication.Companion.getInstance()));
        try {
            // Sends the request; the raw code is stored first and is replaced only if a later step
            // fails.
            int responseCode = httpURLConnection.getResponseCode();
            this._statusCode = responseCode;
            if (responseCode < 0) {
                this._statusCode = 13;
                return null;
            }
            InputStream inputStream;
            try {
                if (isSuccessful(responseCode)) {
                    inputStream = httpURLConnection.getInputStream();
                } else {
                    // For a non-success code the error stream can be null; the reader below then
                    // throws, and the catch records 12 in place of the real status.
                    inputStream = httpURLConnection.getErrorStream();
                }
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String readLine = bufferedReader.readLine();
                StringBuilder sb = new StringBuilder();
                while (readLine != null) {
                    sb.append(readLine);
                    // Checked after each line, so a cancelled task returns with _succeeded false
                    // and no stored response.
                    if (isCancelled()) {
                        return null;
                    }
                    readLine = bufferedReader.readLine();
                }
                this._response = sb.toString();
                this._succeeded = true;
                return null;
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
                this._statusCode = 12;
                return null;
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
            this._statusCode = 12;
            return null;
        } finally {
            // Runs on every return after the connection was opened, including the cancellation
            // return.
            httpURLConnection.disconnect();
        }
    }

    private boolean isSuccessful(int statusCode) {
        // Treats 2xx and 3xx as success, so 304 reads the input stream while 400 or 500 read the
        // error stream.
        return statusCode >= 200 && statusCode < 400;
    }
}
