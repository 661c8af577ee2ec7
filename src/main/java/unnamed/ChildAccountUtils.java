package unnamed;

import android.content.Context;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;

/**
 * Account checks of the action links: a signed-in child account may not open the community or
 * the benefits.
 */
public class ChildAccountUtils {
    public static boolean isCommunityAgeRestricted(Context context, AccountData accountData) {
        return accountData != null && SamsungAccountUtil.isChildAccount(context);
    }

    public static boolean isBenefitAgeRestricted(Context context, AccountData accountData) {
        return accountData != null && SamsungAccountUtil.isChildAccount(context);
    }

    public static boolean isSignedIn(Context context) {
        return SamsungAccountUtil.isSignIn(context);
    }

    /** Whether the account may see its own activity (the inbox's second tab): a child account may not. */
    public static boolean isAllowed(Context context) {
        return !SamsungAccountUtil.isChildAccount(context);
    }
}
