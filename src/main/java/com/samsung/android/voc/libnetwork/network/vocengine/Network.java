/*
 * Runs this engine's HTTP work on a shared thread pool through three AsyncTask subclasses: plain
 * JSON or form requests, multipart uploads with attached files, and file downloads, each tagged
 * with a transaction id chosen by the caller. Each task does its network work in doInBackground
 * and stores a status code and the response text. Then, on the main thread, it routes the result
 * to onServerResponse or onException, which parse the body and call the IListener. Common headers,
 * including a bearer token re-read from global auth data for every request, sit in one map that
 * tasks lock while using it. Download and upload tasks are kept in concurrent maps so that cancel
 * can reach them. When asked for, a cached response is read on a separate thread and posted to the
 * main thread apart from the live request.
 */
package com.samsung.android.voc.libnetwork.network.vocengine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.device.DeviceInfo;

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
import java.nio.charset.StandardCharsets;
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

/**
 * Owns the listener, the shared headers, the task registries and the executor that every task in
 * this class runs on.
 */
class Network
{
	private static final String _TAG = "Network";
	/**
	 * One shared Jackson mapper serializes every request body to JSON.
	 */
	private static final ObjectMapper objectMapper = new ObjectMapper();
	protected final IListener _listener;
	protected final Context _context;
	/**
	 * Filled in the constructor. RequestTask and UploadTask read it and change its Authorization
	 * entry while synchronized on it, because several pool threads can use it at once.
	 */
	protected final Map<String, String> _headers = new HashMap<>();
	/**
	 * Entries are added when a download starts and removed in onPostExecute or onCancelled, so an
	 * id is present only while its task is pending or running.
	 */
	protected final Map<Integer, DownloadTask> _transactionIdDownloadTaskMap = new ConcurrentHashMap<>();
	/**
	 * Same lifecycle as the download map, for multipart uploads.
	 */
	protected final Map<Integer, UploadTask> _transactionIdUploadTaskMap = new ConcurrentHashMap<>();
	protected final Executor _threadPoolExecutor;

