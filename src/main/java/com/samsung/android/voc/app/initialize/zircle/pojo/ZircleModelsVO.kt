package com.samsung.android.voc.app.initialize.zircle.pojo

/**
 * ZircleModels需要请求的数据
 *
 * @constructor VO
 * @property code 接口code
 * @property data 返回数据
 */
data class ZircleModelsVO(private val code: Int = 0, val data: List<String> = emptyList())
