/*
 * Wraps a CategoryVo as one node in a parent/child tree of community categories, and caches a
 * board type for each node. Callers must run resolveBoardType (from the root, which recurses into
 * every child) before isContest, isForum, isGallery, isReadOnly or getVisibleChildren give
 * meaningful answers, because these read the cached boardType. The path, top-level and
 * regular-category checks all follow the parent link. addChild does not set that link, so both
 * directions must be assigned separately. Companion helpers look categories up through
 * CategoryManager and write the category path and its ordered labels into TextViews.
 */
package com.samsung.android.voc.community.category

import android.text.TextUtils
import android.widget.TextView
import com.samsung.android.voc.data.lithium.category.CategoryVo
import com.samsung.android.voc.data.lithium.category.ConversationStyle
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import unnamed.KeyValueMap
import java.util.Locale

class Category(val vo: CategoryVo) {

    enum class BoardType {
        GALLERY, CONTEST, FORUM, READONLY
    }

    enum class CategoryType {
        CATEGORY,
        BOARD
    }

    enum class AcceptSolutionType(var value: String) {
        NONE("none"),
        SINGLE("single"),
        MULTIPLE("multiple")
    }

    val id: String = vo.id
    /**
     * The categoryType string must equal the lowercased enum name, "board" or "category". Any
     * other value leaves both flags false.
     */
    private val isBoard: Boolean = vo.categoryType == CategoryType.BOARD.toString().lowercase(Locale.getDefault())
    val isCategory: Boolean = vo.categoryType == CategoryType.CATEGORY.toString().lowercase(Locale.getDefault())
    private val labelRequirement: Boolean = vo.labelRequirement
    val labels: List<String> = vo.labels
    var parent: Category? = null
    /**
     * Stays null until resolveBoardType runs, so every board-type check returns false before then.
     */
    private var boardType: BoardType? = null
    val children: ArrayList<Category> = ArrayList()

    fun addChild(cat: Category) {
        children.add(cat)
    }

    /**
     * A non-board node with children takes the type its children share, or FORUM if they differ.
     * For example, GALLERY and GALLERY give GALLERY, while GALLERY and CONTEST give FORUM, and it
     * stays FORUM for any later child. Recursing also caches each child's type.
     */
    fun resolveBoardType(): BoardType {
        if (!isBoard && children.isNotEmpty()) {
            var prev: BoardType? = null
            for (child in children) {
                val next = child.resolveBoardType()
                if (prev == null) {
                    prev = next
                } else if (prev != next) {
                    prev = BoardType.FORUM
                }
            }
            if (prev == null) {
                prev = BoardType.FORUM
            }
            return prev.also {
                boardType = it
            }
        }

        // Order matters: blog, idea and tkb styles win over a contest meta, so a blog board tagged
        // "contest" is READONLY.
        return when {
            vo.conversation_style == ConversationStyle.blog.name ||
                    vo.conversation_style == ConversationStyle.idea.name ||
                    vo.conversation_style == ConversationStyle.tkb.name -> {
                BoardType.READONLY
            }

            vo.conversation_style == ConversationStyle.contest.name ||
                matchesMeta("contest") -> {
                BoardType.CONTEST
            }

            // A gallery is recognised only by its meta or meta2 value, compared without regard to
            // case.
            matchesMeta("galaxy-gallery") -> {
                BoardType.GALLERY
            }

            else -> {
                BoardType.FORUM
            }
        }.also {
            boardType = it
        }
    }

    // A gallery shows only gallery children; otherwise contest children are hidden,
    // and gallery children too unless only contests are to be excluded.
    fun getVisibleChildren(excludeContestOnly: Boolean): List<Category> {
        val returned = ArrayList<Category>()
        for (child in children) {
            val visible = if (isGallery) {
                child.isGallery
            } else {
                // Uses the children's cached types. If they are still unresolved, a non-gallery
                // parent shows every child and a gallery parent shows none.
                !(if (excludeContestOnly) child.isContest() else child.isGallery || child.isContest())
            }
            if (visible) {
                returned.add(child)
            }
        }
        return returned
    }

    val path: String
        get() = buildPath("/")

    /**
     * Prepends at most one ancestor, and only when the parent is a regular category. For example,
     * a parent "Phones" and a child "Galaxy" with divider " · " give "Phones · Galaxy". An empty
     * name yields "" whatever the parent.
     */
    fun buildPath(divider: String): String {
        return if (vo.name.isNotEmpty()) {
            var path = vo.name
            if (hasLeafParent() && parent != null) {
                path = parent!!.vo.name + divider + path
            }
            path
        } else {
            ""
        }
    }

    /**
     * Climbs while the node is regular, stopping at the first node that is top-level or a direct
     * child of top-level. If no such ancestor exists, the walk ends at null and returns this.
     */
    fun getRootCategory(): Category {
        var category: Category? = this
        while (category != null && category.isRegularCategory) {
            category = category.parent
        }
        return category ?: this
    }

    fun hasLabels(): Boolean = vo.labels.isNotEmpty()

