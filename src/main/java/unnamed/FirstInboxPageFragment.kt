package unnamed

import com.samsung.android.voc.report.inbox.notice.NoticeFragment

/** The inbox's first page: the notice list. */
class FirstInboxPageFragment : NoticeFragment(), TopScrollable {
    override fun scrollToTop() {
        _listView?.setSelection(0)
    }
}
