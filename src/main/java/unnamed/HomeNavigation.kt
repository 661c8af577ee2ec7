package unnamed

/**
 * The home screen's page host (HomePhoneFragment, HomeTabletFragment): the page shown, the tab page
 * that hosts it, going back a page and selecting one.
 */
interface HomeNavigation {
    fun currentPage(): Int

    fun hostPage(): Int

    fun selectPage(pageId: Int)

    fun navigateBack()

    fun onInboxClosed()
}
