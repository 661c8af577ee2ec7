/*
 * Rejects tag input containing a slash, backslash, question mark or semicolon, and shows a toast.
 */
package com.samsung.android.community.ui.posting

import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.samsung.android.community.R
import com.samsung.android.voc.common.util.ToastUtil

class InvalidTagFilter(private val activity: FragmentActivity):InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        for(i in start until end){
            val char = source[i]
            if(char == '/' || char == '\\' || char == '?' || char == ';'){
                ToastUtil.show(activity, R.string.community_posting_invalid_tag, Toast.LENGTH_SHORT)
                // The empty string drops the whole inserted range, not just the bad character, so
                // pasting "a/b" inserts nothing.
                return ""
            }
        }
        // null tells the framework to keep the input as typed.
        return null
    }
}
