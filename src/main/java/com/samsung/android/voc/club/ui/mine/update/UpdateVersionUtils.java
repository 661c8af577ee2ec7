/*
 * Downloads the update APK into the app's private files folder and hands it to the system package
 * installer. The singleton keeps the listener and the version being fetched, while static fields
 * share the running task, the server-reported size and the cancel flag. The expected order is
 * setUpdateProgressListener, then executeDown, then installApk. DownApkTask checks the network,
 * clears the old file and streams the download on a worker thread, posting progress through a
 * Handler to the listener. installApk compares the saved file with the reported size before
 * launching the installer through a FileProvider URI. Errors are not thrown but go to the
 * listener, and are dropped when none is set.
 */
package com.samsung.android.voc.club.ui.mine.update;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersionUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile UpdateVersionUtils updateVersionUtils;
    // The app's own files folder, where no other app can replace the package before it is installed.
    public static final String APK_LOCATION = ClubController.getContext().getFilesDir().getAbsolutePath() + File.separator;
    /**
     * The name is fixed, so each download overwrites the previous package.
     */
    private String downPath = APK_LOCATION + "galaxycommunity.apk";
    private VersionUpdateResultBean version;
    public static DownApkTask downloadTask;
    /**
     * Holds the Content-Length of the last download, which is -1 when the server sends none;
     * installApk requires it to be positive and equal to the file size.
     */
    public static long apksize;
    /**
     * When true, the read loop ends after the current chunk, leaving a partial file.
     */
    public static boolean cancelUpdate;
    private UpdateInter updateInter;
    public static UpdateVersionUtils getInstance(){
        if(updateVersionUtils == null){
            synchronized (UpdateVersionUtils.class){
                if(updateVersionUtils == null){
                    updateVersionUtils = new UpdateVersionUtils();
                }
            }
        }
        return updateVersionUtils;
    }

    public void executeDown(VersionUpdateResultBean version) {
        if (version == null) {
            return;
        }
        this.version = version;
        // doInBackground never reads its argument.
        downloadTask = (DownApkTask) new DownApkTask().execute("");
    }

    public void installApk(){
        Log.debug("progress","installApk");
        File apkfile = new File(downPath);
        try{
            long filesize = getFileSize(apkfile);
            // For example, a reported size of 5000000 with a 5000000-byte file installs, while a
            // 4999000-byte file triggers fileError; any exception here also triggers fileError.
            if (apkfile.exists() && apksize > 0 && apksize == filesize) {
                installApk(downPath);
            }else{
                Log.debug("progress","isFileError");
                isFileError();
            }
        }catch(Exception e){
            isFileError();
        }
    }

    private void installApk(String apkpath){
        try{
            File file = new File(apkpath);
            // A missing file returns silently, with no callback.
            if (file.exists() == false) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The authority must match a FileProvider declared by the app; a path the provider
            // does not cover throws, and the catch turns that into installError.
            Uri fileuri = FileProvider.getUriForFile(ClubController.getContext() , "com.samsung.android.voc.provider", file);
            // Read permission lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
            ClubController.getContext().startActivity(intent);
        }catch(Exception e){
            isInstallError();
        }
    }

    public class DownApkTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // This runs on the UI thread, and cancelling here keeps the download from running.
            if (!NetworkUtil.isNetworkAvailable()) {
                isDownLoadError("网络错误,请检查网络!");
                cancel(true);
            } else {
                // 删除以前下载的，以免影响下载新版本
                File apkfile = new File(downPath);
                if (apkfile.exists()) {
                    apkfile.delete();
                }
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            File apkfile = new File(downPath);
            if (apkfile.exists()) {
                apkfile.delete();
            }
            // The returned string becomes the task result, which onPostExecute only logs.
            return downloadApk();
        }

        @Override
        protected void onPostExecute(String s) {
            Log.debug("progress", "onPostExecute");
        }
    }

    // Returns "false" only when closing the streams fails; download errors are reported through the listener.
    private String downloadApk(){
        URL url;
        HttpURLConnection httpConn = null;
        InputStream in = null;
        FileOutputStream fos = null;
        boolean closeFailed = false;
        try {
            // When external storage is not mounted, nothing is downloaded, no error is reported
            // and the method returns "true".
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                url = new URL(version.getLink());
                httpConn = (HttpURLConnection) url.openConnection();
                httpConn.connect();
                // getContentLength returns an int, which is -1 when the length is unknown.
                long filelength = httpConn.getContentLength();
                apksize = filelength;
                in = httpConn.getInputStream();
                File file = new File(APK_LOCATION);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File apkFile = new File(downPath);
                fos = new FileOutputStream(apkFile);
                int length = 0;
                int progress;
                byte[] buffer = new byte[1024];
                int n;
                // Each pass posts a 1001 progress message before testing n, so the final read also
                // posts one, followed by 1002. For example, with filelength 2048, the first
                // 1024-byte read gives (1024/2048)*100 = 50.
                do {
                    n = in.read(buffer);
                    length += n;
                    Message m_msg1 = Message.obtain();
                    m_msg1.what = 1001;
                    progress = (int)(((float)length / filelength)*100);
                    m_msg1.obj=progress;
                    handler.sendMessage(m_msg1);
                    // A read of -1 (or 0) is taken as the end of the stream.
                    if (n <= 0) {
                        handler.sendEmptyMessage(1002);
                        break;
                    }
                    fos.write(buffer, 0, n);
                } while (!cancelUpdate);
            }
        }catch(Exception ex){
            // Any failure in connecting, reading or writing ends up here.
            isDownLoadError("下载失败!");
        }finally{
            try {
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }
            }catch (IOException ex) {
                ex.printStackTrace();
                closeFailed = true;
            }
            // The connection is released whether or not closing the streams succeeded.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return closeFailed ? "false" : "true";
    }
    /**
     * Creates an empty file when none exists and returns 0; otherwise available() is used as the
     * size. Any exception also yields 0.
     */
    public static long getFileSize(File f){
        long size = 0;
        FileInputStream inFile = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            } else {
                inFile = new FileInputStream(f);
                size = inFile.available();
                inFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inFile != null) {
                    inFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Handler() binds to the looper of the thread that first constructs the singleton, so progress
     * callbacks run on that thread. Code 1001 carries the percentage in obj, and 1002 means done,
     * reported as 100.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    int progress = (Integer)msg.obj;
                    if(updateInter!=null){
                        updateInter.setProgress(progress);
                    }
                    break;
                case 1002:
                    if(updateInter!=null){
                        updateInter.setProgress(100);
                    }
                    break;
            }
        }
    };

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setUpdateProgressListener(UpdateInter updateInter) {
        this.updateInter = updateInter;
    }
    public interface UpdateInter{
        void fileError();
        void installError();
        void downloadError(String error);
        void setProgress(int progress);
    }
    /**
     * isFileError, isInstallError and isDownLoadError forward to the listener and do nothing when
     * it is null.
     */
    public void isFileError(){
        if(updateInter!=null){
            updateInter.fileError();
        }
    }
    public void isInstallError(){
        if(updateInter!=null){
            updateInter.installError();
        }
    }
    public void isDownLoadError(String error){
        if(updateInter!=null){
            updateInter.downloadError(error);
        }
    }
}
