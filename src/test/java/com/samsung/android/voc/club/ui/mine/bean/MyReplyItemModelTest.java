/*
 * Checks MyReplyItemModel on its own. Its click command publishes the reply's post URL on the
 * default Messenger under the mytheme_reply_item_view_click token, and only while a receiver is
 * registered. Its postAddTime field holds the reply's time formatted as year/month/day
 * hour:minute.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.bus.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReplyItemModelTest {

    @Test
    public void clickOnAReplySendsItsPostToTheScreenThatListens() {
        MyRepleyBean.ListBean reply = new MyRepleyBean.ListBean();
        reply.setPostUrl("/thread-42-1-1.html");
        // A time in seconds: 1600000000 is 2020-09-13 12:26:40 UTC.
        reply.setPostAddTime(1600000000);
        MyReplyItemModel item = new MyReplyItemModel(RuntimeEnvironment.getApplication(), reply);

        // A plain object serves as the registration key; unregister with the same object removes
        // the consumer.
        Object screen = new Object();
        List<String> opened = new ArrayList<>();
        Messenger.getDefault().register(screen, "mytheme_reply_item_view_click", String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String url) {
                        opened.add(url);
                    }
                });
        item.onItemViewClickCommand.execute();
        Messenger.getDefault().unregister(screen);
        // The second execute, after unregistering, must reach no one, so exactly one URL is
        // recorded.
        item.onItemViewClickCommand.execute();

        assertEquals("[/thread-42-1-1.html]", opened.toString());
        // The pattern allows the 13th or the 14th because the formatted date follows the default
        // time zone: from UTC-12 the time is 00:26 on the 13th, and from UTC+14 it is 02:26 on the
        // 14th.
        assertTrue(item.postAddTime.get().matches("2020/09/1[34] \\d\\d:\\d\\d"));
    }
}
