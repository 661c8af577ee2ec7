/*
 * Adds selection and clipboard actions to RichWebTextEditor. Most actions call a JavaScript
 * function in the page through evaluateJavascript and get its result back as a JSON string. They
 * read fields from it with getValueFromJson or JSONObject, then either launch an intent or hand
 * the data to the clipboard service. Share and dictionary do their work in a runnable posted to
 * the view. Translate checks the text before posting, registers a receiver and stores a caller tag
 * on the editor. pasteClipBoardData works in the other direction: it turns a clip into HTML
 * inserted into the editor, an image paste, or drag-and-drop handling.
 */
package com.samsung.android.voc.community.ui.editor

import android.content.ActivityNotFoundException
import android.content.ClipDescription
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.Html
import android.text.TextUtils
import android.webkit.ValueCallback

import com.samsung.android.content.clipboard.data.SemClipData
import com.samsung.android.content.clipboard.data.SemHtmlClipData
import com.samsung.android.content.clipboard.data.SemImageClipData
import com.samsung.android.content.clipboard.data.SemTextClipData
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ClipboardHelper
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.permission.isStoragePermissionAllowed
import com.samsung.android.voc.common.util.sm.DragAndDropUtil

import org.json.JSONArray
import org.json.JSONObject

fun RichWebTextEditor.share() {
    evaluateJavascript("getSelectedText()", object : ValueCallback<String> {
        override fun onReceiveValue(value: String) {
            post(object : Runnable {
                override fun run() {
                    try {
                        val text = getValueFromJson(value, "text")
                        // An empty selection, a missing field or an unparseable reply all yield an
                        // empty string, so no chooser is shown.
                        if (!TextUtils.isEmpty(text)) {
                            val sendIntent = Intent(Intent.ACTION_SEND)
                            sendIntent.setType("text/plain")
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                            // The chooser title is the framework's own share string, looked up by
                            // name in the android package at runtime.
                            val shareIntent:Intent = Intent.createChooser(sendIntent, context
                                    .getString(Resources.getSystem().getIdentifier("share", "string", "android")))
                            context.startActivity(shareIntent)
                        }
                    } catch (e: Exception) {
                        MLog.error(e.toString())
                    }
                }
            })
        }
    })
}

/**
 * Returns the string field attr of a JSON object, or an empty string when the text is not a JSON
 * object or lacks the field. For example, {"text":"abc"} with attr text gives abc, while the
 * literal null gives an empty string. Callers treat an empty result as nothing selected.
 */
fun getValueFromJson(json: String, attr: String): String {
    try {
        val jsonObject = JSONObject(json)
        return jsonObject.getString(attr)
    } catch (e: Exception) {
        MLog.error(e)
    }
    return ""
}

