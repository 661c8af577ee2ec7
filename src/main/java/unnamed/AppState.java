package unnamed;

import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;

/**
 * The app state the loyalty clients read their headers from: the signed-in account's data (null
 * when no one is signed in) and this device's loyalty device id.
 */
public final class AppState {
    private static final AccountService ACCOUNT_SERVICE = new AccountService();
    private static final LoyaltyDevice DEVICE = new LoyaltyDevice();

    private AppState() {
    }

    public static AccountService getAccountService() {
        return ACCOUNT_SERVICE;
    }

    public static LoyaltyDevice getDeviceInfo() {
        return DEVICE;
    }

    public static final class AccountService {
        public AccountData getAccountData() {
            return (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        }
    }

    public static final class LoyaltyDevice {
        public String getDeviceId() {
            return UserData.getInstance().getUserDeviceId();
        }
    }
}
