/*
 * Fetches one page of replies under a post and hands the wrapped list of ZmeCommentBean to the
 * caller's HttpEntity. No paging position is stored, so the caller supplies page and rows on every
 * call.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.model

import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.ui.zircle.zmes.bean.BaseWrapListBean
import com.samsung.android.voc.club.ui.zircle.zmes.bean.ZmeCommentBean
import com.samsung.android.voc.common.extension.bindSchedulers

class ZmeListModel : BaseModel() {
    /**
     * 获取帖子下的回复
     */
    fun getPostCommentList(
        postId: Int, objectType: Int, page: Int, rows: Int, entity: HttpEntity<ResponseData<BaseWrapListBean<ZmeCommentBean>>>
    ) {
        // postId, objectType, page and rows are forwarded unchanged in that order; this layer does
        // no range checks on page or rows.
        apiService
                        .getPostCommentList(postId, objectType, page, rows).bindSchedulers()
                .subscribe(object : HttpResultObserver<ResponseData<BaseWrapListBean<ZmeCommentBean>>?>() {
                    override fun onSuccess(responseData: ResponseData<BaseWrapListBean<ZmeCommentBean>>?) {
                        entity.onSuccess(responseData)
                    }

                    override fun onError(error: String) {
                        entity.onError(error)
                    }

                    // Nothing runs on completion, so any loading state must be cleared in the
                    // caller's success or error handling.
                    override fun onFinish() {}
                })
    }
}
