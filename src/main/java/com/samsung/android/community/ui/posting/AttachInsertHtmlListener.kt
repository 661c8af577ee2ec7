/*
 * Gathers compressed attachments and, once as many have arrived as there are paths in list,
 * rewrites html and passes it to insertHtml. Each callback moves to the UI thread, so processed is
 * only changed there.
 */
package com.samsung.android.community.ui.posting

import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.util.MLog

class AttachInsertHtmlListener(private val attachListener: PostingFragment.AttachEventListener,
                               private val list:List<String>, private val html:String):
    ImageFileCompressionThread.Listener {

    private val processed: ArrayList<AttachmentFile> = ArrayList()

    override fun onCompressCompleted(attach: AttachmentFile) {
        // Without an activity the attachment is dropped, so the count may never reach list.size.
        val activity = attachListener.fragment.activity ?: return
        activity.runOnUiThread {
            processed.add(attach)
            MLog.info("processed: ${processed.size}/${list.size}")
            if (processed.size == list.size) {
                var html = html
                for (i in list.indices) {
                    // Pairs paths and attachments by index; a path whose attachment addAttach
                    // rejects is removed from the html rather than replaced by its uri.
                    html = if (!attachListener.fragment.addAttach(processed[i])){
                        html.replace(list[i], "", false)
                    } else{
                        html.replace(list[i], processed[i].uri, false)
                    }
                }

                attachListener.insertHtml(html)
            }
        }
    }
}
