package com.samsung.android.voc.common.data;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class CallServiceData {
    private final static String TAG = CallServiceData.class.getSimpleName();

    private static CallServiceData sInstance = null;
    private final AtomicBoolean mIsRequesting = new AtomicBoolean(false);

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static CallServiceData getInstance() {
        if (sInstance == null) {
            synchronized (CallServiceData.class) {
                if (sInstance == null) {
                    sInstance = new CallServiceData();
                }
            }
        }

        return sInstance;
    }

    private CallServiceData() {

    }

    public void request() {
        // The flag moves from false to true for only one caller; a call made while a download is
        // running does nothing.
        if (mIsRequesting.compareAndSet(false, true)) {
            Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter emitter) throws Exception {
                    // Every failure path inside the download returns normally after logging, so
                    // the emitter still completes in those cases.
                    requestCallServiceContent();
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            // The flag is cleared only here, on the main thread, which makes later
                            // request calls effective again.
                            mIsRequesting.set(false);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    private void requestCallServiceContent() {
        // This path must match the one built in getCallServiceUrl.
        String path = CommonData.getInstance().getAppContext().getFilesDir().getAbsolutePath() + "/callService.html";
        // Without a network the method returns at once and leaves any earlier copy as it is.
        if(!NetworkUtils.isNetworkAvailable(CommonData.getInstance().getAppContext())){
            return;
        }
        URL url;
        try{
            // The system property voc.server, where set, names the server (the stand-in) instead.
            String server = System.getProperty("voc.server");
            url = new URL((server != null ? server : "https://img.callservice.example") + "/service/calls/callService.html");
        }catch(Exception e){
            SCareLog.e(TAG, "fail to get URL");
            return;
        }

        HttpURLConnection httpURLConnection;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        FileOutputStream fileOutputStream = null;
        File outputFile;

        try{
            httpURLConnection = (HttpURLConnection)url.openConnection();
        } catch (Exception e) {
            SCareLog.e(TAG, "httpURLConnection operation fail");
            return ;
        }

        try{
            httpURLConnection.setRequestMethod("GET");
            // 30000 ms is 30 seconds, and this limit applies only to establishing the connection.
            httpURLConnection.setConnectTimeout(30000);

            int responseCode = httpURLConnection.getResponseCode();
            // Any other status, for example 304 or 404, returns before the file is opened, so the
            // earlier copy stays.
            if(responseCode != 200){
                SCareLog.e(TAG, "get response fail while request call service html");
                return ;
            }

            outputFile = new File(path);
            inputStream = httpURLConnection.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            StringBuilder bufferStr = new StringBuilder();

            // readLine() drops line terminators, so a newline is added back after each line.
            // Reading and writing both use the platform default charset.
            while((line = bufferedReader.readLine()) != null){
                bufferStr.append(line).append('\n');
            }

            // Opening the stream truncates any earlier copy, so it is opened only after the
            // whole body is read; a read failure leaves the previous copy untouched.
            fileOutputStream = new FileOutputStream(outputFile);
            byte[] writeBytes = bufferStr.toString().getBytes();
            fileOutputStream.write(writeBytes);
        } catch ( Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed here on every path, including the early return for a non-200
            // response.
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();
                if (inputStreamReader != null)
                    inputStreamReader.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
            // The connection is released after every attempt that got past openConnection.
            httpURLConnection.disconnect();
        }
    }

    public String getCallServiceUrl() {
        String path = CommonData.getInstance().getAppContext().getFilesDir().getAbsolutePath() + "/callService.html";
        File file = new File(path);

        String content = "file://";
        if(file.exists()){
            content+=path;
            return content;
        }
        return null;
    }
}
