/*
 * Serializable holder for one page of photo-post results: a total, a list of ListEntity entries,
 * isgoodcount and one UserinfoEntity. HisPhotoItemModel takes one ListEntity plus the
 * UserinfoEntity and uses the entry's PostUrl as its click id. Both nested types are inner
 * (non-static) classes, so each instance carries a hidden reference to an enclosing
 * MyPostPhotoBean, and Java serialization writes that enclosing bean along with it.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MyPostPhotoBean implements Serializable{

    private int total;
    /**
     * Null until set; getList returns this same list rather than a copy.
     */
    private List<ListEntity> list;
    /**
     * Stored and returned with no link to list or total.
     */
    private int isgoodcount;
    /**
     * A single user record kept once per page, not per entry.
     */
    private UserinfoEntity userinfo;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setIsgoodcount(int isgoodcount) {
        this.isgoodcount = isgoodcount;
    }

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public int getTotal() {
        return total;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public int getIsgoodcount() {
        return isgoodcount;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    /**
     * Inner class, so code outside needs an enclosing instance to create one, written as
     * outerBean.new ListEntity().
     */
    public class ListEntity implements Serializable {

        private int TId;
        private int PId;
        private String Title;
        /**
         * Tags is one string; any splitting into separate tags happens outside this class.
         */
        private String Tags;
        private int FId;
        private String Author;
        private int AuthorId;
        private String Summary;
        private String Avatar;
        /**
         * The accessor pair is setIsPraise and isIsPraise, unlike isPraise in MyPostBean.ListBean.
         */
        private boolean IsPraise;
        private String AvatarBg;
        /**
         * ScanTimes and ReplyTimes are strings here, not the ints of MyPostBean.ListBean, so
         * callers must parse them before doing arithmetic.
         */
        private String ScanTimes;
        private String ReplyTimes;
        private boolean ISPlacedTop;
        private boolean IsRemmend;
        private String Img;
        /**
         * HisPhotoItemModel copies this into its id and passes it to the view on click.
         */
        private String PostUrl;
        /**
         * An int, unlike the long AddTime in MyPostBean.ListBean, so it cannot hold a value above
         * 2147483647.
         */
        private int AddTime;
        private int PTId;

        public void setFId(int FId) {
            this.FId = FId;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public void setAuthorId(int AuthorId) {
            this.AuthorId = AuthorId;
        }

        public void setPostUrl(String PostUrl) {
            this.PostUrl = PostUrl;
        }

        public void setIsRemmend(boolean IsRemmend) {
            this.IsRemmend = IsRemmend;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public void setReplyTimes(String ReplyTimes) {
            this.ReplyTimes = ReplyTimes;
        }

        public void setAddTime(int AddTime) {
            this.AddTime = AddTime;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setScanTimes(String ScanTimes) {
            this.ScanTimes = ScanTimes;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public void setPTId(int PTId) {
            this.PTId = PTId;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public void setISPlacedTop(boolean ISPlacedTop) {
            this.ISPlacedTop = ISPlacedTop;
        }

        public void setIsPraise(boolean IsPraise) {
            this.IsPraise = IsPraise;
        }

        public void setTags(String Tags) {
            this.Tags = Tags;
        }

        public int getFId() {
            return FId;
        }

        public String getImg() {
            return Img;
        }

        public int getAuthorId() {
            return AuthorId;
        }

        public String getPostUrl() {
            return PostUrl;
        }

        public boolean isIsRemmend() {
            return IsRemmend;
        }

        public String getTitle() {
            return Title;
        }

        public int getPId() {
            return PId;
        }

        public String getReplyTimes() {
            return ReplyTimes;
        }

        public int getAddTime() {
            return AddTime;
        }

        public int getTId() {
            return TId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getScanTimes() {
            return ScanTimes;
        }

        public String getAuthor() {
            return Author;
        }

        public String getSummary() {
            return Summary;
        }

        public int getPTId() {
            return PTId;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public boolean isISPlacedTop() {
            return ISPlacedTop;
        }

        public boolean isIsPraise() {
            return IsPraise;
        }

        public String getTags() {
            return Tags;
        }
    }

    /**
     * Inner class with the same enclosing-instance and serialization rules as ListEntity. It holds
     * one user's id, name, signature fields and avatar strings.
     */
    public class UserinfoEntity implements Serializable{

        private int Uid;
        private String UserName;
        /**
         * SigHtml and Signature are stored independently, and nothing here derives one from the
         * other.
         */
        private String SigHtml;
        private String Signature;
        private String AvatarBg;
        private String Avatar;

        public void setUid(int Uid) {
            this.Uid = Uid;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setSigHtml(String SigHtml) {
            this.SigHtml = SigHtml;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getUid() {
            return Uid;
        }

        public String getUserName() {
            return UserName;
        }

        public String getSigHtml() {
            return SigHtml;
        }

        public String getSignature() {
            return Signature;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public String getAvatar() {
            return Avatar;
        }
    }
}
