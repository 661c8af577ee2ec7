package com.samsung.android.voc.club.route;

class ModuleLink {

    /**
     * Prefix that ends in "?topicId=", so the topic id is appended directly with no further
     * separator.
     */
    public static final String COMMUNITY_DETAIL_TOPIC_ID = "voc://activity/community/detail?topicId=";

    public static final String MY_ACTIVITY = "voc://view/activity";

//     os beta thread list
    public static final String OS_BETA_COMMUNITY = "voc://view/osBetaCommunity";

    public static final String NOTICE = "voc://view/notice";
    public static final String NOTICE_DETAIL = "voc://view/noticeDetail";
    /**
     * Prefix form of NOTICE_DETAIL; the notice id is appended after "?id=".
     */
    public static final String NOTICE_DETAIL_ID = "voc://view/noticeDetail?id=";

//     搜索页面
    public static final String SEARCH = "voc://view/search";

    // gate opinion
    public static final String GATE_OPINION = "voc://view/gateOpinion";  // 意见反馈
    /**
     * Inbox screen for submitted feedback, next to GATE_OPINION.
     */
    public static final String INBOX_DETAIL = "voc://view/inboxDetail";  // 意见反馈 inbox

    public static final String GALAXY_CLUB = "voc://view/galaxyclub";
    public static final String OS_BETA_COMMUNITY_FORUM_LIST = "voc://view/osBetaForumListActivity";

}
