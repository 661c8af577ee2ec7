package unnamed

import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.newsandtips.vo.ArticleCategory

/**
 * A built-in article category: its name is a string resource, read in the app's language each time. Built from a
 * category list, it is the news and tips list's category row (view type 2), holding the categories the list got.
 */
class ArticleCategoryItem private constructor(
    private val nameRes: Int, type: String, tint: String, @JvmField val categories: List<ArticleCategory>
) : ArticleCategory("", "", type, tint), ArticleViewItem {
    constructor(nameRes: Int, type: String, tint: String) : this(nameRes, type, tint, emptyList())

    constructor(categories: List<ArticleCategory>) : this(0, "", "", categories)

    override fun getName(): String = CommonData.getInstance().appContext.getString(nameRes)

    override fun getArticleViewType(): Int = 2

    override fun isSameItem(other: ArticleViewItem?): Boolean = other is ArticleCategoryItem

    override fun isSameContents(other: ArticleViewItem?): Boolean = other is ArticleCategoryItem && other.categories == categories

    override fun getPayload(other: ArticleViewItem?): Any? = null
}
