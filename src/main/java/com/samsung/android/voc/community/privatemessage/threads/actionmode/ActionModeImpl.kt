/*
 * Tracks which RecyclerView items are selected while a support-library ActionMode shows a
 * data-bound custom bar in the toolbar, keying every item by the Long id that itemToId returns.
 * The adapter reports items through addItem and removeItem, and startActionMode opens the mode
 * with the callback object below. The select-all checkbox, selectAll, unselectAll and setSelected
 * change the id sets and post the count and select-all flag to LiveData. Ending the mode clears
 * the selection and redraws the list. Construction restores the saved state from the activity's
 * SavedStateRegistry and registers this instance under one fixed key.
 */
package com.samsung.android.voc.community.privatemessage.threads.actionmode

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.ActionModeActionBarBinding

/**
 * Delegate class for action mode at toolbar.
 *
 * @param activity The LifecycleOwner which controls the ActionMode
 * @param onCanStartActionModeCallback Return true if [startActionMode] is available
 * @param onCreateCallback [ActionMode.Callback.onCreateActionMode]
 * @param onPrepareCallback [ActionMode.Callback.onPrepareActionMode]
 * @param onItemClickCallback [ActionMode.Callback.onActionItemClicked]
 * @param onDestroyCallback [ActionMode.Callback.onDestroyActionMode]
 */
