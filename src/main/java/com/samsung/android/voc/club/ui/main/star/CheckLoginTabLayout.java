/*
 * TabLayout that refuses selection of the first tab while the user is not logged in. It opens
 * LoginActivity instead and sets a flag that a host such as StarFragment reads to select tab 0
 * once a login event arrives.
 */
package com.samsung.android.voc.club.ui.main.star;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.login.LoginActivity;

public class CheckLoginTabLayout extends TabLayout {
    private final Context mContext;

    /**
     * 点击动态跳转到登录页随后RxBus返回位置0的flag
     */
    private boolean isToLogin = false;

    public CheckLoginTabLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public CheckLoginTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CheckLoginTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void selectTab(Tab tab) {
        // Tabs other than position 0, and every tab once logged in, fall through to the normal
        // selection; a null tab also goes to super.
        if (tab != null && tab.getPosition() == 0 && !LoginUtils.isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            //告知点击动态跳转到登录页，随后RxBus返回位置0
            isToLogin = true;
            // Returning without calling super leaves the previously selected tab active while the
            // login screen is open.
            return;
        }
        super.selectTab(tab);
    }

    /**
     * Nothing in this class sets the flag back to false, so it stays true for the view's lifetime
     * after the first redirect.
     */
    public boolean isToLogin() {
        return isToLogin;
    }
}
