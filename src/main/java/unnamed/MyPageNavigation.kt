package unnamed

/** A screen that can open My Page. */
interface MyPageNavigation {
    fun navigateToMyPage()
}
