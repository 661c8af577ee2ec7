/*
 * Names the value types that a BackupTargetList entry can hold.
 */
package com.samsung.android.voc.common.smartswtich

enum class BackupType {
    Boolean,
    String,
    Int
}
