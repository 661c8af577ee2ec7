/*
 * Groups the view callbacks for the messaging screens, with one sub-interface each for
 * notification detail, the notice list, public messages, the private message list and private
 * chat. Each extends an empty IView that adds nothing to IBaseView, and most requests are paired
 * with one success callback and one error callback that carries a String message.
 */
package com.samsung.android.voc.club.ui.msg;

import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.bean.msg.NotificationDetailBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface MsgContract {

    interface IView extends IBaseView {
    }

    public interface IViewNotification extends IView{

        void getNotificationDetailSuccess(NotificationDetailBean data);

        void getNotificationDetailError(String msg);

    }

    public interface IViewNotice extends IView{

        void getNoticeMsgSuccess(NotificationBean data);

        void getNoticeMsgError(String msg);

    }

    public interface IViewPublic extends IView{

        void getMineMsgSuccess(List<MsgMineBean> data);

        void getMineMsgError(String msg);

        void deletePublicMsgSuccess(String msg);

        void deletePublicMsgError(String msg);

        /**
         * Unlike its neighbours, this callback has no error twin; it reports an avatar URL
         * together with a status string.
         */
        void getMineAvatarStatus(String url, String status);

    }

    public interface IViewPrivate extends IView{

        void getPrivateMsgSuccess(List<MsgBean> data);

        void getPrivateMsgError(String msg);

        void deletePrivateMsgSuccess(String msg);

        void deletePrivateMsgError(String msg);

    }

    public interface IViewPrivateChat extends IView{

        void getPrivateChatHistorySuccess(List<MsgBean> data);

        void getPrivateChatHistoryError(String msg);

        /**
         * Both send outcomes arrive as plain text, so the view gets no structured result for a
         * sent message.
         */
        void sendMsgSuccess(String msg);

        void sendMsgError(String msg);

    }

}
