package unnamed;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;

/**
 * The loyalty sign-in's view of the signed-in Samsung account: the account data held by the
 * app's data manager, or null while no account is signed in.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public AccountData getData() {
        return (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
    }
}
