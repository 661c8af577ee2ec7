/*
 * Holds a forum page's data: forum fields such as title, collection and moderator flags, the fid,
 * a total, the list of posts and a list of topics. ListBean is one post; the adapter reads its
 * image, title, tags, author, counts and ids, and it implements Routeable so routing can get a
 * content type, link type and URL from it. TopicsBean and PosttypeBean are further nested records.
 * Every member is a plain getter or setter with no checks, so fields not set stay null, false or
 * 0.
 */
package com.samsung.android.voc.club.ui.osbeta.forum;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.util.List;

/**
 * The presenter shows the data only when getList() is not null; a missing list is treated as an
 * error.
 */
public class OSForumListBean {

    /**
     * Upper-case field names are kept as stated and reached through getters such as getTitle and
     * isCanCollection.
     */
    private String Title;
    private boolean CanCollection;
    private boolean iscollection;
    private boolean IsModerator;

    /**
     * The adapter's rows come from this list, one ListBean per row, in list order.
     */
    private List<ListBean> list;
    private int fid;
    private int total;
    /**
     * Topics are kept apart from list and do not feed the adapter.
     */
    private List<TopicsBean> topics;

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFid() {
        return fid;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setCanCollection(boolean CanCollection) {
        this.CanCollection = CanCollection;
    }

    public boolean isCanCollection() {
        return CanCollection;
    }

    public void setIscollection(boolean iscollection) {
        this.iscollection = iscollection;
    }

    public boolean isIscollection() {
        return iscollection;
    }

    public void setIsModerator(boolean IsModerator) {
        this.IsModerator = IsModerator;
    }

    public boolean isIsModerator() {
        return IsModerator;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }


    /**
     * Routeable is met by mapping getTargetType to ContentType, getLinkType to LinkType and getUrl
     * to PostUrl, so setting those three fields decides where a tapped post routes.
     */
    public static class ListBean implements Routeable{
        private int FId;
        private int PTId;
        private int PId;
        private int TId;
        /**
         * Passed to the author page when the row's name or avatar is tapped.
         */
        private int AuthorId;
        private String Author;
        private String Avatar;
        /**
         * Loaded into the image behind the author avatar.
         */
        private String AvatarBg;
        private String Title;
        private String Summary;
        private boolean ISPlacedTop;
        private boolean IsRemmend;
        private boolean IsPraise;
        /**
         * ReplyTimes and ScanTimes are ints shown through StringUtils.parseNum2Str as the comment
         * and reading counts.
         */
        private int ReplyTimes;
        private int ScanTimes;
        /**
         * Cover image shown with rounded corners on the row.
         */
        private String Img;
        /**
         * Held as an int here, while TopicsBean and PosttypeBean hold AddTime as a String.
         */
        private int AddTime;
        private String PostUrl;
        private String LinkType;
        private String ContentType;
        /**
         * The adapter draws one chip per entry and bolds the title only when the first entry
         * matches one set string; null is handled like an empty list.
         */
        private List<String> Tags;
        private String SubTitle;
        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String subTitle) {
            SubTitle = subTitle;
        }

        public void setContentType(String contentType) {
            this.ContentType = contentType;
        }

        /**
         * Returns ContentType, the only read path for it since the class has no getContentType.
         */
        @Override
        public String getTargetType() {
            return ContentType;
        }

        public void setLinkType(String linkType) {
            LinkType = linkType;
        }

        @Override
        public String getLinkType() {
            return LinkType;
        }

        public int getPTId() {
            return PTId;
        }

        /**
         * Delegates to getPostUrl, so the route URL and PostUrl are always the same value.
         */
        @Override
        public String getUrl() {
            return getPostUrl();
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public void setPTId(int PTId) {
            this.PTId = PTId;
        }

        public int getPId() {
            return PId;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public int getAuthorId() {
            return AuthorId;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAuthorId(int AuthorId) {
            this.AuthorId = AuthorId;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public int getReplyTimes() {
            return ReplyTimes;
        }

        public void setReplyTimes(int ReplyTimes) {
            this.ReplyTimes = ReplyTimes;
        }

        public int getScanTimes() {
            return ScanTimes;
        }

        public void setScanTimes(int ScanTimes) {
            this.ScanTimes = ScanTimes;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public int getAddTime() {
            return AddTime;
        }

        public void setAddTime(int AddTime) {
            this.AddTime = AddTime;
        }

        public String getPostUrl() {
            return PostUrl;
        }

        /**
         * Getter and setter names follow the field, so the flag is read as isISPlacedTop.
         */
        public boolean isISPlacedTop() {
            return ISPlacedTop;
        }

        public void setPostUrl(String PostUrl) {
            this.PostUrl = PostUrl;
        }

        public void setISPlacedTop(boolean ISPlacedTop) {
            this.ISPlacedTop = ISPlacedTop;
        }

        public void setIsRemmend(boolean IsRemmend) {
            this.IsRemmend = IsRemmend;
        }

        public boolean isIsPraise() {
            return IsPraise;
        }

        public boolean isIsRemmend() {
            return IsRemmend;
        }

        public void setIsPraise(boolean IsPraise) {
            this.IsPraise = IsPraise;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }
    }

    /**
     * A nested record of topic values; the int fields default to 0 and the Object fields to null
     * until set.
     */
    public static class TopicsBean {
        private int Magic;
        private int Closed;
        private int Moderated;
        /**
         * Object-typed fields keep whatever value is set and give no typed access, so callers must
         * cast.
         */
        private Object Highlight;
        private int Order;
        private int PostQty;
        private int Replies;
        private int Views;
        private int LastPosterId;
        private Object LastPoster;
        private int LastPostId;
        private Object LastPost;
        private String AddTime;
        private boolean IsForManager;
        private boolean IsDisplay;
        private String Title;
        private int ReadPermission;
        private Object Icon;
        private boolean IsDeleted;
        private int FId;
        private int TId;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        /**
         * Getter and setter are named isDeleted and setDeleted while the field is IsDeleted; code
         * reading by field name sees IsDeleted.
         */
        public boolean isDeleted() {
            return IsDeleted;
        }

        public void setDeleted(boolean deleted) {
            IsDeleted = deleted;
        }

        public int getMagic() {
            return Magic;
        }

        public void setMagic(int Magic) {
            this.Magic = Magic;
        }

        public int getClosed() {
            return Closed;
        }

        public void setClosed(int Closed) {
            this.Closed = Closed;
        }

        public int getModerated() {
            return Moderated;
        }

        public void setModerated(int Moderated) {
            this.Moderated = Moderated;
        }

        public Object getHighlight() {
            return Highlight;
        }

        public void setHighlight(Object Highlight) {
            this.Highlight = Highlight;
        }

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }

        public int getPostQty() {
            return PostQty;
        }

        public void setPostQty(int PostQty) {
            this.PostQty = PostQty;
        }

        public int getReplies() {
            return Replies;
        }

        public void setReplies(int Replies) {
            this.Replies = Replies;
        }

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public int getLastPosterId() {
            return LastPosterId;
        }

        public void setLastPosterId(int LastPosterId) {
            this.LastPosterId = LastPosterId;
        }

        public Object getLastPoster() {
            return LastPoster;
        }

        public void setLastPoster(Object LastPoster) {
            this.LastPoster = LastPoster;
        }

        public int getLastPostId() {
            return LastPostId;
        }

        public void setLastPostId(int LastPostId) {
            this.LastPostId = LastPostId;
        }

        public Object getLastPost() {
            return LastPost;
        }

        public void setLastPost(Object LastPost) {
            this.LastPost = LastPost;
        }

        /**
         * Same naming pattern as isDeleted: isForManager and setForManager for the IsForManager
         * field.
         */
        public boolean isForManager() {
            return IsForManager;
        }

        public void setForManager(boolean ForManager) {
            IsForManager = ForManager;
        }

        public boolean isDisplay() {
            return IsDisplay;
        }

        public void setDisplay(boolean display) {
            IsDisplay = display;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getReadPermission() {
            return ReadPermission;
        }

        public void setReadPermission(int ReadPermission) {
            this.ReadPermission = ReadPermission;
        }

        public Object getIcon() {
            return Icon;
        }

        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }
    }

    /**
     * A separate record of post-type values keyed by Id, with its own AddTime String and
     * Object-typed Seo and Icon fields.
     */
    public static class PosttypeBean {
        private int Id;
        private String Title;
        private int TId;
        private int Order;
        private String AddTime;
        private boolean IsDisplay;
        private Object SeoTitle;
        private Object SeoDescription;
        private Object SeoKeyWords;
        private String Domain;
        private Object Icon;
        private boolean IsDeleted;
        private int FId;

        public boolean isDeleted() {
            return IsDeleted;
        }

        public void setDeleted(boolean deleted) {
            IsDeleted = deleted;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public Object getSeoTitle() {
            return SeoTitle;
        }

        public void setSeoTitle(Object SeoTitle) {
            this.SeoTitle = SeoTitle;
        }

        public Object getSeoDescription() {
            return SeoDescription;
        }

        public void setSeoDescription(Object SeoDescription) {
            this.SeoDescription = SeoDescription;
        }

        public Object getSeoKeyWords() {
            return SeoKeyWords;
        }

        public void setSeoKeyWords(Object SeoKeyWords) {
            this.SeoKeyWords = SeoKeyWords;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public Object getIcon() {
            return Icon;
        }

        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }

        public boolean isDisplay() {
            return IsDisplay;
        }

        public void setDisplay(boolean display) {
            IsDisplay = display;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }
    }
}
