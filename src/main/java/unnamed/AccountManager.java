package unnamed;

import android.content.Context;

import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;

/**
 * Which account the community signs in with: the device's Samsung account (the platform account)
 * or the Lithium community's own sign-in. getInstance() reads both accounts' current state into
 * PlatformAccountState and LithiumAccountState, which the callers read right after it.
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
}
