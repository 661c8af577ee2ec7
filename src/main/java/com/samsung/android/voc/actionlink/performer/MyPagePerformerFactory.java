/*
 * Provides performers for the community my-page screens. They read the sign-in state, the
 * configuration features and the community user info from GlobalDataManager at the moment each
 * action runs. The my-page performer chooses between the native community page, a redirect to
 * another action link and a sign-in dialog. The edit performer redirects only when a community
 * feature is on, and the badge performer starts the badge list for the stored user.
 */
package com.samsung.android.voc.actionlink.performer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.community.mypage.BadgeListActivity;
import com.samsung.android.voc.community.mypage.CommunityMyPageActivity;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public class MyPagePerformerFactory {

	private static final String TAG = MyPagePerformerFactory.class.getSimpleName();

	public static Performer getMyPagePerformer() {
		return ((context, uri, extra) -> {
			ConfigurationDataManager configData = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
			// The branch runs when the user is signed in or when the context is not an Activity. A
			// non-Activity context that is not signed in also lands here, and in the feature case
			// below it then opens nothing, because show needs an Activity.
			if ((SamsungAccountUtil.isSignIn(context)) || !(context instanceof Activity)) {
				if (configData.hasFeature(Feature.LITHIUMNATIVE) || configData.hasFeature(Feature.LITHIUM_SHARE)) {
					UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
					if (userInfo == null) {
						// When the data manager holds no user info, the action stops without
						// opening any page.
						Log.e(TAG, "signedUser is null");
						return;
					}
					if (context instanceof Activity) {
						CommunityMyPageActivity.show((Activity) context, userInfo.userId);
					}
				} else {
					// Without either community feature, the request is forwarded as the SA_MY_PAGE
					// action link.
					ActionLinkManager.performActionLinkUriInContext(context, ActionLink.SA_MY_PAGE.toString());
				}
			} else if (context instanceof Activity) {
				// When the user is not signed in and an Activity is available, the add-account
				// dialog is shown instead of any page.
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			}
		});
	}

	public static Performer getMyPageEditPerformer() {
		return (context, uri, extra) -> {
			ConfigurationDataManager configData = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
			boolean isLithuiumFeature = (configData.hasFeature(Feature.LITHIUMNATIVE) || configData.hasFeature(Feature.LITHIUM_SHARE));
			// When neither community feature is on, this action does nothing.
			if (isLithuiumFeature) {
				ActionLinkManager.performActionLinkUriInContext(context, ActionLink.COMMUNITY_PROFILE_EDIT.toString());
			}
		};
	}

	public static Performer getMyPageBadgeListPerformer() {
		return (context, uri, extra) -> {
			UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
			if (userInfo == null) {
				Log.e(TAG, "The userInfo is null");
				return;
			}
			Intent intent = new Intent(context, BadgeListActivity.class);
			// The badge list receives the user id under the key userId.
			intent.putExtra("userId", userInfo.userId);
			context.startActivity(intent);
		};
	}

}
