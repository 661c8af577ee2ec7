/*
 * Helpers for styling text in views. highlight styles the first occurrence of a string in a
 * SpannableStringBuilder, preferring a "!"-prefixed marked form whose "!" it strips.
 * makeClickableSpan attaches a callback to every regex match. setFontScale caps a TextView's size
 * at a chosen FontScale multiplier. The methods share no state.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtility {
    private static final String TAG = TextUtility.class.getCanonicalName();
    /**
     * Multipliers compared against the configuration's fontScale; setFontScale only ever shrinks
     * text, and only when the system value is larger than the chosen one.
     */
    public enum FontScale {
        TINY(0.8f),
        EXTRA_SMALL(0.9f),
        SMALL(1f),
        MEDIUM(1.1f),
        LARGE(1.3f),
        EXTRA_LARGE(1.5f),
        HUGE(1.7f),
        EXTRA_HUGE(2f);

        public float scale;
        FontScale(float scale) {
            this.scale = scale;
        }
    }


    @MainThread
    public static Spanned highlight(Context context, SpannableStringBuilder spannable, String highlightString, @StyleRes int highlightTheme) {
        if (!TextUtils.isEmpty(highlightString)) {
            String searchTarget = spannable.toString();

            // A marked occurrence wins. For "Tap !Settings now" and "Settings" the marker starts
            // at 4, chars 4 to 13 become "Settings", and the span covers 4 to 12 of "Tap Settings
            // now".
            int startIdx = searchTarget.indexOf(toHighlightSyntax(highlightString));
            if (startIdx >= 0) {
                spannable.replace(startIdx, startIdx + toHighlightSyntax(highlightString).length(), highlightString);
            }
            else {
                // Without a marker the plain text is styled where it stands; if it is absent too,
                // the builder is returned unchanged.
                startIdx = searchTarget.indexOf(highlightString);
                if (startIdx < 0) {
                    Log.e(TAG, "no found \"" + highlightString + "\" in " + spannable);
                    return spannable;
                }
            }

            spannable.setSpan(new TextAppearanceSpan(context, highlightTheme), startIdx, startIdx + highlightString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static String toHighlightSyntax(String raw) {
        return "!" + raw;
    }

    public static void makeClickableSpan(Spannable spannable, String find, Runnable onClick) {
        // find is compiled as a regular expression, so metacharacters in it act as pattern syntax;
        // every match gets its own span.
        Pattern pattern = Pattern.compile(find);
        Matcher matcher = pattern.matcher(spannable);

        while(matcher.find()) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClick.run();
                    widget.postInvalidate();
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Set maximal one as font scale.
     * @param textView
     * @param param maximal font size you want.
     */
    public static void setFontScale(@NonNull TextView textView, @NonNull FontScale param) {
        // getTextSize is in pixels with the system scale already applied. At fontScale 1.7 capped
        // to LARGE, 34px becomes 34 / 1.7 * 1.3 = 26px. Each call reads the current size, so a
        // second call on the same view shrinks it again.
        float originTextSize = textView.getTextSize();
        float fontScale = textView.getContext().getResources().getConfiguration().fontScale;
        if(fontScale > param.scale) {
            originTextSize /= fontScale;
            originTextSize *= param.scale;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originTextSize);
        }
    }

    public static void setFontScaleLarge(@NonNull TextView textView) {
        setFontScale(textView, FontScale.LARGE);
    }

    public static void setFontScaleMedium(@NonNull TextView textView) {
        setFontScale(textView, FontScale.MEDIUM);
    }
}
