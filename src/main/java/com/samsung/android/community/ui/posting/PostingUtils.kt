/*
 * Helpers that extract local image sources from editor HTML and decide whether a forum may be
 * chosen.
 */
package com.samsung.android.community.ui.posting

import com.samsung.android.community.category.CategoryManager
import java.util.regex.Pattern

object PostingUtils {

    @JvmStatic
    fun getImgPathFromHtml(html: String): List<String> {
        val images = mutableListOf<String>()
        var pattern = Pattern.compile("<img[^>]*src[\\s\"\'=]*((file://)?/[^\"\'>]+)[\"\']?>", Pattern.CASE_INSENSITIVE)
        var m = pattern.matcher(html)
        while (m.find()) {
            images.add(m.group(1) ?: "")
        }

        pattern = Pattern.compile("<img[^>]*src[\\s\"\'=]*(content://[^\"\'>]+)[\"\']", Pattern.CASE_INSENSITIVE)
        m = pattern.matcher(html)
        while (m.find()) {
            images.add(m.group(1) ?: "")
        }
        return images
    }

    fun isForumSelectable(forumName: String?, selectedForum: String?):Boolean{
        if(forumName.isNullOrEmpty().not() &&
            forumName == selectedForum){
            val category = CategoryManager.getInstance().getCategory(forumName)

            // Only a non-empty forum equal to the selected one whose category is a board is
            // unselectable.
            if (category?.isBoard == true){
                return false
            }
        }
        return true
    }
}
