/*
 * Routes my-page action links to performers. action first checks that the link can be performed,
 * then passes it to ActionLinkExecutor together with this class, whose @ActionUriConnector static
 * methods each supply the Performer for one ActionUri. The my-page, edit and badge-list performers
 * read global configuration and the cached signed-in user when they run. The two community
 * performers just start an activity.
 */
package com.samsung.android.voc.community.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public class MyPagePerformerFactory {
    private static final String TAG = MyPagePerformerFactory.class.getSimpleName();

    public static void action(Context context, ActionUri actionLink, Bundle extras) {

        String actionLinkStr = actionLink.toString();
        // A link that fails this check is logged and dropped, never reaching the executor.
        if (!ActionUri.canPerformActionLink(context, actionLinkStr)) {
            Log.d(TAG, "Cannot handle the action link: " + actionLinkStr);
            return;
        }

        ActionLinkExecutor.action(MyPagePerformerFactory.class, context, actionLinkStr, extras);
    }

    @ActionUriConnector(ActionUri.MY_PAGE)
    public static Performer getMyPagePerformer() {
        return (context, actionLink, extras) -> {

            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

            // The sign-in prompt needs an Activity, so a signed-out caller with another kind of
            // context falls through to the feature check below.
            if (!SamsungAccountUtil.isSignIn(context) && context instanceof Activity) {
                SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
            } else if (configurationDataManager.hasFeature(Feature.KHOROS)) {
                // The page is opened for the cached user's id; without cached user info the action
                // stops with an error log.
                UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                if (signedUser == null) {
                    Log.e(TAG, "signedUser is null");
                    return;
                }
                // Only an Activity context opens the page; any other context does nothing here.
                if (context instanceof Activity) {
                    CommunityMyPageActivity.show((Activity) context, signedUser.userId);
                }
            }
        };
    }

    @ActionUriConnector(ActionUri.MY_PAGE_EDIT)
    public static Performer getMyPageEditPerformer() {
        return (context, actionLink, extras) -> {
            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            // Without the KHOROS feature an edit link does nothing; with it, the link is forwarded
            // as a community profile edit with no extras.
            if (configurationDataManager.hasFeature(Feature.KHOROS)) {
                ActionUri.COMMUNITY_PROFILE_EDIT.perform(context, null);
            }
        };
    }

    @ActionUriConnector(ActionUri.MY_PAGE_BADGE_LIST)
    public static Performer getMyPageBadgeListPerformer() {
        return (context, actionLink, extras) -> {
            // Unlike the my-page performer, this one checks neither sign-in nor the feature; it
            // needs only the cached user info and passes its id as the userId extra.
            UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
            if (signedUser == null) {
                Log.e(TAG, "The userInfo is null");
                return;
            }
            Intent intent = new Intent(context, BadgeListActivity.class);
            intent.putExtra("userId", signedUser.userId);
            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_MY_PAGE)
    public static Performer getCommunityMyPagePerformer() {
        // Both community links delegate entirely to ActivityPerformer.create with the target
        // class, with none of the sign-in or user lookups above.
        return ActivityPerformer.create(CommunityMyPageActivity.class);
    }

    @ActionUriConnector(ActionUri.COMMUNITY_BADGE_LIST)
    public static Performer getCommunityBadgeListPerformer() {
        return ActivityPerformer.create(BadgeListActivity.class);
    }


}
