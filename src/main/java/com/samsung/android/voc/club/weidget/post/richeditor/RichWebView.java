/*
 * WebView whose loadUrl parses a fixed text with Jsoup, swaps emoji placeholders in the resulting
 * HTML for local image tags, and loads that HTML with the given url as its base URL.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class RichWebView extends WebView {
    private Document document;

    //超时处理
    private final int PARSE_TIMEOUT_MILLI_SEC=10000;

    public RichWebView(Context context) {
        super(context);

    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 使用Jsoup解析后,进行表情图置换
     */
    @Override
    public void loadUrl(String url) {
        Document doc = null;
        try {
            doc= Jsoup.parse("你好[(#)]哈哈[(^o)]嘿嘿");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placeholders are replaced only for emojis already registered by getEmojiCategoryList,
        // since EmojiManager's map starts empty.
        String html = EmojiManager.getInstance().placeHolderReplaceToEmoji(doc.outerHtml());
        loadDataWithBaseURL(url, html, "text/html", "", null);
    }
}
