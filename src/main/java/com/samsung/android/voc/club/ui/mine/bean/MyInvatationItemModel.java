/*
 * Wraps one MyPostBean list entry for data binding. The constructor formats the entry's add time
 * once into the observable time field and keeps its post URL as id. The click command then posts
 * that id through Messenger.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.utils.DateUtil;

public class MyInvatationItemModel extends BaseViewModel {

    private String id="";

    public MyPostBean.ListBean listBean;

    public ObservableField<String> time = new ObservableField<>();

    public MyInvatationItemModel(Context context, MyPostBean.ListBean listBean) {
        super(context);
        this.listBean = listBean;
        // Formatted only once here, so later changes to listBean's AddTime do not update time.
        time.set(DateUtil.checkTimeMun(listBean.getAddTime()) );
        this.id = listBean.getPostUrl();
    }

    /**
     * id is sent as is, so it is null when the entry had no post URL.
     */
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        //条目点击
        public void call() {
            //模块间少量数据传递
            Messenger.getDefault().send(id, "mytheme_invatation_item_click");

        }
    });

}
