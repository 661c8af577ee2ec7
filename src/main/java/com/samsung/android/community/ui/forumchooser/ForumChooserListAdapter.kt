/*
 * Shows a category tree as a flat RecyclerView list in which non-leaf rows expand and collapse in
 * place and leaf rows are boards the user picks. The `categories` list is the only source of rows:
 * expanding a row inserts its child nodes from CategoryDao right after it, collapsing filters out
 * the rows under it, and each change goes through submitList so DiffUtil applies it. Board rows
 * either toggle a favorite mark into the view model in multi-select mode or hold one highlighted
 * selection with optional labels, tracked in mSelectedViewHolder and mSelectedCategoryLabels and
 * reported through setSelectedCategory. Custom accessibility delegates rebuild each row's spoken
 * text when the row gains focus.
 */
package com.samsung.android.community.ui.forumchooser

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.samsung.android.community.R
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.ForumChooserBoardItemBinding
import com.samsung.android.community.ui.forumchooser.forum.CategoryDao
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryNode
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Utility

@SuppressLint("SMultiSelectEventDetector")
class ForumChooserListAdapter(private val model: ForumChooserViewModel, val type:ForumChooserListType) : RecyclerView.Adapter<ViewHolder>() {

    companion object

    /**
     * Rows in display order; the children of an expanded category sit directly after it, so
     * positions here are adapter positions.
     */
    private val categories = ArrayList<CategoryNode>()
    private val categoryDiffCallback = CategoryNodeDiffCallback()

    /**
     * Single-select only: the board row that is currently highlighted, so the next click on
     * another row can clear it first.
     */
    private var mSelectedViewHolder: BoardVH? = null
    /**
     * Last selection pushed to the model by this adapter; onCategorySelected compares against it
     * to decide whether to keep the highlight.
     */
    private var mSelectedCategoryLabels: CategoryLabels? = null

    class CategoryVH(view: View) : ViewHolder(view) {

        val text: TextView = view.findViewById(R.id.text)!!
        val icon: View = view.findViewById(R.id.icon)!!

    }

    class BoardVH(val binding: ForumChooserBoardItemBinding) : ViewHolder(binding.root) {
        /**
         * The text is always marked selected, and label chips whose text is in `labels` are marked
         * selected. When chips exist, label visibility flips: with showLabel set, GONE becomes
         * VISIBLE and VISIBLE becomes GONE; with showLabel unset, it is always GONE.
         */
        fun selectCategory(labels: List<String>, showLabel:Boolean) {
            binding.text.isSelected = true
            if (binding.label.childCount > 0) {
                for (i in 0 until binding.label.childCount) {
                    val text = binding.label.getChildAt(i).findViewById<TextView>(R.id.text)!!
                    text.isSelected = labels.contains(text.text)
                }
                // Labels are shown only when enabled; selecting again hides them
                binding.label.visibility = if (showLabel && binding.label.visibility == GONE) VISIBLE else GONE
            }
        }

