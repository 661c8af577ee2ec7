/*
 * Input filter that caps the text at mMaxLen characters. Each edit is accepted, cut short or
 * dropped, and the optional exceed listener runs whenever input is cut or dropped.
 */
package com.samsung.android.voc.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class LimitLengthFilter implements InputFilter {

    private final int mMaxLen;
    private LimitEditText.OnTextExceedListener mExceedListener;

    public LimitLengthFilter(int aMaxLen) {
        this.mMaxLen = aMaxLen;
    }

    public LimitLengthFilter(int aMaxLen, LimitEditText.OnTextExceedListener aExceedListener) {
        this.mMaxLen = aMaxLen;
        this.mExceedListener = aExceedListener;
    }

    public void setExceedListener(LimitEditText.OnTextExceedListener aExceedListener) {
        this.mExceedListener = aExceedListener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left after the edit is the max minus the text that stays once the replaced range is
        // removed; e.g. max 10, dest of 8 chars and nothing replaced gives 2.
        int keep = mMaxLen - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            if (mExceedListener != null) {
                mExceedListener.onExceed();
            }
            return "";
        }
        else if (keep >= end - start) {
            // Null tells the framework to accept the source unchanged.
            return null;
        }
        else {
            if (mExceedListener != null) {
                mExceedListener.onExceed();
            }
            keep += start;
            // Stepping back over a trailing high surrogate keeps a surrogate pair from being
            // split; if that leaves nothing, the input is dropped.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
