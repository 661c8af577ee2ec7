package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.voc.R

/**
 * Shows the home pages in one container, one fragment per page id, each kept under the tag
 * "page_<id>". The page fragments are made by class name through the fragment manager's factory.
 */
class HomeFragmentController(private val fragmentManager: FragmentManager, private val containerId: Int) {

    fun findFragment(pageId: Int): Fragment? = fragmentManager.findFragmentByTag(tagOf(pageId))

    /** Shows the page (made on first use, with the bundle as its arguments) and hides the others. */
    fun navigateTo(pageId: Int, bundle: Bundle? = null): Fragment? {
        val className = pageClasses[pageId] ?: return null
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { transaction.hide(it) }
        var fragment = findFragment(pageId)
        if (fragment == null) {
            fragment = fragmentManager.fragmentFactory.instantiate(Fragment::class.java.classLoader!!, className)
            fragment.arguments = bundle
            transaction.add(containerId, fragment, tagOf(pageId))
        } else {
            if (bundle != null) fragment.arguments?.putAll(bundle)
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
        return fragment
    }

    private fun tagOf(pageId: Int) = "page_$pageId"

    companion object {
        private val pageClasses = mapOf(
            R.id.page_discover to "com.samsung.android.voc.home.HomeDiscoverFragment",
            R.id.page_community to "com.samsung.android.voc.home.HomeCommunityFragment",
            R.id.page_get_help to "com.samsung.android.voc.home.HomeGetHelpFragment",
            R.id.page_search to "com.samsung.android.voc.search.SearchFragment",
            R.id.page_inbox to "com.samsung.android.voc.inbox.InboxTabFragment"
        )
    }
}
