/*
 * Parses a push payload written as JSON, filters it by account, beta state and category, and turns
 * what remains into a grouped system notification. handleMessage reads the JSON into a
 * MembersSmpItem through the extract helpers, replaces its timestamp with the receive time, and
 * passes the item and the raw JSON to sendNotification. sendNotification picks a title,
 * description, deep-link URI, extras bundle, channel and icon for each category and activity type.
 * It then posts a group summary and a detail notification whose taps and dismissals broadcast to
 * NotificationStatusReceiver, and refreshes the launcher badge. All members are static and no
 * state is kept between calls.
 */
package com.samsung.android.voc.common.smp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.badge.BadgeManager;
import com.samsung.android.voc.common.constant.HistoryDataProviderEnum;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.common.util.JsonUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SmpNotiManager {
    private static final String TAG = SmpNotiManager.class.getSimpleName();

    /**
     * The checks run in a fixed order: rewards key, account guid, club-bound types, then field
     * extraction. Any parse error, missing cast target or exception thrown further down, including
     * inside sendNotification, is caught at the bottom and only logged, so a malformed push posts
     * nothing.
     */
    public static void handleMessage(Context context, String data, AccountData accountData, long timestamp) {

        SCareLog.d(TAG, "handleMessageFcm ");
        try {
            MembersSmpItem resMsg = new MembersSmpItem();

            JSONObject rootObject = new JSONObject(data);

            // A payload whose "key" is "rewards" never reaches the notification code. Both
            // branches only log and then return.
            if (Objects.equals(JsonUtils.getOrNull(rootObject, "key"), "rewards")) {
                boolean isSupport = ConfigurationDataManager.getInstance().hasFeature(Feature.REWARDS) && !SecUtilityWrapper.isTabletDevice();

                if (isSupport) {
                    SCareLog.d(TAG, "Call rewards handlePushMessage");
                } else {
                    SCareLog.d(TAG, "rewards is not supported");
                }

                return;
            }


            // The guid check applies only when the payload carries a guid. Such a message needs a
            // signed-in account whose mUserId matches, otherwise it is dropped. Payloads without a
            // guid skip the check entirely.
            if (rootObject.has("guid")) {
                // A non-string guid throws ClassCastException here; the outer catch logs it and
                // the message is dropped.
                String guid = (String) rootObject.get("guid");
                if (accountData == null) {
                    SCareLog.d(TAG, "Samsung Account Guid is null");
                    return;
                }
                if (!TextUtils.equals(guid, accountData.mUserId)) {
                    SCareLog.d(TAG, "Samsung Account Guid is not matched");
                    return;
                }
            }

            Object type = JsonUtils.getOrNull(rootObject, "type");
            // Notice and message types are forwarded unparsed, as the original data string, to the
            // club module through the dispatcher, and no notification is built here.
            if (Objects.equals(type, "notice") || Objects.equals(type, "message")) {
                SCareDispatcher.transfer(context, "_club_", "sendMsgToClub", data);
                return;
            }


            // The beta project id stays 0 when absent. SUPPORT pushes with id 0 skip the beta gate
            // in sendNotification, and COMMUNITY pushes are only shown when the id is not
            // positive.
            if (rootObject.has("betaProjectId")) {
                extractBetaProjectId(resMsg, rootObject);
            }

            if (rootObject.has("timestamp")) {
                resMsg.timestamp = ((Number) rootObject.get("timestamp")).longValue();
            }

            // Without a category the push is handled as SUPPORT, and without an activityType it is
            // handled as ADD. These fallbacks decide which branch of sendNotification runs.
            if (rootObject.has("category")) {
                resMsg.category = (String) rootObject.get("category");
            } else {
                resMsg.category = MembersSmpItem.CategoryType.SUPPORT.name();
            }


            if (rootObject.has("activityType")) {
                resMsg.activityType = (String) rootObject.get("activityType");
            } else {
                resMsg.activityType = MembersSmpItem.ActivityType.ADD.name();
            }


            // Actor and target are nested objects. Their fields supply names, thumbnails, topic
            // ids and product data used later when building the notification.
            if (rootObject.has("actor"))
                extractActorFromJson(resMsg, rootObject);


            if (rootObject.has("target"))
                extractTargetFromJson(resMsg, rootObject);

            if (rootObject.has("lithiumId"))
                resMsg.lithiumId = (String) rootObject.get("lithiumId");

            if (rootObject.has("lithiumInstanceId"))
                resMsg.lithiumInstanceId = (String) rootObject.get("lithiumInstanceId");

            if (rootObject.has("lithiumTlcId"))
                resMsg.lithiumTlcId = (String) rootObject.get("lithiumTlcId");

            if (rootObject.has("countryCode"))
                resMsg.countryCode = (String) rootObject.get("countryCode");

            // Must hold a JSON boolean; a quoted "true" would fail the cast and drop the whole
            // message.
            if (rootObject.has("pushInvisible"))
                resMsg.pushInvisible = (Boolean) rootObject.get("pushInvisible");

            if (rootObject.has("content"))
                resMsg.content = (String) rootObject.get("content");

            if (rootObject.has("count"))
                resMsg.count = (String) rootObject.get("count");

            if (rootObject.has("isBeta"))
                resMsg.isBeta = (Boolean) rootObject.get("isBeta");

            if (rootObject.has("id"))
                resMsg.id = (String) rootObject.get("id");

            // This top-level type is what getType() reads in the SUPPORT/ADD branch, unlike
            // targetType, which comes from the nested target object.
            if (rootObject.has("type"))
                resMsg.type = (String) rootObject.get("type");


            // the given receive time always replaces the message timestamp
            resMsg.timestamp = timestamp;

            // The raw JSON is passed along so the badge update can rebroadcast its string fields
            // after the notification is posted.
            sendNotification(context, resMsg, rootObject);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * The JSON parser stores a number that fits in an int as Integer and a larger one as Long, so
     * both are widened to long. For example, 42 arrives as Integer and becomes 42L, while
     * 5000000000 arrives as Long. A fractional value throws ClassCastException and is handled by
     * handleMessage's catch.
     */
    private static void extractBetaProjectId(MembersSmpItem resMsg, JSONObject rootObject) throws JSONException {
        if (rootObject.get("betaProjectId") instanceof Integer) {
            resMsg.betaProjectId = ((Integer) rootObject.get("betaProjectId")).longValue();
        } else {
            resMsg.betaProjectId = (Long) rootObject.get("betaProjectId");
        }
    }

    /**
     * The id, content, url and parent keys are read with hasAndNotNull, so an explicit JSON null
     * leaves those fields unset. The other keys are cast as strings whenever present.
     */
    private static void extractTargetFromJson(MembersSmpItem resMsg, JSONObject rootObject) throws JSONException {

        JSONObject target = (JSONObject) rootObject.get("target");

        if (target.has("type"))
            resMsg.targetType = (String) target.get("type");

        if (JsonUtils.hasAndNotNull(target, "id"))
            resMsg.targetId = (String) target.get("id");

        if (JsonUtils.hasAndNotNull(target, "content"))
            resMsg.targetContent = (String) target.get("content");

        if (target.has("productCategory"))
            resMsg.targetProductCategory = (String) target.get("productCategory");

        if (JsonUtils.hasAndNotNull(target, "url"))
            resMsg.targetUrl = (String) target.get("url");

        // parentId becomes the topicId of comment-related deep links. Without a parent object
        // those links end in "null".
        if (JsonUtils.hasAndNotNull(target, "parent")) {
            JSONObject parent = (JSONObject) target.get("parent");
            if (parent.has("type"))
                resMsg.parentType = (String) parent.get("type");

            if (parent.has("id"))
                resMsg.parentId = (String) parent.get("id");

            if (parent.has("content"))
                resMsg.parentContent = (String) parent.get("content");


            if (parent.has("url"))
                resMsg.parentUrl = (String) parent.get("url");
        }

        // The myproduct fields drive the SUPPORT/UPDATE/PRODUCT branch. There productId is parsed
        // as a long and status selects the message text.
        if (target.has("myproduct")) {
            JSONObject myproduct = (JSONObject) target.get("myproduct");
            if (JsonUtils.hasAndNotNull(myproduct, "ticketId"))
                resMsg.myproductTicketId = (String) myproduct.get("ticketId");

            if (myproduct.has("productId"))
                resMsg.myproductProductId = (String) myproduct.get("productId");

            if (myproduct.has("status"))
                resMsg.myproductStatus = (String) myproduct.get("status");
        }
    }

    /**
     * Every actor field is guarded against both absence and JSON null. actorName fills the
     * community titles and actorUrl becomes the thumbnail download address.
     */
    private static void extractActorFromJson(MembersSmpItem resMsg, JSONObject rootObject) throws JSONException {
        JSONObject actor = (JSONObject) rootObject.get("actor");

        if (actor.has("type") && !actor.isNull("type"))
            resMsg.actorType = (String) actor.get("type");

        if (actor.has("id") && !actor.isNull("id"))
            resMsg.actorId = (String) actor.get("id");

        if (actor.has("name") && !actor.isNull("name"))
            resMsg.actorName = (String) actor.get("name");

        if (actor.has("url") && !actor.isNull("url"))
            resMsg.actorUrl = (String) actor.get("url");
    }

    /**
     * Any branch that returns before the notify calls posts nothing and leaves the badge
     * unchanged. channelId starts as the notice channel and is overridden only by the branches
     * that set their own.
     */
    public static void sendNotification(Context context, MembersSmpItem resMsg, JSONObject rootObject) {
        String smpUrl = null, description = null, title = "", thumbnailImageUrl = "";
        // Each branch that reaches the notify calls assigns this from the current time in
        // milliseconds, truncated to int. It serves as both the PendingIntent request code and the
        // detail notification id, so pushes posted in different milliseconds do not replace each
        // other.
        int requestCode;
        Bundle bundle = null;
        // -1 means "no category icon". getFinalThumbnailImage then falls back to the URL thumbnail
        // or the app icon.
        int resId = -1;

        String channelId = "1000_SamsungMembers_channel_notice_notices";
        switch (resMsg.getCategoryType()) {
            case COMMUNITY:

                // COMMUNITY pushes are dropped when they carry a positive beta project id, and
                // dropped on any beta-binary device regardless of the id.
                if (resMsg.betaProjectId > 0) {
                    SCareLog.i(TAG, "Beta push was removed ( projectId : " + resMsg.betaProjectId + " )");
                    return;
                }

                if (DeviceInfo.isBetaBinary()) {
                    SCareLog.i(TAG, "Push was removed because of Beta state ( projectId : " + resMsg.betaProjectId + " )");
                    return;
                }

                switch (resMsg.getActivityType()) {
                    case ADD:
                        smpUrl = "voc://activity/community/detail?topicId=" + resMsg.parentId;
                        // The comment notification links to the parent topic, while the LIKE/POST
                        // case below links to the target itself.
                        title = context.getString(R.string.my_activity_received_comment_title, resMsg.actorName);
                        description = resMsg.targetContent;
                        thumbnailImageUrl = resMsg.actorUrl;
                        channelId = "2000_SamsungMembers_channel_explore_comments";
                        requestCode = (int) System.currentTimeMillis();
                        break;
                    case ACCEPT:
                        smpUrl = "voc://activity/community/detail?topicId=" + resMsg.parentId;
                        title = context.getString(R.string.my_activity_accepted_solution_title, resMsg.actorName);
                        description = resMsg.targetContent;
                        thumbnailImageUrl = resMsg.actorUrl;
                        channelId = "3000_SamsungMembers_channel_explore_achievements";
                        requestCode = (int) System.currentTimeMillis();
                        break;
                    // FOLLOWED sets no smpUrl, so the tap intent carries no data URI, and it keeps
                    // the default notice channel.
                    case FOLLOWED:
                        title = context.getString(R.string.my_activity_new_follower_title, resMsg.actorName);
                        description = context.getString(R.string.my_activity_new_follower_content, resMsg.actorName);
                        thumbnailImageUrl = resMsg.actorUrl;
                        requestCode = (int) System.currentTimeMillis();
                        break;
                    case LIKE:

                        // LIKE needs a target type to choose between comment and post wording.
                        // Without one the push is dropped before anything is built.
                        if (resMsg.getTargetType() == null) {
                            SCareLog.e(TAG, "target type can't be null in LIKE activity type");
                            return;
                        }
                        channelId = "1000_SamsungMembers_channel_explore_likes";
                        description = resMsg.targetContent;
                        thumbnailImageUrl = resMsg.actorUrl;
                        requestCode = (int) System.currentTimeMillis();
                        switch (resMsg.getTargetType()) {
                            case COMMENT:
                                title = context.getString(R.string.my_activity_received_like_comment_title, resMsg.actorName);
                                smpUrl = "voc://activity/community/detail?topicId=" + resMsg.parentId;
                                break;
                            case POST:
                                title = context.getString(R.string.my_activity_received_like_post_title, resMsg.actorName);
                                smpUrl = "voc://activity/community/detail?topicId=" + resMsg.targetId;
                                break;
                            default:
                                // the notification is still shown, with an empty title and no link
                                SCareLog.e(TAG, "target type should be POST or COMMENT in LIKE activity type");
                                break;
                        }
                        break;
                    default:
                        // unknown activity types still post an empty notification
                        description = "";
                        requestCode = (int) System.currentTimeMillis();
                        break;
                }

                break;
            case NOTICE:

                // NOTICE pushes are shown only on beta-binary devices whose configured beta
                // project matches the push. Missing beta data yields -1, which cannot match any
                // positive project id.
                if (!DeviceInfo.isBetaBinary()) {
                    Log.d(TAG, "This device is not BetaBinary");
                    return;
                }

                OsBetaData betaData = ConfigurationDataManager.getInstance().getBetaData();
                int osBetaProjectId = betaData == null ? -1 : betaData.getProjectId();

                if (osBetaProjectId != resMsg.betaProjectId) {
                    Log.d(TAG, "Os Beta ProjectId is not matching getOsBetaProjectId= " + osBetaProjectId + " push= " + resMsg.betaProjectId);
                    return;
                }

                smpUrl = "voc://view/betanotice?id=?id=" + resMsg.targetId;
                title = context.getString(R.string.os_beta_notice_title);
                description = resMsg.content;
                thumbnailImageUrl = null;
                // Since the thumbnail URL is null, this resource id makes getFinalThumbnailImage
                // decode the app icon as the large icon.
                resId = R.mipmap.app_icon;
                requestCode = (int) System.currentTimeMillis();
                break;
            case SUPPORT:
                // A betaProjectId of 0 means the support push is not tied to a beta project. Any
                // other value applies the same device and project gate as NOTICE.
                if (resMsg.betaProjectId != 0) {
                    if (!DeviceInfo.isBetaBinary()) {
                        SCareLog.d(TAG, "This device is not BetaBinary");
                        return;
                    }

                    betaData = ConfigurationDataManager.getInstance().getBetaData();

                    osBetaProjectId = betaData == null ? -1 : betaData.getProjectId();

                    if (osBetaProjectId != resMsg.betaProjectId) {
                        SCareLog.d(TAG, "Os Beta ProjectId is not matching getOsBetaProjectId= " + osBetaProjectId + " push= " + resMsg.betaProjectId);
                        return;
                    }
                }

                // A mapped category supplies the icon. getIconResId returns -1 for an unmapped
                // value, which drops the push, while a missing category falls back to the "others"
                // icon.
                MembersSmpItem.TargetCategoryType productCategoryType = resMsg.getTargetProductCategoryType();

                if (productCategoryType != null) {
                    resId = getIconResId(productCategoryType);
                    if (resId == -1)
                        return;
                } else {
                    SCareLog.i(TAG, "productCategoryType is null");
                    resId = R.drawable.inbox_ic_others;
                }

                requestCode = (int) System.currentTimeMillis();
                bundle = new Bundle();

                switch (resMsg.getActivityType()) {
                    case ADD:
                        // ADD checks the top-level type, not the target type. The bundle carries
                        // the top-level id as parentHashId and the product category, defaulting to
                        // PHONE's name when absent.
                        if (resMsg.getType() == null) {
                            SCareLog.e(TAG, "target type can't be null in SUPPORT category");
                            return;
                        }

                        channelId = "1000_SamsungMembers_channel_get_help_feedback";
                        bundle.putString("parentHashId", resMsg.id);
                        if (productCategoryType != null)
                            bundle.putString("productCategory", productCategoryType.name());
                        else
                            bundle.putString("productCategory", MembersSmpItem.TargetCategoryType.PHONE.name());

                        // Each lowercase type and its FB_ counterpart share one history entry,
                        // stored both as the enum ordinal and as its name. For example, both qna
                        // and FB_QNA put QNA.ordinal() and "QNA".
                        switch (resMsg.getType()) {
                            case error:
                            case FB_ERROR:
                                title = context.getString(R.string.my_activity_response_to_error_report_title);
                                description = resMsg.content;
                                bundle.putInt("historyType", HistoryDataProviderEnum.ERROR.ordinal());
                                bundle.putString("historyDetailType", HistoryDataProviderEnum.ERROR.name());
                                break;
                            case qna:
                            case FB_QNA:
                                title = context.getString(R.string.my_activity_answer_to_question_title);
                                description = resMsg.content;
                                bundle.putInt("historyType", HistoryDataProviderEnum.QNA.ordinal());
                                bundle.putString("historyDetailType", HistoryDataProviderEnum.QNA.name());
                                break;
                            case suggestion:
                            case FB_SUGGESTION:
                                title = context.getString(R.string.my_activity_response_to_suggestion_title);
                                description = resMsg.content;
                                bundle.putInt("historyType", HistoryDataProviderEnum.OPINION.ordinal());
                                bundle.putString("historyDetailType", HistoryDataProviderEnum.OPINION.name());
                                break;
                            default:
                                Log.i(TAG, "Undefined target type. TARGET TYPE : " + resMsg.getType().toString());
                                return;
                        }

                        break;
                    case UPDATE:
                        if (resMsg.getTargetType() == null) {
                            SCareLog.e(TAG, "target type can't be null in SUPPORT category");
                            return;
                        }

                        channelId = "1000_SamsungMembers_channel_get_help_feedback";
                        switch (resMsg.getTargetType()) {
                            case PRODUCT:

                                // An invisible product update posts no notification and leaves the
                                // badge alone. It only asks the my-product module to refresh the
                                // product, and only once data initialization has succeeded.
                                if (resMsg.pushInvisible) {
                                    tryRequestProductDataIfSuccess(context, resMsg);
                                    return;
                                }

                                title = context.getString(R.string.my_activity_product_registration);

                                // Every case parses myproductProductId with Long.parseLong. A
                                // missing or non-numeric id throws NumberFormatException, which
                                // handleMessage catches, so nothing is posted.
                                switch (resMsg.getMyProductStatusType()) {
                                    case SUPPORT:
                                    case UNSUPPORT:
                                        description = context.getString(R.string.my_activity_product_registration_successfully);
                                        smpUrl = "voc://view/main";
                                        // Successful registration opens the main screen on the
                                        // GETHELP tab for that product. The ERROR case instead
                                        // opens manual registration, and DUPLICATED reuses the
                                        // main-screen route with failure text.
                                        bundle.putBoolean("isFromNotification", true);
                                        bundle.putString("tab", "GETHELP");
                                        bundle.putLong("productId", Long.parseLong(resMsg.myproductProductId));
                                        break;
                                    case ERROR:
                                        description = context.getString(R.string.my_activity_product_registration_failure_error);
                                        smpUrl = "voc://view/myproduct/register/manual";
                                        bundle.putLong("productId", Long.parseLong(resMsg.myproductProductId));
                                        break;
                                    case DUPLICATED:
                                        description = context.getString(R.string.my_activity_product_registration_failure_duplicate);
                                        smpUrl = "voc://view/main";
                                        bundle.putString("tab", "GETHELP");
                                        bundle.putLong("productId", Long.parseLong(resMsg.myproductProductId));
                                        bundle.putBoolean("isFromNotification", true);
                                        break;
                                    default:
                                        return;
                                }

                                break;
                            default:
                                Log.i(TAG, "Undefined target type. TARGET TYPE : " + resMsg.getTargetType().toString());
                                return;
                        }

                        break;
                    default:
                        Log.i(TAG, "Undefined activity type. ACTIVITY TYPE : " + resMsg.getActivityType().toString());
                        return;
                }

                break;
            // Categories other than COMMUNITY, NOTICE and SUPPORT post nothing.
            default:
                SCareLog.e(TAG, "category type should be COMMUNITY, SUPPORT, Undefined category.");
                return;
        }

        // The tap intent goes to NotificationStatusReceiver rather than an activity. smpUrl
        // travels as the data URI and the bundle as extras, for the receiver to route.
        Intent intent = new Intent(context, NotificationStatusReceiver.class);
        intent.setAction("com.samsung.android.voc.push.RECEIVE_SELECT");

        if (smpUrl != null)
            intent.setData(Uri.parse(smpUrl));

        if (bundle != null)
            intent.putExtras(bundle);

        // The app icon is the summary's large icon and also the fallback whenever no thumbnail can
        // be produced.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        // Called on the current thread. When a thumbnail URL is set this includes a network
        // download before anything is posted.
        Bitmap thumbnailImage = getFinalThumbnailImage(context, bm, thumbnailImageUrl, resId);

        // Html.fromHtml strips markup and decodes entities so the notification shows plain text.
        // For example, "a &amp; <b>b</b>" becomes "a & b".
        if (description != null)
            description = Html.fromHtml(description).toString();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The summary shares its group key with the detail notification, so the system bundles
        // pushes under it. Because it is always posted with id 1, each push replaces the previous
        // summary instead of adding one.
        NotificationCompat.Builder summaryNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(bm)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setContentIntent(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setGroupSummary(true)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);


        // The detail notification uses the category-specific thumbnail and the same tap intent.
        // Both builders pass the same request code and an equal intent, so they resolve to one
        // PendingIntent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(thumbnailImage)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setContentIntent(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setGroup("SamsungMembers")
                .setAutoCancel(true);


        Intent deleteIntent = new Intent(context, NotificationStatusReceiver.class);
        deleteIntent.setAction("com.samsung.android.voc.push.RECEIVE_DELETE");

        // Request code 0 and no flags make every push share one delete PendingIntent. The intent
        // carries no per-push data.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, 0);
        notificationBuilder.setDeleteIntent(pendingIntent);

        // On an Oreo binary every push goes to the single general channel, replacing the per-type
        // channel chosen above. Channels are applied only when the feature check passes.
        if (NotificationChannelUtil.isOreoBinary()) {
            channelId = "general_notifications";
        }

        if (NotificationChannelUtil.isSupportFeature()) {
            summaryNotification.setChannelId(channelId);
            notificationBuilder.setChannelId(channelId);
        }

        Notification detailNotification = notificationBuilder.build();

        detailNotification.defaults |= 0xffffffff;

        // Posted before the detail notification, so the group summary exists when the child
        // arrives.
        notificationManager.notify(1, summaryNotification.build());  //Group summary

        // Community details carry the "communityPush" tag so removeNotification can cancel exactly
        // those. Other categories are posted untagged under requestCode.
        if (resMsg.getCategoryType() == MembersSmpItem.CategoryType.COMMUNITY) {
            notificationManager.notify("communityPush", requestCode, detailNotification);
        } else {
            notificationManager.notify(requestCode, detailNotification);
        }
        // Runs after posting because on M and later the badge is taken from the count of active
        // notifications.
        updateLauncherBadgeCount(rootObject);
    }


    /**
     * Precedence: a valid resId always wins and its resource is decoded, though a set URL is still
     * downloaded first. With resId -1, a downloaded image is cropped round; otherwise the app icon
     * is returned.
     */
    private static Bitmap getFinalThumbnailImage(Context context, Bitmap originalImage, String thumbnailImageUrl, int resId) {

        boolean isUrlImageExist = false;
        Drawable urlImageDrawable = null;

        try {
            if (!TextUtils.isEmpty(thumbnailImageUrl)) {
                URL url = new URL(thumbnailImageUrl);
                try (InputStream is = (InputStream) url.getContent()) {
                    urlImageDrawable = Drawable.createFromStream(is, null);
                }
                // The flag is set once the stream is read, even if decoding returned null. In that
                // case the getBitmap call below throws and the catch falls back to the app icon.
                isUrlImageExist = true;
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage());
        }

        if (resId == -1) {
            if (!isUrlImageExist) {
                return originalImage;
            }

            try {
                // Assumes the stream decoded to a BitmapDrawable. Any other drawable type throws
                // ClassCastException and the original icon is returned.
                Bitmap bitmap = ((BitmapDrawable) urlImageDrawable).getBitmap();
                RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                // Half of the larger side turns a square image into a circle. For example, a 96x96
                // bitmap gets radius 48.
                float radiusOfRoundedEdge = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.f;
                roundedBitmap.setCornerRadius(radiusOfRoundedEdge);
                roundedBitmap.setAntiAlias(true);
                return drawableToBitMap(roundedBitmap);
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
                return originalImage;
            }
        } else {
            try {
                Bitmap targetCategoryTypeBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                return targetCategoryTypeBitmap;
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
                return originalImage;
            }
        }
    }


    /**
     * Skips the request entirely when data initialization has not reached SUCCESS. The update is
     * then lost, because the caller returns without posting anything.
     */
    private static void tryRequestProductDataIfSuccess(Context context, MembersSmpItem resMsg) {
        if (DataInitializer.getInitializeState() == InitializeState.SUCCESS) {
            SCareDispatcher.transfer(context, "_myproduct_", "requestProductData", resMsg.myproductProductId);
        }
    }


    /**
     * Only top-level string fields are copied into the "updateMain" broadcast; numbers, booleans
     * and nested objects are skipped. A JSONException is logged and also skips the badge update.
     */
    private static void updateLauncherBadgeCount(JSONObject rootObject) {
        Bundle bundle = new Bundle();
        try {
            Iterator<?> keys = rootObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (rootObject.get(key) instanceof String) {
                    bundle.putString(key, (String) rootObject.get(key));
                }
            }

            Intent notifyIntent = new Intent("updateMain");
            notifyIntent.putExtras(bundle);
            CommonData.getInstance().getAppContext().sendBroadcast(notifyIntent);

            // Before M the badge is a persisted counter that grows by one per posted push. From M
            // on it is recomputed from the notifications currently shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
                // For example, a stored count of 3 becomes 4, which is saved asynchronously
                // through apply() and passed to the badge.
                int count = preferences.getInt("launcherBadgeCount", 0);
                count++;

                SharedPreferences.Editor ed = preferences.edit();
                ed.putInt("launcherBadgeCount", count);
                ed.apply();

                BadgeManager.getInstance().updateLauncherBadgeCount(count);
            } else {
                BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
            }

        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Converts a drawable to a bitmap, drawing it on a canvas unless it already wraps one.
     */
    private static Bitmap drawableToBitMap(Drawable drawable) {
        // A RoundedBitmapDrawable is not a BitmapDrawable, so the rounded thumbnail is drawn onto
        // a canvas at its intrinsic size. Non-opaque drawables get ARGB_8888 to keep transparent
        // pixels; opaque ones use RGB_565.
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Cancels every active notification with the given tag, for example "communityPush". Nothing
     * happens on M or earlier, or when the manager is unavailable.
     */
    public static void removeNotification(String tag) {
        NotificationManager mNotificationManager = (NotificationManager) CommonData.getGlobalContext().
                getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ||
                mNotificationManager == null)
            return;

        StatusBarNotification[] ids = mNotificationManager.getActiveNotifications();

        // Tracks how many notifications remain. When a cancel leaves exactly one, cancelAll
        // removes it too, such as the untagged group summary with id 1. For example: summary plus
        // two community pushes gives 3, then 2 after the first cancel, then 1 after the second,
        // which triggers cancelAll.
        int notificationTotalCount = ids.length;

        for (StatusBarNotification item : ids) {
            // Untagged notifications, including the group summary and non-community pushes, are
            // never matched by tag.
            if (item.getTag() == null)
                continue;

            if (TextUtils.equals(item.getTag(), tag)) {
                mNotificationManager.cancel(item.getTag(), item.getId());
                notificationTotalCount--;

                if (notificationTotalCount == 1) {
                    mNotificationManager.cancelAll();
                }
            }
        }
    }

    /**
     * Maps each product category to its inbox icon. Unlisted values return -1, which makes
     * sendNotification drop the push. A null argument throws NullPointerException from the switch,
     * so callers check for null first.
     */
    public static int getIconResId(MembersSmpItem.TargetCategoryType targetCategoryType) {
        int resId = -1;
        switch (targetCategoryType) {
            case PHONE:
                resId = R.drawable.inbox_ic_phone;
                break;
            case TABLET:
                resId = R.drawable.inbox_ic_tablet;
                break;
            case SMARTWATCH:
                resId = R.drawable.inbox_ic_wearable;
                break;
            case TV:
                resId = R.drawable.inbox_ic_tv;
                break;
            case REFRIGERATOR:
                resId = R.drawable.inbox_ic_refrigerator;
                break;
            case WASHER:
                resId = R.drawable.inbox_ic_washer;
                break;
            case AIR_CONDITIONER:
                resId = R.drawable.inbox_ic_airconditioner;
                break;
            case MONITOR:
                resId = R.drawable.inbox_ic_monitor;
                break;
            case OTHER:
                resId = R.drawable.inbox_ic_others;
                break;
            default:
                SCareLog.i(TAG, "Undefined productCategoryType type. productCategoryType : " + targetCategoryType);
                break;
        }
        return resId;
    }
}
