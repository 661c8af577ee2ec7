package com.samsung.android.voc.app.initialize.zircle.pojo

import kotlinx.serialization.Serializable

/**
 * ZircleModelsDTO
 *
 * @constructor DTO
 * @property status 状态
 * @property error 错误码
 * @property code 接口code
 * @property data 返回数据
 */
@Serializable
data class ZircleModelsDTO(
    val status: Boolean = false,
    private val error: String = "",
    val code: Int = 0,
    val data: List<String?> = emptyList()
)
