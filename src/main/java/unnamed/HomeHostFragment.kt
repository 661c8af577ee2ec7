package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R

/**
 * What the phone and tablet home fragments share: one container of pages, the page shown
 * ("args_curr_page") and the tab page it was opened from ("args_host_page"), kept in the arguments
 * so that they survive recreation.
 */
abstract class HomeHostFragment : Fragment(), HomeNavigation {
    val homeFragmentController by lazy(LazyThreadSafetyMode.NONE) {
        HomeFragmentController(childFragmentManager, R.id.home_page_container)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.home_page_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            homeFragmentController.navigateTo(currentPage())
        }
    }

    override fun currentPage(): Int = arguments?.getInt("args_curr_page", R.id.page_discover) ?: R.id.page_discover

    override fun hostPage(): Int = arguments?.getInt("args_host_page", R.id.page_discover) ?: R.id.page_discover

    override fun selectPage(pageId: Int) {
        val args = arguments ?: Bundle().also { arguments = it }
        // Search and inbox open over a tab page, which stays their host.
        if (pageId != R.id.page_search && pageId != R.id.page_inbox) {
            args.putInt("args_host_page", pageId)
        }
        args.putInt("args_curr_page", pageId)
        if (isAdded) {
            homeFragmentController.navigateTo(pageId)
        }
    }

    override fun navigateBack() {
        val before = arguments?.getInt("args_page_before_search", 0) ?: 0
        selectPage(if (currentPage() == R.id.page_search && before != 0) before else hostPage())
    }

    override fun onInboxClosed() {
        // The inbox was read, so the tab page's menu shows its badge again from the new state.
        activity?.invalidateOptionsMenu()
    }
}
