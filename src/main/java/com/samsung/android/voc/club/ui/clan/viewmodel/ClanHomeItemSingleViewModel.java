/*
 * Backs a one-item row of the clan home list. Every getter and command acts only when the entity's
 * data list holds exactly one element, so a list of any other size renders empty strings and
 * ignores taps. Text and image getters fall back to empty strings for a null item, post or field.
 * The two click commands pass the item to the presenter for URL or user navigation.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.bean.clan.ClanIndexListBean;
import com.samsung.android.voc.club.bean.clan.ClanIndexListItemBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.ui.clan.ClanActivityContract;

public class ClanHomeItemSingleViewModel extends ClanBaseItemViewModel {

    /**
     * May be null, in which case both click commands do nothing.
     */
    private ClanActivityContract.IPresenter iPresenter;
    public ClanHomeItemSingleViewModel(Context context, ClanIndexListBean data, ClanActivityContract.IPresenter presenter) {
        super(context, data);
        this.iPresenter = presenter;
    }

    /**
     * 处理单个布局的跳转==begin=================================
     */

    /**
     * 获取图片路径
     */
    public final String getItemBeanPicture() {
        // A list of zero items, or of two or more, returns an empty string instead of picking
        // index 0.
        if (entity.getDatas().size() == 1) {
            if (entity.getDatas().get(0) == null) return "";
            String picture = entity.getDatas().get(0).getPicture();
            return picture == null ? "" : picture;
        }
        return "";
    }
    /**
     * 获取标题
     */
    public final String getItemBeanTitle() {
        if (entity.getDatas().size() == 1) {
            if (entity.getDatas().get(0) == null) return "";
            String title = entity.getDatas().get(0).getTitle();
            return title == null ? "" : title;

        }
        return "";
    }

    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(iPresenter == null) return;
            // The size and null checks repeat the getters' rule, so a tap never reaches the
            // presenter with a missing item.
            if (entity.getDatas().size() == 1 && entity.getDatas().get(0) != null) {
                iPresenter.onItemUrlClick(entity.getDatas().get(0));
            }
        }
    });

    public final String getEntityPostAvatar() {
        if (entity.getDatas().size() == 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if (itemBean != null && itemBean.getPost() != null) {
                // A null post gives an empty string, and so does a present post with a null
                // avatar.
                return itemBean.getPost().getAvatar() == null ? "" : itemBean.getPost().getAvatar();
            }
        }
        return "";
    }
    public final String getEntityPostAvatarBg() {
        if (entity.getDatas().size() == 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if (itemBean != null && itemBean.getPost() != null) {
                return itemBean.getPost().getAvatarBg() == null ? "" : itemBean.getPost().getAvatarBg();
            }
        }
        return "";
    }
    public final String getEntityPostAvatarAuthor() {
        if (entity.getDatas().size() == 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if (itemBean != null && itemBean.getPost() != null) {
                // Reads the author from the post, with the same fallbacks as the avatar getters.
                return itemBean.getPost().getAuthor() == null ? "" : itemBean.getPost().getAuthor();
            }
        }
        return "";
    }
    public BindingCommand onItemUserClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(iPresenter == null) return;
            if (entity.getDatas().size() == 1 && entity.getDatas().get(0) != null) {
                // Navigates to the item's author rather than to its URL.
                iPresenter.onItemUserClick(entity.getDatas().get(0));
            }
        }
    });


}
