/*
 * Supplies the Performer objects that @ActionUriConnector binds to three ActionUri entries, each
 * of which opens HomeActivity from an action link. Each performer replaces a null bundle with a
 * new one, parses the trimmed link, copies selected query parameters into the bundle and passes it
 * to startTargetActivity. Only the MAIN_ACTIVITY performer can route elsewhere, to
 * COMMUNITY_MYPAGE.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public class HomePerformerFactory {
    @ActionUriConnector(ActionUri.MAIN_ACTIVITY)
    public static Performer getMainPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                Uri uri = Uri.parse(actionLinkUri.trim());
                if (uri != null) {
                    String tab = uri.getQueryParameter("tab");

                    // A MYPAGE tab with cached user data opens COMMUNITY_MYPAGE for that user id
                    // and returns before HomeActivity. Without cached user data, HomeActivity
                    // opens with no tab key, so tab=MYPAGE and no user opens HomeActivity
                    // untargeted. Any other non-empty tab is copied into the bundle.
                    if (!TextUtils.isEmpty(tab)) {
                        if ("MYPAGE".equals(tab)) {
                            UserInfo userInfo = DIAppKt.getLithiumUserDataManager().getData();

                            if (userInfo != null) {
                                Bundle args = new Bundle();
                                args.putInt("userId", userInfo.userId);
                                ActionUri.COMMUNITY_MYPAGE.perform(context, args);
                                return;
                            }
                        } else {
                            bundle.putString("tab", tab);
                        }
                    }
                }
                startTargetActivity(context, HomeActivity.class, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.NORMAL_MAIN_ACTIVITY)
    public static Performer getNormalMainPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                Uri uri = Uri.parse(actionLinkUri.trim());
                if (uri != null) {
                    String tab = uri.getQueryParameter("tab");

                    // Every non-empty tab, MYPAGE included, is passed through unchanged, and no
                    // user lookup happens here.
                    if (!TextUtils.isEmpty(tab)) {
                        bundle.putString("tab", tab);
                    }
                }
                startTargetActivity(context, HomeActivity.class, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_POPUP)
    public static Performer getPopupPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                Uri uri = Uri.parse(actionLinkUri.trim());
                if (uri != null) {
                    // Always sets the tab to COMMUNITY, overwriting any tab already in the
                    // incoming bundle. categoryId is copied only when it is present and non-empty.
                    bundle.putString("tab", "COMMUNITY");
                    String categoryId = uri.getQueryParameter("categoryId");
                    if (!TextUtils.isEmpty(categoryId)) {
                        bundle.putString("categoryId", categoryId);
                    }
                }
                startTargetActivity(context, HomeActivity.class, bundle);
            }
        };
    }
}
