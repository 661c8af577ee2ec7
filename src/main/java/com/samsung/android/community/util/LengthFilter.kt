package com.samsung.android.community.util

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.lifecycle.MutableLiveData

import com.samsung.android.community.myprofile.NicknameState

/**
 * Keeps a nickname within maxLength; an input that had to be cut sets the state to a length error
 * of the text as it would have been.
 */
class LengthFilter(maxLength: Int, private val nicknameState: MutableLiveData<NicknameState>) : InputFilter.LengthFilter(maxLength) {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = super.filter(source, start, end, dest, dstart, dend)
        if (kept != null) {
            val wanted = SpannableStringBuilder(dest).replace(dstart, dend, source, start, end)
            nicknameState.value = NicknameState.LengthError(wanted)
        }
        return kept
    }
}
