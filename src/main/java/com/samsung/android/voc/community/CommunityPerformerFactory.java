/*
 * Maps community action URIs to screen launches. Each method annotated with ActionUriConnector
 * returns a Performer that receives a context, the URI string and an optional Bundle. The
 * performer merges URI query parameters with bundle values into an Intent and starts an activity.
 * Most performers first check that LithiumAPIClient is initialized and show a not-supported toast
 * otherwise. Account-bound screens check Samsung account sign-in first, and those paths cast the
 * context to Activity, so callers must pass an Activity there. The global configuration's country
 * code is shared state that decides whether the generic community entry is allowed.
 */
package com.samsung.android.voc.community;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.lithium.LithiumCommunity;
import com.samsung.android.voc.community.myprofile.ProfileEditActivity;
import com.samsung.android.voc.community.ui.MainActivity;
import com.samsung.android.voc.community.ui.board.BoardActivity;
import com.samsung.android.voc.community.ui.contest.composer.ContestPostingActivity;
import com.samsung.android.voc.community.ui.contest.contestDetail.ContestDetailActivity;
import com.samsung.android.voc.community.ui.contest.contestDetail.ContestPostDetailActivity;
import com.samsung.android.voc.community.ui.detail.like.LikeActivity;
import com.samsung.android.voc.community.ui.feed.view.FeedActivity;
import com.samsung.android.voc.community.ui.follow.FollowActivity;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class CommunityPerformerFactory {

	/**
	 * Entry point for callers: passes this class, together with the URI and bundle, on to
	 * ActionLinkExecutor.
	 */
	public static void action(Context context, String uriString, Bundle params) {
		ActionLinkExecutor.action(CommunityPerformerFactory.class, context, uriString, params);
	}

	/**
	 * Reads the country from the global configuration data. It returns an empty string when no
	 * configuration has been loaded yet, so callers compare against "" rather than null.
	 */
	public static String getCountryCode() {
		ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance()
				.getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

		if (configData != null) {
			return configData.getCommon().country();
		} else {
			return "";
		}
	}

	private static void showCommunityNotSupportedToast(Context context) {
		Toast.makeText(context, R.string.community_not_supported_msg, Toast.LENGTH_SHORT).show();
	}

	@ActionUriConnector(ActionUri.COMMUNITY_COMPOSER)
	public static Performer getComposerPerformer() {
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			final Intent intent = new Intent(context, MainActivity.class);

			if (params != null) {
				// Bundle.getInt returns 0 for an absent key, so addFlags(0) leaves the flags
				// unchanged. The whole bundle, including launchFlags itself, is then copied as
				// extras.
				intent.addFlags(params.getInt("launchFlags"));
				intent.putExtras(params);
			}

			Uri uri = Uri.parse(uriString);

			String categoryIdString = uri.getQueryParameter("categoryId");

			if (categoryIdString != null) {
				intent.putExtra("categoryId", categoryIdString);
			}

			// Set after putExtras, so launchType 3 overrides any launchType the caller's bundle
			// carried.
			intent.putExtra("launchType", 3);
			context.startActivity(intent);

		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY)
	public static Performer getCommunityPerformer() {
		// The generic community link is honoured only when its country matches the configured one,
		// case-insensitively.
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Uri uri = Uri.parse(uriString);

			String country = uri.getQueryParameter("countryCode");
			// A missing or empty countryCode falls back to the configured country, so the check
			// below always passes in that case. For example, countryCode=gb against a configured
			// "GB" gives compareToIgnoreCase 0 and proceeds. If no configuration is loaded, the
			// configured code is "", so any explicit countryCode such as "US" is rejected.
			if (TextUtils.isEmpty(country)) {
				country = CommunityPerformerFactory.getCountryCode();
			}
			if (CommunityPerformerFactory.getCountryCode().compareToIgnoreCase(country) != 0) {
				Toast.makeText(context, R.string.community_not_supported_msg, Toast.LENGTH_SHORT).show();
				MLog.debug("community is not supported. request URI: " + uri.toString());
				return;
			}

			// The default target is the community tab of the main view. It is replaced below by an
			// explicit MainActivity intent only when a non-empty topicId asks for a specific post.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/normalMain?tab=COMMUNITY"));
			MLog.info("getCommunityPerformer. country - " + country);

			String topicIdString = uri.getQueryParameter("topicId");
			String actionLink = uri.getQueryParameter("actionLink");

			if (!TextUtils.isEmpty(topicIdString)) {
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("countryCode", country);
				intent.putExtra("postId", Utility.parseInt(topicIdString));
				// launchType 1 is the same value the detail performer uses to open a post in
				// MainActivity.
				intent.putExtra("launchType", 1);
				intent.putExtra("actionLink", actionLink);
				intent.putExtra("categoryId", uri.getQueryParameter("categoryId"));
			}
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_NO_ACTION)
	public static Performer getCommunityNoActionPerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uriString, Bundle bundle) {
				// When the caller passes a bundle, launchType 6 is written into that same object,
				// not into a copy.
				Bundle params = bundle;
				if (params == null) {
					params = new Bundle();
				}
				params.putInt("launchType", 6);
				// Hands off to startLauncherActivity with the COMMUNITY_NO_ACTION URI rather than
				// starting an activity directly. No LithiumAPIClient check is made on this path.
				startLauncherActivity(context, ActionUri.COMMUNITY_NO_ACTION.toString(), params);
			}
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_FREEBOARD)
	public static Performer getFreeboardPerfomer() {
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Uri uri = Uri.parse(uriString);
			final String packageNameString = uri.getQueryParameter("packageName");
			CategoryManager categoryManager = CategoryManager.getInstance();
			// Looks up the board category by the packageName query value. When no category is
			// found, BoardActivity opens without a categoryId extra.
			Category category = categoryManager.getCategoryByMeta(packageNameString);

			Intent intent = new Intent(context, BoardActivity.class);
			// referer is always present as an extra; a missing or empty query value becomes "".
			intent.putExtra("referer", getQueryParameter(uri, "referer", ""));

			if (category != null) {
				intent.putExtra("categoryId", category.getVo().getId());
			}
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_EDITOR_PICKS_LIST)
	public static Performer getEditorPicksListPerformer() {
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Intent intent = new Intent(context, BoardActivity.class);

			// Opens the board list in editor-picks mode for the configured country; the URI and
			// bundle are ignored.
			intent.putExtra("countryCode", getCountryCode());
			intent.putExtra("editorPicks", true);
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_BOARD)
	public static Performer getBoardPerformer() {
		return (context, uriString, params) -> {
			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Uri uri = Uri.parse(uriString);

			Intent intent = new Intent(context, BoardActivity.class);
			intent.putExtra("countryCode", CommunityPerformerFactory.getCountryCode());

			String tagName = getQueryParameter(uri, "tagName", null);
			if (tagName != null) {
				intent.putExtra("tagName", tagName);
			}

			String categoryId = getQueryParameter(uri, "categoryId", null);
			// The URI categoryId wins over the bundle's; the bundle value is consulted only when
			// the query parameter is missing or empty.
			if (params != null && categoryId == null) {
				categoryId = params.getString("categoryId");
			}
			if (categoryId != null) {
				intent.putExtra("categoryId", categoryId);
			}

			String betaRootCategoryId = getQueryParameter(uri, "betaRootCategoryId", null);
			if (betaRootCategoryId != null) {
				intent.putExtra("betaRootCategoryId", betaRootCategoryId);
			}

			// Copied last, so any bundle key also set above (countryCode, tagName, categoryId,
			// betaRootCategoryId) overrides the URI-derived value.
			if (params != null) {
				intent.putExtras(params);
			}

			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_FEED)
	public static Performer getFeedPerformer() {
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Intent intent = new Intent(context, FeedActivity.class);
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_DETAIL)
	public static Performer getDetailPerformer() {
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Uri uri = Uri.parse(uriString);
			// A topicId of 0 from the URI triggers the fallback to the bundle's topicId, which
			// itself defaults to 0.
			int topicId = Utility.parseInt(uri.getQueryParameter("topicId"));
			String categoryId = uri.getQueryParameter("categoryId");
			if (params != null && topicId == 0) {
				topicId = params.getInt("topicId", 0);
			}

			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("launchType", 1);
			intent.putExtra("postId", topicId);
			intent.putExtra("categoryId", categoryId);

			if (params != null) {
				// The S Finder marker is forwarded only when true, so the absence of the extra
				// means false.
				boolean executeBySFinder = params.getBoolean("executed_by_s_finder", false);
				if (executeBySFinder == true) {
					intent.putExtra("executed_by_s_finder", true);
				}

				String referer = "";
				// referer and isFromPostList are forwarded only when the bundle contains them,
				// leaving the receiver's own defaults otherwise.
				if (params.containsKey("referer")) {
					referer = params.getString("referer");
					intent.putExtra("referer", referer);
				}

				boolean isFromPostList = false;
				if (params.containsKey("isFromPostList")) {
					isFromPostList = params.getBoolean("isFromPostList");
					intent.putExtra("isFromPostList", isFromPostList);
				}

				if (params.getBoolean("scrollToComment", false))
					intent.putExtra("scrollToComment", true);

				// Always written, even when the bundle has no caller, in which case the extra is
				// null.
				intent.putExtra("action_link_caller", params.getString("action_link_caller"));
			}
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_CONTEST_DETAIL)
	public static Performer getContestDetailPerformer() {
		return (context, uriString, params) -> {
			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			final Uri uri = Uri.parse(uriString);
			final String contestIdUri = uri.getQueryParameter("contestId");
			final String categoryIdUri = uri.getQueryParameter("categoryId");
			final String contestStatusUri = uri.getQueryParameter("contestStatus");
			final boolean isStoryContestUri = uri.getBooleanQueryParameter("isStoryContest", false);

			// Values in the bundle take precedence over the URI query parameters
			final String contestId = params != null ? params.getString("contestId", contestIdUri) : contestIdUri;
			final String categoryId = params != null ? params.getString("categoryId", categoryIdUri) : categoryIdUri;
			final String contestStatus = params != null ? params.getString("contestStatus", contestStatusUri) : contestStatusUri;
			final boolean isStoryContest = params != null ? params.getBoolean("isStoryContest", isStoryContestUri) : isStoryContestUri;

			Intent intent = new Intent(context, ContestDetailActivity.class);
			intent.putExtra("contestId", contestId);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("contestStatus", contestStatus);
			intent.putExtra("isStoryContest", isStoryContest);

			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_CONTEST_POST_DETAIL)
	public static Performer getContestPostDetailPerformer() {
		return (context, uriString, params) -> {
			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			final Uri uri = Uri.parse(uriString);
			final String postIdUri = uri.getQueryParameter("postId");
			final String categoryIdUri = uri.getQueryParameter("categoryId");
			final String contestStatusUri = uri.getQueryParameter("contestStatus");
			// Unlike contest detail, this performer reads only the URI; bundle values are ignored.
			final boolean isStoryContestUri = uri.getBooleanQueryParameter("isStoryContest", false);

			Intent intent = new Intent(context, ContestPostDetailActivity.class);
			intent.putExtra("postId", Utility.parseInt(postIdUri));
			intent.putExtra("categoryId", categoryIdUri);
			intent.putExtra("contestStatus", contestStatusUri);
			intent.putExtra("isStoryContest", isStoryContestUri);
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_CONTEST_POSTING)
	public static Performer getContestPostingPerformer() {
		return (context, uriString, params) -> {
			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			final Uri uri = Uri.parse(uriString);
			// Only contestId is forwarded; a missing query value puts a null extra.
			final String contestIdUri = uri.getQueryParameter("contestId");

			Intent intent = new Intent(context, ContestPostingActivity.class);
			intent.putExtra("contestId", contestIdUri);
			context.startActivity(intent);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_SEARCH)
	public static Performer getSearchPerformer() {
		return (context, uriString, params) -> {

			if (!LithiumAPIClient.isInitialized()) {
				showCommunityNotSupportedToast(context);
				return;
			}

			Uri uri = Uri.parse(uriString);
			// Redirects to the general search action with searchCategory fixed to "community"; the
			// keyword is added only when non-empty.
			final String keyword = uri.getQueryParameter("keyword");

			final Bundle bundle = new Bundle();

			if (!TextUtils.isEmpty(keyword)) {
				bundle.putString("keyword", keyword);
			}

			bundle.putString("searchCategory", "community");
			ActionUri.SEARCH.perform(context, bundle);
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_MYPAGE)
	public static Performer getMyPagePerformer() {
		return (context, uriString, params) -> {
			// Returns silently with no feedback when there is no bundle or no userId in it; -1 is
			// the absent marker.
			if (params == null)
				return;

			int userId = params.getInt("userId", -1);
			if (userId == -1)
				return;

			// Sign-in is checked before LithiumAPIClient, so a signed-out user sees the account
			// dialog even when the community is unavailable.
			if (!SamsungAccountUtil.isSignIn(context)) {
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			} else {
				if (!LithiumAPIClient.isInitialized()) {
					showCommunityNotSupportedToast(context);
					return;
				}

				Intent intent = new Intent();
				// The target activity is named by package and class strings, so a rename of that
				// class is not caught at compile time.
				ComponentName comp = new ComponentName("com.samsung.android.voc", "com.samsung.android.voc.community.mypage.CommunityMyPageActivity");
				intent.setComponent(comp);
				intent.putExtras(params);
				context.startActivity(intent);
			}
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_PROFILE_EDIT)
	public static Performer getProfileEditPerformer() {
		return (context, uriString, params) -> {
			// Opens profile editing for the signed-in Lithium user held by GlobalDataManager;
			// without that user it only logs an error and returns.
			if (!SamsungAccountUtil.isSignIn(context)) {
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			} else {
				if (!LithiumAPIClient.isInitialized()) {
					showCommunityNotSupportedToast(context);
					return;
				}

				UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance()
						.getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();

				if (signedUser == null) {
					MLog.error("signedUser is null");
					return;
				}

				if (params == null) {
					params = new Bundle();
				}
				// Attaches the signed-in user under ProfileEditActivity's key, mutating the
				// caller's bundle when one was passed.
				params.putSerializable(ProfileEditActivity.Companion.getKEY_USER_INFO(), signedUser);

				final Uri uri = Uri.parse(uriString);
				final Intent intent = new Intent(context, ProfileEditActivity.class);
				// Set before putExtras, so a launchType in the bundle would replace 12.
				intent.putExtra("launchType", 12);
				if (params != null)
					intent.putExtras(params);
				// Boolean.parseBoolean yields true only for "true" in any case; a missing
				// fromBoard gives false. Because this line runs after putExtras, it overrides a
				// fromBoard value from the bundle.
				intent.putExtra("fromBoard", Boolean.parseBoolean(uri.getQueryParameter("fromBoard")));
				context.startActivity(intent);
			}
		};
	}

	/**
	 * Treats a missing and an empty query value alike. For example, "?tagName=" and a URI without
	 * tagName both return defVal.
	 */
	private static String getQueryParameter(Uri uri, String key, String defVal) {
		String value = uri.getQueryParameter(key);
		if (TextUtils.isEmpty(value)) {
			return defVal;
		} else {
			return value;
		}
	}

	@ActionUriConnector(ActionUri.COMMUNITY_LITHIUM)
	public static Performer getLithiumPerformer() {
		return (context, uriString, params) -> {
			// Signed-in users get a LithiumCommunity built from the activity and bundle. No
			// initialization check is made here, and the created object is not kept.
			if (!SamsungAccountUtil.isSignIn(context)) {
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			} else {
				new LithiumCommunity((Activity) context, params);
			}
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_FOLLOWER_LIST)
	public static Performer getFollowerListPerformer() {
		return (context, uriString, params) -> {

			if (!SamsungAccountUtil.isSignIn(context)) {
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			} else {

				if (!LithiumAPIClient.isInitialized()) {
					showCommunityNotSupportedToast(context);
					return;
				}

				final Intent intent = new Intent(context, FollowActivity.class);
				// launchType 10 with type 1 selects the follower list. Both are set before
				// putExtras, so bundle keys with the same names override them.
				intent.putExtra("launchType", 10);
				intent.putExtra("type", 1);
				if (params != null) {
					intent.putExtras(params);
				}
				context.startActivity(intent);
			}
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_FOLLOWING_LIST)
	public static Performer getFollowingListPerformer() {
		return (context, uriString, params) -> {

			if (!SamsungAccountUtil.isSignIn(context)) {
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			} else {

				if (!LithiumAPIClient.isInitialized()) {
					showCommunityNotSupportedToast(context);
					return;
				}

				final Intent intent = new Intent(context, FollowActivity.class);
				intent.putExtra("launchType", 10);
				// Same as the follower performer except type 0, which selects the following list.
				intent.putExtra("type", 0);
				if (params != null) {
					intent.putExtras(params);
				}
				context.startActivity(intent);
			}
		};
	}

	@ActionUriConnector(ActionUri.COMMUNITY_LIKE_LIST)
	public static Performer getLikeListPerformer() {
		return (context, uriString, params) -> {

			if (!SamsungAccountUtil.isSignIn(context)) {
				SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
			} else {
				if (!LithiumAPIClient.isInitialized()) {
					showCommunityNotSupportedToast(context);
					return;
				}

				final Intent intent = new Intent(context, LikeActivity.class);
				intent.putExtra("launchType", 11);
				// The postId and isContest extras come from the bundle only when it holds a postId
				// other than Post.POST_ID_INVALID. Otherwise POST_ID_INVALID is passed explicitly,
				// and isContest is omitted.
				if (params != null && params.getInt("postId", Post.POST_ID_INVALID) != Post.POST_ID_INVALID) {
					intent.putExtra("postId", params.getInt("postId"));
					intent.putExtra("isContest", params.getBoolean("isContest", false));
				} else {
					intent.putExtra("postId", Post.POST_ID_INVALID);
				}
				context.startActivity(intent);
			}
		};
	}
}
