/*
 * Asks a remote update service whether a package has an update, without blocking the caller.
 * checkUpdate gathers device and package details into a GET query, takes a new transaction id,
 * starts an UpdateCheckTask and returns the id at once. The task fetches the body on a background
 * thread. Back on the main thread it gives the listener either the HTTP status with the resultCode
 * parsed from the XML body, or a local error code. Callers match callbacks to requests by the
 * transaction id.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.samsung.android.voc.engine.DeviceInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class UpdateManager {

    protected static final String USER_AGENT_GALAXY_CARE = "GalaxyCare/1.0";
    protected static final int TIMEOUT_CONNECTION = 30000;

    private static final String _TAG = UpdateManager.class.getSimpleName();

    protected final Context _context;

    /**
     * Callbacks come from onPostExecute, so they run on the main thread, and each carries the id
     * that checkUpdate returned.
     */
    public interface IUpdateCheckListener {
        /**
         * Invoked when the server answered. The result code is read from the body.
         *
         * @see UpdateManager#xmlParseForUpdateCheck(String) for the detail.
         */
        void onServerResponse(int _transactionId, int httpStatusCode, int resultCode);

        /**
         * Invoked when the update check failed; errorCode tells the cause.
         */
        void onException(int _transactionId, int errorCode, String errorMsg);
    }

    protected final IUpdateCheckListener _listener;

    public UpdateManager(IUpdateCheckListener feedbackForUpdateCheckResult, Context context) {
        _listener = feedbackForUpdateCheckResult;
        _context = context;
    }

    public int checkUpdate(String packageName, boolean isDebug) {
        // pd is sent as "1" for debug checks and as "0" otherwise.
        String dev="0";
        if(isDebug)
            dev="1";

        String deviceId = DeviceInfo.getModelName();
        String mcc = DeviceInfo.getMCC(_context);
        String mnc = DeviceInfo.getMNC(_context);
        String csc = DeviceInfo.getCSC();
        String sdkVer = DeviceInfo.getSdkVersion();
        HashMap<String, String> getUrlQueryMap = new HashMap();
        getUrlQueryMap.put("appId", packageName);
        // Device fields that are null or empty are left out of the query rather than sent blank.
        if(deviceId != null && deviceId.length() > 0)
            getUrlQueryMap.put("deviceId", deviceId);
        if(mcc != null && mcc.length()> 0)
            getUrlQueryMap.put("mcc", mcc);
        if(mnc != null && mnc.length() > 0)
            getUrlQueryMap.put("mnc", mnc);
        if(csc != null && csc.length() > 0)
            getUrlQueryMap.put("csc", csc);
        if(sdkVer != null && sdkVer.length() > 0)
            getUrlQueryMap.put("sdkVer", sdkVer);
        getUrlQueryMap.put("pd", dev);
        // versionCode is taken from the installed package. If the package is not found, the error
        // is logged, the parameter is left out, and the check still goes ahead.
        if(_context != null && _context.getPackageManager() != null) {
            try {
                PackageInfo info = _context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_META_DATA);
                getUrlQueryMap.put("versionCode", info.versionCode + "");

            } catch (PackageManager.NameNotFoundException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }


        String strUrl = "http://updates.example/stub/stubUpdateCheck.as";
        String strGetUri = getUrlWithQuery(getUrlQueryMap, strUrl);
        Log.d(_TAG, "request GET to " + strGetUri);

        // The id is taken before the task starts, so the same value can be returned here and used
        // to tag the task's callbacks.
        int transactionId = getNextTransactionId();

        // execute() runs doInBackground off the main thread and onPostExecute on it; this call
        // does not wait for either.
        new UpdateCheckTask(transactionId, strGetUri).execute();

        return transactionId;
    }

    /**
     * getNextTransactionId
     *
     * @return
     */
    protected synchronized int getNextTransactionId() {
        // Post-increment, so ids for each instance are 0, then 1, 2 and so on; synchronized stops
        // two callers from getting the same id.
        return _baseTransactionId++;
    }

    /**
     * Each task handles one request. Its fields are written in doInBackground and read in
     * onPostExecute.
     */
    protected class UpdateCheckTask extends AsyncTask<Void, Long, Void> {

        protected final int _transactionId;
        protected final String _url;

        protected String _response;
        /**
         * Holds the HTTP code on success, or a local code on failure: 11 for a URL that could not
         * be built, 12 for no network or a connection or read error, and 13 for a negative
         * response code.
         */
        protected int _statusCode;

        /**
         * This becomes true once a body has been read from either stream, so a 404 with a readable
         * error body still counts as succeeded.
         */
        protected boolean _succeeded;

        /**
         * UpdateCheckTask
         *
         * @param transactionId
         * @param url
         */
        public UpdateCheckTask(int transactionId, String url) {
            _transactionId = transactionId;
            _url = url;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            URL url = null;

            _succeeded = false;

            ConnectivityManager connMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                try {
                    url = new URL(_url);

                } catch (MalformedURLException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                if (url == null) {
                    _statusCode = 11;

                } else {
                    HttpURLConnection conn = null;

                    // setting up connection.
                    try {
                        conn = (HttpURLConnection) url.openConnection();

                    } catch (Exception e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }

                    if (conn == null) {
                        _statusCode = 12;
                    } else {
                        conn.setUseCaches(false);

                        try {
                            // sending get
                            conn.setRequestMethod("GET");

                        } catch (Exception e) {
                            Log.e(_TAG, e.getMessage(), e);
                        }

                        conn.setDoOutput(false);
                        conn.setDoInput(true);
                        conn.setConnectTimeout(TIMEOUT_CONNECTION); // default time out 0 means never.

                        conn.setRequestProperty("Cache-Control", "no-cache");
                        conn.setRequestProperty("User-Agent", USER_AGENT_GALAXY_CARE);

                        // retrieving response
                        try {
                            _statusCode = conn.getResponseCode();
                            // getResponseCode gives -1 when the reply is not valid HTTP. The
                            // return still runs the finally block, so the connection is
                            // disconnected.
                            if (_statusCode < 0) {
                                _statusCode = 13;
                                return null;
                            } else {
                                InputStream is;

                                try {
                                    // Codes from 200 to 399 read the normal stream and all others
                                    // read the error stream, so error bodies reach the listener
                                    // too.
                                    if (isSuccessful(_statusCode)) {
                                        is = conn.getInputStream();

                                    } else {
                                        is = conn.getErrorStream();
                                    }

                                    InputStreamReader isr = new InputStreamReader(is);
                                    BufferedReader br = new BufferedReader(isr);
                                    StringBuilder sb = new StringBuilder();
                                    String read_line;

                                    while ((read_line = br.readLine()) != null) {
                                        sb.append(read_line);
                                    }

                                    _response = sb.toString();
                                    _succeeded = true;

                                } catch (Exception e) {
                                    Log.e(_TAG, e.getMessage(), e);
                                    // Any read failure, including a null error stream, becomes
                                    // code 12 and leaves _succeeded false.
                                    _statusCode = 12;
                                }
                            }

                        } catch (Exception e) {
                            Log.e(_TAG, e.getMessage(), e);

                            // change Exception to Exception Error Code.
                            _statusCode = 12;

                        } finally {
                            // close connection.
                            conn.disconnect();
                        }
                    }
                }

            } else {
                // change to network error code.
                _statusCode = 12;
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (_listener != null) {
                // On success the status is the real HTTP code, and the third argument is the
                // parsed resultCode, or 0 if none is found.
                if (_succeeded) {
                    Log.d(_TAG, "onServerResponse "+_statusCode);
                    Log.d(_TAG, "body="+_response);
                    _listener.onServerResponse(_transactionId, _statusCode,
                            xmlParseForUpdateCheck(_response));
                } else {
                    Log.d(_TAG, "onException "+_statusCode);
                    // _response is set only together with _succeeded, so errorMsg is null on this
                    // path.
                    _listener.onException(_transactionId, _statusCode, _response);
                }
            }
        }
    }

    /**
     * Joins the entries as key=value with & between them, values as given, in HashMap order, which
     * is not fixed. Example: {appId=a, pd=0} gives url?appId=a&pd=0 or url?pd=0&appId=a, and an
     * empty map gives url?.
     */
    protected String getUrlWithQuery(HashMap<String, String> data, String url) {
        String query = "";
        Iterator it = data.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            query += pairs.getKey().toString() + "=" + pairs.getValue().toString();
            if (it.hasNext())
                query += "&";
        }

        return url+"?"+query;
    }

    protected boolean isSuccessful(int httpStatusCode) {
        // True for 200 through 399, so 304 counts while 404 and 500 do not.
        return HttpURLConnection.HTTP_OK <= httpStatusCode && httpStatusCode < HttpURLConnection.HTTP_BAD_REQUEST;
    }

    protected int xmlParseForUpdateCheck(String body) {
        int resultCode = 0;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // DOCTYPE declarations are refused where the parser supports the feature, and
                // entity references are not expanded, so only the body's own markup is parsed.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // A null body or malformed XML throws here and ends in the catch, which returns 0.
            Document document = builder.parse(new InputSource(new ByteArrayInputStream(body.getBytes("utf-8"))));
            Element rootElement = document.getDocumentElement();
            NodeList list = rootElement.getChildNodes();

            if (list.getLength() > 0) {
                for (int i = 0; i < list.getLength(); i++) {
                    NodeList workingList = list.item(i).getChildNodes();
                    if (workingList.getLength() > 0) {
                        for (int j = 0; j < workingList.getLength(); j++) {
                            Node node = workingList.item(j);
                            Node parentNode = node.getParentNode();
                            // Matches text under a resultCode element that is a direct child of
                            // the root, so <update><resultCode>2</resultCode></update> returns 2.
                            // Non-numeric text throws NumberFormatException, which is caught below
                            // and gives 0.
                            if (parentNode.getNodeName().equals("resultCode")) {
                                String response = workingList.item(j).getTextContent();
                                return Integer.parseInt(response);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        return resultCode;
    }

    /**
     * Counter behind getNextTransactionId; each UpdateManager starts its ids at 0.
     */
    protected volatile int _baseTransactionId = 0;

}
