/*
 * Supplies a grid of recent device images for picking attachments. getMediaList queries MediaStore
 * for the newest non-DRM images, and the adapter binds each cursor row into an inflated
 * FrameLayout item. bindView sets the item's checkbox from whether the row's file path is already
 * in the attached-path list. It also wires a preview button that opens the file through a
 * FileProvider URI, and starts an ImageLoadTask. That task decodes a downsampled thumbnail in the
 * background, reusing a static ten-entry LruCache shared by all adapters, and rotates it by the
 * row's orientation. It shows the thumbnail only if the ImageView still carries the same URI tag.
 */
package com.samsung.android.voc.composer;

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
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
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

import com.samsung.android.voc.R;
import com.samsung.android.voc.libwrapper.MediaStoreWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AttachmentImageAdapter
  extends CursorAdapter
{
  /**
   * The column indexes below must match the order of MEDIA_PROJECTION: _id is at 0, mime_type at 2
   * and orientation at 5.
   */
  private static final int COL_ID = 0;
  private static final int COL_ORIENTATION = 5;
  private static final int COL_TYPE = 2;
  /**
   * Fixed at 1, so getMediaList always takes its image branch.
   */
  private static final int MEDIA_TYPE = 1;
  private static final String[] MEDIA_PROJECTION = { "_id", "_data", "mime_type", "_display_name", "date_modified", "orientation" };
  private static final int TYPE_IMAGE = 1;
  private static final String _TAG = AttachmentImageAdapter.class.getSimpleName();
  /**
   * The target thumbnail edge in pixels. The same 359 appears as a literal in getSampleSize and in
   * the placeholder scaling.
   */
  private final int CONTENTS_THUMBNAIL_SIZE_PX = 359;
  /**
   * Holds the caller's list by reference, so paths the caller adds later are seen by
   * isAlreadyAttached. Matching is by exact string equality with the MediaStore _data path.
   */
  private List<String> _attachedFilePathArrayList;
  /**
   * Filled in only by bindView. isAlreadyAttached and ImageLoadTask read it, so they rely on a
   * bind having run first.
   */
  private Context _context;
  private final LayoutInflater _inflater;
  
  public AttachmentImageAdapter(Context context, List<String> attachedFilePathArrayList)
  {
    // Starts with no cursor and auto-requery off, so no rows appear until a cursor, such as one
    // from getMediaList, is swapped in.
    super(context, null, false);
    this._inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    this._attachedFilePathArrayList = attachedFilePathArrayList;
  }
  
  public static AlphaAnimation createFadeIn(long duration, Interpolator interpolator)
  {
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    // Fill-after keeps the view fully opaque once the animation ends, instead of snapping back to
    // its pre-animation state.
    alphaAnimation.setFillAfter(true);
    alphaAnimation.setFillEnabled(true);
    alphaAnimation.setDuration(duration);
    alphaAnimation.setInterpolator(interpolator);
    return alphaAnimation;
  }
  
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
  {
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;
    if ((height > reqHeight) || (width > reqWidth))
    {
      int halfHeight = height / 2;
      int halfWidth = width / 2;
      // Largest power of two that keeps both sides above the requested size
      while ((halfHeight / inSampleSize > reqHeight) && (halfWidth / inSampleSize > reqWidth)) {
        // For a 4000x3000 image with a 359x359 request, halves are 2000x1500. The loop goes 1 to 2
        // to 4 to 8, then stops because 1500/8 = 187 is not above 359. It returns 8, which decodes
        // to 500x375.
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }
  
  /**
   * Returns the newest image rows, up to maxCount, or null if the query yields nothing. The caller
   * owns the cursor and must close it.
   */
  public static Cursor getMediaList(Context context, int maxCount)
  {
    Cursor cursor = null;
    switch (MEDIA_TYPE)
    {
    default: 
      break;
    case 1: 
      Uri uri = MediaStore.Files.getContentUri("external");
      StringBuilder selection = new StringBuilder();
      selection.append("media_type=");
      selection.append(1);
      selection.append(" AND (");
      selection.append(MediaStoreWrapper.IS_DRM);
      selection.append("=0 OR ");
      selection.append(MediaStoreWrapper.IS_DRM);
      // Rows whose DRM flag is null count as non-DRM along with explicit 0.
      selection.append(" is null)");
      // The row limit rides in the sort-order string. For example, maxCount 40 gives
      // "date_modified DESC limit 40".
      cursor = context.getContentResolver().query(uri, MEDIA_PROJECTION, selection.toString(), null, "date_modified DESC limit " + maxCount);
    }
    return cursor;
  }
  
  /**
   * Returns the input itself when degrees is 0, the bitmap is null, or the copy can't be
   * allocated. Otherwise it returns a new filtered bitmap turned about its center; for example,
   * 400x300 at 90 degrees becomes 300x400.
   */
  public static Bitmap rotate(Bitmap bitmap, int degrees)
  {
    Bitmap rotated = bitmap;
    if (degrees != 0)
    {
      if (bitmap != null)
      {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
        try
        {
          rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (OutOfMemoryError e)
        {
          Log.e(_TAG, e.getMessage(), e);
          rotated = bitmap;
        }
      }
    }
    return rotated;
  }
  
  /**
   * Resolves a content: URI to its _data path and checks it against the attached list. Any other
   * scheme, a null URI, a null cursor or an empty result gives false.
   */
  public boolean isAlreadyAttached(Uri imageUri)
  {
    if ((imageUri != null) && ("content".equals(imageUri.getScheme())))
    {
      Cursor cursor = _context.getContentResolver().query(imageUri, new String[] { "_data" }, null, null, null);
      if (cursor != null)
      {
        if (!cursor.moveToFirst()) {
          cursor.close();
          return false;
        }
        String filePath = cursor.getString(0);
        cursor.close();
        return _attachedFilePathArrayList.contains(filePath);
      }
    }
    return false;
  }
  
  public void bindView(View view, Context context, Cursor cursor)
  {
    _context = context;
    try
    {
      if (!(view instanceof FrameLayout)) {
        // A non-FrameLayout view is logged by the catch below and left unbound.
        throw new AssertionError("Unexpected type: " + view);
      }
      FrameLayout itemView = (FrameLayout)view;
      CheckBox checkBox = (CheckBox)view.findViewById(R.id.attach_check_box);
      ImageButton previewButton = (ImageButton)view.findViewById(R.id.attach_preview);
      ImageView imageView = (ImageView)itemView.findViewById(R.id.attach_image_item);
      long id = cursor.getLong(0);
      // The path is read by column name, while the other fields use fixed indexes from the
      // projection.
      final String path = cursor.getString(cursor.getColumnIndex("_data"));
      // Goes through getItem, which repositions the same adapter cursor to its current row, so the
      // read stays on this row.
      String mimeType = getMimeType(cursor.getPosition());
      int orientation = cursor.getInt(5);
      StringBuilder message = new StringBuilder();
      message.append("bind attachImageView, position=");
      message.append(cursor.getPosition());
      message.append(", id ");
      message.append(id);
      message.append(", type ");
      message.append(mimeType);
      Log.d(_TAG, message.toString());
      imageView.setFocusable(true);
      previewButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if (!TextUtils.isEmpty(path))
          {
            File file = new File(path);
            // The authority is the package name plus ".provider" and has to match the declared
            // FileProvider, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(_context, _context.getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The viewer app can read the URI only because of this grant flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            _context.startActivity(intent);
          }
        }
      });
      // Only image rows get a checkbox state, URI tag and load task. The tag goes on before the
      // task starts so the task's onPostExecute can tell whether this recycled view has since been
      // rebound to another row.
      if ((mimeType != null) && (!TextUtils.isEmpty(mimeType)) && (mimeType.startsWith("image/")))
      {
        Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        checkBox.setChecked(isAlreadyAttached(imageUri));
        imageView.setTag(imageUri);
        // The false argument is accepted by the task constructor without being stored.
        new ImageLoadTask(imageView, false, itemView, orientation).execute(new Uri[] { imageUri });
      }
    }
    catch (AssertionError e)
    {
      Log.e(_TAG, e.getMessage(), e);
    }
  }
  
  /**
   * Returns the mime_type column for a row, or null when getItem has nothing, for example when no
   * cursor is set.
   */
  public String getMimeType(int position)
  {
    if (getItem(position) == null) {
      return null;
    }
    return ((Cursor)getItem(position)).getString(2);
  }
  
  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    FrameLayout itemView = (FrameLayout)_inflater.inflate(R.layout.attachment_image, parent, false);
    ((ImageView)itemView.findViewById(R.id.attach_image_item)).setScaleType(ImageView.ScaleType.CENTER);
    return itemView;
  }
  
  /**
   * Checks the shared cache first. On a miss, it opens the URI twice: once in getSampleSize to
   * read bounds, and once here to decode at that sample size. A successful decode is cached
   * unrotated, keyed by URI. A missing file, null stream or failed decode returns null.
   */
  private Bitmap loadThumbnailBitmap(Context context, Uri uri)
  {
    Bitmap bitmap = BitmapCache.get(uri);
    if (bitmap != null)
    {
      Log.d(_TAG, "get from cache");
      return bitmap;
    }
    Log.d(_TAG, "not in cahce");
    InputStream inputStream = null;
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Must be set before decodeStream, since BitmapFactory applies inSampleSize only while
      // decoding.
      options.inSampleSize = getSampleSize(context, uri);
      inputStream = context.getContentResolver().openInputStream(uri);
      if (inputStream != null) {
        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
      }
      if (bitmap != null) {
        BitmapCache.put(uri, bitmap);
      }
      return bitmap;
    }
    catch (FileNotFoundException e)
    {
      Log.e(_TAG, e.getMessage(), e);
      return null;
    }
    finally
    {
      if (inputStream != null) {
        try
        {
          inputStream.close();
        }
        catch (IOException e)
        {
          Log.e(_TAG, e.getMessage(), e);
        }
      }
    }
  }
  
  // Reads only the image bounds to choose a sample size for the thumbnail
  private int getSampleSize(Context context, Uri uri)
  {
    int sampleSize = 1;
    InputStream inputStream = null;
    try
    {
      inputStream = context.getContentResolver().openInputStream(uri);
      BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
      boundsOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(inputStream, null, boundsOptions);
      // If the bounds can't be read, BitmapFactory leaves the dimensions at -1, which is not above
      // 359, so the size stays 1.
      sampleSize = calculateInSampleSize(boundsOptions, 359, 359);
    }
    catch (FileNotFoundException e)
    {
      Log.e(_TAG, e.getMessage(), e);
    }
    finally
    {
      if (inputStream != null) {
        try
        {
          inputStream.close();
        }
        catch (IOException e)
        {
          Log.e(_TAG, e.getMessage(), e);
        }
      }
    }
    return sampleSize;
  }
  
  private static class BitmapCache
  {
    /**
     * LruCache counts entries by default, so at most ten bitmaps are kept, evicting the least
     * recently used. Being static, it is shared by every adapter instance.
     */
    static final LruCache<Uri, Bitmap> cache = new LruCache<>(10);
    
    public static void clearCache()
    {
      cache.evictAll();
    }
    
    public static Bitmap get(Uri uri)
    {
      return cache.get(uri);
    }
    
    public static void put(Uri uri, Bitmap bitmap)
    {
      cache.put(uri, bitmap);
    }
  }
  
  private class ImageLoadTask
    extends AsyncTask<Uri, Void, Bitmap>
  {
    /**
     * Views may only be touched on the main thread, so tag updates made from doInBackground are
     * posted here.
     */
    final Handler _handler = new Handler(Looper.getMainLooper());
    /**
     * Set on a cache hit so onPostExecute skips the fade-in for already-seen images.
     */
    boolean _isGetCache = false;
    final FrameLayout _itemView;
    final ImageView _imageView;
    final int _orientation;
    Uri _uri;
    
    public ImageLoadTask(ImageView imageView, boolean isVideo, FrameLayout itemView, int orientation)
    {
      _imageView = imageView;
      _itemView = itemView;
      _orientation = orientation;
    }
    
    /**
     * Rotation is applied on every load, because the cache stores unrotated bitmaps. On a load
     * failure it returns a 359x359 error icon and leaves the item view's tag unset; on success the
     * item view is tagged with the URI.
     */
    protected Bitmap doInBackground(Uri... params)
    {
      final Uri mediaUri = params[0];
      _uri = mediaUri;
      Bitmap bitmap = BitmapCache.get(mediaUri);
      if (bitmap != null)
      {
        Log.d(AttachmentImageAdapter._TAG, "get from cache");
        _isGetCache = true;
        bitmap = AttachmentImageAdapter.rotate(bitmap, _orientation);
        _handler.post(new Runnable()
        {
          public void run()
          {
            _itemView.setTag(mediaUri);
          }
        });
      }
      else
      {
        Log.d(AttachmentImageAdapter._TAG, "not in cahce");
        bitmap = AttachmentImageAdapter.this.loadThumbnailBitmap(_context, mediaUri);
        bitmap = AttachmentImageAdapter.rotate(bitmap, _orientation);
        if (bitmap == null)
        {
          bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(_context.getResources(), R.drawable.image_not_found), 359, 359, false);
          Log.d(AttachmentImageAdapter._TAG, "image error icon display");
        }
        else
        {
          _handler.post(new Runnable()
          {
            public void run()
            {
              _itemView.setTag(mediaUri);
            }
          });
        }
      }
      return bitmap;
    }
    
    protected void onPostExecute(Bitmap result)
    {
      super.onPostExecute(result);
      // Drops the result when the ImageView has been rebound to a different URI, so a slow load
      // cannot overwrite a newer row's image.
      if (_uri == null || !_uri.equals(_imageView.getTag())) {
        return;
      }
      _imageView.setImageBitmap(result);
      _imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      if (!_isGetCache) {
        _imageView.startAnimation(AttachmentImageAdapter.createFadeIn(300L, new AccelerateDecelerateInterpolator()));
      }
      // Focusable was switched on in bindView and is turned off again once the thumbnail is shown.
      _imageView.setFocusable(false);
    }
  }
}
