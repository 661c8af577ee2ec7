package unnamed

import android.os.Bundle
import com.samsung.android.loyalty.ui.benefit.web.WebViewFragment

/** The galaxy gift page: the loyalty web page on the gift address its screen was started with. */
class GalaxyGiftFragment : WebViewFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("galaxyGiftActionUrl")
    }
}
