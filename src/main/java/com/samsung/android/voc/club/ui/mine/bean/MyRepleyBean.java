/*
 * Serializable holder for one page of reply results: a total and a list of ListBean entries with
 * plain getters and setters. MyReplyItemModel formats each entry's PostAddTime and PostCAddTime
 * through DateUtil and uses PostUrl as the click id. No serialVersionUID is declared, so changing
 * the fields breaks reading instances serialized earlier.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MyRepleyBean implements Serializable {

    /**
     * Separate from list.size(); nothing here keeps the two equal.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Returns the stored list itself, which is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }


    /**
     * Static nested, so it can be created and serialized without a MyRepleyBean instance.
     */
    public static class ListBean implements Serializable {

        /**
         * Id, FId, TId, PTId, PId and PCId are ints that default to 0 when unset.
         */
        private int Id;
        private int FId;
        private int TId;
        private int PTId;
        private int PId;
        private int PCId;
        private String Title;
        /**
         * A raw int; no meaning for its values is defined here.
         */
        private int Status;
        private String Author;
        private int AuthorId;
        private String Avatar;
        private String AvatarBg;
        private String UserGroupMIcon;
        /**
         * ComAuthorId, ComAuthor and ComUserGroupMIcon form a second set of author fields
         * alongside AuthorId, Author and UserGroupMIcon, and each is set and read on its own.
         */
        private int ComAuthorId;
        private String ComAuthor;
        private String ComUserGroupMIcon;
        /**
         * Stored as long, but setPostAddTime and setPostCAddTime take an int and widen it. Through
         * the setters only values up to 2147483647 can be set, while the getters return long.
         */
        private long PostAddTime;
        private long PostCAddTime;
        private String PostUrl;
        private String Content;
        /**
         * Wildcard list: readers get elements only as Object, and setImages accepts a list of any
         * element type.
         */
        private List<?> Images;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int fId) {
            this.FId = fId;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int tId) {
            this.TId = tId;
        }

        public int getPTId() {
            return PTId;
        }

        public void setPTId(int ptId) {
            this.PTId = ptId;
        }

        public int getPId() {
            return PId;
        }

        public void setPId(int pId) {
            this.PId = pId;
        }

        public int getPCId() {
            return PCId;
        }

        public void setPCId(int pcId) {
            this.PCId = pcId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            this.Status = status;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            this.Author = author;
        }

        public int getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(int authorId) {
            this.AuthorId = authorId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            this.Avatar = avatar;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public void setAvatarBg(String avatarBg) {
            this.AvatarBg = avatarBg;
        }

        public String getUserGroupMIcon() {
            return UserGroupMIcon;
        }

        public void setUserGroupMIcon(String userGroupMIcon) {
            this.UserGroupMIcon = userGroupMIcon;
        }

        public int getComAuthorId() {
            return ComAuthorId;
        }

        public void setComAuthorId(int comAuthorId) {
            this.ComAuthorId = comAuthorId;
        }

        public String getComAuthor() {
            return ComAuthor;
        }

        public void setComAuthor(String comAuthor) {
            this.ComAuthor = comAuthor;
        }

        public String getComUserGroupMIcon() {
            return ComUserGroupMIcon;
        }

        public void setComUserGroupMIcon(String comUserGroupMIcon) {
            this.ComUserGroupMIcon = comUserGroupMIcon;
        }

        public long getPostAddTime() {
            return PostAddTime;
        }

        public void setPostAddTime(int postAddTime) {
            this.PostAddTime = postAddTime;
        }

        public long getPostCAddTime() {
            return PostCAddTime;
        }

        public void setPostCAddTime(int postCAddTime) {
            this.PostCAddTime = postCAddTime;
        }

        public String getPostUrl() {
            return PostUrl;
        }

        public void setPostUrl(String postUrl) {
            this.PostUrl = postUrl;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        /**
         * Returns the stored list itself, so callers see and change this entry's images.
         */
        public List<?> getImages() {
            return Images;
        }

        public void setImages(List<?> images) {
            this.Images = images;
        }
    }
}
