package unnamed

import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.newsandtips.vo.ArticleCategory

/** A built-in article category: its name is a string resource, read in the app's language each time. */
class ArticleCategoryItem(private val nameRes: Int, type: String, tint: String) : ArticleCategory("", "", type, tint) {
    override fun getName(): String = CommonData.getInstance().appContext.getString(nameRes)
}
