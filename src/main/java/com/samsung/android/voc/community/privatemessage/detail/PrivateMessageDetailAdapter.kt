/*
 * Shows a private-message conversation as a paged list of notes followed by one extra subject row
 * at the last position, which getItemCount adds and getItemViewType recognises. Each note row is
 * bound with its sent time, a date divider when the day differs from the next row, linkified URLs
 * and an overflow menu for reporting. Choosing report stores the note's position and id in public
 * fields and shows a ReportDialogFragment. Confirming posts the report through the Lithium
 * service, and success marks the note reported and rebinds its row so the menu button is hidden.
 * The stored fields let onAttachedToRecyclerView reopen the dialog when the adapter is attached
 * again.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.WarningLinkify
import com.samsung.android.voc.community.network.model.community.ReportVO
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.databinding.PrivateMessageDetailNoteItemBinding
import com.samsung.android.voc.databinding.PrivateMessageDetailSubjectItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.Note
import com.samsung.android.voc.ui.paging.PagedListAdapter
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateMessageDetailAdapter : PagedListAdapter<Note, ViewHolder>(COMPARATOR) {
    /**
     * Set when the report menu item is chosen and cleared when the dialog is dismissed; with
     * notePosition and noteId it is read in onAttachedToRecyclerView to show the dialog again.
     */
    var reportDialogVisible = false
    var notePosition = 0
    var noteId = 0
    private var showProgress = false
    /**
     * Becomes true after the first successful report and is read only by the Espresso-testing
     * branch in onBindViewHolder.
     */
    private var isReportSent = false
    /**
     * Null until setSubject is called; until then the subject row binds nothing.
     */
    private var subjectItem: SubjectItem? = null

    /**
     * Character class for one URL token: letters, combining marks, digits, connector punctuation
     * and common URL symbols.
     */
    private val word = "[-\\p{Alpha}\\p{gc=Mn}\\p{gc=Me}\\p{gc=Mc}\\p{Digit}\\p{gc=Pc}+&@#/%?=~_|!:,.;]+"
    /**
     * Requires http or https, a token, at least one dot and another token, so a scheme followed by
     * a host with no dot is not linked.
     */
    private val urlPattern: Pattern = Pattern.compile("(http|https)://$word[.]+$word")
    private val mTransformFilter: WarningLinkify.TransformFilter = object : WarningLinkify.TransformFilter {
        // Returns the whole matched text unchanged, so the link target is exactly the text shown
        // in the message.
        override fun transformUrl(match: Matcher, url: String?): String {
            return match.group()
        }
    }

    fun setShowProgress(state: Boolean) {
        showProgress = state
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Reopens a report dialog that was open before the adapter was detached, using the stored
        // position and id; the RecyclerView's context must be an AppCompatActivity for the cast in
        // showReportDialog.
        if (reportDialogVisible) {
            val context = recyclerView.context
            showReportDialog(context, notePosition, noteId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Own and other notes share one layout and differ only in the myNote flag fixed here; any
        // view type other than the three constants throws.
        return when (viewType) {
            ITEM_VIEW_TYPE_OWN_NOTE -> {
                val binding = PrivateMessageDetailNoteItemBinding.inflate(layoutInflater, parent, false)
                NoteViewHolder(binding, true)
            }
            ITEM_VIEW_TYPE_OTHER_NOTE -> {
                val binding = PrivateMessageDetailNoteItemBinding.inflate(layoutInflater, parent, false)
                NoteViewHolder(binding, false)
            }
            ITEM_VIEW_TYPE_SUBJECT -> {
                val binding = PrivateMessageDetailSubjectItemBinding.inflate(layoutInflater, parent, false)
                SubjectViewHolder(binding)
            }
            else -> {
                throw IllegalStateException("Wrong view type.")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SubjectViewHolder) {
            holder.bind(subjectItem)
        } else {
            // Null for a placeholder whose page is not loaded yet, in which case the row is left
            // as it was.
            val item: Note? = getItem(position)
            if (item != null) {
                val sentTime = DateUtil.getMilliSecFromLithiumDate(item.sentTime)
                // Every holder that is not a SubjectViewHolder was created for one of the two note
                // view types, so this cast holds.
                holder as NoteViewHolder
                holder.binding.setIsMyNote(holder.myNote)
                holder.binding.setNote(item)
                // The divider is shown on a note whose next row falls on another calendar day, and
                // always on the last note, because the row after it is the subject.
                holder.dateDivider.visibility = if (isDateChanged(position)) View.VISIBLE else View.GONE
                if (holder.dateDivider.visibility == View.VISIBLE) {
                    holder.dateDivider.text = getDateDividerString(sentTime)
                }

                WarningLinkify.addLinks(holder.title, urlPattern, null, null, mTransformFilter)
                holder.time.text = DateUtil.getSimpleDisplayTime(sentTime, true)
                // Hides the report menu on the user's own notes and on notes already reported, so
                // a note whose myReportedNote is set cannot be reported again.
                if (item.ownerFlag // it's own note
                        || item.myReportedNote // it's reported by user. keep reported state after detail back
                ) {
                    holder.option.visibility = View.GONE
                } else {
                    holder.option.visibility = View.VISIBLE
                }

                // In Espresso test runs the menu stays visible on every note, own notes included,
                // until a report succeeds.
                if (!isReportSent && ConfigurationDataManager.isEspressoTesting) {
                    holder.option.visibility = View.VISIBLE
                }

                holder.option.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        MLog.debug("option setOnClickListener")
                        UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MESSAGE_DETAIL, UserEventLog.InteractionObjectID.MESSAGE_DETAIL_MENU_REPORT)
                        val menu = PopupMenu(holder.option.context, view)
                        menu.menuInflater.inflate(R.menu.message_detail_menu, menu.menu)
                        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                                when (menuItem.itemId) {
                                    R.id.action_report -> {
                                        reportDialogVisible = true
                                        // The position is read when the item is clicked and stored
                                        // with the id, so onAttachedToRecyclerView can reopen the
                                        // dialog for the same note.
                                        notePosition = (holder as NoteViewHolder).adapterPosition
                                        noteId = item.noteId
                                        showReportDialog(holder.option.context, (holder as NoteViewHolder).adapterPosition, item.noteId)
                                        // Returns false after handling the report item and true
                                        // for any other item.
                                        return false
                                    }
                                }
                                return true
                            }
                        })
                        menu.show()
                    }
                })
            }
        }
    }

    private fun isDateChanged(position: Int): Boolean {
        // Looks at the row after this one in adapter order. For the last note, position + 1 is the
        // subject row, so this returns true at once.
        val nextViewType = getItemViewType(position + 1)
        if (nextViewType == ITEM_VIEW_TYPE_SUBJECT) {
            return true
        }

        val curItem = getItem(position)
        // If either note is a null placeholder the result is false, so no divider is shown until
        // both are loaded.
        curItem?.let {
            val nextItem = getItem(position + 1)
            nextItem?.let {
                val calendar: Calendar = Calendar.getInstance()

                val curTime: Long = DateUtil.getMilliSecFromLithiumDate(curItem.sentTime)
                calendar.setTimeInMillis(curTime)
                val curDay = calendar.get(Calendar.DAY_OF_YEAR)
                val curYear = calendar.get(Calendar.YEAR)

                val nextTime: Long = DateUtil.getMilliSecFromLithiumDate(nextItem.sentTime)
                calendar.setTimeInMillis(nextTime)
                val nextDay = calendar.get(Calendar.DAY_OF_YEAR)
                val nextYear = calendar.get(Calendar.YEAR)

                // Both day-of-year and year must match: day 45 of one year and day 45 of the next
                // share DAY_OF_YEAR but differ in YEAR, so this returns true.
                return curDay != nextDay || curYear != nextYear
            }
            return false
        }
        return false
    }

    private fun getDateDividerString(timeInMills: Long): String {
        // Full-style date in the device's default locale and time zone.
        val dateFormat = DateFormat.getDateInstance(DateFormat.FULL)
        return dateFormat.format(Date(timeInMills))
    }

    /**
     * context must be an AppCompatActivity or the cast throws; holderPosition and id are captured
     * by the listener and used only when the user confirms.
     */
    fun showReportDialog(context: Context, holderPosition: Int, id: Int) {
        ReportDialogFragment.show(context as AppCompatActivity, object : ReportDialogFragment.ReportDialogFragmentListener {
            override fun onPositiveButtonClicked(reportVO: ReportVO?) {
                // The non-null assertion means the dialog must pass a report when its positive
                // button is clicked.
                sendMessageReport(context, holderPosition, id, reportVO!!)
            }

            override fun onDismissed() {
                // Clears the stored state so a later reattachment does not reopen the dialog.
                reportDialogVisible = false
                notePosition = 0
                noteId = 0
            }
        })
    }

    private fun sendMessageReport(context: Context, position: Int, noteId: Int, reportVO: ReportVO) {
        // Marks a load as in progress for the test idling resource; both callbacks end it, so
        // tests wait until the request has finished.
        provideUriIdlingResource()?.beginLoad("")
        LithiumAPIClient.getService().report(
                LithiumNetworkData.communityId,
                noteId,
                reportVO.reportCode,
                reportVO.reason
        ).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                provideUriIdlingResource()?.endLoad("")
                // An unsuccessful HTTP response is only logged: nothing is marked, and the menu
                // stays visible so the user can report again.
                if (!response.isSuccessful) {
                    MLog.debug("report onResponse failed:$response")
                    return
                }
                isReportSent = true
                MLog.debug("report onResponse:$response")
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MESSAGE_DETAIL, UserEventLog.InteractionObjectID.MESSAGE_DETAIL_DIALOG_REPORT)
                // Uses the position captured when the menu item was chosen; setting myReportedNote
                // and rebinding that row makes onBindViewHolder hide its menu.
                val curNote = getItem(position)
                curNote!!.myReportedNote = true
                notifyItemChanged(position)
                context?.let {
                    ToastUtil.show(it, R.string.community_detail_report_dialog_succeed, Toast.LENGTH_LONG)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                provideUriIdlingResource()?.endLoad("")
                // A network failure is only logged, and the note stays unreported.
                MLog.debug("report onFailure:$t")
            }
        })
    }

    override fun getItemCount(): Int {
        // Adds one row for the subject, so an empty note list still shows one row.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the subject: with 3 notes itemCount is 4, position 3 is the
        // subject and positions 0 to 2 are notes.
        return if (itemCount == position + 1) {
            ITEM_VIEW_TYPE_SUBJECT
        } else {
            val item = getItem(position)
            item?.let {
                // A placeholder that is not loaded yet gets the other-note type.
                if (it.ownerFlag) ITEM_VIEW_TYPE_OWN_NOTE
                else ITEM_VIEW_TYPE_OTHER_NOTE
            } ?: ITEM_VIEW_TYPE_OTHER_NOTE
        }
    }

    fun setSubject(subjectItem: SubjectItem) {
        // Only the subject row is rebound; note rows are left untouched.
        this.subjectItem = subjectItem
        // the subject item is the last position
        notifyItemChanged(itemCount - 1)
    }

    /**
     * myNote is fixed by the view type the holder was created for and is passed to the binding
     * each time a note is bound.
     */
    class NoteViewHolder(val binding: PrivateMessageDetailNoteItemBinding, val myNote: Boolean) : ViewHolder(binding.root) {
        private val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val title: TextView = itemView.findViewById(R.id.title)
        val time: TextView = itemView.findViewById(R.id.time)
        val option: ImageButton = itemView.findViewById(R.id.option)
        val dateDivider: TextView = itemView.findViewById(R.id.dateDivider)
    }

    private class SubjectViewHolder(private val binding: PrivateMessageDetailSubjectItemBinding) : ViewHolder(binding.root) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)

        /**
         * With a null subject nothing is bound and no click listener is attached to the thumbnail.
         */
        fun bind(subjectItem: SubjectItem?) {
            subjectItem?.let {
                binding.setSubjectItem(it)
                thumbnail.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val args = Bundle()
                        // Opens the subject user's community page, passing the id under the key
                        // userId.
                        args.putInt("userId", it.userId)

                        ActionUri.COMMUNITY_MYPAGE.perform(thumbnail.context, args)
                    }
                })
            }
        }
    }

    data class SubjectItem(val userId: Int, val avatarUrl: String, val subject: String)

    companion object {
        /**
         * onCreateViewHolder accepts only these three types and throws for any other.
         */
        private const val ITEM_VIEW_TYPE_OTHER_NOTE = -200
        private const val ITEM_VIEW_TYPE_OWN_NOTE = -300
        private const val ITEM_VIEW_TYPE_SUBJECT = -100

        private val COMPARATOR: ItemCallback<Note> = object : ItemCallback<Note>() {
            // Rows are matched by noteId, and their contents are then compared with Note's equals.
            override fun areItemsTheSame(oldItem: Note, newItem: Note): Boolean {
                return oldItem.noteId == newItem.noteId
            }

            override fun areContentsTheSame(oldItem: Note, newItem: Note): Boolean {
                return oldItem == newItem
            }
        }
    }
}
