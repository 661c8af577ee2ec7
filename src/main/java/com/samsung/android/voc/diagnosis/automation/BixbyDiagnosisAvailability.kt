/*
 * Holds a three-state availability enum nested inside an otherwise empty class.
 */
package com.samsung.android.voc.diagnosis.automation

class BixbyDiagnosisAvailability {

    enum class Availability {
        INVALID,
        FOREGROUND,
        BACKGROUND,
    }
}
