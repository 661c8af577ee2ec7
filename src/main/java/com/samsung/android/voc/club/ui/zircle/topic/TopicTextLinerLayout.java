/*
 * Custom LinearLayout that shows a topic title with clickable links and splits post text into a
 * first line, optional middle lines and a last line followed by a load-more view. setTextContent
 * estimates how many characters fit on a line from the average character width. It puts that many
 * in the first line and hands the rest to addText. addText fills up to maxLines minus two added
 * TextViews, puts any leftover in the last line, and shows load-more only when text remains.
 * setTopicTitle turns HTML into text, swaps each URLSpan for a GCUrlSpan that routes through
 * RouterCenter, and suppresses quick repeat clicks.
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

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.LineTextView;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.log.SCareLog;

public class TopicTextLinerLayout extends LinearLayout {

    private Context mContext;
    private LineTextView mTvLineContent;
    private TextView mTextView;
    private LinearLayout mLlAddText;
    private TextView mTvLoadMore;
    /**
     * Counts the first and last lines too. setMaxLines rejects values below 2, so those two lines
     * always exist.
     */
    private int maxLines = 2;//at least 2 lines
    private TextView mTopicTitle;
    public static final String TAG = "TextLinerLayout";

    public TopicTextLinerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TopicTextLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TopicTextLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public TopicTextLinerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_topic_text_linear_layout, this);
        mTvLineContent = findViewById(R.id.tv_zmes_one);
        mTopicTitle = findViewById(R.id.tv_topic_title);
        mTextView = findViewById(R.id.tv_zmes_two);
        mLlAddText = findViewById(R.id.ll_topic_add_text);
        mTvLoadMore = findViewById(R.id.tv_zmes_more);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on by the
        // next line.
        mTvLoadMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //Underline
        mTvLoadMore.getPaint().setAntiAlias(true);
    }

    public void setMaxLines(int maxLines) {
        // A value below 2 is ignored and the previous value stays.
        if (maxLines < 2) {
            return;
        }
        this.maxLines = maxLines;
    }

    public void setLastTextMaxEms(int maxEms){
        mTextView.setMaxEms(maxEms);
    }

    /**
     * With maxLines of 2 or less, the whole remainder goes into the last line untrimmed. Otherwise
     * up to maxLines minus two middle lines are built. For example, maxLines 4, 20 characters per
     * line and 50 characters left give two middle lines of 18 characters, and the last 14 go to
     * mTextView with load-more shown.
     */
    private void addText(String content) {
        if (maxLines <= 2) {
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(content);
            mTvLoadMore.setVisibility(VISIBLE);
            mLlAddText.setVisibility(GONE);
            return;
        }
        mLlAddText.setVisibility(View.VISIBLE);
        // The estimate uses mTextView's paint against the container's width.
        int lineMaxNumber = getLineMaxNumber(content, mTextView.getPaint(), mLlAddText.getWidth());
        int temp = maxLines - 2;
        // Clears views from earlier calls so lines do not stack up.
        mLlAddText.removeAllViews();
        for (int i = 0; i < temp; i++) {
            String clip_end = "";
            if (content.length() > lineMaxNumber) {
                // Each middle line takes lineMaxNumber - 2 characters, and the tail is kept in
                // clip_end for the next pass. Text that already fits is kept whole, and the loop
                // then ends.
                clip_end = content.substring(lineMaxNumber - 2);
                content = content.substring(0, lineMaxNumber - 2);
            }

            if (!StringUtil.isEmpty(content)) {
                TextView textView = new TextView(mContext);
                // getTextSize returns pixels, so the unit must be PX. Without it the value would
                // be read as sp and scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextView.getTextSize());
                textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                textView.setTextColor(getResources().getColor(R.color.club_zmes_C66));
                textView.setText(content);
                mLlAddText.addView(textView);
            }

            content = clip_end;
            if (StringUtil.isEmpty(content)) {
                break;
            }
        }
        // Leftover text means every middle line was filled, so it goes to the last line with
        // load-more.
        if (!StringUtil.isEmpty(content)) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(content);
            mTvLoadMore.setVisibility(VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
            mTvLoadMore.setVisibility(GONE);
        }
    }

    public void setTextContent(String originContent) {
        // Posting to the first-line view reads getWidth later on the UI thread instead of during
        // this call.
        mTvLineContent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each whitespace character becomes one space, so line breaks disappear while
                    // the length and every character position stay the same.
                    String content = originContent.replaceAll("[\\s\\t\\n\\r]", " ");
                    int lineMaxNumber = getLineMaxNumber(content, mTvLineContent.getPaint(), mTvLineContent.getWidth());
                    // For example, a width of 300 px and an average character width of 10 px give
                    // 30. A 70-character text then puts 29 characters in the first line and sends
                    // the other 41 to addText.
                    if (content != null && content.length() > lineMaxNumber) {
                        String firstContent = content.substring(0, lineMaxNumber - 1);
                        String endContent = content.substring(lineMaxNumber - 1, content.length());
                        mTvLineContent.setText(firstContent);
                        addText(endContent);
                    } else {
                        mTextView.setVisibility(GONE);
                        mTvLineContent.setText(content);
                        mLlAddText.setVisibility(GONE);
                        mTvLoadMore.setVisibility(GONE);
                    }
                }catch (Exception e){
                    SCareLog.e(TAG, getClass().getSimpleName()+"throws--setTextContent"+e.getMessage());
                }
            }
        });
    }

    public void setTopicTitle(String originContent) {
        if(!TextUtils.isEmpty(originContent)){
            mTopicTitle.setVisibility(VISIBLE);
            // An empty or null title skips this branch and hides the view.
            CharSequence text = Html.fromHtml(originContent);
            mTopicTitle.setText(text);
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) text;
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                // clearSpans removes every span on the copy, including styling, so only the new
                // GCUrlSpans remain.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();//should clear old spans
                for (URLSpan url : urls) {
                    GCUrlSpan myURLSpan = new GCUrlSpan(url.getURL(), mContext);
                    // The positions come from the original text, which still line up because the
                    // builder copied the same characters.
                    style.setSpan(myURLSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // A click on the title view routes to the first link's URL and does nothing when
                // there are no links.
                mTopicTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (urls.length == 0) {
                            return;
                        }
                        Intent intent = new RouterCenter(mContext)
                                .setPathParams(urls[0].getURL())
                                .route();
                        // A null intent from RouterCenter means nothing is started.
                        if (intent != null)
                            mContext.startActivity(intent);
                    }
                });
                mTopicTitle.setText(style);
            }

        }else {
            mTopicTitle.setVisibility(GONE);
        }
    }
    /**
     * Divides the measured width by the length to get an average width per character, then counts
     * how many fit in maxWidth. For example, 12 characters measuring 120 px in 300 px give 30.
     * Null or empty text gives 0.
     */
    private int getLineMaxNumber(String text, TextPaint textPaint, float maxWidth) {
        if (text == null || "".equals(text)) {
            return 0;
        }
        float textSize = textPaint.measureText(text);
        float widthOneChar = textSize / text.length();
        int maxNumbers = (int) (maxWidth / widthOneChar);
        return maxNumbers;
    }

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
     * Link span drawn in club_color_227aff without an underline. A click opens mUrl through
     * RouterCenter unless isFastClick blocks it.
     */
    private static class GCUrlSpan extends ClickableSpan{

        private String mUrl;
        /**
         * The click state belongs to each span instance, and setTopicTitle creates new spans on
         * every call.
         */
        private long mLastClickTime = 0;
        private int mLastClickViewId = 0;
        private Context mContext;

        GCUrlSpan(String url, Context context) {
            this.mContext = context;
            this.mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (ds != null){
                ds.setColor(mContext.getResources().getColor(R.color.club_color_227aff));
                ds.setUnderlineText(false);
            }
        }
        @Override
        public void onClick(View view) {
            if (isFastClick(view.getId())) {
                return;
            }
            Intent intent = new RouterCenter(mContext)
                    .setPathParams(mUrl)
                    .route();
            if (intent != null)
                mContext.startActivity(intent);
        }
        /**
         * A click on a new view id only records it and passes. A repeat on the same id within 1500
         * ms counts as fast. The time is updated either way, so clicks at 0, 1000 and 2000 ms
         * block the second and third.
         */
        public boolean isFastClick(int viewId) {
            if (viewId != mLastClickViewId) {
                mLastClickViewId = viewId;
                mLastClickTime = System.currentTimeMillis();
                return false;
            }

            final long currentTime = System.currentTimeMillis();
            boolean returnFlag = (currentTime - mLastClickTime) < 1500;
            mLastClickTime = currentTime;
            return returnFlag;
        }
    }
}
