/*
 * Turns one picked, pasted or captured image into an AttachmentFile and is meant to run on a
 * worker thread as a Runnable. run() first settles on a readable file path. That path comes from a
 * file descriptor saved into the resize directory, from the media store row behind the content
 * Uri, from a copy of the Uri's content, or from the path the caller gave. It then reads the image
 * bounds and decides whether to rescale. When it rescales, it loads a smaller bitmap through Glide
 * and writes it as JPEG or PNG into the resize directory. Finally it hands the result to the
 * listener.
 */
package com.samsung.android.voc.community.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.extension.UriExtensionKt;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.data.config.CommonData;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCompressionThread implements Runnable  {
    private String mPath;
    private Uri mUri;
    /**
     * When non-null, this source wins over both mUri and mPath.
     */
    private FileDescriptor mFd;
    private Fragment mFragment;
    private String mResizeDirectory;
    private ImageFileCompressionThread.Listener mListener;

    public ImageFileCompressionThread(Fragment activity, ImageFileCompressionThread.Listener onPhotoTaken, String resizeDirectory, Uri uri, String path, FileDescriptor fd) {
        this.mFragment = activity;
        this.mListener = onPhotoTaken;
        this.mResizeDirectory = resizeDirectory;
        this.mUri = uri;
        if (path != null && path.toLowerCase().startsWith("file://")) {
            path = path.substring(7);
        }

        this.mPath = path != null ? (new File(path)).getPath() : null;
        this.mFd = fd;
    }

    @Override
    public void run() {
        MLog.info("start");

        // Makes output file names unique; replaced by the media store _ID when the query succeeds.
        long imageId = System.currentTimeMillis();
        // Set only when neither a descriptor nor a path-less Uri was given; it turns off the
        // screenshot skip below.
        boolean isFileSelected = false;
        AttachmentFile attachmentFile = new AttachmentFile();

        // A detached fragment ends the run without calling the listener.
        if (this.mFragment.getActivity() == null) {
            return;
        }

        // When storage permission is not granted (request code 4005), the run ends and the
        // listener is not called.
        if (PermissionUtil.isStoragePermissionAllowed(this.mFragment.getActivity(), this.mFragment, this.mFragment.getString(R.string.community_posting_menu_attach), 4005)) {

            int orientation = 0;
            File fileDirectory = new File(this.mResizeDirectory);
            if (fileDirectory.exists() == false) {
                fileDirectory.mkdir();
            }

            if (this.mFd != null) {
                // Pasted content has no path of its own, so it is copied to a file named after the
                // timestamp in imageId.
                File resizeImageFile = new File(this.mResizeDirectory + "/clipboard_image_" + imageId + ".jpg");
                this.mPath = resizeImageFile.getPath();
                FileUtil.saveFile(this.mFd, this.mPath);
            } else if (this.mUri != null && this.mPath == null) {
                String ORIENTATION_ID = MediaStore.Images.Media.ORIENTATION;
                String MEDIA_ID = MediaStore.MediaColumns._ID;

                Uri uri = mUri;
                String[] projection = new String[]{MEDIA_ID, ORIENTATION_ID, MediaStore.MediaColumns.DATA};
                Cursor cursor = null;
                try {
                    cursor = CommonData.getInstance().getAppContext().getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null) {
                        // The result of moveToFirst is not checked; an empty cursor or a missing
                        // column makes the reads below throw, and the catch then clears mPath.
                        cursor.moveToFirst();
                        imageId = cursor.getLong(cursor.getColumnIndex(MEDIA_ID));
                        orientation = cursor.getInt(cursor.getColumnIndex(ORIENTATION_ID));
                        this.mPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        File imageFile = new File(mPath);
                        // A DATA path that can't be read is turned into an exception so the catch
                        // clears mPath and the copy below runs instead.
                        if (!imageFile.exists()) {
                            throw new RuntimeException("cannot access file " + uri);
                        }
                    }
                } catch (Exception e) {
                    MLog.error(e.getMessage());
                    this.mPath = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // no readable path from the media store: copy the content into the resize directory
                if (mPath == null) {
                    String extension =  FileUtil.getFileExtensionFromUri(this.mFragment.getActivity(), mUri);
                    // Uses ".jpg" when the Uri yields no extension.
                    File file = new File(this.mResizeDirectory + "/" + System.currentTimeMillis() + (extension != null ? "." + extension : ".jpg"));
                    // If the copy fails, mPath stays null and the image is treated as invalid
                    // below.
                    if (FileUtil.saveFile(this.mFragment.getActivity(), mUri, file.getPath())) {
                        this.mPath = file.getPath();
                    }
                }
            } else {
                isFileSelected = true;
            }

            String fileName = FileUtil.getFileName(mPath);
            // For an invalid file the AttachmentFile stays empty but is still passed to the
            // listener.
            if (mPath == null || fileName == null) {
                // invalid file
            } else {
                MLog.info("file name - " + fileName);


                // For a 90 or 270 degree orientation, width and height are swapped so they match
                // the upright image.
                boolean isRotated = (orientation == 90 || orientation == 270);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the header dimensions; if decoding fails, Android sets outWidth and
                // outHeight to -1, which the size check below skips.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mPath, options);

                int originWidth = (isRotated ? options.outHeight : options.outWidth);
                int originHeight = (isRotated ? options.outWidth : options.outHeight);

                MLog.debug("original picture size : " + originWidth + " * " + originHeight + ", orientation: " + orientation);

                String fileExtension = FileUtil.getFileExtension(mPath);

                File originFile = new File(mPath);
                // Size in MiB, e.g. 3,145,728 bytes gives 3.0.
                double fileSize = originFile.length() / (1024 * 1024.0);

                Point point = new Point();
                this.mFragment.getActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
                // Min/max pairs compare screen and image regardless of portrait or landscape.
                int windowMinSize = Math.min(point.x, point.y);
                int windowMaxSize = Math.max(point.x, point.y);
                int imageMinSize = Math.min(originWidth, originHeight);
                int imageMaxSize = Math.max(originWidth, originHeight);

                String resizePath = null;
                // A GIF, a file already under the app's external files dir, or a screen-sized
                // screenshot is not rescaled. For these, and when rescaling fails, resizePath is
                // null and the original path is attached.
                if ("gif".equalsIgnoreCase(fileExtension)) {
                    MLog.debug("It is gif image! do not scale image.");
                } else if (mPath.contains(this.mFragment.getActivity().getExternalFilesDir(null).getPath())) {
                    MLog.info("already scaled image");
                } else if (!isFileSelected && windowMinSize == imageMinSize && windowMaxSize == imageMaxSize &&
                        (mPath.contains("Screenshot_") || fileSize < 2.0)) {
                    // This skips only images whose size exactly matches the screen's and that
                    // either carry a screenshot name or are under 2 MiB, and only for descriptor
                    // or Uri sources.
                    MLog.info("skip screenshot file. fileSize: " + fileSize);
                } else {
                    // The modified time goes into both the file name and the Glide signature, so a
                    // cached bitmap from an earlier version of the file with a different time
                    // isn't reused.
                    int lastModified = UriExtensionKt.getDateModifiedForImage(mUri);
                    MLog.debug("mUri: " + mUri + ", " + lastModified);
                    boolean isPngImage = false;
                    resizePath = this.mResizeDirectory + fileName + "_" + imageId + "_" + lastModified;
                    // Only PNG keeps its format; every other non-GIF type is written as JPEG.
                    if ("png".equalsIgnoreCase(fileExtension)) {
                        resizePath += ".png";
                        isPngImage = true;
                    } else {
                        resizePath += ".jpg";
                    }

                    MLog.debug("resizePath : " + resizePath);

                    int maxSize = 4000;
                    // Unknown bounds (-1) leave the sizes untouched.
                    if (originWidth > 0 && originHeight > 0) {

                        int fileKB = 1000;

                        // Integer division makes this a coarse step; it is applied only when both
                        // sides are at least 2000, e.g. 4032×3024 gives min(4,3)=3 and then
                        // 1344×1008.
                        int scaleFactor = Math.min(originWidth / fileKB, originHeight / fileKB);
                        MLog.debug("scaleFactor: " + scaleFactor);
                        if (scaleFactor > 1) {
                            originWidth /= scaleFactor;
                            originHeight /= scaleFactor;
                            MLog.debug("scale image A. scaled size : " + originWidth + " * " + originHeight);
                        }

                        // Caps the longer side at 4000 and keeps the aspect ratio, e.g. 9000×1500
                        // (scaleFactor 1) becomes 4000×666.
                        if (originWidth > maxSize) {
                            originHeight = originHeight * maxSize / originWidth;
                            MLog.debug("scale image B. scaled size : " + maxSize + " * " + originHeight);
                            originWidth = maxSize;
                        } else if (originHeight > maxSize) {
                            originWidth = originWidth * maxSize / originHeight;
                            MLog.debug("scale image C. scaled size : " + originWidth + " * " + maxSize);
                            originHeight = maxSize;
                        }
                    }

                    // Marks the app busy for Espresso tests while the bitmap loads and is written.
                    UriIdlingResource uriIdlingResource = DIObjectKt.provideUriIdlingResource();
                    if (uriIdlingResource != null) uriIdlingResource.beginLoad("");
                    Bitmap bitmap = null;
                    // retry once with half the size if loading fails
                    for (int i = 0; i < 2; i++) {
                        try {
                            MLog.info(originWidth + ", " + originHeight);
                            // get() blocks the calling thread until Glide has decoded the bitmap
                            // at about the requested size.
                            bitmap = Glide.with(this.mFragment)
                                    .asBitmap()
                                    .load(mPath)
                                    .signature(new ObjectKey(lastModified))
                                    .submit(originWidth, originHeight)
                                    .get();
                        } catch (Exception e) {
                            MLog.error("" + e);
                            originWidth /= 2;
                            originHeight /= 2;
                            continue;
                        }
                        break;
                    }

                    if (bitmap != null) {
                        MLog.debug("onResourceReady. bitmap - " + bitmap.getWidth() + " * " + bitmap.getHeight());
                        try (FileOutputStream resizeFileOutStream = new FileOutputStream(resizePath)) {
                            // If Glide still returns more than the cap, the bitmap is scaled to
                            // the computed size without filtering.
                            if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, originWidth, originHeight, false);
                                MLog.debug("onResourceReady. re-scaled bitmap - " + bitmap.getWidth() + " * " + bitmap.getHeight());
                            }

                            // PNG is lossless and ignores this quality value.
                            int compressQuality = 70;
                            if (!bitmap.compress(isPngImage ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, compressQuality, resizeFileOutStream)) {
                                // A failed write clears resizePath so the original file is
                                // attached instead.
                                resizePath = null;
                            }
                        } catch (IOException ex) {
                            MLog.warning(this, ex);
                            resizePath = null;
                        }
                    } else {
                        resizePath = null;
                    }
                    if (uriIdlingResource != null) uriIdlingResource.endLoad("");
                }

                attachmentFile.setType(0);
                attachmentFile.setPath(mPath);
                attachmentFile.setResizePath(resizePath);
                // The source Uri is the default content Uri; a resized file may replace it below.
                if (mUri != null) {
                    attachmentFile.setContentUri(mUri.toString());
                }

                String originPath = resizePath != null ? resizePath : mPath;
                // Files under a posting_resize directory are shared through the FileProvider
                // authority "<package>.provider", and that Uri replaces the source Uri.
                if (originPath.contains("/posting_resize/")) {
                    Uri contentUri = FileProvider.getUriForFile(mFragment.getActivity(),
                            mFragment.getActivity().getApplicationContext().getPackageName() + ".provider",
                            new File(originPath));
                    if (contentUri != null) {
                        attachmentFile.setContentUri(contentUri.toString());
                    }
                }

                MLog.debug("content uri: " + attachmentFile.getContentUri());
                // The cast applies to the byte count before the division, so 2,560,000 bytes gives
                // 2500 KB.
                attachmentFile.setSize((int) new File(originPath).length() / 1024);
            }

            // Called on the worker thread, also with an empty attachment when the file was
            // invalid.
            if (this.mListener != null) {
                this.mListener.onCompressCompleted(attachmentFile);
            }

            MLog.info("done");
        }
    }

    /**
     * Receives the result on whatever thread ran run().
     */
    public interface Listener {
        void onCompressCompleted(AttachmentFile attachmentFile);
    }
}
