/*
 * Performs one HTTP GET for a prebuilt URL on a background thread and leaves the outcome in
 * package-visible fields for a subclass's callbacks. doInBackground sets _statusCode to the HTTP
 * status, or to a local code: 11 for a bad URL, 12 for connection or read failures, 13 for a
 * negative status. It stores the whole body in _response and sets _succeeded only once that body
 * has been fully read. Subclasses override the main-thread callbacks to pass these fields on.
 */
package com.samsung.android.voc.samsungappsstub;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class StubCheckTask extends AsyncTask<Void, Long, Void> {
    protected static final String TAG = StubCheckTask.class.getSimpleName();

    final int _transactionId;
    final String _url;

    /**
     * Written on the background thread and read in onPostExecute; AsyncTask guarantees those
     * writes are visible on the main thread.
     */
    boolean _succeeded;
    int _statusCode;
    String _response;

    StubCheckTask(int transactionId, String url) {
        _transactionId = transactionId;
        _url = url;
    }

    @Override
    protected Void doInBackground(Void... params) {

        URL request = null;
        try {
            request = new URL(_url);
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // A malformed URL leaves request null and ends the task with code 11 before any network
        // access.
        if (request == null) {
            _statusCode = 11; // Create Request Error...
            return null;
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) request.openConnection();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        if (connection == null) {
            _statusCode = 12; // Open Connection Error...
            return null;
        }

        connection.setUseCaches(false);
        try {
            connection.setRequestMethod("GET");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        connection.setDoOutput(false);
        connection.setDoInput(true);
        // Only a connect timeout is set here; reads use the connection's default timeout.
        connection.setConnectTimeout(60000);
        connection.setRequestProperty("Cache-Control", "no-cache");

        String version = "4.0.00.16";
        connection.setRequestProperty("User-Agent", "GalaxyCare/" + version);

        try {
            _statusCode = connection.getResponseCode();
            // getResponseCode returns -1 when the reply is not valid HTTP, and that is mapped to
            // 13.
            if (_statusCode < 0) {
                _statusCode = 13; // Invalid response code...
                return null;
            }

            InputStream is;
            try {
                // For 2xx and 3xx the body comes from getInputStream, otherwise from
                // getErrorStream, so a 404 with a body still ends with _succeeded true; with no
                // error body the stream is null and the reader throws, giving code 12.
                if (isSuccessful(_statusCode)) {
                    is = connection.getInputStream();
                } else {
                    is = connection.getErrorStream();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                _statusCode = 12; // Open Connection Error...
                return null;
            }

            // try-with-resources closes the stream on every exit from this block, including the
            // cancellation return.
            try (InputStream ins = is) {
                InputStreamReader inStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(inStreamReader);
                String strLine = reader.readLine();

                StringBuilder sb = new StringBuilder();
                // Lines are joined without separators, so a body of "<a>" and "<b/>" on two lines
                // is stored as "<a><b/>".
                while (strLine != null) {
                    sb.append(strLine);
                    // Cancellation is checked after each line; returning here leaves _succeeded
                    // false and _response unset.
                    if (isCancelled()) {
                        return null;
                    }
                    strLine = reader.readLine();
                }

                _response = sb.toString();
                _succeeded = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            _statusCode = 12; // Open Connection Error...
            return null;
        } finally {
            // Runs on every path past the connection check, including the early returns inside the
            // try.
            connection.disconnect();
        }

        return null;
    }
    /**
     * Returns true if the given HTTP statusCode/result code is considered
     * successful
     *
     * @param statusCode the HTTP status code to interpret
     * @return true if the statusCode is 2xx or 3xx; false if the statusCode is
     *         4xx, 5xx, or otherwise
     */
    private boolean isSuccessful(int statusCode) {
        return (statusCode >= 200 && statusCode < 400);
    }
}
