/*
 * Holds the state behind the get-help care cards and decides which of them to show. The product,
 * SC+ readiness, diagnosis, restart and reply-count sources all feed one mediator that reruns
 * canShowCards. canShowCards in turn rebuilds careCards in a fixed order. needToShowState pairs
 * that gate with the card list. Callers supply inputs through setScPlusInfo, setReplyCount and
 * refreshDismissFlags, and report a displayed card through onCardShown.
 */
package com.samsung.android.voc.home.gethelp.care

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.samsung.android.voc.diagnosis.hardware.util.RestartUtil
import com.samsung.android.voc.reminder.ReminderAgreement
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import unnamed.ProductRepository
import unnamed.ScPlusInfo
import unnamed.gv5
import unnamed.jh3
import unnamed.ji
import unnamed.pb5
import unnamed.pwa
import unnamed.u36
import unnamed.z95
import unnamed.zh3

class CareViewModel(application: Application, productRepository: ProductRepository) : ji(application) {
    private val logger: LogHelper by z95.b(pb5.NONE) {
        LogHelper().apply { setName("CareViewModel") }
    }

    private val hasProduct: LiveData<Boolean> = productRepository.hasDefaultProduct()
    private val scPlusReady = u36<Boolean>()
    private val scPlusInfo = u36<ScPlusInfo>()
    private val diagnosisNeeded = u36<Boolean>()
    private val restartNeeded = u36<Boolean>()
    private val replyCount = u36<Int>(0)
    private val careCards = u36<List<CareTypeEnum>>()
    val visibleCards: LiveData<List<CareTypeEnum>> = pwa.a(careCards)
    val scPlusInfoLive = scPlusInfo
    val replyCountLive = replyCount
    private val needToShowLive: LiveData<Boolean>
    val needToShowState: LiveData<Boolean>
    var selectedIndex: Int = 0
        private set

    init {
        val mediator = gv5<Boolean>()
        // Every source in the array triggers canShowCards, so a change in any one of them can
        // rebuild careCards.
        mediator.mergeSources(arrayOf<LiveData<*>>(hasProduct, scPlusReady, diagnosisNeeded, restartNeeded, replyCountLive)) {
            canShowCards()
        }
        needToShowLive = pwa.a(mediator)
        // The state needs both a passing gate and a non-empty card list; a passing gate with an
        // empty list still yields false.
        val flow = jh3.j(zh3.a(needToShowLive), zh3.a(careCards)) { showCards, cards ->
            showCards && cards.isNotEmpty()
        }
        needToShowState = zh3.c(jh3.D(flow) {
            emit(false)
        })
    }

    // Re-evaluates onChanged whenever any of the given sources emits
    fun <T> gv5<T>.mergeSources(liveDataArgument: Array<LiveData<*>>, onChanged: () -> T) {
        for (data in liveDataArgument) {
            r(data) { q(onChanged()) }
        }
    }

    private fun canShowCards(): Boolean {
        val log = logger
        val tag = log.getTag()
        val prefix = log.getPrefix()
        val product = hasProduct.e()
        val scPlusSet = scPlusReady.e() != null
        val diagnosis = diagnosisNeeded.e()
        val restart = restartNeeded.e()
        val reply = replyCount.e()
        Log.i(tag, "${prefix}default:$product/scplus:$scPlusSet/diagnosis:$diagnosis/restart:$restart/reply:$reply")
        // hasProduct.e() must be true and each of the other four e() results must be non-null.
        // Otherwise buildCardList is skipped and careCards keeps whatever list it held before.
        if (hasProduct.e() == true && scPlusReady.e() != null && diagnosisNeeded.e() != null && restartNeeded.e() != null && replyCount.e() != null) {
            // This check has a side effect: buildCardList also hands the new list to careCards,
            // which feeds visibleCards.
            return buildCardList() > 0
        }
        return false
    }

    private fun isScPlusCardNeeded(): Boolean {
        return scPlusReady.e() == true && scPlusInfo.e() != null
    }

    private fun isFaqCardNeeded(): Boolean {
        val count = replyCount.e()
        // A null count or a count of 0 gives no FAQ card, even when 30 days have passed.
        return count != null && count > 0 && CareTypeEnum.isReshowDue(CareTypeEnum.CARE_TYPE_FAQ)
    }

    private fun isRestartCardNeeded(): Boolean {
        return restartNeeded.e() == true && CareTypeEnum.isReshowDue(CareTypeEnum.CARE_TYPE_RESTART)
    }

    private fun isDiagnosticsCardNeeded(): Boolean {
        return diagnosisNeeded.e() == true && CareTypeEnum.isReshowDue(CareTypeEnum.CARE_TYPE_DIAGNOSTICS)
    }

    fun onCardShown(position: Int) {
        val list = visibleCards.e()
        if (list == null) {
            return
        }
        // A position at or past the list size is ignored, and selectedIndex and analytics stay
        // unchanged.
        if (list.size > position) {
            selectedIndex = position
            val type = list[position]
            logImpression(type)
        }
    }

    fun setScPlusInfo(info: ScPlusInfo?) {
        // A null info still marks SC+ as ready. That unblocks canShowCards, while
        // isScPlusCardNeeded stays false because no info was stored.
        info?.let { scPlusInfo.n(it) }
        scPlusReady.n(true)
    }

    fun setReplyCount(count: Int) {
        replyCount.n(count)
    }

    fun refreshDismissFlags() {
        // Both flags are negated: the restart card is wanted when no recent restart is found, and
        // the diagnostics card when the diagnostics reminder is not agreed.
        restartNeeded.n(!RestartUtil.isRestartedRecently())
        diagnosisNeeded.n(!ReminderAgreement.isAgreed(ReminderAgreement.PreferenceType.DIAGNOSTICS))
    }

    private fun logImpression(type: CareTypeEnum?) {
        if (type == null) {
            return
        }
        // Only the impression id is sent, with "SGH1" as the first argument; this class never uses
        // the click and dismiss ids.
        AnalyticsLogger.sendEvent("SGH1", type.impressionLogId)
    }

    /**
     * The order of checks sets the display order: SC+, FAQ, restart, diagnostics. For example,
     * with no SC+ info, replies present, a recent restart and diagnostics due, the list is [FAQ,
     * DIAGNOSTICS] and the result is 2.
     */
    private fun buildCardList(): Int {
        val cards = ArrayList<CareTypeEnum>()
        if (isScPlusCardNeeded()) {
            cards.add(CareTypeEnum.CARE_TYPE_SC_PLUS)
        }
        if (isFaqCardNeeded()) {
            cards.add(CareTypeEnum.CARE_TYPE_FAQ)
        }
        if (isRestartCardNeeded()) {
            cards.add(CareTypeEnum.CARE_TYPE_RESTART)
        }
        if (isDiagnosticsCardNeeded()) {
            cards.add(CareTypeEnum.CARE_TYPE_DIAGNOSTICS)
        }
        careCards.n(cards)
        return cards.size
    }
}
