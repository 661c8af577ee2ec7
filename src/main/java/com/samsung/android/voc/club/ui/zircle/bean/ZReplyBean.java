/*
 * Plain holder for one reply: two int ids, nickname, text, floor string and image list, plus a
 * separate flag for whether a custom input dialog is showing. Accessors read and write the fields
 * directly.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import java.util.ArrayList;

public class ZReplyBean {
    private int pId, commentId;
    /**
     * Only content gets a default; nickname and floor stay null until set.
     */
    private String nickname, content = "";
    private String floor;//楼层
    /**
     * The no-argument constructor keeps this empty list. The full constructor replaces it with
     * whatever list it is given, null included.
     */
    private ArrayList<String> imgList = new ArrayList<String>();
    public ZReplyBean(){

    }
    public ZReplyBean(String content , int pId, int commentId, String nickname,
                      String floor, ArrayList<String> imgList){
        this.content = content;
        this.pId = pId;
        this.commentId = commentId;
        this.nickname = nickname;
        this.floor = floor;
        this.imgList = imgList;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getFloor() {
        return floor;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public String getNickname() {
        return nickname;
    }

    public int getpId() {
        return pId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    /**
     * 自定义输入框是否正在显示
     */
    private boolean customInputDialogIsShowing;

    /**
     * The flag starts false and changes only through its setter; nothing else here reads it.
     */
    public boolean isCustomInputDialogIsShowing() {
        return customInputDialogIsShowing;
    }

    public void setCustomInputDialogIsShowing(boolean customInputDialogIsShowing) {
        this.customInputDialogIsShowing = customInputDialogIsShowing;
    }
}
