package com.samsung.android.voc.common.community

/**
 * What the home screen knows of the community's categories: the contest board, once the category
 * list that names it has been read (null until then, and the home screen shows no contest card).
 */
object CategoryManager {
    @Volatile
    var contestCategoryInfo: CategoryInfo? = null

    class CategoryInfo(val categoryId: String)
}
