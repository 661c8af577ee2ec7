package com.samsung.android.voc.gethelp.common.initialize.disclaimer

import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.gethelp.common.R

/**
 * The mandatory terms of the get-help intro: each with its title, page and link text.
 */
enum class GetHelpTerm(val term: Term) {
    PERSONAL_DATA_COLLECT(
        Term(
            R.string.personal_data_collection,
            "https://h5.portal.example/terms/personal_data.html#personalPrimary",
            R.string.list_heading_with_open_splash_to_samsung_customer_program
        )
    ),
    PERSONAL_DATA_TRANSFER(
        Term(
            R.string.personal_data_general_policies_new,
            "https://h5.portal.example/terms/personal_data.html#overseas",
            R.string.list_heading_with_open_splash_to_samsung_customer_program
        )
    );

    fun termUrlDesc(): Int = term.urlDesc

    companion object {
        // One unchecked box per term, keyed by Term.toString() as onMandatoryCheckboxChanged reads it.
        fun buildGetHelpItems(): MutableMap<String, MutableLiveData<Boolean>> =
            values().associateTo(linkedMapOf()) { it.term.toString() to MutableLiveData(false) }
    }
}
