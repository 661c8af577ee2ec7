/*
 * Presenter for the Zme detail screen that passes each request to one of three models and reports
 * back through the caller's HttpEntity callbacks. The nested ZmeDetailCommonModel makes the
 * review, state, delete, deeplink-post and reply calls on apiService, binds them with
 * bindSchedulers, and turns each ResponseData into onSuccess or onError. Follow changes go to
 * StarFollowsModel, and the @-user list comes from ZmePostModel. Results arrive asynchronously, so
 * callers must act inside the callbacks, not after the call returns.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivityPresenter
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsModel
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsResultBean
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.post.ZmePostModel
import com.samsung.android.voc.club.utils.ErrorPostUtil
import com.samsung.android.voc.common.extension.bindSchedulers

class ZmeDetailViewModel : HybirdWebBaseActivityPresenter() {

    private val model = ZmeDetailCommonModel()
    private val zmePostMode = ZmePostModel()
    private val starFollowsModel = StarFollowsModel()

    /**
     * Reply-target state that callers set and read on the presenter; it starts at 0, 0 and an
     * empty string.
     */
    var pIdForReply: Int = 0
    var commentId: Int = 0
    var commentReply = ""

    /**
     * Each method subscribes at once and returns nothing, so results reach the caller only through
     * the HttpEntity passed in.
     */
    class ZmeDetailCommonModel : BaseModel() {

        /**
         * Success needs both status true and code 0; a response with status true but code 1, for
         * example, goes to onError with the server's error text. On success the entity gets a
         * fixed message string rather than response data.
         */
        fun reviewPost(pid: Int, status: Int, remark: String, httpEntity: HttpEntity<Any>) {
            val observable = apiService.auditPost(pid, status, remark)
            observable.bindSchedulers().safeSubscribe(object : HttpResultObserver<ResponseData<Any>>() {
                override fun onSuccess(updateStatus: ResponseData<Any>) {
                    if (updateStatus.status == true && updateStatus.code == 0) {
                        httpEntity.onSuccess("操作成功")
                    } else {
                        httpEntity.onError(updateStatus.error)
                    }
                }

                override fun onError(getZmesDeleteErrorMsg: String) {
                    httpEntity.onError(getZmesDeleteErrorMsg)
                }

                // Forwarded after either success or error, so the caller always gets a final
                // callback for this request.
                override fun onFinish() {
                    httpEntity.onFinish()
                }
            })
        }

        /**
         * Uses the same success rule and fixed success message as reviewPost, but sends only pid
         * and status to updateStarSpaceState.
         */
        fun updateState(pid: Int, status: Int, httpEntity: HttpEntity<Any>) {
            val observable = apiService.updateStarSpaceState(pid, status)
            observable.bindSchedulers().safeSubscribe(object : HttpResultObserver<ResponseData<Any>>() {
                override fun onSuccess(updateStatus: ResponseData<Any>) {
                    if (updateStatus.status == true && updateStatus.code == 0) {
                        httpEntity.onSuccess("操作成功")
                    } else {
                        httpEntity.onError(updateStatus.error)
                    }
                }

                override fun onError(getZmesDeleteErrorMsg: String) {
                    httpEntity.onError(getZmesDeleteErrorMsg)
                }

                override fun onFinish() {
                    httpEntity.onFinish()
                }
            })
        }

        fun getZmesDelete(pid: Int, httpEntity: HttpEntity<String>) {
            val zmeDelete = apiService.getZmeDelete(pid)
            // Uses subscribe where the calls above use safeSubscribe; on success the entity
            // receives the response's data string.
            zmeDelete.bindSchedulers().subscribe(object : HttpResultObserver<ResponseData<String>>() {
                override fun onSuccess(getZmesDeleteData: ResponseData<String>) {
                    if (getZmesDeleteData.status == true && getZmesDeleteData.code == 0) {
                        httpEntity.onSuccess(getZmesDeleteData.data)
                    } else {
                        httpEntity.onError(getZmesDeleteData.error)
                    }
                }

                override fun onError(getZmesDeleteErrorMsg: String) {
                    httpEntity.onError(getZmesDeleteErrorMsg)
                }

                override fun onFinish() {
                    httpEntity.onFinish()
                }
            })
        }

        fun getSpecialZmeListBean(pid: Int, httpEntity: HttpEntity<ZmesListBean>) {
            val deeplinkPost = apiService.getDeeplinkPost(pid)
            deeplinkPost.bindSchedulers().subscribe(object : HttpResultObserver<ResponseData<ZmesListBean>>() {
                override fun onSuccess(getZmeListData: ResponseData<ZmesListBean>) {
                    // Here status is tested directly, not with == true as in the other methods, so
                    // it is used as a non-null Boolean.
                    if (getZmeListData.status && getZmeListData.code == 0) {
                        // A successful response with null data counts as a failure: it calls this
                        // observer's own onError, which passes the error field on to
                        // httpEntity.onError.
                        if (getZmeListData.data == null) {
                            onError(getZmeListData.error)
                        } else {
                            httpEntity.onSuccess(getZmeListData.data)
                        }
                    } else {
                        httpEntity.onError(getZmeListData.error)
                    }
                }

                override fun onError(getZmeListErrorMsg: String) {
                    httpEntity.onError(getZmeListErrorMsg)
                }

                override fun onFinish() {
                    httpEntity.onFinish()
                }
            })
        }


        /**
         * Unlike the other calls, the raw ResponseData goes to entity.onSuccess without a check of
         * status or code, so the caller must inspect them.
         */
        fun repliesPost(pid: Int,
                        commentId: Int,
                        imageCode: String?,
                        content: String?,
                        pictures: List<String>?,
                        entity: HttpEntity<ResponseData<RepliesActivityBean>>,
                        platformMarker: String?, atUidList: List<String>?) {
            val observable = apiService
                    .postReplies(pid, commentId, imageCode, content, pictures, platformMarker, atUidList)
            observable.bindSchedulers().safeSubscribe(object : HttpResultObserver<ResponseData<RepliesActivityBean>>() {
                override fun onSuccess(data: ResponseData<RepliesActivityBean>) {
                    entity.onSuccess(data)
                }

                override fun onError(error: String) {
                    // Only this exact error message triggers an error report for the post/subreply
                    // path; the error is still forwarded afterwards.
                    if (error == "数据转换异常") {
                        ErrorPostUtil.PostErrorForUM("post/subreply")
                    }
                    entity.onError(error)
                }

                // Left empty, so the caller's entity never gets onFinish for a reply request.
                override fun onFinish() {
                }
            })
        }

    }

    /**
     * Follow and unfollow use StarFollowsModel directly and bypass ZmeDetailCommonModel.
     */
    fun addFollow(uId: Int, httpEntity: HttpEntity<ResponseData<StarFollowsResultBean>>) {
        starFollowsModel.addFollow(uId, httpEntity)
    }

    fun cancelFollow(uId: Int, httpEntity: HttpEntity<ResponseData<StarFollowsResultBean>>) {
        starFollowsModel.cancelFollow(uId, httpEntity)
    }

    fun reviewPost(pid: Int, status: Int, remark: String, httpEntity: HttpEntity<Any>) {
        model.reviewPost(pid, status, remark, httpEntity)
    }

    fun updateState(pid: Int, status: Int, httpEntity: HttpEntity<Any>) {
        model.updateState(pid, status, httpEntity)
    }

    fun getZmesDelete(pid: Int, httpEntity: HttpEntity<String>) {
        model.getZmesDelete(pid, httpEntity)
    }

    fun getSpecialZmeListBean(pid: Int, httpEntity: HttpEntity<ZmesListBean>) {
        model.getSpecialZmeListBean(pid, httpEntity)
    }

    fun repliesPost(pid: Int, commentId: Int, imageCode: String?, content: String?, pictures: List<String>?,
                    entity: HttpEntity<ResponseData<RepliesActivityBean>>, platformMarker: String?,
                    atUidList: List<String>?) {
        model.repliesPost(pid, commentId, imageCode, content, pictures, entity, platformMarker, atUidList)
    }

    /**
     * The @-user list comes from ZmePostModel, not from the nested model.
     */
    fun getAtUser(entity: HttpEntity<ResponseData<ZPostAtBean>>) {
        zmePostMode.getAtUser(entity)
    }

}
