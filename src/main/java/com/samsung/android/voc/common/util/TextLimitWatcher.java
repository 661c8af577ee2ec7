package com.samsung.android.voc.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.SMToast;

/**
 * Keeps an edit field's text within a number of characters: a change that goes past the limit is
 * cut back to it, and the user is told the limit.
 */
public class TextLimitWatcher implements TextWatcher {
    private final Context mContext;
    private final int mLimit;
    private final EditText mEditText;

    public TextLimitWatcher(Context context, int limit, EditText editText) {
        mContext = context;
        mLimit = limit;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > mLimit) {
            editable.delete(mLimit, editable.length());
            mEditText.setSelection(mLimit);
            if (mContext != null) {
                SMToast.makeText(mContext, mContext.getString(R.string.common_text_limit_reached, mLimit), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
