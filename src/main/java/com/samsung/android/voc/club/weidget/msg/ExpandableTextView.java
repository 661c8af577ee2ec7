/*
 * Folds a long quoted reply in a message line and lets the reader toggle between a shortened and a
 * full version. setMsgReplyContent finds the reply marker, counts the characters after it and
 * keeps the full text if there are 30 or fewer. Otherwise it builds a shortened copy ending in
 * "...更多" and appends "收起" to the full text, then calls setContent. setContent puts a clickable
 * span on the last two characters of one version. Tapping that span calls setContent with the
 * other flag, so the two versions keep swapping.
 */
package com.samsung.android.voc.club.weidget.msg;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.R;

/**
 * 消息回复，回复评论中，对于过长[被回复的内容]进行折叠展开处理
 */

public class ExpandableTextView extends TextView {

    /**
     * Shortened copy shown when folded; stays null until a reply longer than the limit has been
     * seen.
     */
    private SpannableStringBuilder thumbContent = null;
    /**
     * Full text shown when expanded; this is the caller's builder, so appending to it changes the
     * caller's object.
     */
    private SpannableStringBuilder intactContent = null;
    /**
     * Largest number of characters after the marker that is shown without folding.
     */
    private final int LIMIT_NUM = 30;
    /**
     * Marker that precedes the quoted reply; it is 6 characters long.
     */
    private final String SPLIT_TEXT = "》上回复了“";

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Input that is not a SpannableStringBuilder is ignored and the current text stays as it was.
     */
    public void setMsgReplyContent(CharSequence sq){
        if (!(sq instanceof SpannableStringBuilder)){
            return;
        }
         intactContent = (SpannableStringBuilder) sq;
        String plainText = intactContent.toString();
        int textSplitIndex = plainText.indexOf(SPLIT_TEXT);
        // Without the marker there is nothing to measure, so the whole text is shown unfolded.
        if (textSplitIndex < 0){
            setText(intactContent);
            return;
        }
        // Counts everything after the split marker.
        int highlightTextLength = plainText.substring(textSplitIndex + SPLIT_TEXT.length()).length();
        if (highlightTextLength <= LIMIT_NUM){
            setText(intactContent);
        }else{
            thumbContent = new SpannableStringBuilder(intactContent);
            // Adding 6, the marker length, keeps exactly LIMIT_NUM characters after the marker.
            // For example, a marker at index 10 followed by 50 characters keeps everything up to
            // index 46 and replaces the rest with "...更多".
            thumbContent = thumbContent.replace(
                    textSplitIndex+LIMIT_NUM + 6,
                    intactContent.toString().length(),
                    "...更多");
            // The two appended characters are the tap target that setContent(2) spans.
            intactContent = intactContent.append("收起");
            setContent(1);
        }
    }

    /**
     * A flag of 1 shows the folded text and 2 shows the full text; any other value does nothing.
     */
    private void setContent(int flag){
        switch(flag){
            case 1:
                thumbContent.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                setContent(2);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(
                                        ContextCompat.getColor(
                                                getContext(),
                                                R.color.club_msg_text_expand));
                                ds.setUnderlineText(true);
                                ds.setFakeBoldText(false);
                            }
                        },
                        thumbContent.length() - 2,
                        thumbContent.length(),
                        33);
                setText(thumbContent);
                break;
            case 2:
                intactContent.setSpan(
                        new ClickableSpan(){
                            @Override
                            public void onClick(View widget) {
                                // Tapping "收起" folds the text back by switching to the shortened
                                // version.
                                setContent(1);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(
                                        ContextCompat.getColor(
                                                getContext(),
                                                R.color.club_msg_text_expand));
                                ds.setUnderlineText(true);
                                ds.setFakeBoldText(false);
                            }
                        },
                        intactContent.toString().length() - 2,
                        intactContent.toString().length(),
                        33);
                setText(intactContent);
                break;
        }
    }
}
