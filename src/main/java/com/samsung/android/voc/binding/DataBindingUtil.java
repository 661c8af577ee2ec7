/*
 * Static data-binding adapters that layout XML attributes resolve to. They turn bound values into
 * view text, bottom margins, visibility, enabled state, underlined click targets and Glide image
 * loads. Each adapter works alone and shares no state, and the private constructor keeps the class
 * from being instantiated.
 */
package com.samsung.android.voc.binding;

import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.lithium.userinfo.LevelInfo;
import com.samsung.android.voc.common.util.GlideUtil;

public final class DataBindingUtil {

    private DataBindingUtil() {}

    @android.databinding.BindingAdapter("android:text")
    public static void convertTextViewSetText(TextView textview, @StringRes int strRes) {
        // A resource id of 0 means no string, and passing 0 to setText(int) would throw a
        // resource-not-found error, so the text is cleared instead.
        if (strRes == 0) {
            textview.setText("");
        } else {
            textview.setText(strRes);
        }
    }

    @BindingAdapter({"android:layout_marginBottom"})
    public static void setMarginBottom(View view, float marginBottom) {
        // The cast assumes the parent supplies MarginLayoutParams and throws otherwise. The float
        // is truncated, so 12.7 becomes a 12-pixel margin, and the other three margins are kept as
        // they are.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) marginBottom);
    }

    @BindingAdapter({"bind:booleanVisibility"})
    public static void setViewVisibility(View v, boolean b) {
        // False uses GONE rather than INVISIBLE, so the view also gives up its space in the
        // layout.
        v.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"bind:enabled"})
    public static void setViewEnabled(View v, boolean b) {
        v.setEnabled(b);
    }

    @BindingAdapter({"bind:hyperLinkTextView"})
    public static void setHyperLinkTextView(TextView tv, View.OnClickListener listener) {
        // OR-ing in the flag adds the underline and keeps every paint flag already set.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv.setOnClickListener(listener);
    }

    @BindingAdapter({"bind:roundImageUrl"})
    public static void loadRoundImageUrl(RoundImageView roundImageView, String imageUrl) {
        // The application context ties the request to the app rather than to one activity, and
        // dontAnimate shows the image without Glide's default transition.
        Glide.with(roundImageView.getContext().getApplicationContext())
                .load(imageUrl)
                .dontAnimate()
                .into(roundImageView);
    }

    @BindingAdapter("bind:imageUri")
    public static void loadImageUri(ImageView imageView, Uri uri) {
        Glide.with(imageView.getContext().getApplicationContext()).load(uri).placeholder(R.color.d).into(imageView);
    }

    /**
     * With requireAll false, either attribute may be bound alone. An unbound moderatorFlag arrives
     * as false and an unbound avatarImg arrives as null.
     */
    @BindingAdapter(value = {"bind:avatarImg", "bind:moderatorFlag"}, requireAll = false)
    public static void loadAvatarImg(ImageView img, String avatarUrl, boolean status) {
        GlideUtil.loadAvatarImage(avatarUrl, img, status);
    }

    @BindingAdapter({"bind:trimFirst"})
    public static void trimFirst(TextView tv, String body) {
        String text = "";
        if (body != null) {
            // Only one leading newline is dropped, so "\n\nHi" becomes "\nHi". A null body shows
            // empty text.
            if (body.startsWith("\n")) {
                text = body.substring(1);
            } else {
                text = body;
            }
        }
        tv.setText(text);
    }

    @BindingAdapter("communityLevel")
    public static void setCommunityLevel(TextView tv, LevelInfo levelInfo) {
        // A null level name shows as empty text. Passing a null typeface keeps the default family
        // and changes only the weight.
        String levelName = levelInfo.levelName != null ? levelInfo.levelName : "";

        tv.setText(levelName);
        tv.setTypeface(null, levelInfo.isLevelBold ? Typeface.BOLD : Typeface.NORMAL);
        // A failure while reading or applying the level color is only logged. The name and weight
        // set above stay, and the text keeps its previous color.
        try {
            tv.setTextColor(levelInfo.getLevelColor());
        } catch (Exception ex) {
            Log.debug("Error in setting color of level text.");
        }
    }

    @BindingAdapter("textForEditText")
    public static void setTextForEditText(EditText tv, String text) {
        // Null text leaves the field untouched. Otherwise the cursor moves to the end, so "abc"
        // puts it at index 3.
        if (text != null) {
            tv.setText(text);
            tv.setSelection(text.length());
        }
    }
}
