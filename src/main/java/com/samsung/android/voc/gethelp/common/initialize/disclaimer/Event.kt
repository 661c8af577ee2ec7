/*
 * User and initialization events: disagree, agree, open a term's page, and initialization
 * finished.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

sealed class Event(
) : DisclaimerEvent {

    class Disagree(private val reject: Boolean = true) : Event()

    class Agree(private val subpage: Boolean = true) : Event()

    class ShowUrl(val url: String, val titleRes: Int, val displayDynamicTitle: Boolean) : Event()

    class InitializeComplete : Event()
}
