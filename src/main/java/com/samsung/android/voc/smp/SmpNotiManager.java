/*
 * Turns one parsed push item into at most one posted system notification, or drops it silently
 * with a log line. sendNotification first filters the item by account, country, beta state and
 * feature flags. It then chooses, through nested switches on category, activity, target and status
 * type, the title, text, deep link, intent extras, tag, channel and icon. Next it checks the pre-P
 * in-app channel settings, builds one broadcast intent shared by a group summary and the visible
 * child notification, and loads the large icon. Last it posts both notifications and updates the
 * launcher badge.
 */
package com.samsung.android.voc.smp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.HistoryDetailType;
import com.samsung.android.voc.common.database.AppDatabase;
import com.samsung.android.voc.common.util.NotificationUtil;
import com.samsung.android.voc.community.category.CategoryManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.myproduct.common.ProductDataManager;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.ServiceTrackingPageParam;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state: the only member besides the log tag is a static method, so every call works only
 * on its arguments and on the app-wide singletons it queries.
 */
public class SmpNotiManager {
    public static final String _TAG = "SmpNotiManager";

    /**
     * Every early return leaves nothing posted and the badge unchanged. Numeric item fields go
     * through Integer.parseInt or Long.parseLong, so a non-numeric id throws NumberFormatException
     * out of this method before anything is shown. The image download runs blocking network I/O on
     * the calling thread.
     */
    public static void sendNotification(Context context, MembersSmpItem membersSmpItem, JSONObject jsonObject, ConfigurationData configurationData, AccountData account) throws JSONException {

        // REMIND items skip the account and country checks. Every other activity type needs both a
        // valid account and a matching country from the payload, or it is dropped here.
        if (!MembersSmpItem.ActivityType.REMIND.equals(membersSmpItem.getActivityType()) && !(SmpNotificationUtil.isValidAccount(jsonObject, account) && SmpNotificationUtil.isSameCountry(jsonObject, configurationData))) {
            return;
        }

        // Each accepted path overwrites these defaults. An empty channelId or link never reaches
        // the posting code, because each branch that falls through assigns both.
        String text = "";
        String imgUrl = "";
        String title = "";
        Bundle extra = null;
        // -1 means "no fixed resource icon": the later icon step then uses the downloaded image,
        // or the app icon if there is none.
        int largeIconResId = -1;
        String link = "";
        String noteId = "";
        String channelId = "";
        String logging = "";
        String category = "";
        String referer = "";
        // Only the SUPPORT ADD and UPDATE pre-check assigns this, and the ADD branch later reads
        // its name() without a null check, so that pre-check has to run first.
        MembersSmpItem.TargetCategoryType productCategoryType = null;

        switch (membersSmpItem.getCategoryType()) {
            case COMMUNITY:
                // Any COMMUNITY item that carries a positive beta project id is dropped outright,
                // before the activity type is even looked at.
                if (membersSmpItem.betaProjectId > 0) {
                    Log.i(_TAG, "Beta push was removed ( projectId : " + membersSmpItem.betaProjectId + " )");
                    return;
                }
                // Community pushes are also suppressed while the community category manager
                // reports beta state, whatever the item itself carries.
                if (CategoryManager.getInstance().isBeta()) {
                    Log.i(_TAG, "Push was removed because of Beta state ( projectId : " + membersSmpItem.betaProjectId + " )");
                    return;
                }

                // The configuration's feature list has to contain the KHOROS feature name, or no
                // community notification of any kind is shown.
                if (!configurationData.getFeatures().contains(Feature.KHOROS.name())) {
                    Log.e(_TAG, "Do not have KHOROS feature");
                    return;
                }
                switch (membersSmpItem.getActivityType()) {
                    case LIKE:
                        // The null check comes before the inner switch because switching on a null
                        // enum throws NullPointerException.
                        if (membersSmpItem.getTargetType() == null) {
                            Log.e(_TAG, "target type can't be null in LIKE activity type");
                            return;
                        }

                        // For both LIKE targets the actor's avatar becomes the large icon, and the
                        // liked content becomes the body text.
                        imgUrl = membersSmpItem.actorUrl;
                        text = membersSmpItem.targetContent;
                        switch (membersSmpItem.getTargetType()) {
                            case COMMENT:
                                title = context.getString(R.string.my_activity_received_like_comment_title, membersSmpItem.actorName);
                                noteId = "0002";
                                // A liked comment opens its parent topic (parentId), while a liked
                                // post opens the post itself (targetId). Both paths build the same
                                // query-string deep link.
                                link = ActionUri.COMMUNITY_DETAIL.toString() + "?topicId=" + membersSmpItem.parentId;
                                logging = "EBS257";
                                break;
                            case POST:
                                title = context.getString(R.string.my_activity_received_like_post_title, membersSmpItem.actorName);
                                noteId = "0001";
                                link = ActionUri.COMMUNITY_DETAIL.toString() + "?topicId=" + membersSmpItem.targetId;
                                logging = "EBS256";
                                break;
                            default:
                                Log.e(_TAG, "target type should be POST or COMMENT in LIKE activity type");
                                return;
                        }
                        // Channel and category are shared by both LIKE targets, so they are set
                        // once after the target switch.
                        channelId = "1000_SamsungMembers_channel_explore_likes";
                        category = NotificationCompat.CATEGORY_SOCIAL;
                        break;
                    case ADD:
                        if (membersSmpItem.getTargetType() == null) {
                            Log.e(_TAG, "target type can't be null in ADD activity type");
                            return;
                        }

                        // ADD only accepts COMMENT targets. Any other target type is logged and
                        // dropped.
                        switch (membersSmpItem.getTargetType()) {
                            case COMMENT:
                                // As with a liked comment, a new comment links to the topic that
                                // holds it, through parentId.
                                link = ActionUri.COMMUNITY_DETAIL.toString() + "?topicId=" + membersSmpItem.parentId;
                                imgUrl = membersSmpItem.actorUrl;
                                text = membersSmpItem.targetContent;
                                title = context.getString(R.string.my_activity_received_comment_title, membersSmpItem.actorName);
                                noteId = "0003";
                                logging = "EBS258";
                                category = NotificationCompat.CATEGORY_SOCIAL;
                                channelId = "2000_SamsungMembers_channel_explore_comments";
                                break;
                            default:
                                Log.e(_TAG, "target type should be COMMENT in ADD activity type");
                                return;
                        }
                        break;
                    case FOLLOWED:
                        imgUrl = membersSmpItem.actorUrl;
                        // A follow has no target content, so the body text comes from a string
                        // resource that is formatted with the actor name.
                        text = context.getString(R.string.my_activity_new_follower_content, membersSmpItem.actorName);
                        extra = new Bundle();
                        // actorId must parse as an int here. The userId extra travels with the
                        // select intent to the community my-page link.
                        extra.putInt("userId", Integer.parseInt(membersSmpItem.actorId));
                        title = context.getString(R.string.my_activity_new_follower_title, membersSmpItem.actorName);
                        noteId = "0007";
                        link = ActionUri.COMMUNITY_MY_PAGE.toString();
                        logging = "EBS262";
                        category = NotificationCompat.CATEGORY_SOCIAL;
                        channelId = "4000_SamsungMembers_channel_explore_followers";
                        break;
                    case EARN:
                        if (membersSmpItem.getTargetType() == null) {
                            Log.e(_TAG, "target type can't be null in EARN activity type");
                            return;
                        }

                        // EARN covers only LEVEL and BADGE targets; both land on the shared
                        // achievements channel.
                        switch (membersSmpItem.getTargetType()) {
                            case LEVEL:
                                noteId = "0006";
                                extra = new Bundle();
                                // Level and badge extras carry the item's lithiumId as the user
                                // id, not an actor id, because they concern the receiving user.
                                extra.putInt("userId", Integer.parseInt(membersSmpItem.lithiumId));
                                title = context.getString(R.string.my_activity_reached_level_title, membersSmpItem.targetContent);
                                text = context.getString(R.string.my_activity_great_job_title);
                                // A level-up uses a fixed bundled icon, so imgUrl stays empty and
                                // no image is downloaded for this case.
                                largeIconResId = R.drawable.inbox_ic_notice;
                                link = ActionUri.COMMUNITY_MY_PAGE.toString();
                                logging = "EBS261";
                                category = NotificationCompat.CATEGORY_SOCIAL;
                                channelId = "3000_SamsungMembers_channel_explore_achievements";
                                break;
                            case BADGE:
                                noteId = "0005";
                                extra = new Bundle();
                                extra.putInt("userId", Integer.parseInt(membersSmpItem.lithiumId));
                                // The badge id and the badge image URL both come from the target
                                // fields, and the deep link opens the badge list, not a topic.
                                extra.putString("badgeId", membersSmpItem.targetId);
                                title = context.getString(R.string.my_activity_received_badge_title, membersSmpItem.targetContent);
                                text = context.getString(R.string.my_activity_great_job_title);
                                imgUrl = membersSmpItem.targetUrl;
                                link = ActionUri.COMMUNITY_BADGE_LIST.toString();
                                logging = "EBS260";
                                category = NotificationCompat.CATEGORY_SOCIAL;
                                channelId = "3000_SamsungMembers_channel_explore_achievements";
                                break;
                            default:
                                Log.e(_TAG, "target type should be LEVEL,BADGE in EARN activity type");
                                return;
                        }
                        break;
                    // ACCEPT reads no target type, so unlike LIKE and ADD it needs no null check
                    // before building its topic link from parentId.
                    case ACCEPT:

                        link = ActionUri.COMMUNITY_DETAIL.toString() + "?topicId=" + membersSmpItem.parentId;
                        imgUrl = membersSmpItem.actorUrl;
                        text = membersSmpItem.targetContent;
                        title = context.getString(R.string.my_activity_accepted_solution_title, membersSmpItem.actorName);
                        noteId = "0004";
                        logging = "EBS259";
                        category = NotificationCompat.CATEGORY_SOCIAL;
                        channelId = "3000_SamsungMembers_channel_explore_achievements";
                        break;
                    case SEND:
                        if (membersSmpItem.getTargetType() == null) {
                            Log.e(_TAG, "target type can't be null in SEND activity type");
                            return;
                        }

                        switch (membersSmpItem.getTargetType()) {
                            case PRIVMSG_BODY:
                                // The instance id stays null when the configuration has no KHOROS
                                // block or that block has no instance id.
                                String instance = null;
                                if (configurationData.getKhoros() != null && configurationData.getKhoros().instanceId() != null) {
                                    instance = configurationData.getKhoros().instanceId();
                                }

                                // TextUtils.equals treats two nulls as equal. A message whose
                                // lithiumInstanceId is null therefore passes when the
                                // configuration also has no instance, and mismatching non-null
                                // values drop the push.
                                if (!TextUtils.equals(membersSmpItem.lithiumInstanceId, instance)) {
                                    Log.i(_TAG, "wrong instance: " + membersSmpItem.lithiumInstanceId + ", " + instance);
                                    return;
                                }

                                // if is read message, do not send notification
                                boolean isRead = AppDatabase.Companion.getInstance(context).getPrivateMessageThreadReadStateDao().isRead(Integer.parseInt(membersSmpItem.parentId), Integer.parseInt(membersSmpItem.targetId));
                                Log.i(_TAG, "Private Message isRead: " + isRead + ", threadId: " + membersSmpItem.parentId + ", noteId: " + membersSmpItem.targetId + ", instance: " + membersSmpItem.lithiumInstanceId);
                                // parentId is used as the thread id and targetId as the note id.
                                // Both must parse as ints, and a message already marked read
                                // produces no notification.
                                if (isRead) {
                                    return;
                                }

                                // The message link carries no query; the thread id and sender
                                // nickname reach the detail screen only through the extras bundle.
                                link = ActionUri.COMMUNITY_MESSAGE_DETAIL.toString();
                                noteId = "0036";
                                extra = new Bundle();
                                extra.putInt("threadId", Integer.parseInt(membersSmpItem.parentId));
                                extra.putString("nickname", membersSmpItem.actorName);
                                title = context.getString(R.string.my_activity_received_direct_message_title, membersSmpItem.actorName);
                                // Here the body text is parentContent, not targetContent as in the
                                // other community cases.
                                text = membersSmpItem.parentContent;
                                imgUrl = membersSmpItem.actorUrl;
                                channelId = "5000_SamsungMembers_channel_explore_messages";
                                category = NotificationCompat.CATEGORY_SOCIAL;
                                logging = "EBS266";
                                break;
                            default:
                                Log.e(_TAG, "target type should be PRIVMSG_BODY in ADD activity type");
                                return;
                        }
                        break;
                    default:
                        // Any community activity type other than the six handled above ends here
                        // with nothing posted.
                        Log.i(_TAG, "Undefined activity type. ACTIVITY TYPE : " + membersSmpItem.getActivityType().toString());
                        return;
                }
                break;
            case SUPPORT:
                // Every SUPPORT branch below switches on the target type, so a null target drops
                // the item here.
                if (membersSmpItem.getTargetType() == null) {
                    Log.e(_TAG, "target type can't be null in SUPPORT category");
                    return;
                }
                // This pre-check covers only ADD and UPDATE; REMIND falls through it with
                // productCategoryType still null and largeIconResId still -1.
                switch (membersSmpItem.getActivityType()) {
                    case ADD:
                    case UPDATE:
                        // A non-zero beta project id restricts the push to beta-binary devices
                        // whose configured beta project matches it.
                        if (membersSmpItem.betaProjectId != 0) {
                            if (!DeviceInfo.isBetaBinary()) {
                                Log.i(_TAG, "This device is not BetaBinary");
                                return;
                            }

                            OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
                            // Missing beta data maps to -1, so with no beta data a push that
                            // carries a positive project id never matches.
                            int getOsBetaProjectId = (osBetaData == null) ? -1 : osBetaData.getProjectId();

                            if (getOsBetaProjectId != membersSmpItem.betaProjectId) {
                                Log.i(_TAG, "Os Beta ProjectId is not matching getOsBetaProjectId= " + getOsBetaProjectId + " push= " + membersSmpItem.betaProjectId);
                                return;
                            }
                        }

                        // The product category picks the large icon. A null category, or a
                        // category that getIconResId maps to -1, drops the push.
                        productCategoryType = membersSmpItem.getTargetProductCategoryType();
                        if (productCategoryType != null) {
                            largeIconResId = SmpNotificationUtil.getIconResId(productCategoryType);

                            if (largeIconResId == -1) {
                                return;
                            }
                        } else {
                            Log.i(_TAG, "productCategoryType is null");
                            return;
                        }
                        break;
                }

                // The bundle is created before the second activity switch, because every SUPPORT
                // branch, including REMIND, writes into it.
                extra = new Bundle();

                switch (membersSmpItem.getActivityType()) {
                    case ADD:
                        extra.putString("parentHashId", membersSmpItem.targetId);
                        // This relies on the pre-check above having returned on a null
                        // productCategoryType, since ADD always passed through it.
                        extra.putString("productCategory", productCategoryType.name());

                        // The three feedback target types differ only in the history detail type,
                        // tag, logging value and title string; all three open the same
                        // history-detail link with the targetId as parentHashId.
                        switch (membersSmpItem.getTargetType()) {
                            case FB_SUGGESTION:
                                extra.putString("historyDetailType", HistoryDetailType.OPINION.name());
                                link = ActionUri.HISTORY_DETAIL.toString();
                                noteId = "0010";
                                logging = "EBS265";
                                title = context.getString(R.string.my_activity_response_to_suggestion_title);
                                text = membersSmpItem.targetContent;
                                break;
                            case FB_ERROR:
                                extra.putString("historyDetailType", HistoryDetailType.ERROR.name());
                                link = ActionUri.HISTORY_DETAIL.toString();
                                noteId = "0009";
                                logging = "EBS264";
                                title = context.getString(R.string.my_activity_response_to_error_report_title);
                                text = membersSmpItem.targetContent;
                                break;
                            case FB_QNA:
                                extra.putString("historyDetailType", HistoryDetailType.QNA.name());
                                link = ActionUri.HISTORY_DETAIL.toString();
                                noteId = "0008";
                                logging = "EBS263";
                                title = context.getString(R.string.my_activity_answer_to_question_title);
                                text = membersSmpItem.targetContent;
                                break;
                            default:
                                Log.i(_TAG, "Undefined target type. TARGET TYPE : " + membersSmpItem.getTargetType().toString());
                                return;
                        }
                        channelId = "1001_SamsungMembers_channel_get_help_feedback";
                        // An empty category string is set for all get-help channels, unlike the
                        // social category used for community pushes.
                        category = "";
                        break;
                    case UPDATE:
                        switch (membersSmpItem.getTargetType()) {
                            case PREBOOKING:
                                title = context.getString(R.string.my_activity_online_prebooking);
                                // Each booking status maps to its own text, tag and link. Several
                                // statuses, such as E0001 and E0004, share a case. Most also carry
                                // the ticket id, while E0010 and E9999 send only the product id to
                                // the booking screen.
                                switch (membersSmpItem.getMyProductStatusType()) {
                                    case E0001:
                                    case E0004:
                                        text = context.getString(R.string.my_activity_booking_appointment_looking_forward_to_seeing_you_soon);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0013";
                                        logging = "EBS269";
                                        break;
                                    case E0010:
                                        text = context.getString(R.string.my_activity_prebooking_fullbook);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        link = ActionUri.PRE_BOOKING_BOOK.toString();
                                        noteId = "0012";
                                        logging = "EBS268";
                                        break;
                                    case E9999:
                                        text = context.getString(R.string.my_activity_prebooking_failure);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        link = ActionUri.PRE_BOOKING_BOOK.toString();
                                        noteId = "0011";
                                        logging = "EBS267";
                                        break;
                                    case E0003:
                                        // A cancelled booking opens service tracking instead of
                                        // the booking detail. The product id is wrapped in a
                                        // parcelable page parameter rather than a plain long
                                        // extra.
                                        extra.putParcelable("parameter", ServiceTrackingPageParam.createFromProductId(Long.parseLong(membersSmpItem.myproductProductId)));
                                        text = context.getString(R.string.my_activity_booking_canceled);
                                        link = ActionUri.SERVICE_TRACKING.toString();
                                        noteId = "0014";
                                        logging = "EBS270";
                                        break;
                                    case ST025:
                                    case ST030:
                                        text = context.getString(R.string.my_activity_repair_in_progress);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0015";
                                        logging = "EBS271";
                                        break;
                                    case ST035:
                                    case ST040:
                                    case ST055:
                                    case ST060:
                                    case ST070:
                                        text = context.getString(R.string.my_activity_repair_completed);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0016";
                                        logging = "EBS272";
                                        break;
                                    case ST033:
                                    case ST050:
                                    case ST051:
                                    case ST052:
                                        text = context.getString(R.string.my_activity_repair_canceled);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0017";
                                        logging = "EBS273";
                                        break;
                                    case E0003A:
                                        text = context.getString(R.string.my_activity_booking_canceled_no_show);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0024";
                                        logging = "EBS285";
                                        break;
                                    case E9999A:
                                        // The statuses ending in A replace the default prebooking
                                        // title that was set above with their own title, and reuse
                                        // the base status texts.
                                        title = context.getString(R.string.my_activity_couldnt_change_appointment);
                                        text = context.getString(R.string.my_activity_prebooking_failure);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0028";
                                        logging = "EBS287";
                                        break;
                                    case E0010A:
                                        title = context.getString(R.string.my_activity_couldnt_change_appointment);
                                        text = context.getString(R.string.my_activity_prebooking_fullbook);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0029";
                                        logging = "EBS288";
                                        break;
                                    case E0001A:
                                        title = context.getString(R.string.my_activity_appointement_changed);
                                        text = context.getString(R.string.my_activity_booking_completed);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0030";
                                        logging = "EBS289";
                                        break;
                                    case E0004A:
                                        text = context.getString(R.string.my_activity_booking_appointment_status);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        link = ActionUri.PRE_BOOKING_BOOK_DETAIL.toString();
                                        noteId = "0025";
                                        logging = "EBS284";
                                        break;
                                    default:
                                        // A status not listed above drops the push even though the
                                        // title was already set; nothing is posted.
                                        return;
                                }
                                channelId = "2001_SamsungMembers_channel_get_help_book_appointment";
                                category = "";
                                // This fixed icon overrides the product-category icon chosen by
                                // the pre-check, so every booking notification shows the same
                                // icon.
                                largeIconResId = R.drawable.inbox_ic_book_appointment;
                                break;
                            case REPAIR:
                                title = context.getString(R.string.request_support_title);

                                // repair statuses are matched by their position in the status enum
                                switch (membersSmpItem.getMyProductStatusType().ordinal()) {
                                    case 0:
                                        text = context.getString(R.string.my_activity_requested);
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0018";
                                        logging = "EBS274";
                                        break;
                                    case 1:
                                        text = context.getString(R.string.my_activity_consultation_completed);
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0019";
                                        logging = "EBS275";
                                        break;
                                    // Each repair case sets the same pair of extras and the same
                                    // service-history link; only the text, tag and logging value
                                    // vary.
                                    case 5:
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        text = context.getString(R.string.my_activity_finding_nearest);
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0020";
                                        logging = "EBS276";
                                        break;
                                    case 6:
                                    case 7:
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        text = context.getString(R.string.my_activity_service_center);
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0021";
                                        logging = "EBS277";
                                        break;
                                    case 8:
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        text = context.getString(R.string.my_activity_engineer_assigned);
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0022";
                                        logging = "EBS278";
                                        break;
                                    case 9:
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        text = context.getString(R.string.my_activity_repair_in_progress);
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0023";
                                        logging = "EBS279";
                                        break;
                                    case 11:
                                    case 12:
                                    case 16:
                                    case 17:
                                    case 18:
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        text = context.getString(R.string.my_activity_repair_completed);
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0027";
                                        logging = "EBS280";
                                        break;
                                    case 10:
                                    case 13:
                                    case 14:
                                    case 15:
                                        extra.putString("membersTId", membersSmpItem.myproductTicketId);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        text = context.getString(R.string.my_activity_repair_canceled);
                                        link = ActionUri.SERVICE_HISTORY_DETAIL.toString();
                                        noteId = "0026";
                                        logging = "EBS281";
                                        break;
                                    // Ordinals 2, 3 and 4 and any ordinal above 18 have no case,
                                    // so such repair statuses are dropped without a log line.
                                    default:
                                        return;
                                }
                                channelId = "3001_SamsungMembers_channel_get_help_callback_request";
                                category = "";
                                // As with booking, this fixed icon replaces the category icon that
                                // the pre-check chose.
                                largeIconResId = R.drawable.inbox_ic_support_request;
                                break;
                            case PRODUCT:
                                // An invisible push posts nothing. It only asks the product data
                                // manager to refresh, and only once data initialization has
                                // succeeded.
                                if (membersSmpItem.pushInvisible) {
                                    if (DataInitializer.getInitializeState() == InitializeState.SUCCESS) {
                                        // With no product list loaded yet, a full update is
                                        // requested; otherwise only the one product named by
                                        // myproductProductId is refreshed.
                                        if (ProductDataManager.getInstance().getProductDataList().isEmpty()) {
                                            ProductDataManager.getInstance().requestUpdateData();
                                        } else {
                                            ProductDataManager.getInstance().requestProductDetailData(Long.parseLong(membersSmpItem.myproductProductId));
                                        }
                                    }
                                    return;
                                }

                                title = context.getString(R.string.my_activity_product_registration);
                                switch (membersSmpItem.getMyProductStatusType()) {
                                    // SUPPORT and UNSUPPORT give the same success message. Both
                                    // open the main screen on the get-help tab, with a flag
                                    // telling it that the launch came from a notification.
                                    case SUPPORT:
                                    case UNSUPPORT:
                                        text = context.getString(R.string.my_activity_product_registration_successfully);
                                        link = ActionUri.MAIN_ACTIVITY.toString();
                                        extra.putString("tab", "GETHELP");
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putBoolean("isFromNotification", true);
                                        logging = "EBS286";
                                        noteId = "0031";
                                        break;
                                    case ERROR:
                                        text = context.getString(R.string.my_activity_product_registration_failure_error);
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        // A registration error links back to the register screen
                                        // instead of the main activity, and sends no tab extra.
                                        link = ActionUri.MY_PRODUCT_REGISTER.toString();
                                        logging = "EBS282";
                                        noteId = "0032";
                                        break;
                                    case DUPLICATED:
                                        text = context.getString(R.string.my_activity_product_registration_failure_duplicate);
                                        link = ActionUri.MAIN_ACTIVITY.toString();
                                        extra.putString("tab", "GETHELP");
                                        extra.putLong("productId", Long.parseLong(membersSmpItem.myproductProductId));
                                        extra.putBoolean("isFromNotification", true);
                                        logging = "EBS283";
                                        noteId = "0033";
                                        break;
                                    default:
                                        return;
                                }
                                // PRODUCT sets no icon of its own, so it keeps the
                                // product-category icon that the pre-check chose.
                                channelId = "4001_SamsungMembers_channel_get_help_product_registration";
                                category = "";
                                break;
                            default:
                                Log.i(_TAG, "Undefined target type. TARGET TYPE : " + membersSmpItem.getTargetType().toString());
                                return;
                        }
                        break;
                    case REMIND:
                        switch (membersSmpItem.getTargetType()) {
                            case DIAGNOSTICS:
                                // The reminder is shown only when the diagnostics reminder check
                                // allows it; the extras bundle already exists here, but nothing is
                                // posted.
                                if (!SmpNotificationUtil.shouldShowDiagnosticsReminderNotification()) {
                                    return;
                                }

                                link = ActionUri.DIAGNOSIS_GATE_ACTIVITY.toString();
                                extra.putBoolean("fromReminderNotification", true);
                                title = context.getString(R.string.push_diagnostics_reminder_title);
                                // The body text depends on whether the device is a tablet, while
                                // title, link and tag are the same for both.
                                text = DeviceInfo.isTabletDevice() ? context.getString(R.string.push_diagnostics_reminder_contents_tablet) : context.getString(R.string.push_diagnostics_reminder_contents);
                                noteId = "0037";
                                logging = "EBS43";
                                // Only this reminder sets a referer; the later non-empty check
                                // adds it to the select intent for this case alone.
                                referer = "PUSH";
                                category = NotificationCompat.CATEGORY_REMINDER;
                                channelId = "5001_SamsungMembers_channel_get_help_diagnostics_reminder";
                                break;
                            default:
                                Log.i(_TAG, "Undefined target type. TARGET TYPE : " + membersSmpItem.getTargetType().toString());
                                return;
                        }
                        break;
                    default:
                        Log.i(_TAG, "Undefined activity type. ACTIVITY TYPE : " + membersSmpItem.getActivityType().toString());
                        return;
                }
                break;
            case NOTICE:
                // OS beta notices are only for beta-binary devices, and are checked before the
                // activity type.
                if (!DeviceInfo.isBetaBinary()) {
                    Log.i(_TAG, "This device is not BetaBinary");
                    return;
                }
                switch (membersSmpItem.getActivityType()) {
                    case ADD:
                        if (membersSmpItem.getTargetType() == null) {
                            Log.e(_TAG, "target type can't be null in ADD activity type");
                            return;
                        }

                        switch (membersSmpItem.getTargetType()) {
                            case NOTICE:
                                OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
                                int getOsBetaProjectId = (osBetaData == null) ? -1 : osBetaData.getProjectId();

                                // Unlike SUPPORT, this compares the project ids unconditionally. A
                                // notice with project id 0 therefore matches only when the
                                // configured beta project id is also 0.
                                if (getOsBetaProjectId != membersSmpItem.betaProjectId) {
                                    Log.i(_TAG, "Os Beta ProjectId is not matching getOsBetaProjectId= " + getOsBetaProjectId + " push= " + membersSmpItem.betaProjectId);
                                    return;
                                }

                                // The notice id travels in the link's query string. No extras
                                // bundle, category or logging value is set on this path.
                                link = ActionUri.OS_BETA_NOTICE_ACTIVITY.toString() + "?id=" + membersSmpItem.targetId;
                                noteId = "0034";
                                title = context.getString(R.string.os_beta_notice_title);
                                text = context.getString(R.string.overlay_notice_desc);
                                channelId = "1000_SamsungMembers_channel_other_one_ui_beta_notice";
                                // The app icon is used as the large icon resource here, so no
                                // image is downloaded.
                                largeIconResId = R.mipmap.app_icon;
                                break;
                            default:
                                Log.e(_TAG, "target type should be NOTICE in ADD activity type");
                                return;
                        }
                        break;
                    default:
                        Log.i(_TAG, "Undefined activity type. ACTIVITY TYPE : " + membersSmpItem.getActivityType().toString());
                        return;
                }
                break;
            default:
                // Any category other than COMMUNITY, SUPPORT or NOTICE is dropped here.
                Log.e(_TAG, "category type should be COMMUNITY, SUPPORT. Undefined category.");
                return;
        }

        // Before P, the in-app settings of the channel's group decide whether the notification is shown
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                && (!channelId.equals("1000_SamsungMembers_channel_other_one_ui_beta_notice") || !VocNotification.Group.NOTICE.isEnable())
                && (!channelId.equals("1000_SamsungMembers_channel_explore_likes") || !VocNotification.Group.LIKES.isEnable() || !VocNotification.Group.MAIN_EXPLORE.isEnable())
                && (!channelId.equals("2000_SamsungMembers_channel_explore_comments") || !VocNotification.Group.COMMENTS.isEnable() || !VocNotification.Group.MAIN_EXPLORE.isEnable())
                && (!channelId.equals("3000_SamsungMembers_channel_explore_achievements") || !VocNotification.Group.ACHIEVEMENTS.isEnable() || !VocNotification.Group.MAIN_EXPLORE.isEnable())
                && (!channelId.equals("4000_SamsungMembers_channel_explore_followers") || !VocNotification.Group.FOLLOWERS.isEnable() || !VocNotification.Group.MAIN_EXPLORE.isEnable())
                && (!channelId.equals("5000_SamsungMembers_channel_explore_messages") || !VocNotification.Group.MESSAGES.isEnable() || !VocNotification.Group.MAIN_EXPLORE.isEnable())
                && (!channelId.equals("1001_SamsungMembers_channel_get_help_feedback") || !VocNotification.Group.FEEDBACK.isEnable() || !VocNotification.Group.MAIN_GET_HELP.isEnable())
                && (!channelId.equals("2001_SamsungMembers_channel_get_help_book_appointment") || !VocNotification.Group.BOOK_APPOINTMENT.isEnable() || !VocNotification.Group.MAIN_GET_HELP.isEnable())
                && (!channelId.equals("3001_SamsungMembers_channel_get_help_callback_request") || !VocNotification.Group.CALLBACK_REQUEST.isEnable() || !VocNotification.Group.MAIN_GET_HELP.isEnable())
                && (!channelId.equals("4001_SamsungMembers_channel_get_help_product_registration") || !VocNotification.Group.PRODUCT_REGISTRATION.isEnable() || !VocNotification.Group.MAIN_GET_HELP.isEnable())
                && (!channelId.equals("5001_SamsungMembers_channel_get_help_diagnostics_reminder") || !VocNotification.Group.DIAGNOSTICS_REMINDER.isEnable() || !VocNotification.Group.MAIN_GET_HELP.isEnable())) {
            // On versions below P, each clause is true unless the channel both matches and has its
            // group enabled. Any listed channel needs its own group plus, for explore and get-help
            // channels, the matching main group. A channel that matches none of the clauses would
            // also be refused.
            Log.e(_TAG, "Notification setting turned off channelId= " + channelId);
            return;
        }

