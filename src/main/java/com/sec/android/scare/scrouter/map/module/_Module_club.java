package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_club {
    private _Module_club() {}

	/**
	 * Adds seventeen entries: the search link plus eight view/club pairs.
	 */
	public static void loadModuleMap(final Map<String, RouteBean> storeList) {
        storeList.put("voc://view/search", new RouteBean("club", "com.samsung.android.voc.club.ui.search.NewSearchActivity","voc://view/search","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        // Four links, in two name forms under both prefixes, all open OSForumListActivity with the
        // placeholder class.
        storeList.put("voc://view/osBetaCommunity", new RouteBean("club", "com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity","voc://view/osBetaCommunity","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://club/osBetaCommunity", new RouteBean("club", "com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity","voc://club/osBetaCommunity","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/osBetaForumListActivity", new RouteBean("club", "com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity","voc://view/osBetaForumListActivity","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://club/osBetaForumListActivity", new RouteBean("club", "com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity","voc://club/osBetaForumListActivity","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        // The forum list pair brings ForumListInterceptor from the target's own package.
        storeList.put("voc://view/gateOpinion", new RouteBean("club", "com.samsung.android.voc.club.ui.main.forum.ForumListActivity","voc://view/gateOpinion","com.samsung.android.voc.club.ui.main.forum.ForumListInterceptor"));
        storeList.put("voc://club/gateOpinion", new RouteBean("club", "com.samsung.android.voc.club.ui.main.forum.ForumListActivity","voc://club/gateOpinion","com.samsung.android.voc.club.ui.main.forum.ForumListInterceptor"));
        // MsgActivity answers eight links. Inbox detail, notice and notice detail use the
        // placeholder, while only the activity pair below adds MsgActivityInterceptor.
        storeList.put("voc://view/inboxDetail", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://view/inboxDetail","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://club/inboxDetail", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://club/inboxDetail","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/notice", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://view/notice","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://club/notice", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://club/notice","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/noticeDetail", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://view/noticeDetail","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://club/noticeDetail", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://club/noticeDetail","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/activity", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://view/activity","com.samsung.android.voc.club.ui.msg.MsgActivityInterceptor"));
        storeList.put("voc://club/activity", new RouteBean("club", "com.samsung.android.voc.club.ui.msg.MsgActivity","voc://club/activity","com.samsung.android.voc.club.ui.msg.MsgActivityInterceptor"));
        // galaxyclub is the only pair listed club-first, which does not change the result because
        // the two keys differ. Both reach ClubRouteHandler with GalaxyClubInterceptor.
        storeList.put("voc://club/galaxyclub", new RouteBean("club", "com.samsung.android.voc.club.route.ClubRouteHandler","voc://club/galaxyclub","com.samsung.android.voc.club.route.GalaxyClubInterceptor"));
        storeList.put("voc://view/galaxyclub", new RouteBean("club", "com.samsung.android.voc.club.route.ClubRouteHandler","voc://view/galaxyclub","com.samsung.android.voc.club.route.GalaxyClubInterceptor"));
    }
}
