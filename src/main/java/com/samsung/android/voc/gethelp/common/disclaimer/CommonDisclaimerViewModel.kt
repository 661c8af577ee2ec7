/*
 * Holds checkbox states for required and optional terms as LiveData maps and derives two combined
 * flags from them. A write to any term LiveData re-evaluates requiredAccepted, and
 * optionalAccepted recomputes from that flag plus the optional map, while eventState carries UI
 * events to the view.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import com.samsung.android.voc.common.base.BaseViewModel

/**
 * The common disclaimer view model responsible for keeping the logic of disclaimer.
 */
open class CommonDisclaimerViewModel(
    val termChecks: MutableMap<String, MutableLiveData<Boolean>>,
    val optionalChecks: MutableMap<String, MutableLiveData<Boolean>>
): BaseViewModel() {
    val eventState = MutableLiveData<DisclaimerEvent>(None)

    /**
     * Read-only view of [eventState].
     */
    val eventSource = eventState as LiveData<DisclaimerEvent>

    /**
     * True when all terms are checked.
     */
    val requiredAccepted: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only entries present at construction are watched; with an empty map no source is added
        // and the value stays null.
        termChecks.forEach { (_, live) ->
            addSource(live) { value = areAllChecked(termChecks) }
        }
    }.distinctUntilChanged()

    val requiredAcceptedCopy = requiredAccepted

    /**
     * True when all terms and all optional terms are checked.
     */
    val optionalAccepted = MediatorLiveData<Boolean>().apply {
        optionalChecks.forEach { (_, live) ->
            addSource(live) { value = (requiredAccepted.value ?: false) && areAllChecked(optionalChecks) }
        }
        // This source matters when the optional map is empty: areAllChecked then returns true, so
        // the flag simply mirrors requiredAccepted.
        addSource(requiredAccepted) { value = (requiredAccepted.value ?: false) && areAllChecked(optionalChecks) }
    }.distinctUntilChanged()

    override val viewModelTag: String = "CommonDisclaimerViewModel"

    fun findTermState(term: Term): MutableLiveData<Boolean> {
        // A missing key yields a new false LiveData that is not stored, so writes to it change
        // neither flag.
        return termChecks[term.toString()] ?: MutableLiveData(false)
    }

    @CallSuper
    final override fun onCleared() {
        super.onCleared()
        termChecks.clear()
        optionalChecks.clear()
    }
}

fun areAllChecked(map: Map<String, MutableLiveData<Boolean>>): Boolean {
    // A null value counts as unchecked, and an empty map gives true.
    return map.all { (_, state) -> state.value ?: false }
}
