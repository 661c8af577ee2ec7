/*
 * View model for one clan area list row. A click publishes the row's bean through the default
 * Messenger, so whichever receiver listens under the given call type handles it.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.bean.clan.ClanAllListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.bus.Messenger;

public class ClanAreaListItemViewModel extends BaseViewModel {

    /**
     * Sent as the Messenger token, which routes the click to listeners registered for that type.
     */
    private int callType;
    /**
     * 对应的数据
     */
    public ClanAllListBean entity;

    public ClanAreaListItemViewModel(Context context, int type, ClanAllListBean data) {
        super(context);
        callType = type;
        entity = data;

    }


    /**
     * 列表点击
     **/
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reads entity when clicked, so a bean replaced after construction is the one sent.
            Messenger.getDefault().send(entity, callType);
        }
    });

}
