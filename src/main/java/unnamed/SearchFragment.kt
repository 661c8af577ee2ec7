/*
 * Builds a search box on the activity's shared SearchViewModel: the box starts from the model's
 * current input text, and a submitted query goes to the model while typing alone does not. On
 * first creation only, the arguments set the model's search category, ALL when none is given, and
 * for the users category also the recipient-only flag; with that flag set, the user search page
 * fills the result container.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.user.SearchUserFragment

/**
 * The search screen the user search activity hosts. Its arguments give the category
 * (searchCategory) and, for users, the recipient-only mode (messageRecipientSearch); its search
 * box sets the activity's search query, and in recipient-only mode the user search page shows
 * below it, as the search screen's recipient branch does.
 */
class SearchFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment and its activity share one model, and its query
     * outlives the fragment's views.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_recipient_fragment, container, false)
        view.findViewById<SearchView>(R.id.searchview)?.apply {
            setQuery(viewModel.inputQueryText, false)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.setSearchQuery(query)
                    return true
                }

                // Returning false leaves text changes to the search view's default handling; only
                // a submit reaches the model.
                override fun onQueryTextChange(newText: String): Boolean = false
            })
            requestFocus()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped on recreation, so the model keeps its category and the restored child page is
        // not added a second time.
        if (savedInstanceState == null) {
            val arguments = arguments
            if (arguments != null && arguments.containsKey("searchCategory")) {
                viewModel.setCurrentSearchCategory(SearchResultType.fromType(arguments.getString("searchCategory")))
                // The recipient flag is read only for USERS; other categories leave the model's
                // current flag as it is.
                if (viewModel.searchType == SearchResultType.USERS) {
                    viewModel.messageRecipientSearchOnly = arguments.getBoolean("messageRecipientSearch", false)
                }
            } else {
                viewModel.setCurrentSearchCategory(SearchResultType.ALL)
            }
            if (viewModel.messageRecipientSearchOnly) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.resultFragment, SearchUserFragment.newInstance())
                    .commit()
            }
        }
    }
}
