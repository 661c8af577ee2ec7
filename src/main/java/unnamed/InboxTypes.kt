package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.voc.inbox.InboxType

/**
 * The inbox tab's two types, notices and the user's activity, each also for the OS beta; each keeps
 * its read and seen ids in its own files and its last checked time under its own key.
 */
object InboxTypes {
    val firstTab = InboxType("Notice", IdSetChecker("/readId/", "notice"), IdSetChecker("/noticeId/", "notice"), "lastNoticeModifiedTime")
    val firstTabBeta = InboxType("BetaNotice", IdSetChecker("/readId/", "betaNotice"), IdSetChecker("/noticeId/", "betaNotice"), "lastBetaNoticeModifiedTime")
    val secondTab = InboxType("Activity", IdSetChecker("/readId/", "myActivity"), IdSetChecker("/myActivityId/", "myActivity"), "lastMyActivityModifiedTime")
    val secondTabBeta = InboxType("BetaActivity", IdSetChecker("/readId/", "betaMyActivity"), IdSetChecker("/myActivityId/", "betaMyActivity"), "lastBetaMyActivityModifiedTime")

    /** Whether the type has something newer than its last checked time: its tab's badge. */
    fun stateOf(type: InboxType): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val refresh = { _: Long? ->
            val inbox = type.lastInboxTime.value ?: -1L
            value = type.newItems.isNotEmpty() || inbox > (type.lastCheckedTime.value ?: -1L)
        }
        addSource(type.lastInboxTime, refresh)
        addSource(type.lastCheckedTime, refresh)
    }
}
