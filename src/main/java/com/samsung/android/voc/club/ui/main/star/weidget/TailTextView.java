/*
 * Shortens a TextView's text to its max line count and appends a styled tail string when the text
 * runs past that limit. The work is done in onMeasure, after the normal measure pass has built a
 * layout. The text up to the last allowed line is kept. That last line is shrunk so the tail fits
 * beside it, and the result is set as the new text. The isEllipsed flag stops the rebuilt text
 * from being truncated again, and setText clears it so any newly assigned text is checked afresh.
 */
package com.samsung.android.voc.club.ui.main.star.weidget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.R;

public class TailTextView extends TextView {

    private static final String LINE_BREAKER = "\n";
    /**
     * Read only in onMeasure. No code in this class assigns it, so it stays true and truncation is
     * always attempted.
     */
    private boolean showTail = true;
    /**
     * 是否已经进行
     */
    private boolean isEllipsed = false;

    /**
     * Its measured width is reserved on the last visible line. Its final one and two characters
     * receive the clickable styling spans.
     */
    private String tailText = "…更多";
    public TailTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TailTextView(Context context) {
        this(context, null);
    }

    public TailTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The early return on isEllipsed is what ends the loop: setText below triggers a new
        // measure, and without the flag the already-shortened text would be shortened again.
        if (!showTail || isEllipsed){
            return;
        }
        int lineCount = getLineCount();
        Layout layout = getLayout();
        int maxlines = getMaxLines();
        if (maxlines != 0 && lineCount >= maxlines && !TextUtils.isEmpty(getText())) {

            //所以这里要从0开始  拿到设定最大行数的最后一行的结束位置
            CharSequence spanned;
            int end = layout.getLineEnd(maxlines - 1);
            int linestart = layout.getLineStart(maxlines - 1);
            // If the last allowed line ends at or past the text length, everything fits and the
            // text is left as it is. For example, with maxLines 3, getLineEnd(2) must be less than
            // the text length before the text is cut.
            if (end >= getText().length()) {
                return;
            }
            //最后一行之前的文本内容
            spanned = getText().subSequence(0, linestart);
            float sWidth = getPaint().measureText(tailText);

            //最后一行的文本内容
            CharSequence str;
            // A trailing newline is dropped from the last line so the appended tail stays on that
            // line instead of starting a new one.
            if (LINE_BREAKER.equals(String.valueOf(getText().charAt(end - 1)))) {
                str = getText().subSequence(linestart, end - 1);
            } else {
                str = getText().subSequence(linestart, end);
            }
            //获取需要绘制数据的 最大宽度 最后剩余宽度和 点点点容器
            int endMsg = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // Example: with a measured width of 600 and 20 padding on each side, the line width is
            // 560. If the tail measures 60, the last line is ellipsized to fit in 500.
            CharSequence remain = TextUtils.ellipsize(str, getPaint(), endMsg-sWidth,
                    TextUtils.TruncateAt.END);
            //当最后剩余字符的长度大于2 且 末尾绘制容器不等于内部实际文本
            if (remain.length()>2 && !(remain == str)){
                // TextUtils.ellipsize returns the original text when it fits and appends its own
                // ellipsis character when it cuts. That appended character is removed here because
                // tailText supplies its own.
                remain = remain.subSequence(0,remain.length()-1);
            } else {
                remain = str;
            }

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
            stringBuilder.append(remain).append(tailText);

            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(),R.color.club_mine_color_252525));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            }, stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //给展开字符串加样式
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(),R.color.color_0072DE));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                }
            }, stringBuilder.length() - 2, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // setText goes through the override below, which resets isEllipsed to false. The flag
            // must therefore be set only after this call.
            setText(stringBuilder);
            isEllipsed = true;
        }
    }

    /**
     * This two-argument overload receives text set through the plain setText(CharSequence) as
     * well. Every new text therefore clears the flag and is truncated on its next measure.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        isEllipsed = false;
        super.setText(text, type);
    }
}
