/*
 * Builds community post result items for the device search panel from a PostListResp.
 * parseItemResponse returns the response's posts and records its total count. makeResultItem turns
 * each post into an item whose intent carries InsertedType.COMMUNITY and the post id as an int,
 * with the subject as title and the body as description. When a cover image exists and is not a
 * video, its url is rewritten before it becomes the icon.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp;

import java.util.ArrayList;
import java.util.List;

public class PostResultCategory extends MembersSearchResultCategory<PostListResp, Post> {

    PostResultCategory(Context context) {
        super(context);
    }

    @Override
    String getLabel(Context context) {
        return context.getString(R.string.community);
    }

    @Override
    SearchResultMembersItem makeResultItem(Post itemInfo, String query) throws IndexResultException {

        // A null post yields no item and leaves the total unchanged.
        if (itemInfo == null) {
            return null;
        }

        int id = itemInfo.id;
        Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
        intent.putExtra("types", InsertedType.COMMUNITY);
        intent.putExtra("query", query);
        intent.putExtra("id", id);
        intent.putExtra("executed_by_s_finder", true);

        SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(id, intent);
        builder.setTitle(itemInfo.subject);

        if (itemInfo.thumbnailInfo != null && !itemInfo.thumbnailInfo.files.isEmpty()) {
            // This is only reached when the thumbnail file list is non-empty. The rewrites below
            // change the post's own FileInfo object.
            FileInfo fileInfo = itemInfo.getCoverImage();
            if (!fileInfo.isVideoFile()) {
                if (fileInfo.fileUrl.contains("media/gallerypage")) {
                    // Use the server page form of the image url instead of the gallery page
                    fileInfo.fileUrl = fileInfo.fileUrl.replaceFirst("media/gallerypage", "image/serverpage");
                }

                // Strip a duplicated host prefix, keeping the url after "lithium.com"
                int httpwww = fileInfo.fileUrl.indexOf("lithium.com");
                int httpwww2 = fileInfo.fileUrl.lastIndexOf("lithium.com");
                if (httpwww != httpwww2) {
                    // Adding 11, the length of "lithium.com", starts the result at the second
                    // url's scheme. Everything up to and including the first "lithium.com" is
                    // dropped.
                    int uriPos = fileInfo.fileUrl.indexOf("lithium.comhttp");
                    if (uriPos > 0) {
                        fileInfo.fileUrl = fileInfo.fileUrl.substring(uriPos + 11);
                    }
                }
                builder.setIcon(Uri.parse(fileInfo.fileUrl));
            }
        }

        builder.setDescription(itemInfo.body);

        return builder.build();
    }

    @Override
    public List<Post> parseItemResponse(PostListResp resp) {
        List<Post> emptyList = new ArrayList<>();

        if (resp.posts != null) {
            emptyList = resp.posts;
            // The long total is cast to int. A null posts list leaves the total unset and returns
            // an empty list.
            setTotalCount((int) resp.totalCount);
        }

        return emptyList;
    }
}
