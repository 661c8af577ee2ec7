/*
 * Hosts a rich-text editor page inside a WebView and bridges it to the app in both directions.
 * Java drives the page by building JavaScript strings and passing them to exec, which holds each
 * script back until the editor page has finished loading. The page calls back through the methods
 * exposed as "JSInterface"; most of these repost to the main looper before notifying the
 * registered listener interfaces. Copy asks the page for the selected HTML and image paths, copies
 * any images into a fresh folder, and then hands the HTML to a bound clipboard service or sends it
 * as a broadcast. Paste reads the latest extended-clipboard clip and either inserts it as HTML or
 * hands images to the attach listener. Call onDestroy to unbind the service, unregister the
 * translation receiver and drop every listener.
 */
package com.samsung.android.community.ui.editor;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.EditorInfoCompat;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.Util;
import com.samsung.android.community.ui.base.EditorInputConnection;
import com.samsung.android.content.clipboard.SemClipboardManager;
import com.samsung.android.content.clipboard.data.SemClipData;
import com.samsung.android.content.clipboard.data.SemHtmlClipData;
import com.samsung.android.content.clipboard.data.SemImageClipData;
import com.samsung.android.content.clipboard.data.SemTextClipData;
import com.samsung.android.voc.common.ClipboardHelper;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.sm.DragAndDropUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichWebTextEditor extends WebView {
    /**
     * Becomes true only when onPageFinished sees the editor asset URL. exec uses it to decide
     * between sending a script now and retrying later. It is a separate flag from mIsReady, which
     * the page itself sets through onReady.
     */
    private boolean isReady;

    private OnTextChangeListener mTextChangeListener;
    private OnDataReadyListener mUpdateDataListener;


    /**
     * Set by init(Activity) or loadData. The bitmap paste path needs it to request the storage
     * permission, so it must be set before a bitmap clip is pasted.
     */
    private Activity mActivity;
    private Context mContext;

    private GestureDetector mGestureDetector;
    /**
     * Only used on the gesture path that is set up when isDexMode is true. It is true from a
     * detected long press until the next down, up or cancel event.
     */
    private boolean mIsLongPress;

    private ClipboardEventListener mPasteEvent;
    /**
     * Holds the descriptor of a pasted bitmap until pasteImage hands it on. If the permission was
     * not granted at paste time, it stays here so pasteImage can be called again later.
     */
    private FileDescriptor mPasteImage;

    /**
     * Non-null only while the clipboard service is connected. copyToClipboard needs it on Q and
     * later, and only logs an error without it.
     */
    private Messenger mMessenger = null;
    /**
     * Set by the page's onReady callback. onResize drops every height report until this is true.
     */
    private boolean mIsReady = false;
    private boolean mHasMedia = false;

    private ActionMode mActionMode = null;
    /**
     * The callback the system passed to startActionMode. It is kept so the custom callback can
     * forward destroy and content-rect calls to it.
     */
    private ActionMode.Callback mOriginActionModeCallback = null;

    /**
     * Set from the page through onPlainTextInput. onCreateInputConnection reads it to choose
     * between caption input options and body input options.
     */
    private boolean mCaptionInput = false;

    /**
     * Returns true from create and false from prepare, and adds no menu items. startActionMode
     * uses it when isDexMode is true but the device is not in stand-alone mode, so the action mode
     * exists but contributes nothing to the menu.
     */
    ActionMode.Callback mDummyActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    public RichWebTextEditor(Context context) {
        this(context, null);
    }

    public RichWebTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run after super so that getSettings and loadUrl act on a fully constructed WebView.
        init(context);
    }

    private void init(Context context) {
        boolean isNightMode = Utility.isNightMode(context);

        setBackgroundColor(ContextCompat.getColor(context, R.color.sep_item_background));
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        // Picks the dark or light editor asset. The WebViewClient assigned a few lines below is
        // what later sets isReady once this page finishes loading.
        loadUrl(getDefaultUrl(isNightMode));
        // This script is not sent yet: exec keeps reposting it every 100 ms until isReady becomes
        // true, so RE.init runs only after the page exists.
        exec("RE.init(" + Utility.isRTL() + ")");
        resumeTimers();
        mContext = context;
        // Exposes every @JavascriptInterface method of this object to the page as
        // window.JSInterface. Those methods are called on a WebView background thread, not the
        // main thread.
        addJavascriptInterface(this, "JSInterface");
        setWebViewClient(createWebviewClient());
        WebSettings settings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isNightMode) {
                // Forced dark is applied only on Q and later and only in night mode; in day mode
                // the setting is left as it is.
                settings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }
        // Pins text zoom at 100 percent so the system font-size setting does not rescale the
        // editor's layout.
        settings.setTextZoom(100);
        // The gesture detector and touch listener exist only when isDexMode is true. Without them,
        // setSingleTapRunnable runs callbacks immediately instead of waiting for a confirmed
        // single tap.
        if (SecUtilityWrapper.isDexMode(context)) {
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    MLog.info("enter longpress");
                    mIsLongPress = true;

                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(true);
                    }
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    MLog.info("" + mSingleTapRunnable);
                    // A runnable stored by setSingleTapRunnable less than 500 ms ago runs once
                    // here and is then cleared, so a later confirmed tap cannot run it again.
                    if (mSingleTapRunnable != null) {
                        MLog.info("run single tap runnable");
                        mSingleTapRunnable.run();
                        mSingleTapRunnable = null;
                    }
                    return super.onSingleTapConfirmed(e);
                }


            });

            setOnTouchListener((view, motionEvent) -> {
                mGestureDetector.onTouchEvent(motionEvent);
                // ACTION_DOWN also counts as an up event here, so a new touch ends a long press
                // that never received its up or cancel event.
                boolean isUpEvent = motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL;

                if (mIsLongPress && isUpEvent) {
                    MLog.info("exit longpress");
                    mIsLongPress = false;

                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(false);
                    }
                }
                // Returning false leaves the event to the WebView, so normal touch handling
                // continues alongside gesture detection.
                return false;
            });
        }
        // Binding happens only on Q and later; it supplies mMessenger for copyToClipboard.
        startClipboardServiceBind();
    }


    public void onDestroy() {
        finishClipboardServiceBind();
        try {
            // The translation receiver may never have been registered, or may already have
            // unregistered itself. In both cases unregisterReceiver throws
            // IllegalArgumentException, which is only logged.
            getContext().unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            MLog.debug(e.toString());
        }
        // Clearing the listeners means any page callback that arrives after destroy finds null and
        // does nothing.
        mElementChangeListener = null;
        mTextChangeListener = null;
        mUpdateDataListener = null;
        mOnChildListChanged = null;
        mOnButtonClickListener = null;
        mOnImageClickListener = null;
        mOnCursorChangeListener = null;
        mOnAttachEventListener = null;
        mOnLayoutChangeListener = null;
        mOnLongClickListener = null;
    }


    public void init(Activity activity) {
        mActivity = activity;
        // The paste listener exists only when the extended clipboard is supported. onFocusChanged
        // and onWindowFocusChanged register it through enableClipboard.
        if (ClipboardHelper.isClipboardExSupported(mContext)) {
            mPasteEvent = new ClipboardEventListener();
        }
        focusEditor(true);
        loadEventListener();
    }

    public void loadData(Activity activity, String body, String desc) {
        mActivity = activity;
        // View mode disables input in the page before the content is loaded read-only.
        setInputEnabled(false);
        setForViewMode(body, desc);
    }

    public void setBold() {
        exec("javascript:RE.setBold();");
    }

    public void setItalic() {
        exec("javascript:RE.setItalic();");
    }

    public void setStrikeThrough() {
        exec("javascript:RE.setStrikeThrough();");
    }

    public void setUnderline() {
        exec("javascript:RE.setUnderline();");
    }

    public void setTextColor(int color) {
        // prepareInsert runs first, as it does for insertImage and insertVideo, and the colour
        // script follows it.
        exec("javascript:RE.prepareInsert();");
        // The colour goes through convertHexColorString, so any alpha bits in the int are dropped.
        exec("javascript:RE.setTextColor('" + convertHexColorString(color) + "');");
    }

    /**
     * Font size range 1-7
     */
    public void setFontSize(int size) {

        // An out-of-range size is only logged; the script is still sent with the given value.
        if (size > 7 || size < 1) {
            MLog.error("Font size should have a value between 1-7");
        }
        exec("javascript:RE.setFontSize('" + size + "');");

    }

    public void setAlignLeft() {
        exec("javascript:RE.setJustifyLeft();");
    }

    public void setAlignCenter() {
        exec("javascript:RE.setJustifyCenter();");
    }

    public void setAlignRight() {
        exec("javascript:RE.setJustifyRight();");
    }

    public void setBlockquote() {
        exec("javascript:RE.setBlockquote();");
    }

    public void setBullets() {
        exec("javascript:RE.setBullets();");
    }

    /**
     * Masks the int to its low 24 bits and formats them as six uppercase hex digits. For example,
     * 0xFF3366CC becomes "#3366CC" and 0x80FF0000 becomes "#FF0000".
     */
    private String convertHexColorString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Scripts sent before the page is ready are not dropped: each one reposts itself on this view
     * every 100 ms for as long as isReady stays false, with no limit and no way to cancel it.
     */
    protected void exec(final String script) {
        if (isReady) {
            load(script);
        } else {
            postDelayed(() -> exec(script), 100);
        }
    }

    private void load(String script) {
        // The callback is null, so any value the script returns is discarded; callers that need a
        // result call evaluateJavascript directly.
        evaluateJavascript(script, null);
    }


    public void setOnDataUpdateCallback(OnDataReadyListener onDataReadyListener) {
        mUpdateDataListener = onDataReadyListener;
    }

    /**
     * Every step is its own exec script. setHtml comes first because the attribute, listener and
     * button steps act on the elements that setHtml creates.
     */
    public void setForEditMode(String body, String desc) {
        focusEditor(true);
        setHtml(body);
        setDescString(desc);
        // Media wrappers become non-editable and captions accept plain text only.
        addAttrToElement(".mediaWrapper", "contenteditable", "false");
        addAttrToElement("figcaption", "contenteditable", "plaintext-only");
        addTextAreaEventListener();
        setTextAreaReadOnly(false);
        setVideoNativeController(false);
        setContentRemoveButton(true);
        loadEventListener();
        // Asks the page for its data twice, once with forUpload false and once with true. Each
        // answer arrives later through updateData and goes to mUpdateDataListener.
        exec("javascript:requestData(false, false)");
        exec("javascript:requestData(true, false)");
    }

    private void setForViewMode(String body, String desc) {
        setHtml(body);

        setDescString(desc);
        addTextAreaEventListener();
        setTextAreaReadOnly(true);
        setVideoNativeController(false);
        setContentRemoveButton(false);
        // Only view mode strips the tab index from media wrappers; edit mode instead adds remove
        // buttons and event listeners.
        removeTabIndexFromMediaWrapper();
    }


    public void requestData(boolean forUpload) {
        MLog.info("isForUpload: " + forUpload);
        // The second argument to the page's requestData is always false from this method. The
        // result arrives asynchronously through updateData.
        exec("javascript:requestData(" + forUpload + ", " + false + ")");
    }


    public void focusEditor(boolean focus) {
        exec("javascript:RE.focus(" + focus + ");");
    }


    //======== Load custom WebView start


    protected WebViewClient createWebviewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // isReady is true only when the finished URL matches the editor asset for the
                // current night-mode setting. Any other URL finishing sets it back to false, so
                // exec starts queuing again.
                isReady = url.equalsIgnoreCase(getDefaultUrl(Utility.isNightMode(getContext())));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page attempts is sent out as an ACTION_VIEW intent, and the
                // method returns true, so the editor never navigates away. A URL that cannot be
                // parsed or opened is only logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    MLog.error("Invalid url");
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The decision on an SSL error is left to Utility.handleSslError.
                Utility.handleSslError(handler, error);
            }
        };
    }


    //====== Load custom WebView end


    public interface OnTextChangeListener {
        void onTextChange(String text);

        void onBodyLengthChanged(int textLength, boolean hasMedia);
    }

    public interface OnDataReadyListener {
        void onDataReady(ComposingData data);
    }


    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        mTextChangeListener = textChangeListener;
    }

    public void setHtml(String html) {

        // A null input becomes an empty string, so the page is cleared and mContents is never null
        // after this call.
        if (html == null) {
            html = "";
        }
        // This method encodes with Util.encodeString, not escapeStringForJS like the other
        // string-passing methods.
        exec("javascript:RE.setHtml('" + Util.encodeString(html) + "');");
        // Caches the HTML last passed in from Java. Typing in the page does not update it.
        mContents = html;
    }


    private String mContents;


    /**
     * Returns the cached value from setHtml, not the page's current content; use requestData or
     * copy to read live content.
     */
    public String getHtml() {
        return mContents;
    }


    public void setPlaceholder(String placeholder) {
        exec("javascript:RE.setPlaceholder('" + Util.encodeString(placeholder) + "');");
    }


    public void setInputEnabled(Boolean inputEnabled) {
        exec("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    public void setMediaDescription(String desc) {
        // desc is expected to be JSON text. It is escaped into a single-quoted JS literal and
        // parsed in the page with JSON.parse.
        exec("javascript:setMediaDescription(JSON.parse('" + escapeStringForJS(desc) + "'));");
    }

    public void setVideoNativeController(boolean enable) {
        exec("javascript:setVideoController(" + enable + ")");
    }

    public void setTextAreaReadOnly(boolean enable) {
        exec("javascript:setTextAreaReadOnly(" + enable + ")");
    }

    public void removeTabIndexFromMediaWrapper() {
        exec("javascript:removeTabIndex();");
    }

    public void setContentRemoveButton(boolean enable) {
        exec("javascript:createRemoveButton(" + enable + ")");
    }


    public void insertVideo(String url, String thumbnailUrl) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideo('" + escapeStringForJS(url) + "', '" + escapeStringForJS(thumbnailUrl) + "');");
    }


    public void insertImage(String url, String alt) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertImage('" + escapeStringForJS(url) + "', '" + escapeStringForJS(alt) + "');");
    }


    public void setTextArea() {
        exec("javascript:RE.setTextArea();");
    }


    public void addTextAreaEventListener() {
        exec("javascript:RE.addTextAreaEventListener();");
    }


    public interface OnElementChangeListener {
        void notifyElementChanged(String[] selector);

        void notifyToolbarEnabled(boolean enabled);
    }

    public interface OnButtonClickListener {
        void onVideoButtonClicked(String url);
    }

    public interface OnImageClickListener {
        void onImageClicked(String clickImageURL, String[] allImageMedia);
    }

    public interface OnChildListChanged {
        void onContentSeleted(boolean append);

    }

    public interface OnCursorChangeListener {
        void onCursorPosition(final int position, final int padding);
    }

    public interface OnLayoutChangeListener {
        void onResize(int height);

        void onDragMedia(int y);

        void onScrollTo(int offset);
    }

    public interface OnAttachEventListener {
        void onAttachEvent(String contentId);

        void onAttachPasted(FileDescriptor fd);

        void onAttachInserted(Uri data, String type);

        void insertHtmlWithImages(String html);

        boolean onAttachPasteKey(KeyEvent event);
    }

    public interface OnLongClickListener {
        void onLongClick(boolean isLongclick);
    }

    public void addAttrToElement(String selector, String key, String value) {
        exec("javascript:addAttrToElement('" + escapeStringForJS(selector) + "','" + escapeStringForJS(key) + "','" + escapeStringForJS(value) + "');");
    }

    private OnElementChangeListener mElementChangeListener;

    public void setElementChangeListener(OnElementChangeListener elementChangeListener) {
        mElementChangeListener = elementChangeListener;
    }

    private OnChildListChanged mOnChildListChanged;

    public void setOnChildListChanged(OnChildListChanged onChildListChanged) {
        mOnChildListChanged = onChildListChanged;
    }

    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    private OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public void stopAudioplay() {
        exec("javascript:stopAudioPlay();");
    }

    private Runnable mSingleTapRunnable;

    /**
     * When isDexMode is false, the runnable is posted to run right away. Otherwise it is stored
     * for 500 ms and runs only if onSingleTapConfirmed fires in that window, so a tap the detector
     * does not confirm as single, such as a long press, does not trigger it.
     */
    private void setSingleTapRunnable(Runnable singleTapRunnable) {
        if (!SecUtilityWrapper.isDexMode(getContext())) {
            getHandler().post(singleTapRunnable);
        } else {
            mSingleTapRunnable = singleTapRunnable;
            getHandler().postDelayed(() -> {
                mSingleTapRunnable = null;
            }, 500);
        }
    }

    @JavascriptInterface
    public void onVideoPath(String videoPath) {
        MLog.debug(videoPath);
        setSingleTapRunnable(() -> {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onVideoButtonClicked(videoPath);
            }
        });
    }

    @JavascriptInterface
    public void onImagePath(String clickedImageURL, String[] allImageMedia) {
        setSingleTapRunnable(() -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onImageClicked(clickedImageURL, allImageMedia);
            }
        });
    }

    @JavascriptInterface
    public void onTextChangedCB(final boolean enabled) {
        // Bridge calls arrive on a background thread, so the toolbar update is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mElementChangeListener != null) {
                    mElementChangeListener.notifyToolbarEnabled(enabled);
                }
            }
        });
    }

    /**
     * Updated by page selection callbacks. startActionMode passes its negation to
     * ActionModeCallback as the flag for an empty selection.
     */
    private boolean mIsTextSelected;

    @JavascriptInterface
    public void onContentSelected(boolean selected) {
        notifyContentSelectionChanged(selected);
    }


    private void notifyContentSelectionChanged(final boolean selected) {
        MLog.debug("selected: " + selected);
        mIsTextSelected = selected;
        // The listener is told about the new selection state 100 ms after the page reports it, on
        // the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mOnChildListChanged != null) {
                    mOnChildListChanged.onContentSeleted(selected);
                }
            }
        }, 100);
    }


    public void loadEventListener() {
        exec("javascript:load();");
    }

    @JavascriptInterface
    public void onCurrrentItemCB(final String[] text) {
        // Delivered on the main looper, as the toolbar callback is.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (mElementChangeListener != null) {
                    mElementChangeListener.notifyElementChanged(text);
                }
            }
        });
    }

    private OnCursorChangeListener mOnCursorChangeListener;

    @JavascriptInterface
    public void onCursorPosition(final int position, final int padding) {
        // Unlike most page callbacks, this calls the listener directly on the bridge thread.
        if (mOnCursorChangeListener != null) {
            mOnCursorChangeListener.onCursorPosition(position, padding);
        }
    }

    public void setOnCursorChangeListener(OnCursorChangeListener onCursorChangeListener) {
        mOnCursorChangeListener = onCursorChangeListener;
    }


    @JavascriptInterface
    public void setText(String s) {
        // Also runs on the bridge thread, without posting.
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(s);
        }
    }

    @JavascriptInterface
    public void updateData(String json) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(() -> {
            MLog.debug("updateData begin");
            if (mUpdateDataListener != null) {
                // The JSON from the page is parsed into ComposingData on the main thread by
                // ComposingDataUtil.fromJson.
                mUpdateDataListener.onDataReady(ComposingDataUtil.fromJson(json));
            }

            MLog.debug("updateData end");
        });
    }


    public void addImagePlaceHolder(String key, String filepath, String refid) {
        // A null refid reaches the page as the quoted string 'null', not as a JS null.
        exec("javascript:addImagePlaceHolder('" + escapeStringForJS(key) + "', '" + escapeStringForJS(filepath) + "', '" + (refid == null ? "null" : escapeStringForJS(refid)) + "')");
    }

    public void addVideoPlaceHolder(String key, String filepath, String description, String refid) {
        // A null description is sent as the string 'null'. A null refid goes through
        // escapeStringForJS and so arrives as an empty quoted string.
        exec("javascript:addVideoPlaceHolder('" + escapeStringForJS(key) + "', '" + escapeStringForJS(filepath) + "', '" + (description == null ? "null" : escapeStringForJS(description)) + "', '" + escapeStringForJS(refid) + "')");
    }

    private void setDescString(String desc) {
        // An empty or null desc sends no script at all, so any existing descriptions in the page
        // stay unchanged.
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        exec("javascript:setDescString(JSON.parse('" + escapeStringForJS(desc) + "'))");

    }

    public void removeFile(String key, boolean rm) {
        exec("javascript:removeFile('" + escapeStringForJS(key) + "', " + rm + ")");
    }

    private OnAttachEventListener mOnAttachEventListener;

    public void setOnAttachEvent(OnAttachEventListener onAttachEvent) {
        mOnAttachEventListener = onAttachEvent;
    }

    @JavascriptInterface
    public void onAttachEvent(String key) {
        if (mOnAttachEventListener != null) {
            // Runs on the bridge thread without posting to the main looper.
            mOnAttachEventListener.onAttachEvent(key);
        }
    }

    private OnLayoutChangeListener mOnLayoutChangeListener;

    public void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        mOnLayoutChangeListener = listener;
    }

    @JavascriptInterface
    public void scrollTo(int offset) {
        MLog.debug("offset: " + offset + ", " + mContext.getResources().getDisplayMetrics().density);
        if (mOnLayoutChangeListener != null) {
            // Converts page CSS pixels to device pixels using the display density and truncates.
            // For example, offset 120 at density 2.625 gives 315. The listener is called on the
            // bridge thread.
            mOnLayoutChangeListener.onScrollTo((int) (offset * mContext.getResources().getDisplayMetrics().density));
        }
    }

    @JavascriptInterface
    public void onResize(double height) {
        // Truncates, not rounds. For example, height 400.5 at density 3.0 gives 1201.5, which
        // becomes 1201.
        final int pixelHeight = (int) (height * mContext.getResources().getDisplayMetrics().density);
        MLog.info("height: " + pixelHeight + ", " + height);
        // Uses the page-reported mIsReady, not the load flag, so heights reported before the page
        // calls onReady are ignored.
        if (!isReady()) {
            MLog.info("not ready");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnLayoutChangeListener != null) {
                    mOnLayoutChangeListener.onResize(pixelHeight);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Ctrl+V is checked. If the attach listener returns true the event is
        // consumed; otherwise it continues to the WebView.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_V && event.isCtrlPressed()) {
            MLog.info("ctrl+v");
            if (mOnAttachEventListener != null && mOnAttachEventListener.onAttachPasteKey(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @JavascriptInterface
    public void onReady(boolean hasMedia) {
        MLog.info("ready");
        // Called by the page once it is set up; hasMedia is recorded so hasMedia() can report it.
        mIsReady = true;
        mHasMedia = hasMedia;
    }

    public boolean isReady() {
        return mIsReady;
    }

    public boolean hasMedia() {
        return mHasMedia;
    }

    /**
     * Redraws the page when its row comes back into the list's view.
     */
    public void forceUpdateScreen() {
        invalidate();
    }

    public void addBottomPadding() {
        // The page's addBottomPadding is always called with false from here.
        exec("javascript:addBottomPadding(false)");
    }

    @JavascriptInterface
    public void onDragMedia(int y) {
        if (mOnLayoutChangeListener != null) {
            // Scaled by display density and truncated, as scrollTo is.
            mOnLayoutChangeListener.onDragMedia((int) (y * mContext.getResources().getDisplayMetrics().density));
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Pointer-device scroll events are reported as unhandled, so this WebView does not consume
        // them and they stay available to the rest of the dispatch chain.
        if (((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) && (event.getAction() == MotionEvent.ACTION_SCROLL)) {
            return false;
        }
        return super.onGenericMotionEvent(event);
    }

    public void updateVideoThumbnail(String thumbnail, String filepath) {
        exec("javascript:updateVideoThumbnail('" + escapeStringForJS(thumbnail) + "', '" + escapeStringForJS(filepath) + "');");
    }


    private OnLongClickListener mOnLongClickListener;

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // Without the extended clipboard, the system's action mode is used unchanged.
        if (!ClipboardHelper.isClipboardExSupported(mContext)) {
            return super.startActionMode(callback, type);
        }
        mOriginActionModeCallback = callback;
        MLog.debug("startActionMode Start");
        // When isDexMode is true and the device is not in stand-alone mode, the mode is started
        // with the dummy callback, so it adds no menu items.
        if (SecUtilityWrapper.isDexMode(mContext) && !Utility.isDexStandAloneMode(mContext)) {
            mActionMode = super.startActionMode(mDummyActionModeCallback, type);
        } else {
            // The custom callback is told whether the selection is empty, using the last value the
            // page reported through onContentSelected.
            final ActionModeCallback guardCallback = new ActionModeCallback(mContext, !mIsTextSelected, new ActionModeCallback.ActionHandler() {

                @Override
                public void selectAll() {
                    evaluateJavascript("document.execCommand('selectAll', false, null)", null);
                }

                @Override
                public void cut() {
                    // Cut and copy both call copy with andHide false; only the forCut flag
                    // differs.
                    RichWebTextEditor.this.copy(false, true);
                }

                @Override
                public void copy() {
                    RichWebTextEditor.this.copy(false, false);
                }

                @Override
                public void paste() {
                    RichWebTextEditor.this.paste();
                }

                @Override
                public void share() {
                    RichWebTextEditor.this.share();
                    // share and dictionary close the action mode afterwards; the other handlers
                    // leave it open.
                    this.close();
                }

                @Override
                public void clipboard() {
                    RichWebTextEditor.this.showClipboard();
                }

                @Override
                public void translate() {
                    RichWebTextEditor.this.translate();
                }

                @Override
                public void dictionary() {
                    RichWebTextEditor.this.dictionary();
                    this.close();
                }

                @Override
                public void close() {
                    if (mActionMode != null) {
                        MLog.debug("close ActionMode");
                        mActionMode.finish();
                    }
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                    // Clears mActionMode, then forwards the destroy once to the saved system
                    // callback and drops it so it is not called twice.
                    mActionMode = null;
                    MLog.debug("destroy ActionMode");
                    if (mOriginActionModeCallback != null) {
                        mOriginActionModeCallback.onDestroyActionMode(actionMode);
                        mOriginActionModeCallback = null;
                    }
                }

                @Override
                public void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
                    if (mOriginActionModeCallback != null) {
                        ((ActionMode.Callback2) mOriginActionModeCallback).onGetContentRect(actionMode, view, rect);
                    }
                }
            });

            // The custom callback is used only when it has at least one menu item; the mode is
            // then forced to the floating type.
            if (guardCallback.hasMenuItem()) {
                mActionMode = super.startActionMode(guardCallback, 99);
                mActionMode.setType(ActionMode.TYPE_FLOATING);
            } else {
                // Otherwise the system callback and type are used unchanged.
                mActionMode = super.startActionMode(callback, type);
            }

            // setMovingOffDelay is looked up by reflection and called with 400 when it exists. Its
            // absence is only logged, and any other failure, including a null mActionMode, is
            // caught.
            try {
                Method method = ActionMode.class.getMethod("setMovingOffDelay", int.class);
                method.invoke(mActionMode, 400);
            } catch (NoSuchMethodException e) {
                MLog.error("setMovingOffDelay method of ActionMode class is not supported.");
            } catch (Exception e) {
                MLog.error(e.toString());
            }

        }
        // May be null if the system did not start a mode.
        return mActionMode;
    }


    private void share() {
        // The page's getSelectedText result arrives as JSON object text. getValueFromJson takes
        // its "text" field, or an empty string on failure, and an empty string sends nothing.
        evaluateJavascript("getSelectedText()", s -> {
            post(() -> {
                try {
                    String text = getValueFromJson(s, "text");
                    if (!TextUtils.isEmpty(text)) {
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                        // The chooser title is the platform's own "share" string resource, looked
                        // up by name.
                        Intent chooser = Intent.createChooser(sendIntent, getContext().getString(Resources.getSystem().getIdentifier("share", "string", "android")));
                        getContext().startActivity(chooser);
                    }
                } catch (Exception e) {
                    MLog.error(e.toString());
                }
            });
        });
    }

    private void dictionary() {
        evaluateJavascript("getSelectedText()", s -> {
            post(() -> {
                Intent intent = null;
                PackageManager pm = getContext().getPackageManager();
                PackageInfo pi = null;
                try {
                    // Two dictionary packages are tried in order; the second is used only if the
                    // first is not installed. If neither is installed, pi stays null and no intent
                    // is sent.
                    pi = pm.getPackageInfo("com.diotek.sec.lookup.dictionary", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    try {
                        pi = pm.getPackageInfo("com.sec.android.app.dictionary", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        MLog.error(nameNotFoundException.toString());
                    }
                }

                try {
                    String text = getValueFromJson(s, "text");

                    if (pi != null && pi.packageName != null && !TextUtils.isEmpty(text)) {
                        // Sends a read-only PROCESS_TEXT request aimed at whichever dictionary
                        // package was found, carrying the selected text.
                        intent = new Intent()
                                .setAction(Intent.ACTION_PROCESS_TEXT)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, true)
                                .setPackage(pi.packageName)
                                .putExtra(Intent.EXTRA_PROCESS_TEXT, text);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    MLog.error(e.toString());
                }
            });
        });
    }

    private String getDefaultUrl(boolean isNightMode) {
        return isNightMode ? "file:///android_asset/editor_dark.html" : "file:///android_asset/editor.html";
    }

    /**
     * Token for the translation request in progress. The receiver acts only on results that carry
     * the same caller value.
     */
    private String mCaller = null;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String caller = intent.getStringExtra("caller");
            if (caller != null && caller.equals(mCaller)) {

                String target_text = null;
                // Only result_code 1 is treated as success. The translated text is inserted as
                // non-inline HTML, and only if this view still has focus.
                if (intent.getIntExtra("result_code", 0) == 1) {
                    target_text = intent.getStringExtra("target_text");
                    if (isFocused()) {
                        insertHtml(target_text, false);
                    }
                }
                MLog.debug("target HTML text = [" + target_text + "]");
                try {
                    // The receiver unregisters itself after any result that carries its caller
                    // token, whether it succeeded or not.
                    getContext().unregisterReceiver(mReceiver);
                } catch (IllegalArgumentException e) {
                    MLog.debug(e.toString());
                }
            }
        }
    };


    private void translate() {
        evaluateJavascript("getSelectedText()", s -> {
            String text = getValueFromJson(s, "text");
            // An empty selection ends here, before the receiver is registered or any intent is
            // sent.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            post(() -> {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.sec.android.app.translator.TRANSLATE_RESULT");
                // The receiver is registered before the request is sent so the result broadcast
                // cannot arrive first. If no activity handles the request, it stays registered
                // until a matching result arrives or onDestroy runs.
                getContext().registerReceiver(mReceiver, filter);

                Intent intent = new Intent();
                intent.setAction("com.sec.android.app.translator.TRANSLATE_FOR_NON_ACTIVITY");
                intent.putExtra("mode", "input");
                intent.putExtra("source_text", text);
                intent.putExtra("html_source_text", true);
                intent.putExtra("use_broadcast_receiver", true);
                // The token is a fixed prefix plus the current time in milliseconds, so each
                // request gets a new value and a late result for an older request is ignored.
                mCaller = "members_" + System.currentTimeMillis();
                MLog.debug("translate() " + mCaller);
                intent.putExtra("caller", mCaller);
                intent.putExtra("auto_start_translation", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MLog.debug(e.toString());
                }
            });
        });
    }


    private void enableClipboard(boolean enable, boolean forceShow) {
        MLog.info("enable: " + enable);
        // Passing null when disabling removes the paste listener. The clipboard dialog opens only
        // if the registration succeeded and forceShow was requested.
        if (ClipboardHelper.registerPasteListener(mContext, enable ? mPasteEvent : null)) {
            if (forceShow) {
                SemClipboardManager clipboardEx = (SemClipboardManager) mContext.getSystemService("semclipboard");
                if (clipboardEx != null) {
                    clipboardEx.showDialog();
                }
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        MLog.info("focusd: " + focused);
        // The paste listener follows view focus: it is registered on gain and removed on loss.
        enableClipboard(focused, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // After the window regains focus, the listener is registered again, but only if this view
        // still holds focus.
        if (isFocused() && hasWindowFocus) {
            enableClipboard(true, false);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void pasteClipBoardData(SemClipData clipData) {

        MLog.debug("pasteClipBoardData");
        if (clipData == null) {
            return;
        }
        String html = null;
        int clipType = clipData.getClipType();
        boolean isImage = false;
        // clip types: 4 html, 1 text, 2 bitmap, 16 / 32 drag and drop data
        if (clipType == 4) {
            SemHtmlClipData htmlClipData = (SemHtmlClipData) clipData;
            String clipHtml = htmlClipData.getHtml();

            // {{ paste new image
            if (clipHtml != null && clipHtml.contains("<img")) {
                MLog.debug(clipHtml);
                mOnAttachEventListener.insertHtmlWithImages(clipHtml);
            } else {
                html = htmlClipData.getHtml();
            }
            // }}

        } else if (clipType == 1) {
            MLog.debug("pasteClipBoardData FORMAT_TEXT_ID");
            html = ((SemTextClipData) clipData).getText().toString();
            // The text is HTML-escaped and newlines become <br>. For example, "a<b\nc" becomes
            // "a&lt;b<br>c".
            html = TextUtils.htmlEncode(html).replace("\n", "<br>");
            MLog.debug("pasteClipBoardData FORMAT_TEXT_ID" + html);
        } else if (clipType == 2) {
            MLog.debug("pasteClipBoardData FORMAT_BITMAP_ID ");
            try {
                // The descriptor is kept in mPasteImage. If the permission is already granted it
                // is delivered at once; otherwise it waits for a later pasteImage call, and this
                // branch always returns without inserting HTML.
                mPasteImage = ((SemImageClipData) clipData).getImageFileDescriptor().getFileDescriptor();
                if (PermissionUtil.isPermissionAllowed(mActivity, mActivity.getString(R.string.permission_dialog_msg, mActivity.getString(R.string.permission_app_name)), 8001, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pasteImage();
                }
            } catch (NullPointerException e) {
                MLog.error(e.toString());
            }
            return;
        } else if (clipType == 16 || clipType == 32) {
            // Covers both drag-and-drop clip types. Nothing is inserted here; DragAndDropUtil
            // handles the data unless isDoPEnabled reports true.
            final ClipData cData = clipData.getClipData();
            if (cData == null || cData.getDescription() == null) {
                MLog.error("no clipData " + cData);
                return;
            }
            MLog.info("clipData: " + cData);
            final ClipDescription description = cData.getDescription();
            if (!DragAndDropUtil.isDoPEnabled(mContext)) {
                // A clip labelled "startDoPDrag" gets a response broadcast, and the receiver runs
                // only if that broadcast was sent.
                if (description.getLabel() != null && "startDoPDrag".equals(description.getLabel().toString())) {
                    if (DragAndDropUtil.sendResponseBroadcast(mContext, cData, true)) {
                        DragAndDropUtil.runBroadcastReceiver(mContext, cData, true);
                    }
                } else {
                    DragAndDropUtil.handleClipData(mContext, cData);
                }
            } else {
                MLog.info("DoP is running");
            }
        }
        if (html != null) {
            MLog.debug(html);
            // HTML clips are inserted inline; plain-text clips pass false, since isImage is never
            // changed in this method. Both are marked as coming from the clipboard.
            insertHtml(html, clipType == 4 ? true : isImage, true);
        }
    }

    public void insertHtml(String html, boolean isInline, boolean fromClipboard) {
        // Null or empty HTML is ignored.
        if (TextUtils.isEmpty(html)) {
            return;
        }
        final String body = escapeStringForJS(html);

        // Posted to the view's thread before exec queues it, so it can be called from the receiver
        // or from background callbacks.
        post(() -> {
            exec("insertHtml('" + body + "'," + isInline + ", " + fromClipboard + ")");
        });
    }

    public void insertHtml(String html, boolean isInline) {
        insertHtml(html, isInline, false);
    }

    /**
     * Turns any string into text that can sit inside a single-quoted JS literal; null becomes
     * empty. Backslashes are doubled first so the escapes added afterwards are not doubled again.
     * For example, it's becomes it\'s, and a line break becomes the two characters \n. U+2028 and
     * U+2029 are escaped because they would end a JS string literal.
     */
    private String escapeStringForJS(String input) {
        if (input == null) {
            return "";
        }
        return input.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t")
                .replace("\b", "\\b")
                .replace("\f", "\\f")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    public void pasteImage() {
        if (mPasteImage == null) {
            return;
        }
        // Hands the pending descriptor on once, if a listener is set, and then clears it, so a
        // second call does nothing.
        if (mOnAttachEventListener != null) {
            mOnAttachEventListener.onAttachPasted(mPasteImage);
        }
        mPasteImage = null;
    }


    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        if (inputConnection != null) {
            // Wraps the WebView's connection so the keyboard's clipboard key opens the clipboard
            // and committed content such as GIFs reaches the attach listener.
            final InputConnection ic = new EditorInputConnection(inputConnection, true, new EditorInputConnection.Listener() {
                @Override
                public void onClipboardKey() {
                    showClipboard();
                }

                @Override
                public void onCommitContent(Uri uri) {
                    MLog.info(uri.toString());
                    if (mOnAttachEventListener != null) {
                        String mimeType = "";
                        // The MIME type is resolved only for content URIs; any other scheme passes
                        // an empty type.
                        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                            mimeType = getContext().getContentResolver().getType(uri);
                        }
                        mOnAttachEventListener.onAttachInserted(uri, mimeType);
                    }
                }
            });
            MLog.info("inputType: " + String.format("%#x", editorInfo.inputType) + ", caption: " + mCaptionInput + ", privateImeOptions: " + editorInfo.privateImeOptions);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // clear the 0x80 and 0x20 variation bits
                editorInfo.inputType &= ~0xa0;
            }

            // Always adds multi-line, auto-correct and sentence-capitalisation flags to whatever
            // input type the WebView reported.
            editorInfo.inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;

            // Caption input appends an option that disables the GIF keyboard. Body input instead
            // advertises GIF and PNG content and strips that option.
            if (mCaptionInput) {
                if (editorInfo.privateImeOptions != null) {
                    editorInfo.privateImeOptions += ";disableGifKeyboard=true";
                } else {
                    editorInfo.privateImeOptions = "disableGifKeyboard=true";
                }
            } else {
                EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/gif", "image/png"});
                if (editorInfo.privateImeOptions != null) {
                    editorInfo.privateImeOptions = editorInfo.privateImeOptions.replace("disableGifKeyboard=true", "");
                }
            }


            // The wrapper is returned only when the WebView produced a connection; otherwise null
            // is returned.
            inputConnection = ic;
        }
        return inputConnection;
    }

    private void showClipboard() {
        if (ClipboardHelper.isClipboardExSupported(mContext)) {
            enableClipboard(true, true);
        }
    }


    public void paste() {
        if (ClipboardHelper.isClipboardExSupported(mContext)) {
            SemClipboardManager clipboardEx = (SemClipboardManager) mContext.getSystemService("semclipboard");
            // Reads the most recent clip and routes it through the same handler the paste listener
            // uses.
            SemClipData clipData = clipboardEx.getLatestClip(-1);
            pasteClipBoardData(clipData);
        } else {
            MLog.error("not supported");
        }
    }

    private void copyToClipboard(String htmlText) {
        // On Q and later, the HTML goes as a message through the bound service. Type 4 is the HTML
        // code in the clip-type list above. Without a connection the copy is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mMessenger != null) {
                Message msg = Message.obtain(null, 0x1000);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putString("path", htmlText);
                bundle.putBoolean("darkTheme", false);
                // Outside an incoming binder call, getCallingUid returns this process's own uid.
                bundle.putInt(Intent.EXTRA_UID, Binder.getCallingUid());
                msg.setData(bundle);
                try {
                    mMessenger.send(msg);
                } catch (Exception e) {
                    MLog.error(e.toString());
                }
            } else {
                MLog.error("mMessenger is null");
            }
        } else {
            // Below Q, the same fields are sent as a broadcast from the application context, with
            // stopped packages included.
            Intent intent = new Intent("com.samsung.android.content.clipboard.action.ADD_CLIP");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra("type", 4);
            intent.putExtra("path", htmlText);
            intent.putExtra("darkTheme", false);
            intent.putExtra(Intent.EXTRA_UID, Binder.getCallingUid());
            CommonData.getInstance().getAppContext().sendBroadcast(intent);
        }
    }

    public void copy(boolean andHide, boolean forCut) {
        // The page's copy returns an object with "html" and "images". If "images" is missing,
        // getJSONArray throws and the copy is only logged. Images are handled by the background
        // task; otherwise the HTML is copied directly.
        evaluateJavascript("javascript:copy(" + andHide + "," + forCut + ")", s -> {
            try {
                JSONObject object = new JSONObject(s);
                String html = object.getString("html");
                if (ClipboardHelper.isClipboardExSupported(mContext)) {
                    if (html != null) {
                        JSONArray images = object.getJSONArray("images");
                        if (images != null && images.length() > 0) {
                            // File copying runs off the main thread; the task sends the rewritten
                            // HTML itself.
                            new CopyClipboardFileTask().execute(object);
                        } else {
                            copyToClipboard(html);
                        }
                    }
                } else {
                    MLog.error("not supported");
                }

            } catch (Exception e) {
                MLog.error(e.toString());
            }
        });
    }

    /**
     * Returns an empty string when the JSON cannot be parsed or the key is missing; the error is
     * only logged.
     */
    private String getValueFromJson(String json, String key) {
        String value = "";
        try {
            JSONObject object = new JSONObject(json);
            value = object.getString(key);
        } catch (Exception e) {
            MLog.error(e);
        }
        return value;
    }


    /**
     * Copies each image referenced by the copied HTML into a new folder and rewrites the HTML to
     * point at the copies before putting it on the clipboard.
     */
    private class CopyClipboardFileTask extends AsyncTask<JSONObject, Void, Void> {

        File dstDir;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            File dir = CommonData.getInstance().getAppContext().getExternalFilesDir(null);
            // The folder is named by the current time in milliseconds under the app's external
            // files directory. If mkdir fails, dstDir is null and copyFileToSharedDir returns an
            // empty string for every image.
            dstDir = new File(dir + File.separator + System.currentTimeMillis());
            if (!dstDir.mkdir()) {
                MLog.error("mkdir failed");
                dstDir = null;
            }
        }

        @Override
        protected Void doInBackground(JSONObject... jsonObject) {
            try {
                JSONObject object = jsonObject[0];
                String html = object.getString("html");
                if (html != null) {

                    MLog.debug(html);
                    JSONArray images = object.getJSONArray("images");
                    if (images != null && images.length() > 0) {
                        for (int i = 0; i < images.length(); i++) {
                            String dst = copyFileToSharedDir(images.getString(i));
                            // Every occurrence of the original path in the HTML is replaced with
                            // the path returned for its copy.
                            html = html.replace(images.getString(i), dst);
                        }
                    }
                    MLog.debug(html);
                    copyToClipboard(html);
                }
            } catch (Exception e) {
                MLog.error(e.toString());
            }
            return null;
        }

        private String copyFileToSharedDir(String filePath) {
            if (filePath != null && filePath.startsWith("file://")) {
                filePath = filePath.substring(7);
            }
            String dst = "";
            if (dstDir != null && !TextUtils.isEmpty(filePath)) {
                File src = new File(filePath);
                String fname = FileUtil.getFileName(filePath);
                String ext = FileUtil.getFileExtension(filePath);
                // A file with no name is given the current time as its name.
                fname = TextUtils.isEmpty(fname) ? "" + System.currentTimeMillis() : fname;
                dst = dstDir + File.separator + fname + "." + ext;
                // Avoids overwriting an existing file: if photo.jpg exists, the copy becomes
                // photo_1.jpg, then photo_2.jpg, and so on.
                for (int n = 1; new File(dst).exists(); n++) {
                    dst = dstDir + File.separator + fname + "_" + n + "." + ext;
                }
                if (!FileUtil.copyFile(src, new File(dst))) {
                    MLog.error("failed to copy file: " + src);
                    // A failed copy returns an empty string, and that empty string replaces the
                    // image's path in the HTML.
                    dst = "";
                }
            }

            return dst;
        }
    }

    protected class ClipboardEventListener implements SemClipboardManager.OnPasteListener {
        @Override
        public void onPaste(SemClipData clipData) {
            // Clipboard callbacks are posted to this view's thread before the clip is handled.
            post(() -> pasteClipBoardData(clipData));
        }
    }

    private ServiceConnection mClipboardServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            MLog.debug("onServiceDisconnected");
            mMessenger = null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Wraps the service binder; copyToClipboard sends through it until the service
            // disconnects.
            mMessenger = new Messenger(iBinder);
            MLog.debug("onServiceConnected");

        }
    };

    public void startClipboardServiceBind() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An explicit intent aimed at the clipboard service package, bound with auto-create,
            // only on Q and later; a failure to bind is only logged.
            Intent i = new Intent("com.sec.android.clipboard.REQUEST_REMOTE_CONTROL");
            i.setPackage("com.samsung.clipboardsaveservice");
            try {
                MLog.info("bind clipboardservice");
                mContext.bindService(i, mClipboardServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                MLog.error(" : " + e.toString());
            }
        }
    }

    public void finishClipboardServiceBind() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mContext != null) {
            try {
                MLog.info("unbind clipboardservice");
                // Unbinding a service that was never bound throws; that is logged, and mMessenger
                // is cleared either way.
                mContext.unbindService(mClipboardServiceConnection);
            } catch (Exception e) {
                MLog.error("unbind fail");
            }
            mMessenger = null;
        }
    }
    @JavascriptInterface
    public void onBodyLengthChanged(final int len, final boolean hasMedia) {
        if (mTextChangeListener != null) {
            // Posted to the view's thread; nothing happens if no text listener is set.
            post(() -> mTextChangeListener.onBodyLengthChanged(len, hasMedia));
        }
    }

    public void getTextForUpload(final ValueCallback<String> callback) {
        evaluateJavascript("getTextForUpload()", s -> {
            String desc = "";
            // evaluateJavascript returns the result as JSON, so a lenient reader unwraps a JSON
            // string literal. Any other result, such as null, or a read error leaves desc empty,
            // and the callback is still called every time.
            try (JsonReader reader = new JsonReader(new StringReader(s))) {
                reader.setLenient(true);
                if (reader.peek() == JsonToken.STRING) {
                    desc = reader.nextString();
                    MLog.debug(desc);
                }
            } catch (IOException e) {
                MLog.error(e + "");
            }
            callback.onReceiveValue(desc);
        });
    }

    @JavascriptInterface
    public void onPlainTextInput(boolean plainText) {
        // Takes effect the next time onCreateInputConnection runs, which chooses the caption or
        // body input options.
        mCaptionInput = plainText;
    }
}
