package unnamed

import android.view.MenuItem

/** Shows a screen's search menu item in its bar; a tap on it opens the screen's search with no query. */
object SearchMenuHelper {
    @JvmStatic
    fun setupSearchItem(item: MenuItem, handler: SearchRequestHandler) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        item.setOnMenuItemClickListener {
            handler.openSearch(null)
            true
        }
    }
}
