/*
 * Declares, in a holder class, a package-private view interface for showing JSON data as a string,
 * reporting a send outcome, finishing the activity and showing a toast.
 */
package com.samsung.android.voc.club.ui.osbeta.reply;

import com.samsung.android.voc.club.common.base.IBaseView;

public class OSReplyActivityContact {

    interface IView extends IBaseView{

        void showData(String jsonData);

        void sendResult(boolean success,String message);

        void finishActivity();

        void CustomToast(String message);

    }

}
