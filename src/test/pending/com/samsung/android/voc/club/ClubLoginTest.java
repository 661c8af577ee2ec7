package com.samsung.android.voc.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubLoginTest {

    @Test
    public void storedClubLoginMakesTheUserLoggedIn() {
        assertFalse(LoginUtils.isLogin());
        UserLoginBean bean = new UserLoginBean();
        bean.setToken("club-token");
        LoginUtils.setmUserBean(bean);
        assertTrue(LoginUtils.isLogin());
        assertEquals("club-token", LoginUtils.getmUserBean().getToken());
    }
}
