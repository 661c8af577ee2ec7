/*
 * Backs one search result post with click commands for data binding. A whole-item click and a tips
 * click both pass the post URL to RouterManager, whose listener starts the routed intent. An
 * author click opens FriendCommunityActivity with the author id. Every start goes through the
 * application's base context, which is not an activity, so each intent gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.samsung.android.voc.club.ui.search;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;

public class SearchResultItemViewModel extends SearchBaseViewModel {
    public DiscoveryBasicPostBean bean;
    public Application application;

    public SearchResultItemViewModel(DiscoveryBasicPostBean bean, Application application) {
        this.bean = bean;
        this.application = application;
    }

    /**
     * Bound to a tap on the item; routes by the post URL through onWholeClick.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onWholeClick(bean);
        }
    });

    public BindingCommand authorClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onAuthorClick(bean);
        }
    });

    private void onAuthorClick(DiscoveryBasicPostBean bean) {
        // The author id travels under the extra "id".
        Intent intent = new Intent(application.getBaseContext(), FriendCommunityActivity.class);
        intent.putExtra("id", bean.getAuthorId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.getBaseContext().startActivity(intent);
    }

    /**
     * Routes exactly as onWholeClick does, with its own copy of the listener.
     */
    public BindingCommand tipsClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.get(application.getApplicationContext()).routeBy(new RouterHandleIntentListener() {
                @Override
                public boolean onHandleRouteIntent(Intent routeIntent) {
                    // Android requires the new-task flag when an activity is started from a
                    // context that is not an activity.
                    routeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.getBaseContext().startActivity(routeIntent);
                    return true;
                }
            }, bean.getPostUrl());
        }
    });

    private void onWholeClick(DiscoveryBasicPostBean bean) {
        RouterManager.get(application.getApplicationContext()).routeBy(new RouterHandleIntentListener() {
            @Override
            public boolean onHandleRouteIntent(Intent routeIntent) {
                routeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.getBaseContext().startActivity(routeIntent);
                return true;
            }
        }, bean.getPostUrl());
    }
}
