/*
 * Drives the bottom comment bar of a post detail screen, which shows the like, reply and collect
 * counts and icons and opens a reply box. initView must run after zmesListBean is assigned: it
 * binds the views, wires throttled click handlers and calls initData, which fills in the counts
 * and asks the server for the like and collect state. Each like or collect request updates
 * zmesListBean in place, redraws through updatePraiseOnly or updateCollectStatus and tells the
 * host activity through updateZmeListAction. The isCollected value and the last collect result
 * message are kept so later taps and UI mode changes can reuse them, and onDestroy drops all view
 * references.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsModel
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver
import com.samsung.android.voc.club.ui.zircle.zmes.model.ZmeCommentModel
import com.samsung.android.voc.club.utils.SingleBtnDialog
import com.samsung.android.voc.club.utils.StringUtils
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import java.util.concurrent.TimeUnit

class ZmeCommentPartPresenter : BaseZmePresenter<IBaseDetailActivityView>() {

    /**
     * Post whose counts and like state are shown; it must be set before initView, because initData
     * reads it at once. The praises and collections fields are edited in place, so the host sees
     * the same numbers.
     */
    lateinit var zmesListBean: ZmesListBean

    /**
     * Views of the comment bar, found under llCommentPart in initView and set to null in
     * onDestroy; every use is a safe call, so updates before binding or after destroy do nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private var tvZmesLikeCount: TextView? = null

    @SuppressLint("StaticFieldLeak")
    private var tvReplyCount: TextView? = null

    @SuppressLint("StaticFieldLeak")
    private var tvCollectCount: TextView? = null

    @SuppressLint("StaticFieldLeak")
    private var tvComment: TextView? = null

    @SuppressLint("StaticFieldLeak")
    private var ivZmesLike: ImageView? = null

    @SuppressLint("StaticFieldLeak")
    private var ivCollect: ImageView? = null

    @SuppressLint("StaticFieldLeak")
    private var mLlZmesLike: LinearLayout? = null

    @SuppressLint("StaticFieldLeak")
    private var mLlZmeCollect: LinearLayout? = null

    private val zmeCommentModel: ZmeCommentModel = ZmeCommentModel()

    private val starFollowsModel: StarFollowsModel = StarFollowsModel()

    /**
     * Collect state of the post; null means it is not known yet, and the star click refuses to act
     * until a value arrives.
     */
    private var isCollected = MutableLiveData<Boolean>()

    /**
     * The dialog and message from the last collect or uncollect request, kept so updateUiMode can
     * rebuild the dialog while it is open.
     */
    private var collectStatusTipDialog: SingleBtnDialog? = null
    private var collectActResult: String? = null
    /**
     * Receiver made by registerReceiver, kept so unRegisterReceiver can remove it later.
     */
    private var postUpdateReceiver: PostUpdateReceiver<ZmesListBean>? = null

    fun initView() {
        // Does nothing until a view is attached, because every lookup starts from its root view.
        mView?.let { view ->
            val mRoot = view.rootView.findViewById<View>(R.id.llCommentPart)
            tvZmesLikeCount = mRoot.findViewById(R.id.tv_zmes_like_count)
            ivZmesLike = mRoot.findViewById(R.id.iv_zmes_like)
            ivCollect = mRoot.findViewById(R.id.iv_zmes_collect)
            mLlZmesLike = mRoot.findViewById(R.id.ll_zmes_like)
            mLlZmeCollect = mRoot.findViewById(R.id.ll_zmes_collect)
            tvReplyCount = mRoot.findViewById(R.id.tv_zmes_reply_count)
            tvCollectCount = mRoot.findViewById(R.id.tv_zmes_collect_count)
            tvComment = mRoot.findViewById(R.id.club_zme_comment_edit)
            initListener()
            initData()
        }
    }

    /**
     * Reapplies colors and backgrounds from the given resources after a theme or UI mode change,
     * tinting the reply, like and collect icons with the same single-color state list.
     */
    fun updateUiMode(resources: Resources) {
        mView?.let { view ->
            val tintColor = resources.getColor(R.color.club_tint_color)
            val inversionColorState = ColorStateList.valueOf(tintColor)

            val rootView = view.rootView

            rootView.findViewById<ViewGroup?>(R.id.llCommentPart)?.background =
                    resources.getDrawable(R.color.club_zems_white)

            rootView.findViewById<ImageView?>(R.id.iv_zmes_reply)?.imageTintList =
                    inversionColorState

            tvComment?.background =
                    resources.getDrawable(R.drawable.club_bottom_zme_detail_bar_bg)
            tvComment?.setTextColor(resources.getColor(R.color.club_zmes_000000))

            ivZmesLike?.imageTintList = inversionColorState
            ivCollect?.imageTintList = inversionColorState

            val blackTextColor =  resources.getColor(R.color.club_zmes_000000)
            tvZmesLikeCount?.setTextColor(blackTextColor)
            tvCollectCount?.setTextColor(blackTextColor)
            tvReplyCount?.setTextColor(blackTextColor)

            // Re-show an open tip dialog so it picks up the new UI mode
            if (collectActResult != null && collectStatusTipDialog != null &&
                    collectStatusTipDialog!!.isShowing) {
                collectStatusTipDialog?.dismiss()
                setCollectionRusult(collectActResult!!)
            }
        }
    }

    /**
     * Counts are drawn from local data first, and the server checks run later. A known collect
     * state is reused instead of asked for again.
     */
    private fun initData() {
        updateReplyCount()
        updatePraiseOnly()
        checkPostIsPraised()
        updateCollectCountOnly()
        if (isCollected.value != null) {
            updateCollectStatus(isCollected.value!!)
        } else {
            checkCollectStatus()
        }
        // Any receiver stored by an earlier initView call is unregistered first, so calling
        // initView again does not register a second one.
        unRegisterReceiver()
        registerReceiver()
    }

    /**
     * Listens for post updates scoped to the current activity, using its hash code as the page
     * tag, and does nothing if no activity is attached.
     */
    private fun registerReceiver() {
        val activity = mView?.activity ?: return
        val receiver = object : PostUpdateReceiver<ZmesListBean>() {
            override fun getPageTage(): String {
                return activity.hashCode().toString()
            }

            override fun intercepteDispatchEvent(actionType: String?,
                                                 postBean: ZmesPostBean): Boolean {
                // An event is applied only while the activity is alive and its pId matches this
                // post. Only "LIKE" changes anything: the post is marked as praised and the count
                // goes up by one, for example 12 to 13. The method returns true in every case.
                if (!activity.isDestroyed && !activity.isFinishing &&
                        zmesListBean.pId == postBean.pId) {
                    if ("LIKE" == actionType) {
                        zmesListBean.setHasPraised()
                        zmesListBean.praises = zmesListBean.praises + 1
                        updatePraiseOnly()
                    }
                }
                return true
            }

            override fun getListBeanList(): MutableList<ZmesListBean>? {
                return null
            }
        }
        postUpdateReceiver = receiver
        PostUpdateReceiver.register(activity, receiver)
    }

    /**
     * Safe to call several times; it does nothing when there is no activity or no receiver was
     * stored.
     */
    fun unRegisterReceiver() {
        mView?.activity?.let {
            postUpdateReceiver?.let { registeredReceiver ->
                LocalBroadcastManager.getInstance(it)
                        .unregisterReceiver(registeredReceiver)
            }
        }
    }

    /**
     * Shows the reply count as plain text, without the number formatting used for likes and
     * collections.
     */
    fun updateReplyCount() {
        tvReplyCount?.text = stringEmpty(zmesListBean.replies.toString() + "")
    }

    /**
     * All three taps are throttled with throttleFirst, so further taps within one second of an
     * accepted tap are dropped. Each handler is wrapped by getConsumerWithoutLogin.
     */
    @SuppressLint("CheckResult")
    private fun initListener() {
        val likeClickConsumer = getConsumerWithoutLogin {
            baseActivity()?.hideReplyDialog()
            // Which request runs depends on the local praised flag. Only the praise path shows the
            // loading indicator, and it sends nothing when there is no base activity.
            if (zmesListBean.checkIsPraised()) {
                getCancelPraised(zmesListBean.pId)
            } else {
                baseActivity()?.let {
                    it.showLoading()
                    getZmesPriase(zmesListBean.pId)
                }
            }
        }
        mLlZmesLike?.let {
            it.clicks()?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe(likeClickConsumer)
        }

        val starClickConsumer = getConsumerWithoutLogin {
            // While the collect state is unknown, a tap starts a fresh status check, logs, shows a
            // server error tip and stops, so the user has to tap again.
            if (isCollected.value == null) {
                checkCollectStatus()
                SCareLog.e("未获取到收藏的状态")
                tipAction(R.string.server_error)
                return@getConsumerWithoutLogin
            }

            baseActivity()?.let {
                it.showLoading()
                it.hideReplyDialog()
                if (isCollected.value!!) {
                    cancelCollection()
                } else {
                    setCollection()
                }
            }

        }
        mLlZmeCollect?.let {
            it.clicks()?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe(starClickConsumer)
        }

        val commentClickConsumer = getConsumerWithoutLogin {
            // Opens the reply dialog for the post itself, passing 0 and an empty string along with
            // the fixed label.
            baseActivity()?.showReplyOwnerDialog(zmesListBean.pId, "楼主", 0, "")
        }
        tvComment?.let {
            it.clicks()?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe(commentClickConsumer)
        }
    }

    /**
     * Sends a praise for the post. A response with status false, or no response at all, goes
     * through onError, which hides the loading indicator and shows the message. On success the
     * local state changes and a toast is built from the response.
     */
    private fun getZmesPriase(pid: Int) {
        zmeCommentModel.praisePhotoPost(this, pid.toString() + "",
                object : HttpEntity<ResponseData<PhotoPriseResultBean>> {

                    override fun onSuccess(data: ResponseData<PhotoPriseResultBean>?) {
                        if (data != null) {
                            if (!data.status) {
                                onError(data.error)
                                return
                            }
                            baseActivity()?.hideLoading()
                            changeUpdateState()
                            BlueToastUtil.showSocialToast(baseActivity(), data)

                        } else {
                            onError(BaseApplication.instance
                                    .getString(R.string.club_zmes_list_priase_error))
                        }
                    }

                    override fun onError(error: String) {
                        baseActivity()?.hideLoading()
                        tipAction(error)
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * Sends an unpraise request. Both callbacks return early when no view is attached, so a late
     * response does not touch a closed screen. A null response shows the server error text.
     */
    private fun getCancelPraised(pId: Int) {
        starFollowsModel.cancelPraise(pId, object : HttpEntity<ResponseData<Any>> {
            override fun onSuccess(data: ResponseData<Any>?) {
                if (mView == null) return
                if (data == null) {
                    onError(BaseApplication.instance.getString(R.string.server_error))
                    return
                }
                if (data.status) {
                    cancelPraised()
                    tipAction(R.string.club_cancel_praise_success)
                } else {
                    onError(data.error)
                }
            }

            override fun onFinish() {}

            override fun onError(error: String) {
                if (mView == null) return
                tipAction(error)
            }

        })
    }

    /**
     * Mirrors changeUpdateState: clears the praised flag, lowers the count by one and sends
     * "TYPE_CANCEL_LIKE" to the host.
     */
    private fun cancelPraised() {
        zmesListBean.setCancelPraised()
        zmesListBean.praises = zmesListBean.praises - 1
        updatePraiseOnly()
        baseActivity()?.updateZmeListAction("TYPE_CANCEL_LIKE")
    }

    /**
     * Marks the post as praised, raises the count by one (12 becomes 13), redraws and sends "LIKE"
     * to the host list.
     */
    private fun changeUpdateState() {
        zmesListBean.setHasPraised()
        zmesListBean.praises = zmesListBean.praises + 1
        updatePraiseOnly()
        baseActivity()?.updateZmeListAction("LIKE")
    }

    /**
     * Syncs the like state with the server using only the first entry of the returned list. It
     * only ever turns the flag on, and only when the local flag is off, and it does not change the
     * praise count. Failures are only logged.
     */
    private fun checkPostIsPraised() {
        zmeCommentModel.checkPostIsPraised(this, zmesListBean.pId.toString() + "",
                object : HttpEntity<ResponseData<List<PhotoCheckIsPriseListBean>>> {
                    override fun onFinish() {}

                    override fun onSuccess(data: ResponseData<List<PhotoCheckIsPriseListBean>>?) {
                        if (data != null && data.data != null) {
                            val priseListBean = data.data.firstOrNull()
                            if (priseListBean != null && priseListBean.isPraised && !zmesListBean.checkIsPraised()) {
                                zmesListBean.setHasPraised()
                                updatePraiseOnly()
                                baseActivity()?.updateZmeListAction("LIKE")
                            }
                        }
                    }

                    override fun onError(error: String?) {
                        SCareLog.e("ZmeCommentPresenter", error)
                    }
                })
    }

    /**
     * Returns early when zmesListBean has not been assigned, so it is safe to call before setup.
     * It sets the formatted count and picks the on or off like icon from the praised flag.
     */
    fun updatePraiseOnly() {
        if (!this::zmesListBean.isInitialized) return
        zmesListBean.let { zme ->
            tvZmesLikeCount?.text = StringUtils.parseNum2Str(zme.praises)
            if (zme.checkIsPraised()) {
                ivZmesLike?.setImageResource(R.mipmap.club_ic_zme_detail_like_on)
            } else {
                ivZmesLike?.setImageResource(R.mipmap.club_ic_zme_detail_like_off)
            }
        }
    }

    /**
     * Collects the post using the parameters from map. On status true the count goes up by one,
     * and the host refresh, icon update and result dialog happen only while a base activity
     * exists. Status false shows the error tip, and a null response or null status only hides the
     * loading indicator.
     */
    private fun setCollection() {
        zmeCommentModel.setCollection(this, map, object : HttpEntity<ResponseData<Any>> {
            override fun onSuccess(data: ResponseData<Any>?) {
                baseActivity()?.hideLoading()
                if (data != null && data.status != null) {
                    if (data.status!!) {
                        zmesListBean.collections = zmesListBean.collections + 1
                        baseActivity()?.let {
                            it.updateZmeListAction("TYPE_REFRESH_COLLECT_COUNT")
                            updateCollectStatus(true)
                            setCollectionRusult("您已成功收藏该帖子")
                        }
                    } else {
                        onError(data.error)
                    }
                }
            }

            override fun onError(error: String?) {
                baseActivity()?.hideLoading()
                error?.let {
                    tipAction(it)
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * Same flow as setCollection in the other direction. The count is lowered only when it is at
     * least 1, so 0 stays 0 rather than going to -1.
     */
    private fun cancelCollection() {
        zmeCommentModel.cancelCollection(this, map, object : HttpEntity<ResponseData<Any>> {
            override fun onSuccess(data: ResponseData<Any>?) {
                baseActivity()?.hideLoading()
                if (data != null && data.status != null) {
                    if (data.status!!) {
                        baseActivity()?.let {
                            if (zmesListBean.collections >= 1) {
                                zmesListBean.collections = zmesListBean.collections - 1
                            }
                            it.updateZmeListAction("TYPE_REFRESH_COLLECT_COUNT")
                            updateCollectStatus(false)
                            setCollectionRusult("您已成功取消收藏该帖子")
                        }
                    } else {
                        onError(data.error)
                    }
                }
            }

            override fun onError(error: String?) {
                baseActivity()?.hideLoading()
                error?.let {
                    tipAction(it)
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * Asks the server whether the post is collected, passing the fixed argument 1 and the post id.
     * Status true with data updates the icon and isCollected. Status true without data, or status
     * false, goes to onError, which only logs, so isCollected stays null.
     */
    private fun checkCollectStatus() {
        zmeCommentModel.checkIsCollected(this, 1, zmesListBean.pId,
                object : HttpEntity<ResponseData<PostCollectedResultBean>> {
                    override fun onSuccess(data: ResponseData<PostCollectedResultBean>?) {
                        if (data != null && data.status != null) {
                            if (data.status!!) {
                                if (data.data == null) {
                                    onError(baseActivity()?.getString(
                                            R.string.server_error))
                                } else {
                                    updateCollectStatus(data.data.isCollected)
                                }
                            } else {
                                onError(data.error)
                            }
                        }
                    }

                    override fun onError(error: String?) {
                        SCareLog.e("ZmeCommentPresenter", error)
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * Builds a fresh map on every read, holding ForumType 1 and the post id as Oid, so it always
     * reflects the current zmesListBean.
     */
    private val map: MutableMap<String, Any?>
        get() {
            val map: MutableMap<String, Any?> = HashMap()
            map["ForumType"] = 1
            map["Oid"] = zmesListBean.pId
            return map
        }

    /**
     * Stores the message before checking the activity, so updateUiMode can show it again later.
     * The dialog is created and shown only while the activity is alive, and its confirm button
     * just dismisses it.
     */
    private fun setCollectionRusult(result: String) {
        collectActResult = result
        baseActivity().let { activity ->
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                collectStatusTipDialog = SingleBtnDialog(activity, SingleBtnDialog.CONFIRM_TYPE)
                collectStatusTipDialog!!.setConfirmListener(SingleBtnDialog.ConfirmListener {
                    if (collectStatusTipDialog != null) {
                        collectStatusTipDialog!!.dismiss()
                    }
                })
                collectStatusTipDialog!!.setTitle(activity.getString(R.string.club_forumlist_Warm_tips))
                collectStatusTipDialog!!.setContent(result)
                collectStatusTipDialog!!.show()
            }
        }
    }

    /**
     * Redraws the collect count from zmesListBean, records the state in isCollected for the star
     * click and initData, and switches the star icon.
     */
    private fun updateCollectStatus(collected: Boolean) {
        tvCollectCount?.text = StringUtils.parseNum2Str(zmesListBean.collections)
        isCollected.setValue(collected)
        if (collected) {
            ivCollect?.setImageResource(R.mipmap.club_ic_zme_detail_star_on)
        } else {
            ivCollect?.setImageResource(R.mipmap.club_ic_zme_detail_star_off)
        }
    }

    fun updateCollectCountOnly() {
        tvCollectCount?.text = StringUtils.parseNum2Str(zmesListBean.collections)
    }

    /**
     * Returns an empty string for null or empty input and the text unchanged otherwise.
     */
    private fun stringEmpty(text: String?): String? {
        return if (TextUtils.isEmpty(text)) "" else text
    }

    /**
     * Drops every view reference after the base cleanup; later callbacks then reach only null
     * views through safe calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        tvZmesLikeCount = null
        tvReplyCount = null
        tvCollectCount = null
        tvComment = null
        ivZmesLike = null
        ivCollect = null
        mLlZmesLike = null
        mLlZmeCollect = null
    }

    companion object

}