        fun toggleFavorite() {
            binding.favorite.isSelected = binding.favorite.isSelected.not()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Types 2 and 3 both get a board holder; only type 1 gets a category holder.
        return if (viewType != 1) {
            val binding = ForumChooserBoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BoardVH(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.forum_group_item, parent, false)
            CategoryVH(view)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 covers non-leaf nodes and out-of-range positions, type 3 covers leaves at level
        // 1, and type 2 covers all other leaves.
        return if (position < 0 || position >= categories.size || !categories[position].isLeaf) 1 else if(categories[position].level == 1) 3 else 2
    }

    override fun onBindViewHolder(vh: ViewHolder, pos: Int) {
        if (vh is BoardVH) {
            bindBoardItem(vh, pos)
        } else if (vh is CategoryVH) {
            bindCategoryItem(vh, pos)
        }
    }

    fun submitList(newCategories: List<CategoryNode>) {
        // The diff is calculated while `categories` still holds the old rows, and updates are
        // dispatched only after it holds the new ones, so rebinding reads the new contents. The
        // argument must be a separate list: passing `categories` itself would empty it at clear().
        // Both callers pass fresh lists from filter or concatenation.
        val result = DiffUtil.calculateDiff(categoryDiffCallback.set(categories, newCategories))
        categories.run {
            clear()
            addAll(newCategories)
        }
        result.dispatchUpdatesTo(this)
    }

    /**
     * Linear scan that returns the first row with a matching id, or NO_POSITION (-1) when the id
     * is not currently shown, for example because it sits under a collapsed category.
     */
    fun findPosition(categoryId: String): Int {
        categories.forEachIndexed { index, node ->
            if (node.id == categoryId) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun setIndentation(view: View, level: Int) {
        // Example: at a density where 24dp is 48px, level 2 gives 96px of start padding. That
        // padding is the right side in RTL and the left side otherwise.
        val indent = (level * Utility.dp2px(view.context, 24))
        if (Utility.isRTL()) {
            val last = if(indent == 0) view.paddingLeft else indent
            view.setPadding(view.paddingLeft, view.paddingTop, last, view.paddingBottom)
        } else {
            val last = if(indent == 0) view.paddingRight else indent

            view.setPadding(last, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
    }

    private fun bindCategoryItem(vh: CategoryVH, pos: Int) {
        val node = categories[pos]
        // The icon's selected state mirrors whether the directory is expanded, and the content
        // description tells the user which action a tap will perform.
        vh.icon.isSelected = node.dir.isExpand
        vh.text.text = node.dir.name
        if(vh.icon.isSelected)
            vh.icon.contentDescription = vh.icon.context.getString(R.string.collapse)
        else
            vh.icon.contentDescription = vh.icon.context.getString(R.string.expand)
        // A tap on the icon is forwarded to the row so both targets share one toggle path.
        vh.icon.setOnClickListener {
            vh.itemView.performClick()
        }
        vh.itemView.setOnClickListener {
            MLog.debug(node.id)
            // The position is read at click time rather than taken from bind time, because earlier
            // expansions may have shifted this row.
            val current = vh.adapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            if (node.dir.isExpand) {
                vh.icon.contentDescription = vh.icon.context.getString(R.string.expand)
                // Collapsing drops every row for which hasParent(node) is true and keeps the node
                // itself. The node's own view is updated by hand below.
                submitList(categories.filter { !it.hasParent(node) })
                node.dir.close()
                vh.icon.isSelected = false
            } else {
                vh.icon.contentDescription = vh.icon.context.getString(R.string.collapse)
                // Expanding splices the children in directly after the clicked row. Example: with
                // rows [A, B, C] and B clicked at position 1, the result is [A, B, children of B…,
                // C].
                submitList(categories.subList(0, current + 1) + CategoryDao.getChildNodes(node, type.showReadOnlyCategories) + categories.subList(current + 1, categories.size))
                node.dir.open()
                vh.icon.isSelected = true
            }
        }
        // Spoken text is built at focus time from the icon's current description, so it reads as
        // name plus the expand or collapse action.
        vh.itemView.accessibilityDelegate = CategoryAccessibilityDelegate(node.dir.name) {
            vh.icon.contentDescription.toString()
        }
    }

    private fun bindBoardItem(vh: BoardVH, position: Int) {
        val node = categories[position]
        val categoryId = categories[position].id
        val category = CategoryManager.getInstance().getCategory(categoryId)
        // Ids unknown to CategoryManager leave the row without text, listeners or delegate from
        // this bind.
        if (category == null) {
            MLog.debug("no such category: $categoryId")
            return
        }
        vh.binding.setLevel(node.level)
        // Thread categories with a parent can be shown as "Parent/Child" when the list type asks
        // for parent names.
        if (type.showParentName && category.isThreadCategory && category.parent != null) {
            vh.binding.text.text = "${category.parent?.vo?.name}/${category.vo.name}"
        } else {
            vh.binding.text.text = category.vo.name
        }

        val ttsSelected = vh.binding.root.context.getString(R.string.tts_selected)
        val ttsNoSelected = vh.binding.root.context.getString(R.string.tts_not_selected)
        if(type.isMultiSelect) {
            vh.binding.favorite.visibility =  VISIBLE
            // In multi-select the favorite mark is restored from the model on each bind, because
            // holders are recycled.
            vh.binding.favorite.isSelected = model.contains(node.id)
            vh.binding.favorite.contentDescription = (if(vh.binding.favorite.isSelected) ttsSelected else ttsNoSelected) +
                    " " +vh.binding.favorite.context.getString(R.string.favorite)
        } else {
            // Single-select resets the row and rebuilds its labels hidden and unselected. If the
            // model holds this category, toggleCategory then re-highlights it with the stored
            // labels, which also makes this holder mSelectedViewHolder again.
            vh.binding.text.isSelected = false
            addLabels(vh.binding.label, categoryId, null)
            if (model.contains(categoryId)) {
                toggleCategory(vh, categoryId, model.getSelectedCategory().labels)
            }
        }

        vh.binding.eventRect.setOnClickListener {
            // Clearing the previous highlight first keeps at most one highlighted row in
            // single-select; unselectCategory does nothing in multi-select.
            if (vh != mSelectedViewHolder) {
                unselectCategory()
            }

            // A click starts with no labels, so a board chosen by tapping its row is reported with
            // an empty label list.
            toggleCategory(vh, categoryId, emptyList())

            if(type.isMultiSelect) {
                if (vh.binding.favorite.isSelected) {
                    vh.binding.favorite.contentDescription = ttsSelected  + " " +vh.binding.favorite.context.getString(R.string.favorite)
                    // The select event with the node id is logged only when the tap turned the
                    // favorite on.
                    UserEventLog.getInstance().addUserEventLog(type.screenId, type.selectEvent, node.id)
                } else {
                    vh.binding.favorite.contentDescription = ttsNoSelected  + " " +vh.binding.favorite.context.getString(R.string.favorite)
                }
            } else {
                UserEventLog.getInstance().addUserEventLog(type.screenId, type.selectEvent)
            }
        }

        // Boards are indented one level deeper than their node level, so the indent here is never
        // zero for a non-negative level.
        setIndentation(vh.itemView, node.level + 1)
        // The board name is captured at bind time, while the selected or not-selected prefix is
        // read at focus time from the mode's own selection view.
        vh.itemView.accessibilityDelegate = BoardAccessibilityDelegate(vh.binding.text.text.toString()) {
            if(type.isMultiSelect) {
                if (vh.binding.favorite.isSelected) ttsSelected else ttsNoSelected
            } else {
                if (vh.binding.text.isSelected) ttsSelected else ttsNoSelected
            }
        }
    }

    /**
     * Updates the row's visuals first, then reports the new state to the model, so in multi-select
     * the model follows the favorite state that was just toggled.
     */
    private fun toggleCategory(vh: BoardVH, categoryId: String, labelList: List<String>) {
        if(type.isMultiSelect) {
            vh.toggleFavorite()
        } else {
            vh.selectCategory(labelList, type.showLabel)
        }

        mSelectedViewHolder = vh

        if (type.isMultiSelect) {
            if (vh.binding.favorite.isSelected) {
                model.addCategory(categoryId, false)
            } else {
                model.removeCategory(categoryId)
            }
        } else {
            mSelectedCategoryLabels = CategoryLabels(categoryId, labelList)
            // Single-select always replaces the model's selection with this category and the given
            // labels.
            model.setSelectedCategory(type, mSelectedCategoryLabels!!)
        }
    }

    private fun unselectCategory() {
        if(type.isMultiSelect) return

        // Clears only the visuals of the remembered holder; the model's selection is left as it
        // is.
        mSelectedViewHolder?.run {
            binding.text.isSelected = false
            binding.label.visibility = GONE
        }
        mSelectedViewHolder = null
        mSelectedCategoryLabels = null
    }

    /**
     * Single-select keeps its highlight only when the model's selection came from this same list
     * type and names the category it last pushed. Any other selection clears the highlight here.
     */
    fun onCategorySelected(category: CategoryLabels) {
        if(type.isMultiSelect) return

        MLog.debug("$type: $mSelectedCategoryLabels" + " - ${model.selectedFrom}: $category")
        if (model.selectedFrom == type) {
            if(mSelectedCategoryLabels?.categoryId == category.categoryId) {
                return
            }
        }
        unselectCategory()
    }

    private fun addLabels(viewGroup: ViewGroup, categoryId: String, labels: CategoryLabels?) {
        // Rows whose category is unknown keep whatever label views they already had.
        val category = CategoryManager.getInstance().getCategory(categoryId) ?: return

        val inflater = LayoutInflater.from(viewGroup.context)
        val matchId = categoryId == labels?.categoryId
        // Old chips are removed first so that rebinding a recycled row does not stack duplicates.
        viewGroup.removeAllViews()
        // Chips are shown, with their stored selection, only when `labels` targets this category;
        // callers passing null get a hidden, unselected set.
        viewGroup.visibility = if (matchId) VISIBLE else GONE

        category.vo.labels.forEach {
            val item = inflater.inflate(R.layout.category_label_item, viewGroup, false)
            item.findViewById<TextView>(R.id.text)!!.apply {
                text = it
                isSelected = if (matchId) labels!!.hasLabel(it) else false
                // Each tap flips one chip, then collects every selected chip's text in display
                // order and reports that list. Example: with labels [A, B, C], A selected and C
                // tapped, the model receives [A, C].
                setOnClickListener { v ->
                    v.isSelected = !v.isSelected
                    val selectedLabels = ArrayList<String>()
                    for (i in 0 until viewGroup.childCount) {
                        val text = viewGroup.getChildAt(i).findViewById<TextView>(R.id.text)!!
                        if (text.isSelected) selectedLabels.add(text.text.toString())
                    }
                    mSelectedCategoryLabels = CategoryLabels(categoryId, selectedLabels)
                    model.setSelectedCategory(type, mSelectedCategoryLabels!!)
                }
                viewGroup.addView(item)

                // Announced as a switch whose on or off state is read from the chip when focused.
                item.accessibilityDelegate = LabelAccessibilityDelegate(it) {
                    context.getString(if (isSelected) R.string.on else R.string.off)
                }
            }
        }
    }

    class CategoryAccessibilityDelegate(
        private val category: String,
        private val getText: () -> String
    ) : View.AccessibilityDelegate() {
        /**
         * The description is rewritten just before the focus event is sent, so the spoken state
         * matches the current expansion.
         */
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                host.contentDescription = "$category, ${getText()}"
            }
            super.sendAccessibilityEvent(host, eventType)
        }

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    private class BoardAccessibilityDelegate(
        private val board: String,
        private val getText: () -> String
    ) : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                host.contentDescription = "${getText()}, $board"
            }
            super.sendAccessibilityEvent(host, eventType)
        }

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Board rows are announced as radio buttons, matching the single-choice behaviour of
            // the non-multi-select mode.
            info.className = RadioButton::class.java.name
        }
    }

    class LabelAccessibilityDelegate(
        private val label: String,
        private val getText: () -> String
    ) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Switch::class.java.name
            // Text is set in the node info on each initialization rather than stored, so it
            // follows the chip's current selection.
            info.text = "${getText()}, $label"
        }
    }

}
