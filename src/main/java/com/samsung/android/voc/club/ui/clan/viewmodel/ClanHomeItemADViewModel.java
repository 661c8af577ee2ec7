/*
 * Backs a single advertisement row in the clan home list. It exposes the first entry's picture and
 * sizes the row to a fixed ratio of the screen width. On a click it broadcasts the whole row bean
 * through Messenger, so whatever is registered for that token handles it.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;
import android.view.View;

import com.samsung.android.voc.club.bean.clan.ClanIndexListBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.utils.ScreenUtil;

public class ClanHomeItemADViewModel extends ClanBaseItemViewModel {
    private int maxHeight = 0;

    public ClanHomeItemADViewModel(Context context, ClanIndexListBean data) {
        super(context, data);
        // The height becomes width times 128 over 360 when applied; a 1080-pixel screen gives
        // 138240, then 384 pixels.
        maxHeight = ScreenUtil.getScreenWidth(context) * 128;
    }

    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().send(entity, "club_clan_main_on_list_item_click_ad");
        }
    });

    public final String getItemBeanPicture() {
        // Expects at least one entry, since get(0) on an empty list throws; a null entry or a null
        // picture yields an empty string.
        if (entity.getDatas().get(0) == null) return "";
        String picture = entity.getDatas().get(0).getPicture();
        return picture == null ? "" : picture;
    }

    public BindingCommand<View> onReplyCurrentViewCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {

            if (view == null) {
                return;
            }
            //设置广告项高度
            view.getLayoutParams().height = maxHeight / 360;

        }
    });
}
