/*
 * Pairs each life rating with a display string and a command string, and looks a rating up by that
 * command string.
 */
package com.samsung.android.voc.diagnosis.wearable.glass

import androidx.annotation.StringRes
import com.samsung.android.voc.R

enum class LifeType(
    @get:StringRes val titleRes : Int,
    val command : String
) {
    GOOD(R.string.good, "Good"),
    NORMAL(R.string.normal, "Normal"),
    WEAK(R.string.battery_lifecycle_weak, "Weak"),
    BAD(R.string.bad, "Bad")
    ;

    companion object {
        /**
         * Case-insensitive linear match over entries: "weak" gives WEAK, and unmatched text gives
         * null.
         */
        fun fromCommand(cmd : String) : LifeType? {
            for (type in entries) {
                if (type.command.equals(cmd, ignoreCase = true)) {
                    return type
                }
            }
            return null
        }
    }
}
