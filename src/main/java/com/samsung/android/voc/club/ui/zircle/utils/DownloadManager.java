/*
 * Keeps one lazily created instance with one OkHttpClient. download enqueues an HTTP call and
 * records it by url so cancelDownload can find it. It then streams the body to a file in the
 * callback, which runs off the main thread, updating DownloadInfo and the listener as it goes.
 * Every path out of the callback calls finish to drop the url's entry before telling the listener.
 */
package com.samsung.android.voc.club.ui.zircle.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder (under the last segment of its url) off the main thread, telling
 * the listener the progress and the end; a download can be cancelled.
 */
public class DownloadManager {
    /**
     * volatile so the double-checked lock in getInstance never returns a partly built instance to
     * another thread.
     */
    private static volatile DownloadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Keyed by url, so a second download of the same url replaces the first entry; guarded because
     * callbacks touch it from other threads.
     */
    private final Map<String, Call> mCalls = new HashMap<>();

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    public void download(String url, final String dirPath, final OnDownloadListener listener) {
        // The name is the text after the last '/'; "x/y/photo.jpg" gives "photo.jpg", and a url
        // with no '/' gives the whole url, since lastIndexOf returns -1.
        final DownloadInfo info = new DownloadInfo(url, url.substring(url.lastIndexOf("/") + 1));
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        synchronized (mCalls) {
            mCalls.put(url, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends up here, so cancelling reports a failure to the
                // listener.
                finish(info);
                listener.onDownloadFailed(info);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // The body is not read on this path, so the response is closed here to free
                    // the connection.
                    response.close();
                    finish(info);
                    listener.onDownloadFailed(info);
                    return;
                }
                // contentLength is -1 when the server sends no length, so total can be -1 while
                // progress still grows.
                info.setTotal(body.contentLength());
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(new File(dirPath, info.getFileName()))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        // Each read returns at most 8192 bytes, so a 20000-byte body gives at
                        // least three progress calls.
                        info.setProgress(info.getProgress() + read);
                        listener.onDownloading(info);
                    }
                } catch (IOException e) {
                    finish(info);
                    listener.onDownloadFailed(info);
                    return;
                }
                // The entry is removed before success is reported, so a later cancelDownload for
                // this url finds nothing and does nothing.
                finish(info);
                listener.onDownloadSuccess(info);
            }
        });
    }

    public void cancelDownload(DownloadInfo info) {
        Call call;
        synchronized (mCalls) {
            call = mCalls.remove(info.getUrl());
        }
        // Null once the download has finished or failed, because finish already removed it.
        if (call != null) {
            call.cancel();
        }
    }

    private void finish(DownloadInfo info) {
        synchronized (mCalls) {
            mCalls.remove(info.getUrl());
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(DownloadInfo downInfo);

        void onDownloading(DownloadInfo downInfo);

        void onDownloadFailed(DownloadInfo downInfo);
    }
}
