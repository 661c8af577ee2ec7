package unnamed;

import android.content.Context;

import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;

/**
 * Which account the community signs in with: the device's Samsung account (the platform account)
 * or the Lithium community's own sign-in. getInstance() reads both accounts' current state into
 * PlatformAccountState and LithiumAccountState, which the callers read right after it. The loyalty
 * sign-in reads the signed-in Samsung account's data through getData().
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        Context context = CommonData.getInstance().getAppContext();
        PlatformAccountState.account = SamsungAccountUtil.getLoggedInSAAccount(context);
        LithiumAccountState.account = CommunitySignIn.getInstance().isSignedIn()
                ? GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData() : null;
        return INSTANCE;
    }

    /** This version's community signs in through Lithium (CommunitySignIn). */
    public boolean isPlatformAccount() {
        return false;
    }

    /** The account data held by the app's data manager, or null while no account is signed in. */
    public AccountData getData() {
        return (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
    }
}
