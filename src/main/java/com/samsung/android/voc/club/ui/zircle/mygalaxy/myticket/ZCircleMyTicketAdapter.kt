/*
 * Binds gift ticket items into RecyclerView rows and handles taps on the action label and on the
 * row itself. During binding, the action label's text is set from GiftType, and the click handler
 * reads that text back to choose between copying the code, showing a QR dialog and routing to
 * GiftCode. One QR dialog is created on first use and shared by all rows. After a tap on a ticket
 * whose UsageTime is -1, the listener set through setOnOnRecordUsageClickListener, if any, is told
 * the position and item.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.utils.ImageUtils
import com.samsung.android.voc.club.utils.ToastUtil

import java.util.concurrent.TimeUnit

class ZCircleMyTicketAdapter(private val mContext: Context, private val mDataList: ArrayList<ZCircleMyTicketBean.ZCircleMyTicketItemBean>, private val zCircleMyTicketFragment: ZCircleMyTicketFragment) : RecyclerView.Adapter<ZCircleMyTicketAdapter.TicketViewHolder>() {
    /**
     * Created on the first tap of a type 3 ticket from the fragment's baseActivity, then reused
     * for every later QR display.
     */
    private var mQRCodeDialog: ZCircleMyTicketQRCodeDialog? = null

    private var onRecordListener: OnRecordUsageClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): TicketViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.club_z_item_myticket, viewGroup, false)
        return TicketViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(ticketViewHolder: TicketViewHolder, i: Int) {
        val bean = mDataList[i]
        ImageUtils.loadCirclePic(mContext, bean.GiftImage, R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg, ticketViewHolder.mIvImage)

        // The received label shows for every UsageTime except -1; the same -1 value is what later
        // triggers the usage callback.
        if (bean.UsageTime != -1) {
            ticketViewHolder.mTvReceived.visibility = View.VISIBLE
        } else {
            ticketViewHolder.mTvReceived.visibility = View.GONE
        }
        // Gift types 1 and 2 carry a code that can be copied
        if (bean.GiftType == 2 || bean.GiftType == 1) {
            ticketViewHolder.mTvHasCode.visibility = View.VISIBLE
            ticketViewHolder.mTvHasNotCode.visibility = View.GONE
            ticketViewHolder.mTvUse.text = mContext.getString(R.string.club_z_click_copy)
            ticketViewHolder.mTvHasCode.text = mContext.getString(R.string.club_z_myticket_code_data, bean.GiftCode, bean.GiftExpiryDate)
        } else {
            ticketViewHolder.mTvHasCode.visibility = View.GONE
            ticketViewHolder.mTvHasNotCode.visibility = View.VISIBLE
            ticketViewHolder.mTvUse.text = mContext.getString(R.string.club_z_use_now)
            ticketViewHolder.mTvHasNotCode.text = mContext.getString(R.string.club_z_myticket_data, bean.GiftExpiryDate)
        }
        // An expired ticket hides the action label, so its click handler cannot fire, and the row
        // tap below is ignored too.
        if (bean.IsExpired) {
            ticketViewHolder.mIvOverDue.visibility = View.VISIBLE
            ticketViewHolder.mTvUse.visibility = View.GONE
            ticketViewHolder.mRlBg.setBackgroundResource(R.color.club_z_ticket_overdue_background)
        } else {
            ticketViewHolder.mIvOverDue.visibility = View.GONE
            ticketViewHolder.mTvUse.visibility = View.VISIBLE
            ticketViewHolder.mRlBg.setBackgroundResource(R.color.club_z_ticket_background)
        }
        // throttleFirst passes the first tap and drops any further taps within the next 2 seconds.
        ticketViewHolder.mTvUse.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Comparing against the same string resource set during binding keeps the branch in
            // step with what the label shows; for example, GiftType 2 displays the copy text and
            // so copies GiftCode.
            if (ticketViewHolder.mTvUse.text.toString() == mContext.getString(R.string.club_z_click_copy) && (bean.GiftType == 1 || bean.GiftType == 2)) {
                val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", bean.GiftCode)
                clipboard.setPrimaryClip(clip)
                ToastUtil.toastS(mContext, mContext.getString(R.string.club_z_replicated))
            } else if (ticketViewHolder.mTvUse.text.toString() == mContext.getString(R.string.club_z_use_now)) {
                // Under the use-now label, only type 3 (QR from GiftImage) and type 4 (route via
                // GiftCode) act; for example, GiftType 0 shows use now, does nothing here, yet
                // still reaches the usage check below.
                if (bean.GiftType == 3) {
                    if (mQRCodeDialog == null) {
                        mQRCodeDialog = ZCircleMyTicketQRCodeDialog(zCircleMyTicketFragment.baseActivity)
                    }
                    mQRCodeDialog?.show()
                    mQRCodeDialog?.showQRCode(bean.GiftImage)
                } else if (bean.GiftType == 4) {
                    RouterManager.get(mContext).routeBy(zCircleMyTicketFragment, bean.GiftCode)
                }
            }
            // i is the position captured when this row was bound, so it is passed to the listener
            // as it stood at bind time.
            if (bean.UsageTime == -1) {
                onRecordListener?.onRecordClick(i, bean)
            }

        }
        //ActivityDetailsUrl
        ticketViewHolder.mRlBg.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Row taps open ActivityDetailsUrl only for tickets that have not expired, at most one
            // per second.
            if (!bean.IsExpired) {
                RouterManager.get(mContext).routeBy(zCircleMyTicketFragment,bean.ActivityDetailsUrl)
            }
        }
        ticketViewHolder.mTvTitle.text = bean.GiftName
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Looks up each child view once, when the holder is created, so binding can reuse the
     * references without searching again.
     */
    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mRlBg: RelativeLayout = view.findViewById(R.id.rl_z_ticket_main)
        val mIvImage: ImageView = view.findViewById(R.id.club_iv_ticket_img)
        val mTvTitle: TextView = view.findViewById(R.id.club_tv_ticket_title)
        val mTvHasCode: TextView = view.findViewById(R.id.club_tv_ticket_has_code)
        val mTvHasNotCode: TextView = view.findViewById(R.id.club_tv_ticket_has_not_code)
        val mTvReceived: TextView = view.findViewById(R.id.club_tv_ticket_received)
        val mIvOverDue: ImageView = view.findViewById(R.id.club_iv_ticket_overdue)
        val mTvUse: TextView = view.findViewById(R.id.club_tv_ticket_use)
    }

    fun setOnOnRecordUsageClickListener(onRecordListener: OnRecordUsageClickListener) {
        this.onRecordListener = onRecordListener
    }

    /**
     * Implemented by the owner to act when a ticket with UsageTime -1 is tapped, given the bound
     * position and item.
     */
    interface OnRecordUsageClickListener {
        fun onRecordClick(position: Int, itemBean: ZCircleMyTicketBean.ZCircleMyTicketItemBean)
    }

}
