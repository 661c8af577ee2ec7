/*
 * Runs HTTP work on a shared thread pool through AsyncTask: JSON or form-encoded requests,
 * multipart file uploads, and downloads saved to disk. Each call takes a caller-chosen transaction
 * id, starts a task on the pool, and returns that id; the task later reports to IListener with the
 * same id, through onServerResponse when the status is 2xx or 3xx and the task marked itself
 * succeeded, and through onException otherwise. Download and upload tasks are kept in id-keyed
 * maps so cancel can reach them, and they remove their own entry when they finish or are
 * cancelled. Upload and request tasks copy the shared _headers map while locking it, so
 * setAuthorization can change the token while tasks run.
 */
package com.samsung.android.voc.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class Network {
	private final static String _TAG = Network.class.getSimpleName();

	/**
	 * Headers copied into every upload and request connection; DownloadTask never reads this map.
	 * It is a plain HashMap, so every read and write locks on the map itself.
	 */
	protected final Map<String, String> _headers = new HashMap<>();

	/* Network Listener */
	protected final IListener _listener;

	/* Context */
	protected final Context _context;

	/* ThreadPool Queue */
	protected final Executor _threadPoolExecutor;

	/* DownloadTask Map : key(TransactionId), value(DownloadTask) */
	protected final Map<Integer, DownloadTask> _transactionIdDownloadTaskMap = new ConcurrentHashMap<>();

	/* UploadTask Map : key(TransactionId), value(UploadTask) */
	protected final Map<Integer, UploadTask> _transactionIdUploadTaskMap = new ConcurrentHashMap<>();

	/* Constructor */
	Network(Context context, String membersToken, IListener listener){
		_listener = listener;
		_context = context;
		// With an unbounded LinkedBlockingQueue a ThreadPoolExecutor never creates threads beyond
		// its core size, so at most 8 tasks run at once and later ones wait in the queue; the 10
		// second keep-alive applies only to threads above the core count.
		_threadPoolExecutor = new ThreadPoolExecutor(8, 64, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		_headers.put("Cache-Control", "no-cache");
		// Device headers are read once here, while x-mbrs-ch, x-mbrs-nw and x-mbrs-cnty are read
		// again for each connection inside the tasks.
		_headers.put("x-mbrs-dvc", DeviceInfo.getHeaderDVC());
		_headers.put("x-mbrs-info", DeviceInfo.getHeaderINFO(_context));
		// Called last so a token passed to the constructor lands in the same map as the defaults
		// above.
		setAuthorization(membersToken);
	}

	/* APIs */
	void setAuthorization(String token) {
		// Pool threads iterate this map while building connections, so changing it without the
		// shared lock could break that iteration.
		synchronized (_headers) {
			// A null or empty token removes the header, so tasks built afterwards send no
			// Authorization; otherwise a token "abc" is stored as "Bearer abc".
			if (TextUtils.isEmpty(token)) {
				_headers.remove("Authorization");
			} else {
				_headers.put("Authorization", "Bearer " + token);
			}
		}
	}

	int download(int transactionId, String url, String savePath, boolean progressFlag) {
		Log.d(_TAG, "Download transactionId=" + transactionId + ", savePath=" + savePath + ", url=" + url);
		DownloadTask downloadTask = new DownloadTask(transactionId, url, savePath, progressFlag);
		// Runs on this class's pool rather than AsyncTask's default serial executor, so several
		// transfers can proceed in parallel.
		downloadTask.executeOnExecutor(_threadPoolExecutor, new Void[0]);

		// Registers the task so cancel(transactionId) can find it; onPostExecute or onCancelled
		// removes the entry. Reusing an id replaces the earlier entry, after which cancel reaches
		// only the newer task.
		_transactionIdDownloadTaskMap.put(transactionId, downloadTask);

		return transactionId;
	}

	/**
	 * Looks in the download map first, then the upload map, and returns false when neither holds
	 * the id. RequestTask instances are never registered, so a plain request id always gives false
	 * here.
	 */
	boolean cancel(int transactionId) {
		boolean ret = true;
		Log.d(_TAG, "Request " + transactionId + " is being cancelled");

		DownloadTask downloadTask = _transactionIdDownloadTaskMap.get(transactionId);
		if (downloadTask != null) {
			// cancel(true) may interrupt the worker thread; the transfer loops also check
			// isCancelled() between 4096-byte chunks, and AsyncTask then calls onCancelled instead
			// of onPostExecute.
			downloadTask.cancel(true);
		} else {
			UploadTask uploadTask = _transactionIdUploadTaskMap.get(transactionId);
			if (uploadTask != null) {
				uploadTask.cancel(true);
			} else {
				ret = false;
			}
		}

		return ret;
	}

	/**
	 * Routes by request.isFile(): file requests go to an UploadTask with progress reporting on and
	 * are registered for cancel, while everything else goes to an untracked RequestTask. The
	 * method and headerMap arguments reach only the RequestTask branch.
	 */
	int request(int transactionId, String url, RequestMethod method, VocEngine.RequestInfo request, Map<String, String> headerMap) {
		Log.d(_TAG, "Request transactionId=" + transactionId + ", method=" + method.name() + ", url=" + url);

		if (request != null && request.isFile()) {
			UploadTask uploadTask = new UploadTask(transactionId, url, request, true);
			uploadTask.executeOnExecutor(_threadPoolExecutor, new Void[0]);

			_transactionIdUploadTaskMap.put(transactionId, uploadTask);
		} else {
			RequestTask requestTask = new RequestTask(transactionId, method, url, request, headerMap);
			requestTask.executeOnExecutor(_threadPoolExecutor, new Void[0]);
		}

		return transactionId;
	}

	protected void onServerResponse(int transactionId, int statusCode, String response) {
		Log.d(_TAG, "onServerResponse transactionId=" + transactionId + ", statusCode=" + statusCode);
		// With no listener the result is logged and dropped.
		if (_listener != null) {
			VocEngine.ResponseInfo responseInfo = null;
			// An empty or null body skips parsing, so the listener receives a null ResponseInfo
			// alongside the raw string.
			if (response != null && response.length() > 0) {
				try {
					responseInfo = new VocEngine.ResponseInfo(response);
				} catch (IOException e) {
					// A body that fails to parse is logged and the listener is still called, with
					// a null ResponseInfo but the raw text.
					Log.e(_TAG, e.getMessage(), e);
				}
			}

			_listener.onServerResponse(transactionId, statusCode, responseInfo, response);
		}
	}

	/**
	 * The listener gets errorCode 0 and a null message when the body is empty. For a parsable
	 * body, errorCode and errorMessage come from the first map of the parameter list; for example
	 * an errorCode value "401" reaches the listener as 401. The errorCode value must be a numeric
	 * String, or the cast or parseInt throws out of this method.
	 */
	protected void onException(int transactionId, int statusCode, String response) {
		Log.e(_TAG, "onException transactionId=" + transactionId + ", statusCode=" + statusCode);
		if (_listener != null) {
			VocEngine.ResponseInfo responseInfo = null;
			int errorCode = 0;
			String errorMessage = null;
			if (response != null && response.length() > 0) {
				try {
					responseInfo = new VocEngine.ResponseInfo(response);
				} catch (IOException e) {
					Log.e(_TAG, e.getMessage(), e);
					// Reports -1 with a fixed message and returns at once, so the listener gets
					// exactly one onException call for this transaction.
					_listener.onException(transactionId, statusCode, -1, "Server response IO exception");
					return;
				}

				List<Map<String, Object>> responseMapList = responseInfo.getParameterMapList();
				if (responseMapList != null && responseMapList.size() > 0) {
					Map<String, Object> responseMap = responseMapList.get(0);
					if (responseMap.containsKey("errorCode")) {
						errorCode = Integer.parseInt((String) responseMap.get("errorCode"));
					}
					errorMessage = (String) responseMap.get("errorMessage");
				}
			}

			_listener.onException(transactionId, statusCode, errorCode, errorMessage);
		}
	}

	/**
	 * Serializes any map or list to JSON with Jackson, building a new ObjectMapper each call;
	 * returns null when serialization fails.
	 */
	protected String mapToJSonString(Object map) {
		String ret = null;
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			ret = objectMapper.writeValueAsString(map);
		} catch (JsonProcessingException e) {
			Log.e(_TAG, e.getMessage(), e);
		}

		return ret;
	}

	/**
	 * Builds an application/x-www-form-urlencoded body. Each entry with a non-empty key and
	 * non-null value becomes "&key=value" with both sides passed through Uri.encode, and the
	 * leading '&' is then dropped. For example, {grant_type=refresh_token, id=7} gives
	 * "grant_type=refresh_token&id=7", in the map's iteration order. A null or empty map gives "".
	 */
	private String mapToTokenApiBody(Map<String, Object> map) {
		String ret = "";
		if (map != null && !map.isEmpty()) {
			for (String key : map.keySet()) {
				if (!TextUtils.isEmpty(key) && map.get(key) != null){
					ret += "&" + Uri.encode(key) + "=" + Uri.encode(String.valueOf(map.get(key)));
				}
			}

			// Drops the '&' written before the first pair; when every entry was skipped the string
			// is still empty and nothing is cut.
			if (ret.length() > 1) {
				ret = ret.substring(1, ret.length());
			}
		}
		return ret;
	}

	protected boolean isSuccessful(int statusCode) {
		// Both 2xx and 3xx count as success, so 304 passes and 400 does not.
		return (statusCode >= 200 && statusCode < 400);
	}

	/**
	 * Returns false when there is no active network; a network that is still connecting counts as
	 * available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/* DownloadTask */
	protected class DownloadTask extends AsyncTask<Void, Long, Void> {
		/**
		 * Becomes true only after the downloaded file has been renamed into place; onPostExecute
		 * needs both this flag and a 2xx or 3xx status.
		 */
		protected boolean _succeeded = false;
		protected int _statusCode;
		protected String _response;
		protected final String _savePath;
		/**
		 * The file the body is written to before being moved to _savePath, so a failed download
		 * leaves no partial file at the target path.
		 */
		protected final String _tempSavePath;
		protected final String _url;
		protected final int _transactionId;
		protected final boolean _progressFlag;

		DownloadTask(int transactionId, String url, String savePath, boolean progressFlag) {
			_transactionId = transactionId;
			_url = url;
			_savePath = savePath;
			_progressFlag = progressFlag;

			// savePath must have a parent directory; for a bare file name getParentFile() returns
			// null and this constructor throws on the caller's thread.
			File saveFile = new File(savePath);
			String dir = saveFile.getParentFile().toString();
			String tempFileName = saveFile.getName().toString();

			String saveFileName = null;
			String extension = null;

			// Puts "_temp" plus the id before the last extension in the same directory:
			// "/data/a/report.pdf" with id 5 becomes "/data/a/report_temp5.pdf". A name without a
			// dot, or whose only dot comes first such as ".nomedia", keeps the save path itself,
			// so the download is written in place.
			int index = tempFileName.lastIndexOf(".");
			if (index > 0 && index < tempFileName.length()) {
				saveFileName = tempFileName.substring(0, index);
				extension = tempFileName.substring(index);
				_tempSavePath = dir + File.separator + saveFileName + "_temp" + _transactionId + extension;
			} else {
				_tempSavePath = _savePath;
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Each check below sets a status code and falls through to the end: 11 for a null url
			// or path or a malformed URL, 12 for no network or a connection that could not be
			// opened.
			_succeeded = false;
			if (_url == null || _tempSavePath == null) {
				_statusCode = 11;
			} else {
				if (!isNetworkAvailable()) {
					_statusCode = 12;
				} else {
					URL url = null;
					try {
						url = new URL(_url);
					} catch (MalformedURLException e) {
						Log.e(_TAG, e.getMessage(), e);
					}

					if (url == null) {
						_statusCode = 11;
					} else {
						HttpURLConnection urlConnection = null;
						try {
							urlConnection = (HttpURLConnection) url.openConnection();
						} catch (Exception e) {
							Log.e(_TAG, e.getMessage(), e);
						}
						if (urlConnection == null) {
							_statusCode = 12;
						} else {
							urlConnection.setUseCaches(false);
							urlConnection.setDoInput(true);
							urlConnection.setConnectTimeout(60000);

							InputStream inputStream = null;
							InputStreamReader inputStreamReader = null;
							BufferedReader bufferedReader = null;

							try {
								// getResponseCode() sends the request and reads the status line;
								// HttpURLConnection returns -1 when the reply is not valid HTTP,
								// which is reported here as 13 before any body is read.
								_statusCode = urlConnection.getResponseCode();

								if (_statusCode < 0) {
									_statusCode = 13;
									urlConnection.disconnect();
									return null;
								} else {
									// A success status streams the body into the temp file; any
									// other status reads the error body into _response for
									// onException to parse.
									if (isSuccessful(_statusCode)) {
										inputStream = urlConnection.getInputStream();

										File saveFile = new File(_savePath);
										File tempSaveFile = new File(_tempSavePath);
										String dir = tempSaveFile.getParent();

										// Creates the temp file's directory, which is also the
										// target's, before the FileOutputStream opens.
										File file = new File(dir);
										if (file.exists() == false) {
											file.mkdirs();
										}

										// getContentLength() returns -1 when the server sends no
										// length, and the size check below is then skipped.
										long totalContentsSize = urlConnection.getContentLength();
										long currentReceivedSize = 0;
										byte data[] = new byte[4096];
										int count;

										try (FileOutputStream fileOutputStream = new FileOutputStream(_tempSavePath)) {
											// Reads 4096 bytes at a time and checks isCancelled()
											// before each write; returning here still closes the
											// output stream, and the finally block below deletes
											// the temp file because _succeeded is false. Progress
											// carries bytes so far and the announced total, which
											// is -1 when the server sent no length.
											while ((count = inputStream.read(data)) != -1) {
												if (isCancelled()) {
													return null;
												}

												currentReceivedSize += count;
												publishProgress(currentReceivedSize, totalContentsSize);
												fileOutputStream.write(data, 0, count);
												fileOutputStream.flush();
											}

											// The file is only accepted if its size matches the announced content length, when one is announced
											if (totalContentsSize < 0 || tempSaveFile.length() == totalContentsSize){
												// Removes an existing target before the rename,
												// since File.renameTo can fail when the destination
												// exists. It is skipped when both paths are the same
												// file, as for names without an extension, so the
												// freshly written file is kept.
												if (saveFile.exists() && !saveFile.equals(tempSaveFile)) {
													saveFile.delete();
												}

												if (tempSaveFile.renameTo(saveFile)) {
													_succeeded = true;
												} else {
													// A failed rename is reported as 12, and the finally
													// block below then deletes the temp file.
													_statusCode = 12;
												}
											}else {
												_succeeded = false;
												// For example, a server that announced 1000 bytes
												// but delivered 900 ends here with 10001, and the
												// partial temp file is deleted below.
												_statusCode = 10001;
											}

										} catch (Exception e) {
											Log.e(_TAG, e.getMessage(), e);
											_statusCode = 12;
										} finally {
											// Covers cancellation, write errors, size mismatches
											// and failed renames alike. When the temp path equals
											// the save path, the file deleted here is the target
											// itself.
											if (!_succeeded) {
												if (tempSaveFile.exists()) {
													tempSaveFile.delete();
												}
											}
										}
									} else {
										// getErrorStream() returns null when the server sent no
										// error body, leaving _response null.
										inputStream = urlConnection.getErrorStream();
										if (inputStream != null) {
											inputStreamReader = new InputStreamReader(inputStream);
											bufferedReader = new BufferedReader(inputStreamReader);
											StringBuilder builder = new StringBuilder();
											String line;
											while((line = bufferedReader.readLine()) != null) {
												builder.append(line);
											}
											_response = builder.toString();
										}
									}
								}
							} catch (Exception e) {
								// Any I/O failure while reading the status or the error body
								// becomes 12; the connection is closed here because returning
								// skips the disconnect below.
								Log.e(_TAG, e.getMessage(), e);
								_statusCode = 12;
								urlConnection.disconnect();
								return null;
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
							// Reached on the normal paths only; each early return above
							// disconnects before leaving.
							urlConnection.disconnect();
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			if (_progressFlag) {
				_listener.onDownloadProgress(_transactionId, values[0], values[1]);
			}
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			Log.d(_TAG, "onPostExecute");

			if (isSuccessful(_statusCode) && _succeeded) {
				onServerResponse(_transactionId, _statusCode, _response);
			} else {
				onException(_transactionId, _statusCode, _response);
			}

			_transactionIdDownloadTaskMap.remove(_transactionId);
		}

		@Override
		protected void onCancelled() {
			Log.d(_TAG, "onCancelled");
			onException(_transactionId, 10, _response);

			_transactionIdDownloadTaskMap.remove(_transactionId);
			super.onCancelled();
		}
	}

	/* UploadTask */
	protected class UploadTask extends AsyncTask<Void, Long, Void> {
		protected boolean _succeeded = false;
		protected int _statusCode;
		protected String _response;
		protected final int _transactionId;
		protected final String _url;
		protected final VocEngine.RequestInfo _request;
		protected final boolean _progressFlag;

		UploadTask(int transactionId, String url, VocEngine.RequestInfo request, boolean progressFlag) {
			_transactionId = transactionId;
			_url = url;
			_request = request;
			_progressFlag = progressFlag;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Builds the whole multipart body in memory before connecting: one JSON part, then one
			// part per file, then the closing delimiter. The byte sizes of those pieces are summed
			// first so progress can be reported against a total.
			_succeeded = false;
			if (_url == null || _request == null) {
				_statusCode = 11;
			} else {
				if (!isNetworkAvailable()) {
					_statusCode = 12;
				} else {
					String lineEnd = "\r\n";
					String twoHyphens = "--";
					String enterString = "\r\n";
					// A random UUID serves as the multipart boundary, so it is unlikely to appear
					// inside the JSON or the file bytes.
					String boundary = UUID.randomUUID().toString();

					URL url = null;
					try {
						url = new URL(_url);
					} catch (MalformedURLException e) {
						Log.e(_TAG, e.getMessage(), e);
					}

					if (url == null) {
						_statusCode = 11;
					} else {
						String jsonString = mapToJSonString(_request.getParameterMap());
						StringBuilder temp = new StringBuilder();
						temp.append(twoHyphens).append(boundary).append(lineEnd);
						// The JSON part's form field name depends on the request type: FILEUPLOAD
						// sends no name, product registration and update use "productDTO", and
						// every other type uses "feedback".
						if (_request._requestType == VocEngine.RequestType.FILEUPLOAD) {
							temp.append("Content-Disposition: form-data").append(lineEnd);
						} else if (_request._requestType == VocEngine.RequestType.REGISTER_PRODUCT || _request._requestType == VocEngine.RequestType.UPDATE_PRODUCT) {
							temp.append("Content-Disposition: form-data; name=\"productDTO\"").append(lineEnd);
						} else {
							temp.append("Content-Disposition: form-data; name=\"feedback\"").append(lineEnd);
						}
						temp.append("Content-Type: ").append("application/json").append("; charset=").append("UTF-8").append(lineEnd);
						temp.append(lineEnd);
						temp.append(jsonString).append(lineEnd);

						// streamMaxSize totals the bytes the loop below reports: the JSON part,
						// then for each file its part header, its length and a 2-byte CRLF,
						// then the closing boundary. fileTemp is one CRLF, the same 2 bytes as
						// enterString sent after each file, so the final progress value equals
						// this total. It feeds progress only; no Content-Length is sent.
						long streamMaxSize = temp.toString().getBytes().length;
						Map<String, String> fileNameStrings = new HashMap<>();
						StringBuilder fileTemp = new StringBuilder();
						fileTemp.append(lineEnd);
						Map<String, File> fileMap = _request.getFileMap();
						if (fileMap != null) {
							for (Map.Entry<String, File> entry : fileMap.entrySet()) {
								String key = entry.getKey();
								File file = entry.getValue();
								StringBuilder fileName = new StringBuilder();
								fileName.append(twoHyphens).append(boundary).append(lineEnd);

								String type = null;
								// The part name comes from the key's prefix: a key "images0" is
								// sent as "images" and "logs_1" as "logs". A key with none of
								// these prefixes leaves type null.
								if (key.length() >= 4 && key.substring(0, 4).equals("logs")) {
									type = "logs";
								} else if (key.length() >= 6 && key.substring(0, 6).equals("images")) {
									type = "images";
								} else if (key.length() >= 7 && key.substring(0, 7).equals("records")) {
									type = "records";
								}  else if (key.length() >= 6 && key.substring(0, 6).equals("others")) {
									type = "others";
								}

								// The content type comes from the file's extension through
								// MimeTypeMap, so "photo.jpg" is sent as image/jpeg. Keys starting
								// with "others" and unknown extensions stay
								// application/octet-stream.
								String contentType = "application/octet-stream";
								if (!Objects.equals(type, "others")) {
									String mimeType = MimeTypeMap.getSingleton()
											.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
									if (mimeType != null) {
										contentType = mimeType;
									}
								}

								// Product requests send every file under the name "receipt"; this
								// runs after the content type was chosen, so the prefix still
								// decided that.
								if (_request._requestType == VocEngine.RequestType.REGISTER_PRODUCT || _request._requestType == VocEngine.RequestType.UPDATE_PRODUCT) {
									type = "receipt";
								}
								fileName.append("Content-Disposition: form-data; name=\"").append(type).append("\"").append("; filename=\"").append(file.getName()).append("\"").append(lineEnd);
								fileName.append("Content-Type: ").append(contentType).append(lineEnd);
								fileName.append("Content-Transfer-Encoding: binary").append(lineEnd);
								fileName.append(lineEnd);
								// Stores each header by key so the write loop sends exactly the
								// bytes that were counted into streamMaxSize.
								fileNameStrings.put(key, fileName.toString());
								streamMaxSize += fileName.toString().getBytes().length + file.length() + fileTemp.toString().getBytes().length;
							}
						}

						StringBuilder time = new StringBuilder();
						// The closing delimiter "--" + boundary + "--" followed by CRLF, which
						// ends the multipart body.
						time.append(twoHyphens).append(boundary).append(twoHyphens).append(lineEnd);
						streamMaxSize += time.toString().getBytes().length;

						HttpURLConnection urlConnection = null;
						try {
							urlConnection = (HttpURLConnection) url.openConnection();
						} catch (Exception e) {
							Log.e(_TAG, e.getMessage(), e);
						}

						if (urlConnection == null) {
							_statusCode = 12;
						} else {
							urlConnection.setUseCaches(false);
							urlConnection.setDoOutput(true);
							urlConnection.setDoInput(true);
							// A chunk length of 0 selects the default chunk size, so the body
							// streams out as written without being buffered to compute a
							// Content-Length.
							urlConnection.setChunkedStreamingMode(0);
							urlConnection.setConnectTimeout(60000);
							// The boundary given here must match the one written between the parts
							// below.
							urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
							urlConnection.setRequestProperty("Content-Disposition", "multipart/mixed; boundary=" + boundary);
							urlConnection.setRequestProperty("Accept-Language", DeviceInfo.getLang());
							if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH())) {
								urlConnection.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH());
							}
							if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(_context))) {
								urlConnection.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(_context));
							}
							if (!TextUtils.isEmpty(DeviceInfo.getHeaderCNTY(_context))) {
								urlConnection.setRequestProperty("x-mbrs-cnty", DeviceInfo.getHeaderCNTY(_context));
							}

							// The shared headers, including Authorization, are set after the
							// per-connection ones, and setRequestProperty replaces a header of the
							// same name.
							synchronized (_headers) {
								Iterator<String> headerKeysIterator = _headers.keySet().iterator();
								while (headerKeysIterator.hasNext()) {
									String headerKey = headerKeysIterator.next();
									String headerValue = _headers.get(headerKey);
									urlConnection.setRequestProperty(headerKey, headerValue);
								}
							}

							// The PrintWriter and the raw outputStream write to the same stream,
							// so the writer is flushed before file bytes go through outputStream,
							// keeping text and binary in order. Text is written and measured with
							// the default charset, so the progress counts match streamMaxSize.
							try (OutputStream outputStream = urlConnection.getOutputStream();
								 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
								 PrintWriter writer = new PrintWriter(outputStreamWriter, true)) {
								long sendLength = 0;
								writer.append(temp.toString());
								writer.flush();
								sendLength += temp.toString().getBytes().length;
								publishProgress(sendLength, streamMaxSize);

								if(fileMap != null){
									// Walks fileMap a second time and looks up the header built
									// for each key in the first pass.
									for (String key : fileMap.keySet()) {
										File file = fileMap.get(key);
										writer.append(fileNameStrings.get(key));
										writer.flush();
										sendLength += fileNameStrings.get(key).getBytes().length;
										publishProgress(sendLength, streamMaxSize);

										int bytesRead;
										byte[] bytesBuffer = new byte[4096];
										long buffersize = 0;
										try (InputStream inputStream = new FileInputStream(file)) {
											while ((bytesRead = inputStream.read(bytesBuffer)) != -1) {
												// Checked before each 4096-byte chunk; returning
												// closes the file and the connection's streams
												// through try-with-resources.
												if (isCancelled()) {
													return null;
												}

												outputStream.write(bytesBuffer, 0, bytesRead);
												sendLength += bytesRead;
												buffersize += bytesRead;
												publishProgress(sendLength, streamMaxSize);
											}
										} catch (Exception e) {
											// A file that cannot be read aborts the whole upload
											// with 12.
											Log.e(_TAG, e.getMessage(), e);
											_statusCode = 12;
											urlConnection.disconnect();
											return null;
										} finally {
											outputStream.flush();
										}

										// The CRLF that ends each file part before the next
										// boundary line.
										writer.append(enterString);
										writer.flush();
										sendLength += enterString.getBytes().length;
										publishProgress(sendLength, streamMaxSize);
									}
								}

								writer.append(time.toString());
								writer.flush();
								sendLength += time.toString().getBytes().length;
								publishProgress(sendLength, streamMaxSize);
							} catch (Exception e) {
								Log.e(_TAG, e.getMessage(), e);
								_statusCode = 12;
								urlConnection.disconnect();
								return null;
							}

							try {
								// Reading the status finishes sending the chunked body and waits
								// for the reply; the server's transaction-id header is only
								// logged.
								_statusCode = urlConnection.getResponseCode();
								Log.d(_TAG, "serverTransactionId = " + urlConnection.getHeaderField("transaction-id"));
							} catch (Exception e) {
								Log.e(_TAG, e.getMessage(), e);
								_statusCode = 12;
								urlConnection.disconnect();
								return null;
							}

							// -1 from getResponseCode() means the reply was not valid HTTP,
							// reported as 13 with no body read.
							if (_statusCode < 0) {
								_statusCode = 13;
							} else {
								InputStream inputStream = null;
								InputStreamReader inputStreamReader = null;
								BufferedReader bufferedReader = null;
								try {
									// A success status reads the normal body and any other status
									// the error body, so onException can parse server error
									// details.
									if (isSuccessful(_statusCode)) {
										inputStream = urlConnection.getInputStream();
									} else {
										inputStream = urlConnection.getErrorStream();
									}

									if (inputStream != null) {
										inputStreamReader = new InputStreamReader(inputStream);
										bufferedReader = new BufferedReader(inputStreamReader);
										StringBuilder builder = new StringBuilder();
										String line;

										while((line = bufferedReader.readLine()) != null) {
											builder.append(line);
										}

										_response = builder.toString();
									}
									// _succeeded means the response was read; onPostExecute
									// still requires a 2xx or 3xx code for the success path.
									_succeeded = true;
								} catch (Exception e) {
									Log.e(_TAG, e.getMessage(), e);
									_statusCode = 12;
									urlConnection.disconnect();
									return null;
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
								urlConnection.disconnect();
							}
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			if(_progressFlag) {
				_listener.onUploadProgress(_transactionId, values[0], values[1]);
			}
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			Log.d(_TAG, "onPostExecute");

			if (isSuccessful(_statusCode) && _succeeded) {
				onServerResponse(_transactionId, _statusCode, _response);
			} else {
				onException(_transactionId, _statusCode, _response);
			}

			_transactionIdUploadTaskMap.remove(_transactionId);
		}

		@Override
		protected void onCancelled() {
			Log.d(_TAG, "onCancelled");
			onException(_transactionId, 10, _response);

			_transactionIdUploadTaskMap.remove(_transactionId);
			super.onCancelled();
		}
	}


	/* RequestTask */
	protected class RequestTask extends AsyncTask<Void, Long, Void> {
		/**
		 * Set true once the response body has been read; see onPostExecute.
		 */
		protected boolean _succeeded;
		protected int _statusCode;
		protected String _response;

		/* value(transactionId), value(method), value(url), value(requestInfo), value(additionalHeaders) */
		protected final int _transactionId;
		protected final RequestMethod _method;
		protected final String _url;
		protected final VocEngine.RequestInfo _request;
		/**
		 * Per-call headers applied after the shared ones, so they win on a clash.
		 */
		protected final Map<String, String> _additionalHeaders;

		public RequestTask(int transactionId, RequestMethod method, String url, VocEngine.RequestInfo request, Map<String, String> additionalHeaders) {
			_transactionId = transactionId;
			_method = method;
			_url = url;
			_request = request;
			_additionalHeaders = additionalHeaders;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Unlike the other tasks, a null _request is allowed here; it just means no body and
			// the default content type.
			_succeeded = false;
			if (_url == null || _method == null) {
				_statusCode = 11;
			} else {
				if (!isNetworkAvailable()) {
					_statusCode = 12;
				} else {
					URL url = null;
					try {
						url = new URL(_url);
					} catch (MalformedURLException e) {
						Log.e(_TAG, e.getMessage(), e);
					}

					if (url == null) {
						_statusCode = 11;
					} else {
						HttpURLConnection urlConnection = null;
						try {
							urlConnection = (HttpURLConnection) url.openConnection();
						} catch (Exception e) {
							Log.e(_TAG, e.getMessage(), e);
						}
						if (urlConnection == null) {
							_statusCode = 12;
						} else {
							boolean writeBody;
							String contentType = null;
							// PUT, POST and DELETE send a JSON body; GET sends no body and no
							// Content-Type header.
							switch (_method){
								case PUT:
								case POST:
								case DELETE:
									writeBody = true;
									contentType = "application/json";
									break;
								case GET:
								default:
									writeBody = false;
									break;
							}
							// Token request types always use form encoding, overriding the JSON
							// type chosen above; a null _request keeps that type.
							if (_request != null) {
								switch (_request._requestType){
									case GET_ACCESS_TOKEN:
									case REFRESH_ACCESS_TOKEN:
										contentType = "application/x-www-form-urlencoded";
										break;
									default:
										break;
								}
							}

							urlConnection.setUseCaches(false);
							try {
								// setRequestMethod throws ProtocolException for a method the
								// connection does not accept; the failure is logged and the
								// connection keeps its default of GET.
								urlConnection.setRequestMethod(_method.name());
							} catch (Exception e) {
								Log.e(_TAG, e.getMessage(), e);
							}

							urlConnection.setDoOutput(writeBody);
							urlConnection.setDoInput(true);
							urlConnection.setConnectTimeout(60000);
							if (null != contentType) {
								urlConnection.setRequestProperty("Content-Type", contentType);
							}
							urlConnection.setRequestProperty("Accept-Language", DeviceInfo.getLang());
							if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH())) {
								urlConnection.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH());
							}
							if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(_context))) {
								urlConnection.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(_context));
							}
							if (!TextUtils.isEmpty(DeviceInfo.getHeaderCNTY(_context))) {
								urlConnection.setRequestProperty("x-mbrs-cnty", DeviceInfo.getHeaderCNTY(_context));
							}

							Iterator<String> headerKeysIterator;
							synchronized (_headers) {
								headerKeysIterator = _headers.keySet().iterator();
								while (headerKeysIterator.hasNext()) {
									String headerKey = headerKeysIterator.next();
									String headerValue = _headers.get(headerKey);
									urlConnection.setRequestProperty(headerKey, headerValue);
								}
							}

							// Set after the shared headers, so a per-call Authorization replaces
							// the stored bearer token for this request.
							if (_additionalHeaders != null) {
								headerKeysIterator = _additionalHeaders.keySet().iterator();
								while (headerKeysIterator.hasNext()) {
									String headerKey = headerKeysIterator.next();
									String headerValue = _additionalHeaders.get(headerKey);
									urlConnection.setRequestProperty(headerKey, headerValue);
								}
							}

							if (writeBody) {
								// When the parameter map holds "requestMapList", only that value
								// is serialized, letting a caller send something other than the
								// map itself, such as a list. The form-encoded branch below still
								// encodes parameterMap, not the unwrapped value. A null requestMap
								// sends an empty body.
								Map<String, Object> parameterMap = _request != null ? _request.getParameterMap() : null;
								Object requestMap = parameterMap;
								if (parameterMap != null && parameterMap.containsKey("requestMapList")) {
									requestMap = parameterMap.get("requestMapList");
								}
								try (OutputStream outputStream = urlConnection.getOutputStream();
									 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
									 PrintWriter printWriter = new PrintWriter(outputStreamWriter, true)) {
									if (requestMap != null) {
										if (TextUtils.equals(contentType, "application/x-www-form-urlencoded")) {
											printWriter.write(mapToTokenApiBody(parameterMap));
										} else {
											printWriter.write(mapToJSonString(requestMap));
										}
									}
									printWriter.flush();
								} catch (Exception e) {
									Log.e(_TAG, e.getMessage(), e);
									_statusCode = 12;
									urlConnection.disconnect();
									return null;
								}
							}

							try {
								// Sends the request if not yet sent and reads the status; a
								// failure here becomes 12.
								_statusCode = urlConnection.getResponseCode();
								Log.d(_TAG, "serverTransactionId = " + urlConnection.getHeaderField("transaction-id"));
							} catch (Exception e) {
								Log.e(_TAG, e.getMessage(), e);
								_statusCode = 12;
								urlConnection.disconnect();
								return null;
							}

							// -1 from getResponseCode() means the reply was not valid HTTP; it is
							// reported as 13 and no body is read.
							if (_statusCode < 0) {
								_statusCode = 13;
							} else {
								InputStream inputStream = null;
								InputStreamReader inputStreamReader = null;
								BufferedReader bufferedReader = null;
								try {
									// A success status reads the normal body and any other status
									// the error body.
									if (isSuccessful(_statusCode)) {
										inputStream = urlConnection.getInputStream();
									} else {
										inputStream = urlConnection.getErrorStream();
									}

									if (inputStream != null) {
										inputStreamReader = new InputStreamReader(inputStream);
										bufferedReader = new BufferedReader(inputStreamReader);
										StringBuilder builder = new StringBuilder();
										String line;

										while ((line = bufferedReader.readLine()) != null) {
											builder.append(line);
										}

										_response = builder.toString();
									}
									// _succeeded means the response was read; onPostExecute
									// still requires a 2xx or 3xx code for the success path.
									_succeeded = true;
								} catch (Exception e) {
									Log.e(_TAG, e.getMessage(), e);
									_statusCode = 12;
									urlConnection.disconnect();
									return null;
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
								urlConnection.disconnect();
							}
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			Log.d(_TAG, "onPostExecute");
			if (isSuccessful(_statusCode) && _succeeded) {
				onServerResponse(_transactionId, _statusCode, _response);
			} else {
				onException(_transactionId, _statusCode, _response);
			}
		}
	}

	/* interface */
	interface IListener {
		void onDownloadProgress(int transactionId, long downloadedSize, long totalSize);
		void onUploadProgress(int transactionId, long uploadedSize, long totalSize);
		void onServerResponse(int transactionId, int statusCode, VocEngine.ResponseInfo responseInfo, String responseString);
		void onException(int transactionId, int statusCode, int errorCode, String errorMessage);
	}

	/**
	 * RequestTask sends name() as the HTTP method string and uses the constant to decide whether a
	 * body is written.
	 */
	enum RequestMethod {
		GET, POST, PUT, DELETE
	}
}
