package com.samsung.android.voc.common.libnetwork.v2.network

/**
 * 사용자 인증 토큰을 제공합니다.
 */
interface Authorization {

    /**
     * @return 인증 토큰
     */
    fun authorization(): String?

}
