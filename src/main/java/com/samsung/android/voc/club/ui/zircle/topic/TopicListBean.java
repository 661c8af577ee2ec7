/*
 * Holds the data for one topic screen: the topic's tag details in PostTag and one page of posts in
 * PostList. The outer bean only links these two parts through its getters and setters. PostList
 * pairs a total with a list of ZmesListBean items. PostTag keeps the topic's title, times, image
 * addresses and share address, with every value except Id stored as a string. The nested Topic
 * class gathers one post's fields but is not referenced by any field here.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;

import java.io.Serializable;
import java.util.List;

public class TopicListBean implements Serializable {

    /**
     * The field has the same name as the nested type PostList. Java reads the bare name as this
     * field in an expression and as the class where a type is expected.
     */
    private PostList PostList;

    public PostTag getPostTag() {
        return PostTag;
    }

    public void setPostTag(PostTag postTag) {
        PostTag = postTag;
    }

    /**
     * Declared after its accessors. It is null until setPostTag is called, so callers of
     * getPostTag must handle null.
     */
    private PostTag PostTag;

    public PostList getPostList() {
        return PostList;
    }

    public void setPostList(PostList postList) {
        PostList = postList;
    }

    /**
     * A page of posts. total defaults to 0 and postlist stays null until set.
     */
    public static class PostList implements Serializable{

        /**
         * Nothing here ties this value to postlist.size(), so the two can differ.
         */
        private int total;

        private List<ZmesListBean> postlist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean.
         */
        public List<ZmesListBean> getPostlist() {
            return postlist;
        }

        public void setPostlist(List<ZmesListBean> postlist) {
            this.postlist = postlist;
        }

        /**
         * Package-private and not Serializable, unlike the classes around it. PostList holds no
         * field of this type, so serializing a TopicListBean never reaches it.
         */
        static class Topic {
            private String Author;
            private String Avatar;
            private String Url;
            private String Content;
            /**
             * The getter hands out this same list, not a copy.
             */
            private List<String> ImgList;

            public int getFId() {
                return FId;
            }

            public void setFId(int FId) {
                this.FId = FId;
            }

            public int getPId() {
                return PId;
            }

            public void setPId(int PId) {
                this.PId = PId;
            }

            /**
             * Praises, Replys and Collections are ints, so each reads 0 when unset.
             */
            private int Praises;
            private int Replys;

            public String getWatermarkImg() {
                return WatermarkImg;
            }

            public void setWatermarkImg(String watermarkImg) {
                WatermarkImg = watermarkImg;
            }

            private String WatermarkImg;

            public String getAuthor() {
                return Author;
            }

            public void setAuthor(String author) {
                Author = author;
            }

            public String getAuthorId() {
                return AuthorId;
            }

            public void setAuthorId(String authorId) {
                AuthorId = authorId;
            }

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String avatar) {
                Avatar = avatar;
            }

            public String getAvatarBg() {
                return AvatarBg;
            }

            public void setAvatarBg(String avatarBg) {
                AvatarBg = avatarBg;
            }

            /**
             * The boolean accessor pattern makes IsParse readable through isParse and writable
             * through setParse.
             */
            public boolean isParse() {
                return IsParse;
            }

            public void setParse(boolean parse) {
                IsParse = parse;
            }

            public int getPraises() {
                return Praises;
            }

            public void setPraises(int praises) {
                Praises = praises;
            }

            public int getReplys() {
                return Replys;
            }

            public void setReplys(int replys) {
                Replys = replys;
            }

            public int getCollections() {
                return Collections;
            }

            public void setCollections(int collections) {
                Collections = collections;
            }

            /**
             * These fields are declared after their accessors. Their position in the class has no
             * effect on behaviour.
             */
            private String AuthorId;
            private String AvatarBg;
            private boolean IsParse;
            private int Collections;
            private int FId;

            public String getTags() {
                return Tags;
            }

            public void setTags(String tags) {
                Tags = tags;
            }

            private int PId;
            private String Tags;
            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }



            public List<String> getImgList() {
                return ImgList;
            }

            public void setImgList(List<String> imgList) {
                ImgList = imgList;
            }
        }

    }

   /**
    * Topic tag details. Posts and Users are strings, not numbers, so callers must convert them
    * before any arithmetic. StartTime and EndTime are also plain strings, and no date parsing
    * happens here.
    */
   public static class PostTag implements Serializable{

        /**
         * The only numeric field, so it reads 0 when unset while every other field reads null.
         */
        private int Id;
        private String Title;
        private String FoldBgImage;
        private String StartTime;
        private String EndTime;
        private String Content;
        private String Posts;
        private String Users;
        private String Image;
        private String FoldImage;
        private String BgImage;
        private String ShareUrl;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getFoldBgImage() {
            return FoldBgImage;
        }

        public void setFoldBgImage(String FoldBgImage) {
            this.FoldBgImage = FoldBgImage;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPosts() {
            return Posts;
        }

        public void setPosts(String Posts) {
            this.Posts = Posts;
        }

        public String getUsers() {
            return Users;
        }

        public void setUsers(String Users) {
            this.Users = Users;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getFoldImage() {
            return FoldImage;
        }

        public void setFoldImage(String FoldImage) {
            this.FoldImage = FoldImage;
        }

        public String getBgImage() {
            return BgImage;
        }

        public void setBgImage(String BgImage) {
            this.BgImage = BgImage;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }
    }
}
