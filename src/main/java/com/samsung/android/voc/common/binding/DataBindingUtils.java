/*
 * Static data binding adapters that let layout XML set images, text, visibility, typeface and
 * margins through custom or overridden attributes. Images given as resource IDs or URLs are loaded
 * with Glide or set directly on the ImageView. The visibility adapters either map a boolean to
 * VISIBLE or GONE or pass an int visibility constant straight through.
 */
package com.samsung.android.voc.common.binding;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.R;

public final class DataBindingUtils {
    @BindingAdapter("icon")
    public static void bindImageRes(ImageView imgView, int resId) {
        // A negative ID skips the load, so the view keeps its previous image; zero still goes to
        // Glide.
        if (resId < 0 ) {
            return;
        }
        Glide.with(imgView.getContext())
                .load(resId)
                .centerCrop()
                .into(imgView);
    }

    @BindingAdapter("android:src")
    public static void convertImageViewId(ImageView imageView, int imgId){
        imageView.setImageResource(imgId);
    }

    @BindingAdapter("android:srcImage")
    public static void setImageViewResource(ImageView imageView, int resource){
        imageView.setImageResource(resource);
    }

    @BindingAdapter({"imageSrc"})
    public static void setImageSrcUrl(ImageView view, String imageSrc) {
        // Using the application context ties the Glide request to the application lifecycle
        // instead of the lifecycle of the view's activity.
        Glide.with(view.getContext().getApplicationContext()).load(imageSrc).into(view);
    }

    @BindingAdapter({"imageSource"})
    public static void setImageSourceUrl(ImageView view, String imageSrc) {
        Glide.with(view.getContext().getApplicationContext()).load(imageSrc).into(view);
    }

    // common set text seperated variable //
    @BindingAdapter("textId")
    public static void convertTextViewSetText(TextView textView, int resId) {
        // A zero ID means no resource, so the text falls back to R.string.empty; setText(0) would
        // throw Resources.NotFoundException.
        if (resId == 0 ) {
            textView.setText(R.string.empty);
        }else{
            textView.setText(resId);
        }
    }

    @BindingAdapter("visibility")
    public static void booleanToVisibility(View view, boolean isFeed) {
        view.setVisibility(isFeed ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("widgetVisibility")
    public static void viewVisibility(View view, int isVisibleYn) {
        // The int is applied unchanged, so it must be View.VISIBLE, INVISIBLE or GONE.
        view.setVisibility(isVisibleYn);
    }


    @BindingAdapter("viewVisibility")
    public static void setViewVisibility(View view, boolean isVisibleYn) {
        view.setVisibility(isVisibleYn ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("sethyperLinkTv")
    public static void setHyperLinkTextView(TextView tv, View.OnClickListener l) {
        // OR keeps any paint flags already set and adds the underline.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv.setOnClickListener(l);
    }

    /** Bind to a textStyle attribute to change the Typeface of a TextView */
    @BindingAdapter("android:textStyle")
    public static void setTypeface(TextView textView, String style){
        // A switch on a String throws NullPointerException for null, so style must be set. Any
        // value other than "bold", for example "italic", gives a normal typeface.
        switch (style) {
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                textView.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    @BindingAdapter("spannableText")
    public static void setSpannableText(TextView textView, CharSequence spannable) {
        // A null value leaves the current text in place.
        if (spannable != null) {
            textView.setText(spannable);
        }
    }

    @BindingAdapter("layout_marginBottom")
    public static void setMarginBottom(View view, float marginBottom) {
        // The parent's layout params must be MarginLayoutParams, or the cast throws. The float is
        // truncated, so 12.7 becomes 12 pixels. Passing the params back through setLayoutParams
        // triggers the relayout.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, (int) marginBottom);
        view.setLayoutParams(lp);
    }

    @BindingAdapter("layout_marginTop")
    public static void setMarginTop(View view, float marginBottom) {
        // Although the parameter is named marginBottom, this adapter changes only the top margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, (int) marginBottom, lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    @BindingAdapter("cardVisibility")
    public static void setGethelpCardVisibility(View view, int value) {
        view.setVisibility(value);
        // When hidden, the view is also sized 0 by 0, so even INVISIBLE takes no room in the
        // layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(value == View.VISIBLE) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = 0;
            params.height = 0;
        }

        view.setLayoutParams(params);
    }

}
