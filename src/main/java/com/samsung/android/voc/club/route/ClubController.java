package com.samsung.android.voc.club.route;

import android.content.Context;

import com.samsung.android.voc.common.account.SamsungAccountBean;

/**
 * The club module's shared state: the application context its screens and helpers read, the
 * signed-in account, and the flags of the login and binding flows. ClubInitializer sets the
 * context when the module starts.
 */
public class ClubController {

    public static boolean isBinding = false;
    public static boolean isLogin = false;
    public static boolean isPermissionSuccess = false;
    public static boolean isPermissionFailure = false;
    public static boolean isMarketLoginStart = false;
    public static boolean isMarketLoginReturn = false;

    private static Context sContext;

    private SamsungAccountBean mAccountBean;

    private static final class Holder {
        private static final ClubController INSTANCE = new ClubController();
    }

    private ClubController() {
    }

    public static ClubController getInstance() {
        return Holder.INSTANCE;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public SamsungAccountBean getAccountBean() {
        return mAccountBean;
    }

    public void setAccountBean(SamsungAccountBean accountBean) {
        mAccountBean = accountBean;
    }
}
