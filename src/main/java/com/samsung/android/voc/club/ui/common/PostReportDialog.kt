/*
 * Shows a centered report dialog with a single-choice list of reasons and an optional free-text
 * box, then sends the chosen report through ZmeReportModel. The constructor builds every view
 * right away, so show, dismiss and isShowing can be called at any time afterwards. A tap on a row
 * goes through PostReportAdapter.onGetSelected, which updates the checked flags in listData and
 * calls back to store positionSelected. On confirm, that index is looked up in ReportType.values()
 * and the report is sent; entity then shows a toast for the result and closes the dialog on
 * success.
 */
package com.samsung.android.voc.club.ui.common

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.base.CenterDialog
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.ui.zircle.zmes.model.ReportType
import com.samsung.android.voc.club.ui.zircle.zmes.model.ZmeReportModel
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.widget.SMToast

/**
 * mOnDismissListener is handed to the inner dialog, so it runs however the dialog is closed,
 * including after a successful report.
 */
class PostReportDialog(val ownerBaseActivity: FragmentActivity, val detailUrl:String, val objId:Int, val objectType: Int = 2, val ObjectText: String = "",private val mOnDismissListener: DialogInterface.OnDismissListener?) : View.OnClickListener {

    private lateinit var dialog: PostReportCenterDialog
    private val inflater: LayoutInflater = LayoutInflater.from(ownerBaseActivity)

    private lateinit var rootView: View
    private lateinit var rvContent: RecyclerView
    private lateinit var llRootReport: LinearLayout
    private lateinit var clubEtReport: EditText

    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var viewLine: View
    private lateinit var clubLlEditReport: LinearLayout

    private val zmeReportModel = ZmeReportModel()

    /**
     * The order of these labels must match ReportType.values(), because the selected row index is
     * used directly as an index into that array.
     */
    val listData= arrayListOf(
        CheckBean("广告垃圾",false),
        CheckBean("违规内容",false),
        CheckBean("恶意灌水",false),
        CheckBean("重复发帖",false),
        CheckBean("其他",false)
    )
    /**
     * The value -1 means nothing is chosen yet; confirm refuses to send while it is negative.
     */
    private var positionSelected = -1
    init {
        initView()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }
    private fun initView() {
        dialog = PostReportCenterDialog()
        dialog.setType(dialog.GRAVITYCENTER)

        rootView = inflater.inflate(R.layout.club_dialog_comment_report, null)
        rvContent = rootView.findViewById(R.id.clubRvReport)
        llRootReport = rootView.findViewById(R.id.llRootReport)

        viewLine = rootView.findViewById(R.id.club_view)
        btnCancel = rootView.findViewById(R.id.btnCancel)
        btnConfirm = rootView.findViewById(R.id.btnConfirm)
        clubLlEditReport = rootView.findViewById(R.id.clubLlEditReport)
        clubEtReport = rootView.findViewById(R.id.clubEtReport)
        btnCancel.setOnClickListener {
            this.dismiss()
        }
        initConfirmListener(btnConfirm)
        // If the listener is null, it is passed straight through to the inner dialog.
        dialog.setOnDismissListener(mOnDismissListener)

        initRv(rvContent)
    }

    /**
     * Returns without doing anything once the activity is finishing or destroyed, so resources are
     * never read from a dead activity.
     */
    fun updateDarkModeUI() {
        if (ownerBaseActivity.isFinishing || ownerBaseActivity.isDestroyed) {
            return
        }
        val resources = ownerBaseActivity.resources
        if (resources != null) {
            llRootReport.setBackgroundColor(resources.getColor(R.color.club_home_white))
            // Setting a new adapter clears the row state, so the stored choice is applied again on
            // the next line; with -1 every row ends up unchecked and the text box is hidden.
            initRv(rvContent)
            val reportAdapter = (rvContent.adapter as PostReportAdapter)
            reportAdapter.onGetSelected(positionSelected)
            viewLine.setBackgroundColor(resources.getColor(R.color.club_zmes_underline))
            //edittext
            clubEtReport.setBackground(resources.getDrawable(R.drawable.club_zme_edit_shape))
            clubEtReport.setTextColor(resources.getColor(R.color.editTextNormal))
            clubEtReport.setHintTextColor(resources.getColor((R.color.editTextHint)))

            btnCancel.setBackground(resources.getDrawable(R.drawable.club_dialog_cancel_background))
            btnCancel.setTextColor(resources.getColor(R.color.club_mine_notchange_color_252525))

            btnConfirm.setBackground(resources.getDrawable(R.drawable.club_zircle_dialog_confirm_bg_blue))
            btnConfirm.setTextColor(resources.getColor(R.color.club_mine_colorWhite))
        }
    }

