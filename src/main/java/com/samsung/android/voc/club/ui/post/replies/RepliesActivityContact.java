/*
 * Declares, in a holder class, a package-private view interface with the same four members as
 * OSReplyActivityContact, for a replies screen.
 */
package com.samsung.android.voc.club.ui.post.replies;

import com.samsung.android.voc.club.common.base.IBaseView;

public class RepliesActivityContact {

    interface IView extends IBaseView{

        void showData(String jsonData);

        void sendResult(boolean success,String message);

        void finishActivity();

        void CustomToast(String message);



    }

}
