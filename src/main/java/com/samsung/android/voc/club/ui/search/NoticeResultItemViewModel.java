/*
 * Backs one notice row in the search results and opens the notice when the row is tapped. Content
 * type 1 is routed by its URL, and content type 2 opens the notification detail screen with the
 * notice id and title. Any other type ignores the tap.
 */
package com.samsung.android.voc.club.ui.search;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.bean.search.SearchNoticeBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.ui.msg.NotificationDetailActivity;

public class NoticeResultItemViewModel extends SearchBaseViewModel {

    public SearchNoticeBean mBean;
    public Application application;
    /**
     * Bound to the row's click; it reads mBean at tap time, so the bean passed to the constructor
     * must not be null.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onWholeClick(mBean);
        }
    });

    public NoticeResultItemViewModel(SearchNoticeBean bean, Application application) {
        mBean = bean;
        this.application = application;
    }

    private void onWholeClick(SearchNoticeBean mBean) {
        // Activities are started from the application's base context, which is not an activity, so
        // each intent gets FLAG_ACTIVITY_NEW_TASK as Android requires.
        if (mBean.getContentType() == 1) {
            RouterManager.get(application.getBaseContext()).routeBy(new RouterHandleIntentListener() {
                @Override
                public boolean onHandleRouteIntent(Intent targetIntent) {
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.getBaseContext().startActivity(targetIntent);
                    // Returning true marks the route intent as handled here.
                    return true;
                }
            }, mBean.getUrl());
        } else if (mBean.getContentType() == 2) {
            Intent intent = new Intent(application.getBaseContext(), NotificationDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen gets the notice through these two extras, so the key strings must
            // match the ones it reads.
            bundle.putInt("MsgNId", mBean.getNid());
            bundle.putString("MsgTitle", mBean.getTitle());
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.getBaseContext().startActivity(intent);
        }
    }
}