    private fun initConfirmListener(btnConfirm: View) {
        btnConfirm.setOnClickListener {
            if (positionSelected < 0) {
                tipAction("什么也没选中！")
                return@setOnClickListener
            }
            // If the index falls outside ReportType, confirm silently does nothing, with no toast.
            val array = ReportType.values()
            if(positionSelected >= array.size){
                return@setOnClickListener
            }
            val type = array[positionSelected].type
            var desc = ""

            // The last report type requires a free-text description
            if(positionSelected == array.size -1){
                if(clubEtReport.text == null){
                    tipAction("请输入内容!")
                    return@setOnClickListener
                }
                // For every other reason, desc stays an empty string.
                desc = clubEtReport.text.toString()
                if(TextUtils.isEmpty(desc.trim())){
                    tipAction("请输入内容!")
                    return@setOnClickListener
                }
            }
            // The result comes back through entity; the dialog stays open until that callback
            // reports success.
            zmeReportModel.reportPost(type,desc,ObjectText,detailUrl,objId,objectType,entity)
        }
    }

    private fun initRv(rvContent: RecyclerView) {
        rvContent.layoutManager = LinearLayoutManager(ownerBaseActivity)
        rvContent.adapter = PostReportAdapter(listData,object: PostReportAdapter.IPositionSelect{
            override fun select(position: Int) {
                positionSelected = position
                // Only the last reason shows the text box, e.g. with five reasons, index 4 shows
                // it and indices 0 to 3 hide it.
                if(positionSelected == ReportType.values().size-1) {
                    clubLlEditReport.visibility = View.VISIBLE
                }else{
                    clubLlEditReport.visibility = View.GONE
                }
            }
        })

    }

    /**
     * The adapter keeps no selection index of its own; the isChecked flags on the shared CheckBean
     * list are the only row state.
     */
    class PostReportAdapter(private val data: List<CheckBean<String>>,private val listener:IPositionSelect) :
        RecyclerView.Adapter<PostReportHolder>() {

        interface IPositionSelect{
            fun select(position: Int)
        }
        override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): PostReportHolder {
            // Each row is forced to full width and a fixed height of 46dp, converted to pixels.
            val inflate = LayoutInflater.from(rv.context).inflate(R.layout.club_item_report, null)
            val height = ScreenUtil.dip2px(rv.context, 46f)
            inflate.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            return PostReportHolder(inflate)
        }

        /**
         * The row and its checkbox share one listener, so tapping either has the same effect and
         * selects that row.
         */
        override fun onBindViewHolder(holder: PostReportHolder, position: Int) {
            holder.bindData(data[position])
            val listener = View.OnClickListener {
                onGetSelected(position)
            }
            holder.itemView.setOnClickListener(listener)
            holder.clubSwitchBtn.setOnClickListener(listener)
        }

        /**
         * Unchecks every row except the chosen one, redraws the whole list, and then tells the
         * dialog about the new index.
         */
        fun onGetSelected(position: Int){
            for ((index, item) in data.withIndex()) {
                item.isChecked = index == position
            }
            notifyDataSetChanged()
            listener.select(position)
        }
        override fun getItemCount() = data.size
    }

    class PostReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvReportType: TextView = itemView.findViewById(R.id.clubTvReportType)
        val clubSwitchBtn: CheckBox = itemView.findViewById(R.id.clubSwitchBtn)
        fun bindData(item: CheckBean<String>) {
            tvReportType.text = item.bean
            clubSwitchBtn.isChecked = item.isChecked
        }
    }

    /**
     * This public overload takes a string resource id, while the private one takes ready text.
     */
    fun tipAction(errorId: Int) {
        SMToast.makeText(ownerBaseActivity, errorId).show()
    }

    private fun tipAction(error: String) {
        SMToast.makeText(ownerBaseActivity, error).show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * rootView was built in the constructor, so show can be called repeatedly without inflating
     * the layout again.
     */
    fun show() {
        dialog.show(ownerBaseActivity, rootView)
    }

    class PostReportCenterDialog : CenterDialog() {
        /**
         * The window size is set in onStart because the dialog's window exists only from that
         * point.
         */
        override fun onStart() {
            super.onStart()
            dialog?.let {
                val window = it.window
                if (window != null) {
                    val layoutParams = window.attributes
                    layoutParams.width =
                        (ScreenUtil.getScreenWidth(context) * (if (ScreenUtil.isBigScreen(context)) 0.5 else 0.8)).toInt()
                    layoutParams.gravity = Gravity.CENTER
                    window.attributes = layoutParams
                    // The keyboard stays hidden when the dialog opens, and the window resizes once
                    // the user focuses the text box.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
        }
    }

    /**
     * Holds a row label and its checked flag; the adapter changes the flag in place.
     */
    class CheckBean<V : Any>(val bean: V,var isChecked: Boolean = false)

    override fun onClick(v: View) {

    }

    /**
     * This property is set after the init block runs, but it is only read from the confirm click
     * handler, so it is already assigned by then.
     */
    val entity:HttpEntity<ResponseData<Any?>?> = object : HttpEntity<ResponseData<Any?>?> {
        override fun onSuccess(data: ResponseData<Any?>?) {

            // A null response is shown as a generic server error, and the dialog stays open.
            data ?: run {
                tipAction(R.string.server_error)
                return
            }
            // Only a true status closes the dialog; otherwise the server's error text is shown and
            // the user can try again.
            if(data.status) {
                tipAction("举报成功")
                dismiss()
            }else{
                tipAction(data.error)
            }
        }

        override fun onError(error: String) {
            tipAction(error)
        }

        override fun onFinish() {

        }


    }

}
