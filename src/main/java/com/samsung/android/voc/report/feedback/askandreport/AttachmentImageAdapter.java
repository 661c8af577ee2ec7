/*
 * Shows media-store cursor rows as thumbnail tiles, each with a checkbox and a preview button.
 * bindView reads the id, path, MIME type and orientation of the row. For image types it builds a
 * MediaStore image URI and ticks the checkbox when that URI's file path is in the attached-path
 * list. It then tags the ImageView with the URI and starts an ImageLoadTask. The task decodes a
 * downsampled bitmap through a small static LRU cache, rotates it, and shows it only if the view's
 * tag still names the same URI. The context is captured in bindView and is later used by loads,
 * preview clicks and attachment checks.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AttachmentImageAdapter extends CursorAdapter {
    private static final String TAG = AttachmentImageAdapter.class.getSimpleName();

    private static final String[] MEDIA_PROJECTION = new String[]{
            MediaStore.MediaColumns._ID,           // 0
            MediaStore.MediaColumns.DATA,          // 1
            MediaStore.MediaColumns.MIME_TYPE,     // 2
            MediaStore.MediaColumns.DISPLAY_NAME,  // 3
            MediaStore.MediaColumns.DATE_MODIFIED, // 4
            MediaStore.MediaColumns.ORIENTATION    // 5
    };
    /**
     * Fixed column indices into the bound cursor; they assume its columns follow
     * MEDIA_PROJECTION's order, while DATA is looked up by name in bindView.
     */
    private static final int COL_ID = 0;
    private static final int COL_TYPE = 2;
    private static final int COL_ORIENTATION = 5;

    private static final int TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE = TYPE_IMAGE;

    /**
     * The cache is static, so every adapter instance shares it. LruCache's default sizing counts
     * entries, so it keeps at most 10 bitmaps keyed by content URI. It stores the unrotated
     * decoded bitmap, and rotation is applied again on each hit.
     */
    private static class BitmapCache {
        static final LruCache<Uri, Bitmap> LRU_CACHE = new LruCache<>(10);

        public static void put(Uri uri, Bitmap bitmap) {
            LRU_CACHE.put(uri, bitmap);
        }

        public static Bitmap get(Uri uri) {
            return LRU_CACHE.get(uri);
        }
    }

    /**
     * Target edge length used both to pick the decode sample size and to scale the error
     * placeholder to 359x359.
     */
    private final int CONTENTS_THUMBNAIL_SIZE_PX = 359;
    private final LayoutInflater _inflater;
    private Context _context;
    /**
     * Paths of files already attached, supplied by the caller; isAlreadyAttached compares them by
     * exact string against the DATA column.
     */
    final private List<String> _attachedFilePathArrayList;

    /**
     * CursorAdapter.getItem moves the shared cursor to the position and returns it, or null when
     * there is no cursor or the move fails; bindView passes the current position, so the cursor
     * ends where it was.
     */
    public String getMimeType(final int position) {
        if (getItem(position) == null) {
            return null;
        }

        return ((Cursor) getItem(position)).getString(COL_TYPE);
    }

    /**
     * No cursor is given here, so rows appear only after the caller supplies one; _context is not
     * set until the first bindView.
     */
    public AttachmentImageAdapter(final Context context, List<String> attachedFilePathArrayList) {
        super(context, null, false);
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _attachedFilePathArrayList = attachedFilePathArrayList;
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        FrameLayout itemView = (FrameLayout) _inflater.inflate(R.layout.attachment_image, parent, false);
        ImageView imageView = itemView.findViewById(R.id.attach_image_item);
        // CENTER is kept until a bitmap arrives; onPostExecute then switches to CENTER_CROP.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return itemView;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // Reassigned on every bind; ImageLoadTask, the preview listener and isAlreadyAttached all
        // read this field rather than a parameter.
        _context = context;
        try {
            // A view of another type makes the AssertionError path log and leave the row unbound;
            // the catch below swallows it.
            if (!(view instanceof FrameLayout)) {
                throw new AssertionError("Unexpected type: " + view);
            }

            FrameLayout itemView = (FrameLayout) view;
            CheckBox checkBox = view.findViewById(R.id.attach_check_box);
            ImageButton attachedImageVideoBtn = view.findViewById(R.id.attach_preview);
            // Find the thumbnail in case we need to read the bitmap in from disk
            final ImageView imageView = itemView.findViewById(R.id.attach_image_item);
            final long id = cursor.getLong(COL_ID);
            final int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // An empty path is used when the DATA column is absent, and it turns the preview click
            // into a no-op.
            final String path = (columnIndex >= 0) ? cursor.getString(columnIndex) : "";
            final String type = getMimeType(cursor.getPosition());
            int orientaion = cursor.getInt(COL_ORIENTATION);

            SCareLog.d(TAG, "bind attachImageView, position=" + cursor.getPosition() + ", id " + id + ", type " + type);
            // Focusable only while the thumbnail is pending; onPostExecute clears it once a bitmap
            // is shown.
            imageView.setFocusable(true);
            // Launch the file to preview
            attachedImageVideoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // The authority is the package name plus ".provider";
                        // FileProvider.getUriForFile throws IllegalArgumentException unless a
                        // provider with that authority covers this file's location.
                        Uri contentUri = FileProvider.getUriForFile(_context, _context.getApplicationContext().getPackageName() + ".provider", file);
                        Intent attachmentIntent = new Intent(Intent.ACTION_VIEW);
                        // Grants the viewing app read access to the content URI, which it could
                        // not otherwise open.
                        attachmentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        attachmentIntent.setDataAndType(contentUri, "image/*");
                        _context.startActivity(attachmentIntent);
                    }
                }
            });

            // Only image MIME types get a checkbox update and a thumbnail load.
            if (type != null && !TextUtils.isEmpty(type) && type.startsWith("image/")) {
                // This is an image. Try to load the thumbnail from the system.
                Uri thumbUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                checkBox.setChecked(isAlreadyAttached(thumbUri));
                // The tag records which URI this view now expects, so that a late result for an
                // earlier row is discarded.
                imageView.setTag(thumbUri);
                new ImageLoadTask(imageView, false, itemView, orientaion).execute(thumbUri);
            }

        } catch (AssertionError assertionError) {
            SCareLog.e(TAG, assertionError.getMessage(), assertionError);
        }
    }

    /**
     * Decodes on a worker thread and applies the bitmap on the main thread in onPostExecute.
     */
    private class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {
        final ImageView _imageView;
        final FrameLayout _itemView;
        /**
         * doInBackground runs off the main thread, so setting the item view's tag is posted to the
         * main looper.
         */
        final Handler _handler = new Handler(Looper.getMainLooper());
        final int _orientation;
        /**
         * Set when the bitmap came from the cache, which skips the fade-in.
         */
        boolean _isGetCache = false;
        /**
         * Written in doInBackground and read in onPostExecute for the stale-result check.
         */
        Uri _uri;

        public ImageLoadTask(ImageView imageView, boolean isVideo, FrameLayout itemView, int orientation) {
            super();
            this._imageView = imageView;
            this._itemView = itemView;
            this._orientation = orientation;
        }

        @Override
        protected Bitmap doInBackground(final Uri... params) {

            final Uri mediaUri = params[0];
            _uri = mediaUri;
            Bitmap bitmap = BitmapCache.get(mediaUri);
            if (bitmap != null) {
                SCareLog.d(TAG, "get from cache");
                _isGetCache = true;

                // For a non-zero orientation, rotate returns a new bitmap, so the cached copy
                // stays unrotated and is rotated again on each hit.
                bitmap = rotate(bitmap, _orientation);
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The item view is tagged only when a real bitmap exists; the error
                        // placeholder path never tags it.
                        _itemView.setTag(mediaUri);
                    }
                });
                return bitmap;
            }

            SCareLog.d(TAG, "not in cahce");
            bitmap = loadThumbnailBitmap(_context, mediaUri);
            bitmap = rotate(bitmap, _orientation);

            // When the load fails, the error drawable is scaled to 359x359 and returned. It is not
            // cached, so the next bind tries the URI again.
            if (bitmap == null) {
                Bitmap errorImage = BitmapFactory.decodeResource(_context.getResources(), R.drawable.image_not_found);
                bitmap = Bitmap.createScaledBitmap(errorImage, CONTENTS_THUMBNAIL_SIZE_PX, CONTENTS_THUMBNAIL_SIZE_PX, false);
                SCareLog.d(TAG, "image error icon display");
            } else {
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        _itemView.setTag(mediaUri);
                    }
                });
                return bitmap;
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            super.onPostExecute(bm);
            // A recycled view may now carry another URI. For example, if a view is bound to A,
            // then rebound to B, and A's task finishes last, the tag is B and A's bitmap is
            // dropped.
            if (_uri == null || !_uri.equals(_imageView.getTag())) {
                return;
            }
            _imageView.setImageBitmap(bm);
            _imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!_isGetCache) {
                _imageView.startAnimation(createFadeIn(300, new AccelerateDecelerateInterpolator()));
            }
            _imageView.setFocusable(false);

        }
    }

    /**
     * Checks the cache and opens two streams, because the bounds-only pass in getSampleSize
     * consumes its own stream. It returns null when the stream cannot be opened or decoding fails,
     * and caches only successful decodes.
     */
    private Bitmap loadThumbnailBitmap(final Context context, final Uri uri) {
        Bitmap bitmap = BitmapCache.get(uri);
        if (bitmap != null) {
            SCareLog.d(TAG, "get from cache");
            return bitmap;
        }

        SCareLog.d(TAG, "not in cahce");
        InputStream is = null;
        try {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = getSampleSize(context, uri);
            is = context.getContentResolver().openInputStream(uri);
            if (is != null) {
                bitmap = BitmapFactory.decodeStream(is, null, opts);
            }

            if (bitmap != null) {
                BitmapCache.put(uri, bitmap);
            }
        } catch (final FileNotFoundException error) {
            SCareLog.e(TAG, error.getMessage(), error);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException error) {
                    SCareLog.e(TAG, error.getMessage(), error);
                }
            }
        }
        return bitmap;
    }

    /**
     * With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
     * allocated. If nothing is decoded, the sizes are not above 359, so the result is 1. A missing
     * file also yields 1.
     */
    private int getSampleSize(final Context context, final Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (is != null) {
                BitmapFactory.decodeStream(is, null, options);
            }

            int sampleSize = calculateInSampleSize(options,
                    CONTENTS_THUMBNAIL_SIZE_PX, CONTENTS_THUMBNAIL_SIZE_PX);

            return sampleSize;
        } catch (final FileNotFoundException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            return 1;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException error) {
                    SCareLog.e(TAG, error.getMessage(), error);
                }
            }
        }
    }

    /**
     * Returns a power of two that keeps both decoded sides at least as large as the request. For
     * 4000x3000 with 359: the halves are 2000x1500, and the loop doubles to 2, 4 and then 8,
     * stopping because 2000/8 = 250 is not above 359. The result is 8, which decodes to 500x375.
     * For 800x200, 100 is not above 359, so the result stays 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Rotates about the centre; createBitmap sizes the result to the rotated bounds with
     * filtering. The input is returned unchanged for orientation 0, for null, on OutOfMemoryError,
     * or when createBitmap returns the same instance.
     */
    public static Bitmap rotate(final Bitmap bitmap, final int orientation) {
        if (orientation == 0 || bitmap == null) {
            return bitmap;
        }

        final Matrix matrix = new Matrix();
        matrix.setRotate(orientation, bitmap.getWidth() / 2.0f,
                bitmap.getHeight() / 2.0f);
        try {
            final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != rotatedBitmap) {
                return rotatedBitmap;
            }
        } catch (OutOfMemoryError error) {
            SCareLog.e(TAG, error.getMessage(), error);
        }
        return bitmap;
    }

    public static AlphaAnimation createFadeIn(final long duration, final Interpolator interpolator) {
        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // Fill-after keeps the view at full opacity once the animation ends.
        fadeIn.setFillAfter(true);
        fadeIn.setFillEnabled(true);
        fadeIn.setDuration(duration);
        fadeIn.setInterpolator(interpolator);
        return fadeIn;
    }

    /**
     * Only content URIs are looked up. The method queries that URI's DATA path and checks list
     * membership, returning false for a null cursor or an empty result. It relies on _context set
     * by bindView.
     */
    public boolean isAlreadyAttached(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Uri Check
            return false;
        } else {
            Cursor cursor = _context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return false;
                }
                // Index 0 because the query asked only for DATA.
                int columnIndex = 0;
                final String attachFilePath = cursor.getString(columnIndex);
                cursor.close();

                // AttachedImageList compare
                return _attachedFilePathArrayList.contains(attachFilePath);
            }
        }

        return false;
    }
}
