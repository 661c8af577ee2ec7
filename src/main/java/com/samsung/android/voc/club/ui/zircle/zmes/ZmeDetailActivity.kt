/*
 * Shows one Zme post in detail: a web fragment renders the post body, and the activity hosts the
 * author header, the follow button, the author and admin menu, sharing and the reply input dialog.
 * When the intent carries only a post id and no bean, initData fetches the bean and
 * getDeepLinkData then runs initView again; otherwise initView builds everything from the bean in
 * the intent. getPresenter creates two comment presenters and the detail view model, and initView
 * hands the same zmesListBean to both presenters. Messenger broadcasts and network callbacks keep
 * that bean updated, PostUpdateSender pushes changes to list pages, and finish returns the edited
 * content and images as the activity result.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.RouterUtil
import com.samsung.android.voc.club.common.base.BaseMvpActivity
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.base.emptyview.EmptyView
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.bean.ShareBean
import com.samsung.android.voc.club.common.bus.Messenger
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.ui.common.UserAction
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragmentPresenter
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsResultBean
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean
import com.samsung.android.voc.club.ui.zircle.home.ZmesFragment
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.Spinner
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan
import com.samsung.android.voc.club.utils.ClubDialog
import com.samsung.android.voc.club.utils.ProgressDialogUtils
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.ShareUtil
import com.samsung.android.voc.club.weidget.ShareDialog
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.widget.SMToast

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.max

/**
 * Implements IBaseDetailActivityView so the presenters can reach this activity, and receives draft
 * and send events back from AtUserInputDialog through DismissDialogListener.
 */
