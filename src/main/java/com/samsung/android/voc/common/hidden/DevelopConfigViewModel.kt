package com.samsung.android.voc.common.hidden

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Holds the hidden config page's groups and the items of its add dialog, and carries the page's
 * switch, button and save actions to the activity.
 */
class DevelopConfigViewModel : ViewModel(), ConfigFieldLiveData, ConfigGroupProvide {
    private val switchLiveData = MutableLiveData<ItemAction<Boolean>>()
    private val buttonLiveData = MutableLiveData<ItemAction<String>>()
    private val configResultLiveData = MutableLiveData<List<ConfigItem>>()
    private var configGroups: List<ConfigGroup> = emptyList()
    private var configItemList: List<ConfigItem> = emptyList()

    override fun switchLiveData() = switchLiveData

    override fun buttonLiveData() = buttonLiveData

    fun configResultLiveData() = configResultLiveData

    fun configGroups() = configGroups

    fun setConfigGroups(groups: List<ConfigGroup>) {
        configGroups = groups
    }

    fun configItemList() = configItemList

    fun setAddConfigCategory(items: List<ConfigItem>) {
        configItemList = items
    }

    // The group's switches act as one choice: only the named one stays on.
    fun updateConfigGroups(groupName: String, name: String) {
        configGroups.filter { it.name == groupName }.flatMap { it.list }.forEach {
            if (it is HiddenMenuItem.SwitchItem) it.switchState.value = it.name == name
        }
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DevelopConfigViewModel() as T
    }
}
