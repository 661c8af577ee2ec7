/*
 * Uploads a comment's local attachments in one multipart request, running on its own thread and
 * reporting to a Handler. run first drains the supplied executor, then counts the entries that
 * need uploading and either announces the count or reports completion at once. uploadFiles turns
 * each such entry into a form part, and uploadImages posts the parts for the message id given at
 * construction. The Handler receives message codes: 1 carries the total in arg1 and zero uploaded
 * in arg2, 3 carries ErrorCode.UNKNOWN_ERROR, and 4 means finished.
 */
package com.samsung.android.community.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.community.ui.detail.CommentAttachFile;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadAttachmentResp;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommunityCommentFileUploader extends Thread {
    private ThreadPoolExecutor mThreadPoolExecutor;
    private List<CommentAttachFile> mAttachedFileList;
    private Handler mHandler;
    /**
     * Message id the attachments are posted to; it is passed unchanged to the upload call.
     */
    private int mMsgId;
    /**
     * Number of non-null entries whose path does not start with http, recomputed on each run.
     */
    private int mTotalUploadFileCount;
    private int mUploadedFileCount;

    public CommunityCommentFileUploader(ThreadPoolExecutor threadPoolExecutor, List<CommentAttachFile> attachedFileUri, Handler handler, int msgId) {
        mThreadPoolExecutor = threadPoolExecutor;
        mAttachedFileList = attachedFileUri;
        mHandler = handler;
        mMsgId = msgId;
    }

    public void run() {
        super.run();
        // Shutting down stops the executor from taking new work, and the wait lets tasks already
        // queued on it finish, for at most 30 seconds, before the list is read. If the wait is
        // interrupted, it is only logged and the upload goes ahead.
        mThreadPoolExecutor.shutdown();
        try {
            mThreadPoolExecutor.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
            MLog.debug(ignored);
        }

        // Example: entries for a local file path, an http URL and null give a count of 1, since
        // null entries and http paths are skipped.
        mTotalUploadFileCount = 0;
        for (int i = 0; i < mAttachedFileList.size(); i++) {
            CommentAttachFile commentAttachFile = mAttachedFileList.get(i);
            if (commentAttachFile != null && !commentAttachFile.getPath().startsWith("http")) {
                mTotalUploadFileCount++;
            }
        }

        MLog.info("upload file count: " + mTotalUploadFileCount);
        // With nothing to upload, no progress message is sent and the Handler gets the finished
        // code straight away.
        if (mTotalUploadFileCount > 0) {
            mUploadedFileCount = 0;
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = mTotalUploadFileCount;
            msg.arg2 = mUploadedFileCount;
            mHandler.sendMessage(msg);

            uploadFiles();
        } else {
            notifyUploadFinished();
        }
    }

    private void uploadFiles() {
        // The array is sized to the whole list so that part i matches entry i; skipped entries
        // leave their slot null.
        MultipartBody.Part[] bodies = new MultipartBody.Part[mAttachedFileList.size()];
        for (int i = 0; i < mAttachedFileList.size(); i++) {
            CommentAttachFile commentAttachFile = mAttachedFileList.get(i);
            if (commentAttachFile == null || commentAttachFile.getPath().startsWith("http")) {
                continue;
            }

            String imagePath = commentAttachFile.getPath();

            try {
                File imageFile = new File(imagePath);
                String fileName = imageFile.getName();
                // An empty name is turned into an exception so it takes the same failure path as
                // any other error while preparing the part.
                if(fileName.isEmpty()) throw new IllegalArgumentException("empty file name");
                // The raw file name becomes the form field name and its URI-encoded form is the
                // file name sent, with the content typed as any image.
                MultipartBody.Part body = MultipartBody.Part.createFormData(fileName, Uri.encode(fileName),
                        RequestBody.create(MediaType.parse("image/*"), imageFile));
                bodies[i] = body;
            } catch (Exception e) {
                MLog.error(e);
                notifyImageUploadFail();
            }
        }
        uploadImages(bodies);
    }

    private void notifyUploadFinished() {
        mHandler.sendEmptyMessage(4);
    }

    private void notifyImageUploadFail() {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = ErrorCode.UNKNOWN_ERROR;
        mHandler.sendMessage(msg);
    }

    private void uploadImages(MultipartBody.Part[] bodies) throws NullPointerException {
        final Map<String, String> headerMap = LithiumHeaderHelper.getPostHeaders();
        // Content-Type is removed from the post headers so that the request's type comes from the
        // multipart body.
        headerMap.remove("Content-Type");
        // Both the request and its callbacks run on the io scheduler, so results reach the UI only
        // through the Handler messages.
        LithiumAPIClient.getService().uploadAttachements(mMsgId, bodies, headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<UploadAttachmentResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UploadAttachmentResp resp) {
                        // A response can arrive successfully yet carry an error object; that case
                        // is reported as a failure, not as finished.
                        if (resp.getError() != null) {
                            MLog.error(resp.getError().toString());
                            notifyImageUploadFail();
                        } else {
                            MLog.debug("id: " + resp.getImageId() + ", url: " + resp.getImageUrl());
                            notifyUploadFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.error("error: " + e);
                        notifyImageUploadFail();
                    }
                });
    }
}
