/*
 * Sends comment moderation requests, hiding or deleting a comment under a post. The results are
 * relayed to the caller's HttpEntity through HttpResultObserver.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.model

import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.common.extension.bindSchedulers

class ZmeItemModel : BaseModel() {
    fun hideComment(commentId: Int, postId: Int, entity: HttpEntity<ResponseData<Any>>) {
        // This method always sends the fixed operation value 2; no other value is chosen here.
        val operation = 2
        // The parameters arrive as commentId then postId, but apiService receives postId first, so
        // callers must not swap them.
        apiService.hideOrShowComment(postId, commentId, operation).bindSchedulers()
                .subscribe(object : HttpResultObserver<ResponseData<Any>>() {
                    override fun onSuccess(data: ResponseData<Any>) {
                        entity.onSuccess(data)
                    }
                    override fun onError(error: String) {
                        entity.onError(error)
                    }

                    override fun onFinish() {}
                })
    }
    /**
     * The argument order is reversed here too, postId before commentId. Only onSuccess and onError
     * reach the entity.
     */
    fun delPostComment(commentId: Int, postId: Int, entity: HttpEntity<ResponseData<Any>>) {
        apiService.deletePostComment(postId, commentId).bindSchedulers()
                .subscribe(object : HttpResultObserver<ResponseData<Any>>() {
                    override fun onSuccess(data: ResponseData<Any>) {
                        entity.onSuccess(data)
                    }

                    override fun onError(error: String) {
                        entity.onError(error)
                    }

                    override fun onFinish() {}
                })
    }
}
