/*
 * Backs a two-column row of the clan home list, reading the entity's data list as a left item at
 * index 0 and an optional right item at index 1. Getters turn missing items, posts or fields into
 * empty strings so bindings never receive null. The right side is filled and shown only when the
 * list holds exactly two items. Four click commands hand the matching item to the presenter for
 * URL or user navigation, and the row height comes from the presenter's maximum item height.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.samsung.android.voc.club.bean.clan.ClanIndexListBean;
import com.samsung.android.voc.club.bean.clan.ClanIndexListItemBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.clan.ClanActivityContract;

public class ClanHomeItemGridViewModel extends ClanBaseItemViewModel {

    /**
     * 背景类型
     */
    public ObservableInt bgType = new ObservableInt(-1);
    public void setBgType(int type) {
        this.bgType.set(type);
    }

    /**
     * Optional for the click commands, which return early when it is null, but
     * onReplyCurrentViewCommand reads it directly.
     */
    private ClanActivityContract.IPresenter iPresenter;

    public ClanHomeItemGridViewModel(Context context, ClanIndexListBean data, ClanActivityContract.IPresenter iPresenter) {
        super(context, data);
        this.iPresenter = iPresenter;

    }
    /**
     * 点击事件
     */
    public BindingCommand onItemLeftClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checking the presenter first means a row created without one simply ignores taps.
            if(iPresenter == null) return;
            // Index 0 needs only one element, so the left side works for both one-item and
            // two-item rows.
            if (entity.getDatas().size() >= 1 && entity.getDatas().get(0) != null) {
                iPresenter.onItemUrlClick(entity.getDatas().get(0));
            }
        }
    });
    public BindingCommand onItemRightClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(iPresenter == null) return;
            // Exactly two items are required; a list of three or more leaves the right side
            // inactive even though index 1 exists.
            if (entity.getDatas().size() == 2 && entity.getDatas().get(1) != null) {
                iPresenter.onItemUrlClick(entity.getDatas().get(1));
            }
        }
    });

    //图片样式====begin===============
    public final String getEntityPictureLeft() {
        if (entity.getDatas().size() >= 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if(itemBean != null && itemBean.getPicture() != null){
                return itemBean.getPicture();
            }
        }
        return "";
    }

    public final String getEntityTitleLeft() {
        if (entity.getDatas().size() >= 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if(itemBean != null && itemBean.getTitle() != null){
                return itemBean.getTitle();
            }
        }
        return "";
    }

    /**
     * Opens the left item's author through the presenter rather than the item's URL.
     */
    public BindingCommand onItemUserLeftClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(iPresenter == null) return;
            if (entity.getDatas().size() >= 1 && entity.getDatas().get(0) != null) {
                iPresenter.onItemUserClick(entity.getDatas().get(0));
            }
        }
    });

    public final String getEntityPostAvatarLeft() {
        if (entity.getDatas().size() >= 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if (itemBean != null && itemBean.getPost() != null) {
                // A present post with a null avatar still returns an empty string rather than
                // null.
                return itemBean.getPost().getAvatar() == null ? "" : itemBean.getPost().getAvatar();
            }
        }
        return "";
    }
    public final String getEntityPostAvatarBgLeft() {
        if (entity.getDatas().size() >= 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if (itemBean != null && itemBean.getPost() != null) {
                return itemBean.getPost().getAvatarBg() == null ? "" : itemBean.getPost().getAvatarBg();
            }
        }
        return "";
    }
    /**
     * Reads the author from the left item's post, with the same empty-string fallbacks as the
     * avatar getters.
     */
    public final String getEntityPostAvatarAuthorLeft() {
        if (entity.getDatas().size() >= 1) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(0);
            if (itemBean != null && itemBean.getPost() != null) {
                return itemBean.getPost().getAuthor() == null ? "" : itemBean.getPost().getAuthor();
            }
        }
        return "";
    }

    /*****右边******/
    public BindingCommand onItemUserRightClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(iPresenter == null) return;
            if (entity.getDatas().size() == 2 && entity.getDatas().get(1) != null) {
                iPresenter.onItemUserClick(entity.getDatas().get(1));
            }
        }
    });
    /**
     * Uses GONE rather than INVISIBLE, so a one-item row gives up the right column's space; it
     * follows the same exactly-two rule as the right-side getters.
     */
    public final int getRightLayoutVisibility() {
        return entity.getDatas().size() == 2 ? View.VISIBLE : View.GONE;
    }
    public final String getEntityPictureRight() {
        if (entity.getDatas().size() == 2) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(1);
            if(itemBean != null && itemBean.getPicture() != null){
                return itemBean.getPicture();
            }
        }
        return "";
    }

    public final String getEntityTitleRight() {
        if (entity.getDatas().size() == 2) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(1);
            if(itemBean != null && itemBean.getTitle() != null){
                return itemBean.getTitle();
            }
        }
        return "";
    }
    public final String getEntityPostAvatarRight() {
        if (entity.getDatas().size() == 2) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(1);
            if (itemBean != null && itemBean.getPost() != null) {
                return itemBean.getPost().getAvatar() == null ? "" : itemBean.getPost().getAvatar();
            }
        }
        return "";
    }
    public final String getEntityPostAvatarBgRight() {
        if (entity.getDatas().size() == 2) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(1);
            if (itemBean != null && itemBean.getPost() != null) {
                return itemBean.getPost().getAvatarBg() == null ? "" : itemBean.getPost().getAvatarBg();
            }
        }
        return "";
    }
    public final String getEntityPostAvatarAuthorRight() {
        if (entity.getDatas().size() == 2) {
            ClanIndexListItemBean itemBean = entity.getDatas().get(1);
            if (itemBean != null && itemBean.getPost() != null) {
                return itemBean.getPost().getAuthor() == null ? "" : itemBean.getPost().getAuthor();
            }
        }
        return "";
    }
    public BindingCommand<View> onReplyCurrentViewCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {

            if (view == null) {
                return;
            }
            //设置item高度
            view.getLayoutParams().height = iPresenter.getItemMaxHeight() / (78 * 2);

        }
    });
}
