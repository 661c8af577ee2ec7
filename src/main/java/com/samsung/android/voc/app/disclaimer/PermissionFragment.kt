/*
 * Shows the list of app permissions inside the disclaimer flow and handles the user's agreement.
 * The fragment reads the isFromVersionFragment argument and picks one of two modes. In the
 * read-only mode it shows a back arrow and no buttons. In the other mode it binds to the
 * activity-scoped DisclaimerViewModel and shows continue and cancel buttons. Tapping continue
 * opens a notice dialog; agreeing either starts data initialization and waits for the view model's
 * DONE_AGREEMENT state, or saves the checked states and moves on at once. The view model's loading
 * and state streams drive the progress bar, and the nested adapter fills the list from the
 * Permission values.
 */
package com.samsung.android.voc.app.disclaimer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.app.initialize.InitializeUtils
import com.samsung.android.voc.app.initialize.datainitialize.InitializeActivity
import com.samsung.android.voc.app.permission.Permission
import com.samsung.android.voc.club.ui.post.myutils.NonScrollListView
import com.samsung.android.voc.common.account.AccountUtils
import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.SADataInitializerHelper
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * The fragment is its own click listener, so one onClick handles the back arrow and both buttons
 * by dispatching on the view id.
 */
class PermissionFragment : BaseGethelpFragment(), View.OnClickListener {

    private var scrollView: ScrollView? = null
    private var tvHeadTitle: TextView? = null
    private var tvHeadTitleNoBack: TextView? = null
    private var ivHeadBack: ImageView? = null
    private var tvContinue: TextView? = null
    private var tvCancel: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var progressBar: View? = null

