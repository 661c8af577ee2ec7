/*
 * Collects what is needed to build a PublishPhotoDraftRequestBean: the int ids and post token from
 * PublishDraftBaseParam, plus a title, content and the draft photo items. The constructor is
 * private, so instances come from create, which runs the base constructor and then sets title,
 * content and items in turn.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import java.util.List;

public class PublishPhotographDraftParam extends PublishDraftBaseParam {

    private String Title, Content;

    /**
     * Holds the caller's list itself, and getItemList hands that same reference on.
     */
    private List<PublishPhotoDraftRequestBean.PhotoRequestItem> Items;
    private String token;

    private PublishPhotographDraftParam(int FId, int ParentFId, int PTId, int TId, String PostToken) {
        super(FId, ParentFId, PTId, TId, PostToken);
    }

    public static PublishPhotographDraftParam create(int FId, int ParentFId, int PTId, int TId, String PostToken, String Title, String Content, List<PublishPhotoDraftRequestBean.PhotoRequestItem> list) {

        PublishPhotographDraftParam param = new PublishPhotographDraftParam(FId, ParentFId, PTId, TId, PostToken);
        param.setTitle(Title);
        param.setContent(Content);
        param.setItemList(list);
        return param;
    }

    public void setToken(String token) {
        this.token = token;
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

    public List<PublishPhotoDraftRequestBean.PhotoRequestItem> getItemList() {
        return Items;
    }

    public void setItemList(List<PublishPhotoDraftRequestBean.PhotoRequestItem> mItemList) {
        Items = mItemList;
    }
}
