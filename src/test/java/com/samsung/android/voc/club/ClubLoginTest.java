package com.samsung.android.voc.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClubLoginTest {

    @Before
    public void setUp() {
        // the club's preferences, login and config read the application context
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ClubController.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        LoginUtils.setmUserBean(null);
    }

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
