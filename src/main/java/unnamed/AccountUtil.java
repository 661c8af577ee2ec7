package unnamed;

import com.samsung.android.voc.data.account.auth.AccountData;

/**
 * The signed-in Samsung account's login id, or null without an account.
 */
public class AccountUtil {
    public static String getSamsungAccountId() {
        AccountData data = AccountManager.getInstance().getData();
        return data != null ? data.mLoginID : null;
    }
}
