/*
 * Pairs the disclaimer screen's view and presenter. Viewer exposes checkbox state and layout
 * visibility by view id, the Next button, the connect, progress and package-disable dialogs, and
 * the host activity. FragmentPresenter takes lifecycle calls and click events from the view and
 * drives Viewer in response.
 */
package com.samsung.android.voc.disclaimer;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.IdRes;

@Deprecated
class DisclaimerContract {
    @Deprecated
    interface Viewer {
        void setGDPRView(boolean isGDPR);

        void setChecked(@IdRes int id, boolean isChecked);
        boolean getChecked(@IdRes int id);

        void setLayoutVisibility(@IdRes int id, int visibility);

        void setCheckAll(boolean isChecked);

        void setEnableNextBtn(boolean isEnabled);

        void showConnectDialog();
        void hideConnectDialog();
        void showMySamsungDisableDialog(DialogInterface.OnClickListener listener);
        void showProgressDialog();

        void moveToDisableMySamsung();

        Activity getSafeActivity();
    }

    @Deprecated
    interface FragmentPresenter {
        void onCreateView();

        void onViewClicked(@IdRes int id);

        void onNextBtnClicked();

        void onDestroy();
    }
}
