package unnamed

import io.reactivex.Single

/**
 * The account's tokens as the older text chat screen asks for them: its SSO authorization is the
 * signed-in account's access token.
 */
class AuthTokenManager private constructor() {
    fun fetchSsoAuth(): Single<String> = Single.fromCallable {
        AccountRepository().getData()?.mAccessToken ?: throw IllegalStateException("no account signed in")
    }

    companion object {
        private val instance = AuthTokenManager()

        @JvmStatic
        fun getInstance(): AuthTokenManager = instance
    }
}
