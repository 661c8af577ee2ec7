/*
 * Wraps a CategoryVo as one node of a category tree whose parent and child links callers fill in
 * through parent and putChild. setBoardType must run after the children are attached: it
 * classifies a non-board node from its children's types, recursively, and caches the result that
 * the is…Type getters read. Depth helpers measure from the top-level category id in
 * LithiumNetworkData. The companion looks categories up in CategoryManager and writes display text
 * into TextViews, joining the category name with those of a message's labels that the category
 * defines.
 */
package com.samsung.android.community.category

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.widget.TextView
import com.samsung.android.voc.data.lithium.category.CategoryVo
import com.samsung.android.voc.data.lithium.category.ConversationStyle
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.community.R
import java.util.Locale

class Category constructor(val vo: CategoryVo) {
    /**
     * Stays null until setBoardType runs, so before that all four is…Type getters return false.
     */
    private var boardType: BoardType? = null
    enum class CategoryType{CATEGORY, BOARD}
    enum class BoardType {GALLERY, CONTEST, FORUM, READONLY}
    var parent: Category? = null
    val childList = ArrayList<Category>()

    /**
     * Matches the lowercased enum name, so a categoryType of "board" marks a board.
     */
    val isBoard = vo.categoryType == CategoryType.BOARD.toString().lowercase(Locale.getDefault())

    private val isCategory = vo.categoryType == CategoryType.CATEGORY.toString().lowercase(Locale.getDefault())

    val isLabelRequired: Boolean = vo.labelRequirement

