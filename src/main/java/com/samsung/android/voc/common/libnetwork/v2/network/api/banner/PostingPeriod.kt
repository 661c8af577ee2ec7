/*
 * Holds a from and to pair of Long values bounding a posting period.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

data class PostingPeriod(
  val from: Long,
  val to: Long
)
