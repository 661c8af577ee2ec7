package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download Task
 *
 */
class DownloadTask extends AbsBaseTask {
    /**
     * 다운로드 저장경로
     */
    protected final String mSavePath;
    /**
     * 다운로드 임시 저장경로
     */
    protected final String mTempSavePath;

    /**
     * The temp file sits beside the target, with the transaction id before the extension. For
     * example, /d/app.apk with id 7 gives /d/app_temp7.apk.
     */
    DownloadTask(final TaskDelegate taskDelegate, final int transactionId, final VocEngine.RequestInfo reqInfo, final String urlSring, final String savePath, final boolean flag) {
        super(taskDelegate, transactionId, reqInfo, urlSring, flag, RequestMethod.GET);
        this.mSavePath = savePath;

        // 임시파일 저장 위치
        final File tmpFile = new File(mSavePath);
        String path = "";
        if (tmpFile.getParentFile() != null) {
            path = tmpFile.getParentFile().toString();
        }
        String fileName = tmpFile.getName();
        String fileExt = "";
        final int ext = fileName.lastIndexOf(".");
        // ext > 0 keeps a leading dot in the name, so ".nomedia" is not split into a name and an
        // extension.
        if (ext > 0 && ext < fileName.length()) {
            fileExt = fileName.substring(ext);
            fileName = fileName.substring(0, ext);
        }

        this.mTempSavePath = (path + File.separator + fileName + "_temp" + transactionId + fileExt);
    }

    /**
     * Background 작업 수행
     *
     * @param conn {@code HttpURLConnection} Http connection object
     * @param requestURL {@code URL} The url address which requests server for data.
     * @param params
     *            {@code Void}
     */
    @Override
    protected void workInBackground(HttpURLConnection conn, URL requestURL, Void... params) {

        // HTTP 처리
        conn.setUseCaches(false);
        conn.setDoInput(true); // Input flag
        // Only the connect timeout is set; reads keep the connection's default.
        conn.setConnectTimeout(60000); // Connection timeout value 60 sec

        try {
            ///////////////////////////////////////
            // 1. HTTP 응답 코드 처리
            ///////////////////////////////////////
            updateStatusCode(conn.getResponseCode());

            // 응답 코드 확인
            if (statusCode() >= 0) {
                // 응답 코드 오류 처리
                if (isSuccessful()) {
                    // 파일 다운로드 작업
                    readHttpSuccessfulStream(conn);
                } else {
                    // The error body is saved as the response, so onException receives it.
                    readHttpErrorStream(conn);
                }
            } else {
                // 13 : 잘못된 응답 코드
                updateStatusCode(13);
            }
        } catch (Exception e) {
            SCareLog.e("DownloadTask", e.getMessage(), e);
            // Any exception while reading is reported as 12, the same code as no network.
            updateStatusCode(12);
        } finally {
            // Runs on every path, including cancellation and exceptions.
            conn.disconnect();
        }
    }

    /**
     * Error response stream 수신 처리
     *
     * @param conn {@code HttpURLConnection} Http connection object
     */
    private void readHttpErrorStream(HttpURLConnection conn) {
        InputStream errorStream = null;
        try {
            errorStream = conn.getErrorStream();
            try (BufferedReader responseReader = new BufferedReader(new InputStreamReader(errorStream))) {
                StringBuilder retVal = new StringBuilder();
                for (String line; (line = responseReader.readLine()) != null;) {
                    retVal.append(line);
                }
                saveResponse(retVal.toString());
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (errorStream != null) {
                try {
                    errorStream.close();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Successful response stream 수신 처리
     *
     * @param conn {@code HttpURLConnection} Http connection object
     *
     * @return download cancelled is {@code true}
     */
    private boolean readHttpSuccessfulStream(HttpURLConnection conn) {
        // 임시 디렉토리 처리
        File targetFile = new File(mSavePath);
        File tmpFile = new File(mTempSavePath);
        // Returning here leaves mSucceeded false with a 2xx status, so onPostExecute reports an
        // exception.
        if (tmpFile.getParent() == null) {
            return false;
        }
        File tmpDir = new File(tmpFile.getParent());
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        // 수신받을 파일의 사이즈
        int contentLength = conn.getContentLength();
        long totalSize = contentLength;

        // 다운로드 작업을 수행하는 부분
        int bytesRead = 0;
        long totalRead = 0;

        // 바이트 배열 선언
        byte[] buffer = new byte[1024*4];

        try (
                // Input stream 生成
                InputStream httpIn = conn.getInputStream();
                // 임시로 다운로드받는 파일의 Output stream 생성
                FileOutputStream outStream = new FileOutputStream(mTempSavePath)) {

            // [중요] 다운로드 작업
            while (true) {
                // Returns -1 only at end of stream; 0 to 4096 bytes otherwise.
                bytesRead = httpIn.read(buffer);

                if (bytesRead == -1) {
                    // Completion requires the temp file length to equal Content-Length, when the
                    // server sent one. Any mismatch fails with local code 10001.
                    if (totalSize < 0 || tmpFile.length() == totalSize) {
                        // 다운로드가 완료된 후
                        // 다운로드받은 파일이 이미 존재하면 지운다.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        // The target is replaced only after the full length has arrived, so a
                        // failed download leaves an existing target untouched.
                        tmpFile.renameTo(targetFile);
                        updateSucceeded(true);
                    } else {
                        // 파일의 길이가 맞지 않으면 파일 다운로드 실패 처리
                        updateSucceeded(false);
                        updateStatusCode(10001);
                    }
                    // -1(end of stream) 을 읽으므로 반복문 종료
                    break;
                }

                // Checked after each chunk. Returning true leaves mSucceeded false, so the finally
                // block deletes the partial temp file.
                if (isCancelled()) {
                    // Download Cancel
                    return true;
                }

                // Progress reaches onProgressUpdate as value[0] = bytes so far and value[1] =
                // total.
                totalRead += bytesRead;

                // 프로그래스 업데이트
                publishProgress(totalRead, totalSize);

                // 임시 저장
                outStream.write(buffer, 0, bytesRead);
                // Flushing each chunk keeps tmpFile.length() in step with totalRead for the
                // end-of-stream length check.
                outStream.flush();
            }
        } catch(Exception e) {
            SCareLog.e("DownloadTask", e.getMessage(), e);
            // A read or write failure is reported as 12, and the temp file is removed below.
            updateStatusCode(12);
        } finally {
            // 다운로드 받는 중에 취소가 되거나 파일의 사이즈가 틀린 경우 임시 파일 삭제
            if (!succeeded() && tmpFile.exists()) {
                // Covers cancellation, length mismatch and exceptions. Only a completed rename
                // sets succeeded.
                tmpFile.delete();
            }
        }

        return false;
    }
}
