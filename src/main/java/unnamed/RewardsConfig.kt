package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.voc.common.context.ContextProvider

/**
 * The rewards start-up's own settings: the country last started with, the rewards country the
 * server gave, the country joined in, the server URL joined against and the device's WideVine id,
 * in the "rewards_config" preferences of the running application.
 */
class RewardsConfig private constructor(private val prefs: SharedPreferences) {

    fun getLastCountry(): String = prefs.getString(LAST_COUNTRY, "")!!

    fun setLastCountry(country: String) = prefs.edit().putString(LAST_COUNTRY, country).apply()

    fun getRewardsCountry(): String = prefs.getString(REWARDS_COUNTRY, "")!!

    fun setRewardsCountry(country: String) = prefs.edit().putString(REWARDS_COUNTRY, country).apply()

    fun getJoinedCountry(): String = prefs.getString(JOINED_COUNTRY, "")!!

    /** Joined when the member registered in the country this start uses. */
    fun isJoined(): Boolean = getJoinedCountry().let { it.isNotEmpty() && it == getLastCountry() }

    fun setJoined(country: String, serverUrl: String) =
        prefs.edit().putString(JOINED_COUNTRY, country).putString(SERVER_URL, serverUrl).apply()

    fun getServerUrl(): String = prefs.getString(SERVER_URL, "")!!

    fun getWideVineId(): String = prefs.getString(WIDE_VINE_ID, "")!!

    fun setWideVineId(id: String?) = prefs.edit().putString(WIDE_VINE_ID, id).apply()

    /** Forgets what was kept for that country: its membership and the server joined against. */
    fun removeCountry(country: String) {
        val editor = prefs.edit()
        if (getJoinedCountry() == country) editor.remove(JOINED_COUNTRY).remove(SERVER_URL)
        if (getRewardsCountry() == country) editor.remove(REWARDS_COUNTRY)
        editor.apply()
    }

    fun clear() = prefs.edit().clear().apply()

    companion object {
        private const val LAST_COUNTRY = "last_country"
        private const val REWARDS_COUNTRY = "rewards_country"
        private const val JOINED_COUNTRY = "joined_country"
        private const val SERVER_URL = "server_url"
        private const val WIDE_VINE_ID = "wide_vine_id"

        @JvmStatic
        fun getInstance(): RewardsConfig = RewardsConfig(
            ContextProvider.getContext().getSharedPreferences("rewards_config", Context.MODE_PRIVATE)
        )
    }
}
