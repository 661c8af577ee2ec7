/*
 * Builds and sends a multipart/form-data POST that carries a JSON part followed by one part per
 * attached file, then records the HTTP status and response body. workInBackground first renders
 * every fixed text piece so that the total body size is known before any byte is sent; progress is
 * then published as running bytes over that total. Each file header is built once, keyed like the
 * file map, and reused while streaming. Every failure path shown logs, sets status 12 and
 * disconnects, while a cancel during a file copy just stops the upload. The connection is
 * disconnected once the response has been read.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

class UploadTask extends AbsBaseTask {
    /**
     * Extra request headers applied last in configHttpUrlConnection; workInBackground may add an
     * Authorization entry to it, so the map must be mutable.
     */
    private final Map<String, String> mHeaders;

    UploadTask(TaskDelegate delegate, int taskId, VocEngine.RequestInfo requestInfo, String path, boolean applyMarketing, Map<String, String> headers) {
        super(delegate, taskId, requestInfo, path, applyMarketing, RequestMethod.POST);
        mHeaders = headers;
    }

    @Override
    protected void workInBackground(HttpURLConnection connection, URL url, Void... voids) {
        String jsonString = EngineUtils.mapToJsonString(getParameterMap());
        // A random UUID (36 characters) is the part separator, which makes a collision with file
        // contents very unlikely.
        String boundary = UUID.randomUUID().toString();
        StringBuilder prefixSb = getPrefixStringBuilder(jsonString, boundary);
        // The expected size counts bytes from getBytes() in the default charset, which is also the
        // charset of the OutputStreamWriter used below, so text lengths match what is written.
        long fileTotalLength = prefixSb.toString().getBytes().length;

        Map<String, String> fileHeaders = new HashMap<>(8);
        StringBuilder midSb = new StringBuilder();
        // This CRLF follows every file's bytes. The same string is passed below so its length
        // is counted once per file.
        midSb.append("\r\n");
        Map<String, File> fileMap = getFileMap();
        // Adds each file's header length, its file.length() and the 2-byte CRLF, and fills
        // fileHeaders as a side effect for the write loop.
        fileTotalLength += fillFileHeaderAndGetTotalLength(fileHeaders, fileMap, midSb.toString(), boundary);

        StringBuilder endSb = new StringBuilder();
        // Closing delimiter; with a 36-character boundary this is 2 + 36 + 2 + 2 = 42 bytes.
        endSb.append("--").append(boundary).append("--").append("\r\n");
        fileTotalLength += endSb.toString().getBytes().length;

        long writtenBytes = 0;

        String token = EngineUtils.getAuthorization();
        if (!TextUtils.isEmpty(token)) {
            // Put into mHeaders before configHttpUrlConnection copies that map onto the
            // connection; after that call it would not be sent.
            mHeaders.put("Authorization", token);
        }
        configHttpUrlConnection(connection, boundary);
        OutputStream os;
        try {
            os = connection.getOutputStream();
        } catch (Exception e) {
            SCareLog.e("UploadTask", e.getMessage(), e);
            updateStatusCode(12);
            connection.disconnect();
            return;
        }

        // Text parts go through the PrintWriter while file bytes go straight to the raw stream, so
        // each text write is flushed first to keep the parts in order.
        try (OutputStream stream = os;
             OutputStreamWriter streamWriter = new OutputStreamWriter(stream);
             PrintWriter writer = new PrintWriter(streamWriter, true)) {
            writer.append(prefixSb.toString());
            writer.flush();
            writtenBytes += prefixSb.toString().getBytes().length;
            publishProgress(writtenBytes, fileTotalLength);
            if (fileMap != null) {
                for (String key : fileMap.keySet()) {
                    File file = fileMap.get(key);
                    String fileHeader = fileHeaders.get(key);
                    writer.append(fileHeader);
                    writer.flush();
                    writtenBytes += fileHeader.getBytes().length;
                    publishProgress(writtenBytes, fileTotalLength);
                    // Receives the count written so far only for progress; the bytes it copies are
                    // added to writtenBytes afterwards.
                    long writtenFileBytes = readFileBytesSize(connection, stream, file, fileTotalLength, writtenBytes);
                    if (writtenFileBytes < 0) {
                        // cancelled while writing the file
                        return;
                    }
                    writer.append(midSb.toString());
                    writer.flush();

                    writtenBytes += writtenFileBytes;
                    writtenBytes += midSb.toString().getBytes().length;
                    publishProgress(writtenBytes, fileTotalLength);
                }
            }
            writer.append(endSb.toString());
            writer.flush();
            writtenBytes += endSb.toString().getBytes().length;
            publishProgress(writtenBytes, fileTotalLength);
        } catch (Exception e) {
            SCareLog.e("UploadTask", e.getMessage(), e);
            updateStatusCode(12);
            connection.disconnect();
            return;
        }

        try {
            int returnCode = connection.getResponseCode();
            // The status is stored before the negative check below, so a negative code is replaced
            // by 13.
            updateStatusCode(returnCode);
            SCareLog.d("UploadTask", "serverTransactionId = " + connection.getHeaderField("transaction-id"));
        } catch (Exception e) {
            SCareLog.e("UploadTask", e.getMessage(), e);
            updateStatusCode(12);
            connection.disconnect();
            return;
        }
        if (statusCode() < 0) {
            updateStatusCode(13);
            return;
        }

        readAndSaveResponse(connection);
    }

    private long readFileBytesSize(HttpURLConnection connection, OutputStream os, File file, long fileTotalLength, long writtenBytes) throws IOException {
        long writtenFileBytes = 0;
        // Copies in 4096-byte blocks and checks for cancellation before each block, so a cancel
        // takes effect within one block.
        byte[] bytes = new byte[4096];
        int size;
        try (InputStream is = new FileInputStream(file);) {
            while ((size = is.read(bytes)) != -1) {
                if (!isCancelled()) {
                    os.write(bytes, 0, size);
                    writtenBytes += size;
                    writtenFileBytes += size;
                    publishProgress(writtenBytes, fileTotalLength);
                } else {
                    // The negative value tells workInBackground to stop without writing the
                    // closing boundary.
                    return -1;
                }
            }
        } catch (Exception e) {
            SCareLog.e("UploadTask", e.getMessage(), e);
            updateStatusCode(12);
            connection.disconnect();
        } finally {
            // Flushes the raw stream in every case so the file bytes leave before the writer
            // appends the following CRLF.
            os.flush();
        }

        return writtenFileBytes;
    }

    private void readAndSaveResponse(HttpURLConnection connection) {
        InputStream is = null;
        try {
            // A successful status reads the normal body, otherwise the error body, so a server
            // error message is still saved.
            if (isSuccessful()) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
            }
            // An error status with no body has no error stream: the status is kept.
            if (is == null) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is));) {
                String line;
                StringBuilder content = new StringBuilder();

                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }

                saveResponse(content.toString());
                // Marked as succeeded whenever a body was read and saved, including an error body;
                // the status code tells the two apart.
                updateSucceeded(true);
            } catch (Throwable throwable) {
                if (is != null)
                    try {
                        is.close();
                    } catch (Throwable throwable2) {
                        throwable.addSuppressed(throwable2);
                    }
                throw throwable;
            }
        } catch (Exception e) {
            SCareLog.e("UploadTask", e.getMessage(), e);
            updateStatusCode(12);
        } finally {
            // The connection is released here on every path, including the early return when there
            // is no stream.
            connection.disconnect();
        }
    }

    StringBuilder getPrefixStringBuilder(String jsonString, String boundary) {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        // Selects the form field name of the JSON part: none for FILEUPLOAD, productDTO for
        // product register or update, feedback otherwise.
        if (requestType() == VocEngine.RequestType.FILEUPLOAD) {
            sb.append("Content-Disposition: form-data").append("\r\n");
        } else if (requestType() == VocEngine.RequestType.REGISTER_PRODUCT || requestType() == VocEngine.RequestType.UPDATE_PRODUCT) {
            sb.append("Content-Disposition: form-data; name=\"productDTO\"").append("\r\n");
        } else {
            sb.append("Content-Disposition: form-data; name=\"feedback\"").append("\r\n");
        }
        // The blank line ends the part headers; the trailing CRLF comes before the next boundary.
        sb.append("Content-Type: ").append("application/json").append("; charset=").append("UTF-8").append("\r\n").append("\r\n").append(jsonString).append("\r\n");
        return sb;
    }

    void configHttpUrlConnection(HttpURLConnection connection, String boundary) {
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // Chunk length 0 picks the default chunk size, so the body is streamed without a
        // Content-Length and without buffering the whole upload.
        connection.setChunkedStreamingMode(0);
        connection.setConnectTimeout(60 * 1000);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("Content-Disposition", "multipart/mixed; boundary=" + boundary);

        connection.setRequestProperty("Accept-Language", DeviceInfoUtils.getLang());
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderCH(ContextProvider.getApplicationContext()))) {
            connection.setRequestProperty("x-mbrs-ch", DeviceInfo.getHeaderCH(ContextProvider.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(DeviceInfo.getHeaderNW(ContextProvider.getApplicationContext()))) {
            connection.setRequestProperty("x-mbrs-nw", DeviceInfo.getHeaderNW(ContextProvider.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(GlobalData.getHeaderCNTY())) {
            connection.setRequestProperty("x-mbrs-cnty", GlobalData.getHeaderCNTY());
        }

        // Runs last, so an entry in mHeaders overrides any same-named property set above.
        for (String key : mHeaders.keySet()) {
            connection.setRequestProperty(key, mHeaders.get(key));
        }
    }

    long fillFileHeaderAndGetTotalLength(Map<String, String> fileHeaders, Map<String, File> fileMap, String crlf, String boundary) {
        StringBuilder sb;
        long fileTotalLength = 0;
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                String fileKey = entry.getKey();
                File file = entry.getValue();
                sb = new StringBuilder();
                sb.append("--").append(boundary).append("\r\n");
                String key = getKeyFromFilePath(fileKey);
                String headFileName = null;
                // For keys starting with others the MIME lookup is skipped, leaving
                // application/octet-stream; an unknown extension falls back to it too.
                if (!Objects.equals(key, "others")) {
                    // The type comes from the file name's extension: for a.jpg the extension is
                    // jpg, which MimeTypeMap maps to image/jpeg.
                    headFileName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
                }
                if (headFileName == null) {
                    headFileName = "application/octet-stream";
                }
                if (requestType() == VocEngine.RequestType.REGISTER_PRODUCT || requestType() == VocEngine.RequestType.UPDATE_PRODUCT) {
                    // Product requests send every file under the single field name receipt,
                    // whatever its map key.
                    key = "receipt";
                }
                sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"; filename=\"").append(file.getName()).append("\"").append("\r\n");
                sb.append("Content-Type: ").append(headFileName).append("\r\n");
                sb.append("Content-Transfer-Encoding: binary").append("\r\n");
                sb.append("\r\n");
                fileHeaders.put(fileKey, sb.toString());
                fileTotalLength += sb.toString().getBytes().length;
                fileTotalLength += file.length();
                fileTotalLength += crlf.getBytes().length;
            }
        }
        return fileTotalLength;
    }

    private String getKeyFromFilePath(String filePath) {
        // Maps a file map key to its field name by prefix: images_2 gives images, while a key with
        // none of the four prefixes gives null.
        if (filePath.length() >= 4 && filePath.startsWith("logs")) {
            return "logs";
        } else if (filePath.length() >= 6 && filePath.startsWith("images")) {
            return "images";
        } else if (filePath.length() >= 7 && filePath.startsWith("records")) {
            return "records";
        } else if (filePath.length() >= 6 && filePath.startsWith("others")) {
            return "others";
        }
        return null;
    }
}
