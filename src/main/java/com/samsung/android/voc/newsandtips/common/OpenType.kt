/*
 * Filter modes for news and tips (all, news, tips), each holding the string resource for its menu
 * title. @Keep stops shrinking from removing the type.
 */
package com.samsung.android.voc.newsandtips.common

import androidx.annotation.Keep
import com.samsung.android.voc.R

@Keep
enum class OpenType(val title: Int) {
    ENTIRE(R.string.news_and_tips_menu_menu_all),
    NEWS(R.string.news_and_tips_menu_menu_news),
    TIPS(R.string.news_and_tips_menu_menu_tips);
}
