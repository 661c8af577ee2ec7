/*
 * Tracks the consent checkboxes of a disclaimer screen and turns them into derived states, plus
 * one-shot UI actions. Each checkbox is a MutableLiveData<Boolean> stored under a string key in
 * either the mandatory map or the optional map. Mediators recompute whenever any box changes. The
 * agree button follows the mandatory state, while agree-all needs every mandatory and every
 * optional box checked. Actions go out through actionState and are reset to None by clearEvent
 * once handled.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import com.samsung.android.voc.common.base.BaseViewModel

// true only when every entry is checked; unset values count as unchecked
fun Map<String, MutableLiveData<Boolean>>.verify() = all { it.value.value ?: false }

open class CommonDisclaimerViewModel(
    private val mandatoryLiveDataMap: MutableMap<String, MutableLiveData<Boolean>>,
    private val optionalLiveDataMap: MutableMap<String, MutableLiveData<Boolean>>
) : BaseViewModel() {

    private val _actionState = MutableLiveData<DisclaimerEvent>(None)
    val actionState: LiveData<DisclaimerEvent> = _actionState

    private val mandatoryCheckState: LiveData<Boolean>
    val agreeButtonEnable: LiveData<Boolean>
    val agreeAllCheckState: LiveData<Boolean>

    init {
        // mandatory
        mandatoryCheckState = MediatorLiveData<Boolean>().apply {
            // Each mandatory box is a source, and any change re-checks the whole map. With A=true
            // and B unset the result is false.
            mandatoryLiveDataMap.forEach { (_, isCheckedLive) ->
                addSource(isCheckedLive) { value = mandatoryLiveDataMap.verify() }
            }
        }.distinctUntilChanged()

        agreeButtonEnable = mandatoryCheckState
        // all optional + mandatory
        agreeAllCheckState = MediatorLiveData<Boolean>().apply {
            optionalLiveDataMap.forEach { (_, e) ->
                addSource(e) {
                    // Reads the mandatory state's current value instead of checking the mandatory
                    // map again. It counts as false until that state has emitted.
                    value = mandatoryCheckState.valueOrDefault() && optionalLiveDataMap.verify()
                }
            }
            // Needed so that checking the last mandatory box can turn agree-all on when every
            // optional box was already checked.
            addSource(mandatoryCheckState) {
                value = it && optionalLiveDataMap.verify()
            }
        }.distinctUntilChanged()
    }

    fun onMandatoryCheckboxChanged(term: Term): MutableLiveData<Boolean> {
        // An unknown term gets a new false holder that belongs to no map, so writes to it change
        // no derived state.
        return mandatoryLiveDataMap[term.toString()] ?: MutableLiveData(false)
    }

    fun agreeAllCheckedAfterClicked(isAgreeAllChecked: Boolean) {
        // Setting each box triggers its mediator source, so both derived states recompute from the
        // new values.
        mandatoryLiveDataMap.forEach {
            it.value.value = isAgreeAllChecked
        }
        optionalLiveDataMap.forEach {
            it.value.value = isAgreeAllChecked
        }
    }

    fun termDetailCheckboxClicked(term: Term) {
        _actionState.value = Event.ShowUrl(term.url, term.name, term.displayDynamicTitle)
    }

    open fun agreeClicked() {
        _actionState.value = Event.Agree()
    }

    open fun disagreeClicked() {
        _actionState.value = Event.Disagree()
    }

    fun clearEvent() {
        _actionState.value = None
    }

    override fun onCleared() {
        super.onCleared()

        // After clearing, onMandatoryCheckboxChanged can only return detached false holders.
        mandatoryLiveDataMap.clear()
        optionalLiveDataMap.clear()
    }
}
