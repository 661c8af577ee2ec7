/*
 * Maps a nullable DTO to a VO, returning an empty default VO for a null DTO, a false status or
 * unusable data, else keeping code and non-null entries.
 */
package com.samsung.android.voc.app.initialize.zircle.pojo

/**
 * 拓展解析DTO类需要请求的VO数据类
 * @receiver dataDTO
 * @return dataVO
 */
fun ZircleModelsDTO?.toVO(): ZircleModelsVO {
    if (this == null) {
        return ZircleModelsVO()
    } else {
        if (!this.status) {
            return ZircleModelsVO()
        } else {
            val datas = this.data
            // Only the first element is checked here: [null, "a"] gives an empty VO, while ["a",
            // null] gives the code with ["a"].
            if (datas.isEmpty() || datas[0] == null) {
                return ZircleModelsVO()
            } else {
                val list: ArrayList<String> = ArrayList()
                // 过滤数据源中的null值
                for (nu in datas) {
                    if (nu != null) {
                        list.add(nu)
                    }
                }

                return ZircleModelsVO(this.code, list)
            }
        }
    }
}
