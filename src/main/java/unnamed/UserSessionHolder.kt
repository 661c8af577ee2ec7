package unnamed

import com.samsung.android.community.signin.CommunitySignIn

/** The signed-in member's community session: the community sign-in, while it is signed in. */
object UserSessionHolder {
    val session: CommunitySignIn?
        get() = CommunitySignIn.getInstance().takeIf { it.isSignedIn }
}
