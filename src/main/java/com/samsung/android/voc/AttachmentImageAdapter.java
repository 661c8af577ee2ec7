/*
 * Shows the device's most recent non-DRM images as thumbnails in a cursor-backed list.
 * getMediaList queries the media store for the rows, and bindView reads each row's id, MIME type
 * and orientation. For image types, bindView starts an ImageLoadTask that decodes a downsampled
 * bitmap off the main thread, rotates it and hands it to the row's ImageView. Decoded bitmaps are
 * kept in a shared ten-entry BitmapCache keyed by content URI. Each ImageView's tag holds the task
 * that currently owns it, so late results for recycled rows are dropped.
 */
package com.samsung.android.voc;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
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
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView adapter for gallery
 */
public class AttachmentImageAdapter extends CursorAdapter {
	
	private static final String _TAG = AttachmentImageAdapter.class.getSimpleName();
	
	/** 
	 *	Will be set when bindView is called
	 */
	private Context _context;	
	
	/** 
	 *	Thumbnail image size
	 */
	private final int CONTENTS_THUMBNAIL_SIZE_PX = 328;
	
	private static final int TYPE_IMAGE = 1;
	
	/**
	 * Column order here fixes the COL_ indices below: COL_ID reads column 0 (_ID), COL_TYPE reads
	 * column 2 (MIME_TYPE) and COL_ORIENTATION reads column 5 (ORIENTATION), so reordering this
	 * array means updating them.
	 */
	private static final String[] MEDIA_PROJECTION = {
		MediaStore.Files.FileColumns._ID,
		MediaStore.MediaColumns.DATA,
		MediaStore.Files.FileColumns.MIME_TYPE,
		MediaStore.MediaColumns.DISPLAY_NAME,
		MediaStore.MediaColumns.DATE_MODIFIED,
		MediaStore.MediaColumns.ORIENTATION
	};
	private static final int COL_ID = 0;
	private static final int MEDIA_TYPE = 1;
	private static final int COL_TYPE = 2;
	private static final int COL_ORIENTATION = 5;
	
	
	