    /**
     * Matches against either meta field, ignoring case. A null argument never matches.
     */
    fun matchesMeta(meta: String?): Boolean {
        return if (meta != null) {
            vo.meta.lowercase(Locale.getDefault()) == meta.lowercase(Locale.getDefault()) ||
                vo.meta2.lowercase(Locale.getDefault()) == meta.lowercase(Locale.getDefault())
        } else {
            false
        }
    }

    fun hasSingleBoardChild(): Boolean {
        return children.size == 1 && children[0].isBoard
    }

    fun hasAcceptSolution(): Boolean {
        return (isSingleAcceptSolution || isMultipleAcceptSolution)
    }

    fun isBoard(): Boolean {
        return isBoard
    }

    /**
     * && binds tighter than ||, so this is true for a board, or for a direct child of the top
     * level whose only child is a board.
     */
    fun isBoardLike(): Boolean = isBoard || hasTopLevelParent() && hasSingleBoardChild()

    fun isContest(): Boolean {
        return boardType == BoardType.CONTEST
    }

    fun isForum(): Boolean {
        return boardType == BoardType.FORUM
    }

    val isGallery: Boolean
        get() = boardType == BoardType.GALLERY

    fun isLabelRequired(): Boolean {
        return labelRequirement
    }

    override fun toString(): String {
        return "CategoryVO{" +
                "mVO=" + vo +
                ", mChildList size=" + children.size +
                ", mParent id =" + (parent?.vo?.parentId) +
                '}'
    }

    fun hasTopLevelParent(): Boolean {
        return if (parent != null) parent!!.isTopLevel else false
    }

    /**
     * True for nodes two or more levels below the top level, and for nodes with no top-level link
     * at all.
     */
    val isRegularCategory: Boolean
        get() = !isTopLevel && !hasTopLevelParent()

    val isMultipleAcceptSolution: Boolean
        get() = AcceptSolutionType.MULTIPLE.value == vo.acceptSolutionType

    val isReadOnly: Boolean
        get() = boardType == BoardType.READONLY

    /**
     * Compares the id with the network's top-level id, ignoring case.
     */
    val isTopLevel: Boolean
        get() = vo.id.lowercase(Locale.getDefault()) ==
            LithiumNetworkData.topLevelCategoryId.lowercase(Locale.getDefault())

    val isSingleAcceptSolution: Boolean
        get() = AcceptSolutionType.SINGLE.value == vo.acceptSolutionType

    fun hasLeafParent(): Boolean {
        return if (parent != null) parent!!.isRegularCategory else false
    }

    companion object {

        // Keeps the given labels that belong to the category, ordered as in the category's label list.
        fun sortLabels(vo: CategoryVo?, labels: String?): ArrayList<String> {
            // Null category or null labels give an empty list. A label missing from the category's
            // list is dropped, and if a name repeats in vo.labels, the last index wins.
            if (labels != null && vo != null) {
                val allLabels = vo.labels
                val indexMap = HashMap<String, Int>()
                for (i in 0 until allLabels.size) {
                    indexMap[allLabels[i]] = i
                }
                val sorted = KeyValueMap<Int, String>()
                for (label in splitLabels(labels)) {
                    val index = indexMap[label]
                    if (index != null) {
                        sorted.put(index, label)
                    }
                }
                return ArrayList(sorted.values)
            }
            return ArrayList()
        }

        fun sortLabelsOfCategory(categoryId: String?, labels: String): ArrayList<String> {
            val category = CategoryManager.getInstance().getCategory(categoryId)
            // An unknown id yields an empty list.
            return if (category != null) sortLabels(category.vo, labels) else ArrayList()
        }

        @JvmStatic
        fun setCategoryText(tv: TextView, categoryId: String?) {
            val category = CategoryManager.getInstance().getCategory(categoryId)
            // Unknown ids clear the text instead of leaving the old value.
            tv.text = category?.buildPath(" \u00b7 ") ?: ""
        }

        @JvmStatic
        fun setCategoryTextWithLabels(tv: TextView, categoryId: String?, labels: String?) {
            val category = CategoryManager.getInstance().getCategory(categoryId)
            val text: String
            // Text is set only when the category exists and has a name. Matching labels are
            // comma-joined after a " · ". For example, "Phones · Galaxy · Camera, Battery". When
            // no label matches, the path stands alone.
            if (category != null && !category.vo.name.isNullOrEmpty()) {
                var path = category.buildPath(" \u00b7 ")
                if (!TextUtils.isEmpty(labels)) {
                    val joined = sortLabels(category.vo, labels).joinToString(", ")
                    if (!TextUtils.isEmpty(joined)) {
                        path = path + " \u00b7 " + joined
                    }
                }
                text = path
            } else {
                text = ""
            }
            tv.text = text
        }

        fun splitLabels(labels: String): List<String> {
            // Splits on commas together with their surrounding spaces and drops blank pieces, so
            // "a, b,,c" gives a, b and c. Spaces at the very start or end of the string stay on
            // the first and last pieces.
            return Regex("\\s*,\\s*").split(labels, 0).filter { it.isNotBlank() }
        }
    }
}