        // The cast keeps only the low 32 bits of the millisecond clock, so the value may be
        // negative; for example 4,294,967,301 ms becomes 5. It serves as both the PendingIntent
        // request code and the notification id, which keeps successive pushes apart.
        int notiId = (int) System.currentTimeMillis();
        // Taps go to the status receiver as a broadcast rather than opening a screen directly. The
        // deep link rides as the intent data, with the inbox id, category, beta flag and logging
        // value beside it.
        final Intent select = new Intent(context, NotificationStatusReceiver.class);
        select.setAction("com.samsung.android.voc.push.RECEIVE_SELECT");
        select.setData(Uri.parse(link));
        select.putExtra("extra_inbox_id", membersSmpItem.inboxId);
        select.putExtra("extra_category_type", membersSmpItem.category);
        // The null check avoids unboxing a missing beta project id; the extra is true only for a
        // positive id.
        select.putExtra("extra_is_os_beta", membersSmpItem.betaProjectId != null && membersSmpItem.betaProjectId > 0);
        select.putExtra("extra_logging", logging);

        if (!TextUtils.isEmpty(referer)) {
            select.putExtra("referer", referer);
        }

        // The branch-specific extras are merged after the fixed ones. None of the keys set in this
        // method overlap, so nothing is overwritten.
        if (extra != null) {
            select.putExtras(extra);
        }

