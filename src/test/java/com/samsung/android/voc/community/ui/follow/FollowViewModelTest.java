/*
 * Feeds a list of three users to the view model's processor and sets the total to 3. It then
 * removes users 1 and 2 back to back. The test checks that one user is left in that same list and
 * that the total reads 1.
 */
package com.samsung.android.voc.community.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow list's model: each user removed from the list lowers the shown total by one. */
@RunWith(RobolectricTestRunner.class)
public class FollowViewModelTest {

    @Test
    public void twoRemovalsInARowLowerTheTotalByTwo() {
        FollowViewModel viewModel = new FollowViewModel();
        List<UserInfo> users = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            UserInfo user = new UserInfo();
            user.userId = id;
            users.add(user);
        }
        // The list object itself is pushed, and the later size check expects removeFollowUser to
        // remove from this same list.
        viewModel.getUserInfoListProcessor().onNext(users);
        viewModel.getTotalCount().setValue(3);

        // Each removal must take one off the total: 3, then 2, then 1.
        viewModel.removeFollowUser(1);
        viewModel.removeFollowUser(2);
        // Drains the main looper so that any posted updates to the count have run before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, users.size());
        assertEquals(Integer.valueOf(1), viewModel.getTotalCount().getValue());
    }
}
