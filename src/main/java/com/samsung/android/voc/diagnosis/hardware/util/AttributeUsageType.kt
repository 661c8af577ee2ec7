/*
 * Two constants separating call usage from media usage; they carry no data.
 */
package com.samsung.android.voc.diagnosis.hardware.util

enum class AttributeUsageType {
    CALL_USAGE,
    MEDIA_USAGE
}
