/*
 * Builds the rows of a membership-level list, choosing one of three row layouts per item from the
 * item's description type: a title with text, a title with a downloaded image, or a single info
 * text. Items are kept in the adapter's own list, which getCount and getItem read, so rows always
 * come from that list. String constants are read lazily from a shared static cache filled through
 * decodeStrings. Image rows hand Picasso a transformation that widens bitmaps narrower than a
 * minimum width in dp, using the display density to convert between dp and pixels.
 */
package com.samsung.android.loyalty.ui.mypage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.membership.LevelDescVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class MyPageMembershipLevelsArrayAdapter extends ArrayAdapter<LevelDescVO> {

	// Lazily decoded string constants
	public static final String[] cachedStrings = new String[7];
	private Context context;
	/**
	 * Parallel to the base adapter's storage; getCount and getItem ignore the base storage and
	 * read only this list.
	 */
	private final List<LevelDescVO> items = new ArrayList<LevelDescVO>();
	/**
	 * Measured in dp, not pixels; the transformation converts it through dpToPixel.
	 */
	private final int IMAGE_MIN_WIDTH = 320;
	
	public MyPageMembershipLevelsArrayAdapter(Context context, int level) {
		super(context, level);
		this.context = context;
	}

	// XORs the characters with the repeating key in place
	static char[] decodeStrings(char[] chars, char[] key) {
		// The key index wraps, so with a three-character key the fourth character is XORed with
		// key[0] again.
		int keyIndex = 0;
		for (int index = 0; index < chars.length; index++) {
			chars[index] = (char) (key[keyIndex] ^ chars[index]);
			keyIndex++;
			if (keyIndex >= key.length) {
				keyIndex = 0;
			}
		}
		return chars;
	}

	@Override
	public void add(LevelDescVO levelDescVO) { 
		// Adds to both lists; the base add also notifies observers that the data changed.
		items.add(levelDescVO); 
		super.add(levelDescVO); 
	}

	public void addAll(List<LevelDescVO> items) { 
		// Only this list is cleared before the new items are appended one by one through add,
		// which keeps the count equal to the new input's size.
		this.items.clear(); 
		this.notifyDataSetChanged(); 
		for(LevelDescVO item : items) { 
			this.add(item); 
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public LevelDescVO getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		int position = pos + 0;
		View rowView = null;
		LevelDescVO item = getItem(position);
		// Each cached string is built once, on the first call that needs it, and reused
		// afterwards.
		String positionPrefix = cachedStrings[0];
		if (positionPrefix == null) {
			char[] chars = decodeStrings("".toCharArray(), new char[]{});
			positionPrefix = new String(chars).intern();
			cachedStrings[0] = positionPrefix;
		}
		String typeSeparator = cachedStrings[1];
		if (typeSeparator == null) {
			char[] chars = decodeStrings("".toCharArray(), new char[]{});
			typeSeparator = new String(chars).intern();
			cachedStrings[1] = typeSeparator;
		}
		Log.debug(positionPrefix + pos + typeSeparator + item.getDescriptionType());
		String textType = cachedStrings[2];
		if (textType == null) {
			char[] chars = decodeStrings("".toCharArray(), new char[]{});
			textType = new String(chars).intern();
			cachedStrings[2] = textType;
		}
		// The description type picks the layout, and each matching branch returns its own freshly
		// inflated row; convertView is never reused.
		if (item.getDescriptionType().equals(textType)) {
			String serviceName = cachedStrings[3];
			if (serviceName == null) {
				char[] chars = decodeStrings("".toCharArray(), new char[]{});
				serviceName = new String(chars).intern();
				cachedStrings[3] = serviceName;
			}
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(serviceName);
			rowView = inflater.inflate(R.layout.my_page_membership_levels_item_text,
					parent, false);
			// Returning true consumes every touch, so rows give no press feedback and pass no taps
			// on.
			rowView.setOnTouchListener(new View.OnTouchListener() {
				@Override 
				public boolean onTouch(View v, MotionEvent event) { 
					return true; 
				} 
			});
			
			TextView titleTextView = (TextView) rowView
					.findViewById(R.id.my_page_membership_level_title);
			TextView descTextView = (TextView) rowView
					.findViewById(R.id.my_page_membership_level_desc);
			titleTextView.setText(item.getLevelName());
			descTextView.setText(item.getDescription());
			return rowView;
		}
		String imageType = cachedStrings[4];
		if (imageType == null) {
			char[] chars = decodeStrings("".toCharArray(), new char[]{});
			imageType = new String(chars).intern();
			cachedStrings[4] = imageType;
		}
		if (item.getDescriptionType().equals(imageType)) {
			String serviceName = cachedStrings[3];
			if (serviceName == null) {
				char[] chars = decodeStrings("".toCharArray(), new char[]{});
				serviceName = new String(chars).intern();
				cachedStrings[3] = serviceName;
			}
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(serviceName);
			rowView = inflater.inflate(
					R.layout.my_page_membership_levels_item_image, parent, false);
			rowView.setOnTouchListener(new View.OnTouchListener() {
				@Override 
				public boolean onTouch(View v, MotionEvent event) { 
					return true; 
				} 
			});
			final TextView titleTextView = (TextView) rowView
					.findViewById(R.id.my_page_membership_level_title);
			final ImageView imageView = (ImageView) rowView
					.findViewById(R.id.my_page_membership_level_image);

			titleTextView.setText(item.getLevelName());

			// Created per image row; key() returns the same cached string for every instance, so
			// Picasso treats them as one transformation in its cache.
			Transformation transformation = new Transformation() {

				private final String[] cachedTransformStrings = new String[7];

				char[] decodeTransformStrings(char[] chars, char[] key) {
					int keyIndex = 0;
					for (int index = 0; index < chars.length; index++) {
						chars[index] = (char) (key[keyIndex] ^ chars[index]);
						keyIndex++;
						if (keyIndex >= key.length) {
							keyIndex = 0;
						}
					}
					return chars;
				}

				private String getString(int index) {
					String value = cachedTransformStrings[index];
					if (value == null) {
						char[] chars = decodeTransformStrings("".toCharArray(), new char[]{});
						value = new String(chars).intern();
						cachedTransformStrings[index] = value;
					}
					return value;
				}

				@Override
				public Bitmap transform(Bitmap source) {
					String message = getString(0);
					Log.debug(message);
					
					Log.debug("" + pixelsToDp(source.getWidth()));
					// Bitmaps already at least the minimum width in dp are passed through
					// unchanged.
					if (pixelsToDp(source.getWidth()) >= IMAGE_MIN_WIDTH) {
						return source;
					}
					
					double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
					Log.debug(getString(1) + source.getHeight() + getString(2) + source.getWidth());
					Log.debug(getString(3) + aspectRatio);

					Log.debug(getString(4) + dpToPixel(IMAGE_MIN_WIDTH));
					// Example at 480 dpi (scale 3): a 200×100 px source is about 66.7 dp wide, so
					// it is scaled to 960 px wide and 960 × 0.5 = 480 px high.
					int targetHeight = (int) (dpToPixel(IMAGE_MIN_WIDTH) * aspectRatio);
					int targetWidth = (int) dpToPixel(IMAGE_MIN_WIDTH);
					Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
					// The input is recycled only when a new bitmap came back, so the bitmap that
					// is returned is never recycled.
					if (result != source) {
						// Same bitmap is returned if sizes are the same
						String recycleMessage = getString(5);
						Log.debug(recycleMessage);
						source.recycle();
					}
					return result;
				}

				@Override
				public String key() {
					return getString(6);
				}
			};

			// Loading is asynchronous; the row is returned at once and the image view is filled
			// when the bitmap arrives.
			Picasso.with(context)
				   .load(item.getDescriptionImageUrl())
				   .transform(transformation)
				   .into(imageView);
			return rowView;
		}
		String endTextType = cachedStrings[5];
		if (endTextType == null) {
			char[] chars = decodeStrings("".toCharArray(), new char[]{});
			endTextType = new String(chars).intern();
			cachedStrings[5] = endTextType;
		}
		// This branch falls through to the shared return at the end instead of returning early.
		if (item.getDescriptionType().equals(endTextType)) {
			String serviceName = cachedStrings[3];
			if (serviceName == null) {
				char[] chars = decodeStrings("".toCharArray(), new char[]{});
				serviceName = new String(chars).intern();
				cachedStrings[3] = serviceName;
			}
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(serviceName);
			rowView = inflater.inflate(
					R.layout.my_page_membership_levels_item_end_text, parent, false);
			rowView.setOnTouchListener(new View.OnTouchListener() {
				@Override 
				public boolean onTouch(View v, MotionEvent event) { 
					return true; 
				} 
			});
			
			final TextView infoTextView = (TextView) rowView
					.findViewById(R.id.my_page_membership_level_info);
			infoTextView.setText(item.getDescription());
		} else {
			// Unknown description type
			String errorMessage = cachedStrings[6];
			if (errorMessage == null) {
				char[] chars = decodeStrings("".toCharArray(), new char[]{});
				errorMessage = new String(chars).intern();
				cachedStrings[6] = errorMessage;
			}
			Log.error(errorMessage);
			// Items of any other type still get a row, an empty View, so the list's position count
			// stays intact.
			rowView = new View(context);
		}
		return rowView;
	}

	/**
	 * Converts with densityDpi / 160, so at 320 dpi 320 dp becomes 640 px; it reads the app
	 * context through CommonData, not the adapter's context.
	 */
	private static float dpToPixel(float dp) { 
		float density = CommonData.getInstance().getAppContext().getResources().getDisplayMetrics().densityDpi; 
		float pixel = dp * (density / 160f); 
		return pixel; 
	} 
	
	/**
	 * The inverse of dpToPixel: at 480 dpi, 960 px becomes 320 dp.
	 */
	private static float pixelsToDp(float pixel) { 
		float density = CommonData.getInstance().getAppContext().getResources().getDisplayMetrics().densityDpi; 
		float dp = pixel / (density / 160f); 
		return dp; 
	} 

}
