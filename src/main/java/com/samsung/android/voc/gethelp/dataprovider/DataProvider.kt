/*
 * Shared optional suppliers, each null until assigned, so every reader must handle null.
 */
package com.samsung.android.voc.gethelp.dataprovider

object DataProvider {
    var pushSupply: DataSupply<Boolean>? = null

    /**
     * Rewards 사용 가능 여부 확인시 사용.
     */
    var rewardsSupply: DataSupply<Boolean>? = null

    var flagSupply: DataSupply<Boolean>? = null

    var guidSupply: DataSupply<String>? = null

    var tokenSupply: DataSupply<String>? = null

    var nameSupply: DataSupply<String>? = null
}
