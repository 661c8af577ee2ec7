/*
 * Shows a text snippet as a measured first line, with any overflow in a second view and a "load
 * more" view shown alongside it, above an optional HTML topic title whose links route inside the
 * app. setTextContent waits until the first-line view has been laid out, estimates how many
 * characters fit from the average glyph width, and splits the text at that point. setTopicTitle
 * renders the HTML, replaces each link with a span that routes through RouterCenter behind a 1.5 s
 * repeat guard, and makes a tap anywhere on the title route its first link.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.common.log.SCareLog;

public class TextLinerLayout extends LinearLayout {

    public static final String TAG = "TextLinerLayout";

    private Context mContext;
    private LineTextView mTvLineContent;
    private TextView mTvLoadMore;
    private TextView mTopicTitle;
    private TextView mTextView;

    public TextLinerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TextLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TextLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public TextLinerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.text_linear_layout, this);

        mTvLineContent = findViewById(R.id.tv_zmes_one);
        mTopicTitle = findViewById(R.id.tv_topic_title);
        mTextView = findViewById(R.id.tv_zmes_two);
        mTvLoadMore = findViewById(R.id.tv_zmes_more);
    }

    public void setSecondTextMaxEms(int maxEms){
        mTextView.setMaxEms(maxEms);
    }


    public void setTextContent(final String originContent) {
        // Posting defers the split so that getWidth is read after the view is laid out; before
        // layout the width is 0, which would push all text into the overflow view.
        mTvLineContent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Tabs, newlines and other whitespace each become one space, so the text reads
                    // as one line and the split length matches the shown characters. A null
                    // originContent throws here and is only logged by the catch below.
                    String content = originContent.replaceAll("[\\s\\t\\n\\r]", " ");//处理换行 空格问题
                    // Example: 40 characters measuring 800 px average 20 px each, and at a width
                    // of 300 px this gives 15, so 40 > 15 and the text is split.
                    int maxNumber = getLineMaxNumber(content, mTvLineContent.getPaint(), mTvLineContent.getWidth());
                    if (content != null && content.length() > maxNumber) {
                        // Cuts two characters early because the per-line count is an average
                        // estimate. If maxNumber is below 2, the first line stays empty and all
                        // text goes to the overflow view.
                        maxNumber = Math.max(0, maxNumber - 2);
                        // Continuing the example, maxNumber 15 becomes 13, so the first 13
                        // characters go to the first line and the remaining 27 go to the second
                        // view.
                        String firstLineText = content.substring(0, maxNumber);
                        String overflowText = content.substring(maxNumber, content.length());
                        mTvLineContent.setText(firstLineText);
                        mTextView.setVisibility(VISIBLE);
                        mTextView.setText(overflowText);
                        mTvLoadMore.setVisibility(VISIBLE);
                    } else {
                        // Text that fits hides both the overflow view and the load-more view, so a
                        // later call with shorter text clears what an earlier split showed.
                        mTextView.setVisibility(GONE);
                        mTvLineContent.setText(content);
                        mTvLoadMore.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    SCareLog.e(TAG, getClass().getSimpleName() + "throws--setTextContent" + e.getMessage());
                }
            }
        });
    }

    public void setTopicTitle(String titleHtml) {
        // Android's TextUtils.isEmpty treats both null and "" as empty, and either case hides the
        // title.
        if (TextUtils.isEmpty(titleHtml)) {
            mTopicTitle.setVisibility(GONE);
        } else {
            mTopicTitle.setVisibility(VISIBLE);
            CharSequence text = Html.fromHtml(titleHtml);
            mTopicTitle.setText(text);
            // Links are replaced only when the rendered result is Spannable; otherwise the plain
            // text set above stays.
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) text;
                URLSpan[] urlspans = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                // clearSpans removes every span copied from the HTML, styling included, so only
                // the GCUrlSpans added below remain, each at its link's original start and end.
                ssb.clearSpans();
                for (URLSpan span : urlspans) {
                    GCUrlSpan cus = new GCUrlSpan(span.getURL(), mContext);
                    ssb.setSpan(cus, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // A tap on the whole title routes only the first link, and a title without links
                // does nothing; this listener has no repeat guard.
                mTopicTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (urlspans.length == 0) {
                            return;
                        }
                        Intent intent = new RouterCenter(mContext)
                                .setPathParams(urlspans[0].getURL())
                                .route();
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                });
                mTopicTitle.setText(ssb);
            }
        }
    }

    /**
     * Draws its text in the club link color without an underline. On click it asks RouterCenter
     * for an Intent for its URL and starts it when one is returned. Each span keeps its own
     * click-timing state.
     */
    private static class GCUrlSpan extends ClickableSpan {

        private long mLastClickTime = 0;
        private int mLastClickViewId = 0;
        private String mUrl;
        private Context mContext;

        GCUrlSpan(String url, Context context) {
            mContext = context;
            mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            if (paint != null) {
                paint.setColor(mContext.getResources().getColor(R.color.club_color_227aff));
                paint.setUnderlineText(false);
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

            if (intent != null) {
                mContext.startActivity(intent);
            }
        }

        /**
         * 是否是快速点击
         */
        public boolean isFastClick(int viewId) {
            // The first click on a view id only records that id and the time, so it always passes.
            if (viewId != mLastClickViewId) {
                mLastClickViewId = viewId;
                mLastClickTime = System.currentTimeMillis();
                return false;
            }
            long time = System.currentTimeMillis();
            // Every click refreshes the stored time, a blocked one included, so steady clicks
            // under 1.5 s apart stay blocked: clicks on one view at 0, 1000 and 2000 ms pass,
            // block, block.
            boolean isFast = time - mLastClickTime < 1500;
            mLastClickTime = time;
            return isFast;
        }
    }


    /**
     * Returns 0 for null or empty text and for a zero width. The per-character width is the whole
     * text's measured width divided by its length, so text that mixes narrow and wide glyphs
     * yields only an estimate.
     */
    private int getLineMaxNumber(String content, TextPaint mTextPaint, float spaceWidth) {
        int stringLength = 0;
        if (content != null && !"".equals(content)) {
            float oneNumberW = mTextPaint.measureText(content) / content.length();
            stringLength = (int) ((spaceWidth) / oneNumberW);
        }
        return stringLength;
    }

    @Deprecated
    public TextView gettVLoadMore() {
        return mTvLoadMore;
    }

    public TextView getLoadMoreView(){
        return mTvLoadMore;
    }
    public TextView getContentView(){
        return mTvLineContent;
    }

}
