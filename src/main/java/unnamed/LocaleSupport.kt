package unnamed

import android.content.Context
import com.samsung.android.rewards.common.utils.getCurrentCountry
import java.util.Locale

/** Whether the rewards country the member uses is the given locale's country. */
object LocaleSupport {
    @JvmStatic
    fun isSupported(context: Context, locale: Locale): Boolean =
        locale.country.equals(getCurrentCountry(context), ignoreCase = true)
}
