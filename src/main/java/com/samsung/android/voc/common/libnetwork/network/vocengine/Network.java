/*
 * Runs HTTP downloads, multipart uploads and JSON or form-encoded requests as AsyncTasks on one
 * shared thread pool, and reports every outcome to a single IListener. request() picks an
 * UploadTask when the request info reports files and a RequestTask otherwise, while download()
 * starts a DownloadTask. Each task does its network work in doInBackground, keeps a status code
 * and response text in its own fields, then in onPostExecute goes through onServerResponse or
 * onException, which parse the body and call the listener. Download and upload tasks sit in
 * concurrent maps keyed by transaction id so cancel() can find them, and they remove themselves
 * when finished or cancelled. The _headers map is shared by all tasks and is only changed and
 * copied while synchronized on itself.
 */
package com.samsung.android.voc.common.libnetwork.network.vocengine;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.data.device.DeviceInfoUtils;
import com.samsung.android.voc.common.libnetwork.util.NetworkUtils;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class Network
{
    private static final String TAG  = Network.class.getSimpleName();
    protected final Context     _context;
    protected final IListener   _listener;
    /**
     * Shared by every task. The constructor fills three fixed entries. Upload and request tasks
     * add or remove "Authorization" and then copy the whole map onto their connection, all inside
     * synchronized(_headers).
     */
    protected final Map<String,String> _headers = new HashMap<>();
    /**
     * The pool has 8 core threads, a 64-thread maximum and an unbounded queue. A
     * ThreadPoolExecutor only adds threads past the core count when the queue refuses a task, so
     * at most 8 tasks run at once and the rest wait in order.
     */
    protected final Executor    _threadPoolExecutor;

    /**
     * Only download and upload tasks are tracked here. RequestTask instances are never stored, so
     * cancel() cannot reach a plain request.
     */
    protected final Map<Integer, DownloadTask> _transactionIdDownloadTaskMap;
    protected final Map<Integer, UploadTask>   _transactionIdUploadTaskMap;

    /**
     * The device headers are computed once, here. The channel, network and country headers are
     * read again on every request inside the tasks.
     */
    Network(final Context context, final IListener listener) {
        _transactionIdDownloadTaskMap = new ConcurrentHashMap<>();
        _transactionIdUploadTaskMap = new ConcurrentHashMap<>();
        _threadPoolExecutor = new ThreadPoolExecutor(8, 64, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        _listener = listener;
        _context = context;

        _headers.put("Cache-Control", "no-cache");
        _headers.put("x-mbrs-dvc", DeviceInfo.getHeaderDVC());
        _headers.put("x-mbrs-info", DeviceInfo.getHeaderINFO(_context));
    }

    /**
     * Reads the auth data from the global data manager on each call, so a token that changes
     * between requests is used on the next one.
     */
    private String getAuthorization(){
        // Returns null when there is no auth data, and the Authorization header is then removed.
        CareAuthData accessToken = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
        if(accessToken!=null){
            // Builds a value of the form "Bearer <token>". The tasks put it into _headers only
            // when it is not empty.
            return "Bearer " + accessToken.getCareAccessToken();
        }

        return null;
    }

    /**
     * Returns the transactionId it was given, so the caller chooses ids. Reusing an id replaces
     * the earlier task in the map, and cancel() then reaches only the newer one.
     */
    int download(int transactionId, VocEngine.RequestType requestType, String url, String savePath, boolean progressFlag)
    {
        SCareLog.d(TAG, "Download transactionId=" + transactionId + ", savePath=" + savePath + ", url=" + url);

        final DownloadTask task = new DownloadTask(transactionId, requestType, url, savePath, progressFlag);
        task.executeOnExecutor(_threadPoolExecutor);
        _transactionIdDownloadTaskMap.put(transactionId, task);
        return transactionId;
    }

    /**
     * Looks in the download map first and then in the upload map. cancel(true) makes AsyncTask run
     * onCancelled instead of onPostExecute, so the listener gets onException with status 10.
     * Returns false for unknown ids, finished tasks and plain requests.
     */
    boolean cancel(int transactionId)
    {
        SCareLog.d(TAG, "Request " +  transactionId + " is being cancelled");
        // Get a download task
        DownloadTask downloadTask = _transactionIdDownloadTaskMap.get(transactionId);
        if (downloadTask != null)
        {
            // Cancel the download task
            downloadTask.cancel(true);
            return true;
        }

        final UploadTask uploadTask = _transactionIdUploadTaskMap.get(transactionId);
        if(uploadTask != null){
            uploadTask.cancel(true);
            return true;
        }

        return false;
    }

    int request(int transactionId, String url, RequestMethod method, final VocEngine.RequestInfo request, final Map<String,String> additionalHeaders, boolean cached)
    {
        if(method != null)
            SCareLog.d(TAG, "Request transactionId=" + transactionId + ", method=" + method.name() + ", url=" + url);
        else SCareLog.d(TAG, "Request transactionId=" + transactionId + ", method=null , url=" + url);

        // With caching on, a separate thread reads the stored response for this request type while
        // the network request below starts at the same time. The listener can therefore receive
        // two responses for one id: the cached one with status 14 and then the live one.
        if(cached){
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Cache cache = new Cache(_context);
                        final String responseData = cache.Read(request._requestType);
                        // An empty cache entry posts nothing, so only the network result reaches
                        // the listener.
                        if(!responseData.isEmpty()){
                            // Posting to the main looper keeps this callback on the main thread,
                            // like the AsyncTask callbacks. Status 14 is passed straight to
                            // onServerResponse and never goes through isSuccessful.
                            new Handler(Looper.getMainLooper()).post(() -> onServerResponse(transactionId, request._requestType, 14, responseData, cached));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            t.start();
        }

        // File requests always go through UploadTask with progress reporting on. The method,
        // additionalHeaders and cached arguments are not used on that path.
        if(request != null && request.isFile()){
            final UploadTask task = new UploadTask(transactionId, url, request, true);
            task.executeOnExecutor(_threadPoolExecutor);
            _transactionIdUploadTaskMap.put(transactionId, task);
        }else {
            // The task is not stored anywhere after it starts, so cancel() cannot find it.
            final RequestTask task = new RequestTask(transactionId, method, url, request, additionalHeaders, cached);
            task.executeOnExecutor(_threadPoolExecutor);
        }
        return transactionId;
    }

    /**
     * Runs on the main thread. The listener is still called when the body is empty or cannot be
     * parsed: the parsed info is then null and only the raw text is passed on.
     */
    protected void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, String responseData, boolean cached)
    {
        SCareLog.d(TAG, "onServerResponse transactionId=" + transactionId + ", statusCode=" + statusCode);

        if (_listener == null)
            return;

        VocEngine.ResponseInfo parser = null;
        // A null or empty body skips parsing, so parser stays null.
        if (responseData != null && responseData.length() > 0) {
            try {
                parser = new VocEngine.ResponseInfo(responseData);
            } catch (IOException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }

        _listener.onServerResponse(transactionId, requestType, statusCode, parser, responseData, cached);
    }

    /**
     * Turns a failed response into an error code and message taken from the first entry of the
     * parsed parameter list. With no body, or no entries, the listener gets errorCode 0 and a null
     * message along with the status code.
     */
    protected void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, String responseData)
    {
        SCareLog.e(TAG, "onException transactionId=" + transactionId + ", statusCode=" + statusCode);

        if (_listener == null)
            return;

        int errorCode = 0;
        String errorData = null;

        if (responseData != null && responseData.length() > 0) {
            VocEngine.ResponseInfo parser = null;
            try {
                parser = new VocEngine.ResponseInfo(responseData);
            } catch (IOException e) {
                SCareLog.e(TAG, e.getMessage(), e);
                // A body that cannot be parsed is reported with errorCode -1 and a fixed message,
                // and the normal report below is skipped.
                _listener.onException(transactionId, requestType, statusCode, -1, "Server response IO exception");
                return;
            }
            List<Map<String, Object>> errorList = parser.getParameterMapList();
            if (errorList != null && errorList.size() > 0) {
                Map<String, Object> error = errorList.get(0);
                // "errorCode" is expected as a string and parsed as a decimal int, so an entry
                // with "errorCode"="4001" gives 4001. "errorMessage" is cast to String.
                if (error.containsKey("errorCode"))
                    errorCode = Integer.parseInt((String)error.get("errorCode"));
                errorData = (String)error.get("errorMessage");
            }
        }

        _listener.onException(transactionId, requestType, statusCode, errorCode, errorData);
    }

    /**
     * Creates a new Jackson mapper on each call. Returns null when serialization fails, after
     * logging the error.
     */
    protected String mapToJSonString(Object data)
    {
        String jsonData = null;

        final ObjectMapper jacksonMapper = new ObjectMapper();

        try {
            jsonData = jacksonMapper.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        return jsonData;
    }

    /*
    * for refresh access token and get access token api
    * */
    private String mapToTokenApiBody(Map<String, Object> data)
    {
        // Builds a form-urlencoded body by Uri-encoding each key and value and joining the pairs
        // with "&". Empty keys and null values are skipped, and the order follows the map's key
        // iteration. For example {grant="a b", x=null} gives "grant=a%20b". A null or empty map
        // gives "".
        String body = "";
        if(data!=null && !data.isEmpty()){
            for (String key : data.keySet()) {
                if (TextUtils.isEmpty(key) || data.get(key) == null) {
                    continue;
                }
                body = body + "&" + Uri.encode(key) + "=" + Uri.encode(String.valueOf(data.get(key)));
            }
            // Every pair added starts with "&", so this strips the single leading "&" once at
            // least one pair is present.
            if (body.length() > 1) {
                body = body.substring(1, body.length());
            }
        }
        return body;
    }

    /**
     * Counts 2xx and 3xx as success. The local codes 10 to 14 and 10001 fall outside this range,
     * so a task carrying one of them is always reported through onException.
     */
    protected boolean isSuccessful(int statusCode)
    {
        return statusCode >= 200 && statusCode < 400;
    }

    /**
     * In RequestTask, GET sends no body, while POST, PUT and DELETE write one.
     */
    enum RequestMethod
    {
        GET, POST, PUT, DELETE
    }

    /**
     * Every call into this listener from this class happens on the main thread, either from
     * AsyncTask's main-thread callbacks or from the main-looper Handler used for cached data.
     */
    interface IListener
    {
        void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, VocEngine.ResponseInfo responseInfo, String responseData, boolean cached);

        void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage);

        void onUploadProgress(int transactionId, long current, long total);

        void onDownloadProgress(int transactionId, long current, long total);
    }

    /**
     * Downloads the URL into a temporary file, reports byte progress, and moves the file to the
     * save path only when the size matches the advertised length.
     */
    protected class DownloadTask extends AsyncTask<Void, Long, Void>
    {
        protected final int _transactionId;
        private VocEngine.RequestType _requestType;
        protected final String _url;
        protected final String _savePath;
        protected final String _tempSavePath;
        protected final boolean _progressFlag;

        /**
         * Result fields written in doInBackground and read in onPostExecute. _response is filled
         * only from the error stream, so a successful download reaches the listener with null
         * data.
         */
        protected boolean _succeeded = false;
        protected String _response;
        protected int _statusCode;

        /**
         * Derives the temporary path by putting "_temp" and the id before the extension. For
         * example, /a/b/file.zip with id 7 gives /a/b/file_temp7.zip. A name with no dot, or whose
         * only dot is first (such as ".cfg"), writes straight to the save path.
         */
        DownloadTask(int transactionId, VocEngine.RequestType requestType, String url, String savePath, boolean progressFlag)
        {
            _transactionId = transactionId;
            _requestType = requestType;
            _url = url;
            _savePath = savePath;
            _progressFlag = progressFlag;

            File saveFile = new File(savePath);
            String parent = saveFile.getParentFile().toString();
            String saveFileName = saveFile.getName().toString();

            int dot = saveFileName.lastIndexOf(".");
            if (dot > 0 && dot < saveFileName.length())
            {
                String fileNameOnly = saveFileName.substring(0, dot);
                String fileExtension = saveFileName.substring(dot);
                _tempSavePath = parent + File.separator + fileNameOnly + "_temp" + _transactionId + fileExtension;
            }
            else
            {
                _tempSavePath = _savePath;
            }
        }

        /**
         * Sets _statusCode to 11 for a missing or malformed URL, 12 for no network, a connection
         * failure or an I/O failure, 13 for a negative response code, 10001 for a size mismatch,
         * and the HTTP code otherwise.
         */
        @Override
        protected Void doInBackground(Void... params)
        {
            _succeeded = false;
            if (_url == null || _tempSavePath == null)
            {
                _statusCode = 11;
                return null;
            }

            // Check for network connectivity
            if (!NetworkUtils.isNetworkAvailable(_context))
            {
                _statusCode = 12;
                return null;
            }

            URL url = null;
            try
            {
                url = new URL(_url);
            }
            catch (MalformedURLException e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            if (url == null)
            {
                _statusCode = 11;
                return null;
            }

            HttpURLConnection connection = null;
            try
            {
                connection = (HttpURLConnection)url.openConnection();
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            if (connection == null)
            {
                _statusCode = 12;
                return null;
            }

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setConnectTimeout(60000);

            InputStream inputStream = null;
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;

            try
            {
                // getResponseCode() sends the request and waits for the status line. It returns -1
                // when the reply is not valid HTTP, which the next check maps to 13.
                int responseCode = _statusCode = connection.getResponseCode();
                if (responseCode < 0)
                {
                    _statusCode = 13;
                    connection.disconnect();
                    return null;
                }

                if (isSuccessful(responseCode))
                {
                    inputStream = connection.getInputStream();

                    // The response is saved to a temp file; when the download is complete, the original file is deleted and the temp file is renamed to the original file name.
                    File file = new File(_savePath);
                    File tempFile = new File(_tempSavePath);
                    File tempFolder = new File(tempFile.getParent());

                    // Creates any missing parent folders before the FileOutputStream opens the
                    // temporary file.
                    if (!tempFolder.exists())
                        tempFolder.mkdirs();

                    // getContentLength() gives -1 when the server sends no length or it exceeds an
                    // int. The size check after the copy is then skipped.
                    long fullFileLength = connection.getContentLength();

                    try (FileOutputStream outputStream = new FileOutputStream(_tempSavePath))
                    {
                        byte[] buffer = new byte[4096];
                        long partialFileLength = 0;

                        int len = 0;
                        // Copies in chunks of up to 4096 bytes, flushing after each write.
                        while ((len = inputStream.read(buffer)) != -1) {
                            // Cancellation is checked once per chunk. Returning here closes the
                            // output stream, and the finally block below deletes the partial
                            // temporary file because _succeeded is still false.
                            if(isCancelled()) {
                                connection.disconnect();
                                return null;
                            }

                            partialFileLength += len;

                            // When no length was advertised, the total passed to the listener is
                            // -1.
                            publishProgress(partialFileLength, fullFileLength);

                            outputStream.write(buffer, 0, len);
                            outputStream.flush();
                        }

                        // Success needs the written file size to equal the advertised length, when
                        // one is advertised. For example, 4096 bytes read against a Content-Length
                        // of 5000 gives _succeeded false and status 10001.
                        if (fullFileLength < 0 || tempFile.length() == fullFileLength)
                        {
                            // When the temporary and final paths differ, the old file is deleted
                            // first so the rename has a free target.
                            if (!_tempSavePath.equals(_savePath))
                            {
                                if(file.exists()){
                                    file.delete();
                                }
                                // A failed rename is marked 12, and the next line then turns it
                                // into a failure.
                                if (!tempFile.renameTo(file)) {
                                    _statusCode = 12;
                                }
                            }
                            // _statusCode still holds the HTTP code here unless the rename failed,
                            // so the download succeeds exactly when the rename worked or was not
                            // needed.
                            _succeeded = _statusCode != 12;
                        }
                        else
                        {
                            _succeeded = false;
                            // If downloaded file size is different from file size in response header, we set the status value to isSuccess "false" forcibly.
                            _statusCode = 10001;
                        }
                    }
                    catch (Exception e)
                    {
                        SCareLog.e(TAG, e.getMessage(), e);
                        _statusCode = 12;
                    }
                    finally
                    {
                        // Removes the temporary file on every failed path, including cancellation
                        // and write errors. When the temporary path equals the save path, this
                        // removes the partial file at the save path itself.
                        if(!_succeeded && tempFile.exists()){
                            tempFile.delete();
                        }
                    }
                }
                else
                {
                    // On an HTTP error, the error body is kept so onException can pull the
                    // server's error code and message from it. readLine() drops line breaks, so
                    // the lines are joined with nothing between them.
                    inputStream = connection.getErrorStream();

                    if (inputStream != null)
                    {
                        reader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(reader);

                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null)
                        {
                            response.append(line);
                        }

                        _response = response.toString();
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure while reading the response or opening the stream becomes status 12.
                // The finally block still closes the streams.
                SCareLog.e(TAG, e.getMessage(), e);
                _statusCode = 12;
                connection.disconnect();
                return null;
            }
            finally
            {
                try
                {
                    if (inputStream != null) inputStream.close();
                    if (reader != null) reader.close();
                    if (bufferedReader != null) bufferedReader.close();
                }
                catch (Exception e)
                {
                    SCareLog.e(TAG, e.getMessage(), e);
                }
            }

            connection.disconnect();
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... progresses)
        {
            // Progress goes to the listener only when the caller asked for it.
            if (_progressFlag) {
                _listener.onDownloadProgress(_transactionId, progresses[0].longValue(), progresses[1].longValue());
            }
        }

        @Override
        protected void onPostExecute(Void param)
        {
            SCareLog.d(TAG, "onPostExecute");

            // Both checks are needed. A successful HTTP code with _succeeded false means a size
            // mismatch, rename failure or write error, which is reported as an exception.
            if (isSuccessful(_statusCode) && _succeeded)
            {
                onServerResponse(_transactionId, _requestType, _statusCode, _response, false);
            }
            else
            {
                onException(_transactionId, _requestType, _statusCode, _response);
            }

            // Remove the task from list
            _transactionIdDownloadTaskMap.remove(_transactionId);
        }

        @Override
        protected void onCancelled()
        {
            SCareLog.d(TAG, "onCancelled");
            // Reports a fixed status of 10 whatever doInBackground had recorded. onPostExecute
            // does not run for a cancelled task.
            onException(_transactionId, _requestType, 10, _response);

            _transactionIdDownloadTaskMap.remove(_transactionId);

            super.onCancelled();
        }
    }

    /**
     * Sends one multipart body: a JSON part holding the request parameters, then one part per
     * file. The computed content length is used only as the progress total.
     */
    protected class UploadTask extends AsyncTask<Void, Long, Void>
    {
        protected final int                 _transactionId;
        protected final String              _url;
        protected final VocEngine.RequestInfo _request;
        protected final boolean             _progressFlag;

        protected boolean                   _succeeded = false;
        protected String                    _response;
        protected int                       _statusCode;

        UploadTask(int transactionId, String url, VocEngine.RequestInfo request, boolean progressFlag)
        {
            _transactionId = transactionId;
            _url = url;
            _request = request;
            _progressFlag = progressFlag;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            _succeeded = false;
            if (_url == null || _request == null)
            {
                _statusCode = 11;
                return null;
            }

            // Check for network connectivity
            if (!NetworkUtils.isNetworkAvailable(_context)) {
                _statusCode = 12;
                return null;
            }

            // A random UUID is used as the multipart boundary, which makes a collision with the
            // file bytes unlikely.
            String boundary = UUID.randomUUID().toString();

            // Create connection
            URL url = null;
            try
            {
                url = new URL(_url);
            }
            catch (MalformedURLException e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            if (url == null)
            {
                _statusCode = 11;
                return null;
            }

            // Calculate content length
            long contentLength = 0;
            StringBuilder stringBuilder = new StringBuilder();

            // The whole parameter map becomes the body of the JSON part.
            String params = mapToJSonString(_request.getParameterMap());

            // Add data used in the body of the application/json Content-Type of the multipart/mixed http requests.
            stringBuilder.append("--").append(boundary).append("\r\n");
            // The name of the JSON part depends on the request type: no name for file upload,
            // "productDTO" for product registration or update, and "feedback" for everything else.
            if (_request._requestType == VocEngine.RequestType.FILEUPLOAD) {
                stringBuilder.append("Content-Disposition: form-data").append("\r\n");
            } else if (_request._requestType == VocEngine.RequestType.REGISTER_PRODUCT || _request._requestType == VocEngine.RequestType.UPDATE_PRODUCT) {
                stringBuilder.append("Content-Disposition: form-data; name=\"").append("productDTO").append("\"").append("\r\n");
            } else {
                stringBuilder.append("Content-Disposition: form-data; name=\"").append("feedback").append("\"").append("\r\n");
            }
            stringBuilder.append("Content-Type: ").append("application/json");
            stringBuilder.append("; charset=").append("UTF-8").append("\r\n");
            stringBuilder.append("\r\n");
            stringBuilder.append(params).append("\r\n");
            // The length is counted in bytes from the platform default encoding, so it matches
            // what the writer sends as long as that encoding is used for both.
            contentLength += stringBuilder.toString().getBytes().length;

            // Part headers are built here and stored by file key, so the write loop below can send
            // and count the same text. fileContentBuilder holds the CRLF that ends each file part.
            Map<String, String> imageFileDataMap = new HashMap<>();
            StringBuilder fileContentBuilder = new StringBuilder();
            fileContentBuilder.append("\r\n");

            // Add data used in the body of the application/octet-stream Content-Type of the multipart/mixed http requests.
            Map<String, File> fileMap = _request.getFileMap();
            if (fileMap != null)
            {
                for (Map.Entry<String, File> entry : fileMap.entrySet())
                {
                    String key = entry.getKey();
                    File value = entry.getValue();
                    StringBuilder fileDataBuilder = new StringBuilder();
                    fileDataBuilder.append("--").append(boundary).append("\r\n");
                    String fileName = null;
                    // The part name comes from the key's prefix, so for example "images2" is sent
                    // as "images". A key with none of these prefixes leaves fileName null.
                    if (key.length() >= 4 && key.substring(0, 4).equals("logs"))
                    {
                        fileName = "logs";
                    }
                    else if (key.length() >= 6 && key.substring(0, 6).equals("images"))
                    {
                        fileName = "images";
                    }
                    else if (key.length() >= 7 && key.substring(0, 7).equals("records"))
                    {
                        fileName = "records";
                    }
                    else if (key.length() >= 6 && key.substring(0, 6).equals("others"))
                    {
                        fileName = "others";
                    }
                    // get guessed content type
                    String fileUri = Uri.fromFile(value).toString();
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri);
                    String mimeType = myMime.getMimeTypeFromExtension(fileExtension);

                    if(Objects.equals(fileName, "others") || mimeType == null){
                        mimeType = "application/octet-stream";
                    }

                    // For product requests every file is named "receipt", whatever its key prefix.
                    if (_request._requestType == VocEngine.RequestType.REGISTER_PRODUCT || _request._requestType == VocEngine.RequestType.UPDATE_PRODUCT) {
                        fileName = "receipt";
                    }

                    fileDataBuilder.append("Content-Disposition: form-data; name=\"").append(fileName).append("\"; filename=\"").append(value.getName()).append("\"").append("\r\n");
                    fileDataBuilder.append("Content-Type: ").append(mimeType).append("\r\n");
                    fileDataBuilder.append("Content-Transfer-Encoding: binary").append("\r\n");
                    fileDataBuilder.append("\r\n");

                    imageFileDataMap.put(key, fileDataBuilder.toString());
                    // Each file adds its header bytes, its size on disk and the closing CRLF. For
                    // example, a 1000-byte file with a 150-byte header adds 1152 to the total.
                    contentLength += fileDataBuilder.toString().getBytes().length;
                    contentLength += value.length();
                    contentLength += fileContentBuilder.toString().getBytes().length;
                }
            }

            StringBuilder endBoundaryBuilder = new StringBuilder();
            endBoundaryBuilder.append("--").append(boundary).append("--").append("\r\n");
            contentLength += endBoundaryBuilder.toString().getBytes().length;

            // Create connection
            HttpURLConnection connection = null;
            try
            {
                connection = (HttpURLConnection)url.openConnection();
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            if (connection == null)
            {
                _statusCode = 12;
                return null;
            }

            // Default settings
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Chunked streaming with chunk length 0 uses the default chunk size. The body is
            // streamed without buffering and no Content-Length header is sent, which is why
            // contentLength serves only for progress.
            connection.setChunkedStreamingMode(0);
            connection.setConnectTimeout(60000);

            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setRequestProperty("Content-Disposition", "multipart/mixed" + "; boundary=" + boundary);
            connection.setRequestProperty("Accept-Language", DeviceInfoUtils.getLang());
            if(!TextUtils.isEmpty(DeviceInfo.getHeaderCH()))
                connection.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH());
            if(!TextUtils.isEmpty(DeviceInfo.getHeaderNW(_context)))
                connection.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(_context));
            if(!TextUtils.isEmpty(GlobalData.getHeaderCNTY())) {
                connection.setRequestProperty("x-mbrs-cnty", GlobalData.getHeaderCNTY());
            }
            String authorization = getAuthorization();
            // Holding the lock keeps other tasks from changing the Authorization entry while the
            // headers are being copied.
            synchronized (_headers) {
                if(!TextUtils.isEmpty(authorization)){
                    _headers.put("Authorization", authorization);
                } else {
                    _headers.remove("Authorization");
                }
                // Request properties
                for (String key : _headers.keySet())
                {
                    connection.setRequestProperty(key, _headers.get(key));
                }
            }

            // Text parts go through the PrintWriter, while file bytes go straight to outputStream.
            // Each writer.flush() pushes any buffered text out first, so the text and binary data
            // reach the connection in order.
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                 PrintWriter writer = new PrintWriter(outputStreamWriter, true)
            ) {

                writer.append(stringBuilder.toString());
                writer.flush();
                long totalWrittenLength = 0;

                totalWrittenLength += stringBuilder.toString().getBytes().length;
                publishProgress(totalWrittenLength, contentLength);

                if (fileMap != null)
                {
                    for (String key : fileMap.keySet())
                    {
                        File uploadFile = fileMap.get(key);

                        // Sends the part header that was built for this key during the length
                        // calculation.
                        writer.append(imageFileDataMap.get(key));
                        writer.flush();

                        totalWrittenLength += imageFileDataMap.get(key).getBytes().length;
                        publishProgress(totalWrittenLength, contentLength);

                        // Upload the file
                        try (FileInputStream fileStream = new FileInputStream(uploadFile)) {
                            final byte[] buffer = new byte[4096];
                            int len = 0;
                            while ((len = fileStream.read(buffer)) != -1) {
                                // Cancellation is checked once per 4096-byte chunk. Returning
                                // closes the streams, and onCancelled then reports status 10.
                                if (isCancelled()) {
                                    connection.disconnect();
                                    return null;
                                }
                                outputStream.write(buffer, 0, len);
                                totalWrittenLength += len;
                                publishProgress(totalWrittenLength, contentLength);
                            }
                        } catch (Exception e) {
                            SCareLog.e(TAG, e.getMessage(), e);

                            _statusCode = 12;
                            connection.disconnect();

                            return null;
                        } finally {
                            outputStream.flush();
                        }

                        // Ends this file's part with CRLF before the next boundary.
                        writer.append(fileContentBuilder.toString());
                        writer.flush();

                        totalWrittenLength += fileContentBuilder.toString().getBytes().length;
                        publishProgress(totalWrittenLength, contentLength);
                    }
                }

                // The closing boundary has a trailing "--", which marks the end of the multipart
                // body.
                writer.append(endBoundaryBuilder.toString());
                writer.flush();

                totalWrittenLength += endBoundaryBuilder.toString().getBytes().length;
                publishProgress(totalWrittenLength, contentLength);

            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);

                _statusCode = 12;
                connection.disconnect();

                return null;
            }

            // Query the response
            try
            {
                // Reading the response code finishes the upload and waits for the server's reply.
                _statusCode = connection.getResponseCode();

                // The server's transaction id is only logged and is not passed to the listener.
                String serverTransactionId = connection.getHeaderField("transaction-id");
                SCareLog.d(TAG, "serverTransactionId = " + serverTransactionId);
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);

                _statusCode = 12;
                connection.disconnect();

                return null;
            }

            if (_statusCode < 0)
            {
                _statusCode = 13;
                connection.disconnect();
                return null;
            }

            InputStream inputStream = null;
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;

            try
            {
                // A successful code reads the normal stream, and any other code reads the error
                // stream, which may be null. readLine() drops line breaks.
                if (isSuccessful(_statusCode))
                    inputStream = connection.getInputStream();
                else
                    inputStream = connection.getErrorStream();

                if (inputStream != null)
                {
                    reader = new InputStreamReader(inputStream);
                    bufferedReader = new BufferedReader(reader);

                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null)
                    {
                        response.append(line);
                    }

                    _response = response.toString();
                }
                // This marks only that the response was read. onPostExecute still needs an HTTP
                // code from 200 to 399 before reporting success.
                _succeeded = true;
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
                _statusCode = 12;
                connection.disconnect();
                return null;
            }
            finally
            {
                try
                {
                    if (inputStream != null) inputStream.close();
                    if (reader != null) reader.close();
                    if (bufferedReader != null) bufferedReader.close();
                }
                catch (Exception e)
                {
                    SCareLog.e(TAG, e.getMessage(), e);
                }
            }

            connection.disconnect();
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... values)
        {
            if (_progressFlag)
                _listener.onUploadProgress(_transactionId, values[0].longValue(), values[1].longValue());
        }

        @Override
        protected void onPostExecute(Void v)
        {
            SCareLog.d(TAG, "onPostExecute");

            // Reports success only for a 2xx or 3xx code with the response fully read. Any other
            // outcome goes to onException.
            if (isSuccessful(_statusCode) && _succeeded)
            {
                onServerResponse(_transactionId, _request._requestType, _statusCode, _response, false);
            }
            else
            {
                onException(_transactionId, _request._requestType, _statusCode, _response);
            }

            // The entry is removed only after the listener runs.
            _transactionIdUploadTaskMap.remove(_transactionId);
        }

        @Override
        protected void onCancelled()
        {
            SCareLog.d(TAG, "onCancelled");
            // Reports status 10 after the upload was cancelled. onPostExecute does not run for
            // this task.
            onException(_transactionId, _request._requestType, 10, _response);

            _transactionIdUploadTaskMap.remove(_transactionId);

            super.onCancelled();
        }
    }

    /**
     * Sends a single request with an optional JSON or form body. It is never placed in a task map,
     * so it runs until it finishes.
     */
    protected class RequestTask extends AsyncTask<Void, Long, Void>
    {
        protected final int                         _transactionId;
        protected final RequestMethod               _method;
        protected final String                      _url;
        protected final VocEngine.RequestInfo _request;
        protected final Map<String,String>          _additionalHeaders;
        protected boolean                           _succeeded;
        protected boolean                           _cached;
        protected String                            _response;
        protected int                               _statusCode;

        public RequestTask(int transactionId, RequestMethod method, String url, final VocEngine.RequestInfo request, final Map<String,String> additionalHeaders, boolean cached)
        {
            _transactionId = transactionId;
            _method = method;
            _url = url;
            _request = request;
            _additionalHeaders = additionalHeaders;
            _cached = cached;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            _succeeded = false;
            // A null URL or method is reported as 11 before any network check.
            if (_url == null || _method == null)
            {
                _statusCode = 11;
                return null;
            }

            // Check for network connectivity
            if (!NetworkUtils.isNetworkAvailable(_context)) {
                _statusCode = 12;
                return null;
            }

            // Create connection
            URL url = null;
            try
            {
                url = new URL(_url);
            }
            catch (MalformedURLException e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            if (url == null)
            {
                _statusCode = 11;
                return null;
            }

            HttpURLConnection connection = null;
            try
            {
                connection = (HttpURLConnection)url.openConnection();
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            if (connection == null)
            {
                _statusCode = 12;
                return null;
            }

            // Set method
            boolean hasOutputStream = false;
            String contentType = null;
            // POST, PUT and DELETE send a JSON body, while GET sends none and sets no content
            // type.
            switch (_method)
            {
                case POST:
                case PUT:
                case DELETE:
                    hasOutputStream = true;
                    contentType = "application/json";
                    break;
                case GET:
                default:
                    break;
            }

            // Token requests switch the content type to form-urlencoded. This choice later decides
            // which encoder builds the body.
            switch (_request._requestType){
                case GET_ACCESS_TOKEN:
                case REFRESH_ACCESS_TOKEN:
                    contentType = "application/x-www-form-urlencoded";
                    break;
                default:
                    break;
            }

            // Default settings
            connection.setUseCaches(false);
            // If setting the method throws, the error is only logged and the connection keeps its
            // current method.
            try {
                connection.setRequestMethod(_method.name());
            }catch (Exception e){
                SCareLog.e(TAG, e.getMessage(), e);
            }
            connection.setDoOutput(hasOutputStream);
            connection.setDoInput(true);
            connection.setConnectTimeout(60000);
            if (contentType != null)
            {
                connection.setRequestProperty("Content-Type", contentType);
            }
            connection.setRequestProperty("Accept-Language", DeviceInfoUtils.getLang());
            if(!TextUtils.isEmpty(DeviceInfo.getHeaderCH()))
                connection.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH());
            if(!TextUtils.isEmpty(DeviceInfo.getHeaderNW(_context)))
                connection.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(_context));
            if(!TextUtils.isEmpty(GlobalData.getHeaderCNTY())) {
                connection.setRequestProperty("x-mbrs-cnty", GlobalData.getHeaderCNTY());
            }
            String authorization = getAuthorization();
            // Authorization is stored in the shared _headers map until a later lookup returns null.
            synchronized (_headers) {
                if(!TextUtils.isEmpty(authorization)){
                    _headers.put("Authorization", authorization);
                } else {
                    _headers.remove("Authorization");
                }
                // Request properties
                try {
                    for (String key : _headers.keySet()) {
                        connection.setRequestProperty(key, _headers.get(key));
                    }
                } catch (ConcurrentModificationException e){
                    e.printStackTrace();
                }
            }

            // Additional request properties
            if (_additionalHeaders != null)
            {
                for (String key : _additionalHeaders.keySet())
                {
                    connection.setRequestProperty(key, _additionalHeaders.get(key));
                }
            }

            // Parameters
            if (hasOutputStream)
            {
                Map<String, Object> data = _request.getParameterMap();
                Object jsonData = data;
                // A "requestMapList" entry takes the place of the whole parameter map as the JSON
                // body. For example, a list stored there is sent as a JSON array.
                if (data!=null && data.containsKey("requestMapList")) {
                    jsonData = data.get("requestMapList");
                }
                try (OutputStream outputStream = connection.getOutputStream();
                     OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                     PrintWriter printWriter = new PrintWriter(writer, true)
                ) {
                    // A null parameter map sends an empty body.
                    if (jsonData != null)
                    {
                        boolean isTokenRequest = TextUtils.equals(contentType, "application/x-www-form-urlencoded");
                        // Token requests encode the full parameter map, not jsonData, as key=value
                        // pairs. All other requests send jsonData as JSON.
                        String params = isTokenRequest ? mapToTokenApiBody(data) : mapToJSonString(jsonData);
                        printWriter.write(params);
                    }
                    printWriter.flush();

                } catch (Exception e) {
                    SCareLog.e(TAG, e.getMessage(), e);

                    _statusCode = 12;
                    connection.disconnect();

                    return null;
                }
            }

            // Query the response
            try
            {
                // Sends the request, plus any body written above, and waits for the status line.
                _statusCode = connection.getResponseCode();

                String serverTransactionId = connection.getHeaderField("transaction-id");
                SCareLog.d(TAG, "serverTransactionId = " + serverTransactionId);
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);

                _statusCode = 12;
                connection.disconnect();

                return null;
            }

            if (_statusCode < 0)
            {
                _statusCode = 13;
                connection.disconnect();
                return null;
            }

            InputStream inputStream = null;
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;

            try
            {
                // A successful code reads the normal stream, and any other code reads the error
                // stream. The lines are joined without line breaks.
                if (isSuccessful(_statusCode))
                    inputStream = connection.getInputStream();
                else
                    inputStream = connection.getErrorStream();

                if (inputStream != null)
                {
                    reader = new InputStreamReader(inputStream);
                    bufferedReader = new BufferedReader(reader);

                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null)
                    {
                        response.append(line);
                    }

                    _response = response.toString();
                }
                // This means only that the response was read. onPostExecute still checks the HTTP
                // code.
                _succeeded = true;
            }
            catch (Exception e)
            {
                SCareLog.e(TAG, e.getMessage(), e);
                _statusCode = 12;
                connection.disconnect();
                return null;
            }
            finally
            {
                try
                {
                    if (inputStream != null) inputStream.close();
                    if (reader != null) reader.close();
                    if (bufferedReader != null) bufferedReader.close();
                }
                catch (Exception e)
                {
                    SCareLog.e(TAG, e.getMessage(), e);
                }
            }

            connection.disconnect();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            SCareLog.d(TAG, "onPostExecute");

            if (isSuccessful(_statusCode) && _succeeded) {
                // Passes the request's cached flag so the listener can match this network response
                // with a cached one posted earlier under status 14.
                onServerResponse(_transactionId, _request._requestType, _statusCode, _response, _cached);
            } else {
                onException(_transactionId, _request._requestType, _statusCode, _response);
            }
        }
    }

}
