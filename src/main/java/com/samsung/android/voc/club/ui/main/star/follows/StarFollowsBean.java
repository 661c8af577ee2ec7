/*
 * Data model for the follows feed. It holds a total count, the list of posts as DynamicItem, and
 * recommended users as RecommendUsers, each of whom carries a list of Content entries. The types
 * are plain getter/setter holders. The only logic is in DynamicItem's praise flags, where two
 * booleans record the same state, and the helpers keep them together or merge them. Every nested
 * type also implements Serializable, which Java serialization requires for each object reached
 * from the bean.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import java.io.Serializable;
import java.util.List;

public class StarFollowsBean implements Serializable {

    private int FollowsTotal;
    /**
     * The field is named List, like the type. Java tells them apart by position, so the
     * declaration compiles, but inside this class the bare name List in an expression means the
     * field.
     */
    private List<DynamicItem> List;
    /**
     * The field keeps its spelling RecommedUsers, and its getter and setter use the same spelling.
     */
    private List<RecommendUsers> RecommedUsers;

    public int getFollowsTotal() {
        return FollowsTotal;
    }

    public void setFollowsTotal(int followsTotal) {
        FollowsTotal = followsTotal;
    }

    public List<DynamicItem> getList() {
        return List;
    }

    public void setList(List<DynamicItem> list) {
        List = list;
    }

    public List<RecommendUsers> getRecommedUsers() {
        return RecommedUsers;
    }

    public void setRecommedUsers(List<RecommendUsers> recommedUsers) {
        RecommedUsers = recommedUsers;
    }

    /**
     * One recommended user shown in the interested or no-follows strip, with their avatar,
     * background, and some of their posts.
     */
    public static class RecommendUsers implements Serializable {
        private int Uid;
        private String UserName;
        private String Avatar;
        private String AvatarBg;
        private List<Content> MyContents;
        /**
         * It is not capitalized like the other fields and defaults to false until setFollowed is
         * called.
         */
        private boolean isFollowed;

        public boolean isFollowed() {
            return isFollowed;
        }

        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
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

        public List<Content> getMyContents() {
            return MyContents;
        }

        public void setMyContents(List<Content> myContents) {
            MyContents = myContents;
        }


        /**
         * One post preview under a recommended user, with its link and first picture.
         */
        public static class Content implements Serializable {

            private int FId;
            private int PId;
            private String PostUrl;
            private String FirstPicture;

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

            public String getPostUrl() {
                return PostUrl;
            }

            public void setPostUrl(String PostUrl) {
                this.PostUrl = PostUrl;
            }

            public String getFirstPicture() {
                return FirstPicture;
            }

            public void setFirstPicture(String firstPicture) {
                FirstPicture = firstPicture;
            }
        }
    }


    /**
     * One post card in the feed, holding author details, text, images, counters, and praise and
     * collect state.
     */
    public static class DynamicItem implements Serializable {
        private String Avatar;
        private String Author;
        private String AuthorId;
        private String Content;
        private int FId;
        // true 代表点赞 false：没有点赞
        private boolean IsParse;
        private boolean IsPraised;
        private boolean IsCollected;
        private int Page;
        private int PId;
        // 点赞数量
        private int Praises;
        private long TimeStamp;
        private String WatermarkImg;
        private int Collections;
        private int Replys;
        private String Tags;
        private String Url;
        private List<String> ImgList;
        private String AvatarBg;

        /**
         * Marks the post as praised in both flags, so checkIsPraised and isPraised both return
         * true afterwards.
         */
        public void setHasPraised() {
            IsParse = true;
            IsPraised = true;
        }

        /**
         * Clears both flags. This is the only method that makes checkIsPraised return false when
         * both were set.
         */
        public void setCancelPraised() {
            IsParse = false;
            IsPraised = false;
        }

        /**
         * Returns true if either flag is set. For example, IsParse true with IsPraised false gives
         * true here, while isPraised() gives false. Callers that want the merged state should use
         * this method.
         */
        public boolean checkIsPraised() {
            return IsParse || IsPraised;
        }

        /**
         * Only the collected flag is read here. The Collections count is kept separately and is
         * not changed by setCollect.
         */
        public boolean IsCollected() {
            return IsCollected;
        }

        public void setCollect(boolean collect) {
            IsCollected = collect;
        }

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

        public int getPraises() {
            return Praises;
        }

        public void setPraises(int Praises) {
            this.Praises = Praises;
        }

        public int getReplys() {
            return Replys;
        }

        public void setReplys(int Replys) {
            this.Replys = Replys;
        }

        public int getCollections() {
            return Collections;
        }

        public void setCollections(int Collections) {
            this.Collections = Collections;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        public void setImgList(List<String> imgList) {
            ImgList = imgList;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getWatermarkImg() {
            return WatermarkImg;
        }

        public void setWatermarkImg(String WatermarkImg) {
            this.WatermarkImg = WatermarkImg;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String Tags) {
            this.Tags = Tags;
        }

        /**
         * Reads only IsPraised, so it can disagree with checkIsPraised when only IsParse is set.
         */
        public boolean isPraised() {
            return IsPraised;
        }

        /**
         * Writes only IsPraised and leaves IsParse as it was. So setPraised(false) after
         * setParse(true) still leaves checkIsPraised true.
         */
        public void setPraised(boolean IsPraised) {
            this.IsPraised = IsPraised;
        }

        public long getTimeStamp() {
            return TimeStamp;
        }

        /**
         * The int argument is widened to long when assigned, so only values within int range can
         * be stored through this setter.
         */
        public void setTimeStamp(int TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public int getPage() {
            return Page;
        }

        public void setPage(int page) {
            this.Page = page;
        }

        public boolean isParse() {
            return IsParse;
        }

        /**
         * Writes only IsParse and leaves IsPraised as it was.
         */
        public void setParse(boolean parse) {
            IsParse = parse;
        }
    }

}
