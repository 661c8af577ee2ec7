/*
 * Asks for a parent's details by id; the type defaults to REPLY.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrParentReplyDetailsRequest(val parentId: String, val parentType: String = "REPLY")
