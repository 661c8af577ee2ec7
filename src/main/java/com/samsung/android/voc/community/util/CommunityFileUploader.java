/*
 * Uploads local image and video attachments in parallel and reports each step to a Handler as
 * integer message codes. The codes are 1 when a run begins, 6 with a percent in arg1, 2 per
 * finished file with its server details in a Bundle, 3 with an ErrorCode on failure, and 4 once
 * every file is done. start filters the files, totals their sizes and queues one task per file on
 * a five-thread pool. The network callbacks then update a shared byte map under its own lock and
 * the completion count under this object's lock. A failure sends code 3 and shuts the pool down.
 */
package com.samsung.android.voc.community.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.community.util.CountingRequestBody;
import com.samsung.android.voc.community.ui.editor.ComposingAttach;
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

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommunityFileUploader {

    private final Handler mHandler;
    private ExecutorService mThreadPoolExecutor;
    /**
     * Number of files actually queued in the current run; web files and files missing on disk are
     * left out.
     */
    private int mTotalUploadFileCount;
    /**
     * Sum of getSize() over the queued files. updateProgressForFile uses it as the denominator for
     * uploaded bytes divided by 1024.
     */
    private long mTotalFileSize;
    /**
     * Completed uploads so far; it is read and incremented only inside the synchronized block of
     * notifyUploadProgress.
     */
    private int mUploadedFileCount;
    /**
     * Maps each file path to the bytes sent for it so far. It also serves as the lock for its own
     * reads and writes.
     */
    private final HashMap<String, Long> mUploadedSize = new HashMap<>();
    private List<ComposingAttach> mCaptionList;

    /**
     * Volatile because cancel sets it on one thread while network callbacks read it on others.
     */
    private volatile boolean isCancelled = false;

    /**
     * Last percent that was logged; it only throttles logging and never holds back a progress
     * message.
     */
    private int lastProgress;

    public CommunityFileUploader(final Handler handler) {
        mHandler = handler;
    }

    public void start(AttachmentFileList attachedFileList, List<ComposingAttach> captionList) {
        // Each start resets the counters and builds a fresh pool of five threads, after shutting
        // down any previous pool.
        isCancelled = false;
        if (mThreadPoolExecutor != null) {
            mThreadPoolExecutor.shutdown();
        }
        mThreadPoolExecutor = Executors.newFixedThreadPool(5);
        mCaptionList = captionList;

        mTotalUploadFileCount = 0;
        mTotalFileSize = 0;
        lastProgress = 0;
        synchronized (mUploadedSize) {
            mUploadedSize.clear();
        }

        ArrayList<AttachmentFile> uploadFileList = new ArrayList<>();
        for (AttachmentFile fileItem : attachedFileList) {
            // Files already on the server are skipped; a local file counts only if the resized
            // path, or the original path, points to an existing file.
            if (fileItem.isWebFile()) continue;
            File attachFile = new File(fileItem.getResizedPathIfExists());
            if (!attachFile.exists() || attachFile.getName().isEmpty()) {
                MLog.error("file not exists");
                continue;
            }
            mTotalUploadFileCount++;
            mTotalFileSize += fileItem.getSize();
            uploadFileList.add(fileItem);
        }

        MLog.info("upload file: " + mTotalUploadFileCount + ", " + mTotalFileSize);
        // Code 1 is sent before any task is queued, so a run with nothing to upload sends code 1
        // and then code 4.
        mHandler.sendEmptyMessage(1);
        if (mTotalUploadFileCount > 0) {
            mUploadedFileCount = 0;
            for (AttachmentFile file : uploadFileList) {
                try {
                    File attachFile = new File(file.getResizedPathIfExists());
                    // Seeding the path with 0 lets updateProgressForFile accept updates for it,
                    // since that method only stores values under keys that already exist. Two
                    // attachments with the same path share one entry.
                    mUploadedSize.put(attachFile.getPath(), 0L);
                    // type 0: image, type 10: video
                    if (file.getType() == AttachmentFile.TYPE_IMAGE) {
                        mThreadPoolExecutor.execute(uploadImage(attachFile, file.getUri()));
                    } else if (file.getType() == AttachmentFile.TYPE_VIDEO) {
                        mThreadPoolExecutor.execute(uploadVideo(attachFile, file.getUri()));
                    }
                } catch (Exception e) {
                    // Any exception while queuing, such as a task the executor rejects, sends one
                    // failure, cancels, and stops queuing the rest.
                    MLog.error(e);
                    notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                    break;
                }
            }
        } else {
            notifyUploadFinished();
        }
    }

    private void notifyUploadFinished() {
        mHandler.sendEmptyMessage(4);
    }


    /**
     * This can run on several threads. The onError paths stay silent once cancelled, but the other
     * failure paths send code 3 each time.
     */
    private void notifyImageUploadFail(ErrorCode error) {
        MLog.error("errorCode: " + error);
        Message message = new Message();
        message.what = 3;
        message.obj = error;
        mHandler.sendMessage(message);
        cancel();
    }

    private Runnable uploadImage(File imageFile, String contentUri) {
        return () -> {
            String fileName = imageFile.getName();
            // The path is the key in mUploadedSize, so byte counts and the final size for this
            // file land on the same entry.
            String id = imageFile.getPath();

            Map<String, String> headers = LithiumHeaderHelper.getPostHeaders();
            // The Content-Type header is dropped so the multipart request sends the content type
            // of its body instead.
            headers.remove("Content-Type");

            // Auth data comes from the shared data manager; either the manager or its data being
            // null leads to the failure below.
            LithiumAuthDataManager lithiumAuthDataManager = (LithiumAuthDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA);
            LithiumAuthData authData = lithiumAuthDataManager == null ? null : lithiumAuthDataManager.getData();
            // This runs on the pool thread, outside start's catch, so a missing auth data is
            // reported here.
            if (authData == null) {
                MLog.error("no auth data");
                notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                return;
            }
            LithiumAPIClient.getService()
                    .uploadImageForEmbedded(
                            authData.getUserId(),
                            MultipartBody.Part.createFormData("image.content", Uri.encode(fileName),
                                    new CountingRequestBody(RequestBody.create(MediaType.parse("image/*"), imageFile),
                                            (bytesWritten, contentLength) -> updateProgressForFile(id, bytesWritten))),
                            "image",
                            null,
                            headers)
                    .subscribe(new SingleObserver<UploadImageResp>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onSuccess(UploadImageResp uploadImageResp) {
                            if (uploadImageResp.getError() != null) {
                                MLog.error(uploadImageResp.getError().toString());
                                notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                                return;
                            }
                            // A response with no error but an empty image id is reported as
                            // NOT_ALLOWED_IMAGE_FORMAT rather than UNKNOWN_ERROR.
                            if (TextUtils.isEmpty(uploadImageResp.getImageId())) {
                                MLog.error("empty image id. status: " + uploadImageResp.getStatus() + ", url: " + uploadImageResp.getImageUrl());
                                notifyImageUploadFail(ErrorCode.NOT_ALLOWED_IMAGE_FORMAT);
                                return;
                            }
                            MLog.info("id: " + uploadImageResp.getImageId());
                            MLog.debug("url: " + uploadImageResp.getImageUrl());

                            // Setting the entry to the full file length marks this file as fully
                            // counted, whatever value the last counting callback left.
                            updateProgressForFile(id, imageFile.length());
                            // Type 0 marks an image; images carry no video account id.
                            notifyUploadProgress(contentUri, uploadImageResp.getImageUrl(), uploadImageResp.getImageId(), 0, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.error("error: " + e + " " + isCancelled);
                            // Errors that arrive after cancel are logged but not reported again.
                            if (!isCancelled) {
                                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                                if (e instanceof LithiumApiException) {
                                    LithiumApiException lithiumApiException = (LithiumApiException) e;
                                    errorCode = lithiumApiException.getErrorCode();
                                }
                                notifyImageUploadFail(errorCode);
                            }
                        }
                    });
        };
    }

    private Runnable uploadVideo(File imageFile, String contentUri) {
        return () -> {
            String fileName = imageFile.getName();
            String id = imageFile.getPath();
            String description = null;
            // The caption is taken from the first ComposingAttach whose id contains this file's
            // path. It stays null when the list is null or nothing matches.
            if (mCaptionList != null) {
                for (ComposingAttach attach : mCaptionList) {
                    if (attach.getId().contains(id)) {
                        description = attach.getCaption();
                        break;
                    }
                }
            }
            Map<String, String> headers = LithiumHeaderHelper.getPostHeaders();
            headers.remove("Content-Type");
            LithiumAPIClient.getService()
                    .uploadVideo(MultipartBody.Part.createFormData("file", Uri.encode(fileName),
                    new CountingRequestBody(RequestBody.create(MediaType.parse("video/*"), imageFile),
                            (bytesWritten, contentLength) -> updateProgressForFile(id, bytesWritten))),
                            description, description, headers)
                    .subscribe(new SingleObserver<UploadVideoResp>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onSuccess(UploadVideoResp uploadVideoResp) {
                            // A successful response without an embed code is treated as a failure.
                            if (uploadVideoResp.getEmbedCode() == null || uploadVideoResp.getEmbedCode().isEmpty()) {
                                MLog.error(uploadVideoResp.toString());
                                notifyImageUploadFail(ErrorCode.UNKNOWN_ERROR);
                                return;
                            }
                            MLog.info("code: " + uploadVideoResp.getEmbedCode() + ", " + uploadVideoResp.getAccountId());
                            MLog.debug("url: " + uploadVideoResp.getVideoUploadUrl());

                            updateProgressForFile(id, imageFile.length());
                            // Type 10 marks a video; the embed code goes in the id field along
                            // with the video account id.
                            notifyUploadProgress(contentUri, uploadVideoResp.getVideoUploadUrl(), uploadVideoResp.getEmbedCode(), 10, uploadVideoResp.getAccountId());
                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.error("error: " + e);
                            if (!isCancelled) {
                                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                                if (e instanceof LithiumApiException) {
                                    LithiumApiException lithiumApiException = (LithiumApiException) e;
                                    errorCode = lithiumApiException.getErrorCode();
                                }
                                notifyImageUploadFail(errorCode);
                            }
                        }
                    });
        };
    }

    /**
     * Called from counting callbacks while a request is sending, and once more on success. It sums
     * every file's bytes, converts the sum to KB by integer division by 1024, then takes the
     * percent of mTotalFileSize. Example: with mTotalFileSize 2048 and 1,048,576 bytes sent, 1024
     * * 100 / 2048 gives 50. A code 6 message goes out on every call.
     */
    private void updateProgressForFile(String id, long uploadedSize) {
        long currentSize = 0;
        synchronized (mUploadedSize) {
            if (mUploadedSize.containsKey(id)) {
                mUploadedSize.put(id, uploadedSize);
            }
            for (Long size : mUploadedSize.values()) {
                currentSize += size;
            }
        }

        currentSize /= 1024;

        int progress = (int) (currentSize * 100 / mTotalFileSize);
        // Logging happens only when progress has moved at least 10 points since the last log, so
        // 0, 10 and 20 log but 5 does not.
        if (progress >= lastProgress + 10) {
            MLog.info("progress: " + progress + ", " + currentSize + "/" + mTotalFileSize);
            lastProgress = progress;
        }

        Message message = new Message();
        message.what = 6;
        message.arg1 = progress;
        mHandler.sendMessage(message);
    }

    private void notifyUploadProgress(String contentUri, String serverUrl, String id, int type, String videoAccountId) {
        // The message, the increment and the check share one lock, so each completion gets its own
        // number and only the one that reaches the total sends message 4.
        synchronized (this) {
            Message message = new Message();
            message.what = 2;
            message.arg1 = mTotalUploadFileCount;
            // arg2 is the 1-based number of this completion, so with three files the messages
            // carry 1, 2 and 3.
            message.arg2 = mUploadedFileCount + 1;
            Bundle fileInfo = new Bundle();
            // The Bundle carries the local content URI, the server URL, the server id (image id or
            // embed code), the type (0 or 10) and the video account id (null for images).
            fileInfo.putString("contentUri", contentUri);
            fileInfo.putString("serverUrl", serverUrl);
            fileInfo.putString("id", id);
            fileInfo.putInt("type", type);
            fileInfo.putString("videoAccountId", videoAccountId);
            message.setData(fileInfo);
            mHandler.sendMessage(message);

            mUploadedFileCount++;
            MLog.info("uploaded: " + mUploadedFileCount + "/" + mTotalUploadFileCount);
            if (mTotalUploadFileCount == mUploadedFileCount) {
                notifyUploadFinished();
            }
        }
    }

    public void cancel() {
        // The flag is set before the pool stops, so callbacks that fire afterwards see it.
        // shutdownNow interrupts running tasks and drops queued ones, and the null field makes the
        // next start build a new pool.
        isCancelled = true;
        if (mThreadPoolExecutor != null)
            mThreadPoolExecutor.shutdownNow();
        mThreadPoolExecutor = null;
    }
}
