/*
 * Serializable mutable holder for three nullable text lines, a load-more flag and a line count,
 * defaulting to null, false and zero.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean

import java.io.Serializable

class ContentSegments : Serializable {

    var firstLine: String? = null
    var secondLine: String? = null
    var thirdLine: String? = null
    var isLoadMoreShow: Boolean = false
    var lineCount: Int = 0
}
