/*
 * Models hidden-menu entries as a sealed hierarchy, so a when over an item covers exactly two
 * kinds: a switch that carries its own Compose MutableState toggle, and a button with no state.
 */
package com.samsung.android.voc.common.hidden

import androidx.compose.runtime.MutableState

sealed class HiddenMenuItem {
    abstract val name: String
    abstract val groupName: String
    abstract val title:String
    abstract val description :String
    abstract val prefKey :String

    class SwitchItem(
        override val groupName: String,
        override val name: String,
        override val title: String,
        override val description: String,
        override val prefKey: String,
        val switchState :MutableState<Boolean>
    ):HiddenMenuItem()

    /**
     * Takes name before groupName, the reverse of SwitchItem, so positional callers must follow
     * each constructor's own order.
     */
    class ButtonItem(
        override val name: String,
        override val groupName: String,
        override val title: String,
        override val description: String,
        override val prefKey: String
    ):HiddenMenuItem()
}
