package unnamed

import androidx.viewpager2.widget.ViewPager2

/** The page the user turns to becomes the inbox's current tab. */
class TabPageChangeCallback(private val viewModel: InboxTabViewModel) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        viewModel.currentTab.update(position)
    }
}
