/*
 * A WebView with JavaScript enabled that exposes a JavascriptInterface to its page as
 * "jsinterface". The setters only store values. notifyDataSetChanged works out each word's size
 * and colour into JSON and hands that JSON, a font and the stored size to the interface, then
 * loads PAGE. PAGE's script reads those values back, adds a span per word in a flex box, and calls
 * onClicked when a word is tapped and onFinished at the end. So the setters must come before
 * notifyDataSetChanged, and any later change needs another call.
 */
package com.samsung.android.voc.wordcloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A web view that draws a set of words, each sized between the scale's minimum and maximum by its
 * weight, in an area of the given size (dp); a tapped word goes to the word click listener.
 */
public class WordCloudView extends WebView {
    /**
     * The script reads width, height, font and words through the interface's getters, so the
     * interface must hold them before the page loads.
     */
    private static final String PAGE = "<html><head><meta name='viewport' content='width=device-width'/></head>"
            + "<body style='margin:0'><div id='c' style='display:flex;flex-wrap:wrap;align-items:center;"
            + "justify-content:center;align-content:center;overflow:hidden'></div><script>"
            + "var c=document.getElementById('c');c.style.width=jsinterface.getParentWidth()+'px';"
            + "c.style.height=jsinterface.getParentHeight()+'px';c.style.fontFamily=jsinterface.getCloudFont();"
            + "var w=JSON.parse(jsinterface.getCloudString());w.forEach(function(o){var s=document.createElement('span');"
            + "s.textContent=o.text;s.style.fontSize=o.size+'px';s.style.color=o.color;s.style.padding='2px 6px';"
            + "s.onclick=function(){jsinterface.onClicked(o.text);};c.appendChild(s);});"
            + "jsinterface.onFinished(w.length);</script></body></html>";

    public interface WordClickListener {
        void onWordClicked(String word);
    }

    private final JavascriptInterface mJavascriptInterface;
    private final List<WordCloud> mDataSet = new ArrayList<>();
    /**
     * Default palette; colours are given to the words in turn by index.
     */
    private int[] mColors = ColorTemplate.PASTEL_COLORS;
    private WordClickListener mWordClickListener;
    /**
     * Zero until setSize is called; the page uses these as the cloud's CSS width and height in px.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Default font sizes in px for the heaviest and the lightest word.
     */
    private int mMaxSize = 60;
    private int mMinSize = 17;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WordCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        mJavascriptInterface = new JavascriptInterface(context);
        mJavascriptInterface.setEventListener(new JavascriptInterface.OnEvent() {
            @Override
            public void onClicked(final String selectedWord) {
                // The page calls in on the web view's own thread; the listener runs on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, so a listener set or
                        // cleared after the tap is the one used.
                        if (mWordClickListener != null) {
                            mWordClickListener.onWordClicked(selectedWord);
                        }
                    }
                });
            }

            @Override
            public void onFinish(int wordCount) {
            }
        });
        // The name must match the "jsinterface" that PAGE's script calls.
        addJavascriptInterface(mJavascriptInterface, "jsinterface");
    }

    public void setColors(int[] colors) {
        // The array must not be empty: the colour index is taken modulo its length, and a length
        // of zero throws ArithmeticException.
        mColors = colors;
    }

    public void setWordClickListener(WordClickListener listener) {
        mWordClickListener = listener;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Note the order: maximum first, then minimum.
     */
    public void setScale(int max, int min) {
        mMaxSize = max;
        mMinSize = min;
    }

    public void setDataSet(List<WordCloud> dataSet) {
        mDataSet.clear();
        // Copies the words into this view's own list, so later changes to the caller's list have
        // no effect.
        mDataSet.addAll(dataSet);
    }

    /**
     * Sizes the words linearly from the lightest (minimum size) to the heaviest (maximum size) and
     * loads the page that draws them.
     */
    public void notifyDataSetChanged() {
        // With no words the loop never runs, these stay at their extremes, and an empty array is
        // sent.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (WordCloud word : mDataSet) {
            min = Math.min(min, word.getWeight());
            max = Math.max(max, word.getWeight());
        }
        JSONArray words = new JSONArray();
        try {
            for (int i = 0; i < mDataSet.size(); i++) {
                WordCloud word = mDataSet.get(i);
                // Linear interpolation with integer division; for example, weights 10, 20 and 30
                // with sizes 17 to 60 give weight 20 the size 17 + 43*10/20 = 38. When all weights
                // are equal, every word gets the maximum size, which also avoids dividing by zero.
                int size = max == min ? mMaxSize : mMinSize + (mMaxSize - mMinSize) * (word.getWeight() - min) / (max - min);
                // Colours cycle, so with five colours the sixth word gets the first colour again.
                int color = mColors[i % mColors.length];
                words.put(new JSONObject().put("text", word.getText()).put("size", size)
                        .put("color", String.format("#%06X", color & 0xFFFFFF)));
            }
        } catch (org.json.JSONException e) {
            // Turned into an unchecked exception, so callers need no handling.
            throw new IllegalStateException(e);
        }
        // The font is always "sans-serif"; this must come before the page load, whose script reads
        // these values.
        mJavascriptInterface.setCloudParams(null, words.toString(), "sans-serif", mWidth, mHeight);
        // The page comes from the string constant, with no base URL and no history entry.
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }
}
