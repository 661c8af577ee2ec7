/*
 * Base class for discover notification cards that keeps each subclass's timestamps in its own
 * PreferenceStore and reports every store change through a callback installed once. Card clicks,
 * dismissals and impressions record timestamps, and they send analytics events only when card
 * parameters are given. A click also ties store observation to a LifecycleOwner until that owner
 * stops. enabledFlow starts from the constructor flag and becomes true once prepare runs;
 * subclasses supply the id, texts, show and canBeShown.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.common.constant.NotificationId
import com.samsung.android.voc.home.common.HomeFeatures
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.NotificationPriority
import unnamed.PreferenceStore
import unnamed.longPreference

abstract class NotificationModel(
    val context: Context,
    val priority: NotificationPriority,
    val homeFeatures: HomeFeatures,
    private val isEnabled: Boolean = false,
) {

    // Reports every value change of the store to the owner of this model
    private val storeListener = object : PreferenceStore.OnValueChangedListener {
        // If the store reports a change before setOnNotificationChanged has run, reading the
        // lateinit callback throws.
        override fun onValueChanged(store: PreferenceStore, key: String?, value: Any?) {
            Log.d(TAG, "[$notificationId, $key] updated to $value")
            onNotificationChanged(notificationId)
        }
    }

    /**
     * Initializers run in declaration order, so storeListener must stay above this line to be
     * non-null when it is registered. The store name comes from the runtime class, so each
     * subclass has a separate store, and instances of the same subclass share one.
     */
    val store = PreferenceStore(context, "discover_notification_" + this::class.simpleName).apply {
        registerListener(storeListener)
    }

    private lateinit var onNotificationChanged: (NotificationId) -> Unit
    private var analyticsLogger: AnalyticsLogger? = null

    fun setOnNotificationChanged(onNotificationChanged: (NotificationId) -> Unit) {
        // The callback can be installed only once; a second call throws.
        if (this::onNotificationChanged.isInitialized) {
            throw IllegalStateException("It should be used in DiscoverNotifications only")
        }
        this.onNotificationChanged = onNotificationChanged
    }

    fun setAnalyticsLogger(analyticsLogger: AnalyticsLogger?) {
        this.analyticsLogger = analyticsLogger
    }

    /*
     * lastDismissClicked: time the card was last dismissed
     * lastViewMoreClicked: time the card was last clicked
     * lastCardDismissed: time the card was last clicked or dismissed
     * lastImpressed: time the card was last shown to the user
     */
    var lastDismissClicked: Long by store.longPreference("key_last_dismissed_time")
    var lastViewMoreClicked: Long by store.longPreference("key_last_click_time")
    var lastCardDismissed: Long by store.longPreference("key_last_card_dismissed_time")
    var lastImpressed: Long by store.longPreference("key_last_impressed_time")

    /**
     * Only prepare changes this value, and it only sets it to true.
     */
    private val enabledState = MutableStateFlow(isEnabled)
    val enabledFlow: StateFlow<Boolean> = enabledState

    abstract val notificationId: NotificationId
    abstract val description: String
    abstract val trackingId: String

    abstract fun show(context: Context)
    protected open fun onDismissed() {}

    private var observingControl: ObservingValueChangesControl? = null

    /**
     * Links store observation to a lifecycle: attach adds the observer and starts observing, and
     * the first onStop undoes both and then runs the callback.
     */
    class ObservingValueChangesControl(
        val lifecycleOwner: LifecycleOwner,
        val store: PreferenceStore,
        val onStop: () -> Unit
    ) : DefaultLifecycleObserver {

        /**
         * Removes only the lifecycle observer; it neither stops store observation nor runs the
         * onStop callback.
         */
        fun detach() {
            lifecycleOwner.lifecycle.removeObserver(this)
        }

        fun attach() {
            lifecycleOwner.lifecycle.addObserver(this)
            store.startObserving()
        }

        override fun onStop(owner: LifecycleOwner) {
            lifecycleOwner.lifecycle.removeObserver(this)
            store.stopObserving()
            onStop.invoke()
        }
    }

    fun clearStore() {
        store.clear()
    }

    fun onCardClicked(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        cardParams: Map<String, Any>?
    ) {
        Log.d(TAG, "[${notificationId}] was clicked")

        // Any earlier control is detached first, so at most one of this model's observers stays
        // registered.
        observingControl?.detach()
        observingControl = ObservingValueChangesControl(lifecycleOwner, store) {
            // Clearing the field on stop means the next click builds a fresh control.
            observingControl = null
        }
        observingControl?.attach()

        // Both fields get the same instant, because lastViewMoreClicked is copied from the value
        // just stored.
        val lastClicked = System.currentTimeMillis()
        lastCardDismissed = lastClicked
        lastViewMoreClicked = lastCardDismissed
        sendLogEvent("EEP64", cardParams)
        show(context)
    }

    fun onCardDismissed(cardParams: Map<String, Any>?) {
        Log.d(TAG, "[${notificationId}] was dismissed")

        val lastDismissed = System.currentTimeMillis()
        lastCardDismissed = lastDismissed
        lastDismissClicked = lastCardDismissed
        sendLogEvent("EEP63", cardParams)
        // The hook runs after the timestamps are stored, so subclasses see the new values.
        onDismissed()
    }

    abstract fun canBeShown(): Boolean

    /**
     * Kept in memory only, not in the store, so it starts false for every new instance.
     */
    private var isImpressionLogged = false

    open fun resetAllTimes() {
        lastViewMoreClicked = 0
        lastDismissClicked = 0
        lastCardDismissed = 0
        lastImpressed = 0
    }

    fun resetShownFlag() {
        isImpressionLogged = false
    }

    suspend fun prepare() {
        // Emitting true again when the flow already holds true does not notify collectors;
        // canBeShown is evaluated here only for the log line.
        enabledState.emit(true)
        Log.d(TAG, "[${notificationId}] was prepared, can be shown:${canBeShown()}")
    }

    private fun sendLogEvent(eventId: String, cardParams: Map<String, Any>?) {
        // Nothing is sent when the params are null or no analytics logger has been set.
        if (cardParams == null) return
        analyticsLogger?.logEvent(
            "SEP1",
            eventId,
            detail = toJsonString(cardParams).toString()
        )
    }

    // The impression is logged only once until resetShownFlag() is called
    fun onImpressed(cardParams: Map<String, Any>?) {
        if (isImpressionLogged) return
        isImpressionLogged = true
        // The timestamp is stored even when no params are given; only the analytics call is
        // skipped.
        lastImpressed = System.currentTimeMillis()
        if (cardParams == null) return

        analyticsLogger?.logImpression(
            "SEP1",
            "EEP65",
            toJsonString(cardParams).toString()
        )
    }

    companion object {
        const val TAG = "DiscoverNotificationModel"

        /**
         * Non-String keys fail the cast and any exception makes the result null; for example, ID,
         * Position 2 and Total 5 become one JSON object with those three keys.
         */
        fun toJsonString(extras: Map<*, *>): String? {
            return try {
                val jsonObj = JSONObject()
                for ((k, v) in extras) {
                    jsonObj.put(k as String, v)
                }
                jsonObj.toString()
            } catch (exception: java.lang.Exception) {
                null
            }
        }

        fun makeCardParams(cardId: NotificationId, position: Int, total: Int) =
            mapOf("ID" to cardId, "Position" to position, "Total" to total)
    }
}
