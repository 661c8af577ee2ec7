/*
 * One-shot view events for the version screen: none, open a titled link, open source licenses,
 * FSM, or the app store.
 */
package com.samsung.android.voc.app.setting.version

sealed class VersionViewEvent {

    class None : VersionViewEvent()

    class ShowActionLink(val title: String, val url: String) : VersionViewEvent() {
        private val type: Int = 1
    }

    class ShowOpenSource(val link: String) : VersionViewEvent() {
        private val type: Int = 2
    }

    class ShowFSM : VersionViewEvent() {
        private val type: Int = 3
    }

    class ShowGalaxyApps : VersionViewEvent() {
        private val type: Int = 4
    }
}