class ActionModeImpl<T>(
        private val activity: AppCompatActivity,
        private val recyclerView: RecyclerView,
        private val bindingFactory: () -> ActionModeActionBarBinding = {
            DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.action_mode_action_bar,
                    null,
                    false
            )
        },
        val itemToId: (T) -> Long,
        private val onCanStartActionModeCallback: (() -> Boolean)? = null,
        private val onCreateCallback: ((ActionMode, Menu) -> Unit)? = null,
        private val onPrepareCallback: ((ActionMode, Menu) -> Unit)? = null,
        private val onItemClickCallback: ((ActionMode, MenuItem) -> Boolean)? = null,
        private val onDestroyCallback: ((ActionMode) -> Unit)? = null
) : SavedStateRegistry.SavedStateProvider {
    // Set in onCreateActionMode and cleared in onDestroyActionMode, so finishActionMode does
    // nothing while no mode is open.
    private var actionMode: ActionMode? = null

    private val logger by lazy {
        Logger().apply {
            tag = "ActionModeImpl"
        }
    }

    // Updated with postValue, so the new value lands on a later main-thread pass, and isActionMode
    // can still read false right after startActionMode returns.
    private val _isActionModeLiveData = MutableLiveData<Boolean>()
    val isActionModeLiveData: LiveData<Boolean> = _isActionModeLiveData

    // Bound to the bar's checkbox and written to the saved state so the flag survives recreation.
    private val _isSelectedAllLiveData = MutableLiveData<Boolean>()
    private val isSelectedAllLiveData: LiveData<Boolean> = _isSelectedAllLiveData

    // Ids of the items that addItem has reported and removeItem has not taken away; select-all and
    // canStartActionMode both read this set.
    private val loadedItemIdSet = mutableSetOf<Long>()

    private val _selectedCountLiveData = MutableLiveData<Int>().apply {
        postValue(0)
    }
    val selectedCountLiveData: LiveData<Int> = _selectedCountLiveData

    // The public property points at this same mutable set, so readers see every later change.
    private val _selectedItemIdSet = mutableSetOf<Long>()
    val selectedItemIdSet: Set<Long> = _selectedItemIdSet

    val isActionMode: Boolean
        get() {
            // Reads false before any value has been posted.
            return isActionModeLiveData.value ?: false
        }

    fun canStartActionMode(): Boolean {
        return loadedItemIdSet.isNotEmpty()
    }

    // Built on the first onCreateActionMode and reused for later modes; the click listener reads
    // the checkbox after it has toggled, so a click that checks it selects everything.
    private val binding by lazy {
        bindingFactory.invoke().apply {
            lifecycleOwner = activity
            isSelectedAll = _isSelectedAllLiveData
            selectedCount = selectedCountLiveData
            selectAllCheckBox?.setOnClickListener {
                if (selectAllCheckBox.isChecked) {
                    selectAll()
                } else {
                    unselectAll()
                }
            }
        }
    }

    private val onActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "onCreateActionMode()")
            }
            this@ActionModeImpl.actionMode = actionMode
            // The root is sized to the action bar height so the custom bar fills the toolbar the
            // same way each time.
            actionMode.customView = binding.root

            binding.root.apply {
                layoutParams.height = Util.getActionBarHeight(activity)
            }
            binding.root.requestLayout()

            _isActionModeLiveData.postValue(true)
            onCreateCallback?.invoke(actionMode, menu)

            return true
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "onPrepareActionMode()")
            }

            onPrepareCallback?.invoke(actionMode, menu)
            return true
        }

        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "onActionItemClicked() : $menuItem")
            }
            // With no click callback every item click counts as handled.
            return onItemClickCallback?.invoke(actionMode, menuItem) ?: true
        }

        override fun onDestroyActionMode(actionMode: ActionMode) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "onDestroyActionMode()")
            }
            this@ActionModeImpl.actionMode = null
            // Clearing the selection here means the next mode starts empty, and
            // notifyDataSetChanged below lets rows drop their selected look.
            _selectedItemIdSet.clear()
            _isActionModeLiveData.postValue(false)
            _isSelectedAllLiveData.postValue(false)
            recyclerView.adapter?.notifyDataSetChanged()

            onDestroyCallback?.invoke(actionMode)
        }
    }

    // Kotlin runs initializers in source order, so this block runs after the sets, LiveData and
    // callback above exist, which restoreActionMode needs when it calls startActionMode.
    init {
        restoreState()
    }

    // The outside veto is checked first, then a non-empty loaded set is required. With exactly one
    // loaded item, say id 7, that item is selected at once and the count posts 1.
    fun startActionMode(): Boolean {
        if (onCanStartActionModeCallback?.invoke() == false) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "can't start action mode")
            }
            return false
        } else if (!canStartActionMode()) {
            return false
        }

        activity.startSupportActionMode(onActionModeCallback)

        if (loadedItemIdSet.size == 1) {
            selectAll()
        }

        _selectedCountLiveData.postValue(selectedItemIdSet.size)
        return true
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    // A new id that is not selected means not everything is selected any more. Re-adding an id
    // that is already selected leaves the flag as it is.
    fun addItem(item: T) {
        val itemId = itemToId(item)
        loadedItemIdSet.add(itemId)
        if (!_selectedItemIdSet.contains(itemId)) {
            _isSelectedAllLiveData.postValue(false)
        }
    }

    // For example, with loaded {1,2,3} and selected {1,2}, removing 3 leaves both sets as {1,2},
    // so select-all turns true. Removing the last item makes both sets empty, which also turns it
    // true.
    fun removeItem(item: T) {
        val itemId = itemToId(item)
        loadedItemIdSet.remove(itemId)
        _selectedItemIdSet.remove(itemId)

        if (loadedItemIdSet == _selectedItemIdSet) {
            _isSelectedAllLiveData.postValue(true)
        }

        _selectedCountLiveData.postValue(_selectedItemIdSet.size)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "removeItem : $itemId, size : ${loadedItemIdSet.size}")
        }
    }

    fun selectAll() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "selectAll - ${loadedItemIdSet.size}")
        }

        loadedItemIdSet.forEach {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + " $it")
            }
        }
        // addAll keeps any selected ids that are no longer loaded.
        _selectedItemIdSet.addAll(loadedItemIdSet)
        _selectedCountLiveData.postValue(_selectedItemIdSet.size)
        _isSelectedAllLiveData.postValue(true)

        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun unselectAll() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "unselectAll ")
        }

        _selectedItemIdSet.clear()
        _selectedCountLiveData.postValue(0)
        _isSelectedAllLiveData.postValue(false)

        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun isSelected(item: T): Boolean {
        return _selectedItemIdSet.contains(itemToId(item))
    }

    fun setSelected(item: T, selected: Boolean) {
        if (selected) {
            _selectedItemIdSet.add(itemToId(item))
        } else {
            _selectedItemIdSet.remove(itemToId(item))
        }
        val selectedCount = _selectedItemIdSet.size
        val totalCount = loadedItemIdSet.size

        _selectedCountLiveData.postValue(selectedCount)
        // The flag compares counts only. With 3 of 3 loaded items selected it posts true, and with
        // 2 of 3 it posts false.
        _isSelectedAllLiveData.postValue(selectedCount >= totalCount)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "setSelected : ${itemToId(item)}, $selected, $totalCount")
        }

    }

    private fun restoreSelectAll(data: Bundle) {
        val isSelectedAll = data.getBoolean(STATE_IS_SELECTED_ALL, false)
        _isSelectedAllLiveData.postValue(isSelectedAll)
    }

    // The loaded set is seeded with the saved selected ids so canStartActionMode passes before the
    // adapter has reported any items again. startActionMode then reopens the bar.
    private fun restoreActionMode(data: Bundle) {
        val isActionMode = data.getBoolean(STATE_IS_ACTION_MODE, false)
        val selectedPostIds = data.getLongArray(STATE_SELECTED_IDS)?.toList() ?: listOf()

        if (isActionMode) {
            loadedItemIdSet.addAll(selectedPostIds)
            _selectedItemIdSet.addAll(selectedPostIds)
            _selectedCountLiveData.postValue(_selectedItemIdSet.size)
            startActionMode()
        }
    }

    private fun restoreState() {
        val savedStateRegistry = activity.savedStateRegistry

        // Without saved data an empty Bundle is used, so both flags read false and the mode is not
        // restarted.
        val data = savedStateRegistry.consumeRestoredStateForKey(KEY_SAVED_STATE_PROVIDER) ?: Bundle.EMPTY
        restoreActionMode(data)
        // This runs after restoreActionMode, so the saved select-all value is posted last and
        // replaces the true that a single-item selectAll may have posted.
        restoreSelectAll(data)

        savedStateRegistry.registerSavedStateProvider(KEY_SAVED_STATE_PROVIDER, this)
    }

    // The Bundle holds the mode flag, the select-all flag and the selected ids as a long array,
    // and restoreState reads each back under the same key.
    override fun saveState(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(STATE_IS_ACTION_MODE, isActionModeLiveData.value ?: false)
        bundle.putBoolean(STATE_IS_SELECTED_ALL, _isSelectedAllLiveData.value ?: false)
        bundle.putLongArray(STATE_SELECTED_IDS, _selectedItemIdSet.toLongArray())
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "saveState : $bundle")
        }

        return bundle
    }

    companion object {
        /**
         * Registry key for this provider. A second instance on the same activity would ask to
         * register the same key again.
         */
        private const val KEY_SAVED_STATE_PROVIDER = "saved_state_provider_action_mode_delegate"
        private const val STATE_IS_ACTION_MODE = "saved_state_is_action_mode"
        private const val STATE_IS_SELECTED_ALL = "saved_state_is_selected_all"
        private const val STATE_SELECTED_IDS = "saved_state_selected_ids"
    }
}
