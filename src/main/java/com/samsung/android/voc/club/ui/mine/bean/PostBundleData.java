/*
 * Holds the paging state of the posts and replies tabs so it can travel as one Serializable
 * object. It stores which tab is selected, the current page of each tab, the total item count
 * reported for each tab, and the list items already loaded. Serializing it succeeds only if the
 * stored lists and their elements are serializable too.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class PostBundleData implements Serializable {

    private boolean isReplySelected;                //"回复"选中
    private boolean isPostSelected;                 //"主题"选中
    private int currentPostPage;                   //""我的"->"主题"  分页currentpage
    private int currentReplyPage;                  //"我的"->"回复"   分页currentpage
    private int postListTotal;                     //主题分页数据的总数据条数据
    private int replyListTotal;                    //回复分页数据的总数据条数据

    /**
     * Returns the stored list reference itself, so changes the caller makes to it change this
     * object's state; null until setPostList is called.
     */
    public List<MyPostBean.ListBean> getPostList() {
        return postList;
    }

    /**
     * Stores the given reference without copying, so later edits to the caller's list show up
     * here.
     */
    public void setPostList(List<MyPostBean.ListBean> postList) {
        this.postList = postList;
    }

    public List<MyRepleyBean.ListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<MyRepleyBean.ListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * Both lists start as null, not empty, so readers must check for null before they iterate.
     */
    private List<MyPostBean.ListBean> postList;
    private List<MyRepleyBean.ListBean> replyList;

    public boolean isReplySelected() {
        return isReplySelected;
    }

    public void setReplySelected(boolean replySelected) {
        isReplySelected = replySelected;
    }

    public boolean isPostSelected() {
        return isPostSelected;
    }

    public void setPostSelected(boolean postSelected) {
        isPostSelected = postSelected;
    }

    /**
     * Starts at 0 until set; what counts as the first page is up to the code that sets it.
     */
    public int getCurrentPostPage() {
        return currentPostPage;
    }

    public void setCurrentPostPage(int currentPostPage) {
        this.currentPostPage = currentPostPage;
    }

    public int getCurrentReplyPage() {
        return currentReplyPage;
    }

    public void setCurrentReplyPage(int currentReplyPage) {
        this.currentReplyPage = currentReplyPage;
    }

    public int getPostListTotal() {
        return postListTotal;
    }

    public void setPostListTotal(int postListTotal) {
        this.postListTotal = postListTotal;
    }

    public int getReplyListTotal() {
        return replyListTotal;
    }

    public void setReplyListTotal(int replyListTotal) {
        this.replyListTotal = replyListTotal;
    }
}
