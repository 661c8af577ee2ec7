package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** A screen's back-press callback: when enabled, its fragment's host leaves as a back press does. */
class BackPressHandler(private val id: Int, private val owner: Fragment, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        isEnabled = false
        owner.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
