/*
 * Lists three value kinds: Boolean, String and Int.
 */
package com.samsung.android.voc.smartswtich

internal enum class BackupType { Boolean, String, Int }
