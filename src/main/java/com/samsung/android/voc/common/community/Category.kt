/*
 * Wraps a community category record as a node in a parent/child tree and derives its behaviour
 * from the record's fields and the node's position. The tree links are set from outside through
 * parent and addChild. resolveBoardType then walks the subtree and caches a board type in every
 * node; isContest, isForum, isGallery, isReadonly and the child filters read that cache and return
 * false until it has run. The companion orders comma-separated label strings by the category's own
 * label list and writes a path with labels into a TextView.
 */
package com.samsung.android.voc.common.community

import android.widget.TextView
import androidx.collection.ArrayMap
import com.samsung.android.voc.data.lithium.category.CategoryVo
import com.samsung.android.voc.data.lithium.category.ConversationStyle
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import unnamed.LogHelper
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Wrapper class for a category-related VO.
 */
class Category internal constructor(val vo: CategoryVo) {
    private val logger by lazy { LogHelper().apply { setTag("Category") } }

    enum class BoardType {
        GALLERY, CONTEST, FORUM, READONLY
    }

    enum class AcceptSolutionType(var value: String) {
        NONE("none"),
        SINGLE("single"),
        MULTIPLE("multiple");
    }

    enum class CategoryType {
        CATEGORY,
        BOARD
    }
    companion object {
        const val MAX_DEPTH = 8

        /**
         * Splits on commas along with the whitespace around them, then drops blank pieces, so "a ,
         * b,,c" gives [a, b, c].
         */
        private fun splitLabels(labelString: String): List<String> =
            labelString.split("\\s*,\\s*".toRegex()).filter { !it.isBlank() }

        /**
         * Keeps only the labels that the category defines and orders them by their index in
         * category.labels. ArrayMap keeps keys sorted by hash, which for Int is the value itself.
         * A label repeated in the string appears once. Example: category labels [x, y, z] with the
         * string "z, x, w" give [x, z].
         */
        fun orderedLabels(category: CategoryVo?, labelString: String?): ArrayList<String> {
            if (labelString == null || category == null) return arrayListOf()
            val categoryLabels = category.labels
            val indexes = HashMap<String, Int>()

            for (i in categoryLabels.indices) {
                indexes[categoryLabels[i]] = i
            }

            val sortedLabels = ArrayMap<Int, String>()
            for (label in splitLabels(labelString)) {
                indexes[label]?.let { sortedLabels[it] = label }
            }

            return ArrayList(sortedLabels.values)
        }

        /**
         * Returns an empty list when the key names no known category.
         */
        fun getLabelsForCategory(key: String?, labelString: String): ArrayList<String> {
            val category = CategoryManager.getInstance().getCategory(key)
            return if (category == null) arrayListOf() else orderedLabels(category.vo, labelString)
        }

        /**
         * Shows the category path, followed by its ordered labels, in the given view.
         */
        @JvmStatic
        fun bindPathText(tv: TextView, categoryId: String?, labels: String?) {
            val category = CategoryManager.getInstance().getCategory(categoryId)
            // An unknown or unnamed category shows empty text. Otherwise the path is followed by
            // its matching labels, as in "B · this · x, z". If no label matches, only the path is
            // shown.
            val pathText = if (category == null || category.vo.name.isNullOrEmpty())
                ""
            else {
                category.buildPath(" · ").let { path ->
                    if (labels.isNullOrEmpty()) {
                        path
                    } else {
                        val orderedLabels = orderedLabels(category.vo, labels)
                        val labelStr = orderedLabels.joinToString(", ")
                        if (labelStr.isEmpty()) path else "$path · $labelStr"
                    }
                }
            }
            tv.text = pathText
        }
    }

    private var boardType: BoardType? = null

    val id: String = vo.id
    val labels = vo.labels
    /**
     * Compares categoryType with "board" and "category"; a record can match neither.
     */
    val isBoard = vo.categoryType == CategoryType.BOARD.toString().lowercase(Locale.getDefault())
    val isCategory = vo.categoryType == CategoryType.CATEGORY.toString().lowercase(Locale.getDefault())
    val childList = CopyOnWriteArrayList<Category>()
    var parent: Category? = null
    val labelRequirement = vo.labelRequirement

