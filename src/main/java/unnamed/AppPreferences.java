package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.voc.data.account.auth.AccountData;

/**
 * The loyalty sign-in's preferences (the app's default preferences) and whether a Samsung account
 * is signed in.
 */
public class AppPreferences {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isSamsungLoggedIn(Context context) {
        AccountData data = AccountManager.getInstance().getData();
        return data != null && !TextUtils.isEmpty(data.mAccessToken);
    }
}
