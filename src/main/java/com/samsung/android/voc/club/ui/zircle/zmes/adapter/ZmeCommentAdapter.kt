/*
 * Backs a RecyclerView with one flat list of comment beans, where each bean's showType picks its
 * row: 0 for a top-level comment, 1 for a sub comment, and any other value for a load-more row.
 * Pages arrive through addData or updateLastPageData. Sub comments and load-more rows point back
 * to their root comment through parentPosition, an index into the same list. Tapping a load-more
 * row inserts the next sub comments in place, re-adds the row while more remain, and shifts the
 * stored parentPosition of later rows so those indexes keep pointing at their roots.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.ui.zircle.zmes.bean.ZmeCommentBean
import com.samsung.android.voc.club.ui.zircle.zmes.model.IZmeItemAction
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog

import kotlin.math.min

class ZmeCommentAdapter(zmeItemModel: IZmeItemAction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row shown after a partly expanded set of sub comments; its text view is looked up once when
     * the holder is created.
     */
    private class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moreText: TextView
        init {
            moreText = itemView.findViewById(R.id.club_tv_more)
        }
    }

    /**
     * Called after a load-more tap has already changed dataList and notified the adapter.
     */
    public interface MoreClickListener {
        fun moreClick()
    }

    private val zmeItemModel: IZmeItemAction
    /**
     * Rows in display order, changed in place; parentPosition values held by beans are indexes
     * into this list.
     */
    lateinit var dataList: ArrayList<ZmeCommentBean>
        private set
    private var moreClickListener: MoreClickListener? = null

    init {
        dataList = ArrayList()
        this.zmeItemModel = zmeItemModel
    }

    fun setMoreClickListener(moreClickListener: MoreClickListener?) {
        this.moreClickListener = moreClickListener
    }

    /**
     * A first page replaces the whole list, and any later page is appended as is.
     */
    public fun addData(dataList: List<ZmeCommentBean>, isFirstPage: Boolean) {
        if (isFirstPage) {
            this.dataList.clear()
        }
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Reloads the last page without duplicating rows already shown, matching on Id against only
     * the trailing lastPageCount rows.
     */
    public fun updateLastPageData(dataList: List<ZmeCommentBean>, lastPageCount: Int, isFirstPage: Boolean) {
        if (lastPageCount == 0 || isFirstPage) {
            addData(dataList, isFirstPage)
        } else {
            // More rows claimed than exist, so the list is left unchanged and the error is logged.
            if (lastPageCount > this.dataList.size) {
                SCareLog.e("更新最后一页数据时数目不对")
                return
            }
            // Only append items that are not already in the last loaded page
            val lastPageDataList: MutableList<ZmeCommentBean> = ArrayList()
            // For example, with 10 rows and lastPageCount 4, indexes 6 to 9 are the rows compared
            // against.
            for (i in this.dataList.size - lastPageCount until this.dataList.size) {
                lastPageDataList.add(this.dataList[i])
            }
            for (newData in dataList) {
                var needAdd = true
                for (oldData in lastPageDataList) {
                    if (newData.Id == oldData.Id) {
                        needAdd = false
                        break
                    }
                }
                if (needAdd) {
                    this.dataList.add(newData)
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): RecyclerView.ViewHolder {
        // View type comes from showType, and every value other than 0 or 1 yields a load-more row.
        when (viewType) {
            0 -> {
                // Inflated without a parent, so the row gets no layout params from it and
                // full-width, wrap-height params are set here.
                var itemView = LayoutInflater.from(parent.context).inflate(R.layout.club_item_zmes_detail_comment, null)
                itemView.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                return ZmeCommentHolder(itemView)
            }
            1 -> {
                var itemView = LayoutInflater.from(parent.context).inflate(R.layout.club_item_zmes_detail_comment_sub, null)
                itemView.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                return ZmeSubCommentHolder(itemView)
            }
        }
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.club_item_zmes_detail_comment_sub_more, null)
        itemView.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return LoadMoreHolder(itemView)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int) {

        if (holder is ZmeCommentHolder) {
            val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // The first row gets a 12dp top margin and every other comment row gets 6dp.
            layoutParams.topMargin = ScreenUtil.dip2px(CommonData.getGlobalContext(), if (position == 0) 12f else 6f)
            holder.itemView.setLayoutParams(layoutParams)
            // The bind is guarded by comparing with the holder's tag, which is then set to the
            // bean's string form.
            if (dataList[position] != holder.getTagObject()) {
                holder.bindData(dataList[position], zmeItemModel, position)
                holder.setTagObject(dataList[position].toString())
            }
        } else if (holder is ZmeSubCommentHolder) {
            if (dataList[position] != holder.tagObject) {
                val subComment = dataList[position]
                val rootComment = dataList[subComment.parentPosition]
                // The flag marks the last sub comment of its root: with the root at index 3 and
                // SubCommentsTotal 2, only position 5 gets true. The root's Author must be
                // non-null.
                holder.bindData(dataList[position], zmeItemModel, position, position == rootComment.SubCommentsTotal + subComment.parentPosition, rootComment.Author!!)
                holder.tagObject = dataList[position].toString()
            }
        } else if (holder is LoadMoreHolder) {
            val bean = dataList[position]
            // A positive expandCount is shown in the label, otherwise the generic more-replies
            // text is used.
            if (bean.expandCount > 0) {
                holder.moreText.setText(holder.moreText.context.getString(R.string.club_star_space_detail_more_expand_reply, bean.expandCount))
            } else {
                holder.moreText.setText(holder.moreText.context.getString(R.string.club_star_space_detail_more_reply))
            }
            // Expands up to 5 more sub comments and shifts the parent positions of the items after them
            holder.moreText.setOnClickListener { view ->
                val comment = dataList[bean.parentPosition]
                dataList.removeAt(position)
                // At most 5 per tap: with 12 total and 9 shown, 3 are inserted, starting at
                // SubComments index 9.
                val expandCount = min(comment.SubCommentsTotal - comment.hasShowCount, 5)
                for (i in 0 until expandCount) {
                    val showBean = comment.SubComments[i + comment.hasShowCount]
                    showBean.showType = 1
                    showBean.parentPosition = bean.parentPosition
                    dataList.add(position + i, showBean)
                }
                comment.hasShowCount = comment.hasShowCount + expandCount
                var needAddLoadMore = false
                // A fresh load-more row with showType 3 and the same root index goes right after
                // the inserted replies.
                if (comment.SubCommentsTotal > comment.hasShowCount) {
                    needAddLoadMore = true
                    val loadMoreBean = ZmeCommentBean(0, 0, 0, "", 0, "", "", "", "", -1, -1, -1, false, "", ArrayList<String>(), "", 0, ArrayList(), 0, true, 3, bean.parentPosition, 0)
                    loadMoreBean.showType = 3
                    dataList.add(position + expandCount, loadMoreBean)
                }
                var startIndex: Int
                // Rows before startIndex are the ones just inserted, whose parentPosition is
                // already correct.
                startIndex = if (needAddLoadMore) {
                    position + expandCount + 2
                } else {
                    position + expandCount + 1
                }
                for (i in startIndex until dataList.size) {
                    if (dataList[i].parentPosition > 1) {
                        // One row was removed and expandCount added, so later indexes move by
                        // expandCount minus 1, plus 1 more when a load-more row was re-added. With
                        // 5 inserted and a new row, the shift is 5.
                        dataList[i].parentPosition += expandCount - 1
                        if (needAddLoadMore) {
                            val b = dataList[i]
                            b.parentPosition = b.parentPosition + 1
                        }
                    }
                }
                notifyDataSetChanged()
                moreClickListener?.moreClick()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The row's showType is used directly as the view type.
        return dataList[position].showType
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
