/*
 * Connects a report editor to the extended clipboard service. It checks whether the "semclipboard"
 * system service is enabled, installs or removes a paste filter on it, and hands each pasted clip
 * to a PasteEventHandler on the main thread. registerPasteHandler wraps the handler in a
 * ClipboardPasteListener. That listener sorts each clip by type and calls the handler's html,
 * text, image or uri method. insert is a separate helper that replaces the current EditText
 * selection with text and moves the cursor to the end of the inserted text.
 */
package com.samsung.android.voc.report.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.samsung.android.content.clipboard.SemClipboardManager;
import com.samsung.android.content.clipboard.data.SemClipData;
import com.samsung.android.content.clipboard.data.SemHtmlClipData;
import com.samsung.android.content.clipboard.data.SemImageClipData;
import com.samsung.android.content.clipboard.data.SemTextClipData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.Log;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

public class ClipboardHelper {
    /**
     * Looks up isEnabled by reflection and calls it on the service object. It returns false only
     * when the service is absent or reports itself disabled. A missing isEnabled method, or any
     * other failure such as a cast or invocation error, counts as supported and returns true.
     */
    public static boolean isClipboardExSupported(Context context) {
        try {
            Method method = SemClipboardManager.class.getMethod("isEnabled");
            @SuppressLint("WrongConstant") Object semClipboardManger = context.getSystemService("semclipboard");
            if (semClipboardManger != null) {
                return (Boolean) method.invoke(semClipboardManger);
            }
            return false;
        } catch (NoSuchMethodException e) {
            return true;
        } catch (Exception e) {
            Log.error(e.toString());
            return true;
        }
    }

    public static void registerPasteHandler(Context context, PasteEventHandler pasteEventHandler) {
        // Does nothing when the extended clipboard is unsupported. A null handler becomes a null
        // listener, so registerPasteListener takes its filterClip(0, null) branch.
        if (isClipboardExSupported(context)) {
            ClipboardPasteListener listener = pasteEventHandler == null ? null : new ClipboardPasteListener(pasteEventHandler);

            registerPasteListener(context, listener);
        }
    }

    /**
     * Returns true once a filterClip call was made, and false when the clipboard is unsupported or
     * the service lookup gives null. The service is fetched again here because the support check
     * does not return it.
     */
    public static boolean registerPasteListener(Context context, SemClipboardManager.OnPasteListener pasteListener) {
        if (!isClipboardExSupported(context)) {
            return false;
        }

        @SuppressLint("WrongConstant") SemClipboardManager clipboardManager = (SemClipboardManager) context.getSystemService("semclipboard");

        if (clipboardManager != null) {
            if (pasteListener != null) {
                clipboardManager.filterClip(-1, pasteListener);
            } else {
                clipboardManager.filterClip(0, null);
            }
            return true;
        }
        return false;
    }

    public static void insert(EditText editText, String text) {
        // The selection start can be greater than the end, so the two are swapped before use.
        // Example: a selection of 8..3 with text "abc" replaces characters 3..8 and puts the
        // cursor at 6. A failure in replace or setSelection is only logged.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start > end) {
            int temp = start;
            //noinspection SuspiciousNameCombination
            start = end;
            end = temp;
        }
        try {
            editText.getText().replace(start, end, text, 0, text.length());
            editText.setSelection(text.length() + start);
        } catch (Exception e) {
            Log.error(e.getMessage());
        }
    }

    /**
     * Receives clips from the clipboard filter and passes them to the wrapped handler. The handler
     * is fixed at construction.
     */
    private static class ClipboardPasteListener implements SemClipboardManager.OnPasteListener {
        PasteEventHandler pasteHandler;

        ClipboardPasteListener(PasteEventHandler pasteEventHandler) {
            pasteHandler = pasteEventHandler;
        }

        @Override
        public void onPaste(SemClipData clipData) {
            Log.debug("enter");
            if (clipData == null) {
                Log.error("no data");
                return;
            }

            // Every handler callback runs on the main looper, whatever thread onPaste was called
            // on.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Any clip type not tested below is dropped without a callback.
                int itemTypes = clipData.getClipType();
                Log.debug("format: " + itemTypes);

                // clip types: 4 = html, 1 = text, 2 = image, 16/32 = uri
                if (itemTypes == 4) {
                    // Each cast relies on the clip type value matching the concrete SemClipData
                    // subclass.
                    SemHtmlClipData html = (SemHtmlClipData) clipData;
                    pasteHandler.onPasteHtml(html.getHtml(), html.getPlainText());
                } else if (itemTypes == 1) {
                    SemTextClipData text = (SemTextClipData) clipData;
                    pasteHandler.onPasteText(text.getText().toString());
                } else if (itemTypes == 2) {
                    SemImageClipData image = (SemImageClipData) clipData;
                    if (image.getImageFileDescriptor() != null) {
                        pasteHandler.onPasteImage(image.getImageFileDescriptor().getFileDescriptor());
                    } else {
                        Log.error("getImageFileDescriptor returns null");
                    }
                } else if (itemTypes == 16 || itemTypes == 32) {
                    // Uri clips are forwarded only while DragAndDropUtil.isDoPEnabled is false for
                    // the application context. Otherwise they are only logged.
                    if (DragAndDropUtil.isDoPEnabled(CommonData.getInstance().getAppContext()) == false) {
                        pasteHandler.onPasteUri(clipData.getClipData());
                    } else {
                        Log.info("DoP is running");
                    }
                }
            });
        }
    }

    /**
     * Each method corresponds to one clip type dispatched by ClipboardPasteListener and is always
     * called on the main thread.
     */
    public interface PasteEventHandler {
        void onPasteHtml(String html, String plainText);

        void onPasteImage(FileDescriptor fileDescriptor);

        void onPasteText(String plainText);

        void onPasteUri(ClipData uri);
    }
}
