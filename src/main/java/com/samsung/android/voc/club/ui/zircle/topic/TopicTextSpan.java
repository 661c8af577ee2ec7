/*
 * A LinearLayout that shows a topic title and a body text as a set number of lines: a first-line
 * view, optional single-line TextViews added to a container for the middle lines, and a last line
 * followed by a "more" link. Body text comes in raw through setTextContent, which cuts it by
 * character counts estimated from measured text widths after layout, or already split through
 * setContentThreeLine. The title is parsed as HTML and its links are swapped for spans that route
 * through RouterCenter. setMaxLines and setTopicClickable are read only when text is split or the
 * title is set, so they should be called first.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ContentSegments;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.LineTextView;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.log.SCareLog;

public class TopicTextSpan extends LinearLayout {
    public static final String TAG = "TextLinerLayout";
    /**
     * mTopicTitle shows the title, mTvLineContent the first body line, mTextView the last body
     * line, mTvLoadMore the "more" link, and mLlAddText holds the middle lines generated at run
     * time.
     */
    private TextView mTopicTitle, mTextView;
    private LineTextView mTvLineContent;
    private TextView mTvLoadMore;
    private LinearLayout mLlAddText;
    private Context mContext;

    public TopicTextSpan(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TopicTextSpan(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public TopicTextSpan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public TopicTextSpan(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Read only inside setTopicTitle, so changing it later does not add or remove a listener that
     * is already set.
     */
    private boolean mTopicClickable = true;

    public void setTopicClickable(boolean clickable) {
        mTopicClickable = clickable;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_topic_text_span, this);
        mTvLineContent = findViewById(R.id.tv_zmes_one);
        mTopicTitle = findViewById(R.id.tv_topic_title);
        mTextView = findViewById(R.id.tv_zmes_two);
        mTvLoadMore = findViewById(R.id.tv_zmes_more);
        mLlAddText = findViewById(R.id.ll_topic_add_text);
        mTvLoadMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvLoadMore.getPaint().setAntiAlias(true);
    }

    /**
     * Total body lines, counting the first and the last line; the lines in between are built in
     * mLlAddText.
     */
    private int maxLines = 2;

    public void setMaxLines(int maxLines) {
        // Values below 2 are ignored, so the layout always keeps at least the first and the last
        // line.
        if (maxLines < 2) {
            return;
        }
        this.maxLines = maxLines;
    }

    public void setTextSize(float size) {
        mTextView.setTextSize(size);
        mTvLineContent.setTextSize(size);
        mTvLoadMore.setTextSize(size);
        mTopicTitle.setTextSize(size);
    }

    public void setLastTextMaxEms(int maxEms) {
        mTextView.setMaxEms(maxEms);
    }

    // Spreads the text left after the first line over the extra lines and the last line
    private void addText(String content) {
        if (maxLines <= 2) {//只展示两行，不需要添加
            // Estimates how many characters fit in the last line; "more" shows when the rest of
            // the text has more characters than that.
            int sumDesTwo = getLineMaxNumber(content, mTextView.getPaint(), mTextView.getWidth());

            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(content);
            mLlAddText.setVisibility(View.GONE);
            mTvLoadMore.setVisibility(content.length() > sumDesTwo ? View.VISIBLE : View.GONE);
        } else {//大于两行,需要添加
            mLlAddText.setVisibility(View.VISIBLE);
            int maxWidth = mLlAddText.getWidth();
            // Computed once from the average character width of all the remaining text, so every
            // middle line is cut at the same character count.
            int maxNumber = getLineMaxNumber(content, mTextView.getPaint(), maxWidth);
            int addLine = maxLines - 2;//添加的总数
            mLlAddText.removeAllViews();
            // Example: maxLines 4, 50 characters left, 20 per line: two middle lines of 20 each,
            // then 10 characters go to the last line; with 15 left, one middle line takes them all
            // and the loop breaks.
            for (int i = 0; i < addLine; i++) {
                String addLineText = "";
                String surplusText = "";
                if (content.length() > maxNumber) {
                    addLineText = content.substring(0, maxNumber);
                    surplusText = content.substring(maxNumber);
                    content = addLineText;
                }
                if (!StringUtil.isEmpty(content)) {
                    generateNewLine(content);
                }
                // An empty remainder means the whole text already went into a middle line; content
                // is cleared so the last line and "more" are hidden below.
                if (StringUtil.isEmpty(surplusText)) {//无剩余的字符串
                    content = surplusText;
                    break;
                }
                content = surplusText;
            }
            if (!StringUtil.isEmpty(content)) {
                // The estimate for the last line uses the container width, not the last TextView's
                // own width.
                int sumDesTwo = getLineMaxNumber(content, mTextView.getPaint(), mLlAddText.getWidth());
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(content);
                mTvLoadMore.setVisibility(content.length() > sumDesTwo ? View.VISIBLE : View.GONE);
            } else {
                mTextView.setVisibility(View.GONE);
                mTvLoadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the pixel text size of the last line so generated lines match it; each one is cut to
     * a single line.
     */
    private void generateNewLine(String contentWholeLine) {
        TextView newTextView = new TextView(mContext);
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextView.getTextSize());
        newTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        newTextView.setTextColor(getResources().getColor(R.color.club_star_content_color));
        newTextView.setText(contentWholeLine);
        newTextView.setMaxLines(1);
        mLlAddText.addView(newTextView);
    }

    /**
     * Uses lines that are already split instead of measuring; a blank second and third line fall
     * back to the one-line state, and "more" follows the segment's flag only when a third line
     * exists.
     */
    public void setContentThreeLine(ContentSegments contentSegments) {
        mTextView.setVisibility(View.GONE);
        mTvLoadMore.setVisibility(View.GONE);
        if (TextUtils.isEmpty(contentSegments.getSecondLine()) && TextUtils.isEmpty(contentSegments.getThirdLine())) {
            statusOnlyOneLine(contentSegments.getFirstLine());
            return;
        }
        mTvLineContent.setText(contentSegments.getFirstLine());
        mTextView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(contentSegments.getThirdLine())) {
            mTextView.setText(contentSegments.getSecondLine());
            mLlAddText.setVisibility(View.GONE);
        } else {
            mLlAddText.setVisibility(View.VISIBLE);
            mLlAddText.removeAllViews();

            generateNewLine(contentSegments.getSecondLine());

            mTextView.setText(contentSegments.getThirdLine());
            mTvLoadMore.setVisibility(contentSegments.isLoadMoreShow() ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextContent(final String originContent) {
        // Posted so the views have been laid out and their widths, used by the character
        // estimates, are no longer zero.
        mTvLineContent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Line breaks, tabs and other whitespace turn into single spaces so the text
                    // flows across the generated lines.
                    String content = originContent.trim().replaceAll("[\\s\\t\\n\\r]", " ");
                    // The first line takes as many characters as the first-line view reports it
                    // can hold; only the remainder is passed to addText.
                    int maxTextCount = mTvLineContent.getMaxTextCount();
                    if (content != null && content.length() > maxTextCount) {
                        String lineText = content.substring(0, maxTextCount);//一行的字符串
                        String surplusText = content.substring(maxTextCount);
                        mTvLineContent.setText(lineText);
                        addText(surplusText);
                        return;
                    }
                    statusOnlyOneLine(content);
                } catch (Exception e) {
                    SCareLog.e(TAG, getClass().getSimpleName() +
                            "throws" + "--setTextContent" + e.getMessage());
                }

            }
        });
    }

    /**
     * Shows the whole text in the first-line view and hides the last line, the middle lines and
     * "more".
     */
    private void statusOnlyOneLine(String content) {
        mTextView.setVisibility(View.GONE);
        mTvLineContent.setText(content);
        mLlAddText.setVisibility(GONE);
        mTvLoadMore.setVisibility(GONE);
    }


    public void setTopicTitle(String str) {
        if (TextUtils.isEmpty(str)) {
            mTopicTitle.setVisibility(View.GONE);
            return;
        }
        mTopicTitle.setVisibility(View.VISIBLE);
        // When the parsed result is not Spannable, it stays as plain parsed text with no link
        // handling or click listener.
        CharSequence charSequence = Html.fromHtml(str);
        mTopicTitle.setText(charSequence);
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable sp = (Spannable) charSequence;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The copy keeps the text but its spans are cleared, so only the restyled link spans
            // added below remain.
            SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                GCUrlSpan myURLSpan = new GCUrlSpan(url.getURL(), mContext);
                // Each link span covers the same range as the URLSpan it replaces; inclusive at
                // the end, so text typed at that end joins the span.
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (mTopicClickable) {
                mTopicTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click anywhere on the title opens only the first link; titles without
                        // links do nothing.
                        if (urls.length == 0) {
                            return;
                        }
                        Intent intent = new RouterCenter(mContext).setPathParams(urls[0].getURL()).route();
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }

                    }
                });
            }
            mTopicTitle.setText(style);
        }
    }


    /**
     * Example: a 10-character text measuring 200 px gives 20 px per character, so a 600 px width
     * holds 30 characters; null or empty text gives 0.
     */
    private int getLineMaxNumber(String text, TextPaint paint, float width) {
        if (text == null || "".equals(text))
            return 0;
        float charAverageWidth = paint.measureText(text) / text.length();
        float letterCanTakenUp = width / charAverageWidth;
        return (int) letterCanTakenUp;
    }

    /**
     * @deprecated moved to {@link #getLoadMoreView()}
     */
    @Deprecated
    public TextView gettVLoadMore() {
        return mTvLoadMore;
    }

    public TextView getLoadMoreView() {
        return mTvLoadMore;
    }

    public TextView getContentView() {
        return mTvLineContent;
    }

    /**
     * Link span for the title: drawn in the club blue with no underline, and on click routes its
     * URL through RouterCenter, starting the Intent if one is returned.
     */
    private static class GCUrlSpan extends ClickableSpan {
        private String mUrl;
        private Context mContext;
        private long mLastClickTime = 0;
        private int mLastClickViewId = 0;

        GCUrlSpan(String url, Context context) {
            mContext = context;
            this.mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (ds != null) {
                ds.setColor(mContext.getResources().getColor(R.color.club_color_227aff));
                ds.setUnderlineText(false);
            }
        }

        @Override
        public void onClick(View view) {
            if (isFastClick(view.getId())) {
                return;
            }
            Intent intent = new RouterCenter(mContext).setPathParams(mUrl).route();
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }

        /**
         * The first click on a view id passes; later clicks on the same id pass only if 1500 ms
         * have passed since the previous click. The time updates on each click, so clicks at 0,
         * 1000 and 2000 ms after a passed click stay blocked, while one at 3600 passes.
         */
        public boolean isFastClick(int viewId) {
            boolean flag = true;
            if (viewId != mLastClickViewId) {//防止多个按钮间不会屏蔽
                mLastClickViewId = viewId;
                mLastClickTime = System.currentTimeMillis();
                return false;
            }
            long currentClickTime = System.currentTimeMillis();
            long spaceTime = currentClickTime - mLastClickTime;
            if (spaceTime >= 1500) {
                flag = false;
            }
            mLastClickTime = currentClickTime;
            return flag;
        }

    }
}
