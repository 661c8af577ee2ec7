package com.samsung.android.voc.home

import android.content.SharedPreferences
import android.graphics.Rect
import android.util.Log
import android.view.View
import com.samsung.android.voc.common.di.extension.getDefaultPreferences
import com.samsung.android.voc.common.di.extension.getUsabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger

/**
 * 홈 카드가 스크린에 완전히 들어온 시점에만 impression 로그를 전송함.
 * : 스크린 안의 위치 상태는 saveState()/restoreState() 로 SharedPreferences 에 보관됨.
 */
class HomeCardImpression(
    private val cardView: View,
    private val containerView: View,
    private val rectFactory: () -> Rect = { Rect() },
    private val uLogger: DIUsabilityLogger = getUsabilityLogger(),
    private val eventLogId: String = "",
    private val sharedPref: SharedPreferences = getDefaultPreferences()
) {
    var savedScreenInOut: Int = restoreState()
        set(value) {
            // PARTIAL is never stored, so the state only moves between NONE and FULL.
            // NONE→PARTIAL→FULL still logs, and FULL→PARTIAL→FULL does not log again.
            if (value == SCREEN_PARTIAL) return
            if (field == value) return
            val previous = field
            field = value
            // Only a NONE→FULL change logs. A card restored as FULL does not log again on
            // creation.
            if (previous == SCREEN_NONE && value == SCREEN_FULL) {
                sendImpressionLog()
            }
        }

    init {
        // Runs after the restored value is set, so a card first seen fully visible logs here at
        // once.
        savedScreenInOut = getScreenInOut(cardView)
    }

    private fun newRect(initializer: (Rect.() -> Unit)?): Rect {
        val rect = rectFactory()
        return rect.apply { initializer?.invoke(rect) }
    }

    private fun restoreState(): Int {
        val screenInOut = sharedPref.getInt(KEY, SCREEN_NONE)
        // The saved state is read once and then removed. Without a new saveState(), the next
        // instance starts from NONE.
        sharedPref.edit().remove(KEY).apply()
        return screenInOut
    }

    /**
     * 외부 스크롤 리스너로 cardView 의 ScreenIn/Out 값을 갱신해야 하는 모든 경우에 호출해주어야 함.
     */
    fun onScrolled() {
        savedScreenInOut = getScreenInOut(cardView)
    }

    /** 카드가 스크린(containerView) 안에서 어떻게 위치해있는지 알기 위한 메소드
     * @param view 위치를 확인할 카드 View
     *
     * @return 0: 안 보임, 1: 전체, 2: 일부
     */
    private fun getScreenInOut(view: View): Int {
        // A hidden card counts as NONE, so it can log again once fully shown.
        if (!view.isShown) return SCREEN_NONE

        val screen = newRect { containerView.getRectOnScreen(this) }
        val card = newRect { view.getRectOnScreen(this) }

        return when {
            screen.contains(card) -> SCREEN_FULL
            // intersect() shrinks screen to the overlap. This is harmless because screen is not
            // used afterwards.
            screen.intersect(card) -> SCREEN_PARTIAL
            else -> SCREEN_NONE
        }
    }

    fun View.getRectOnScreen(rect: Rect) {
        val loc = IntArray(2)
        getLocationInWindow(loc)
        val x = loc[0]
        val y = loc[1]

        rect.left = x
        rect.top = y
        rect.right = x + width
        rect.bottom = y + height
    }

    fun saveState() {
        sharedPref.edit().putInt(KEY, savedScreenInOut).apply()
    }

    fun sendImpressionLog() {
        uLogger.eventLog("SEP1", eventLogId)
        Log.i("HomeCardImpression", "Impression-log was sent! :" + eventLogId)
    }

    companion object {
        /** Screen 에 아무데도 안걸린 것의 screenInOut 값  */
        const val SCREEN_NONE: Int = 0

        /** Screen 에 완전히 포함된 것의 screenInOut 값  */
        const val SCREEN_FULL: Int = 1

        /** Screen 에 반 정도 걸린 것의 screenInOut 값  */
        const val SCREEN_PARTIAL: Int = 2

        private const val KEY = "pref_key_screen_in_out"
    }
}
