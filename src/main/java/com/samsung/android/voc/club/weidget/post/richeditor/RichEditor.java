/*
 * Hosts a contenteditable div in a WebView page built from PAGE and drives it by evaluating RE.*
 * script calls. Every path that edits the div (input events, setHtml, exec, insert) ends in
 * RE.changed, which passes the div's innerHTML to the Bridge object. Bridge calls arrive off the
 * UI thread and are posted back to it; there mContents is updated and the text and decoration
 * listeners are told. Values spliced into scripts are JSON-quoted, and attribute values are
 * HTML-encoded as well. Scripts that run before the page has loaded find no RE object.
 */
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

        /**
         * Called after onScrollChanged when the bottom of the content is within one pixel of the
         * bottom of the view.
         */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /**
         * Called after onScrollChanged when the vertical offset is exactly zero; in that case
         * onPageEnd is not checked.
         */
        void onPageTop(int l, int t, int oldl, int oldt);
    }

    /**
     * The state function maps each execCommand name to the value it reports, adds h1–h6 when the
     * caret's block is a heading, and sends these comma-joined to Bridge together with the font
     * size and colour. State runs on keyup and click, and the HTML is reported on input.
     */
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
            + "firstImg:function(){var i=RE.e.querySelector('img');return i?i.getAttribute('src'):'';},"
            + "state:function(){var t={bold:'bold',italic:'italic',subscript:'subscript',superscript:'superscript',"
            + "strikeThrough:'strikeThrough',underline:'underline',insertOrderedList:'orderedList',"
            + "insertUnorderedList:'unorderedList',justifyCenter:'justifyCenter',justifyFull:'justifyFull',"
            + "justifyLeft:'justifyLeft',justifyRight:'justifyRight'},a=[];"
            + "for(var c in t){if(document.queryCommandState(c))a.push(t[c]);}"
            + "var b=document.queryCommandValue('formatBlock');if(/^h[1-6]$/i.test(b))a.push(b.toLowerCase());"
            + "Bridge.onStateChange(a.join(','),document.queryCommandValue('fontSize'),document.queryCommandValue('foreColor'));}};"
            + "RE.e.addEventListener('input',RE.changed);"
            + "RE.e.addEventListener('keyup',RE.state);RE.e.addEventListener('click',RE.state);"
            + "</script></body></html>";

    private OnScrollChangeListener mOnScrollChangeListener;
    private EditorListener.OnTextChangeListener mOnTextChangeListener;
    private EditorListener.OnDecorationStateListener mOnDecorationStateListener;
    /**
     * The last HTML known on the Java side. It starts empty, setHtml updates it at once, and
     * Bridge updates it after each change.
     */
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
        // The interface is registered before the page loads, because the page script calls Bridge
        // from its first edit.
        addJavascriptInterface(new Bridge(), "Bridge");
        // The asset base URL lets relative addresses in inserted HTML resolve against the app's
        // assets folder.
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            // Posted to the UI thread, because JavaScript-interface calls run on a WebView
            // background thread; a null html becomes the empty string.
            post(() -> {
                mContents = html == null ? "" : html;
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChange(mContents);
                }
            });
        }

        /** The formats at the caret (the types' values, comma-separated), its font size and colour. */
        @JavascriptInterface
        public void onStateChange(final String state, final String fontSize, final String fontColor) {
            post(() -> {
                if (mOnDecorationStateListener == null) {
                    return;
                }
                java.util.List<EditorListener.Type> types = new java.util.ArrayList<>();
                for (EditorListener.Type type : EditorListener.Type.values()) {
                    // Wrapping both sides in commas matches whole values only. For example, the
                    // state "bold,underline" matches a type valued underline, but not one valued
                    // line.
                    if (("," + state + ",").contains("," + type.getValue() + ",")) {
                        types.add(type);
                    }
                }
                mOnDecorationStateListener.onStateChangeListener(state, types, fontSize, fontColor);
            });
        }
    }

    /**
     * Fire-and-forget: the result of the script is ignored.
     */
    private void exec(String script) {
        evaluateJavascript(script, null);
    }

    private static String quote(String text) {
        // Produces a JavaScript string literal, so quotes, backslashes and line breaks in the text
        // stay inside it; null becomes "".
        return JSONObject.quote(text == null ? "" : text);
    }

    private static String attr(String text) {
        // Produces a double-quoted attribute value with <, >, &, " and ' encoded. For example, a"b
        // becomes "a&quot;b".
        return "\"" + android.text.TextUtils.htmlEncode(text == null ? "" : text) + "\"";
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
        // At the top, only onPageTop fires.
        if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (getContentHeight() * getScale() - (getHeight() + t) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        }
    }

    public void setHtml(String html) {
        // Stored before the script runs, so hasContent sees the new HTML at once; RE.setHtml then
        // reports the same HTML back through Bridge.
        mContents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    /** Hands the editor's HTML and the address of its first image to the listener. */
    public void getHtml(final ExportHtmlListener listener) {
        // Two calls in sequence: the HTML arrives first, then the src of the first image ('' when
        // there is no image). Both arrive as JSON string literals and are unquoted.
        evaluateJavascript("RE.e.innerHTML", html -> evaluateJavascript("RE.firstImg()", img -> {
            try {
                listener.exportHtmlSuccess(unquote(html), unquote(img));
            } catch (RuntimeException e) {
                // A runtime exception thrown by exportHtmlSuccess or while unquoting goes to
                // exportHtmlFailed with code -1.
                listener.exportHtmlFailed(-1, e);
            }
        }));
    }

    private static String unquote(String json) {
        // evaluateJavascript returns the JSON text of the result, or "null" when there is none.
        // Wrapping it in brackets lets JSONArray parse a quoted string, so "\"<b>x</b>\"" gives
        // <b>x</b>; text that does not parse is returned as it stands.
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
        // Only <br> tags and surrounding whitespace are removed. For example, "<br>" counts as
        // empty, but "<div><br></div>" counts as content.
        String text = mContents.replace("<br>", "").trim();
        return !text.isEmpty();
    }

    public void focusEditor() {
        // The view takes Android focus first, then the div takes focus inside the page.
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
        // The script toggles only when the current state differs from the requested one, so asking
        // for the state already in force changes nothing.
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
        // The emoji is inserted as an image of its local path, with no line break after it.
        insertHtml("<img src=" + attr(emoji.getLocalPath()) + " id=" + attr(id) + "/>");
    }

    public void insertImage(String url, String alt, String id) {
        // A <br> follows the image, so typing continues on the line below it.
        insertHtml("<img src=" + attr(url) + " alt=" + attr(alt) + " id=" + attr(id) + "/><br>");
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
        // A null title shows the address itself as the link text.
        insertHtml("<a href=" + attr(href) + ">" + android.text.TextUtils.htmlEncode(title == null ? href : title) + "</a>");
    }

    public void insertVideo(String url, String poster) {
        // The poster attribute is left out when poster is null.
        insertHtml("<video src=" + attr(url) + (poster == null ? "" : " poster=" + attr(poster)) + " controls></video><br>");
    }

    private void insertHtml(String html) {
        exec("RE.insert(" + quote(html) + ");");
    }

    public void setOnDecorationChangeListener(EditorListener.OnDecorationStateListener listener) {
        mOnDecorationStateListener = listener;
    }

    /** Told once the editor's page has loaded. */
    public void setOnInitialLoadListener(final EditorListener.AfterInitialLoadListener listener) {
        // Replaces any WebViewClient set earlier; the listener is called with true each time a
        // page finishes loading.
        setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onAfterInitialLoad(true);
            }
        });
    }

    /** The editor block's width in pixels. */
    public void setEditorWidth(int px) {
        exec("RE.e.style.width='" + px + "px';");
    }

    /** The editor's base text colour (an ARGB colour). */
    public void setEditorFontColor(int color) {
        exec("RE.e.style.color=" + quote(cssColor(color)) + ";");
    }

    /** The text the empty editor shows. */
    public void setPlaceholder(String placeholder) {
        exec("RE.e.setAttribute('placeholder'," + quote(placeholder) + ");");
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setSubscript() {
        exec("RE.exec('subscript');");
    }

    public void setSuperscript() {
        exec("RE.exec('superscript');");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    /** The caret's block as a heading of that level (1 to 6). */
    public void setHeading(int level) {
        // For level 2, the command is formatBlock with "<h2>".
        exec("RE.exec('formatBlock','<h" + level + ">');");
    }

    public void setTextColor(int color) {
        setTextColor(cssColor(color));
    }

    public void setTextBackgroundColor(int color) {
        // hiliteColor colours the background behind the selection.
        exec("RE.exec('hiliteColor'," + quote(cssColor(color)) + ");");
    }

    public void setIndent() {
        exec("RE.exec('indent');");
    }

    public void setOutdent() {
        exec("RE.exec('outdent');");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter');");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight');");
    }

    public void setBullets() {
        exec("RE.exec('insertUnorderedList');");
    }

    public void setNumbers() {
        exec("RE.exec('insertOrderedList');");
    }

    public void setBlockquote() {
        exec("RE.exec('formatBlock','<blockquote>');");
    }

    /** A checkbox at the caret, to tick off a line. */
    public void insertTodo() {
        // The &nbsp; gives the caret a text position after the checkbox.
        insertHtml("<input type=\"checkbox\">&nbsp;");
    }

    private static String cssColor(int color) {
        // Alpha is dropped and the RGB part becomes six upper-case hex digits. For example,
        // 0xFF252525 gives "#252525" and 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
