/*
 * Turns community action links into screen launches. Each public getter is tagged with an
 * ActionUriConnector value and returns a Performer, either a lambda over context, link and bundle
 * or an AccountCheckPerformer subclass. The static action method hands this class, the link and
 * the optional bundle to ActionLinkExecutor. Most performers first require LithiumAPIClient to be
 * initialized and otherwise show a short "not supported" toast. They then read query parameters
 * from the link and extras from the bundle, and start an activity with an Intent carrying them.
 * The sign-in-gated performers check the Samsung account before the Lithium check.
 */
package com.samsung.android.community;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.lithium.LithiumCommunity;
import com.samsung.android.community.myprofile.ProfileEditActivity;
import com.samsung.android.community.ui.MainActivity;
import com.samsung.android.community.ui.board.BoardActivity;
import com.samsung.android.community.ui.contest.composer.ContestPostingActivity;
import com.samsung.android.community.ui.contest.contestDetail.ContestDetailActivity;
import com.samsung.android.community.ui.contest.contestDetail.ContestPostDetailActivity;
import com.samsung.android.voc.community.ui.detail.like.LikeActivity;
import com.samsung.android.voc.community.ui.feed.view.FeedActivity;
import com.samsung.android.voc.community.ui.follow.FollowActivity;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.AccountCheckPerformer;
import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class CommunityPerformerFactory {

    public static void action(
            @NonNull  Context context,
            @NonNull String actionLink,
            @Nullable Bundle bundle) {
        // Only the context, link and bundle are forwarded, together with this class, which holds
        // every ActionUriConnector-tagged getter in this file.
        ActionLinkExecutor.action(CommunityPerformerFactory.class, context, actionLink, bundle);
    }

    /**
     * Returns the country from the global configuration data, or "" when no configuration has been
     * loaded. Several performers compare against it or forward it as the countryCode extra.
     */
    public static String getCountryCode() {
        ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // A null configuration yields "" instead of throwing, so callers always get a non-null
        // string.
        return (configurationData != null)? configurationData.getCommon().country() : "";
    }

    private static void showCommunityNotSupportedToast(Context context) {
        // Shared by every performer that bails out because LithiumAPIClient is not initialized.
        Toast.makeText(context, R.string.community_not_supported_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the composer, optionally for the categoryId query parameter.
     */
    @ActionUriConnector(ActionUri.COMMUNITY_COMPOSER)
    public static Performer getComposerPerformer() {
        // Opens MainActivity in composer mode, with launchType 3.
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull Context context,
                    @NonNull String actionLink,
                    @Nullable Bundle bundle) {
                if(!LithiumAPIClient.isInitialized()) {
                    showCommunityNotSupportedToast(context);
                    return;
                }

                Intent intent = new Intent(context, MainActivity.class);
                if(bundle != null) {
                    // getInt returns 0 when "launchFlags" is absent, and addFlags(0) leaves the
                    // intent's flags unchanged.
                    intent.addFlags(bundle.getInt("launchFlags"));
                    // The whole bundle is copied, including the launchFlags key itself and any
                    // launchType it holds.
                    intent.putExtras(bundle);
                }

                String categoryId = Uri.parse(actionLink).getQueryParameter("categoryId");
                if(categoryId != null) {
                    // Written after putExtras, so the link's categoryId replaces any categoryId
                    // that came from the bundle.
                    intent.putExtra("categoryId", categoryId);
                }

                // Set last, so launchType is always 3 even if the bundle carried another value.
                intent.putExtra("launchType", 3);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Opens the community tab, or a post when topicId is given.
     */
    @ActionUriConnector(ActionUri.COMMUNITY)
    public static Performer getCommunityPerformer() {
        // The bundle argument is not read by this performer; only the link's query parameters
        // shape the launch.
        return (context, actionLink, bundle) ->{
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }
            // query parameters: countryCode, topicId, actionLink, categoryId
            Uri uri = Uri.parse(actionLink);

            String countryCode = uri.getQueryParameter("countryCode");
            if(TextUtils.isEmpty(countryCode)) {
                // With no countryCode in the link, the configured country is used, so the
                // comparison below always matches.
                countryCode = getCountryCode();
            }

            // Case-insensitive match against the configured country. With configuration "US", a
            // link carrying countryCode=us passes and countryCode=GB shows the toast and stops.
            // When configuration is missing, getCountryCode gives "", so any explicit countryCode
            // is rejected.
            if(getCountryCode().compareToIgnoreCase(countryCode) != 0) {
                Toast.makeText(context, R.string.community_not_supported_msg, Toast.LENGTH_SHORT).show();
                MLog.debug("community is not supported. request URI: " + uri.toString());
                return;
            }

            // The default is an implicit VIEW intent for the main screen's community tab, used
            // when no topicId is given.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/normalMain?tab=COMMUNITY"));

            MLog.info("getCommunityPerformer. country - " + countryCode);

            String topicId = uri.getQueryParameter("topicId");
            String tempActionLink = uri.getQueryParameter("actionLink");
            if(!TextUtils.isEmpty(topicId)) {
                // A topicId swaps the implicit intent for an explicit MainActivity launch with
                // launchType 1, carrying the post id as an int. The nested actionLink and
                // categoryId are passed on as-is and may be null.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("countryCode", countryCode);
                intent.putExtra("postId", Utility.parseInt(topicId));
                intent.putExtra("launchType", 1);
                intent.putExtra("actionLink", tempActionLink);
                intent.putExtra("categoryId", uri.getQueryParameter("categoryId"));
            }

            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_NO_ACTION)
    public static Performer getCommunityNoActionPerformer() {
        // Opens MainActivity with launchType 6. Unlike most performers here it does not check
        // LithiumAPIClient first.
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull Context context,
                    @NonNull String actionLink,
                    @Nullable Bundle bundle) {

                Bundle targetBundle;
                if(bundle != null) {
                    // A supplied bundle is modified in place, so the caller's Bundle gains the
                    // launchType entry.
                    targetBundle = bundle;
                } else {
                    targetBundle = new Bundle();
                }

                targetBundle.putInt("launchType", 6);
                // startTargetActivity is called unqualified from inside the AccountCheckPerformer
                // subclass, so it resolves against that type's members.
                startTargetActivity(context, MainActivity.class, targetBundle);
            }
        };
    }

    /**
     * Opens the board of the category matching the packageName query parameter.
     */
    @ActionUriConnector(ActionUri.COMMUNITY_FREEBOARD)
    public static Performer getFreeboardPerfomer() {
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);
            String applicationName = uri.getQueryParameter("packageName");

            // The packageName query value, which may be null, is looked up through CategoryManager
            // to find the matching board category.
            Category category = CategoryManager.getInstance().getCategoryByMeta(applicationName);

            Intent intent = new Intent(context, BoardActivity.class);
            // Absent or empty referer becomes "", so the referer extra is always present.
            String referer = getQueryParameter(uri, "referer", "");
            intent.putExtra("referer", referer);

            if(category != null) {
                // Without a matching category no categoryId extra is set, and BoardActivity opens
                // without one.
                intent.putExtra("categoryId", category.getVo().getId());
            }

            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_RECOMMENDED_LIST)
    public static Performer getRecommendedListPerformer() {
        // Opens BoardActivity in recommended mode for the configured country; the link and bundle
        // are not read.
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Intent intent = new Intent(context, BoardActivity.class);
            intent.putExtra("countryCode", getCountryCode());
            intent.putExtra("recommended", true);
            context.startActivity(intent);
        };
    }

    /**
     * Opens the board, filtered by the optional tagName, categoryId and betaRootCategoryId query parameters.
     */
    @ActionUriConnector(ActionUri.COMMUNITY_BOARD)
    public static Performer getBoardPerformer() {
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);
            Intent intent = new Intent(context, BoardActivity.class);
            intent.putExtra("countryCode", getCountryCode());

            // getQueryParameter maps both an absent and an empty value to null, so "?tagName="
            // adds no tagName extra.
            String tagName = getQueryParameter(uri, "tagName", null);
            if (tagName != null) {
                intent.putExtra("tagName", tagName);
            }

            String categoryId = getQueryParameter(uri, "categoryId", null);
            if (categoryId != null) {
                intent.putExtra("categoryId", categoryId);
            }

            String betaRootCategoryId = getQueryParameter(uri, "betaRootCategoryId", null);
            if (betaRootCategoryId != null) {
                intent.putExtra("betaRootCategoryId", betaRootCategoryId);
            }

            if(bundle != null) {
                // Copied last, so bundle entries override the query-derived extras. A bundle
                // carrying categoryId "5" replaces the link's categoryId.
                intent.putExtras(bundle);
            }

            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_FEED)
    public static Performer getFeedPerformer() {
        // Opens FeedActivity with no extras; the link and data arguments are not read.
        return (context, link, data) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Intent intent = new Intent(context, FeedActivity.class);
            context.startActivity(intent);
        };
    }

    /**
     * post display, from the topicId and categoryId query parameters
     */
    @ActionUriConnector(ActionUri.COMMUNITY_DETAIL)
    public static Performer getDetailPerformer() {
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);

            // topicId is turned into an int through Utility.parseInt and sent as postId, with
            // launchType 1 in MainActivity as in the community performer.
            int postId = Utility.parseInt(uri.getQueryParameter("topicId"));
            String categoryId = uri.getQueryParameter("categoryId");

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("launchType", 1);
            intent.putExtra("postId", postId);
            intent.putExtra("categoryId", categoryId);

            // Only four known keys are copied from the bundle, not the whole bundle, so other
            // caller extras do not reach MainActivity.
            if (bundle != null){
                // executed_by_s_finder and scrollToComment are forwarded only when true, so the
                // extras are absent rather than false otherwise.
                if (bundle.getBoolean("executed_by_s_finder", false)) {
                    intent.putExtra("executed_by_s_finder", true);
                }

                // referer and isFromPostList are forwarded whenever the key exists, even if the
                // stored value is null or false.
                if (bundle.containsKey("referer")) {
                    intent.putExtra("referer", bundle.getString("referer"));
                }

                if (bundle.containsKey("isFromPostList")){
                    intent.putExtra("isFromPostList", bundle.getBoolean("isFromPostList"));
                }

                if (bundle.getBoolean("scrollToComment", false)) {
                    intent.putExtra("scrollToComment", true);
                }
            }

            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_CONTEST_DETAIL)
    public static Performer getContestDetailPerformer() {
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);
            // contestId, categoryId and contestStatus are forwarded as strings and may be null
            // when the link lacks them.
            String contestId = uri.getQueryParameter("contestId");
            String categoryId = uri.getQueryParameter("categoryId");
            String contestStatus = uri.getQueryParameter("contestStatus");
            // Uri.getBooleanQueryParameter gives false when the parameter is absent, "false" or
            // "0", and true for any other present value.
            boolean isStoryContest = uri.getBooleanQueryParameter("isStoryContest", false);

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
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);
            String postId = uri.getQueryParameter("postId");
            String categoryId = uri.getQueryParameter("categoryId");
            String contestStatus = uri.getQueryParameter("contestStatus");
            boolean isStoryContest = uri.getBooleanQueryParameter("isStoryContest", false);

            Intent intent = new Intent(context, ContestPostDetailActivity.class);
            // The link must carry a decimal postId. As in post detail, Utility.parseInt is used,
            // so a missing or non-numeric value does not throw. The extra is stored as an int.
            intent.putExtra("postId", Utility.parseInt(postId));
            // These three extras mirror the contest detail performer so both contest screens read
            // the same keys.
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("contestStatus", contestStatus);
            intent.putExtra("isStoryContest", isStoryContest);

            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_CONTEST_POSTING)
    public static Performer getContestPostingPerformer() {
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);
            // Only contestId is forwarded to the composing screen; the bundle is not read.
            String contestId = uri.getQueryParameter("contestId");

            Intent intent = new Intent(context, ContestPostingActivity.class);
            intent.putExtra("contestId", contestId);

            context.startActivity(intent);
        };
    }

    /**
     * Opens the community search with the keyword and optional from query parameters.
     */
    @ActionUriConnector(ActionUri.COMMUNITY_SEARCH)
    public static Performer getSearchPerformer() {
        return (context, link, bundle) -> {
            if(!LithiumAPIClient.isInitialized()) {
                showCommunityNotSupportedToast(context);
                return;
            }

            Uri uri = Uri.parse(link);
            String keyword = uri.getQueryParameter("keyword");
            String from    = uri.getQueryParameter("from");

            // Implicit VIEW intent for the search screen, with the community category preset in
            // its data URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/search?searchCategory=community"));
            // keyword is always put, even when null; from is added only when present.
            intent.putExtra("keyword", keyword);
            if(from != null) {
                intent.putExtra("from", from);
            }

            if(bundle != null) {
                // The bundle goes in last, so a keyword or from inside it overrides the link's
                // values.
                intent.putExtras(bundle);
            }

            context.startActivity(intent);
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_MYPAGE)
    public static Performer getMyPagePerformer() {
        // The guards run in order: bundle, userId, sign-in, then the Lithium check. A missing
        // bundle or userId ends silently before any sign-in prompt.
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull Context context,
                    @NonNull String actionLink,
                    @Nullable Bundle bundle) {


                 // 0) check data
                if(bundle == null) {
                    return;
                }

                // 0-1) check userId
                int userId = bundle.getInt("userId", -1);
                // -1 is the default passed to getInt, so it doubles as the "no userId" sentinel. A
                // real userId of -1 would be treated as absent.
                if(userId == -1) {
                    return;
                }

                // 1) check account
                if(!SamsungAccountUtil.isSignIn(context)) {
                    // The cast requires the context to be an Activity, or a ClassCastException is
                    // thrown.
                    SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                    return;
                }

                if(!LithiumAPIClient.isInitialized()) {
                    showCommunityNotSupportedToast(context);
                    return;
                }

                // 2) startActivity
                Intent intent = new Intent();
                // The target is named by package and class strings rather than a class literal, so
                // the activity is resolved at run time by name.
                ComponentName componentName = new ComponentName(
                        "com.samsung.android.voc",
                        "com.samsung.android.voc.community.mypage.CommunityMyPageActivity");

                intent.setComponent(componentName);
                // The whole bundle, userId included, is passed to the my-page screen.
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        };
    }

    /**
     * see : ProfileEditActivity
     */
    @ActionUriConnector(ActionUri.COMMUNITY_PROFILE_EDIT)
    public static Performer getProfileEditPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull  Context context,
                    @NonNull  String actionLink,
                    @Nullable Bundle bundle) {
                // 1) check account
                if(!SamsungAccountUtil.isSignIn(context)) {
                    // As in the other gated performers, the context must be an Activity for the
                    // sign-in dialog cast.
                    SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                    return;
                }

                if(!LithiumAPIClient.isInitialized()) {
                    showCommunityNotSupportedToast(context);
                    return;
                }

                // The signed-in user's profile comes from global data; without it the editor is
                // not opened and an error is logged.
                UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                if(userInfo == null) {
                    MLog.error("signedUser is null");
                    return;
                }

                if(bundle == null) {
                    // A fresh Bundle is made only so the user info has somewhere to go; a supplied
                    // bundle is modified in place.
                    bundle = new Bundle();
                }

                // The key comes from ProfileEditActivity's companion, so sender and receiver share
                // one key.
                bundle.putSerializable(ProfileEditActivity.Companion.getKEY_USER_INFO(), userInfo);

                Uri uri = Uri.parse(actionLink);
                Intent intent = new Intent(context, ProfileEditActivity.class);
                // launchType 12 is put before putExtras, so a launchType inside the bundle would
                // replace it.
                intent.putExtra("launchType", 12);
                if(bundle != null) {
                    intent.putExtras(bundle);
                }

                // fromBoard query parameter, false when absent
                intent.putExtra("fromBoard", Boolean.parseBoolean(uri.getQueryParameter("fromBoard")));
                // fromBoard is written after the bundle, so the link's value wins.
                // Boolean.parseBoolean is case-insensitive, so "TRUE" gives true and any other or
                // missing value gives false.
                context.startActivity(intent);
            }
        };
    }

    /**
     * Treats an absent and an empty query value alike, returning defaultParam for both. For
     * example "?referer=" with default "" yields "".
     */
    private static String getQueryParameter(Uri uri, String queryName, String defaultParam) {
        String query = uri.getQueryParameter(queryName);
        if(TextUtils.isEmpty(query)) {
            return defaultParam;
        }
        return query;
    }

    @ActionUriConnector(ActionUri.COMMUNITY_LITHIUM)
    public static Performer getLithiumPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull  Context context,
                    @NonNull  String actionLink,
                    @Nullable Bundle bundle) {

                // 1) check account
                if(!SamsungAccountUtil.isSignIn(context)) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                    return;
                }

                // Unlike its neighbours, this performer skips the LithiumAPIClient check and
                // constructs LithiumCommunity directly with the activity and bundle.
                new LithiumCommunity((Activity) context, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_FOLLOWER_LIST)
    public static Performer getFollowerListPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull  Context context,
                    @NonNull  String actionLink,
                    @Nullable Bundle bundle) {
                // 1) check account
                if(!SamsungAccountUtil.isSignIn(context)) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                    return;
                }

                if(!LithiumAPIClient.isInitialized()) {
                    showCommunityNotSupportedToast(context);
                    return;
                }

                // Follower and following lists share FollowActivity with launchType 10 and differ
                // only in the type extra: 1 for followers here.
                Intent intent = new Intent(context, FollowActivity.class);
                intent.putExtra("launchType", 10);
                intent.putExtra("type", 1);
                if(bundle != null) {
                    // Copied after launchType and type, so a bundle holding either key overrides
                    // it.
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_FOLLOWING_LIST)
    public static Performer getFollowingListPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull  Context context,
                    @NonNull  String actionLink,
                    @Nullable Bundle bundle) {
                // 1) check account
                if(!SamsungAccountUtil.isSignIn(context)) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                    return;
                }

                if(!LithiumAPIClient.isInitialized()) {
                    showCommunityNotSupportedToast(context);
                    return;
                }

                // Same launch as the follower list but with type 0, which selects the following
                // list.
                Intent intent = new Intent(context, FollowActivity.class);
                intent.putExtra("launchType", 10);
                intent.putExtra("type", 0);
                if(bundle != null) {
                    // As with the follower list, bundle values override launchType and type.
                    intent.putExtras(bundle);
                }

                context.startActivity(intent);
            }
        };
    }

    @ActionUriConnector(ActionUri.COMMUNITY_LIKE_LIST)
    public static Performer getLikeListPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(
                    @NonNull  Context context,
                    @NonNull  String actionLink,
                    @Nullable Bundle bundle) {
                //( 1 ) account check
                if(!SamsungAccountUtil.isSignIn(context)) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                    return;
                }

                if(!LithiumAPIClient.isInitialized()) {
                    showCommunityNotSupportedToast(context);
                    return;
                }

                //( 2 ) launch like activity
                Intent intent = new Intent(context, LikeActivity.class);
                // launchType 11 is always set, since the bundle is never copied wholesale here.
                intent.putExtra("launchType", 11);
                // Post.POST_ID_INVALID serves both as getInt's default and as the "no post"
                // marker. An absent postId and an explicit invalid one take the same branch.
                if(bundle != null && bundle.getInt("postId", Post.POST_ID_INVALID) != Post.POST_ID_INVALID) {
                    intent.putExtra("postId", bundle.getInt("postId"));
                    // isContest is forwarded only alongside a valid postId and defaults to false.
                    intent.putExtra("isContest", bundle.getBoolean("isContest", false));
                } else {
                    // no valid post id given
                    intent.putExtra("postId", Post.POST_ID_INVALID);
                }
                // LikeActivity always receives a postId extra, either the bundle's valid id or
                // Post.POST_ID_INVALID.
                context.startActivity(intent);
            }
        };
    }
}
