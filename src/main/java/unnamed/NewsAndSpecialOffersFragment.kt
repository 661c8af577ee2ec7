package unnamed

import android.os.Bundle
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.voc.app.setting.addMarketingNotificationPref

/**
 * The news and special offers page: the settings' marketing agreement switch on a page of its own
 * (stored and sent as the settings' switch does).
 */
class NewsAndSpecialOffersFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val activity = requireActivity()
        val screen = preferenceManager.createPreferenceScreen(activity)
        val category = PreferenceCategory(activity)
        screen.addPreference(category)
        category.addMarketingNotificationPref(activity)
        preferenceScreen = screen
    }
}
