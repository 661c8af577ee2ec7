package com.samsung.android.voc.common.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.IOException;
import java.util.Locale;

public class VocWebView extends ObservableWebView {
    private static final String MIME_TEXT_HTML = "text/html";
    private static final String ENCODING_UTF_8 = "utf-8";
    private static final String HTML_TEMPLATE = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=2.0,minimum-scale=1.0,user-scalable=yes,"
            + "target-densitydpi=medium-dpi\"/>" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"http://static.vendor.example/faq/css/client_style.css\n\">" +
            "{style}" +
            "</head><body dir='auto'>{body}</body></html>";
    /**
     * Starts true and is cleared by onMeasure once the layout height is not wrap_content. It never
     * returns to true.
     */
    private boolean customGenericMotionEvent = true;

    public VocWebView(Context context) {
        super(context);
        initialize();
    }

    public VocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VocWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    protected void initialize() {
        // Skipped in the layout editor, so previews don't touch WebSettings or the client.
        if (isInEditMode()) {
            return;
        }

        // 0 is fully transparent, so the parent background shows through.
        setBackgroundColor(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getContext() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Lets startActivity work even when the view's context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        //블락되거나 fail나는 경우에 대한 처리
                        SCareLog.debug("VocWebView", "shouldOverrideUrlLoading" + e);
                    }
                    // Returning true stops the WebView from loading the URL itself, even when no
                    // activity could open it.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void loadPartialData(String baseUrl, String data, String style) {
        loadDataWithBaseURL("file://" + baseUrl + "/", HTML_TEMPLATE.replace("{style}", style).replace("{body}", data), MIME_TEXT_HTML, ENCODING_UTF_8, null);
    }

    public void loadPartialData(String baseUrl, String data) {
        loadPartialData(baseUrl, data, "");
    }

    public void loadPartialData(String data) {
        loadPartialData(getDataPath(), data);
    }

    private String getDataPath() {
        // Picks the folder by language code alone, such as en or ko, ignoring region.
        String language = Locale.getDefault().getLanguage();
        return getDataPath(language);
    }

    private String getDataPath(String language) {
        return getBaseDataPath() + language;
    }

    private String getBaseDataPath() {
        // Returns null if the files directory or its canonical path is unavailable.
        if (getContext().getFilesDir() != null) {
            try {
                return getContext().getFilesDir().getCanonicalPath() + "/data/";
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Returning false leaves scroll-wheel events unhandled, so an enclosing scroller can take
        // them while the view wraps its content.
        if (customGenericMotionEvent && event.getAction() == MotionEvent.ACTION_SCROLL) {
            return false;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed or match_parent height means the view scrolls its own content, so wheel events
        // go back to normal WebView handling.
        if (getLayoutParams() != null && getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            customGenericMotionEvent = false;
        }
    }

    public static void clearWebView(VocWebView webView) {
        if (webView == null) {
            return;
        }
        // destroy runs last because the instance cannot be used afterward. clearCache(true) also
        // removes disk cache files.
        webView.removeAllViews();
        webView.clearHistory();
        webView.clearCache(true);// Released to destroy
        webView.destroy();
    }
}