	/**
	 * Starts with no cursor and with auto-requery off, so rows appear only after a cursor, such as
	 * one from getMediaList, is supplied through CursorAdapter's cursor-swapping methods.
	 */
	public AttachmentImageAdapter(Context context) {
		super(context, null, false);
		_inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Rows start in CENTER scale; onPostExecute switches to CENTER_CROP once a loaded bitmap
		// is set.
		LinearLayout itemView = (LinearLayout) _inflater.inflate(R.layout.attachment_image, parent, false);
		ImageView imageView = (ImageView)itemView.findViewById(R.id.attach_image_item);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		return itemView;
	}

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    	// Stored for ImageLoadTask, which uses it on a worker thread to open streams and load the
    	// fallback drawable; it is assigned here before any task for this row is created.
    	_context = context;
        try {
	        // A row not inflated by newView raises AssertionError, which is caught below, so that
	        // row is left unbound instead of crashing the list.
	        if (!(view instanceof LinearLayout)) {
	        	throw new AssertionError("Unexpected type: " + view);
	        }
	
	        LinearLayout itemView = (LinearLayout)view;
	        final ImageView imageView = (ImageView)itemView.findViewById(R.id.attach_image_item);
	
	        long id = cursor.getLong(COL_ID);
	
	        // mime type
	        String type;
	        // getMimeType moves the adapter's cursor, which is this same cursor, to this position
	        // through getItem, so the reads that follow still refer to this row.
	        type = getMimeType(cursor.getPosition());
	        
	        int orientation = cursor.getInt(COL_ORIENTATION);
	        
	        Log.d(_TAG, "bind attachImageView, position="+ cursor.getPosition() +", id " + id + ", type " + type );
	
	        // focus to disabling onclick
	        imageView.setFocusable(true);
	        // Clearing the tag first makes any pending task from an earlier binding of this
	        // recycled view fail its ownership check in onPostExecute, even when this row is not
	        // an image.
	        imageView.setTag(null);
	        
	        // set image/thumbnail
	        if (type != null && !TextUtils.isEmpty(type) && type.startsWith("image/")) {
	        	// The media store id is turned into an Images content URI, which serves both as
	        	// the stream to decode and as the cache key.
	        	Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	            ImageLoadTask task = new ImageLoadTask(imageView, false, itemView, orientation);
	            // The tag marks this task as the view's current owner; only the task it points to
	            // may set the bitmap.
	            imageView.setTag(task);
	            task.execute(imageUri);
	        }
        } catch (AssertionError e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Loads one thumbnail: doInBackground gets a bitmap from the cache or by decoding, rotates it
     * by the row's orientation and substitutes a scaled error image when none can be had;
     * onPostExecute then applies it on the main thread if the view still belongs to this task.
     */
    private class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    	
        final LinearLayout _itemView;
        final ImageView _imageView;
        final int _orientation;
    	final Handler _handler;
    	/**
    	 * Written in doInBackground and read in onPostExecute to skip the fade-in for cache hits;
    	 * AsyncTask runs the two calls in that order.
    	 */
    	boolean _isGetCache = false;
    	
    	public ImageLoadTask(ImageView imageView, boolean isVideo, LinearLayout itemView, int orientation) {
    		super();
    		// Bound to the main looper so the row's tag can be set from doInBackground's worker
    		// thread.
    		_handler = new Handler( Looper.getMainLooper() );
    		_imageView = imageView;
    		_itemView = itemView;
    		_orientation = orientation;
    	}

		@Override
		protected Bitmap doInBackground(final Uri... params) {
			final Uri mediaUri = params[0];
			
			// cache
			Bitmap bm = BitmapCache.get(mediaUri);
			if (bm != null) {
				Log.d(_TAG, "get from cache");
				_isGetCache = true;
				// Cached bitmaps are stored unrotated, so the rotation is applied again on every
				// hit.
				bm = rotate(bm, _orientation);
				
				// The row's tag is set to the URI only when a real image was obtained, and always
				// on the main thread; the error path below leaves it untouched.
				_handler.post( new Runnable() {

					@Override
					public void run() {
						_itemView.setTag(mediaUri);
					}
				});
				
				
			} else {
				Log.d(_TAG, "not in cahce");

				// decode
				bm = loadThumbnailBitmap(_context, mediaUri);
				// rotate passes null through unchanged, so the null check that follows still
				// detects a failed decode.
				bm = rotate(bm, _orientation);
				
				if (bm == null) {
					// can't get the thumbnail
					bm = BitmapFactory.decodeResource(_context.getResources(), R.drawable.image_not_found);
					// The error drawable is forced to a 328 by 328 square, matching the requested
					// thumbnail size.
					bm = Bitmap.createScaledBitmap(bm, CONTENTS_THUMBNAIL_SIZE_PX, CONTENTS_THUMBNAIL_SIZE_PX, false);
					Log.d(_TAG, "image error icon display");
				} else {
	            	
	            	_handler.post( new Runnable() {
						
						@Override
						public void run() {
							_itemView.setTag(mediaUri);
						}
					});
				}
			}
        	
			return bm;
		}

        @Override
        protected void onPostExecute(Bitmap result) {
        	super.onPostExecute(result);
        	
        	// The view was rebound after this task started, so this result belongs to another row
        	// and is dropped.
        	if (_imageView.getTag() != this) {
        		return;
        	}
        	
        	_imageView.setImageBitmap(result);
        	_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	
        	// fade in animation only not from cache
        	if (!_isGetCache) {
            	// Only freshly decoded images fade in, over 300 ms.
            	_imageView.startAnimation(createFadeIn(300L, new AccelerateDecelerateInterpolator()));
        	}
        	
        	// Reverses the setFocusable(true) made in bindView now that the image is in place.
        	_imageView.setFocusable(false);
        }
    }
    
    
	/**
	 * Returns the largest power of two that keeps both halved dimensions above the requested size,
	 * or 1 when the image already fits. Example: a 4000x3000 image with 328x328 requested gives
	 * halves 2000 and 1500; the loop doubles to 2, 4 and 8, and stops at 8 because 1500/8 = 187,
	 * so the image decodes at 500x375.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
		
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
	        	inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	
    /**
     * Decodes the URI at reduced size and caches the unrotated result, returning null when the
     * stream can't be opened or decoded; the stream is opened again after getSampleSize because
     * the bounds pass consumes its own stream.
     */
    private Bitmap loadThumbnailBitmap(Context context, Uri uri) {
        Bitmap bitmap = BitmapCache.get(uri);
        if (bitmap != null) {
        	Log.d(_TAG, "get from cache");
            return bitmap;
        } else {
        	Log.d(_TAG, "not in cahce");
        }
        
        InputStream input = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = getSampleSize(context, uri);
            input = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, opt);
            // LruCache rejects null values, and failed decodes stay uncached so the next bind
            // retries them.
            if (bitmap != null) {
	            BitmapCache.put(uri, bitmap);
            }
        } catch (FileNotFoundException e) {
        	Log.e(_TAG, e.getMessage(), e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                	Log.e(_TAG, e.getMessage(), e);
                }
            }
        }
        return bitmap;
    }
    
    
    
	/**
	 * Reads only the image header (inJustDecodeBounds) to choose the sample size; if the stream
	 * can't be opened the result stays 1, meaning a full-size decode.
	 */
	private int getSampleSize(Context context, Uri uri) {
		InputStream input = null;
		BitmapFactory.Options options;
		int result = 1;
		
		try {
			input = context.getContentResolver().openInputStream(uri);
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(input, null, options);
			result = calculateInSampleSize(options, CONTENTS_THUMBNAIL_SIZE_PX, CONTENTS_THUMBNAIL_SIZE_PX);
		} catch (FileNotFoundException e) {
			Log.e(_TAG, e.getMessage(), e);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(_TAG, e.getMessage(), e);
				}
			}
		}
		return result;
	}
	
	
	
    private static class BitmapCache {
    	
        /**
         * Without a sizeOf override LruCache counts entries, so it holds at most ten bitmaps
         * whatever their byte size; being static, it is shared by all adapter instances.
         */
        static final LruCache<Uri, Bitmap> cache = new LruCache<Uri, Bitmap>(10);
     
        public static void put(Uri id, Bitmap bitmap) {
            cache.put(id, bitmap);
        }
     
        public static Bitmap get(Uri id) {
            return cache.get(id);
        }

        public static void clearCache() {
        	cache.evictAll();
		}
    }
    
    /**
     * Rotates about the bitmap's centre into a new filtered bitmap, or returns the input unchanged
     * when degrees is 0, b is null or memory runs out in createBitmap.
     */
    public static Bitmap rotate(Bitmap b, int degrees) {
	   
	   if (degrees != 0 && b!= null) {
	      Matrix m = new Matrix();
	      m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
	      
	      try {
	         Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	         if (b != rotated) {
	            b = rotated;
	         }
	      } catch (OutOfMemoryError ex) {
	    	  Log.e(_TAG, ex.getMessage(), ex);
	      }
	   }
	   
	   return b;
	}

    private final LayoutInflater _inflater;
    
    
    
    
    
	/**
	 * Returns up to maxCount image rows from external storage, newest modification first,
	 * excluding rows flagged as DRM (a null IS_DRM counts as not DRM). The limit rides on the
	 * sort-order string because this query form takes no separate limit argument. The cursor may
	 * be null, and the caller owns it.
	 */
	public static Cursor getMediaList(Context context, int maxCount) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;
		String selection = "";

		switch (TYPE_IMAGE) {
			case TYPE_IMAGE:
				Uri uri = MediaStore.Files.getContentUri("external");
				
				selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND (" +
						MediaStore.Files.FileColumns.IS_DRM + "=0 OR " + MediaStore.Files.FileColumns.IS_DRM + " is null)";
				
				cursor = cr.query(
						uri, 
						MEDIA_PROJECTION, 
						selection,
						null, 
						MediaStore.MediaColumns.DATE_MODIFIED + " DESC limit " + maxCount);
				break;
			default:
				break;
		}
		return cursor;
	}
    
    public String getMimeType(int position) {
        // getItem repositions the adapter's cursor as a side effect and returns null when the
        // adapter has no valid cursor.
        return (getItem(position) == null) ? null : ((Cursor)getItem(position)).getString(COL_TYPE);
    }
    
	/**
	 * Fades from transparent to opaque; fill-after keeps the view at full opacity once the
	 * animation ends.
	 */
	public static AlphaAnimation createFadeIn(long duration, Interpolator interpolator) {

		AlphaAnimation alpah = new AlphaAnimation(0, 1);
		alpah.setFillAfter(true);
		alpah.setFillEnabled(true);
		alpah.setDuration(duration);
		alpah.setInterpolator(interpolator);

		return alpah;
	}

    
}
