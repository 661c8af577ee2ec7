/*
 * Declares InboxItem, an interface with no members.
 */
package com.samsung.android.voc.gethelp.common.smp

interface InboxItem
