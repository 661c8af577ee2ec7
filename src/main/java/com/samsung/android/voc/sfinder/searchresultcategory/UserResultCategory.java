/*
 * Builds user result items for the device search panel from a UserSearchResp. parseItemResponse
 * returns the response's users and records its total. makeResultItem turns each UserInfo into an
 * item whose intent carries InsertedType.USER and the user id as an int. The item is titled by
 * nickname, described by level name and given the avatar as icon when those are non-empty.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserSearchResp;

import java.util.ArrayList;
import java.util.List;

public class UserResultCategory extends MembersSearchResultCategory<UserSearchResp, UserInfo> {

    UserResultCategory(Context context) {
        super(context);
    }

    @Override
    String getLabel(Context context) {
        return context.getString(R.string.users);
    }

    @Override
    SearchResultMembersItem makeResultItem(UserInfo userInfo, String query) throws IndexResultException {
        int id = userInfo.userId;
        Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
        intent.putExtra("types", InsertedType.USER);
        intent.putExtra("query", query);
        // The id is put as an int because the USER handler reads it with getInt and compares it to
        // UserInfo.USER_ID_INVALID.
        intent.putExtra("id", id);
        intent.putExtra("executed_by_s_finder", true);

        String title = "";
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            title = userInfo.nickname;
            intent.putExtra("title", title);
        }

        SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(id, intent);
        builder.setTitle(title);
        // levelInfo itself is read without a null check, so every UserInfo passed here must carry
        // one.
        if (!TextUtils.isEmpty(userInfo.levelInfo.levelName)) {
            builder.setDescription(userInfo.levelInfo.levelName);
        }

        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            builder.setIcon(Uri.parse(userInfo.avatarUrl));
        }

        return builder.build();
    }

    @Override
    public List<UserInfo> parseItemResponse(UserSearchResp resp) {
        List<UserInfo> emptyList = new ArrayList<>();

        // A null users list means no items and no total. Otherwise the list goes to the base
        // class, which keeps at most three.
        if (resp.users() != null) {
            emptyList = resp.users();
            setTotalCount(resp.totalCount());
        }

        return emptyList;
    }
}