fun RichWebTextEditor.dictionary()
{
    evaluateJavascript("getSelectedText()", object : ValueCallback<String> {
        override fun onReceiveValue(value: String) {

            post(object : Runnable {
                override fun run() {
                    var info: PackageInfo? = null
                    val objDic = context.packageManager
                    try {
                        // Tries one dictionary package first and falls back to a second; if
                        // neither is installed, info stays null and no intent is sent.
                        info = objDic.getPackageInfo("com.diotek.sec.lookup.dictionary", PackageManager.GET_ACTIVITIES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        try {
                            info = objDic.getPackageInfo("com.sec.android.app.dictionary", PackageManager.GET_ACTIVITIES)
                        } catch (e1: PackageManager.NameNotFoundException) {
                            MLog.error(e.toString())
                        }
                    }
                    try {
                        val text = getValueFromJson(value, "text")
                        if (info?.packageName != null && !TextUtils.isEmpty(text)) {
                            // PROCESS_TEXT with the readonly extra tells the dictionary activity
                            // that it may show the text but cannot return a replacement.
                            val intent = Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain")
                                    .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", true)
                                    .setPackage(info!!.packageName)
                                    .putExtra("android.intent.extra.PROCESS_TEXT", text)
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        MLog.error(e.toString())
                    }
                }
            })
        }
    })
}

fun RichWebTextEditor.translate() {
    evaluateJavascript("getSelectedText()", object : ValueCallback<String?> {
        override fun onReceiveValue(value: String?) {
            // Unlike share and dictionary, the selection is parsed on the callback before posting.
            // An empty selection returns before any receiver is registered.
            val text = getValueFromJson(value!!, "text")
            if (TextUtils.isEmpty(text)) {
                return
            }
            post(object : Runnable {
                override fun run() {
                    val filter = IntentFilter("com.sec.android.app.translator.TRANSLATE_RESULT")
                    // Registered before the translator activity starts, so the result broadcast
                    // can already be received when translation finishes.
                    context.registerReceiver(mReceiver, filter)
                    val intent = Intent()
                    intent.action = "com.sec.android.app.translator.TRANSLATE_FOR_NON_ACTIVITY"
                    intent.putExtra("mode", "input")
                    intent.putExtra("source_text", text)
                    intent.putExtra("html_source_text", true)
                    intent.putExtra("use_broadcast_receiver", true)
                    // The tag is members_ followed by the current millisecond clock, so each
                    // request gets a new value; it is kept in mCaller and sent as the caller
                    // extra.
                    mCaller = "members_" + System.currentTimeMillis()
                    MLog.debug("translate() $mCaller")
                    intent.putExtra("caller", mCaller)
                    intent.putExtra("auto_start_translation", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        // A missing translator activity is only logged at debug level.
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        MLog.debug(e.toString())
                    }
                }
            })
        }
    })
}

fun RichWebTextEditor.copy(isByHWKeyboard: Boolean, isCut: Boolean) {
    // The booleans are spliced into the script text; for example, a hardware-keyboard copy that is
    // not a cut runs copy(true,false). The page answers with JSON holding html and images.
    evaluateJavascript("javascript:copy($isByHWKeyboard,$isCut)",
            object : ValueCallback<String?> {
                override fun onReceiveValue(value: String?) {
                    try {
                        val jsonObject = JSONObject(value)
                        val html: String = jsonObject.getString("html")
                        // When the extended clipboard is unsupported, nothing is copied.
                        if (ClipboardHelper.isClipboardExSupported(mContext)) {
                            if (html != null) {
                                // getJSONArray throws if the reply has no images field; the outer
                                // catch logs it and nothing is copied. A non-empty array sends the
                                // whole JSON object to CopyClipboardFileTask, otherwise only the
                                // HTML goes to clipboardService.
                                val images: JSONArray = jsonObject.getJSONArray("images")
                                if (images != null && images.length() > 0) {
                                    CopyClipboardFileTask(clipboardService).execute(jsonObject)
                                } else {
                                    clipboardService?.copyToClipboard(html)
                                }
                            }
                        } else {
                            MLog.error("not supported")
                        }
                    } catch (e: Exception) {
                        MLog.error(e.toString())
                    }
                }
            })
}

/**
 * Dispatches on the clip type. Only the text branch and the branch for HTML without images set
 * html, which is inserted once at the end; a null clip does nothing.
 */
fun RichWebTextEditor.pasteClipBoardData(data: SemClipData?) {
    MLog.debug("pasteClipBoardData")
    if (data == null) {
        return
    }
    var html: String? = null
    // clip types: 4 html, 1 text, 2 image, 16 / 32 clip data
    if (data.getClipType() == 4) {
        val htmlClipData = data as SemHtmlClipData
        val raw = htmlClipData.html
        // HTML containing an img tag is handed to the attach listener instead, leaving html null
        // so nothing is inserted here.
        if (raw != null && raw.contains("<img")) {
            MLog.debug(raw)
            mOnAttachEventListener.insertHtmlWithImages(raw)
        } else {
            html = htmlClipData.html
        }
    } else if (data.getClipType() == 1) {
        MLog.debug("pasteClipBoardData FORMAT_TEXT_ID")
        // Round-tripping through Html.fromHtml strips any markup and decodes entities; for
        // example, a&amp;b becomes a&b.
        html = Html.fromHtml((data as SemTextClipData).text.toString()).toString()
        MLog.debug("pasteClipBoardData FORMAT_TEXT_ID$html")
    } else if (data.getClipType() == 2) {
        MLog.debug("pasteClipBoardData FORMAT_BITMAP_ID ")
        val imageData = data as SemImageClipData
        try {
            // The descriptor stays in mPasteImage either way; pasteImage runs now only when the
            // storage permission check passes. A null descriptor is caught and logged.
            mPasteImage = imageData.getImageFileDescriptor().fileDescriptor
            if (mActivity.isStoragePermissionAllowed(null,
                            mActivity.getString(R.string.permission_app_name),
                            8001)) {
                pasteImage()
            }
        } catch (e: NullPointerException) {
            MLog.error(e.toString())
        }
        // The image branch returns early and never reaches the html insertion below.
        return
    } else if (data.getClipType() == 16 || data.getClipType() == 32) {
        val clip = data.getClipData()
        if (clip == null || clip.getDescription() == null) {
            MLog.error("no clipData $clip")
            return
        }
        MLog.info("clipData: $clip")
        val description: ClipDescription = clip.getDescription()
        // While DoP is running, clips are only logged. Otherwise a clip labelled startDoPDrag gets
        // a response broadcast, and the receiver runs only if that broadcast succeeds; every other
        // clip goes to handleClipData.
        if (!DragAndDropUtil.isDoPEnabled(mContext)) {
            if (description.getLabel() != null && "startDoPDrag" == description.getLabel().toString()) {
                if (DragAndDropUtil.sendResponseBroadcast(mContext, clip, true)) {
                    DragAndDropUtil.runBroadcastReceiver(mContext, clip, true)
                }
            } else {
                DragAndDropUtil.handleClipData(mContext, clip)
            }
        } else {
            MLog.info("DoP is running")
        }
    }
    if (html != null) {
        MLog.debug(html)
        // The second argument is true only for type 4 clips, so text from the type 1 branch is
        // inserted with false.
        insertHtml(html, data.getClipType() == 4, true)
    }
}
