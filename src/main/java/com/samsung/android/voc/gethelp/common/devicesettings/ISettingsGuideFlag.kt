/*
 * Marker interface with no members; SettingsGuideInterceptor checks the routing context for it.
 */
package com.samsung.android.voc.gethelp.common.devicesettings

interface ISettingsGuideFlag
