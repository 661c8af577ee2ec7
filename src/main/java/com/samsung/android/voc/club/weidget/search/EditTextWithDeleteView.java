/*
 * Compound search field that inflates an EditText and a delete icon into this layout. A text
 * watcher shows the icon only while there is text and records the latest content. After each edit
 * it also strips size- and typeface-affecting spans and URL spans, so pasted styled text becomes
 * plain. Tapping the icon clears the text, which runs the watcher and hides the icon, and then
 * shows the keyboard.
 */
package com.samsung.android.voc.club.weidget.search;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.log.SCareLog;

public class EditTextWithDeleteView extends RelativeLayout {

    public static final String TAG = EditTextWithDeleteView.class.getSimpleName();
    private EditText mEtContent;
    private ImageView mIvDelete;
    /**
     * Set only by the watcher, so it is null until the first edit.
     */
    private String lastContent;

    /**
     * Callers may replace its click listener, which would drop the clear-and-show-keyboard
     * behavior.
     */
    public ImageView getIvDelete() {
        return mIvDelete;
    }

    public EditTextWithDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated children, so the findViewById calls below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.club_layout_edittext_delete, this);
        mEtContent = (EditText) findViewById(R.id.et_club_layout_edit_text_delete);
        mIvDelete = (ImageView) findViewById(R.id.iv_club_layout_edit_text_delete);
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs afterTextChanged with an empty Editable, which hides the icon.
                mEtContent.setText("");
                ScreenUtil.showKeyboard(mEtContent, mEtContent.getContext());
            }
        });


        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lastContent = s.toString();
                if (s.length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space in the layout, so the row's width stays the
                    // same when the text empties.
                    mIvDelete.setVisibility(View.INVISIBLE);
                }
                // Runs on every edit, so spans arriving through paste or input are stripped right
                // after they are inserted.
                removeSpanStyle(s, MetricAffectingSpan.class);
                removeSpanStyle(s, URLSpan.class);
            }


        });
    }

    private void removeSpanStyle(final Editable editSpan, Class<? extends CharacterStyle> characterStyleClass) {
        try {
            // getSpans also matches subclasses, so every MetricAffectingSpan subtype across the
            // whole text is removed.
            CharacterStyle[] spans = editSpan.getSpans(0, editSpan.length(), characterStyleClass);
            for (CharacterStyle style : spans) {
                editSpan.removeSpan(style);
            }
        } catch (Exception e) {
            SCareLog.e(TAG, characterStyleClass.getSimpleName() + "throws" + e.getMessage());
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        mEtContent.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Reads the live text, while getLastContext returns the copy cached by the watcher.
     */
    public String getEditTextContent() {
        return mEtContent.getText().toString();
    }

    public EditText getEditText(){
        return mEtContent;
    }

    public String getLastContext(){
        // Maps both null (no edit yet) and empty text to "", so callers never receive null.
        if (TextUtils.isEmpty(lastContent)) {
            return "";
        }
        return lastContent;
    }


}
