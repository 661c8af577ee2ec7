/*
 * Collects data-binding adapters that let layout XML attributes set text, images, margins,
 * visibility and paint flags on views. Each static method is bound to the attribute named in its
 * annotation and applies the bound value directly to the view. Image adapters hand loading to
 * Glide, and the avatar adapter delegates to GlideUtil. Several adapters ignore null input and
 * leave the view as it was.
 */
package com.samsung.android.voc.common.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.extension.UriExtensionKt;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.lithium.userinfo.LevelInfo;

public final class DataBindingUtil {

	/**
	 * set image resource from resource id.
	 *
	 * @param imgView image view
	 * @param resId resource id
	 */
	@BindingAdapter("setImageResource")
	public static void convertImageViewId(ImageView imgView, int resId) {
		imgView.setImageResource(resId);
	}

	@BindingAdapter("setTextView")
	public static void convertTextViewSetText(TextView tv, @StringRes int strRes) {
		// A resource id of 0 means no string, so the text is cleared instead of looking up
		// resource 0.
		if (strRes == 0) {
			tv.setText("");
		} else {
			tv.setText(strRes);
		}
	}

	@BindingAdapter("marginBottom")
	public static void setMarginBottom(View view, float marginBottom) {
		// The cast throws if the view's layout params are not margin params; the float is
		// truncated, so 12.7 becomes a 12 pixel margin.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) marginBottom);
	}

	@BindingAdapter("marginTop")
	public static void setMarginTop(View view, float marginTop) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(params.leftMargin, (int) marginTop, params.rightMargin, params.bottomMargin);
	}

	@BindingAdapter("setVisibility")
	public static void setViewVisibility(View view, boolean visible) {
		// false maps to GONE, so a hidden view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	@BindingAdapter("setEnabled")
	public static void setViewEnabled(View view, boolean enable) {
		view.setEnabled(enable);
	}

	@BindingAdapter("text")
	public static void setTextForEditText(EditText tv, String value) {
		// A null value leaves the current text in place.
		if (value == null) {
			return;
		}
		tv.setText(value);
		// The cursor moves to the end of the new text, e.g. after "abc" the selection is at 3.
		tv.setSelection(value.length());
	}

	@BindingAdapter("setHyperLinkTextView")
	public static void setHyperLinkTextView(TextView tv, View.OnClickListener listener) {
		// The underline flag is OR-ed into the existing paint flags so the other flags survive.
		tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		tv.setOnClickListener(listener);
	}

	@BindingAdapter("loadImage")
	public static void loadRoundImageUrl(RoundImageView roundImageView, String imgUrl) {
		// Null or empty URLs show the colour resource directly; the same resource is Glide's error
		// image when a load fails.
		if (imgUrl == null || imgUrl.isEmpty()) {
			roundImageView.setImageResource(R.color.bp);
		} else {
			Glide.with(roundImageView.getContext())
					.load(imgUrl)
					.dontAnimate()
					.error(R.color.bp)
					.into(roundImageView);
		}
	}

	@BindingAdapter("loadImageFromUri")
	@UiThread
	public static void loadImageUri(ImageView imageView, Uri uri){
		if(uri == null){
			return;
		}

		// The signature is built from the image's date-modified value, so a file rewritten under
		// the same Uri gets a new cache key and is loaded again instead of served from cache.
		Glide.with(imageView.getContext())
				.load(uri)
				.signature(new ObjectKey(UriExtensionKt.getDateModifiedForImage(uri)))
				.placeholder(R.color.d)
				.into(imageView);
	}

	/** Loads the picture at this address (a contest's icon) into the view; no address clears it. */
	@BindingAdapter("thumbnail")
	public static void setThumbnail(ImageView imageView, String imgUrl) {
		Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
	}

	@BindingAdapter("setBackgroundImage")
	public static void setAnimationImage(ImageView roundImageView, String imgUrl) {
		// A null view or a null or empty URL does nothing, so the previous image stays.
		if (null != imgUrl && !imgUrl.isEmpty() && roundImageView != null) {
			if (!TextUtils.isEmpty(imgUrl)) {
				Glide.with(roundImageView.getContext()).load(imgUrl).into(roundImageView);
			}
		}
	}

	/**
	 * requireAll = false lets either attribute be bound alone; an unbound isModerator arrives as
	 * false.
	 */
	@BindingAdapter(value = {"loadProfileImage", "isModerator"}, requireAll = false)
	public static void loadAvatarImg(ImageView imageView, String avatarUrl, boolean isModerator) {
		// With no avatar URL nothing is loaded, even for a moderator, since GlideUtil is never
		// called.
		if (avatarUrl != null && !avatarUrl.isEmpty()) {
			GlideUtil.loadAvatarImage(avatarUrl, imageView, isModerator);
		}
	}

	@BindingAdapter("trimFirst")
	public static void trimFirst(TextView tv, String value) {
		if (value == null) {
			value = "";
		} else if (value.startsWith("\n")) {
			value = value.substring(1);
		}
		tv.setText(value);
	}

	@BindingAdapter("setTextStrike")
	public static void setTextStrikeThrough(TextView view, boolean flag) {
		int paintFlags = view.getPaintFlags();
		// Only the strike-through bit is set or cleared, so the view's other paint flags are kept.
		if (flag) {
			paintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
		} else {
			paintFlags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
		}

		view.setPaintFlags(paintFlags);
	}

	@BindingAdapter("setCommunityLevel")
	public static void setCommunityLevel(TextView view, LevelInfo info) {
		// A null level leaves the view's text, typeface and colour unchanged.
		if (info == null) {
			return;
		}
		view.setText(info.levelName == null ? "" : info.levelName);
		view.setTypeface(null, info.isLevelBold ? Typeface.BOLD : Typeface.NORMAL);
		// If getting the level colour throws, the error is only logged and the view keeps its
		// previous text colour.
		try {
			view.setTextColor(info.getLevelColor());
		} catch (Exception e) {
			MLog.debug("Error in setting color of level text.");
		}
	}

	@BindingAdapter("applyTextToEditText")
	public static void setSpannableText(TextView textView, CharSequence charSequence) {
		// Null is ignored so the current text stays; otherwise the sequence is set as given,
		// keeping any spans.
		if (charSequence == null) {
			return;
		}

		textView.setText(charSequence);
	}
}
