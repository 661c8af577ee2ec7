/*
 * Uploads a post's local image and video attachments in parallel and reports each stage to the
 * caller's Handler as numbered messages. start filters the attachment list, sends 1, and submits
 * one task per file to a five-thread pool. Each task streams its file, feeding byte counts into a
 * shared map that produces progress message 6. A successful upload sends 2 with the server id and
 * URL; the last one triggers 5 and then 4. Any failure sends 3 with an ErrorCode and cancels the
 * pool, and the volatile flag keeps later network errors from being reported again.
 */
package com.samsung.android.community.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.community.ui.editor.ComposingAttach;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadImageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadVideoResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommunityFileUploader {

    public CommunityFileUploader(AttachmentFileList attachedFileList,
                                 List<ComposingAttach> captionList, Handler handler) {
        mAttachedFileList = attachedFileList;
        mCaptionList = captionList;
        mHandler = handler;
    }

    /**
     * mUploadedFileCount is changed under the object's lock in notifyUploadProgress; the finish
     * sequence runs when it reaches mTotalUploadFileCount.
     */
    private int mTotalUploadFileCount;
    private int mUploadedFileCount;
    /**
     * Sum of getSize() over the files counted in start, used as the divisor for the progress
     * percentage.
     */
    private long mTotalFileSize;
    private AttachmentFileList mAttachedFileList;
    private List<ComposingAttach> mCaptionList;
    /**
     * Progress value at the last log line, so a log is written only after a rise of ten or more
     * points.
     */
    private int lastProgress;
    private final Handler mHandler;
    /**
     * Latest byte count per file path, keyed by File.getPath() and guarded by synchronizing on the
     * map itself, because pool threads and network callbacks update it concurrently.
     */
    private final HashMap<String, Long> mUploadedSize = new HashMap<>();
    /**
     * Volatile so that callback threads see a cancel made on another thread.
     */
    volatile boolean isCancelled = false;

    private ExecutorService mThreadPoolExecutor = Executors.newFixedThreadPool(5 /* thread count */);

    public void start() {
        // Resets the totals so each start counts only the current list.
        mTotalUploadFileCount = 0;
        mTotalFileSize = 0;
        lastProgress = 0;
        ArrayList<AttachmentFile> fileList = new ArrayList<>();
        for (int i = 0; i < mAttachedFileList.size(); i++) {
            AttachmentFile file = mAttachedFileList.get(i);
            // Web files, null entries, and files whose resized path is missing or has an empty
            // name are skipped and are neither counted nor uploaded.
            if (file == null || file.isWebFile()) {
                continue;
            }
            File f = new File(file.getResizedPathIfExists());
            if (!f.exists() || f.getName().isEmpty()) {
                MLog.error("file not exists");
                continue;
            }
            mTotalUploadFileCount++;
            mTotalFileSize = mTotalFileSize + file.getSize();

            fileList.add(file);
        }
        MLog.info("upload file: " + mTotalUploadFileCount + ", " + mTotalFileSize);
        if (mTotalUploadFileCount > 0) {
            mUploadedFileCount = 0;

            // Message 1 carries the total file count in arg1 and 0 uploaded in arg2.
            Message message = new Message();
            message.what = 1;
            message.arg1 = mTotalUploadFileCount;
            message.arg2 = mUploadedFileCount;
            mHandler.sendMessage(message);

            for (AttachmentFile file : fileList) {
                try {
                    File f = new File(file.getResizedPathIfExists());
                    // Seeds each path with 0 so updateProgressForFile tracks it; paths not seeded
                    // here are ignored by that method.
                    mUploadedSize.put(f.getPath(), 0L);
                    // type 0: image, type 10: video
                    if (file.getType() == AttachmentFile.TYPE_IMAGE) {
                        mThreadPoolExecutor.execute(uploadImage(f, file.getUri()));
                    } else if (file.getType() == AttachmentFile.TYPE_VIDEO) {
                        mThreadPoolExecutor.execute(uploadVideo(f, file.getUri()));
                    }
                } catch (Exception e) {
                    // For example, execute throws if the pool was already shut down by cancel. The
                    // failure is reported as unknown, and the break stops the remaining files from
                    // being scheduled.
                    MLog.error(e);
                    notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                    break;
                }
            }
        } else {
            // With nothing to upload, it goes straight to the finish sequence on the calling
            // thread, which blocks for the 500 ms pause.
            updateBodyText();
        }
    }

    private void notifyUploadFinished() {
        mHandler.sendEmptyMessage(4);
    }

    /**
     * Sends 5, waits half a second, then sends 4, so the two messages always arrive in that order.
     * If interrupted, it restores the interrupt flag and still sends 4.
     */
    private void updateBodyText() {
        mHandler.sendEmptyMessage(5);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // finish 2nd
        notifyUploadFinished();
    }

    /**
     * Sends 3 with the error code in obj and then cancels everything, so one failed file stops the
     * whole batch.
     */
    final void notifyImageUploadFail(ErrorCode errorCode) {
        MLog.error("errorCode: " + errorCode);
        Message message = new Message();
        message.what = 3;
        message.obj = errorCode;
        mHandler.sendMessage(message);

        cancel();
    }

    private Runnable uploadImage(File file, String contentUri) {
        return () -> {
            String fileName = file.getName();
            String absolutePath = file.getPath();
            Map<String, String> headers = LithiumHeaderHelper.getPostHeaders();
            // Removing the fixed Content-Type keeps the header from overriding the multipart
            // body's own type and boundary.
            headers.remove("Content-Type");
            LithiumAuthDataManager authDataManager =
                    (LithiumAuthDataManager) GlobalDataManager.getInstance()
                            .getDataManager(GlobalDataType.LITHIUM_AUTH_DATA);
            LithiumAuthData authData = authDataManager == null ? null :
                    authDataManager.getData();
            if (authData == null) {
                // Runs on a pool thread inside the runnable, so it does not reach start's catch;
                // the failure is reported here instead.
                MLog.error("no auth data");
                notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                return;
            }
            // CountingRequestBody reports bytes written as the body is sent, and each report
            // rewrites this file's entry in the progress map. The image upload is tied to the
            // signed-in user's id.
            LithiumAPIClient.getService()
                    .uploadImageForEmbedded(authData.getUserId(),
                            MultipartBody.Part.createFormData("image.content",
                                    Uri.encode(fileName),
                                    new CountingRequestBody(
                                            RequestBody.create(MediaType.parse("image/*"),
                                                    file), (bytesWritten, contentLength) ->
                                            updateProgressForFile(absolutePath, bytesWritten))),
                            "image", null, headers)
                    .subscribe(new SingleObserver<UploadImageResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(UploadImageResp uploadImageResp) {
                            if (uploadImageResp.getError() != null) {
                                MLog.error(uploadImageResp.getError().toString());
                                notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                            } else {
                                // A response without an error but with an empty image id is
                                // reported as a format rejection.
                                if (TextUtils.isEmpty(uploadImageResp.getImageId())) {
                                    MLog.error("empty image id. status: " + uploadImageResp.getStatus() + ", url: " + uploadImageResp.getImageUrl());
                                    notifyImageUploadFail(ErrorCode.NOT_ALLOWED_IMAGE_FORMAT);
                                    return;
                                }

                                MLog.info("id: " + uploadImageResp.getImageId());
                                MLog.debug("url: " + uploadImageResp.getImageUrl());
                                // Sets the entry to the full file length so the total counts this
                                // file as complete even if the last byte callback reported less.
                                updateProgressForFile(absolutePath, file.length());
                                notifyUploadProgress(contentUri, uploadImageResp.getImageUrl(),
                                        uploadImageResp.getImageId(), 0, null);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            MLog.error("error: " + t);
                            // After a cancel, shutdownNow interrupts in-flight calls, and their
                            // errors are dropped here so message 3 is not sent twice.
                            if (!isCancelled) {
                                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                                if (t instanceof LithiumApiException) {
                                    errorCode = ((LithiumApiException) t).getErrorCode();
                                }
                                notifyImageUploadFail(errorCode);
                            }
                        }
                    });
        };
    }

    private Runnable uploadVideo(File file, String contentUri) {
        return () -> {
            String fileName = file.getName();
            String absolutePath = file.getPath();
            String caption = null;
            // Takes the caption of the first composing attachment whose id contains this file's
            // path. The caption stays null when there is no list or no match, and it is passed for
            // both caption parameters of the upload.
            if (mCaptionList != null) {
                Iterator<ComposingAttach> iterator = mCaptionList.iterator();
                while (iterator.hasNext()) {
                    ComposingAttach attach = iterator.next();
                    if (attach.getId().contains(absolutePath)) {
                        caption = attach.getCaption();
                        break;
                    }
                }
            }
            Map<String, String> headers = LithiumHeaderHelper.getPostHeaders();
            headers.remove("Content-Type");
            // Unlike the image path, no auth data is looked up; only the post headers go with the
            // request.
            LithiumAPIClient.getService()
                    .uploadVideo(
                            MultipartBody.Part.createFormData("file",
                                    Uri.encode(fileName),
                                    new CountingRequestBody(
                                            RequestBody.create(MediaType.parse("video/*"),
                                                    file), (bytesWritten, contentLength) ->
                                            updateProgressForFile(absolutePath, bytesWritten))),
                            caption, caption, headers)
                    .subscribe(new SingleObserver<UploadVideoResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(UploadVideoResp uploadVideoResp) {
                            // A missing or empty embed code counts as a failure even though the
                            // call succeeded.
                            if (uploadVideoResp.getEmbedCode() == null || uploadVideoResp.getEmbedCode().isEmpty()) {
                                MLog.error(uploadVideoResp.toString());
                                notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                                return;
                            }
                            MLog.info("code: " + uploadVideoResp.getEmbedCode() + ", " + uploadVideoResp.getAccountId());
                            MLog.debug("url: " + uploadVideoResp.getVideoUploadUrl());

                            // Marks the file complete before reporting it with type 10 and the
                            // account id returned by the server.
                            updateProgressForFile(absolutePath, file.length());
                            notifyUploadProgress(contentUri, uploadVideoResp.getVideoUploadUrl(),
                                    uploadVideoResp.getEmbedCode(), 10,
                                    uploadVideoResp.getAccountId());
                        }

                        @Override
                        public void onError(Throwable t) {
                            MLog.error("error: " + t);
                            if (!isCancelled) {
                                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                                if (t instanceof LithiumApiException) {
                                    errorCode = ((LithiumApiException) t).getErrorCode();
                                }
                                notifyImageUploadFail(errorCode);
                            }
                        }
                    });
        };
    }

    /**
     * Records one file's byte count and recomputes the total across all seeded files under the map
     * lock, then sends 6 with the percentage in arg1 on every call, whether or not it logged.
     */
    final void updateProgressForFile(String absolutePath, long size) {
        long totalBytes;
        synchronized (mUploadedSize) {
            // Only paths seeded by start are updated, so stray callbacks cannot add entries.
            if (mUploadedSize.containsKey(absolutePath)) {
                mUploadedSize.put(absolutePath, size);
            }
            totalBytes = 0;
            for (Long eachBytes : mUploadedSize.values()) {
                totalBytes = totalBytes + eachBytes.longValue();
            }
        }

        // For example, 512000 bytes gives 500; with mTotalFileSize at 1000, progress is (500 *
        // 100) / 1000 = 50.
        long uploadedBytesKb = totalBytes / 1024;
        int progress = (int) ((uploadedBytesKb * 100) / mTotalFileSize);
        // With lastProgress at 20, a progress of 29 is not logged but 30 is, and 30 becomes the
        // new baseline.
        if (progress >= lastProgress + 10) {
            MLog.info("progress: " + progress + ", " + uploadedBytesKb + "/" + mTotalFileSize);
            lastProgress = progress;
        }

        Message message = new Message();
        message.what = 6;
        message.arg1 = progress;
        mHandler.sendMessage(message);
    }

    /**
     * Under a lock, sends code 2 with the total and this file's 1-based ordinal and then counts the
     * file, so when two uploads finish together exactly one of them reaches the total and runs the
     * finish sequence.
     */
    final void notifyUploadProgress(String contentUri, String url, String id, int type, String videoAccountId) {
        synchronized (this) {
            Message message = new Message();
            message.what = 2;
            message.arg1 = mTotalUploadFileCount;
            message.arg2 = mUploadedFileCount + 1;
            Bundle bundle = new Bundle();
            bundle.putString("contentUri", contentUri);
            bundle.putString("serverUrl", url);
            bundle.putString("id", id);
            bundle.putInt("type", type);
            bundle.putString("videoAccountId", videoAccountId);
            message.setData(bundle);
            mHandler.sendMessage(message);

            mUploadedFileCount++;
            MLog.info("uploaded: " + mUploadedFileCount + "/" + mTotalUploadFileCount);
            // The finish sequence runs while the lock is held, so the callback that completes the
            // batch also waits out the 500 ms pause in updateBodyText.
            if (mTotalUploadFileCount == mUploadedFileCount) {
                // finish 1st
                updateBodyText();
            }
        }
    }

    public void cancel() {
        // shutdownNow interrupts running tasks and drops queued ones. The pool is not recreated,
        // so a later start on this instance has its submissions rejected and reported through
        // start's catch.
        isCancelled = true;
        mThreadPoolExecutor.shutdownNow();
    }
}
