/*
 * Submits a report on a comment and relays the nullable response to the caller's HttpEntity.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.model

import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.common.extension.bindSchedulers

class ZmeReportModel : BaseModel() {
    fun reportPost(
        reportType: Int, reason: String, objectText: String, detailUrl: String, objectId: Int, commentId: Int, entity: HttpEntity<ResponseData<Any?>?>
    ) {
        // The parameters are reordered for apiService: commentId, objectId, detailUrl, reason,
        // reportType, objectText. reportType is a plain Int passed through unchecked.
        apiService.reportComment(commentId, objectId, detailUrl, reason, reportType, objectText).bindSchedulers()
                .subscribe(object : HttpResultObserver<ResponseData<Any?>?>() {
                    // responseData may be null and is forwarded as is, so the entity sees a null
                    // response as a success.
                    override fun onSuccess(responseData: ResponseData<Any?>?) {
                        entity.onSuccess(responseData)
                    }

                    override fun onError(error: String) {
                        entity.onError(error)
                    }

                    override fun onFinish() {}

                })
    }
}
