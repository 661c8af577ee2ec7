package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.voc.R
import com.samsung.android.voc.home.HomeCommunityFragment
import com.samsung.android.voc.home.HomeDiscoverFragment
import com.samsung.android.voc.home.HomeGetHelpFragment
import com.samsung.android.voc.inbox.InboxTabFragment
import com.samsung.android.voc.search.SearchFragment

/**
 * Shows the home pages in one container, one fragment per page id, each kept under the tag
 * "page_<id>". The page fragments are made by their class through the fragment manager's factory.
 */
class HomeFragmentController(private val fragmentManager: FragmentManager, private val containerId: Int) {

    fun findFragment(pageId: Int): Fragment? = fragmentManager.findFragmentByTag(tagOf(pageId))

    /** Shows the page (made on first use, with the bundle as its arguments) and hides the others. */
    fun navigateTo(pageId: Int, bundle: Bundle? = null): Fragment? {
        val pageClass = pageClasses[pageId] ?: return null
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { transaction.hide(it) }
        var fragment = findFragment(pageId)
        if (fragment == null) {
            fragment = fragmentManager.fragmentFactory.instantiate(pageClass.classLoader!!, pageClass.name)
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
        private val pageClasses = mapOf<Int, Class<out Fragment>>(
            R.id.page_discover to HomeDiscoverFragment::class.java,
            R.id.page_community to HomeCommunityFragment::class.java,
            R.id.page_get_help to HomeGetHelpFragment::class.java,
            R.id.page_search to SearchFragment::class.java,
            R.id.page_inbox to InboxTabFragment::class.java
        )
    }
}
