/*
 * Connects the content screen's view to two models: one loads the user's own or a friend's posts
 * page by page and deletes a post, and the other cancels a like. Each request reports back through
 * anonymous callbacks that first return early if mView is null. The loading state is cleared in
 * onFinish. The isShowLoading flag chooses between the view's error methods (onError,
 * onNetWorkError) and a plain showMsg. When the error text exactly matches a specific message,
 * ErrorPostUtil also reports it, tagged with a path string.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import android.content.Context

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsModel
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost.ZircleMyPostModel
import com.samsung.android.voc.club.utils.ErrorPostUtil

class ZCircleMyPostPresenter(private val context: Context) :
    BasePresenter<ZCircleMyPostContract.IView>() {
    private val mPostModel: ZircleMyPostModel = getModel(ZircleMyPostModel::class.java)
    /**
     * This field is assigned in the init block at the end of the class. Kotlin runs property
     * initializers and init blocks in the order they are declared, and all of them finish before
     * any method can be called.
     */
    private val starFollowsModel: StarFollowsModel
    /**
     * page and rows are passed unchanged to the model. When isShowLoading is false, nothing is
     * shown while the request runs.
     */
    fun getMyContent(isShowLoading: Boolean, page: Int, rows: Int) {
        if (isShowLoading) {
            mView.showLoading()
        }
        mPostModel.getMyContent(page, rows, object : HttpResultObserver<ResponseData<ZCircleMyPostBean>>() {
            override fun onSuccess(getMyContentData: ResponseData<ZCircleMyPostBean>?) {
                if (mView == null) {
                    return
                }
                // A missing response or a missing body is handled as an error with empty text. The
                // loading indicator is hidden here only if it was shown.
                if (getMyContentData == null || getMyContentData.data == null) {
                    if (isShowLoading) {
                        mView.hideLoading()
                    }
                    mView.onError("")
                    return
                }
                // If status is false, the server's error text (or "" when it is null) goes to
                // onError when loading was shown, and to showMsg otherwise.
                if (getMyContentData.status) {
                    mView.onMyContent(getMyContentData.data)
                } else {
                    if (isShowLoading) {
                        mView.onError(
                            if (getMyContentData.error != null) getMyContentData.error else ""
                        )
                    } else {
                        mView.showMsg(if (getMyContentData.error != null) getMyContentData.error else "")
                    }
                }
            }

            // hideLoading is called whether or not isShowLoading was set.
            override fun onFinish() {
                if (mView == null) {
                    return
                }
                mView.hideLoading()
            }

            override fun onError(getMyContentError: String) {
                if (mView == null) {
                    return
                }
                if (isShowLoading) {
                    mView.onNetWorkError(getMyContentError)
                } else {
                    mView.showMsg(getMyContentError)
                }
                // Only this exact error text is reported, under the path "/mygalaxy/mycontent".
                if ("数据转换异常" == getMyContentError) {
                    ErrorPostUtil.PostErrorForUM("/mygalaxy/mycontent")
                }
            }
        })
    }

    /**
     * Unlike the list loads, this always shows a loading indicator, with the "deleting" string.
     * Success is signalled only through delZirclePostSuccess, which receives no data.
     */
    fun delZirclePost(pid: Int) {
        mView.showLoading(context.getString(R.string.club_z_collection_deleting))
        mPostModel.delZirclePost(pid, object : HttpResultObserver<ResponseData<String?>>() {
            override fun onSuccess(data: ResponseData<String?>?) {
                if (mView == null) {
                    return
                }
                // A null body counts as failure even for a delete request, so the server must
                // return some data for the delete to be treated as done.
                if (data == null || data.data == null) {
                    mView.hideLoading()
                    mView.onError("")
                    return
                }
                if (data.status!!) {
                    mView.delZirclePostSuccess()
                } else {
                    mView.onError(if (data.error != null) data.error else "")
                }
            }

            override fun onError(error: String) {
                if (mView == null) {
                    return
                }
                // Network errors always go to onNetWorkError, because this request has no quiet
                // mode.
                mView.onNetWorkError(error)
                if ("数据转换异常" == error) {
                    ErrorPostUtil.PostErrorForUM("/zme/delpost")
                }
            }

            override fun onFinish() {
                if (mView == null) {
                    return
                }
                mView.hideLoading()
            }
        })
    }

    //获取好友主页数据列表
    fun getFriendContent(isShowLoading: Boolean, uid: Int, page: Int, rows: Int) {
        // The flow is the same as getMyContent, but the model is also given the friend's uid.
        // Results arrive at the same view callbacks, and errors are reported under the same
        // "/mygalaxy/mycontent" path.
        if (isShowLoading) {
            mView.showLoading()
        }
        mPostModel.getFriendContent(
            uid,
            page,
            rows,
            object : HttpResultObserver<ResponseData<ZCircleMyPostBean>>() {
                override fun onSuccess(getMyContentData: ResponseData<ZCircleMyPostBean>?) {
                    if (mView == null) {
                        return
                    }
                    if (getMyContentData == null || getMyContentData.data == null) {
                        if (isShowLoading) {
                            mView.hideLoading()
                        }
                        mView.onError("")
                        return
                    }
                    if (getMyContentData.status) {
                        mView.onMyContent(getMyContentData.data)
                    } else {
                        if (isShowLoading) {
                            mView.onError(
                                if (getMyContentData.error != null) getMyContentData.error
                                else ""
                            )
                        } else {
                            mView.showMsg(if (getMyContentData.error != null) getMyContentData.error else "")
                        }
                    }
                }

                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    mView.hideLoading()
                }

                override fun onError(getMyContentError: String) {
                    if (mView == null) {
                        return
                    }
                    if (isShowLoading) {
                        mView.onNetWorkError(getMyContentError)
                    } else {
                        mView.showMsg(getMyContentError)
                    }
                    if ("数据转换异常" == getMyContentError) {
                        ErrorPostUtil.PostErrorForUM("/mygalaxy/mycontent")
                    }
                }
            })
    }

    /**
     * position is not sent to the server. It is handed back to the view on success so that it can
     * update that row. No loading state is shown, and onFinish does nothing.
     */
    fun cancelPraise(pId: Int, position: Int) {
        starFollowsModel.cancelPraise(pId, object : HttpEntity<ResponseData<Any?>> {
            override fun onSuccess(data: ResponseData<Any?>?) {
                if (mView == null) {
                    return
                }
                // A null response, or a null or false status, takes the error branch, with "" used
                // when the error text is null.
                if (data?.status == true) {
                    mView.showCancelPraiseSuccess("已取消点赞", position)
                } else {
                    mView.showCancelPraiseError(data?.error ?: "")
                }
            }

            override fun onError(error: String) {
                if (mView == null) {
                    return
                }
                mView.showCancelPraiseError(error)
            }

            override fun onFinish() {}
        })
    }

    /**
     * Runs after mPostModel's initializer, because initializers and init blocks run in the order
     * they are declared.
     */
    init {
        starFollowsModel = StarFollowsModel()
    }
}
