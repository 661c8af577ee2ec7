/*
 * Lists the singleton erasers in the order in which eraseSensitiveTagsInFile links them into the
 * per-line chain.
 */
package com.samsung.android.voc.report.log.desensitization

object SensitiveTagsEraser {
    val erasers: Array<SensitiveTagEraser> = arrayOf(
            SensitiveTagEraser.MarsAppListEraser,
            SensitiveTagEraser.IpEraser,
            SensitiveTagEraser.MacEraser,
            SensitiveTagEraser.ImeiEraser)
}
