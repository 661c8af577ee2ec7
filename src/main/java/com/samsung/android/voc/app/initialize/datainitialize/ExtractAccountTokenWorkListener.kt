/*
 * Login listener that ignores the outcome: both failure and success continue the start-up flow
 * with nextBlock.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import com.samsung.android.voc.club.common.LoginUtils

/**
 * 登陆
 *
 * @property nextBlock  登录结束后执行的回调
 */
class ExtractAccountTokenWorkListener(
    private val nextBlock: () -> Unit
) : LoginUtils.LoginWorkListener{
    override fun onFail() {
        nextBlock()
    }
    override fun onSuccess() {
        nextBlock()
    }
}
