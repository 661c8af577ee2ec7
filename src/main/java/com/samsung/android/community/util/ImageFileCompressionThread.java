/*
 * Turns one image source into a local file path, may write a downscaled re-encoded copy into a
 * resize directory, and hands the result to a listener as an AttachmentFile. run() picks the
 * source in a fixed order: a file descriptor first, then a content Uri that has no path, then the
 * given path. It then decides from the format, location, size and screen dimensions whether to
 * rescale, decodes through Glide (blocking), and compresses to PNG or JPEG. The listener receives
 * the source path, any resized path, a content Uri and the size in KB.
 */
package com.samsung.android.community.util;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.samsung.android.community.R;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.data.config.CommonData;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCompressionThread implements Runnable {

    /**
     * Receives the finished attachment; it runs on whatever thread executes run().
     */
    public interface Listener {
        void onCompressCompleted(AttachmentFile file);
    }

    private Fragment mFragment;
    private Listener mListener;
    private String mResizeDirectory;
    private Uri mUri;
    private String mPath;
    private FileDescriptor mFd;

    public ImageFileCompressionThread(Fragment fragment, Listener listener, String destDirPath, Uri fromUri, String fromFilePath, FileDescriptor fromFileDescriptor) {
        mFragment = fragment;
        mListener = listener;
        mResizeDirectory = destDirPath;
        mUri = fromUri;
        if (fromFilePath != null && fromFilePath.toLowerCase().startsWith("file://")) {
            fromFilePath = fromFilePath.substring("file://".length());
        }
        mPath = fromFilePath != null ? new File(fromFilePath).getPath() : null;
        mFd = fromFileDescriptor;
    }

    @Override
    public void run() {
        // Despite its name, this is compared with pixel dimensions, capping each side at 4000
        // pixels.
        final long IMAGE_FILE_MAX_BYTES = 4000;
        final double SCREENSHOT_FILE_MAX_MB = 2.0;

        MLog.info("start");

        long startTimestamp = System.currentTimeMillis();

        AttachmentFile attachmentFile = new AttachmentFile();

        // If the fragment is detached, run() returns without calling the listener.
        if (mFragment.getActivity() == null) {
            return;
        }

        // If the storage permission is not granted, run() also returns silently without notifying
        // the listener; 4005 is passed as the request code.
        if (!PermissionUtil.isPermissionAllowed(mFragment.getActivity(), mFragment, mFragment.getString(R.string.permission_dialog_msg,
                mFragment.getString(R.string.community_posting_menu_attach)), 4005, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        File destDirectory = new File(mResizeDirectory);
        if (!destDirectory.exists()) {
            // mkdir creates only the last directory level, so the parent must already exist.
            destDirectory.mkdir();
        }

        String path = null;
        int degrees = 0;
        boolean isFromInside = false;
        // from file descriptor
        if (mFd != null) {
            isFromInside = false;
            // The clipboard copy is named with the start timestamp so repeated pastes do not
            // overwrite each other.
            String fromPath = new File(mResizeDirectory + "/clipboard_image_" + startTimestamp + ".jpg").getPath();
            FileUtil.saveFile(mFd, fromPath);
            path = fromPath;
        }

        // from outside
        else if (mUri != null && mPath == null) {
            isFromInside = false;

            String[] projection = {
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.ORIENTATION,
                    MediaStore.Images.ImageColumns.DATA};

            // Asks MediaStore for the row's id, orientation and file path. Any exception here,
            // including the missing-file check below, clears path so the content is copied
            // instead.
            try (Cursor cursor = CommonData.getInstance().getAppContext().getContentResolver().query(mUri, projection, null, null, null)) {
                if (cursor != null) {
                    cursor.moveToFirst();
                    // The media id replaces the timestamp, so the resized file name is keyed by
                    // the media row.
                    startTimestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    degrees = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                    if (!new File(path).exists()) {
                        throw new RuntimeException("cannot access file " + mUri);
                    }
                }
            } catch (Exception e) {
                MLog.error(e.getMessage());
                path = null;
            }

            // copy the content into the resize directory
            if (path == null) {
                // Fallback copy: the extension comes from the Uri and defaults to ".jpg". If the
                // copy fails, path stays null.
                String extension = FileUtil.getFileExtensionFromUri(mFragment.getActivity(), mUri);

                File dest = new File(mResizeDirectory + "/" + System.currentTimeMillis() + (extension != null ? "." + extension : ".jpg"));

                if (FileUtil.saveFile(mFragment.getActivity(), mUri, dest.getPath())) {
                    path = dest.getPath();
                }
            }
        }

        // from inside
        else {
            isFromInside = true;
            path = mPath;
        }

        // A null path or an unusable name gives the listener an empty AttachmentFile.
        String fileName = FileUtil.getFileName(path);
        if (fileName == null) {
            if (mListener != null) {
                mListener.onCompressCompleted(attachmentFile);
            }
            MLog.info("done");
            return;
        }

        MLog.info("file name - " + fileName);

        // EXIF-style orientations of 90 or 270 swap width and height, so a 4000x3000 file stored
        // at 90 degrees is treated as 3000x4000.
        boolean rotated = degrees == 90 || degrees == 270;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int realWidth = rotated ? options.outHeight : options.outWidth;
        int realHeight = rotated ? options.outWidth : options.outHeight;
        MLog.debug("original picture size : " + realWidth + " * " + realHeight + ", orientation: " + degrees);

        String ext = FileUtil.getFileExtension(path);
        String resizePath = null;
        double sizeInMB = new File(path).length() / (1024.0 * 1024.0);

        Point point = new Point();
        mFragment.getActivity().getWindowManager().getDefaultDisplay().getRealSize(point); // including navigation button bar
        // Screen and image sizes are compared as shorter and longer side, so rotating the device
        // does not change the outcome.
        int screenWidth = Math.min(point.x, point.y);
        int screenHeight = Math.max(point.x, point.y);
        int realShorterLen = Math.min(realWidth, realHeight);
        int realLongerLen = Math.max(realWidth, realHeight);

        if ("gif".equalsIgnoreCase(ext)) {
            MLog.debug("It is gif image! do not scale image.");
        } else if (path.contains(mFragment.getActivity().getExternalFilesDir(null).getPath())) {
            MLog.info("already scaled image");
        } else if (isFromInside || screenWidth != realShorterLen || screenHeight != realLongerLen || (!path.contains("Screenshot_") && sizeInMB >= SCREENSHOT_FILE_MAX_MB)) {
            String filePath = mResizeDirectory + fileName + "_" + startTimestamp;
            boolean isPng = false;
            if ("png".equalsIgnoreCase(ext)) {
                filePath = filePath + ".png";
                isPng = true;
            } else {
                filePath = filePath + ".jpg";
            }
            resizePath = filePath;

            MLog.debug("resizePath : " + resizePath);

            // scale
            int scaledWidth = realWidth;
            int scaledHeight = realHeight;
            if (scaledWidth > 0 && scaledHeight > 0) {
                // first scaling
                int scaleFactor = Math.min(scaledWidth / 1000, scaledHeight / 1000);
                MLog.debug("scaleFactor: " + scaleFactor);
                if (scaleFactor > 1) {
                    scaledWidth = scaledWidth / scaleFactor;
                    scaledHeight = scaledHeight / scaleFactor;
                    MLog.debug("scale image A. scaled size : " + scaledWidth + " * " + scaledHeight);
                }

                // second scaling
                if (scaledWidth > IMAGE_FILE_MAX_BYTES) {
                    scaledHeight = scaledHeight * (int) IMAGE_FILE_MAX_BYTES / scaledWidth;
                    scaledWidth = (int) IMAGE_FILE_MAX_BYTES;
                    MLog.debug("scale image B. scaled size : " + scaledWidth + " * " + scaledHeight);
                } else if (scaledHeight > IMAGE_FILE_MAX_BYTES) {
                    scaledWidth = scaledWidth * (int) IMAGE_FILE_MAX_BYTES / scaledHeight;
                    scaledHeight = (int) IMAGE_FILE_MAX_BYTES;
                    MLog.debug("scale image C. scaled size : " + scaledWidth + " * " + scaledHeight);
                }
            }

            Bitmap bitmap = null;
            // Two attempts are made. After a failure, both sides are halved before the retry, so
            // 1344x1008 becomes 672x504.
            for (int i = 0; i < 2; i++) {
                try {
                    MLog.info(scaledWidth + ", " + scaledHeight);
                    bitmap = Glide.with(mFragment)
                            .asBitmap()
                            .load(path)
                            .submit(scaledWidth, scaledHeight)
                            .get();

                    break;
                } catch (Exception e) {
                    MLog.error("" + e);
                    scaledWidth = scaledWidth / 2;
                    scaledHeight = scaledHeight / 2;
                }
            }

            if (bitmap != null) {
                MLog.debug("onResourceReady. bitmap - " + bitmap.getWidth() + " * " + bitmap.getHeight());
                try (FileOutputStream fos = new FileOutputStream(resizePath)) {
                    // If the decoded bitmap is still wider or taller than 4000, it is forced to
                    // the computed size.
                    if (bitmap.getWidth() > IMAGE_FILE_MAX_BYTES || bitmap.getHeight() > IMAGE_FILE_MAX_BYTES) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
                        MLog.debug("onResourceReady. re-scaled bitmap - " + bitmap.getWidth() + " * " + bitmap.getHeight());
                    }
                    // Quality 70 affects JPEG only; PNG output is lossless. A failed compress
                    // clears resizePath, so the listener sees no resized copy.
                    if (!bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 70, fos)) {
                        resizePath = null;
                    }
                } catch (IOException e) {
                    MLog.warning(this, e);
                    resizePath = null;
                }
            } else {
                resizePath = null;
            }
        } else {
            MLog.info("skip screenshot file. fileSize: " + sizeInMB);
        }

        attachmentFile.setType(0);
        // path is always the source. resizePath is null when scaling was skipped or failed.
        attachmentFile.setPath(path);
        attachmentFile.setResizePath(resizePath);

        if (mUri != null) {
            attachmentFile.setContentUri(mUri.toString());
        }

        String containedPath = resizePath != null ? resizePath : path;
        if (containedPath != null && containedPath.contains("/posting_resize/")) {
            // Files under the posting_resize directory get a FileProvider Uri, which replaces the
            // source Uri set above. The authority is the package name plus ".provider".
            Uri imageUri = FileProvider.getUriForFile(mFragment.getActivity(), mFragment.getActivity().getApplicationContext().getPackageName() + ".provider", new File(containedPath));

            if (imageUri != null) {
                attachmentFile.setContentUri(imageUri.toString());
            }
        }

        MLog.debug("content uri: " + attachmentFile.getContentUri());

        // The cast applies to the byte length before dividing, so 3,000,000 bytes gives 2929 KB.
        attachmentFile.setSize((int) new File(containedPath).length() / 1024);

        if (mListener != null) {
            mListener.onCompressCompleted(attachmentFile);
        }
        MLog.info("done");
    }
}
