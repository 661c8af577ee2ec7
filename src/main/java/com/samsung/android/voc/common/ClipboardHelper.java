/*
 * Links edit fields to the "semclipboard" system service. A PasteEventHandler is wrapped in a
 * ClipboardPasteListener and registered through filterClip; each paste is then dispatched by clip
 * type to one handler method on the main thread. insert is a separate helper that puts pasted text
 * at the cursor.
 */
package com.samsung.android.voc.common;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.samsung.android.content.clipboard.SemClipboardManager;
import com.samsung.android.content.clipboard.data.SemClipData;
import com.samsung.android.content.clipboard.data.SemHtmlClipData;
import com.samsung.android.content.clipboard.data.SemImageClipData;
import com.samsung.android.content.clipboard.data.SemTextClipData;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.sm.DragAndDropUtil;
import com.samsung.android.voc.data.config.CommonData;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

public class ClipboardHelper {
    /**
     * Returns false below Android N and false when the service is unavailable. Otherwise it
     * returns the result of isEnabled, called through reflection. When the method lookup or the
     * call throws, control reaches the final return true.
     */
    public static boolean isClipboardExSupported(Context c) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }

        try {
            Method method = SemClipboardManager.class.getMethod("isEnabled");
            Object inst = c.getApplicationContext().getSystemService("semclipboard");
            boolean clipboardEnable = false;
            if (inst != null) {
                clipboardEnable = (boolean) method.invoke(inst);
            }
            return clipboardEnable;
        } catch (NoSuchMethodException m) {
        } catch (Exception e) {
            MLog.error(e.toString());
        }
        return true;
    }

    /**
     * A null handler becomes a null listener, which registerPasteListener turns into the clearing
     * call filterClip(0, null).
     */
    public static void registerPasteHandler(Context c, PasteEventHandler handler) {
        if (isClipboardExSupported(c)) {
            SemClipboardManager.OnPasteListener listener = null;
            if (handler != null) {
                listener = new ClipboardPasteListener(handler);
            }
            registerPasteListener(c, listener);
        }
    }

    /**
     * Returns true only when the service was present and filterClip was called, whether it
     * registered a listener or cleared one. The first argument passed depends on whether the SDK
     * is at least N_MR1.
     */
    public static boolean registerPasteListener(Context c, SemClipboardManager.OnPasteListener listener) {
        if (isClipboardExSupported(c)) {
            SemClipboardManager clip = (SemClipboardManager) c.getApplicationContext().getSystemService("semclipboard");
            if (clip != null) {
                if (listener != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        clip.filterClip(-1, listener);
                    } else {
                        clip.filterClip(1, listener);
                    }
                } else {
                    clip.filterClip(0, null);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The selection ends are ordered first so replace gets a valid range. Example: selection start
     * 5 and end 2 with text "abc" replaces characters 2 to 5 and puts the cursor at 5. A failure,
     * including a null text, is only logged and leaves the field unchanged.
     */
    public static void insert(EditText edit, String text) {
        int start = edit.getSelectionStart();
        int end = edit.getSelectionEnd();

        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        try {
            edit.getText().replace(start, end, text, 0, text.length());
            edit.setSelection(start + text.length());
        } catch (Exception e) {
            MLog.error(e.getMessage());
        }
    }

    /**
     * Receives one callback per paste, always on the main thread, with the kind chosen by clip
     * type.
     */
    public interface PasteEventHandler {
        void onPasteText(String text);

        void onPasteHtml(String html, String plainText);

        void onPasteImage(FileDescriptor fd);

        void onPasteUri(ClipData uriList);
    }

    private static class ClipboardPasteListener implements SemClipboardManager.OnPasteListener {
        PasteEventHandler pasteHandler;

        ClipboardPasteListener(PasteEventHandler pasteHandler) {
            this.pasteHandler = pasteHandler;
        }

        public void onPaste(SemClipData data) {
            MLog.debug("enter");
            if (data == null) {
                MLog.error("no data");
                return;
            }

            // Posting to the main looper lets handlers touch views even when the clipboard service
            // calls onPaste on another thread. Clip types other than the ones listed below are
            // ignored.
            new Handler(Looper.getMainLooper()).post(() -> {
                int format = data.getClipType();
                MLog.debug("format: " + format); // received format values
                // 4: html, 1: text, 2: image, 16 / 32: uri
                if (format == 4) {
                    SemHtmlClipData htmldata = (SemHtmlClipData) data;
                    pasteHandler.onPasteHtml(htmldata.getHtml(), htmldata.getPlainText());
                } else if (format == 1) {
                    SemTextClipData textdata = (SemTextClipData) data;
                    pasteHandler.onPasteText(textdata.getText().toString());
                } else if (format == 2) {
                    SemImageClipData imagedata = (SemImageClipData) data;
                    // The descriptor is null-checked because image clips can arrive without one;
                    // in that case only an error is logged and no callback is made.
                    if (imagedata.getImageFileDescriptor() != null) {
                        pasteHandler.onPasteImage(imagedata.getImageFileDescriptor().getFileDescriptor());
                    } else {
                        MLog.error("getImageFileDescriptor returns null");
                    }
                } else if (format == 16 || format == 32) {
                    // URI pastes are dropped while DragAndDropUtil.isDoPEnabled reports true for
                    // the application context.
                    if (!DragAndDropUtil.isDoPEnabled(CommonData.getInstance().getAppContext())) {
                        pasteHandler.onPasteUri(data.getClipData());
                    }else{
                        MLog.info("DoP is running");
                    }
                }
            });
        }
    }
}
