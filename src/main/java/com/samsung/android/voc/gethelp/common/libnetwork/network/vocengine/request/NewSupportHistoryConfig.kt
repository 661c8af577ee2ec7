/*
 * Inherits everything from CommonProductHistoryConfig and has no members of its own.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class NewSupportHistoryConfig : CommonProductHistoryConfig()
