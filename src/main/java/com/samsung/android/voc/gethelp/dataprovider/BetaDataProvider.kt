/*
 * Holds optional beta suppliers. `getValue` reads only `betaSupply`, giving -1 when it is unset.
 */
package com.samsung.android.voc.gethelp.dataprovider

object BetaDataProvider {
    var betaSupply: DataSupply<Int>? = null

    var betaFallbackSupply: DataSupply<Int>? = null

    /**
     * betaSupply가 없으면 -1을 반환한다.
     */
    fun getValue(): Int {
        return betaSupply?.get() ?: -1
    }
}
