package com.samsung.android.voc.community.ui.posting

import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.util.ImageFileCompressionThread

import java.util.ArrayList

/**
 * Util thread 에서 내부 저장소로 사진을 카피하고 완료가 되면 리스너가 호출된다.
 * 리스너 생성자는 복사해서 생성된 AttachmentFile 들의 경로를 NSE 로 교체된 html 을 요구한다.
 *
 */
internal class InsertHtmlImageListener(private val listener: PostingFragment.AttachEventListener, private val list: List<String>, private val html: String) : ImageFileCompressionThread.Listener {
    private val processed: MutableList<AttachmentFile> = ArrayList() // copied to local storage

    /**
     * This runs once per compressed file. The html is rewritten only when the processed count
     * equals list.size.
     */
    override fun onCompressCompleted(attach: AttachmentFile) {
        //첨부 파일이 로컬 저장소로 옮겨졌을 때의 콜백이다.
        // 여러 파일을 처리하고 모든 파일이 로컬 저장소로 옮겨졌을 때에만 html 삽입을 실행한다.
        if (listener.fragment.activity == null) {
            return
        }
        // Adding on the UI thread means processed is only changed from one thread when several
        // files finish.
        listener.fragment.activity!!.runOnUiThread {
            processed.add(attach)
            MLog.info("processed: " + processed.size + "/" + list.size)
            if (processed.size == list.size) {
                var html = html
                // the info for replacing nse to html attachments, the order may be already broken here
                for (i in list.indices) {
                    // The i-th processed file replaces the i-th placeholder from list. A rejected
                    // attachment has its placeholder removed.
                    val processedAttach = processed[i]
                    html = if (listener.fragment.addAttach(processedAttach)) {
                        html.replace(list[i], processedAttach.uri, false)
                    } else {
                        html.replace(list[i], "", false)
                    }
                }
                listener.insertHtml(html)
            }
        }
    }

}