    private var viewModel: DisclaimerViewModel? = null
    /**
     * When true, registerViewModel is never called, so viewModel stays null and every viewModel?.
     * call in this fragment does nothing.
     */
    private var isFromVersionFragment = false
    /**
     * Set in onSubscribe of the initialization request and disposed in onDestroyView; it stays
     * null until requestInitialize has run.
     */
    private var initializeDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.permission_fragment, container, false)
        initView(rootView)
        return rootView;
    }

    private fun initView(rootView: View) {
        // The argument is read only when an activity with an intent is attached; otherwise the
        // flag keeps its default of false.
        if (activity != null && activity!!.intent != null) {
            arguments?.let {
                isFromVersionFragment = it.getBoolean("isFromVersionFragment", false)
            }
        }
        // bind view
        scrollView = rootView.findViewById(com.google.android.material.R.id.scrollView)
        tvHeadTitle = rootView.findViewById(R.id.tv_head_title)
        tvHeadTitleNoBack = rootView.findViewById(R.id.tv_head_title_no_back)
        ivHeadBack = rootView.findViewById(R.id.iv_head_back)
        tvContinue = rootView.findViewById(R.id.tv_continue)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        bottomLayout =  rootView.findViewById(R.id.bottom_layout)
        progressBar = rootView.findViewById(R.id.progress_bar)
        // initListener dereferences the back arrow and both buttons with !!, so these ids must
        // exist in permission_fragment.
        initListener()
        if(isFromVersionFragment) {
            ivHeadBack?.visibility = View.VISIBLE
            tvHeadTitle?.visibility = View.VISIBLE
            tvHeadTitleNoBack?.visibility = View.GONE
            bottomLayout?.visibility = View.GONE
        }else{
            registerViewModel()
            ivHeadBack?.visibility = View.GONE
            tvHeadTitle?.visibility = View.GONE
            tvHeadTitleNoBack?.visibility = View.VISIBLE
            bottomLayout?.visibility = View.VISIBLE
            // Sizing is needed only in this mode, because the bottom buttons are hidden in the
            // other one.
            initTabletTextSize()
        }
        // The permission list is filled in both modes.
        showRequestPermission(activity, rootView)
    }

    private fun initTabletTextSize() {
        val agreeText = SpannableString(resources.getString(R.string.sa_disclaimer_agree))
        val cancelText = SpannableString(resources.getString(R.string.cancel))
        // The true argument makes the size dp: 24 on tablets, 17 otherwise, spanning each whole
        // string from 0 to its length.
        if (Utility.isTablet(safeContext)) {
            agreeText.setSpan(AbsoluteSizeSpan(24, true), 0, agreeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cancelText.setSpan(AbsoluteSizeSpan(24, true), 0, cancelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            agreeText.setSpan(AbsoluteSizeSpan(17, true), 0, agreeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cancelText.setSpan(AbsoluteSizeSpan(17, true), 0, cancelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvContinue!!.text = agreeText
        tvCancel!!.text = cancelText
    }

    /**
     * viewModel
     */
    private fun registerViewModel() {
        // The provider is scoped to the activity, so every fragment of that activity gets the same
        // DisclaimerViewModel instance; the factory receives the application.
        val viewModelProvider = ViewModelProvider(this.requireActivity(), DisclaimerViewModel.DisclaimerViewModelFactory(ContextProvider.getApplication()))
        viewModel = viewModelProvider.get(DisclaimerViewModel::class.java)

        // fromPublisher wraps the view model's publisher as LiveData tied to the view lifecycle,
        // so updates stop after onDestroyView; null values are skipped.
        LiveDataReactiveStreams.fromPublisher(viewModel!!.apiLoadingState)
                .observe(viewLifecycleOwner, object : Observer<Boolean?> {
                    override fun onChanged(loadingState: Boolean?) {
                        loadingState ?: return
                        setProgressBarVisibility(if (loadingState == true) View.VISIBLE else View.GONE)
                    }
                })
        LiveDataReactiveStreams.fromPublisher(viewModel!!.state)
                .observe(viewLifecycleOwner, object : Observer<DisclaimerViewModel.State?> {
                    override fun onChanged(state: DisclaimerViewModel.State?) {
                        state ?: return
                        SCareLog.d(TAG, "State : ${state.name}")
                        // LOADING shows the bar, CHECK_AGREEMENT and ERROR hide it, and
                        // DONE_AGREEMENT hides it and hands over to the next screen only when the
                        // host is DisclaimerActivity; any other state changes nothing.
                        when (state) {
                            DisclaimerViewModel.State.LOADING -> setProgressBarVisibility(View.VISIBLE)
                            DisclaimerViewModel.State.CHECK_AGREEMENT, DisclaimerViewModel.State.ERROR -> setProgressBarVisibility(View.GONE)
                            DisclaimerViewModel.State.DONE_AGREEMENT -> {
                                setProgressBarVisibility(View.GONE)
                                val activity = activity
                                if (activity is DisclaimerActivity) {
                                    activity.proceedToNextActivity()
                                }
                            }
                            else -> {}
                        }
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is activity-scoped and outlives this view, so its loading stream is reset
        // here, and any pending initialization request is cancelled before its callbacks can reach
        // the destroyed view.
        viewModel?.resetApiLoadingStateProcessor()
        initializeDisposable?.dispose()
    }

    /**
     * Does nothing if the layout has no progress bar. While the bar is VISIBLE, the buttons and
     * scroll view are disabled so no second agree or cancel can start; GONE or INVISIBLE enables
     * them again. Requires tvContinue, tvCancel and scrollView to be bound.
     */
    fun setProgressBarVisibility(visibility: Int) {
        progressBar?.let {
            it.visibility = visibility
            if (visibility == View.VISIBLE) {
                tvContinue!!.isEnabled = false
                tvCancel!!.isEnabled = false
                scrollView!!.isEnabled = false
            } else {
                tvContinue!!.isEnabled = true
                tvCancel!!.isEnabled = true
                scrollView!!.isEnabled = true
            }
        }
    }

    /**
     * listener
     */
    private fun initListener() {
        ivHeadBack!!.setOnClickListener(this)
        tvContinue!!.setOnClickListener(this)
        tvCancel!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_continue -> {
                showPersonalInformationPopupDialog(activity)
            }

            R.id.tv_cancel -> {
                // Cancel closes nothing; it asks the shared view model to switch its pager to the
                // SECONDARY page index. In read-only mode there is no view model, and the cancel
                // button is hidden there anyway.
                viewModel?.setViewPageCurrentIndex(DisclaimerViewModel.Page.SECONDARY.ordinal);
            }

            R.id.iv_head_back -> {
                activity?.finish()
            }
        }
    }

    private fun showPersonalInformationPopupDialog(activity: Activity?) {
        // No dialog is built for a missing or finishing activity.
        if (activity == null || activity.isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.notice_dialog_title))
        // The dialog is not cancelable, so the user must pick agree or decline.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.agree) { dialog: DialogInterface?, which: Int ->
            startHomepage()
            UsabilityLogger.eventLog("SBS6", "EBS352")
        }
        builder.setNegativeButton(R.string.notice_dialog_cancel) { dialog: DialogInterface?, which: Int ->
            activity.finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        val dialog = builder.create()
        dialog.show()
        // Colors are set after show(), because getButton returns the buttons only once the dialog
        // has been created.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.sep_dialog_button_text_color))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.sep_dialog_button_text_color))
    }

    @SuppressLint("CheckResult")
    private fun startHomepage() {
        val activity = activity ?: return
        // Without a validated network, only an error dialog appears and nothing is saved.
        if (!NetworkUtil.isNetworkCapabilityValidated(requireContext())) {
            DialogsCommon.showNetworkErrorDialog(activity)
            return
        }
        // When the secondary item is checked and GetHelp is supported, agreement waits for
        // asynchronous initialization. Otherwise the states are saved and the screen moves on
        // right away. For example, an unchecked secondary item takes the else branch even where
        // GetHelp is supported.
        if (isSecondaryChecked() && ConfigUtils.isSupportGetHelp()) {
            requestInitialize()
            CommonAnalytics.onDisclaimerAgreeClick(safeContext)
        } else {
            // Only the non-read-only mode has a view model. In that case this shows the progress
            // bar, runs intro initialization if needed, starts both stat services, and saves the
            // optional and mandatory check states.
            if (viewModel != null) {
                viewModel?.showProgressBar()
                InitializeUtils.initIfIntroUnchecked(ContextProvider.getApplication())
                viewModel?.initMarketStatService()
                viewModel?.initGetHelpStatService()
                viewModel?.saveOptionalCheckedState()
                viewModel?.saveMandatoryCheckedState()
            }
            CommonAnalytics.onDisclaimerAgreeClick(safeContext)
            // DisclaimerActivity performs the next step itself, while any other host starts
            // InitializeActivity; either way the host is then finished.
            if (activity is DisclaimerActivity) {
                activity.proceedToNextActivity()
            } else {
                InitializeActivity.startWithInitBundle(activity, null, true)
            }
            activity.finish()
        }
    }

    private fun isSecondaryChecked(): Boolean {
        // A missing view model or an unset value counts as unchecked.
        return viewModel?.secondaryChecked?.value?: false
    }

    private fun requestInitialize() {
        // Agreement continues only after the initializer succeeds; on error, a server-error toast
        // is shown and nothing further is called.
        DataInitializer.requestInitialize(ContextProvider.getApplication()).subscribe(object : SingleObserver<Boolean> {
            override fun onSuccess(aBoolean: Boolean) {
                // Android 9 needs the account token before agreeing
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    // On Android 9, onAgreeClicked is not called here; the onActivityResult branch
                    // for request code 3032 stores the account data and then calls it.
                    AccountUtils.startActivityForAccountTokenResult(this@PermissionFragment)
                } else if (viewModel != null) {
                    viewModel!!.onAgreeClicked()
                }
                // The usage event is sent immediately on success, whichever branch ran.
                UsabilityLogger.eventLogSendNow("SBS2", "EBS5", null)
            }

            override fun onError(e: Throwable) {
                SMToast.makeText(safeContext, R.string.server_error).show()
            }

            override fun onSubscribe(d: Disposable) {
                // Kept so onDestroyView can cancel the request.
                initializeDisposable = d
            }
        })
    }

    /**
     * show permission list on permission popup
     */
    @SuppressLint("ObsoleteSdkInt")
    fun showRequestPermission(activity: Activity?, rootView: View) {
        SCareLog.d(TAG, "ShowRequestPermissionPopup")
        // Starts from every Permission value in declaration order and drops NEARBY_DEVICES below
        // Android 12 (S).
        val pers = ArrayList(listOf(*Permission.values()))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pers.remove(Permission.NEARBY_DEVICES)
        }
        // The adapter inflates rows with this activity as its context, so an activity must be
        // attached by the time rows are drawn.
        val permissionListAdapter = PermissionListAdapter(activity, pers)
        val itemList = rootView.findViewById<NonScrollListView>(R.id.list_view)
        itemList.setAdapter(permissionListAdapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SCareLog.d(TAG, "onActivityResult $resultCode : ${data == null}")
        // result of the account token request
        if (requestCode == 3032) {
            // A null result intent passes null extras on to the helper.
            SADataInitializerHelper.getInstance().putAccountData(resultCode, if (data == null) null else data.extras)
            viewModel?.onAgreeClicked()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            UsabilityLogger.eventLog("SBS6", "EBS23")
        }
        // Only the home press is logged; the actual handling is left to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Serves a fixed list of permissions: a null list gives zero rows, and getItem returns null
     * for any index at or past the end.
     */
    class PermissionListAdapter(private val context: Context?, private val permissions: ArrayList<Permission>?) : BaseAdapter() {
        override fun getCount(): Int {
            return permissions?.size ?: 0
        }

        override fun getItem(i: Int): Permission? {
            return if (permissions != null && i < permissions.size) permissions[i] else null
        }

        override fun getItemId(i: Int): Long {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0
        }

        override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
            val permission = permissions!![i]
            val holder: PermissionViewHolder
            val view: View
            // Rows are recycled: a new view stores its holder in its tag, and a reused view reads
            // it back, so findViewById runs once per row view.
            if (null == convertView) {
                // Inflated with a null parent, so layout params on the row's XML root are not
                // applied.
                view = LayoutInflater.from(context!!).inflate(R.layout.permission_list_item, null)
                holder = PermissionViewHolder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as PermissionViewHolder
            }
            holder.icon.setImageResource(permission.icon)
            holder.title.setText(permission.title)
            holder.description.setText(permission.description)
            // Each row view is marked disabled, so the list only displays the permissions.
            view.isEnabled = false
            return view
        }

        /**
         * Caches the three child views of one row; the row layout must contain the icon, title and
         * description ids.
         */
        class PermissionViewHolder(view: View) {
            val icon: ImageView = view.findViewById(R.id.icon)
            val title: TextView = view.findViewById(R.id.title)
            val description: TextView = view.findViewById(R.id.description)
        }
    }

    companion object {
        private const val TAG = "PermissionFragment"
    }
}
