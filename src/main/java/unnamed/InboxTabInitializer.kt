package unnamed

import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.inbox.InboxTabFragment

/**
 * Makes the inbox tab's view models: 0, the tab fragment's own, whose first tab is the one its
 * arguments ask ("activity" for the second); 1, the one its activity shares.
 */
class InboxTabInitializer(private val fragment: InboxTabFragment, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (id == 1) return ViewModelProvider(fragment.requireActivity())[InboxTabViewModel::class.java]
        val created = ViewModelProvider(fragment).get(InboxTabViewModel::class.java)
        if (fragment.arguments?.getString("tab") == "activity" && created.currentTab.value == 0) {
            created.currentTab.update(1)
        }
        return created
    }
}
