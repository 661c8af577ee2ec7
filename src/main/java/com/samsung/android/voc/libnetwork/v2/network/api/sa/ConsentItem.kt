/*
 * Holds one consent record as an immutable value: ids, type, mandatory and status flags, version,
 * title, link, region, language, and the Long values publish, created and updated. Only fields
 * with nullable types, such as parentId, root, complete and passed, may be null.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.sa

import androidx.annotation.Keep

@Keep
data class ConsentItem(
        val id: Int,
        val parentId: Int?,
        val type: String,
        val appKey: String,
        val mandatory: Boolean,
        val status: String,
        val version: String,
        val root: Boolean?,
        val publish: Long,
        val complete: Long?,
        val passed: Boolean?,
        val created: Long,
        val updated: Long,
        val title: String,
        val description: String?,
        val priority: Int?,
        val uri: String,
        val defaultLanguage: Boolean,
        val region: String,
        val language: String,
        val reconsent:Boolean,
        val reagreementVisible:Boolean
)
