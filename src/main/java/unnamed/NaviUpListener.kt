package unnamed

/** A screen that goes to its parent screen in its own way when navigating up. */
interface NaviUpListener {
    fun onNaviUp()
}
