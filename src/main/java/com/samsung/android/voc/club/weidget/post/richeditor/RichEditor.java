package com.samsung.android.voc.club.weidget.post.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;
import com.samsung.android.voc.club.weidget.post.richeditor.interfaces.ExportHtmlListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The post editor: a web view around one editable block. Formatting and insertions run as script
 * commands on the block; every change of its HTML is reported to the text listener and kept, so
 * that hasContent can answer at once.
 */
public class RichEditor extends WebView {

    /** Scrolls of the editor, and when it reaches its top or its end. */
    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }

    private static final String PAGE = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{margin:0;padding:8px;}#editor{min-height:100%;outline:none;word-wrap:break-word;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={e:document.getElementById('editor'),"
            + "changed:function(){Bridge.onTextChange(RE.e.innerHTML);},"
            + "setHtml:function(h){RE.e.innerHTML=h;RE.changed();},"
            + "exec:function(c,v){RE.e.focus();document.execCommand(c,false,v);RE.changed();},"
            + "insert:function(h){RE.e.focus();document.execCommand('insertHTML',false,h);RE.changed();},"
            + "focus:function(){RE.e.focus();},"
            + "setEditable:function(b){RE.e.contentEditable=b?'true':'false';},"
            + "setBaseFontSize:function(s){RE.e.style.fontSize=s+'px';},"
            + "firstImg:function(){var i=RE.e.querySelector('img');return i?i.getAttribute('src'):'';}};"
            + "RE.e.addEventListener('input',RE.changed);"
            + "</script></body></html>";

    private OnScrollChangeListener mOnScrollChangeListener;
    private EditorListener.OnTextChangeListener mOnTextChangeListener;
    private String mContents = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "Bridge");
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            post(() -> {
                mContents = html == null ? "" : html;
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChange(mContents);
                }
            });
        }
    }

    private void exec(String script) {
        evaluateJavascript(script, null);
    }

    private static String quote(String text) {
        return JSONObject.quote(text == null ? "" : text);
    }

    public void setOnTextChangeListener(EditorListener.OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (getContentHeight() * getScale() - (getHeight() + t) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        }
    }

    public void setHtml(String html) {
        mContents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    /** Hands the editor's HTML and the address of its first image to the listener. */
    public void getHtml(final ExportHtmlListener listener) {
        evaluateJavascript("RE.e.innerHTML", html -> evaluateJavascript("RE.firstImg()", img -> {
            try {
                listener.exportHtmlSuccess(unquote(html), unquote(img));
            } catch (RuntimeException e) {
                listener.exportHtmlFailed(-1, e);
            }
        }));
    }

    private static String unquote(String json) {
        if (json == null || "null".equals(json)) {
            return "";
        }
        try {
            return new JSONArray("[" + json + "]").getString(0);
        } catch (org.json.JSONException e) {
            return json;
        }
    }

    /** Whether the editor holds more than an empty line. */
    public boolean hasContent() {
        String text = mContents.replace("<br>", "").trim();
        return !text.isEmpty();
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    /** Focuses the editor and opens the soft keyboard for it. */
    public void clickEditor() {
        focusEditor();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setInputEnabled(boolean enabled) {
        exec("RE.setEditable(" + enabled + ");");
    }

    /** Bold on or off for what is typed next (and the selection). */
    public void boldSelect(boolean bold) {
        exec("if(document.queryCommandState('bold')!=" + bold + ")RE.exec('bold');");
    }

    public void italicSelect(boolean italic) {
        exec("if(document.queryCommandState('italic')!=" + italic + ")RE.exec('italic');");
    }

    /** The size (1 to 7, as HTML font sizes) of what is typed next. */
    public void setFontSize(int size) {
        exec("RE.exec('fontSize'," + quote(String.valueOf(size)) + ");");
    }

    /** The editor's base text size in pixels. */
    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize(" + px + ");");
    }

    /** The colour (a CSS colour such as "#252525") of what is typed next. */
    public void setTextColor(String color) {
        exec("RE.exec('foreColor'," + quote(color) + ");");
    }

    public void insertEmoji(ZoneEmoji emoji, String id) {
        insertHtml("<img src=" + quote(emoji.getLocalPath()) + " id=" + quote(id) + "/>");
    }

    public void insertImage(String url, String alt, String id) {
        insertHtml("<img src=" + quote(url) + " alt=" + quote(alt) + " id=" + quote(id) + "/><br>");
    }

    /** Inserts image tags the caller built (key names the batch). */
    public void insertImgList(String html, String key) {
        insertHtml(html);
    }

    /** As insertImgList, while the editor shows its dark-mode colours. */
    public void insertImgListDarkModeSwitch(String html, String key) {
        insertHtml(html);
    }

    public void insertLink(String href, String title) {
        insertHtml("<a href=" + quote(href) + ">" + android.text.TextUtils.htmlEncode(title == null ? href : title) + "</a>");
    }

    public void insertVideo(String url, String poster) {
        insertHtml("<video src=" + quote(url) + (poster == null ? "" : " poster=" + quote(poster)) + " controls></video><br>");
    }

    private void insertHtml(String html) {
        exec("RE.insert(" + quote(html) + ");");
    }
}
