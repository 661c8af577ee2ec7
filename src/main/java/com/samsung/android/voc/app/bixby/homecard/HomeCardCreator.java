/*
 * Builds the SDK card content for a home card type from a list of fetched items, filling numbered
 * template fields with images, texts and tap intents. createHomeCard dispatches on the type. The
 * feedback path fills a header, up to two feedback entries and a view-more link, or marks the card
 * as having no contents when the list is null or empty. Feedback categories become string resource
 * names that are set on the label fields.
 */
package com.samsung.android.voc.app.bixby.homecard;

import android.content.Intent;
import android.net.Uri;

import com.samsung.android.sdk.spage.card.CardContent;
import com.samsung.android.sdk.spage.card.ImageData;
import com.samsung.android.sdk.spage.card.RectData;
import com.samsung.android.sdk.spage.card.TextData;
import com.samsung.android.voc.app.bixby.homecard.data.FeedbackData;
import com.samsung.android.voc.app.bixby.homecard.data.HomeCardType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.constant.HistoryDetailType;

import java.util.List;

public class HomeCardCreator {
    private static final String TAG = "HomeCardCreator";

    /**
     * Returns whatever the type's builder returns, and null for a type not in the switch; callers
     * check for null before pushing.
     */
    CardContent createHomeCard(HomeCardType cardType, int cardId, List<Object> dataList) {
        CardContent cardContent = null;

        switch (cardType) {
            case FEEDBACK:
                cardContent = createFeedbackCard(cardId, dataList);
                break;
            case BENEFITS:
                cardContent = createBenefitCard();
                break;
            case NEWS_AND_TIPS:
                cardContent = createNewsAndTipsCard();
                break;
        }

        return cardContent;
    }

    private CardContent createBenefitCard() {
        return null;
    }

    private CardContent createNewsAndTipsCard() {
        return null;
    }

    private CardContent createFeedbackCard(int cardId, List<Object> dataList) {
        CardContent cardContent = new CardContent(cardId);

        // Null and empty lists are handled the same way: the card gets only the NO_CONTENTS extra
        // state, and no template field is set.
        if (dataList == null || dataList.isEmpty()) {
            SCareLog.d(TAG, "createFeedbackCard() : dataList is empty");
            cardContent.setExtraState("NO_CONTENTS");

            SCareLog.d(TAG, "[setExtraState] NO_CONTENTS");
            return cardContent;
        }

        // Items are removed from the caller's list, so the list is consumed. With three items, the
        // first two fill the card and only the third is left; with one item, only the first entry
        // is filled. Each element must be a FeedbackData, or the cast throws.
        FeedbackData feedbackData1 = (FeedbackData) dataList.remove(0);
        FeedbackData feedbackData2 = null;
        if (!dataList.isEmpty()) {
            feedbackData2 = (FeedbackData) dataList.remove(0);
        }

        // This one history-list intent is reused for the header tap area in field 6 and for the
        // view-more text in field 19.
        Intent viewMoreIntent = new Intent();
        viewMoreIntent.setData(Uri.parse("voc://view/history"));
        viewMoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        long lastAnswerDate = 0;
        cardContent.put("tag_data_1", new ImageData().setImageResName("samsung_members_feedback_bg"));
        SCareLog.d(TAG, "[put content] FIELD_1 : samsung_members_feedback_bg");
        cardContent.put("tag_data_2", new TextData().setTextResName("bixby_home_feedback_card_header_description"));
        SCareLog.d(TAG, "[put content] FIELD_2 : bixby_home_feedback_card_header_description string");
        cardContent.put("tag_data_6", new RectData().setIntent(viewMoreIntent));
        SCareLog.d(TAG, "[put content] FIELD_6 : historyIntent");
        // Fields 8, 10, 11 and 12 form the first entry: body, category label, write date and a tap
        // area that opens that item's detail.
        if (feedbackData1 != null) {
            cardContent.put("tag_data_8", new TextData().setText(feedbackData1.getBody()));
            SCareLog.d(TAG, "[put content] FIELD_8 : feedbackData1 body");
            cardContent.put("tag_data_10", new TextData().setTextResName(getTypeStringRes(feedbackData1.getMainType())));
            SCareLog.d(TAG, "[put content] FIELD_10 : bug_report string");
            cardContent.put("tag_data_11", new TextData().setText(feedbackData1.getWriteDateText()));
            SCareLog.d(TAG, "[put content] FIELD_11 : feedbackData1 writeDate");

            Intent intent = new Intent().setData(Uri.parse("voc://view/history/detail"));
            // 상세 화면 데이터 인텐트 전달.
            intent.putExtra("parentHashId", feedbackData1.getParentHashId());
            // The type is sent as the enum constant's name, so the receiver has to read it back by
            // name.
            intent.putExtra("historyDetailType", feedbackData1.getMainType().name());
            intent.putExtra("subType", feedbackData1.getSubType());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            cardContent.put("tag_data_12", new RectData().setIntent(intent));
            SCareLog.d(TAG, "[put content] FIELD_12 : feedbackData1 intent");

            lastAnswerDate = feedbackData1.getAnswerDate();
        }

        // Fields 14 to 18 repeat the same layout for the second entry, which is present only when
        // the list held at least two items.
        if (feedbackData2 != null) {
            cardContent.put("tag_data_14", new TextData().setText(feedbackData2.getBody()));
            SCareLog.d(TAG, "[put content] FIELD_14 : feedbackData2 body");
            cardContent.put("tag_data_16", new TextData().setTextResName(getTypeStringRes(feedbackData2.getMainType())));
            SCareLog.d(TAG, "[put content] FIELD_16 : ask string");
            cardContent.put("tag_data_17", new TextData().setText(feedbackData2.getWriteDateText()));
            SCareLog.d(TAG, "[put content] FIELD_17 : feedbackData2 writeDate");

            Intent intent = new Intent().setData(Uri.parse("voc://view/history/detail"));

            // 상세 화면 데이터 인텐트 전달.
            intent.putExtra("parentHashId", feedbackData2.getParentHashId());
            intent.putExtra("historyDetailType", feedbackData2.getMainType().name());
            intent.putExtra("subType", feedbackData2.getSubType());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            cardContent.put("tag_data_18", new RectData().setIntent(intent));
            SCareLog.d(TAG, "[put content] FIELD_18 : feedbackData2 intent");

            // Keeps the later of the two answer dates, so 100 and 250 give 250.
            if (lastAnswerDate < feedbackData2.getAnswerDate()) {
                lastAnswerDate = feedbackData2.getAnswerDate();
            }
        }

        cardContent.put("tag_data_19", new TextData().setTextResName("view_more").setIntent(viewMoreIntent));
        SCareLog.d(TAG, "[put content] FIELD_19 : view_more intent");

        return cardContent;
    }

    /**
     * Maps a history category to a string resource name for a label field. Categories not listed
     * give an empty string, and a null type throws NullPointerException at the switch.
     */
    private String getTypeStringRes(HistoryDetailType mainType) {
        String typeStr = "";
        switch (mainType) {
            case OPINION:
                typeStr = "suggest";
                break;
            case ERROR:
                typeStr = "bug_report";
                break;
            case QNA:
                typeStr = "ask";
                break;
            case INHOUSE:
                typeStr = "internal_voc";
                break;
            case RETAIL:
                typeStr = "retail_voc";
                break;
        }
        return typeStr;
    }
}
