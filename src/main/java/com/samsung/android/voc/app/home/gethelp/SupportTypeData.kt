/*
 * Pairs a support type with a click action that may be null.
 */
package com.samsung.android.voc.app.home.gethelp

data class SupportTypeData( val type: SupportTypeEnum, val onClick: (() -> Unit)? )