    fun matchesMeta(type: String?): Boolean {
        // Case-insensitive match against either meta field; a null type never matches.
        return type != null && (vo.meta.lowercase(Locale.getDefault()) == type.lowercase(Locale.getDefault()) || vo.meta2.lowercase(Locale.getDefault()) == type.lowercase(Locale.getDefault()))
    }

    fun hasNestedContest(): Boolean {
        // True for the top-level node, for a category with two or more children, or for a category
        // whose chain of single first children leads to such a node.
        return isTopLevel() || (isCategory && (childList.size > 1 || childList.firstOrNull()?.hasNestedContest() == true))
    }

    fun hasSingleChildBoard(): Boolean { return childList.size == 1 && childList[0].isBoard }

    fun acceptsSingleSolution(): Boolean { return AcceptSolutionType.SINGLE.value == vo.acceptSolutionType }

    fun acceptsMultipleSolutions(): Boolean { return AcceptSolutionType.MULTIPLE.value == vo.acceptSolutionType }

    fun acceptsSolutions() = acceptsSingleSolution() || acceptsMultipleSolutions()

    /**
     * A board, or a direct child of the top level that holds exactly one child, which is a board.
     */
    fun isForumLike(): Boolean { return isBoard || (parentIsTopLevel() && hasSingleChildBoard()) }

    fun isTopLevel(): Boolean {
        return vo.id.lowercase(Locale.getDefault()) == LithiumNetworkData.INSTANCE.topLevelCategoryId.lowercase(Locale.getDefault())
    }

    fun isContest(): Boolean { return boardType == BoardType.CONTEST }
    fun isContestStory(): Boolean { return isContest() && matchesMeta("contest-story") }
    fun isForum(): Boolean { return boardType == BoardType.FORUM }
    fun isGallery(): Boolean { return boardType == BoardType.GALLERY }
    fun isReadonly(): Boolean { return boardType == BoardType.READONLY }

    /**
     * Neither the top-level node nor its direct children can be selected; selection starts two
     * levels down.
     */
    fun isSelectable(): Boolean { return !isTopLevel() && !parentIsTopLevel() }

    fun isPostable(): Boolean {
        // Until resolveBoardType has cached a type, only isBoard decides this.
        return isBoard && !isReadonly() && !isContest()
    }

    fun addChild(cat: Category) {
        childList.add(cat)
    }

    /**
     * Categories can detect their board type given their children.
     * Boards still only hold data about themselves
     */
    fun resolveBoardType(): BoardType {
        // A board or a childless category is typed from its own record. Blog, idea and tkb styles
        // are read-only. Contest style or "contest" meta makes a contest, "galaxy-gallery" meta
        // makes a gallery, and anything else is a forum.
        return if (isBoard || childList.isEmpty()) {
            val conversationStyle = vo.conversation_style
            if (conversationStyle == ConversationStyle.blog.name || conversationStyle == ConversationStyle.idea.name || conversationStyle == ConversationStyle.tkb.name)
                BoardType.READONLY
            else if (conversationStyle == ConversationStyle.contest.name || matchesMeta("contest"))
                BoardType.CONTEST
            else if (matchesMeta("galaxy-gallery"))
                BoardType.GALLERY
            else BoardType.FORUM
        } else {
            // A category takes its children's common type, and any disagreement makes it a forum.
            // Children GALLERY, GALLERY give GALLERY; GALLERY, CONTEST give FORUM. Every child is
            // still resolved, so the whole subtree gets a cached type.
            var type: BoardType? = null
            for (cat in childList) {
                val childType = cat.resolveBoardType()
                if (type == null) type = childType
                else if (type != childType) type = BoardType.FORUM
            }

            if (type == null) type = BoardType.FORUM
            type
        }.also {
            boardType = it
        }
    }

