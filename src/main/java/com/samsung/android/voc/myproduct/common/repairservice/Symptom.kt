/*
 * Holds a repair symptom's optional code and its name.
 */
package com.samsung.android.voc.myproduct.common.repairservice

import java.io.Serializable

data class Symptom(val symptomCode: String?, val symptomName: String) : Serializable {
    companion object
}
