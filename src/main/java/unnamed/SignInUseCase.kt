package unnamed

import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener

/** What a community page that needs the account checks first: signed out, the community sign-in starts. */
class SignInUseCase {
    fun isSignedIn(): Boolean = CommunitySignIn.getInstance().isSignedIn

    fun checkSignIn(): Boolean {
        val signIn = CommunitySignIn.getInstance()
        if (signIn.isSignedIn) {
            return true
        }
        signIn.startSignIn(object : ICommunitySignInListener {
            override fun onSuccess() {}
            override fun onFail() {}
            override fun onAbort() {}
        })
        return false
    }
}
