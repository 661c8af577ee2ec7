/*
 * A compound input made of an EditText and a delete icon inflated from one layout. A text watcher
 * keeps the icon visible only while there is text, strips font-changing and URL spans after each
 * edit, records the latest text, and forwards every callback to an optional custom watcher.
 * Tapping the icon clears the field, asks for the soft keyboard and then notifies an optional
 * clear listener.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;

public class EditTextWithDeleteView extends RelativeLayout {
    public static final String TAG = EditTextWithDeleteView.class.getSimpleName();
    private EditText mEtContent;
    private ImageView mIvDelete;
    private TextWatcher mCustomWatcher;
    private OnClickListener mClearKeyListener;
    /**
     * Updated in afterTextChanged and read through getLastContext.
     */
    private String lastContent;

    public void setCustomWatcher(TextWatcher customWatcher) {
        this.mCustomWatcher = customWatcher;
    }

    public void setClearKeyListener(OnClickListener clearKeyListener) {
        this.mClearKeyListener = clearKeyListener;
    }

    public ImageView getIvDelete() {
        return mIvDelete;
    }

    public EditTextWithDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two findViewById lookups below need views with these ids in the inflated layout;
        // without them the listener setup throws.
        LayoutInflater.from(context).inflate(R.layout.common_layout_edittext_delete, this);
        mEtContent = (EditText) findViewById(R.id.et_club_layout_edit_text_delete);
        mIvDelete = (ImageView) findViewById(R.id.iv_club_layout_edit_text_delete);
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher, which hides the icon and notifies the custom
                // watcher before the clear listener runs.
                mEtContent.setText("");
                // The keyboard is requested so the user can type again right away after clearing.
                showKeyboard(mEtContent, mEtContent.getContext());
                if (mClearKeyListener != null) {
                    mClearKeyListener.onClick(v);
                }
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mCustomWatcher != null) {
                    mCustomWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCustomWatcher != null) {
                    mCustomWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Taken before spans are removed. Removing spans does not change the characters,
                // so the recorded string matches the final text.
                lastContent = s.toString();
                // INVISIBLE keeps the icon's space in the layout, so the text area does not shift
                // as the icon appears and disappears.
                if(s.length() > 0) {
                    mIvDelete.setVisibility(VISIBLE);
                } else {
                    mIvDelete.setVisibility(INVISIBLE);
                }
                // Metric-affecting spans (such as size or typeface) and links, for example from
                // pasted rich text, are stripped so the field keeps its plain style.
                removeSpanStyle(s, MetricAffectingSpan.class);
                removeSpanStyle(s, URLSpan.class);
                // The custom watcher sees the text after the spans are removed.
                if (mCustomWatcher != null) {
                    mCustomWatcher.afterTextChanged(s);
                }
            }
        });
    }

    public static void showKeyboard(View view, Context context) {
        // A missing window token means the view is not attached to a window, so no keyboard is
        // requested.
        if(view == null || view.getWindowToken() == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void removeSpanStyle(Editable editSpan, Class<? extends CharacterStyle> classType) {
        try {
            // Collects spans of the given type over the whole text. An empty text yields none and
            // removes nothing.
            CharacterStyle[] spans = editSpan.getSpans(0, editSpan.length(), classType);
            for (CharacterStyle style : spans) {
                editSpan.removeSpan(style);
            }
        } catch (Exception e) {
            // A failure is only logged, so a problem with spans never interrupts the editing in
            // progress.
            SCareLog.e(TAG, classType.getSimpleName() + "throws" + e.getMessage());
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        mEtContent.setOnEditorActionListener(actionListener);
    }

    public String getEditTextContent() {
        return mEtContent.getText().toString();
    }

    public EditText getEditText() {
        return mEtContent;
    }

    /**
     * Returns "" both before any edit, when the field is still null, and after the text is
     * cleared.
     */
    public String getLastContext() {
        if (TextUtils.isEmpty(lastContent)) {
            return "";
        } else {
            return lastContent;
        }
    }
}
