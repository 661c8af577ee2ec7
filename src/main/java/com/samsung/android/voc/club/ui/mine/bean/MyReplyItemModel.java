/*
 * Wraps one MyRepleyBean list entry for data binding. The constructor formats PostAddTime and
 * PostCAddTime once into two observable strings and keeps the post URL as id. The click command
 * logs and sends that id through Messenger.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import android.content.Context;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.utils.DateUtil;

public class MyReplyItemModel extends BaseViewModel {

    private String id = "";

    public MyRepleyBean.ListBean listBean;

    public ObservableField<String> postAddTime = new ObservableField<>();

    public ObservableField<String> postCAddTime = new ObservableField<>();

    /**
     * listBean must be non-null, and the two strings are not refreshed if the entry's times change
     * later.
     */
    public MyReplyItemModel(Context context, MyRepleyBean.ListBean listBean) {
        super(context);
        this.listBean = listBean;
        long postAddTime1 = listBean.getPostAddTime();
        long postCAddTime1 = listBean.getPostCAddTime();
        this.postAddTime.set(DateUtil.checkTimeMun(postAddTime1));
        this.postCAddTime.set(DateUtil.checkTimeMun(postCAddTime1));
        this.id = listBean.getPostUrl();
        this.id = listBean.getPostUrl();
    }

    /**
     * id is sent as is, so it is null when the entry had no post URL.
     */
    public BindingCommand onItemViewClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.e("onItemClickCommand", "onItemClickCommand--------------------->");
            Messenger.getDefault().send(id, "mytheme_reply_item_view_click");

        }
    });
}
