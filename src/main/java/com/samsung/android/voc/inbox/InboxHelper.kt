/*
 * Exposes one shared instance of InboxHelperImpl as a Kotlin object.
 */
package com.samsung.android.voc.inbox

object InboxHelper : InboxHelperImpl() {}
