package unnamed

import androidx.fragment.app.Fragment

object CommunityUtils {
    /**
     * Whether navigating up from the fragment's screen can just close it: another screen of the
     * app lies beneath it in the task. A screen that is the task's root (opened from a
     * notification or a link) has none, so its callers open My Page first.
     */
    @JvmStatic
    fun isUsable(fragment: Fragment): Boolean = !fragment.requireActivity().isTaskRoot
}
