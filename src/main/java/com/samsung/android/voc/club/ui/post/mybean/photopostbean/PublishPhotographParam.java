/*
 * Collects what PublishPhotoRequestBean needs: the string ids and post token from
 * PublishBaseParam, plus a title, content, photo items and a platform marker. Instances come from
 * the static create, since the constructor is private; create sets the four extra values after the
 * base constructor has run. No value is checked or copied, and the list reference is kept as
 * passed.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import java.util.List;

public class PublishPhotographParam extends PublishBaseParam {

    private String Title, Content, token, platformMarker;

    /**
     * Must hold the non-draft PhotoRequestItem type; PublishPhotoRequestBean scans the cover flags
     * of these items to pick the cover URL.
     */
    private List<PublishPhotoRequestBean.PhotoRequestItem> Items;

    public void setToken(String token) {
        this.token = token;
    }

    private PublishPhotographParam(String FId, String ParentFId, String PTId, String TId, String PostToken) {
        super(FId, ParentFId, PTId, TId, PostToken);
    }

    public static PublishPhotographParam create(String FId, String ParentFId, String PTId, String TId, String PostToken, String Title, String Content, List<PublishPhotoRequestBean.PhotoRequestItem> list, String platformMarker) {

        PublishPhotographParam param = new PublishPhotographParam(FId, ParentFId, PTId, TId, PostToken);
        param.setTitle(Title);
        param.setContent(Content);
        param.setItemList(list);
        param.setPlatformMarker(platformMarker);
        return param;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<PublishPhotoRequestBean.PhotoRequestItem> getItemList() {
        return Items;
    }

    public void setItemList(List<PublishPhotoRequestBean.PhotoRequestItem> mItemList) {
        Items = mItemList;
    }

    public String getPlatformMarker() {
        return platformMarker;
    }

    public void setPlatformMarker(String platformMarker) {
        this.platformMarker = platformMarker;
    }
}
