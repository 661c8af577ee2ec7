/*
 * Wraps five apiService requests for photo posts: praising a post, checking whether it is praised,
 * checking whether it is collected, and collecting or uncollecting it. Each method builds its
 * request, applies bindSchedulers, and subscribes an anonymous HttpResultObserver created with the
 * caller's presenter. That observer passes the result straight to the caller's HttpEntity. The
 * class keeps no state and the calls need no particular order, so the entity's onSuccess or
 * onError is the only way a result reaches the caller.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.model

import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean
import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.common.extension.bindSchedulers

/**
 * The subscription each method creates is not kept or returned, so callers cannot cancel a request
 * through this class.
 */
class ZmeCommentModel : BaseModel() {
    /**
     * 评论点赞
     */
    fun praisePhotoPost(
        presenter: BasePresenter<*>?,
        pid: String?,
        entity: HttpEntity<ResponseData<PhotoPriseResultBean>>
    ) {
        // pid is nullable and forwarded unchecked, so a null id goes to apiService as is.
        apiService.praisePhotoPost(pid).bindSchedulers()
            .subscribe(
                object : HttpResultObserver<ResponseData<PhotoPriseResultBean>>(
                    presenter
                ) {
                    // The ResponseData is forwarded unchanged; this layer does not inspect its
                    // status or payload.
                    public override fun onSuccess(data: ResponseData<PhotoPriseResultBean>) {
                        entity.onSuccess(data)
                    }

                    // Only the error string is passed on, so the caller cannot tell failure causes
                    // apart beyond that text.
                    override fun onError(error: String) {
                        entity.onError(error)
                    }

                    // Completion is ignored, so the entity gets no separate finish signal after
                    // success or error.
                    override fun onFinish() {}
                })
    }

    /**
     * 检查帖子是否已被点赞
     */
    fun checkPostIsPraised(
        presenter: BasePresenter<*>?, pid: String,
        entity: HttpEntity<ResponseData<List<PhotoCheckIsPriseListBean>>>
    ) {
        // Unlike praisePhotoPost, pid is non-null here, and the result is a list of
        // PhotoCheckIsPriseListBean rather than a single bean.
        apiService.checkPhotoPostIsPraised(pid).bindSchedulers()
            .subscribe(object : HttpResultObserver<ResponseData<List<PhotoCheckIsPriseListBean>>>(
                presenter
            ) {
                public override fun onSuccess(data: ResponseData<List<PhotoCheckIsPriseListBean>>) {
                    entity.onSuccess(data)
                }

                override fun onError(error: String) {
                    entity.onError(error)
                }

                override fun onFinish() {}
            })
    }

    /**
     * 检查帖子是否已被收藏
     */
    fun checkIsCollected(
        presenter: BasePresenter<*>?, itemType: Int, oid: Int,
        entity: HttpEntity<ResponseData<PostCollectedResultBean>>
    ) {
        // itemType and oid are passed in that order; the caller must supply both because nothing
        // here defaults them.
        apiService.checkPostIsCollected(itemType, oid).bindSchedulers()
            .subscribe(object : HttpResultObserver<ResponseData<PostCollectedResultBean>>(
                presenter
            ) {
                public override fun onSuccess(data: ResponseData<PostCollectedResultBean>) {
                    entity.onSuccess(data)
                }

                override fun onError(error: String) {
                    entity.onError(error)
                }

                override fun onFinish() {}
            })
    }

    /**
     * 收藏帖子
     */
    fun setCollection(
        presenter: BasePresenter<*>?, hashmap: Map<String, Any?>,
        entity: HttpEntity<ResponseData<Any>>
    ) {
        // The map is sent as given; which keys it holds and whether values are null is decided
        // entirely by the caller.
        apiService.collection(
                hashmap
            ).bindSchedulers()
            .subscribe(object : HttpResultObserver<ResponseData<Any>>(presenter) {
                public override fun onSuccess(data: ResponseData<Any>) {
                    entity.onSuccess(data)
                }

                override fun onError(error: String) {
                    entity.onError(error)
                }

                override fun onFinish() {}
            })
    }

    /**
     * 取消帖子收藏
     */
    fun cancelCollection(
        presenter: BasePresenter<*>?, hashmap: Map<String, Any?>,
        entity: HttpEntity<ResponseData<Any>>
    ) {
        // Takes the same Map<String, Any?> type as setCollection, but sends it to
        // apiService.cancleCollection instead of collection.
        apiService.cancleCollection(
                hashmap
            ).bindSchedulers()
            .subscribe(object : HttpResultObserver<ResponseData<Any>>(presenter) {
                public override fun onSuccess(data: ResponseData<Any>) {
                    entity.onSuccess(data)
                }

                override fun onError(error: String) {
                    entity.onError(error)
                }

                override fun onFinish() {}
            })
    }
}
