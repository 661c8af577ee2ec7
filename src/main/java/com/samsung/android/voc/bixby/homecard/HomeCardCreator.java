/*
 * Builds the content of Bixby Home template cards from feedback history entries. createHomeCard
 * picks a builder by card type. The feedback builder takes up to two FeedbackData items off the
 * front of the given list and fills numbered template slots with images, text and tap intents. It
 * also tracks the latest answer time of the entries it used. Below API level 28 that time goes
 * into an app-time rule extra; from 28 up, an empty list marks the card as having no contents
 * instead.
 */
package com.samsung.android.voc.bixby.homecard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.spage.card.CardContent;
import com.samsung.android.sdk.spage.card.ImageData;
import com.samsung.android.sdk.spage.card.RectData;
import com.samsung.android.sdk.spage.card.TextData;
import com.samsung.android.voc.bixby.homecard.constant.HomeCardType;
import com.samsung.android.voc.bixby.homecard.data.FeedbackData;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.HistoryDetailType;

import java.util.List;

public class HomeCardCreator {
    private static final String TAG = "MembersBixbyHome";

    /**
     * Returns null for any type not handled by a case, so callers must check the result before
     * pushing it.
     */
    CardContent createHomeCard(HomeCardType cardType, int cardId, List<Object> data) {
        switch (cardType) {
            case FEEDBACK:
                return createFeedbackCard(cardId, data);
            case BENEFITS:
                return createBenefitCard();
            case NEWS_AND_TIPS:
                return createNewsAndTipsCard();
            default:
                return null;
        }
    }

    /**
     * The list is changed in place: each entry used is removed from index 0. With three entries,
     * the first two fill the card and the third stays in the list. Entries are cast straight to
     * FeedbackData, so any other element type throws ClassCastException.
     */
    private CardContent createFeedbackCard(int cardId, List<Object> data) {
        FeedbackData feedbackData1 = null;
        FeedbackData feedbackData2 = null;
        CardContent content = new CardContent(cardId);

        if (data != null && !data.isEmpty()) {
            feedbackData1 = (FeedbackData) data.remove(0);

            if (!data.isEmpty()) {
                feedbackData2 = (FeedbackData) data.remove(0);
            }

            // Stays 0 unless an entry is present, and then holds the larger answer date of the one
            // or two entries used.
            long appTime = 0;

            // One intent is shared by the card body slot (6) and the view-more slot (19), so both
            // open the history screen. FLAG_ACTIVITY_NEW_TASK lets the activity start from a
            // context outside this app's task stack.
            Intent historyIntent = new Intent();
            historyIntent.setData(Uri.parse(ActionUri.HISTORY.toString()));
            historyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            content.put("tag_data_1", new ImageData().setImageResName("samsung_members_feedback_bg"));
            Log.d(TAG, "[put content] FIELD_1 : samsung_members_feedback_bg");
            content.put("tag_data_2", new TextData().setTextResName("bixby_home_feedback_card_header_description"));
            Log.d(TAG, "[put content] FIELD_2 : bixby_home_feedback_card_header_description string");
            content.put("tag_data_6", new RectData().setIntent(historyIntent));
            Log.d(TAG, "[put content] FIELD_6 : historyIntent");

            if (feedbackData1 != null) {
                content.put("tag_data_8", new TextData().setText(feedbackData1.getBody()));
                Log.d(TAG, "[put content] FIELD_8 : feedbackData1 body");
                // An entry type with no mapped name gives an empty resource name here.
                content.put("tag_data_10", new TextData().setTextResName(getTypeStringRes(feedbackData1.getMainType())));
                Log.d(TAG, "[put content] FIELD_10 : bug_report string");
                content.put("tag_data_11", new TextData().setText(feedbackData1.getWriteDateText()));
                Log.d(TAG, "[put content] FIELD_11 : feedbackData1 writeDate");

                // The extras carry the entry's parent hash id, main type name and sub type, which
                // the history detail screen receives to identify the item.
                Intent intent = new Intent()
                        .setData(Uri.parse(ActionUri.HISTORY_DETAIL.toString()));
                intent.putExtra("parentHashId", feedbackData1.getParentHashId());
                intent.putExtra("historyDetailType", feedbackData1.getMainType().name());
                intent.putExtra("subType", feedbackData1.getSubType());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                content.put("tag_data_12", new RectData().setIntent(intent));
                Log.d(TAG, "[put content] FIELD_12 : feedbackData1 intent");

                appTime = feedbackData1.getAnswerDate();
            }

            if (feedbackData2 != null) {
                content.put("tag_data_14", new TextData().setText(feedbackData2.getBody()));
                Log.d(TAG, "[put content] FIELD_14 : feedbackData2 body");
                content.put("tag_data_16", new TextData().setTextResName(getTypeStringRes(feedbackData2.getMainType())));
                Log.d(TAG, "[put content] FIELD_16 : ask string");
                content.put("tag_data_17", new TextData().setText(feedbackData2.getWriteDateText()));
                Log.d(TAG, "[put content] FIELD_17 : feedbackData2 writeDate");

                Intent intent = new Intent()
                        .setData(Uri.parse("voc://view/history/detail"));
                intent.putExtra("parentHashId", feedbackData2.getParentHashId());
                intent.putExtra("historyDetailType", feedbackData2.getMainType().name());
                intent.putExtra("subType", feedbackData2.getSubType());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                content.put("tag_data_18", new RectData().setIntent(intent));
                Log.d(TAG, "[put content] FIELD_18 : feedbackData2 intent");

                // Keeps the later of the two answer dates. For example, 1500 from the first entry
                // and 2000 from the second leaves appTime at 2000.
                if (appTime < feedbackData2.getAnswerDate()) {
                    appTime = feedbackData2.getAnswerDate();
                }
            }

            if (Build.VERSION.SDK_INT < 28) {
                // Set app time event
                long evtTime = appTime / 1000;
                content.put("extra/rules/app_time_event", new TextData().setText(String.valueOf(evtTime)));
                Log.d(TAG, "[put content] extra/rules/app_time_event : " + String.valueOf(evtTime));
            }

            content.put("tag_data_19", new TextData().setTextResName("view_more").setIntent(historyIntent));
            Log.d(TAG, "[put content] FIELD_19 : view_more intent");

        } else {
            Log.d(TAG, "createFeedbackCard() : dataList is empty");

            // With a null or empty list, no display slots are filled. Older levels get an event
            // time of 0, and newer levels get the NO_CONTENTS extra state.
            if (Build.VERSION.SDK_INT < 28) {
                long evtTime = 0;
                content.put("extra/rules/app_time_event", new TextData().setText(String.valueOf(evtTime)));
                Log.d(TAG, "[put content] extra/rules/app_time_event : " + String.valueOf(evtTime));
            } else {
                content.setExtraState("NO_CONTENTS");
                Log.d(TAG, "[setExtraState] NO_CONTENTS");
            }
        }

        return content;
    }

    /**
     * Maps a history type to a string resource name for the type label. Types without a case give
     * an empty string, and a null type makes the switch throw NullPointerException.
     */
    private String getTypeStringRes(HistoryDetailType type) {
        switch (type) {
            case OPINION:
                return "suggest";
            case ERROR:
                return "bug_report";
            case QNA:
                return "ask";
            case INHOUSE:
                return "internal_voc";
            case RETAIL:
                return "retail_voc";
            default:
                return "";
        }
    }

    private CardContent createBenefitCard() {
        return null;
    }

    private CardContent createNewsAndTipsCard() {
        return null;
    }
}
