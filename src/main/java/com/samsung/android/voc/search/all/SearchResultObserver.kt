/*
 * Updates one result section's header from its result count. It formats the title and decides
 * whether the header opens the full category. A click logs the event and switches the shared view
 * model's current category to this section's type.
 */
package com.samsung.android.voc.search.all

import android.view.View
import androidx.lifecycle.Observer
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.databinding.SearchAllResultListBinding
import com.samsung.android.voc.search.SearchResultType

internal class SearchResultObserver<T>(
    private val fragment: SearchAllFragment,
    private val listBinding: SearchAllResultListBinding,
    private val searchResultType: SearchResultType
) : Observer<Int> {

    override fun onChanged(integer: Int) {
        // The title resource is a format string that receives the count. For example, a count of 7
        // is inserted into the section title.
        listBinding.title.text = String.format(
            fragment.getString(searchResultType.titleResId),
            integer
        )

        // A count of 5 or more shows "view more", because the section preview lists at most four
        // items. A count of 4 or less hides it.
        if (integer > 4) {
            listBinding.viewMore.visibility = View.VISIBLE
            listBinding.titleLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    UsabilityLogger.eventLog("SBS11", searchResultType.viewMoreLog)
                    fragment.viewModel.setCurrentSearchCategory(searchResultType)
                }
            })
        } else {
            listBinding.viewMore.visibility = View.GONE
            listBinding.titleLayout.setOnClickListener(null)
            // Passing a null listener does not undo the clickable flag that setOnClickListener set
            // earlier, so it is cleared here to stop click feedback.
            listBinding.titleLayout.isClickable = false
        }
    }
}
