package com.samsung.android.voc.app.initialize.datainitialize

import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.common.Callback

/**
 * 查询云端是否更新
 */
interface PolicyTimeUpdate {
    /**
     * 请求数据
     */
    fun requestPolicyStatus(callback:CheckPolicyUpdateCallback)

    /**
     * 更新数据
     */
    fun updatePolicyTime(params: HashMap<String, String>, callback: Callback<ResponseData<Any>>)

}