    /**
     * Adds the boards below this node that pass the filter, collapsing any fully covered branch to
     * its root. Sub-categories are added before the recursion and survive only if all their
     * children end up in the set. Example: category C with boards B1 passing and B2 failing leaves
     * {B1}. If both pass, the set becomes {C}.
     */
    fun collectDescendants(categories: MutableSet<Category>, filter: (cat: Category) -> Boolean) {
        // Get children and go down tree
        for (cat in childList) {
            if (!categories.contains(cat)) { // Child may have already been grabbed
                if (cat.isBoard) {
                    if (filter(cat)) categories.add(cat)
                } else {
                    // Child is a category and may contain boards
                    categories.add(cat)
                    cat.collectDescendants(categories, filter)
                }
            }
        }

        // If all children are selected, remove them and replace with parent
        // Bubble up so eventually if all children are selected, they will be chosen instead of the root
        if (childList.all { categories.contains(it) }) {
            categories.removeAll(childList)
            if (!categories.contains(this)) categories.add(this)
        } else {
            // Otherwise remove this category and all of its ancestors
            var cat: Category? = this
            // The climb follows parent links, so it can remove nodes above the one filterChildren
            // was called on.
            while (cat != null) {
                categories.remove(cat)
                cat = cat.parent
            }
        }
    }

    fun filterChildren(excludeContests: Boolean): List<Category> {
        // LinkedHashSet keeps insertion order, so the result follows depth-first tree order.
        val categories = LinkedHashSet<Category>()

        // The filter depends on this node's cached type. A gallery keeps only galleries and a
        // contest only contests. Otherwise excludeContests drops just contests, and without it
        // both galleries and contests are dropped.
        collectDescendants(categories) { cat ->
            if (this.isGallery()) cat.isGallery()
            else if (this.isContest()) cat.isContest()
            else if (excludeContests) !cat.isContest()
            // Forum needs to exclude contests
            else !cat.isGallery() && !cat.isContest()
        }

        return categories.toList()
    }

    fun childrenOrSelf(excludeContests: Boolean): List<Category> {
        val children = filterChildren(excludeContests)
        return if (children.size == childList.size && children.containsAll(childList))
            listOf(this)
        else
            children
    }

    /**
     * Returns "full path" of format:
     * grandparent/parent/child...
     */
    fun getFullPath(): String {
        return buildPath("/")
    }

    /**
     * Climbs the ancestors, collecting names. It stops at the root, at the top-level node, or at a
     * direct child of the top level that has a category child. Blank names are dropped, the
     * highest name comes first, and this node's name comes last. Example with "/": top > A > B >
     * this, where B is a category, stops at A and gives "B/this".
     */
    fun buildPath(divider: String): String {
        val names = ArrayList<String>()
        var parent = this.parent
        while (true) {
            if (parent == null || parent.hasCategoryChild() || parent.isTopLevel()) break
            names.add(parent.vo.name)
            parent = parent.parent
        }

        val path = names.filter { it.isNotBlank() }.reversed().joinToString(divider)

        return if (path.isNotEmpty()) path + divider + vo.name else vo.name
    }

    /**
     * Climbs while the current node is selectable, so it ends on the first unselectable node. That
     * is a direct child of the top level, or this node itself when it is not selectable. If a
     * selectable node has no parent, this node is returned.
     */
    fun findTopSelectable(): Category {
        var category: Category? = this
        while (true) {
            if (category?.isSelectable() == true) category = category.parent
            else break
        }
        return category ?: this
    }

    fun hasLabels(): Boolean {
        return vo.labels.isNotEmpty()
    }

    fun hasLabel(labelString: String?): Boolean {
        return labelString != null && vo.labels.contains(labelString)
    }

    /**
     * Only a direct child of the top level can be true here.
     */
    private fun hasCategoryChild() = parentIsTopLevel() && childList.any { it.isCategory }

    private fun parentIsTopLevel() = parent?.isTopLevel() == true

    override fun toString(): String {
        return "CategoryVO{" +
                "mVO=" + vo +
                ", mChildList size=" + childList.size +
                ", mParent id =" + parent?.vo?.parentId +
                '}'
    }
}
