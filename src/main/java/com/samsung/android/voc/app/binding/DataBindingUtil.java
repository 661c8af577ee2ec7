/*
 * Static binding adapters that data binding chooses by attribute name and by the type of the bound
 * value. They load images through Glide or set them from resource ids, set text from resource ids
 * or char sequences, map booleans to visibility, underline clickable text and pick a typeface from
 * a string.
 */
package com.samsung.android.voc.app.binding;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.report.R;

public final class DataBindingUtil {
    @BindingAdapter({"android:src"})
    public static void bindImageRes(ImageView imageView, int id) {
        // A negative id makes this return without loading, so the ImageView keeps whatever it
        // showed before.
        if (id < 0) return;

        Context context = imageView.getContext();

        Glide.with(context)
                .load(id)
                .centerCrop()
                .into(imageView);
    }

    @BindingAdapter({"android:src"})
    public static void convertImageViewId(ImageView imageView, int imageResId) {
        imageView.setImageResource(imageResId);
    }

    @BindingAdapter({"bind:imageSrcUrl"})
    public static void setImageSrcUrl(ImageView imageView, String url) {
        // Glide is given the application context, so this load follows the application's lifecycle
        // rather than that of the hosting screen.
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .into(imageView);
    }

    @BindingAdapter({"android:text"})
    public static void convertTextViewSetText(TextView textView, int textResId) {
        // Resource id 0 is never valid, and setText(0) would fail resource lookup, so 0 is mapped
        // to R.string.empty.
        if (textResId == 0) {
            textView.setText(R.string.empty);
        } else {
            textView.setText(textResId);
        }
    }

    @BindingAdapter({"android:visibility"})
    public static void setViewVisibility(View view, boolean visibility) {
        // false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("android:onClick")
    public static void setHyperLinkTextView(TextView textView, View.OnClickListener onClickListener) {
        // OR-ing the flag adds the underline and keeps any paint flags already set on the text.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(onClickListener);
    }

    @BindingAdapter("android:typeface")
    public static void setTypeface(TextView textView, String strTypeface) {
        // Only the exact string "bold" selects bold. Any other value, for example "italic", falls
        // through to normal.
        switch (strTypeface) {
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                textView.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    @BindingAdapter("android:text")
    public static void setSpannableText(TextView textView, CharSequence text) {
        // A null value leaves the current text unchanged instead of clearing it.
        if (text != null) {
            textView.setText(text);
        }
    }
}
