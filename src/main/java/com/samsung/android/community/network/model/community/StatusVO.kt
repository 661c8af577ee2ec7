/*
 * Holds a single private status flag that defaults to false when no value is supplied.
 */
package com.samsung.android.community.network.model.community

data class StatusVO(
    private val status: Boolean = false
)
