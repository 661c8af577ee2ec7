/*
 * Adapts a MediaStore cursor into a grid of image tiles for choosing attachments. getMediaList
 * produces the cursor: it returns the newest images that are not DRM, up to maxCount rows. The
 * adapter starts with no cursor, so the caller must swap that cursor in. bindView fills each
 * recycled tile. The preview button opens the image in a viewer. Tapping an existing file toggles
 * its checkbox and reports the item's content URI and resolved path to the SelectionListener.
 * Thumbnails come from ImageCache, or are made on a background thread and posted back to the UI
 * thread. The view tag guards results arriving after the tile has been rebound.
 */
package com.samsung.android.voc.common.ui.attach;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.image.cache.ImageCache;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.MediaStoreWrapper;

import java.io.File;

public class AttachmentImageAdapter extends CursorAdapter {
    private final LayoutInflater mInflater;
    private Activity mActivity;
    private AttachmentItemsPopup.SelectionListener mSelectionListener;
    private AttachmentFileList mAttachedFileList;
    private final static int TYPE_IMAGE = 1;
    /**
     * Fixed to TYPE_IMAGE, so the switch in getMediaList always takes its image branch.
     */
    private final static int MEDIA_TYPE = TYPE_IMAGE;

    /**
     * Must include every column bindView reads by getColumnIndex (id, data, MIME type,
     * orientation). A missing column gives index -1, and the getter then fails.
     */
    private static final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.ORIENTATION,
    };

    public AttachmentImageAdapter(Activity activity, AttachmentFileList attachedFileList, AttachmentItemsPopup.SelectionListener listener) {
        // The adapter starts with no cursor and with auto-requery off, so rows appear only after
        // the caller supplies one from getMediaList.
        super(activity, null, false);
        mActivity = activity;
        mAttachedFileList = attachedFileList;
        mSelectionListener = listener;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The root must be a RelativeLayout, since bindView rejects other view types.
        RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.common_attachment_image, parent, false);
        return view;
    }

    @Override
    public void bindView(final View view, Context context, final Cursor cursor) {
        try {
            // The matching catch at the end only prints the stack trace, so a wrong view type
            // leaves the tile unbound instead of crashing.
            if(!(view instanceof RelativeLayout))
                throw new AssertionError("Unexpected type: " + view);
            final long itemId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            final String type = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            final int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));

            final ImageView imageView = (ImageView) view.findViewById(R.id.common_attach_image);
            // The tag records which path this tile currently shows; the thumbnail callback
            // compares against it to drop stale results.
            imageView.setTag(path);
            final ImageButton previewButton = (ImageButton) view.findViewById(R.id.common_attach_preview);

            previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a content URI built from the MediaStore id, plus a read
                    // grant, rather than the raw file path.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, itemId);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(uri, "image/*");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mActivity.startActivity(i);
                }
            });

            File file = new File(path);
            // Only files still on disk become selectable; otherwise the listener is cleared so a
            // recycled tile does not keep a previous item's handler.
            if (file.exists()) {
                RelativeLayout attachItem = (RelativeLayout) view.findViewById(R.id.common_attach_item);

                attachItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.common_attach_check);

                        // Taps are ignored when no listener is set or the checkbox is disabled.
                        if (mSelectionListener != null && checkBox.isEnabled()) {
                            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, itemId);
                            String fullPath = "";
                            // The DATA column is looked up again by URI to get the full path;
                            // fullPath stays empty if no row comes back or the read fails.
                            if (uri != null && "content".equals(uri.getScheme())) {
                                Cursor dataCursor = mActivity.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                                if(dataCursor != null) {
                                    try{
                                        if(dataCursor.moveToFirst()) {
                                            int index = dataCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                            fullPath = dataCursor.getString(index);
                                        }
                                    } catch (Exception e) {
                                        Log.error(this, e);
                                    } finally {
                                        dataCursor.close();
                                    }
                                }
                            }

                            // The checkbox is flipped first and the listener is then told the new
                            // state, so selection and UI stay in step.
                            if (checkBox.isChecked()) {
                                checkBox.setChecked(false);
                                mSelectionListener.onItemsUnselected(checkBox, uri, fullPath);
                            } else {
                                checkBox.setChecked(true);
                                mSelectionListener.onItemsSelected(checkBox, uri, fullPath);
                            }
                        }
                    }
                });
            } else {
                view.findViewById(R.id.common_attach_item).setOnClickListener(null);
            }

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.common_attach_check);
            final ImageButton preview = (ImageButton) view.findViewById(R.id.common_attach_preview);
            // Recycled tiles would keep the old check state, so it is reset from the attached list
            // by path on every bind.
            checkBox.setChecked(mAttachedFileList.contains(path));

            // Only image MIME types load thumbnails and reveal the checkbox and preview button
            // here.
            if (type != null && !TextUtils.isEmpty(type) && type.startsWith("image/")) {
                // The cache key appends "_thumbnail" to the file path, keeping thumbnails apart
                // from other cached images of the same path.
                final String cacheImageKey = path + "_thumbnail";
                Bitmap bitmap = ImageCache.getInstance(mActivity).getImageFromCache(cacheImageKey);

                // A cache hit is shown at once only if the file still exists; otherwise the
                // thumbnail is regenerated.
                if (bitmap != null && new File(path).exists()) {
                    imageView.setImageBitmap(bitmap);
                    checkBox.setVisibility(View.VISIBLE);
                    preview.setVisibility(View.VISIBLE);
                } else {
                    // Each cache miss starts its own thread, which fetches the MINI_KIND thumbnail
                    // by MediaStore id and rotates it by the orientation degrees read from the
                    // cursor.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(mActivity.getContentResolver(), itemId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                            final Bitmap rotatedBitmap = BitmapUtil.rotate(thumbnail, orientation);

                            // Only non-null results are cached, so a failed load is retried on the
                            // next bind.
                            if (rotatedBitmap != null) {
                                ImageCache.getInstance(mActivity).addImageToCache(cacheImageKey, rotatedBitmap);
                            }

                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // By the time this runs the tile may show a different path;
                                    // the tag mismatch discards the late bitmap.
                                    if (!path.equals(imageView.getTag())) {
                                        return;
                                    }
                                    // The file is checked again on the UI thread; a file deleted
                                    // meanwhile shows the not-found drawable and keeps the
                                    // controls hidden.
                                    if (new File(path).exists()) {
                                        imageView.setImageBitmap(rotatedBitmap);
                                        checkBox.setVisibility(View.VISIBLE);
                                        preview.setVisibility(View.VISIBLE);
                                    } else {
                                        imageView.setImageResource(R.drawable.image_not_found);
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        } catch (AssertionError e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the provider's cursor, or null if the query yields none; the caller owns and must
     * close it.
     */
    Cursor getMediaList(Context context, int maxCount) {
        Cursor cursor = null;

        switch (MEDIA_TYPE) {
            case TYPE_IMAGE:
                Uri filesUri = MediaStore.Files.getContentUri("external");

                // Keeps image rows whose DRM flag is 0 or unset, so rows lacking the flag are not
                // excluded.
                String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                        " AND (" + MediaStoreWrapper.IS_DRM + "=0 OR " +
                        MediaStoreWrapper.IS_DRM + " is null)";

                // The limit clause rides on the sort order string; with maxCount 100 the order is
                // "date_modified DESC limit 100", giving the 100 newest images.
                cursor = context.getContentResolver().query(filesUri,
                        MEDIA_PROJECTION, selection, null,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC" + " limit " + maxCount);
                break;
        }
        return cursor;
    }
}