    // category
    val isGalleryType get() = boardType == BoardType.GALLERY
    val isContestType get() = boardType == BoardType.CONTEST
    val isReadOnlyType get() = boardType == BoardType.READONLY
    val isForumType get() = boardType == BoardType.FORUM
    /** Whether a comment can be marked as the post's solution, and whether only one can ("single"). */
    val isAcceptedSolutionEnabled get() = vo.acceptSolutionType != "none"
    val isSingleTypeAcceptedSolution get() = vo.acceptSolutionType == "single"
    // category utils
    val isRootCategory get() =  vo.id.lowercase(Locale.getDefault()) == LithiumNetworkData.topLevelCategoryId.lowercase(Locale.getDefault())
    /**
     * A main category is a direct child of the root, and a node without a parent is not one.
     */
    val isMainCategory get() = parent?.isRootCategory ?: false
    /**
     * Also true for a parentless node that is not the root.
     */
    val isUnderMainCategory get() = !isRootCategory && !isMainCategory
    /**
     * True when the parent is neither the root nor a main category, so this node sits at least
     * three levels below the root.
     */
    val isThreadCategory get() = parent?.isUnderMainCategory ?: false
    val isBottomCategory get() = isBoard || (isMainCategory && hasOneChildBoard())
    // category list
    fun filteredChildList(): List<Category> {
        // Gallery nodes keep gallery children; others keep forum and read-only children, dropping
        // contest, gallery and unclassified ones.
        return childList.filter { if(isGalleryType) it.isGalleryType else it.isForumType || it.isReadOnlyType }
    }
    // child list handler
    fun putChild(cat: Category) {
        childList.add(cat)
    }
    // category type setting
    fun setBoardType(): BoardType {
        // The recursive call also classifies every descendant. Children agreeing on a type pass it
        // up, and any disagreement gives FORUM: GALLERY and GALLERY give GALLERY, while GALLERY
        // and READONLY give FORUM.
        if (!isBoard && childList.isNotEmpty()) {
            var result: BoardType? = null
            childList.forEach {
                it.setBoardType().let { type ->
                    result = if (result == null) type
                    else if (result != type) BoardType.FORUM
                    else result
                }
            }
            return (result ?: BoardType.FORUM).also { boardType = it }
        }
        // Boards and childless categories use their own style and meta; the style checks come
        // first, so a blog with "contest" meta is READONLY.
        return when {
            vo.conversation_style == ConversationStyle.blog.name ||
                    vo.conversation_style == ConversationStyle.idea.name ||
                    vo.conversation_style == ConversationStyle.tkb.name-> BoardType.READONLY
            vo.conversation_style == ConversationStyle.contest.name ||
                    hasMeta("contest") -> BoardType.CONTEST
            else -> {
                if(hasMeta("galaxy-gallery")) BoardType.GALLERY else BoardType.FORUM
            }
        }.also { boardType = it }
    }
    fun isChildCategory(category : Category?) : Boolean{
        var cat = category
        // Climbs from the given category until it is no deeper than this one; a null there ends
        // the climb. True when this node is the given one or one of its ancestors.
        while (vo.depth < cat?.vo?.depth ?: 0) {
            cat = cat?.parent
        }
        return (vo.id == cat?.vo?.id)
    }
    /**
     * Case-insensitive match against either meta field; a null meta gives false.
     */
    fun hasMeta(meta: String?) = meta?.let { (vo.meta.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault())) || (vo.meta2.lowercase(Locale.getDefault()) == it.lowercase(Locale.getDefault()))} ?: false
    fun hasLabel() = vo.labels.isNotEmpty()
    /**
     * Unlike hasMeta, this match is case-sensitive.
     */
    fun hasLabel(label: String?) = label?.let { vo.labels.contains(it)} ?: false
    fun hasOneChildBoard() = childList.size == 1 && childList[0].isBoard

    fun getMainCategory(): Category {
        var cat: Category? = this
        // Stops at a main category or the root; if a parent link is missing on the way, this node
        // is returned.
        while(cat != null && cat.isUnderMainCategory)
            cat = cat.parent
        return cat ?: this
    }

    fun getCategoryName():String {
        val title = vo.name
        return if(title.isNotEmpty()) {
            // Thread categories are prefixed with the parent's name, for example "Phones/Tips".
            if(isThreadCategory) {
                parent?.vo?.name?.let { "$it/${title}" } ?: title
            } else title
        } else ""
    }

    override fun toString(): String {
        return "CategoryVO{" +
                "mVO=" + vo +
                ", mChildList size=" + childList.size +
                ", mParent id =" + parent?.vo?.parentId +
                '}'
    }

    companion object {
        /** The colours of a category's name tag: its text ("iconColor"), border ("strokeColor") and fill ("bgColor"). */
        @JvmStatic
        fun getCategoryColor(category: Category, context: Context): Bundle = Bundle().apply {
            // Falls back to the resource colour when parsing throws either exception.
            val color = try { Color.parseColor(category.vo.iconColor) } catch (e: IllegalArgumentException) { context.getColor(R.color.category_icon_bg) } catch (e: IndexOutOfBoundsException) { context.getColor(R.color.category_icon_bg) }
            putInt("iconColor", color)
            putInt("strokeColor", color)
            putInt("bgColor", Color.TRANSPARENT)
        }

        @JvmStatic
        fun setCategory(tv: TextView, id: String?) {
            tv.text = CategoryManager.getInstance().getCategory(id)?.getCategoryName() ?: ""
        }

        @JvmStatic
        fun setCategoryLabels(tv:TextView, categoryId:String?, labels:String?){
            val cat = CategoryManager.getInstance().getCategory(categoryId)
            // An unknown category or one without a name gives blank text; labels follow a slash,
            // as in "Phones/Tips/Camera,Battery".
            tv.text = if(cat?.vo?.name?.isNotEmpty() == true) {
                cat.getCategoryName().let {
                    if(!TextUtils.isEmpty(labels)) {
                        val lbl = getMsgLabels(cat.vo, labels).joinToString(",")
                        if(!TextUtils.isEmpty(lbl)) "$it/$lbl" else it
                    } else it
                }
            }
            else ""
        }

        fun getMsgLabels(categoryId:String?, labels:String) : ArrayList<String> {
            return CategoryManager.getInstance().getCategory(categoryId)?.let {
                getMsgLabels(it.vo, labels) } ?: ArrayList()
        }

        /**
         * For category labels [A, B, C] and text "C, x, A," the split gives [C, x, A, ""]; the
         * trailing empty piece is dropped, x is unknown, and the result is [A, C]. Repeated labels
         * appear once.
         */
        private fun getMsgLabels(categoryVo: CategoryVo?, text:String?):ArrayList<String> {
            if(text == null || categoryVo == null) return ArrayList()
            val labels = categoryVo.labels
            val catLabels = HashMap<String, Int>()
            for (i in labels.indices) {
                // If the category lists a label twice, the later position wins.
                labels.get(i)?.let { catLabels[it] = i }
            }
            // keyed by position in the category's label list, so the result follows that order
            val labelIdxString = ArrayMap<Int, String>()
            Regex("\\s*,\\s*").split(text).run {
                // With no non-empty piece, the index is -1 and nothing is kept.
                lastIndexOf(findLast { it.isNotEmpty() }).run {
                    if(this < 0) emptyList<String>()
                    else subList(0, this+1)
                }.forEach { label ->
                    catLabels[label]?.let { labelIdxString[it] = label }
                }
            }
            // ArrayMap orders its Integer keys by hash, which is their value, so labels come out
            // in the category's order.
            return ArrayList(labelIdxString.values)
        }
    }
}
