/*
 * Static helpers for the rich editor: parse HTML with jsoup, turn an id into one without
 * punctuation, and check whether the extended Samsung clipboard is enabled. The clipboard check
 * calls SemClipboardManager.isEnabled by reflection on the "semclipboard" system service and runs
 * only from Android N on.
 */
package com.samsung.android.community.ui.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.samsung.android.content.clipboard.SemClipboardManager;
import com.samsung.android.voc.common.util.Log;

import java.lang.reflect.Method;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class RichWebUtils {

    public static Document getDocument(String editorData) {
        Document doc = null;

        // On a parse failure the error is logged and null is returned, so callers must handle
        // null.
        try {
            doc = Jsoup.parse(editorData);
        } catch (Exception e) {
            Log.error("Exception occurs during parsing bodyText.");
            e.printStackTrace();
        }
        return doc;
    }

    public static String makeAttributeID(String originalId) {
        // Each punctuation character becomes one "0", keeping the length: "post-12.a" becomes
        // "post0120a", and "a-b" and "a.b" both become "a0b".
        String tempID = originalId.replaceAll("\\p{Punct}", "0"); // "\\p{Punct}" is for Java regular expression. Means all punctuation symbols.

        return tempID;
    }

    @SuppressLint("WrongConstant")
    static boolean isClipboardExSupported(Context context) {
        boolean reVal = false;

        // Below Android N the result is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Class<SemClipboardManager> clipboardExMgrClass
                    = SemClipboardManager.class;

            try {
                final Method m = clipboardExMgrClass.getMethod("isEnabled");
                final Object instance = context.getSystemService("semclipboard");

                // A null service leaves the result false.
                if (instance != null) {
                    reVal = (boolean) m.invoke(instance);
                }
            } catch (NoSuchMethodException e) {
                // A missing isEnabled method counts as supported, and so does any other failure
                // below.
                reVal = true;
            } catch (Exception e) {
                Log.error(e.toString());
                reVal = true;
            }
        }

        return reVal;
    }
}
