package unnamed

import android.content.Context

/** The tokens and ids the rewards start-up fetches before the member joins. */
interface InitializeRepository {
    /** The account's access token through the account helper; null when it gives none. */
    suspend fun getAccessToken(authHelper: AuthHelper): String?

    /** Moves the member's data to the country's server (carta). */
    suspend fun requestCarta(context: Context, country: String, accessToken: String)

    suspend fun fetchSaToken(context: Context)

    suspend fun fetchWideVineId(): String?

    suspend fun fetchRewardsToken()

    /** Drops the requests still running. */
    fun clear()
}
