/*
 * Wraps one response map: the same "posts" list is passed to both the community card and the
 * gallery card, while the web community card is built with no data. The index getters return null
 * when the index is not below a card's size. getPostSize and clearAll act only on the two post
 * cards.
 */
package com.samsung.android.voc.home.model;

import java.util.List;
import java.util.Map;

public class HomeLithiumModel {
    public final CommunityCardModel communityPost;
    public final GalaxyGalleryCardModel galaxyGalleryPost;
    public final WebCommunityCardModel webCommunityCardModel;

    public HomeLithiumModel(Map<String, Object> model) {
        List list = (List) model.get("posts");
        this.communityPost = new CommunityCardModel(list);
        this.galaxyGalleryPost = new GalaxyGalleryCardModel(list);
        this.webCommunityCardModel = new WebCommunityCardModel();
    }

    public int getPostSize() {
        // Sum of both card sizes, for example 3 gallery posts plus 2 community posts gives 5.
        return this.galaxyGalleryPost.size() + this.communityPost.size();
    }

    public CommunityPostModel getGalaxyGalleryPost(int index) {
        GalaxyGalleryCardModel galaxyGalleryCardModel = this.galaxyGalleryPost;
        if (galaxyGalleryCardModel == null || galaxyGalleryCardModel.size() <= index) {
            return null;
        }
        return this.galaxyGalleryPost.get(index);
    }

    public CommunityPostModel getCommunityPost(int index) {
        if (this.communityPost.size() > index) {
            return this.communityPost.get(index);
        }
        return null;
    }

    public void clearAll() {
        this.galaxyGalleryPost.clear();
        this.communityPost.clear();
    }
}