	Network(Context context, IListener listener)
	{
		// Because the work queue is unbounded, the pool only starts a thread beyond its 8 core
		// threads when the queue refuses a task, which an unbounded queue does not do. Extra tasks
		// therefore wait in the queue. Threads above the core count time out after 10 seconds
		// idle.
		_threadPoolExecutor = new ThreadPoolExecutor(8, 64,10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
		_listener = listener;
		_context = context;
		_headers.put("Cache-Control", "no-cache");
		// The device header values are computed once here and reused by every later request from
		// this instance.
		_headers.put("x-mbrs-dvc", DeviceInfo.getHeaderDVC());
		_headers.put("x-mbrs-info", DeviceInfo.getHeaderINFO(context));
	}

	/**
	 * Looks up the care auth data on each call, so a token obtained after construction is picked
	 * up. Returns null when no auth data is stored, and the tasks then drop the Authorization
	 * header.
	 */
	private String getAuthorization()
	{
		GlobalDataManager manager = GlobalDataManager.getInstance();
		GlobalDataType type = GlobalDataType.CARE_AUTH_DATA;
		CareAuthData authData = (CareAuthData) manager.getDataManager(type).getData();
		if(authData != null) {
			return "Bearer " + authData.getCareAccessToken();
		}
		return null;
	}

	/**
	 * Download file
	 */
	int download(final int transactionId,
				 VocEngine.RequestType requestType,
				 String url,
				 String savePath,
				 boolean progressFlag)
	{
		Log.i(_TAG, "Download transactionId=" + transactionId + ", savePath=" + savePath + ", url=" + url);
		// The constructor works out the temporary file path that the bytes are written to before
		// the file is renamed to savePath.
		DownloadTask downloadTask = new DownloadTask(transactionId, requestType, url, savePath, progressFlag);

		downloadTask.executeOnExecutor(_threadPoolExecutor);
		// Registers the task so cancel can find it by id. The task removes itself when it finishes
		// or is cancelled.
		_transactionIdDownloadTaskMap.put(transactionId, downloadTask);
		return transactionId;
	}

	/**
	 * Cancel specific request
	 */
	boolean cancel(int transactionId)
	{
		// Checks downloads first, then uploads. RequestTask instances are never registered, so
		// only download and upload tasks can be cancelled. An unknown or already finished id
		// returns false.
		Log.i(_TAG, "Request " + transactionId + " is being cancelled");
		DownloadTask downloadTask = _transactionIdDownloadTaskMap.get(transactionId);
		if (downloadTask != null) {
			// cancel(true) may interrupt the worker, and the copy loops also poll isCancelled
			// between 4096-byte chunks. AsyncTask then calls onCancelled instead of onPostExecute.
			downloadTask.cancel(true);
			return true;
		}
		UploadTask uploadTask = _transactionIdUploadTaskMap.get(transactionId);
		if (uploadTask != null) {
			uploadTask.cancel(true);
			return true;
		}
		return false;
	}

	/**
	 * Request server
	 */
	int request(final int transactionId,
				String url,
				RequestMethod method,
				final VocEngine.RequestInfo request,
				Map<String, String> additionalHeaders,
				final boolean cache) {
		Log.i(_TAG, "Request transactionId=" + transactionId + ", method=" + method.name() + ", url=" + url);
		// With cache set, a separate thread reads the cached body for this request type and, if it
		// is not empty, delivers it with status 14 and the cache flag set. The live request below
		// still runs in either case, so the listener can get two responses for one id.
		if (cache) {
			new Thread() {
				@Override
				public void run() {
					try {
						String response = new Cache(_context).read(request._requestType);

						if (!response.isEmpty()) {
							// handle response in UI thread
							new Handler(Looper.getMainLooper()).post(() -> {
								onServerResponse(transactionId, request._requestType, 14, response, cache);
							});
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		// Any request that carries files goes out as multipart through UploadTask. The method,
		// additionalHeaders and cache arguments are not passed to it, and upload progress is
		// always reported.
		if (request != null && request.isFile()) {
			UploadTask uploadTask = new UploadTask(transactionId, url, request, true);

			uploadTask.executeOnExecutor(_threadPoolExecutor);
			_transactionIdUploadTaskMap.put(transactionId, uploadTask);

		}
		else {
			// Plain requests are not stored in either map, so cancel cannot find them.
			new RequestTask(transactionId, method, url, request, additionalHeaders, cache).executeOnExecutor(_threadPoolExecutor);
		}
		return transactionId;
	}


	/**
	 * Handles request response
	 */
	protected void onServerResponse(final int transactionId,
									final VocEngine.RequestType requestType,
									final int statusCode,
									final String response,
									boolean cache)
	{
		Log.i(_TAG, "onServerResponse transactionId=" + transactionId + ", statusCode=" + statusCode);
		// Without a listener the result is only logged.
		if (_listener == null) return;

		VocEngine.ResponseInfo responseInfo = null;
		// The body is parsed only when it is not empty. A parse failure is logged, and the
		// listener still gets the raw string with a null ResponseInfo.
		if (response != null && response.length() > 0) {
			try {
				responseInfo = new VocEngine.ResponseInfo(response);
			}
			catch (IOException e) {
				Log.e(_TAG, e.getMessage(), e);
			}
		}
		_listener.onServerResponse(transactionId, requestType, statusCode, responseInfo, response, cache);
	}

	/**
	 * Handles exception
	 */
	protected void onException(final int transactionId,
							   final VocEngine.RequestType requestType,
							   final int statusCode,
							   final String response)
	{
		Log.e(_TAG, "onException transactionId=" + transactionId + ", statusCode=" + statusCode);
		if (_listener == null) return;

		// Defaults used when the body is empty or carries no error fields: errorCode 0 and a null
		// message.
		int errorCode = 0;
		String errorMessage = null;
		if (response != null && response.length() > 0) {
			VocEngine.ResponseInfo responseInfo = null;
			try {
				responseInfo = new VocEngine.ResponseInfo(response);
			}
			catch (IOException e) {
				Log.e(_TAG, e.getMessage(), e);
				// A body that cannot be parsed is reported as errorCode -1 with a fixed message,
				// and nothing else is tried.
				_listener.onException(transactionId, requestType, statusCode, -1, "Server response IO exception");
				return;
			}
			List<Map<String, Object>> parameterMapList = responseInfo.getParameterMapList();
			if (parameterMapList != null && !parameterMapList.isEmpty()) {
				// Only the first parameter map is read. For example, a first map holding errorCode
				// "123" and errorMessage "bad" gives errorCode 123 and message "bad".
				Map<String, Object> parameterMap = parameterMapList.get(0);
				if (parameterMap.containsKey("errorCode")) {
					String sErrorCode = (String) parameterMap.get("errorCode");
					errorCode = Integer.parseInt(sErrorCode);
				}
				errorMessage = (String) parameterMap.get("errorMessage");
			}
		}
		_listener.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
	}

	/**
	 * Maps object to JSON string
	 */
	protected String mapToJSonString(Object map) {
		String jsonString = null;
		try {
			// Returns null when Jackson cannot serialize the object. The failure is only logged.
			jsonString = objectMapper.writeValueAsString(map);
		}
		catch (JsonProcessingException e) {
			Log.e(_TAG, e.getMessage(), e);
		}
		return jsonString;
	}

	/**
	 * Builds a key=value&key=value body for the token API
	 */
	private String mapToTokenApiBody(Map<String, Object> map) {
		// Null or empty maps give an empty body.
		if (map == null || map.isEmpty()) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// Entries with an empty key or a null value are skipped. Keys and values are
			// percent-encoded, so {grant_type="a b", x=null} becomes "grant_type=a%20b". Pairs
			// follow the map's iteration order.
			if (!TextUtils.isEmpty(key) && value != null) {
				builder.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
			}
		}
		// drop the leading "&"
		return builder.length() > 1 ? builder.substring(1) : builder.toString();
	}

	private boolean isNetworkAvailable()
	{
		// Uses the application context so the service lookup does not depend on the lifetime of
		// the given context.
		ConnectivityManager connectivityManager = (ConnectivityManager)_context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives false, and every task then reports status 12 without opening a
		// connection.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Checks if response status code indicates success
	 */
	protected boolean isSuccessful(int statusCode) {
		// Any 2xx or 3xx code counts as success. For example, 304 passes and 400 fails. The status
		// codes the tasks set themselves (10 to 14 and 10001) all fall below 200 and so count as
		// failures.
		return (statusCode >= 200 && statusCode < 400);
	}

	/**
	 * HTTP request methods
	 */
	enum RequestMethod {
		GET,
		POST,
		PUT,
		DELETE
	}

	/**
	 * Interface used for handling events
	 */
	interface IListener
	{
		/**
		 * Tasks and the cache reader call this on the main thread. responseInfo is null when the
		 * body is empty or cannot be parsed, and cache tells a cached result from a live one.
		 */
		void onServerResponse(final int transactionId,
							  final VocEngine.RequestType requestType,
							  final int statusCode,
							  final VocEngine.ResponseInfo responseInfo,
							  final String response,
							  final boolean cache);

		/**
		 * errorCode is 0 and errorMessage null when the error body has no such fields.
		 * Cancellation arrives here with statusCode 10.
		 */
		void onException(final int transactionId,
						 final VocEngine.RequestType requestType,
						 final int statusCode,
						 final int errorCode,
						 final String errorMessage);

		/**
		 * totalSize comes from Content-Length and is -1 when the server does not send it.
		 */
		void onDownloadProgress(final int transactionId,
								final long currentSize,
								final long totalSize);

		/**
		 * totalSize is computed before any byte is sent, from the same pieces that are then
		 * written.
		 */
		void onUploadProgress(final int transactionId,
							  final long currentSize,
							  final long totalSize);
	}

	/**
	 * Builds a multipart/form-data body in two passes. The first pass computes the exact byte
	 * total so that progress can reach it. The second pass writes the same pieces in the same
	 * order.
	 */
	protected class UploadTask extends AsyncTask<Void, Long, Void> {
		protected final int _transactionId;
		protected final String _url;
		protected final VocEngine.RequestInfo _request;
		protected final boolean _progressFlag;
		/**
		 * These fields are written in doInBackground and read in onPostExecute. _succeeded is true
		 * only after the response has been read without an exception.
		 */
		protected String _response;
		protected int _statusCode;
		protected boolean _succeeded = false;

		UploadTask(int transactionId,
				   String url,
				   VocEngine.RequestInfo request,
				   boolean progressFlag)
		{
			this._transactionId = transactionId;
			this._url = url;
			this._request = request;
			this._progressFlag = progressFlag;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// Reset so that any early return leaves the task marked as failed.
			_succeeded = false;

			if (_url == null || _request == null) {
				_statusCode = 11;
				return null;
			}

			if (!isNetworkAvailable()) {
				this._statusCode = 12;
				return null;
			}

			// A random UUID serves as the multipart boundary, so it is very unlikely to occur
			// inside the JSON or file bytes.
			String boundary = UUID.randomUUID().toString();
			URL url = null;
			try {
				url = new URL(_url);
			}
			catch (MalformedURLException e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			if (url == null) {
				_statusCode = 11;
				return null;
			}

			String feedbackString = mapToJSonString(_request.getParameterMap());

			StringBuilder builder = new StringBuilder();
			builder.append("--").append(boundary).append("\r\n");

			// The request type picks the JSON part's field name: FILEUPLOAD sends no name, product
			// registration and update send "productDTO", and every other type sends "feedback".
			if (_request._requestType == VocEngine.RequestType.FILEUPLOAD) {
				builder.append("Content-Disposition: form-data").append("\r\n");
			} else if (_request._requestType == VocEngine.RequestType.REGISTER_PRODUCT || _request._requestType == VocEngine.RequestType.UPDATE_PRODUCT) {
				builder.append("Content-Disposition: form-data; name=\"productDTO\"").append("\r\n");
			} else {
				builder.append("Content-Disposition: form-data; name=\"feedback\"").append("\r\n");
			}

			builder.append("Content-Type: ").append("application/json").append("; charset=").append("UTF-8").append("\r\n");
			builder.append("\r\n");
			builder.append(feedbackString).append("\r\n");

			// Counts UTF-8 bytes, not characters, because the writer encodes as UTF-8. A character
			// count would make the progress total differ from the bytes actually sent.
			long totalSize = builder.toString().getBytes(StandardCharsets.UTF_8).length;

			Map<String, String> fileContentHeadersMap = new HashMap<>();
			StringBuilder fileBoundaryBuilder = new StringBuilder();
			// Two CRLFs follow every file's bytes and are counted once per file.
			fileBoundaryBuilder.append("\r\n").append("\r\n");

			// Processing attaching files
			Map<String, File> fileMap = _request.getFileMap();
			if (fileMap != null) {
				for (Map.Entry<String, File> item : fileMap.entrySet()) {
					String uploadKey = item.getKey();
					File fileItem = item.getValue();

					StringBuilder fileContentBuilder = new StringBuilder();
					fileContentBuilder.append("--").append(boundary).append("\r\n");
					String fieldName;
					// The field name comes from the key's prefix. For example, "images2" gives
					// "images" and "logs_a" gives "logs". Any other key leaves it null, and
					// StringBuilder then writes the text "null" into the header.
					if ((uploadKey.length() >= 4) && uploadKey.substring(0, 4).equals("logs")) {
						fieldName = "logs";
					}
					else if ((uploadKey.length() >= 6) && uploadKey.substring(0, 6).equals("images")) {
						fieldName = "images";
					}
					else if ((uploadKey.length() >= 7) && uploadKey.substring(0, 7).equals("records")) {
						fieldName = "records";
					}
					else if ((uploadKey.length() >= 6) && uploadKey.substring(0, 6).equals("others")) {
						fieldName = "others";
					}
					else {
						fieldName = null;
					}
					String contentType;
					// Files under "others" are always sent as octet-stream. For the rest, the
					// extension of the file URI is looked up: "photo.jpg" gives "jpg", then
					// "image/jpeg". An unknown extension falls back to octet-stream.
					if (Objects.equals(fieldName, "others")) {
						contentType = "application/octet-stream";
					} else {
						String mimetype = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(fileItem).toString());
						contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimetype);
						if (contentType == null) {
							contentType = "application/octet-stream";
						}
					}
					// For product requests the field name becomes "receipt". The content type
					// chosen above from the key prefix is kept.
					if (_request._requestType == VocEngine.RequestType.REGISTER_PRODUCT || _request._requestType == VocEngine.RequestType.UPDATE_PRODUCT) {
						fieldName = "receipt";
					}
					fileContentBuilder.append("Content-Disposition: form-data; name=\"").append(fieldName).append("\"; filename=\"").append(fileItem.getName()).append("\"").append("\r\n");
					fileContentBuilder.append("Content-Type: ").append(contentType).append("\r\n");
					fileContentBuilder.append("Content-Transfer-Encoding: binary").append("\r\n");
					fileContentBuilder.append("\r\n");

					// Storing each header by key lets the second pass write exactly the bytes that
					// were counted.
					fileContentHeadersMap.put(uploadKey, fileContentBuilder.toString());
					totalSize += fileContentBuilder.toString().getBytes(StandardCharsets.UTF_8).length;
					// For one file the total is the JSON part, plus that file's header, plus
					// file.length(), plus 4 CRLF bytes, plus the closing boundary counted just
					// below.
					totalSize += fileItem.length();
					totalSize += fileBoundaryBuilder.toString().getBytes(StandardCharsets.UTF_8).length;
				}
			}

			StringBuilder boundaryBuilder = new StringBuilder();
			boundaryBuilder.append("--").append(boundary).append("--").append("\r\n");
			totalSize += boundaryBuilder.toString().getBytes(StandardCharsets.UTF_8).length;

			// Setting connection parameters
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			// A connection that cannot be opened is reported as status 12, the same as having no
			// network.
			if (conn == null) {
				_statusCode = 12;
				return null;
			}
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// A chunk length of 0 selects the default chunk size. The body is then streamed as it
			// is written and needs no Content-Length.
			conn.setChunkedStreamingMode(0);
			conn.setConnectTimeout(60 * 1000); // 60 seconds

			// Setting connection headers
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="+boundary);
			conn.setRequestProperty("Content-Disposition", "multipart/mixed; boundary=" + boundary);

			// Setting locale
			conn.setRequestProperty("Accept-Language", DeviceInfo.getLang());
			if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH())) {
				conn.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH());
			}
			if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(_context))) {
				conn.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(_context));
			}
			if (!TextUtils.isEmpty(DeviceInfo.getHeaderCNTY())) {
				conn.setRequestProperty("x-mbrs-cnty", DeviceInfo.getHeaderCNTY());
			}
			// The token is read before the lock is taken, and the shared map is updated and copied
			// onto the connection in one synchronized block, so another task cannot change
			// Authorization between the two steps.
			String authorization = getAuthorization();
			synchronized (_headers) {
				if (!TextUtils.isEmpty(authorization)) {
					// The token is written into the shared header map, so it stays there until a
					// later request from this instance finds no auth data.
					_headers.put("Authorization", authorization);
				} else {
					_headers.remove("Authorization");
				}

				// Setting common headers
				for (Map.Entry<String, String> entry : _headers.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			// Initiating exchange
			try (OutputStream outputStream = conn.getOutputStream();
				 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
				 PrintWriter writer = new PrintWriter(outputStreamWriter, true);)
			{
				long uploadedSize = 0;

				// Sending json body
				writer.append(builder.toString());
				// The writer must be flushed before any raw bytes go to outputStream. Otherwise
				// buffered text could reach the socket after the file bytes.
				writer.flush();
				uploadedSize += builder.toString().getBytes(StandardCharsets.UTF_8).length;
				this.publishProgress(uploadedSize, totalSize);

				if (fileMap != null) {
					// Sending attachment
					for (Map.Entry<String, File> item : fileMap.entrySet()) {
						String uploadKey = item.getKey();
						File fileItem = item.getValue();

						// File bytes are written to outputStream directly, so each part's header
						// is flushed out of the writer first, which keeps the parts in order.
						writer.append(fileContentHeadersMap.get(uploadKey));
						writer.flush();
						uploadedSize += fileContentHeadersMap.get(uploadKey).getBytes(StandardCharsets.UTF_8).length;
						this.publishProgress(uploadedSize, totalSize);

						try (InputStream inputStream = new FileInputStream(fileItem)) {
							byte[] buffer = new byte[4096];
							int bytesRead;
							while ((bytesRead = inputStream.read(buffer)) != -1) {
								// On cancel the method returns and the try-with-resources closes
								// the streams. AsyncTask then calls onCancelled, which reports
								// status 10.
								if (isCancelled()) {
									return null;
								}
								outputStream.write(buffer, 0, bytesRead);
								uploadedSize += bytesRead;
								this.publishProgress(uploadedSize, totalSize);
							}
						} catch (Exception e) {
							Log.e(_TAG, e.getMessage(), e);
							_statusCode = 12;
							conn.disconnect();
							return null;
						} finally {
							// Pushes out the raw file bytes before the writer appends the trailing
							// CRLFs.
							outputStream.flush();
						}
						writer.append(fileBoundaryBuilder.toString());
						writer.flush();
						uploadedSize += fileBoundaryBuilder.toString().getBytes(StandardCharsets.UTF_8).length;
						this.publishProgress(uploadedSize, totalSize);
					}
				}

				writer.append(boundaryBuilder.toString());
				writer.flush();
				uploadedSize += boundaryBuilder.toString().getBytes(StandardCharsets.UTF_8).length;
				this.publishProgress(uploadedSize, totalSize);
			} catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				_statusCode = 12;
				conn.disconnect();
				return null;
			}

			try {
				// Reading the response code completes the exchange. The transaction-id header is
				// only logged.
				_statusCode = conn.getResponseCode();

				String retId = conn.getHeaderField("transaction-id");
				Log.i(_TAG, "serverTransactionId = "  + retId );
			} catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				_statusCode = 12;
				conn.disconnect();
				return null;
			}
			// getResponseCode returns -1 when no valid HTTP status line came back, and this is
			// reported as status 13.
			if (_statusCode < 0) {
				_statusCode = 13;
				conn.disconnect();
				return null;
			}

			// Retrieving server response
			InputStream inputStream = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader bufferedReader = null;

			try {
				// Success codes read the input stream and others the error stream. The error
				// stream can be null, which leaves _response null.
				inputStream = isSuccessful(_statusCode) ? conn.getInputStream() : conn.getErrorStream();
				if (inputStream != null) {
					inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
					bufferedReader = new BufferedReader(inputStreamReader);

					StringBuilder builderResult = new StringBuilder();
					String line;
					// readLine strips line breaks, so a multi-line body arrives as its lines
					// joined together.
					while ((line = bufferedReader.readLine()) != null) {
						builderResult.append(line);
					}
					_response = builderResult.toString();
				}
				_succeeded = true;
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				this._statusCode = 12;
				conn.disconnect();
			}
			finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (inputStreamReader != null) {
						inputStreamReader.close();
					}
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
				}
			}
			// The connection is dropped in the catch block on failure, so this call covers only
			// the success path.
			if (_succeeded) {
				conn.disconnect();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			if (this._progressFlag) {
				// publishProgress delivers values on the main thread as the pair (bytes sent so
				// far, total).
				_listener.onUploadProgress(this._transactionId, values[0], values[1]);
			}
		}

		@Override
		protected void onPostExecute(Void result) {

			Log.i(_TAG, "onPostExecute");

			// Both conditions must hold. For example, a 500 response whose body was read has
			// _succeeded true but still goes to onException, which then parses the body for error
			// fields.
			if(Network.this.isSuccessful(this._statusCode) && _succeeded) {
				onServerResponse(this._transactionId, _request._requestType, this._statusCode, _response, false);
			} 
			else {
				onException(this._transactionId, _request._requestType, this._statusCode, _response);
			}
			// Removed after the callback, so a later cancel of this id returns false.
			_transactionIdUploadTaskMap.remove(this._transactionId);
		}

		@Override
		protected void onCancelled() {
			Log.i(_TAG, "onCancelled");
			// Cancellation is reported with status 10 and whatever response was captured, which is
			// usually null.
			onException(this._transactionId, _request._requestType, 10, _response);
			_transactionIdUploadTaskMap.remove(this._transactionId);
			super.onCancelled();
		}
	}

	/**
	 * Streams a GET response into a temporary file and renames it to the target only after the
	 * byte count matches Content-Length.
	 */
	protected class DownloadTask extends AsyncTask<Void, Long, Void> {
		protected final int _transactionId;
		protected final String _url;
		protected final String _savePath;
		protected final String _tempSavePath;
		protected final boolean _progressFlag;
		protected String _response;
		protected int _statusCode;
		protected boolean _succeeded = false;
		private VocEngine.RequestType _requestType;

		DownloadTask(int transactionId,
					 VocEngine.RequestType requestType,
					 String url,
					 String savePath,
					 boolean progressFlag)
		{
			this._transactionId = transactionId;
			this._requestType = requestType;
			this._url = url;
			this._savePath = savePath;
			this._progressFlag = progressFlag;

			// Inserts "_temp" plus the id before the last dot. For example, "/d/report.pdf" with
			// id 7 becomes "/d/report_temp7.pdf". A name with no dot, or whose only dot comes
			// first such as ".cfg", uses savePath itself as the temporary path.
			File file = new File(savePath);
			File parent = file.getParentFile();
			String dir = parent == null ? "" : parent.toString();
			String name = file.getName();
			int lastIndexOfDot = name.lastIndexOf(".");
			if (lastIndexOfDot > 0 && lastIndexOfDot < name.length()) {
				String namePrefix = name.substring(0, lastIndexOfDot);
				String namePostfix = name.substring(lastIndexOfDot);
				String tmpName = namePrefix + "_temp" + transactionId + namePostfix;
				this._tempSavePath = dir + File.separator + tmpName;
			}
			else {
				this._tempSavePath = savePath;
			}
		}

		@Override
		protected Void doInBackground(Void... voids) {
			_succeeded = false;

			if (_url == null || _tempSavePath == null) {
				_statusCode = 11;
				return null;
			}

			if (!isNetworkAvailable()) {
				this._statusCode = 12;
				return null;
			}

			URL url = null;
			try {
				url = new URL(_url);
			}
			catch (MalformedURLException e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			if (url == null) {
				_statusCode = 11;
				return null;
			}

			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			if (conn == null) {
				this._statusCode = 12;
				return null;
			}

			// No method or shared headers are set, so downloads use the default GET and carry
			// neither the device headers nor Authorization.
			conn.setUseCaches(false);
			conn.setDoInput(true);
			conn.setConnectTimeout(60 * 1000); // 60 seconds

			try {
				// Reading the response code sends the request. No body is written first.
				_statusCode = conn.getResponseCode();
				if (_statusCode < 0) {
					_statusCode = 13;
					conn.disconnect();
					return null;
				}
			} catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				_statusCode = 12;
				conn.disconnect();
				return null;
			}

			// 응답을 받는다
			InputStream inputStream = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader bufferedReader = null;

			try {
				inputStream = isSuccessful(_statusCode) ? conn.getInputStream() : conn.getErrorStream();

				// 파일을 받아서
				if (isSuccessful(_statusCode)) {
					FileOutputStream fileOutputStream = null;

					File saveFile = new File(_savePath);
					File tempSaveFile = new File(_tempSavePath);
					File tempSaveDir = new File(tempSaveFile.getParent());
					// A failure to create the directory is only logged. Opening the output stream
					// then fails, which is reported as status 12.
					if (!tempSaveDir.exists()) {
						if (!tempSaveDir.mkdirs()) {
							Log.e(_TAG, "can't create directory");
						}
					}
					// getContentLength returns an int, so -1 stands for a missing or too-large
					// length and the size check is skipped.
					long totalSize = conn.getContentLength();
					long downloadedSize;

					try {
						fileOutputStream = new FileOutputStream(_tempSavePath);
						byte[] buffer = new byte[4096];

						int bytesRead;
						downloadedSize = 0;
						while ((bytesRead = inputStream.read(buffer)) != -1) {
							// Returning here leaves _succeeded false, so the finally block deletes
							// the partial temporary file.
							if (isCancelled()) {
								return null;
							}
							downloadedSize += bytesRead;
							// Progress is published before the chunk is written. totalSize may be
							// -1.
							this.publishProgress(downloadedSize, totalSize);
							fileOutputStream.write(buffer, 0, bytesRead);
							fileOutputStream.flush();
						}

						// The download counts as complete only when the temp file length equals
						// Content-Length. getContentLength returns -1 when the header is absent or
						// the length exceeds int range, and then this check is skipped.
						if (totalSize < 0 || tempSaveFile.length() == totalSize) {
							// An existing file at the final path is removed first. This is skipped
							// when the two paths are equal, because deleting would then remove the
							// fresh download. For example, Content-Length 1000 with a 1000-byte
							// temp file is renamed, while 998 bytes gives status 10001.
							if (saveFile.exists() && !saveFile.equals(tempSaveFile) && !saveFile.delete()) {
								Log.e(_TAG, "can't delete save file");
							}
							if (!tempSaveFile.renameTo(saveFile)) {
								Log.e(_TAG, "can't rename temp file");
								_statusCode = 12;
							} else {
								_succeeded = true;
							}
						} else {
							_succeeded = false;
							this._statusCode = 10001;
						}
					} catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e);
						_statusCode = 12;
					} finally {
						if (fileOutputStream != null) {
							try {
								fileOutputStream.close();
							} catch (Exception e) {
								Log.e(_TAG, e.getMessage(), e);
								_statusCode = 12;
							}
						}
						// Every failed or cancelled write removes the partial temporary file.
						if (!_succeeded) {
							if (tempSaveFile.exists()) {
								if (!tempSaveFile.delete()) {
									Log.e(_TAG, "can't delete temp file");
								}
							}
						}
					}
				}
				else if (inputStream != null) {
					inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
					bufferedReader = new BufferedReader(inputStreamReader);

					StringBuilder builder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						builder.append(line);
					}
					_response = builder.toString();
				}
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				this._statusCode = 12;
				conn.disconnect();
			}
			finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (inputStreamReader != null) {
						inputStreamReader.close();
					}
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
				}
			}
			// The connection is dropped on every path that reaches here, whether it succeeded or
			// not.
			conn.disconnect();
			return null;
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			if (this._progressFlag) {
				_listener.onDownloadProgress(this._transactionId, values[0], values[1]);
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.i(_TAG, "onPostExecute");
			// A status of 2xx or 3xx is not enough on its own: a short or failed file write sets
			// _succeeded false and ends in onException.
			if(Network.this.isSuccessful(this._statusCode) && _succeeded) {
				onServerResponse(this._transactionId, _requestType, this._statusCode, _response, false);
			} 
			else {
				onException(this._transactionId, _requestType, this._statusCode, _response);
			}
			_transactionIdDownloadTaskMap.remove(this._transactionId);
		}

		@Override
		protected void onCancelled() {
			Log.i(_TAG, "onCancelled");

			// Reported with status 10. The temporary file was already deleted on the worker
			// thread.
			onException(this._transactionId, _requestType, 10, _response);
			_transactionIdDownloadTaskMap.remove(this._transactionId);
			super.onCancelled();
		}
	}

	/**
	 * Sends a GET, POST, PUT or DELETE request, with an optional JSON or form-encoded body, and
	 * captures the response text.
	 */
	protected class RequestTask extends AsyncTask<Void, Long, Void> {
		protected final int _transactionId;
		protected final RequestMethod _method;
		protected final String _url;
		protected final VocEngine.RequestInfo _request;
		protected final Map<String, String> _additionalHeaders;
		protected String _response;
		protected int _statusCode;
		protected boolean _succeeded;
		/**
		 * Passed to the listener with a live result so the caller can tell it apart from the
		 * cached copy posted by request.
		 */
		protected boolean _cached;


		public RequestTask(int transactionId,
						   RequestMethod method,
						   String url,
						   VocEngine.RequestInfo request,
						   Map<String, String> headers,
						   boolean cache) {
			this._transactionId = transactionId;
			this._method = method;
			this._url = url;
			this._request = request;
			this._additionalHeaders = headers;
			this._cached = cache;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			_succeeded = false;

			// A null URL or method is reported as status 11 without opening a connection.
			if (_url == null || _method == null) {
				_statusCode = 11;
				return null;
			}
			if (!isNetworkAvailable()) {
				this._statusCode = 12;
				return null;
			}

			URL url = null;
			try {
				url = new URL(_url);
			}
			catch (MalformedURLException e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			if (url == null) {
				_statusCode = 11;
				return null;
			}

			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			if (conn == null) {
				this._statusCode = 12;
				return null;
			}

			// POST, PUT and DELETE send a body and default to JSON. GET sends no body and sets no
			// content type.
			boolean doOutput = false;
			String contentType = null;
			switch (this._method) {
				case POST:
				case PUT:
				case DELETE:
					doOutput = true;
					contentType = "application/json";
					break;
				case GET:
					break;
			}
			// The token request types always use the form-encoded type, whatever the method. With
			// GET the header is set but no body is sent.
			switch (_request._requestType) {
				case GET_ACCESS_TOKEN:
				case REFRESH_ACCESS_TOKEN: {
					contentType = "application/x-www-form-urlencoded";
				}
			}
			conn.setUseCaches(false);
			try {
				// An invalid method only logs, and the connection keeps its default GET.
				conn.setRequestMethod(this._method.name());
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
			}
			conn.setDoOutput(doOutput);
			conn.setDoInput(true);
			conn.setConnectTimeout(60 * 1000); // 60 seconds

			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType);
			}

			// Setting locale
			conn.setRequestProperty("Accept-Language", DeviceInfo.getLang());
			if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH())) {
				conn.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH());
			}
			if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(_context))) {
				conn.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(_context));
			}
			if (!TextUtils.isEmpty(DeviceInfo.getHeaderCNTY())) {
				conn.setRequestProperty("x-mbrs-cnty", DeviceInfo.getHeaderCNTY());
			}
			String authorization = getAuthorization();
			// The same locked update of the shared Authorization entry as in UploadTask.
			synchronized (_headers) {
				if (!TextUtils.isEmpty(authorization)) {
					_headers.put("Authorization", authorization);
				} else {
					_headers.remove("Authorization");
				}

				// Setting common headers
				for (Map.Entry<String, String> entry : _headers.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			// Applied after the common headers, and setRequestProperty replaces a value, so a
			// header of the same name here overrides the shared one.
			if(_additionalHeaders != null) {
				// Setting private headers
				for (Map.Entry<String, String> entry : _additionalHeaders.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			OutputStream outputStream = null;
			if(doOutput) {
				// If the parameter map has a "requestMapList" entry, only that value is serialized
				// as the body, for example a JSON array. Otherwise the whole map is sent.
				Map<String, Object> map = this._request.getParameterMap();
				Object data;
				if (map != null && map.containsKey("requestMapList")) {
					data = map.get("requestMapList");
				}
				else {
					data = map;
				}

				try {
					outputStream = conn.getOutputStream();
					try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
						 PrintWriter writer = new PrintWriter(outputStreamWriter, true);) {
						if (data != null) {
							// Form-encoded bodies are always built from the whole parameter map,
							// while JSON bodies use the data chosen above.
							String result = TextUtils.equals(contentType, "application/x-www-form-urlencoded") ? mapToTokenApiBody(map) : mapToJSonString(data);
							writer.write(result);
						}
						writer.flush();
					}
					finally {
						// The PrintWriter already closed its chain when the try-with-resources
						// ended. This close also covers the case where creating the writer threw.
						if (outputStream != null)
							outputStream.close();
					}
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
					this._statusCode = 12;
					conn.disconnect();
					return null;
				}
			}

			try {
				// The transaction-id header is only logged.
				this._statusCode = conn.getResponseCode();

				String retId = conn.getHeaderField("transaction-id");
				Log.i(_TAG, "serverTransactionId = "  + retId );
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				this._statusCode = 12;
				conn.disconnect();
				return null;
			}
			// -1 means no valid HTTP status line came back, and it is reported as status 13.
			if (_statusCode < 0) {
				_statusCode = 13;
				conn.disconnect();
				return null;
			}

			// Retrieving server response
			InputStream inputStream = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader bufferedReader = null;

			try {
				// A null error stream leaves _response null, and the task still counts as read.
				inputStream = isSuccessful(_statusCode) ? conn.getInputStream() : conn.getErrorStream();
				if (inputStream != null) {
					inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
					bufferedReader = new BufferedReader(inputStreamReader);

					StringBuilder builder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						builder.append(line);
					}
					_response = builder.toString();
				}
				_succeeded = true;
			} catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				this._statusCode = 12;
				conn.disconnect();
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (inputStreamReader != null) {
						inputStreamReader.close();
					}
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				} catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
				}
			}
			if (_succeeded) {
				conn.disconnect();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
				Log.d(Network._TAG, "onPostExecute");
			// Live results reach the listener with the cache flag given to request, so a caller
			// that asked for the cached copy gets two callbacks for the same id.
			if(Network.this.isSuccessful(this._statusCode) && _succeeded) {
				onServerResponse(this._transactionId, _request._requestType, this._statusCode, _response, _cached);
			} else {
				onException(this._transactionId, _request._requestType, this._statusCode, _response);
			}
		}
	}
}