        // The app icon is decoded once, up front. It serves as the summary's large icon and as the
        // fallback whenever the chosen icon can't be produced.
        Bitmap baseBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        Bitmap bitmapImage = null;
        Drawable image = null;
        boolean isDecodeFail = false;
        // An empty imgUrl skips the download entirely. Any failure from URL parsing, the
        // connection or decoding is caught and logged, and leaves image null.
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                URL url = new URL(imgUrl);
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream is = (InputStream) url.getContent()) {
                    image = Drawable.createFromStream(is, null);
                }
                // Despite its name, the flag becomes true only after the stream was read without
                // an exception, so it marks that a downloaded image is available for the round
                // icon.
                isDecodeFail = true;
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage());
            }
        }

        try {
            // A fixed resource icon, when a branch chose one, always wins over the downloaded
            // image.
            if (largeIconResId == -1) {
                if (isDecodeFail) {
                    // A downloaded drawable that is null or not a BitmapDrawable throws here, and
                    // the catch below falls back to the app icon.
                    bitmapImage = ((BitmapDrawable) image).getBitmap();
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmapImage);
                    // The radius is half the larger side; for a 120×120 avatar that is 60, which
                    // rounds the square into a circle.
                    circularBitmapDrawable.setCornerRadius(Math.max(bitmapImage.getWidth(), bitmapImage.getHeight()) / 2.0f);
                    circularBitmapDrawable.setAntiAlias(true);
                    bitmapImage = SmpNotificationUtil.drawableToBitMap(circularBitmapDrawable);
                } else {
                    bitmapImage = baseBitmap;
                }
            } else {
                bitmapImage = BitmapFactory.decodeResource(context.getResources(), largeIconResId);
            }
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage());
            // Any failure while making the icon, including a failed resource decode, falls back to
            // the app icon so that a notification is still posted.
            bitmapImage = baseBitmap;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The summary groups all pushes under one group key. It uses the app icon, and the same
        // title and text as the child it is posted with.
        NotificationCompat.Builder summaryBuilder = NotificationUtil.createNotiBuilder(context, channelId)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(baseBitmap)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setCategory(category)
                .setGroupSummary(true)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);

        // From API 31 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; older versions get only FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 31) {
            summaryBuilder.setContentIntent(PendingIntent.getBroadcast(context, notiId, select, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            summaryBuilder.setContentIntent(PendingIntent.getBroadcast(context, notiId, select, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // The child notification carries the chosen large icon, a ticker and the item-derived
        // extras bundle, and joins the same group as the summary.
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(context, channelId)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(bitmapImage)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setExtras(SmpNotificationUtil.createNotificationBundle(membersSmpItem))
                .setCategory(category)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setGroup("SamsungMembers")
                .setAutoCancel(true);

        // The child reuses the same request code and intent as the summary, so both share one
        // PendingIntent and a tap on either sends the same broadcast.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setContentIntent(PendingIntent.getBroadcast(context, notiId, select, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            builder.setContentIntent(PendingIntent.getBroadcast(context, notiId, select, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // The delete broadcast carries no data or extras, and uses request code 0 for every
        // notification, so a dismissal does not say which push was removed.
        final Intent delete = new Intent(context, NotificationStatusReceiver.class);
        delete.setAction("com.samsung.android.voc.push.RECEIVE_DELETE");
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0, delete, PendingIntent.FLAG_IMMUTABLE));
        } else {
            // Below API 31, flags of 0 are enough, because these versions do not require a
            // mutability flag.
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0, delete, 0));
        }

        Notification noti = builder.build();
        // DEFAULT_ALL asks for the default sound, vibration and lights. On API 26 and later the
        // channel's settings decide these instead.
        noti.defaults |= Notification.DEFAULT_ALL;
        // The group summary is posted only above M, always with id 1 and no tag, so each new push
        // replaces the previous summary rather than adding another.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            notificationManager.notify(1, summaryBuilder.build());
        }
        // For private messages the thread id is the notification id, so a new message in the same
        // thread replaces the earlier one under the same tag.
        if (channelId.equals("5000_SamsungMembers_channel_explore_messages")) {
            notificationManager.notify(noteId, Integer.parseInt(membersSmpItem.parentId), noti);
        } else {
            // Other pushes use the time-based id under their branch tag, so several pushes of the
            // same kind stack instead of replacing each other.
            notificationManager.notify(noteId, notiId, noti);
        }
        // The badge count is updated from the raw payload, and only after a notification has been
        // posted; every early return skips it.
        SmpNotificationUtil.updateLauncherBadgeCount(context, jsonObject);
        // Both bitmaps are recycled only after notify has been called, because the builders
        // referenced them until then.
        if (baseBitmap != null) {
            baseBitmap.recycle();
        }
        if (bitmapImage != null) {
            bitmapImage.recycle();
        }
    }
}