class ZmeDetailActivity : BaseMvpActivity<ZmeDetailViewModel>(), IBaseDetailActivityView,
    AtUserInputDialog.DismissDialogListener {
    lateinit var ivShare: ImageView
    lateinit var ivMenu: ImageView
    /**
     * The post shown on this page. It starts empty and is replaced from the intent in init or from
     * the network in getDeepLinkData. A pId of 0 here means no post is loaded yet, and initView
     * stops early in that case.
     */
    var zmesListBean = ZmesListBean()
    /**
     * Only initTabletView writes this, and it writes false, so onReplySuccess, updateReplyCount
     * and onNewAccountAdded take their non-tablet paths.
     */
    private var isTablet = false
    /**
     * Post id from KEY_POST_ID, or 0 when the extra is absent. A positive value with an empty bean
     * triggers the fetch in initData, a refetch after login and the retry from the empty view.
     */
    private var pId = 0
    private var browserFragment: ZmeInsideBrowserFragment? = null
    private var singleBtnDialog: ClubDialog? = null
    private var shareDialog: ShareDialog? = null
    private var mReviewDialog: Dialog? = null
    private lateinit var tvFollows: TextView
    private lateinit var tvZmeSign: TextView
    private var spinnerZmes: Spinner? = null

    /**
     * Current reply dialog. showReplyDialog replaces it, and findDialog re-reads it by tag before
     * mention results are delivered.
     */
    private var inputDialog: AtUserInputDialog? = null
    private lateinit var zmeCommentPartPresenter: ZmeCommentPartPresenter
    private lateinit var zmeCommentListPresenter: ZmeCommentListPresenter
    private lateinit var ivBack: ImageView
    private lateinit var clTitle: ConstraintLayout
    private lateinit var llCommentRoot: View
    private var emptyView: EmptyView? = null

    /**
     * The order matters: both comment presenters are created and registered with addToPresenters
     * before the main view model is returned, because initView later sets their zmesListBean and
     * calls them. Each ViewModelProvider lookup is scoped to this activity, so a later call
     * returns the same instances. Each let discards the previous value, so only the
     * ZmeDetailViewModel reaches the caller, and it is also stored in mPresenter.
     */
    override fun getPresenter(): ZmeDetailViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ZmeCommentPartPresenter::class.java
        ).apply {
            zmeCommentPartPresenter = this
            addToPresenters(this)
        }.let {
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                ZmeCommentListPresenter::class.java
            ).apply {
                zmeCommentListPresenter = this
                addToPresenters(this)
            }
        }.let {
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                ZmeDetailViewModel::class.java
            ).apply {
                mPresenter = this
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.club_activity_zmes_detail
    }

    /**
     * Reuses a ZmeInsideBrowserFragment that the fragment manager already holds, such as one
     * restored after recreation, so a second copy is not added to the container. Only a newly
     * created fragment receives the bundle as its arguments.
     */
    private fun loadRootFragment(bundle: Bundle?) {
        browserFragment = findFragment(ZmeInsideBrowserFragment::class.java)
        if (browserFragment == null) {
            // 如果fragment还没有被初始化过
            browserFragment = ZmeInsideBrowserFragment()
            browserFragment!!.arguments = bundle
            // 加载根Fragment
            loadRootFragment(R.id.club_container_web, browserFragment!!)
        }
    }


    /**
     * The bean and the post id are read before super.init, so any setup that super.init triggers
     * sees the intent values rather than the defaults.
     */
    override fun init(savedInstanceState: Bundle?) {
        val serializableExtra = intent.getSerializableExtra(ZmesFragment.ZMELISTBEAN)
        if (serializableExtra != null) {
            zmesListBean = serializableExtra as ZmesListBean
        }
        pId = intent.getIntExtra(KEY_POST_ID, 0)
        super.init(savedInstanceState)
    }

    override fun initData() {
        // This is the deep-link case: a post id arrived but no bean did. The empty view is
        // attached to the bottom bar and shows loading until getDeepLinkData succeeds or fails.
        if (zmesListBean.pId == 0 && pId > 0) {
            emptyView = EmptyView(this, findViewById<View>(R.id.rlZemDetailBottom) as RelativeLayout)
            getDeepLinkData(pId)
        }
    }

    /**
     * This method can run twice, first during setup and again from getDeepLinkData's success. With
     * pId 0 it stops after wiring the back button, and the rest waits until a bean arrives.
     */
    override fun initView() {
        window.setBackgroundDrawable(null)
        setAutoLogin(true)
        clTitle = findViewById(R.id.cl_title)
        ivBack = findViewById(R.id.ivBack)
        ivBack.setOnClickListener { onBackPressedSupport() }
        if (zmesListBean.pId == 0) {
            return
        }
        // From here on the bean is known. The fragment takes its arguments from the intent extras,
        // which extraKeyParams filled in the deep-link case.
        loadRootFragment(intent.extras)
        zmeCommentPartPresenter.let {
            it.zmesListBean = zmesListBean
        }
        zmeCommentListPresenter.let {
            it.zmesListBean = zmesListBean
        }
        // This must be set before changeColor and before rootView is read by the presenters.
        llCommentRoot = findViewById(R.id.llCommentRoot)
        initCommonView()
        // The lambda passed here is not run by initTabletView, so the comment list presenter's
        // initView is not called on this path.
        initTabletView {
            zmeCommentListPresenter.initView()
        }
        changeColor()
    }

    /**
     * When the layout has a club_container_comment view, both the big-screen branch and the other
     * branch hide it and set isTablet to false. The phone path therefore holds on every screen
     * size, and actionForTablet is not invoked.
     */
    private fun initTabletView(actionForTablet: () -> Unit) {
        findViewById<View>(R.id.club_container_comment)?.let { viewStub ->
            if (ScreenUtil.isBigScreen(this)) {
                isTablet = false
                viewStub.visibility = View.GONE
            } else {
                isTablet = false
                viewStub.visibility = View.GONE
            }
        }
    }


    /**
     * On success the fetched bean replaces zmesListBean, the intent is refreshed, the empty view
     * is cleared and initView is re-entered to build the page. On failure the error is shown as a
     * toast and an empty view whose type depends on the message. pId is passed in, and
     * onEmptyClickListener and onNewAccountAdded reuse it.
     */
    private fun getDeepLinkData(pId: Int) {
        val httpEntity: HttpEntity<ZmesListBean> = object : HttpEntity<ZmesListBean> {
            override fun onSuccess(data: ZmesListBean) {
                zmesListBean = data

                // Writes the bean and its spliced URL back into the intent, so the initView call
                // below passes them to loadRootFragment as fragment arguments.
                extraKeyParams(intent, zmesListBean)

                emptyView?.resetNormalView()
                initView()
            }

            override fun onError(error: String?) {
                SCareLog.e(error)
                error?.let {
                    tipAction(it)
                }
                // Only an error text equal to this exact server message selects the deleted-data
                // view. Any other text, including null, selects the load-error view with retry.
                if (error == "帖子不存在") {
                    emptyView?.setEmptyView(onEmptyClickListener, error, EmptyType.DATA_DELETED);
                } else {
                    emptyView?.setEmptyView(onEmptyClickListener, error, EmptyType.LOAD_ERROR);
                }
            }

            override fun onFinish() {}
        }
        // Loading is shown before the request, and both callbacks later replace it with the normal
        // view or an error view.
        emptyView?.showLoadingView()
        mPresenter.getSpecialZmeListBean(pId, httpEntity)
    }


    private fun initCommonView() {
        initHeader()
        initCommentView()
    }

    /**
     * The menu and share taps each go through getConsumerWithoutLogin. For the menu, distinctUser
     * then lets only the post's author reach menuActionMine, while other users get no action.
     * throttleFirst drops repeated taps within one second.
     */
    @SuppressLint("CheckResult")
    private fun initMenuView() {
        ivMenu = findViewById<View>(R.id.ivMenu) as ImageView
        ivShare = findViewById<View>(R.id.ivShare) as ImageView
        // This call runs once while the view is built, so for the author menuActionMine also runs
        // immediately, before any tap.
        UserAction.distinctUser(
            object : UserAction.IActionDistincMineAndOther {
                override fun actionMine() {
                    menuActionMine()
                }

                override fun actionOther() {}
            },
            zmesListBean.authorId
        )
        val userAction = object : UserAction.IActionDistincMineAndOther {
            override fun actionMine() {
                menuActionMine()
            }

            override fun actionOther() {}
        }
        UserAction.getConsumerWithoutLogin(this) {
            UserAction.distinctUser(
                userAction,
                zmesListBean.authorId
            )
        }.let {
            ivMenu.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(it)
        }

        UserAction.getConsumerWithoutLogin(this) {
            jumpShareAction()
        }.let {
            ivShare.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(it)
        }
    }

    /**
     * Builds the option list from the current user's admin flag and the post status, then maps the
     * tapped label back to an action by comparing it with the same string resources. For example,
     * an admin on a status 2 post gets edit, delete and display, and tapping display calls
     * updateState(1). Non-admins, and admins on a status outside 1, 2, 3 and 5, get only edit and
     * delete.
     */
    fun menuActionMine() {
        val titleLists: List<String>
        //管理员
        titleLists = if (LoginUtils.getmUserBean().userinfo.isAdmin) {
            //普通状态Post
            if (zmesListBean.status == 1) {
                mutableListOf<String>().apply {
                    add(getString(R.string.club_star_space_detail_edit))
                    add(getString(R.string.club_star_space_detail_delete))
                    add(getString(R.string.club_star_space_detail_hide))
                    add(getString(R.string.club_star_space_detail_not_display_in_star_space))
                }
            } else if (zmesListBean.status == 2) {
                mutableListOf<String>().apply {
                    add(getString(R.string.club_star_space_detail_edit))
                    add(getString(R.string.club_star_space_detail_delete))
                    add(getString(R.string.club_star_space_detail_display))
                }
            } else if (zmesListBean.status == 3) {
                mutableListOf<String>().apply {
                    add(getString(R.string.club_star_space_detail_edit))
                    add(getString(R.string.club_star_space_detail_delete))
                    add(getString(R.string.club_star_space_detail_review))
                }
            } else if (zmesListBean.status == 5) {
                //在Star创意空间中不可见Post
                mutableListOf<String>().apply {
                    add(getString(R.string.club_star_space_detail_edit))
                    add(getString(R.string.club_star_space_detail_delete))
                    add(getString(R.string.club_star_space_detail_display_in_star_space))
                }
            } else {
                mutableListOf<String>().apply {
                    add(getString(R.string.club_star_space_detail_edit))
                    add(getString(R.string.club_star_space_detail_delete))
                }
            }
        } else {
            mutableListOf<String>().apply {
                add(getString(R.string.club_star_space_detail_edit))
                add(getString(R.string.club_star_space_detail_delete))
            }
        }
        // Kept so onConfigurationChanged can close the popup and drop it.
        spinnerZmes = Spinner(this, ivMenu, titleLists, false).also {
            it.showPopupWindow { _: View?, position: Int ->
                val content = titleLists[position]
                if(content == getString(R.string.club_star_space_detail_share)) {
                    jumpShareAction()
                }else if (content == getString(R.string.club_star_space_detail_edit)) {
                    jumpPostEditPage()
                } else if (content == getString(R.string.club_star_space_detail_delete)) {
                    // Delete asks for confirmation first, and postZmePostDelete runs only from the
                    // dialog's confirm button.
                    val title = resources.getString(R.string.club_zmes_dialog_title)
                    val content = resources.getString(R.string.club_zmes_dialog_delete_content)
                    val concelTip = resources.getString(R.string.club_zmes_dialog_cancel)
                    val confirmTip = resources.getString(R.string.club_zmes_dialog_confirm)
                    showTipDialog(title, content, concelTip, confirmTip, object : IConfirmAction {
                        override fun call() {
                            postZmePostDelete()
                        }
                    })
                } else if (content == getString(R.string.club_star_space_detail_hide)) {
                    // Status 1 offers hide, which sends 2; status 2 offers display, which sends 1;
                    // status 5 offers display in star space, which sends 6; and not display in
                    // star space, offered on status 1, sends 5.
                    updateState(2)
                } else if (content == getString(R.string.club_star_space_detail_display)) {
                    updateState(1)
                }else if (content == getString(R.string.club_star_space_detail_review)) {
                    showReviewDialog()
                }else if(content == getString(R.string.club_star_space_detail_display_in_star_space)){
                    updateState(6)
                }else if(content == getString(R.string.club_star_space_detail_not_display_in_star_space)){
                    updateState(5)
                }
            }
        }
    }

    /**
     * The dialog is built once and reused, so the reason field keeps its text between openings.
     * Reject sends status -1 and pass sends status 1, each with the typed reason, and then the
     * dialog is dismissed. The usability event is logged every time the dialog is shown.
     */
    private fun showReviewDialog() {
        if (mReviewDialog == null) {
            val dialogView = View.inflate(activity, R.layout.club_dialog_admin_review, null)
            mReviewDialog = Dialog(activity, R.style.club_ShareDialog)
            val flReject = dialogView.findViewById<FrameLayout>(R.id.fl_review_reject)
            val flPass = dialogView.findViewById<FrameLayout>(R.id.fl_review_pass)
            val etReason = dialogView.findViewById<EditText>(R.id.et_review_reason)
            flReject.setOnClickListener {
                reviewStatus(-1, etReason.text.toString())
                mReviewDialog?.dismiss()
            }
            flPass.setOnClickListener {
                reviewStatus(1, etReason.text.toString())
                mReviewDialog?.dismiss()
            }
            mReviewDialog?.setContentView(dialogView)
            mReviewDialog!!.window!!.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.club_share_dialogstyle)
            }
        }
        mReviewDialog?.show()
        UsabilityLogger.eventLog("SMP1", "EMPC32")
    }

    /**
     * A success toast appears only when the server returns non-null data. Both callbacks call
     * hideLoading, which stops any progress dialog that is open.
     */
    private fun reviewStatus(status: Int, remark: String) {
        val httpEntity: HttpEntity<Any> = object : HttpEntity<Any> {
            override fun onSuccess(data: Any?) {
                if (data != null) {
                    tipAction("操作成功")
                }
                hideLoading()
            }

            override fun onError(error: String?) {
                if (error != null) {
                    tipAction(error)
                }
                hideLoading()
            }

            override fun onFinish() {}
        }
        mPresenter.reviewPost(zmesListBean.pId, status, remark, httpEntity)
    }

    /**
     * Response handling lives in ZmeDetailActivityUpdateStateEntity, which receives the requested
     * status and this activity.
     */
    private fun updateState(status: Int) {
        val httpEntity: HttpEntity<Any> = ZmeDetailActivityUpdateStateEntity(status, this)
        mPresenter.updateState(zmesListBean.pId, status, httpEntity)
    }

    /**
     * Request code 0 ties the edit result to onActivityResult. A null image list is sent as an
     * empty list, and the topic id comes from the first link found in tags.
     */
    private fun jumpPostEditPage() {
        val intent = Intent(activity, ZmePostActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("zme_post_pid", zmesListBean.pId)
        bundle.putString("zme_post_content", zmesListBean.content)
        bundle.putStringArrayList(
            "zme_post_img",
            zmesListBean.imgList as java.util.ArrayList<String>? ?: java.util.ArrayList()
        )
        bundle.putString("post_topic_id", getTopicId(zmesListBean.tags))
        intent.putExtras(bundle)
        startActivityForResult(intent, 0)
    }

    /**
     * Parses tags as HTML and looks only at the first link. The whole URL must match the pattern,
     * so an href of /topiclist?topicid=ab12 gives ab12, while a URL with a host in front or more
     * query after the id fails matches() and gives an empty string. Empty input, no links and an
     * empty id also return an empty string.
     */
    fun getTopicId(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val html_href = url
        val htmlSpanned: Spanned = Html.fromHtml(html_href)
        val sp = htmlSpanned as Spannable
        val urls = sp.getSpans(0, htmlSpanned.length, URLSpan::class.java)
        if (urls.isEmpty()) return ""
        val pattern = Pattern.compile("/topiclist\\?topicid=([A-Za-z0-9]*)")
        val matcher = pattern.matcher(urls[0].url)
        if (matcher.matches() && !TextUtils.isEmpty(matcher.group(1))) {
            return matcher.group(1)
        }
        return ""
    }

    /**
     * A null body counts as a failure and is routed to onError with the generic delete-failed
     * message.
     */
    fun postZmePostDelete() {
        mPresenter.getZmesDelete(zmesListBean.pId, object : HttpEntity<String> {
            // A non-null body is the server's message, and it is shown as the toast before the
            // page closes.
            override fun onSuccess(data: String?) {
                if (data != null) {
                    showZmesDeleteSuccess(data)
                } else {
                    onError(resources.getString(R.string.club_zmes_list_delete_error))
                }
            }

            override fun onError(error: String?) {
                if (error != null) {
                    tipAction(error)
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * Does nothing once the activity is no longer available. The post content serves as both title
     * and description, and the first image, if there is one, serves as the picture.
     */
    fun jumpShareAction() {
        if (!isActivityAvailable) {
            return
        }
        var imgPath = ""
        if (zmesListBean.imgList != null && !zmesListBean.imgList.isEmpty()) {
            imgPath = zmesListBean.imgList.get(0)
        }
        UsabilityLogger.eventLog("SBSC12", "ECMC81")
        shareWeiChat(baseActivity, zmesListBean.content, zmesListBean.content, imgPath, zmesListBean.url, zmesListBean.pId, "Post")
    }


    /**
     * Each call creates a new ShareDialog and stores it in the field, which onConfigurationChanged
     * checks to rebuild an open dialog. The ShareBean callback dismisses the dialog only when it
     * receives true. The activity parameter is not read here.
     */
    private fun shareWeiChat(
        activity: Activity?,
        title: String,
        description: String,
        imgUrl: String,
        url: String,
        pId: Int,
        type: String
    ) {
        shareDialog = ShareDialog(this)
        val shareBean =
            ShareBean(setTextData(title), setTextData(description), checkString(imgUrl), checkString(url)) { blockListener ->
                if (blockListener) {
                    shareDialog?.dismiss()
                }
            }
        shareDialog?.setData(shareBean, pId, type)?.show()
    }

    private fun checkString(content: String): String {
        return if (com.samsung.android.voc.common.util.text.TextUtils.isEmpty(content)) "" else content
    }

    /**
     * Turns possibly marked-up content into plain text: GCUrlSpan.htmlReplace prepares the string,
     * then Html.fromHtml in compact mode renders it and toString drops the spans. Empty input
     * returns an empty string.
     */
    private fun setTextData(content: String): String {
        if (com.samsung.android.voc.common.util.text.TextUtils.isEmpty(content)) {
            return ""
        }
        return Html.fromHtml(GCUrlSpan.htmlReplace(content), Html.FROM_HTML_MODE_COMPACT).toString()
    }

    /**
     * The confirm button dismisses the dialog first and then runs the action. Cancel and outside
     * dismissal do nothing more. The dialog is also kept in singleBtnDialog.
     */
    fun showTipDialog(
        title: String,
        content: String,
        concelTip: String,
        confirmTip: String,
        confirmAction: IConfirmAction
    ) {
        ClubDialog(baseActivity, 3).apply {
            setTitle(title)
            setContent(content)
            setCancelBtnText(concelTip)
            setConfirmBtnText(confirmTip)
            setConfirmAndCloselListener(object : ClubDialog.ConfirmAndCloselListener {
                override fun doAterConfirm() {
                    dismiss()
                    confirmAction.call()
                }

                override fun doAterCencel() {}

                override fun doAfterDismiss() {}
            })
            singleBtnDialog = this
            show()
        }
    }

    /**
     * Bound accounts get the reply dialog for the given comment, and the others are sent to phone
     * binding. hideReplyDialog runs after the binding check is started and asks the browser
     * fragment to close its own reply UI.
     */
    fun showReplyOwnerDialog(pId: Int, nickname: String, commentId: Int, floor: String) {
        LoginUtils.getInstance()
            .isBindingPhone(this, object : LoginUtils.PhoneBindingListener {
                override fun isBinding() {
                    showReplyDialog(pId, nickname, commentId, floor)
                }

                override fun noBinding() {
                    val intent = Intent(activity, PhoneBindingActivity::class.java)
                    startActivity(intent)
                }
            })
        hideReplyDialog()
    }

    fun hideReplyDialog() {
        browserFragment?.hideReplyDialog()
    }

    /**
     * The comment id and post id are kept in the view model so onPostDialogListener can send the
     * reply later. The saved draft in commentReply prefills the dialog.
     */
    private fun showReplyDialog(pId: Int, nickname: String?, commentId: Int, floor: String?) {
        inputDialog = AtUserInputDialog.getInstance(nickname, mPresenter.commentReply, floor)
        mPresenter.commentId = commentId
        mPresenter.pIdForReply = pId
        inputDialog?.show(supportFragmentManager, "AtUserInputDialog")
        supportFragmentManager.beginTransaction().add(inputDialog!!, "AtUserInputDialog")
    }


    /**
     * Keeps the unsent text as the draft, so the next showReplyDialog restores it.
     */
    override fun onDismissDialogListener(content: String) {
        mPresenter.commentReply = content
    }

    /**
     * The loading dialog opened here is closed by each outcome of postReply.
     */
    override fun onPostDialogListener(content: String, atUidList: List<String>) {
        showLoading()
        postReply(mPresenter.pIdForReply, mPresenter.commentId, content, atUidList)
    }

    /**
     * Looks the dialog up again by tag, so a dialog the fragment manager recreated is used instead
     * of an outdated reference.
     */
    private fun findDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("AtUserInputDialog")
        if (fragment != null && fragment is AtUserInputDialog) {
            inputDialog = fragment
        }
    }

    /**
     * A null response only hides loading, and a response with status false is routed to onError.
     * Otherwise a non-null mention list goes to the current input dialog, if there is one.
     */
    fun getAtUser() {
        val httpEntity = object : HttpEntity<ResponseData<ZPostAtBean>> {
            override fun onSuccess(data: ResponseData<ZPostAtBean>?) {
                if (data == null) {
                    hideLoading()
                    return
                }
                if (!data.status) {
                    onError(data.error)
                    return
                }
                if (data.data != null) {
                    findDialog()
                    if (inputDialog != null) {
                        inputDialog!!.getAtUserSuccess(data.data)
                    }
                }
                hideLoading()
            }

            override fun onError(error: String?) {
                error?.let {
                    tipAction(it)
                }
                hideLoading()
            }

            override fun onFinish() {}
        }
        val presenter = mPresenter as ZmeDetailViewModel
        presenter.getAtUser(httpEntity)
    }

    /**
     * On success the reply is passed to onReplySuccess, a credit message is shown as a blue toast
     * if present, and the draft in commentReply is cleared so the next dialog opens empty. Every
     * outcome except an early null return goes through hideLoading.
     */
    private fun postReply(pId: Int, commentId: Int, content: String?, atUidList: List<String>) {
        val httpEntity: HttpEntity<ResponseData<RepliesActivityBean>> =
            object : HttpEntity<ResponseData<RepliesActivityBean>> {
                override fun onSuccess(data: ResponseData<RepliesActivityBean>?) {
                    if (data == null) {
                        hideLoading()
                        return
                    }
                    if (!data.status) {
                        onError(data.error)
                        return
                    }
                    if (data.data != null) {
                        onReplySuccess(data.data)
                        if (data.data!!.credit != null && data.data!!.credit.message != null) {
                            BlueToastUtil.show(this@ZmeDetailActivity, data.data!!.credit!!.message)
                        }
                        val presenter = mPresenter as ZmeDetailViewModel
                        presenter.commentReply = ""
                    }
                    hideLoading()
                }

                override fun onError(error: String?) {
                    error?.let {
                        tipAction(it)
                    }

                    hideLoading()
                }

                override fun onFinish() {}
            }

        val presenter = mPresenter as ZmeDetailViewModel
        presenter.repliesPost(pId, commentId, null, content, null, httpEntity, null, atUidList)
    }


    /**
     * The follow flag and the button text change only when the server status is true; otherwise
     * the error is shown and loading is hidden. authorId is converted with toInt, which throws on
     * a non-numeric value before any request is sent.
     */
    private fun addFollows() {
        val httpEntity = object : HttpEntity<ResponseData<StarFollowsResultBean>> {

            override fun onSuccess(data: ResponseData<StarFollowsResultBean>) {
                if (!data.status) {
                    onError(data.error)
                    return
                }
                zmesListBean.isFollow = true
                tvFollows.text = getString(R.string.club_star_has_follows)
                hideLoading()
            }

            override fun onError(error: String?) {
                if (error != null) {
                    tipAction(error)
                }
                hideLoading()
            }

            override fun onFinish() {}
        }
        showLoading()
        mPresenter.addFollow(zmesListBean.authorId.toInt(), httpEntity)
    }

    /**
     * This mirrors addFollows: a successful response clears isFollow and restores the follow
     * label.
     */
    private fun cancelFollow() {
        val httpEntity = object : HttpEntity<ResponseData<StarFollowsResultBean>> {

            override fun onSuccess(data: ResponseData<StarFollowsResultBean>) {
                if (!data.status) {
                    onError(data.error)
                    return
                }
                zmesListBean.isFollow = false
                tvFollows.text = getString(R.string.club_star_follows)
                hideLoading()
            }

            override fun onError(error: String?) {
                if (error != null) {
                    tipAction(error)
                }
                hideLoading()
            }

            override fun onFinish() {}
        }
        showLoading()
        mPresenter.cancelFollow(zmesListBean.authorId.toInt(), httpEntity)
    }

    /**
     * Unfollowing needs confirmation, while following does not. Only confirm calls cancelFollow.
     */
    private fun createCancelFollowDialog() {
        ClubDialog(activity, 0)
            .apply {
                setConfirmAndCancelListener(object : ClubDialog.ConfirmAndCancelListener {
                    override fun doAterConfirm() {
                        cancelFollow()
                    }

                    override fun doAterCencel() {}
                })
                setTitle(resources.getString(R.string.club_community_unfollow))
                show()
            }
    }


    /**
     * out interface method
     */

    override fun initListener() {
        // A count from Messenger is applied only when it differs from the bean. The update is
        // posted to the decor view, so it runs on the main thread after the current work, and it
        // is clamped at 0, so -1 is stored as 0. A reply count change refreshes the reply displays
        // and notifies list pages.
        Messenger.getDefault().register<Int>(this, KEY_MESSAGE_UPDATE_REPLY_COUNT, Int::class.javaObjectType) { replyCount ->
            if (zmesListBean.replies != replyCount) {
                window.decorView.post {
                    zmesListBean.replies = max(0, replyCount)
                    updateReplyCount()
                }
            }
        }
        // Like changes also refresh the praise display of the comment part and send
        // TYPE_REFRESH_LIKE_COUNT to list pages.
        Messenger.getDefault()
            .register<Int>(this, KEY_MESSAGE_UPDATE_LIKE_COUNT, Int::class.javaObjectType) { praisesCount ->
                if (zmesListBean.praises != praisesCount) {
                    window.decorView.post {
                        zmesListBean.praises = max(0, praisesCount)
                        zmeCommentPartPresenter.updatePraiseOnly()
                        updateZmeListAction("TYPE_REFRESH_LIKE_COUNT")
                    }
                }
            }
        // Collect changes refresh only the comment part, and no list notification is sent for
        // them.
        Messenger.getDefault().register<Int>(this, KEY_MESSAGE_UPDATE_COLLECT_COUNT, Int::class.javaObjectType) { collectCount ->
            if (zmesListBean.collections != collectCount) {
                window.decorView.post {
                    zmesListBean.collections = max(0, collectCount)
                    zmeCommentPartPresenter.updateCollectCountOnly()
                }
            }
        }
    }

    /**
     * Unregisters from Messenger and the comment part's receiver before the base class tears down.
     */
    override fun onDestroy() {
        Messenger.getDefault().unregister(this)
        zmeCommentPartPresenter.unRegisterReceiver()
        super.onDestroy()
    }

    /**
     * Because isTablet is false, the new reply id is delivered to the browser fragment by calling
     * its onActivityResult directly with request code 3 and RESULT_OK.
     */
    private fun onReplySuccess(bean: RepliesActivityBean) {
        if (isTablet) {
            zmesListBean.replies = zmesListBean.replies + 1
            updateReplyCount()
            //需要跳转到最后一页
            //重置reply分页
            zmeCommentListPresenter.updateLastPage()
        } else {
            val intent = Intent().apply {
                this.putExtra(
                    "key_reply_id",
                    bean.id.toString()
                )
            }
            browserFragment?.onActivityResult(
                3,
                Activity.RESULT_OK,
                intent
            )
        }
    }

    /**
     * Clearing content and images before finish makes finish return RESULT_OK without a data
     * intent. The list notification still goes out after finish, because finish only schedules the
     * close.
     */
    fun showZmesDeleteSuccess(msg: String) {
        tipAction(msg)
        zmesListBean.content = null
        zmesListBean.imgList = null
        if (isActivityAvailable) {
            finish()
        }
        updateZmeListAction("TYPE_DELETE_POST")
    }

    /**
     * pageTag is the hash code of the base activity, so receivers can tell which page sent the
     * update. Only the count that matches the action type is filled; for example, TYPE_DELETE_POST
     * carries only the id and the type. Nothing is sent when getBaseActivity returns null.
     */
    fun updateZmeListAction(actionType: String) {
        getBaseActivity()?.let {
            val bean = ZmesPostBean()
            bean.pId = zmesListBean.pId
            bean.type = actionType
            bean.pageTag = "" + it.hashCode()
            when (actionType) {
                "TYPE_REFRESH_LIKE_COUNT" -> {
                    bean.likeCount = zmesListBean.praises
                }
                "TYPE_CANCEL_LIKE" -> {
                    bean.likeCount = zmesListBean.praises
                }
                "TYPE_REFRESH_COLLECT_COUNT" -> {
                    bean.collectCount = zmesListBean.collections
                }
                "TYPE_REFRESH_REPLY_COUNT" -> {
                    bean.replyCount = zmesListBean.replies
                }
            }
            PostUpdateSender.sendTarget(it, bean)
        }
    }


    /**
     * The comment list count is refreshed only when isTablet is set. List pages and the comment
     * part are updated on every call.
     */
    fun updateReplyCount() {
        if (isTablet) {
            zmeCommentListPresenter.updateItemCount()
        }
        updateZmeListAction("TYPE_REFRESH_REPLY_COUNT")
        updateCommonPartReplyCount()
    }

    private fun updateCommonPartReplyCount() {
        zmeCommentPartPresenter.updateReplyCount()
    }


    private fun initCommentView() {
        zmeCommentPartPresenter.initView()
    }

    /**
     * Tapping the avatar or the name goes to listenerJumpZmesCenter. The follow button is hidden
     * when the logged-in user's uId, turned into a string, equals authorId, for example 1024 and
     * "1024". It stays visible when no one is logged in or the ids differ.
     */
    private fun initHeader() {
        tvZmeSign = findViewById<View>(R.id.tvZmesSign) as TextView
        tvFollows = findViewById<View>(R.id.tvFollows) as TextView
        val ivZmeAvatar = findViewById<View>(R.id.ivZmeAvatar) as AvatarView
        tvZmeSign.setOnClickListener(listenerJumpZmesCenter)
        ivZmeAvatar.setOnClickListener(listenerJumpZmesCenter)
        tvZmeSign.text = zmesListBean.author
        if (zmesListBean.isFollow) {
            tvFollows.text = getString(R.string.club_star_has_follows)
        } else {
            tvFollows.text = getString(R.string.club_star_follows)
        }
        val userBean = LoginUtils.getmUserBean()
        if (userBean != null) {
            if (userBean.userinfo.uId.toString() + "" == zmesListBean.authorId) {
                tvFollows.visibility = View.GONE
            } else {
                tvFollows.visibility = View.VISIBLE
            }
        } else {
            tvFollows.visibility = View.VISIBLE
        }
        // The follow tap checks the current isFollow flag at tap time, so it follows the state the
        // follow callbacks update.
        UserAction.getConsumerWithoutLogin(this) {
            if (zmesListBean.isFollow) {
                createCancelFollowDialog()
            } else {
                addFollows()
            }
        }.let {
            tvFollows.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(it)
        }
        ivZmeAvatar.show(stringEmpty(zmesListBean.avatar), stringEmpty(zmesListBean.avatarBg))
        initMenuView()
    }


    /**
     * Unlike loadRootFragment, this always creates a new fragment and starts it on top with
     * request code 0, so a new intent opens another page instead of reusing the first.
     */
    private fun pushFragment(bundle: Bundle?) {
        browserFragment = ZmeInsideBrowserFragment()
        browserFragment!!.arguments = bundle
        startForResult(browserFragment, 0)
    }

    /**
     * On Android 10 (Q) and later, a configuration change recolors the views. An open share dialog
     * is dismissed and rebuilt so it uses the new resources, and the menu popup is closed and
     * dropped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            changeColor()
            if (shareDialog != null && shareDialog!!.isShowing) {
                shareDialog?.dismiss()
                shareDialog = null
                jumpShareAction()
            }
            spinnerZmes?.close()
            spinnerZmes = null

        }
    }



    /**
     * onConfigurationChanged can call this before initView has set the lateinit views, for
     * instance while a deep-linked post is still loading, so each view is checked with
     * isInitialized. initStatusBar runs on every API level.
     */
    private fun changeColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (::tvZmeSign.isInitialized) {
                tvZmeSign.setTextColor(resources.getColor(R.color.club_msg_title))
            }
            if (::tvFollows.isInitialized) {
                tvFollows.setTextColor(resources.getColor(R.color.club_msg_title))
                tvFollows.background = resources.getDrawable(R.drawable.club_star_follows_bg)
            }
            if (::clTitle.isInitialized) {
                clTitle.background = resources.getDrawable(R.color.club_msg_bg)
            }
            emptyView?.updateDarkModeUI()
            if (::llCommentRoot.isInitialized) {
                llCommentRoot.background = resources.getDrawable(R.color.club_msg_bg)
                zmeCommentPartPresenter.updateUiMode(resources)
                initTabletView {
                    zmeCommentListPresenter.updateUiMode(resources)
                }
            }
            if (::ivMenu.isInitialized) {
                ivMenu.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.club_tint_color))
            }
            if (::ivShare.isInitialized) {
                ivShare.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.club_tint_color))
            }
            if (::ivBack.isInitialized) {
                ivBack.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.club_tint_color))
            }
        }
        initStatusBar()
    }

    /**
     * The new intent's extras go to a freshly pushed browser fragment, and the intent is also
     * forwarded to ShareUtil.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.error("onNewIntent------>")
        pushFragment(intent.extras)
        ShareUtil.getInstance().onNewIntent(intent)
    }

    /**
     * Request code 0 comes from the edit page. Content or images that are missing or empty leave
     * the current values in place, and then the web fragment reloads from its original arguments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra("zme_post_content")?.isNotEmpty() == true) {
                zmesListBean.content = data.getStringExtra("zme_post_content")
            }
            if (data.getStringArrayListExtra("zme_post_img")?.isNotEmpty() == true) {
                zmesListBean.imgList = data.getStringArrayListExtra("zme_post_img")!!
            }
            refreshWebView()
        }
    }

    /**
     * Returns the current content and images to the caller. When both are null, as after a delete,
     * the result carries no data.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("zme_post_content", zmesListBean.content)
        intent.putStringArrayListExtra("zme_post_img", zmesListBean.imgList as ArrayList<String?>?)
        if (zmesListBean.content == null && zmesListBean.imgList == null) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }


    /**
     * Asks the browser fragment's presenter to load again from the fragment's stored arguments.
     */
    private fun refreshWebView() {
        (browserFragment?.getPresenter() as HybirdWebBaseFragmentPresenter).initUrl(browserFragment?.arguments)
    }

    /**
     * Callback run by showTipDialog after the confirm button closes the dialog.
     */
    interface IConfirmAction {
        fun call()
    }

    /**
     * After a successful login, the post is fetched again when a post id came with the intent, and
     * that fetch runs initView again on success. The comment list refresh runs only when isTablet
     * is set.
     */
    override fun onNewAccountAdded(loginSuccess: Boolean) {
        super.onNewAccountAdded(loginSuccess)
        if (loginSuccess) {
            if (pId > 0) {
                getDeepLinkData(pId)
            }
            if (isTablet) {
                zmeCommentListPresenter.refreshRvLoginSuccess()
            }
        }
    }

    /**
     * distinctUser and ZmeDetailActivityListenerJumpAction decide, from authorId, what a tap on
     * the avatar or the name does.
     */
    private val listenerJumpZmesCenter = View.OnClickListener {
        UserAction.distinctUser(
            ZmeDetailActivityListenerJumpAction(this@ZmeDetailActivity),
            zmesListBean.authorId
        )
    }

    /**
     * Maps null or empty to an empty string, so the avatar always receives non-null values.
     */
    private fun stringEmpty(content: String?): String {
        return if (TextUtils.isEmpty(content)) "" else content!!
    }

    /**
     * llCommentRoot is set in initView, and reading this before then throws
     * UninitializedPropertyAccessException.
     */
    override val rootView: View
        get() = llCommentRoot

    /**
     * The no-argument form shows the standard under-processing message.
     */
    override fun showLoading() {
        showLoading(getString(R.string.club_forumlist_Under_processing))
    }

    override fun showLoading(msg: String?) {
        ProgressDialogUtils.showLoading(this, msg)
    }

    override fun hideLoading() {
        ProgressDialogUtils.stopLoading()
    }

    override val activity: ZmeDetailActivity
        get() = this

    override fun onClick(v: View) {}


    /**
     * Toasts are skipped when getBaseActivity returns null.
     */
    fun tipAction(error: String) {
        getBaseActivity()?.let { SMToast.makeText(it, error).show() }
    }

    fun tipAction(errorId: Int) {
        getBaseActivity()?.let { SMToast.makeText(it, errorId).show() }
    }

    companion object {


        const val KEY_POST_ID = "KEY_POST_ID"
        const val KEY_MESSAGE_UPDATE_REPLY_COUNT = "KEY_MESSAGE_UPDATE_REPLY_COUNT"
        const val KEY_MESSAGE_UPDATE_LIKE_COUNT = "KEY_MESSAGE_UPDATE_LIKE_COUNT"
        const val KEY_MESSAGE_UPDATE_COLLECT_COUNT = "KEY_MESSAGE_UPDATE_COLLECT_COUNT"

        /**
         * Stores the bean under ZMELISTBEAN and, when url is non-null, the URL built by
         * RouterUtil.splicingUrl under key_url. Both open and getDeepLinkData use this to fill the
         * intent.
         */
        @JvmStatic
        fun extraKeyParams(intent: Intent, zmesListBean: ZmesListBean) {
            intent.putExtra(ZmesFragment.ZMELISTBEAN, zmesListBean)
            zmesListBean.url?.let {
                intent.putExtra(
                    "key_url",
                    RouterUtil.splicingUrl(it)
                )
            }
        }

        /**
         * open method
         */

        @JvmStatic
        fun open(context: Context?, zmesListBean: ZmesListBean) {
            // A null context is ignored and no page opens.
            if (context == null) {
                return
            }
            val intent = Intent(context, ZmeDetailActivity::class.java)
            extraKeyParams(intent, zmesListBean)
            context.startActivity(intent)
        }
    }


    /**
     * Retrying from the empty view fetches the same post id again.
     */
    val onEmptyClickListener = OnEmptyClickListener { getDeepLinkData(pId) }
}
