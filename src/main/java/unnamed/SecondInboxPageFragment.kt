package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The inbox's second page, the user's activity. A plain stand-in: the tree's activity list
 * (inbox.myactivity.MyActivityListFragment) is of another generation and stays out, so the page
 * holds an empty list that scrolls to its top.
 */
class SecondInboxPageFragment : Fragment(), TopScrollable {
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }.also { list = it }

    override fun scrollToTop() {
        list?.scrollToPosition(0)
    }
}
