/*
 * Wraps a nullable, mutable list of news-and-tips posts.
 */
package com.samsung.android.voc.cocktail

import java.util.ArrayList

data class NewsAndTipsResponseVO(

        val postList : ArrayList<NewsAndTipsPostVO>?
)
