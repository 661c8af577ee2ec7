/*
 * Holds one forum listing as a tree of serializable beans: the outer ForumListBean carries the
 * forum's id, total, title and flags, plus lists of ListBean, TopicsBean, VocStatusBean and
 * PosttypeBean entries. The beans only store what their setters receive; no method derives one
 * field from another, checks its input or copies a list it is given, so the bean and its caller
 * share the same list objects. Equality runs top-down: ForumListBean.equals compares its lists,
 * and List equality calls each element's equals in turn. In each bean that defines them, equals,
 * hashCode and toString cover the same subset of fields, and ListBean also exposes its content
 * type, link type and post URL through Routeable.
 */
package com.samsung.android.voc.club.bean.forum;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Fields start at Java defaults (0, false, null) until a setter runs, so a freshly built bean has
 * null lists and null Title, and callers must check for null before iterating. Serializing it
 * writes the nested beans too; that succeeds only if the stored List implementations, and any
 * values held in the nested Object-typed fields, are serializable themselves.
 */
public class ForumListBean implements Serializable {

    private int fid;
    private int total;
    private String Title;
    /**
     * Each ListBean here is also a Routeable, so these entries can be handed on as routing
     * targets. The list is stored by reference, and its contents feed equals and hashCode.
     */
    private List<ListBean> list;
    private List<TopicsBean> topics;
    /**
     * CanCollection and iscollection are two independent flags; no code in these beans links them,
     * so iscollection can be true while CanCollection is false. Both take part in equals and
     * hashCode.
     */
    private boolean CanCollection;
    private boolean iscollection;
    private boolean IsModerator;
    /**
     * TopPostCount is stored and returned but left out of equals, hashCode and toString. Two beans
     * that differ only in this count compare equal and print the same text.
     */
    private int TopPostCount;
    /**
     * Like TopPostCount, vocStatus is left out of equals, hashCode and toString. VocStatusBean
     * does not override equals, so even including it would compare entries by identity.
     */
    private List<VocStatusBean> vocStatus;
    private List<PosttypeBean> posttype;

    /**
     * Under JavaBeans naming, an accessor called isIsModerator exposes a property named
     * isModerator, not IsModerator. The same doubled prefix appears on isIscollection and on
     * several nested getters.
     */
    public boolean isIsModerator() {
        return IsModerator;
    }

    public void setIsModerator(boolean IsModerator) {
        this.IsModerator = IsModerator;
    }

    public List<PosttypeBean> getPosttype() {
        return posttype;
    }

    public void setPosttype(List<PosttypeBean> posttype) {
        this.posttype = posttype;
    }

    /**
     * The stored list itself is returned, not a copy. Adding or removing entries through it
     * changes this bean's equals and hashCode results.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public boolean isCanCollection() {
        return CanCollection;
    }

    public void setCanCollection(boolean CanCollection) {
        this.CanCollection = CanCollection;
    }

    public boolean isIscollection() {
        return iscollection;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTopPostCount() {
        return TopPostCount;
    }

    public void setTopPostCount(int topPostCount) {
        this.TopPostCount = topPostCount;
    }

    public List<VocStatusBean> getVocStatus() {
        return vocStatus;
    }

    public void setVocStatus(List<VocStatusBean> vocStatus) {
        this.vocStatus = vocStatus;
    }

    public String getTitle() {
        return Title;
    }

    public void setIscollection(boolean iscollection) {
        this.iscollection = iscollection;
    }

    /**
     * The lists print through their own toString, which calls toString on each element, so a full
     * page yields one long string. TopPostCount and vocStatus are not printed.
     */
    @Override
    public String toString() {
        return "ForumListBean{" +
                "fid=" + fid +
                ", total=" + total +
                ", Title='" + Title + '\'' +
                ", CanCollection=" + CanCollection +
                ", iscollection=" + iscollection +
                ", IsModerator=" + IsModerator +
                ", list=" + list +
                ", topics=" + topics +
                ", posttype=" + posttype +
                '}';
    }

    /**
     * Uses the same nine fields as hashCode, which keeps the hash contract: equal beans always
     * produce equal hash codes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so a null argument returns false without a separate check.
        // Instances of a subclass pass this test too.
        if (!(o instanceof ForumListBean)) return false;
        ForumListBean bean = (ForumListBean) o;
        // The && chain stops at the first mismatch, and the cheap int and boolean tests come
        // before the list walks. Objects.equals treats two nulls as equal but null versus an empty
        // list as unequal. List equality is order-sensitive: a list holding entries [A, B] does
        // not equal one holding [B, A], even when the entries are equal.
        return (
                getFid() ==
                        bean.getFid() && getTotal() ==
                        bean.getTotal() && isCanCollection() ==
                        bean.isCanCollection() && isIscollection() ==
                        bean.isIscollection() && isIsModerator() ==
                        bean.isIsModerator() && Objects.equals(getTitle(),
                        bean.getTitle()) && Objects.equals(getList(),
                        bean.getList()) && Objects.equals(getTopics(),
                        bean.getTopics()) && Objects.equals
                        (getPosttype(), bean.getPosttype()));
    }

    /**
     * The hash is computed from mutable fields, including the contents of three lists. Changing
     * any of them after the bean is placed in a HashSet or used as a HashMap key leaves it stored
     * under its old hash, so lookups no longer find it.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes each primitive, puts the values in an array and combines them the way
        // Arrays.hashCode does, with a null value contributing 0. Hashing a list visits every
        // element, so the cost grows with the number of entries.
        return Objects.hash(getFid(), getTotal(), getTitle(),
                isCanCollection(), isIscollection(), isIsModerator(),
                getList(), getTopics(), getPosttype());
    }

    /**
     * One entry of the topics list. Counts and ids are plain ints that default to 0, AddTime is
     * kept as unparsed text, and four fields are typed Object, so their equality and hash depend
     * on whatever runtime type the code that fills the bean stores in them.
     */
    public static class TopicsBean implements Serializable {

        private int LastPostId;
        /**
         * LastPoster is an Object and LastPosterId is an int; they are set separately, and nothing
         * here keeps them in step.
         */
        private Object LastPoster;
        private int LastPosterId;
        private int Views;
        private int Replies;
        private int PostQty;
        private int Order;
        private Object Highlight;
        private int Moderated;
        private int Closed;
        private int Magic;
        private boolean IsDeleted;
        /**
         * AddTime is a String here and in PosttypeBean but an int in ListBean. As text it is
         * compared character by character, so the same moment written in two formats counts as a
         * difference.
         */
        private String AddTime;
        private int TId;
        private int FId;
        private Object Icon;
        private int ReadPermission;
        private String Title;
        private boolean IsDisplay;
        private boolean IsForManager;
        /**
         * IsVoc is the only TopicsBean field left out of equals, hashCode and toString. Changing
         * it never alters a topic's equality or hash.
         */
        private boolean IsVoc;
        private Object LastPost;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public Object getIcon() {
            return Icon;
        }

        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }

        public int getReadPermission() {
            return ReadPermission;
        }

        public void setReadPermission(int ReadPermission) {
            this.ReadPermission = ReadPermission;
        }

        public void setLastPost(Object LastPost) {
            this.LastPost = LastPost;
        }

        public int getLastPostId() {
            return LastPostId;
        }

        public void setLastPostId(int LastPostId) {
            this.LastPostId = LastPostId;
        }

        public boolean isIsForManager() {
            return IsForManager;
        }

        public void setReplies(int Replies) {
            this.Replies = Replies;
        }

        public void setClosed(int Closed) {
            this.Closed = Closed;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setIsForManager(boolean IsForManager) {
            this.IsForManager = IsForManager;
        }

        public Object getLastPost() {
            return LastPost;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public int getReplies() {
            return Replies;
        }

        public Object getLastPoster() {
            return LastPoster;
        }

        public void setLastPoster(Object LastPoster) {
            this.LastPoster = LastPoster;
        }

        public int getLastPosterId() {
            return LastPosterId;
        }

        public void setLastPosterId(int LastPosterId) {
            this.LastPosterId = LastPosterId;
        }

        public int getViews() {
            return Views;
        }

        public int getPostQty() {
            return PostQty;
        }

        public void setPostQty(int PostQty) {
            this.PostQty = PostQty;
        }

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }

        public int getClosed() {
            return Closed;
        }

        public Object getHighlight() {
            return Highlight;
        }

        public void setHighlight(Object Highlight) {
            this.Highlight = Highlight;
        }

        public int getModerated() {
            return Moderated;
        }

        public void setModerated(int Moderated) {
            this.Moderated = Moderated;
        }

        public int getMagic() {
            return Magic;
        }

        public void setMagic(int Magic) {
            this.Magic = Magic;
        }

        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getAddTime() {
            return AddTime;
        }

        /**
         * Unlike isIsDeleted, this accessor pair drops the stored prefix, so under JavaBeans
         * naming the property is called voc.
         */
        public boolean isVoc() {
            return IsVoc;
        }

        public void setVoc(boolean voc) {
            IsVoc = voc;
        }

        /**
         * Prints 21 of the 22 fields in declaration order; IsVoc is omitted.
         */
        @Override
        public String toString() {
            return "TopicsBean{" +
                    "LastPostId=" + LastPostId +
                    ", LastPoster=" + LastPoster +
                    ", LastPosterId=" + LastPosterId +
                    ", Views=" + Views +
                    ", Replies=" + Replies +
                    ", PostQty=" + PostQty +
                    ", Order=" + Order +
                    ", Highlight=" + Highlight +
                    ", Moderated=" + Moderated +
                    ", Closed=" + Closed +
                    ", Magic=" + Magic +
                    ", IsDeleted=" + IsDeleted +
                    ", AddTime='" + AddTime + '\'' +
                    ", TId=" + TId +
                    ", FId=" + FId +
                    ", Icon=" + Icon +
                    ", ReadPermission=" + ReadPermission +
                    ", Title='" + Title + '\'' +
                    ", IsDisplay=" + IsDisplay +
                    ", IsForManager=" + IsForManager +
                    ", LastPost=" + LastPost +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof rejects null and any non-TopicsBean, and it accepts subclasses.
            if (!(o instanceof TopicsBean)) return false;
            TopicsBean bean = (TopicsBean) o;
            // Fifteen int and boolean comparisons run before six Objects.equals calls, which cover
            // LastPoster, Highlight, AddTime, Icon, Title and LastPost. Counters are compared as
            // well: a topic with Views 100 does not equal the same topic with Views 101, so a
            // refreshed list with new counts never equals the old one.
            return (
                    getLastPostId() ==
                            bean.getLastPostId() && getLastPosterId() ==
                            bean.getLastPosterId() && getViews() ==
                            bean.getViews() && getReplies() ==
                            bean.getReplies() && getPostQty() ==
                            bean.getPostQty() && getOrder() ==
                            bean.getOrder() && getModerated() ==
                            bean.getModerated() && getClosed() ==
                            bean.getClosed() && getMagic() ==
                            bean.getMagic() && isIsDeleted() ==
                            bean.isIsDeleted() && getTId() ==
                            bean.getTId() && getFId() ==
                            bean.getFId() && getReadPermission() ==
                            bean.getReadPermission() && isIsDisplay() ==
                            bean.isIsDisplay() && isIsForManager() ==
                            bean.isIsForManager() && Objects.equals(getLastPoster(),
                            bean.getLastPoster()) && Objects.equals(getHighlight(),
                            bean.getHighlight()) && Objects.equals(getAddTime(),
                            bean.getAddTime()) && Objects.equals(getIcon(),
                            bean.getIcon()) && Objects.equals(getTitle(),
                            bean.getTitle()) && Objects.equals
                            (getLastPost(), bean.getLastPost()));
        }

        @Override
        public int hashCode() {
            // Hashes the same 21 fields that equals compares, so equal topics always hash alike.
            return Objects.hash(getLastPostId(), getLastPoster(),
                    getLastPosterId(), getViews(), getReplies(),
                    getPostQty(), getOrder(), getHighlight(),
                    getModerated(), getClosed(), getMagic(), isIsDeleted(),
                    getAddTime(), getTId(), getFId(), getIcon(),
                    getReadPermission(), getTitle(), isIsDisplay(),
                    isIsForManager(), getLastPost());
        }
    }

    /**
     * One entry of the main list. Its Routeable methods map ContentType, LinkType and PostUrl onto
     * getTargetType, getLinkType and getUrl. Of its 31 fields, 22 take part in equals, hashCode
     * and toString, and the other nine never do.
     */
    public static class ListBean implements Routeable, Serializable {
        private String Img;
        /**
         * AddTime is an int here, while TopicsBean and PosttypeBean keep it as a String.
         */
        private int AddTime;
        /**
         * The tag list is stored and returned by reference; its contents and order take part in
         * equals and hashCode.
         */
        private List<String> Tags;
        /**
         * ContentType has a setter but no getter of its own; it is read back only through
         * getTargetType.
         */
        private String ContentType;
        private String LinkType;
        private String SubTitle;
        private int TId;
        private String AvatarBg;
        private int FId;
        private int PTId;
        private String Title;
        private String PostUrl;
        private boolean ISPlacedTop;
        private boolean IsRemmend;
        private boolean IsPraise;
        private int Collections;
        private int PraiseTimes;
        private String Summary;
        /**
         * ReplyTimes and ScanTimes are Strings, while IReplyTimes and IScanTimes hold separate int
         * values with their own setters. No method converts one form into the other, and only the
         * String forms take part in equals and hashCode.
         */
        private String ReplyTimes;
        private String ScanTimes;
        private int IReplyTimes;
        private int IScanTimes;
        private int PId;
        private String Author;
        /**
         * IsCollected belongs to the nine fields left out of equals and hashCode, together with
         * Collections, PraiseTimes, IReplyTimes, IScanTimes, HaveVideo, ImgNum, VocStatus and
         * Coincide. Changing any of these on an entry already held in a HashSet therefore leaves
         * it findable.
         */
        private boolean IsCollected;
        private int AuthorId;
        private String Avatar;
        private boolean HaveVideo;
        private int ImgNum;
        private int VocStatus;
        private int Coincide;

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getReplyTimes() {
            return ReplyTimes;
        }

        public void setReplyTimes(String ReplyTimes) {
            this.ReplyTimes = ReplyTimes;
        }

        public String getScanTimes() {
            return ScanTimes;
        }

        public void setScanTimes(String ScanTimes) {
            this.ScanTimes = ScanTimes;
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

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String subTitle) {
            SubTitle = subTitle;
        }

        public void setContentType(String contentType) {
            ContentType = contentType;
        }

        public void setLinkType(String linkType) {
            LinkType = linkType;
        }

        /**
         * Returns ContentType unchanged, or null if setContentType was never called. equals
         * compares this value through the same getter.
         */
        @Override
        public String getTargetType() {
            return ContentType;
        }

        @Override
        public String getLinkType() {
            return LinkType;
        }

        /**
         * Delegates to getPostUrl, so the Routeable URL and PostUrl always match. A subclass that
         * overrides getPostUrl changes both at once.
         */
        @Override
        public String getUrl() {
            return getPostUrl();
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public int getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(int AuthorId) {
            this.AuthorId = AuthorId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public int getPId() {
            return PId;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public int getPTId() {
            return PTId;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public void setPTId(int PTId) {
            this.PTId = PTId;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getAuthor() {
            return Author;
        }

        public void setTags(List<String> Tags) {
            this.Tags = Tags;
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

        public void setPostUrl(String PostUrl) {
            this.PostUrl = PostUrl;
        }

        public boolean isISPlacedTop() {
            return ISPlacedTop;
        }

        public void setISPlacedTop(boolean ISPlacedTop) {
            this.ISPlacedTop = ISPlacedTop;
        }

        public boolean isIsRemmend() {
            return IsRemmend;
        }

        public void setIsRemmend(boolean IsRemmend) {
            this.IsRemmend = IsRemmend;
        }

        public boolean isIsPraise() {
            return IsPraise;
        }

        public void setIsPraise(boolean IsPraise) {
            this.IsPraise = IsPraise;
        }

        public List<String> getTags() {
            return Tags;
        }

        public int getCollections() {
            return Collections;
        }

        public void setCollections(int collections) {
            Collections = collections;
        }

        public int getPraiseTimes() {
            return PraiseTimes;
        }

        public void setPraiseTimes(int praiseTimes) {
            PraiseTimes = praiseTimes;
        }

        public int getIReplyTimes() {
            return IReplyTimes;
        }

        public void setIReplyTimes(int mIReplyTimes) {
            this.IReplyTimes = mIReplyTimes;
        }

        public int getIScanTimes() {
            return IScanTimes;
        }

        public void setIScanTimes(int mIScanTimes) {
            this.IScanTimes = mIScanTimes;
        }

        /**
         * Under JavaBeans naming this pair exposes a property called collected, not IsCollected.
         */
        public boolean isCollected() {
            return IsCollected;
        }

        public void setCollected(boolean collected) {
            IsCollected = collected;
        }

        public boolean isHaveVideo() {
            return HaveVideo;
        }

        public void setHaveVideo(boolean haveVideo) {
            HaveVideo = haveVideo;
        }

        public int getImgNum() {
            return ImgNum;
        }

        public void setImgNum(int imgNum) {
            ImgNum = imgNum;
        }

        public int getVocStatus() {
            return VocStatus;
        }

        public void setVocStatus(int vocStatus) {
            VocStatus = vocStatus;
        }

        public int getCoincide() {
            return Coincide;
        }

        public void setCoincide(int coincide) {
            Coincide = coincide;
        }

        /**
         * Prints exactly the 22 fields that equals compares and leaves out the same nine;
         * ContentType appears under its field name.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "Img='" + Img + '\'' +
                    ", AddTime=" + AddTime +
                    ", Tags=" + Tags +
                    ", ContentType='" + ContentType + '\'' +
                    ", LinkType='" + LinkType + '\'' +
                    ", SubTitle='" + SubTitle + '\'' +
                    ", TId=" + TId +
                    ", AvatarBg='" + AvatarBg + '\'' +
                    ", FId=" + FId +
                    ", PTId=" + PTId +
                    ", Title='" + Title + '\'' +
                    ", PostUrl='" + PostUrl + '\'' +
                    ", ISPlacedTop=" + ISPlacedTop +
                    ", IsRemmend=" + IsRemmend +
                    ", IsPraise=" + IsPraise +
                    ", Summary='" + Summary + '\'' +
                    ", ReplyTimes='" + ReplyTimes + '\'' +
                    ", ScanTimes='" + ScanTimes + '\'' +
                    ", PId=" + PId +
                    ", Author='" + Author + '\'' +
                    ", AuthorId=" + AuthorId +
                    ", Avatar='" + Avatar + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof handles null and non-ListBean arguments, and it admits subclasses.
            if (!(o instanceof ListBean)) return false;
            ListBean bean = (ListBean) o;
            // Nine int and boolean checks come first, followed by thirteen null-tolerant
            // Objects.equals calls. ContentType and LinkType are read through the Routeable
            // getters. For example, two entries that differ only in PraiseTimes (5 versus 6) or
            // IsCollected still compare equal.
            return (
                    getAddTime() ==
                            bean.getAddTime() && getTId() ==
                            bean.getTId() && getFId() ==
                            bean.getFId() && getPTId() ==
                            bean.getPTId() && isISPlacedTop() ==
                            bean.isISPlacedTop() && isIsRemmend() ==
                            bean.isIsRemmend() && isIsPraise() ==
                            bean.isIsPraise() && getPId() ==
                            bean.getPId() && getAuthorId() ==
                            bean.getAuthorId() && Objects.equals(getImg(),
                            bean.getImg()) && Objects.equals(getTags(),
                            bean.getTags()) && Objects.equals
                            (getTargetType(), bean.getTargetType
                                    ()) && Objects.equals
                            (getLinkType(), bean.getLinkType()) &&
                            Objects.equals(getSubTitle(), bean.getSubTitle()) && Objects.equals
                            (getAvatarBg(), bean.getAvatarBg()) && Objects.equals
                            (getTitle(), bean.getTitle()) && Objects.equals
                            (getPostUrl(), bean.getPostUrl()) && Objects.equals
                            (getSummary(), bean.getSummary()) && Objects.equals
                            (getReplyTimes(), bean.getReplyTimes()) && Objects.equals
                            (getScanTimes(), bean.getScanTimes()) && Objects.equals
                            (getAuthor(), bean.getAuthor()) && Objects.equals
                            (getAvatar(), bean.getAvatar()));
        }

        @Override
        public int hashCode() {
            // Hashes the same 22 fields that equals compares, so entries that differ only in an
            // excluded field share one hash code.
            return Objects.hash(getImg(), getAddTime(), getTags(),
                    getTargetType(), getLinkType(), getSubTitle(), getTId(),
                    getAvatarBg(), getFId(), getPTId(), getTitle(),
                    getPostUrl(), isISPlacedTop(), isIsRemmend(),
                    isIsPraise(), getSummary(), getReplyTimes(), getScanTimes(),
                    getPId(), getAuthor(), getAuthorId(), getAvatar());
        }
    }

    /**
     * VocStatusBean does not override equals, hashCode or toString, so two instances are equal
     * only if they are the same object, and they print with Object's default form. Its Text field
     * holds an int.
     */
    public static class VocStatusBean implements Serializable {

        private String Title;
        private int Text;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getText() {
            return Text;
        }

        public void setText(int text) {
            Text = text;
        }
    }

    /**
     * One entry of the posttype list. Three of its fields are typed Object, and their equality
     * depends on the runtime values stored in them.
     */
    public static class PosttypeBean implements Serializable {

        private int Id;
        private int FId;
        private String Title;
        private Object SeoKeyWords;
        private Object SeoDescription;
        private Object SeoTitle;
        private boolean IsDeleted;
        private String AddTime;
        private boolean IsDisplay;
        private int Order;
        private int TId;
        private Object Icon;
        private String Domain;
        /**
         * IsCollection is the only PosttypeBean field left out of equals, hashCode and toString.
         */
        private boolean IsCollection;

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }

        public int getTId() {
            return TId;
        }

        public void setFId(int FId) {
            this.FId = FId;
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

        public void setTId(int TId) {
            this.TId = TId;
        }

        public Object getIcon() {
            return Icon;
        }

        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public Object getSeoKeyWords() {
            return SeoKeyWords;
        }

        public void setSeoKeyWords(Object SeoKeyWords) {
            this.SeoKeyWords = SeoKeyWords;
        }

        public Object getSeoDescription() {
            return SeoDescription;
        }

        public void setSeoDescription(Object SeoDescription) {
            this.SeoDescription = SeoDescription;
        }

        public Object getSeoTitle() {
            return SeoTitle;
        }

        public void setSeoTitle(Object SeoTitle) {
            this.SeoTitle = SeoTitle;
        }

        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getAddTime() {
            return AddTime;
        }

        /**
         * Under JavaBeans naming this pair exposes a property called collection.
         */
        public boolean isCollection() {
            return IsCollection;
        }

        public void setCollection(boolean collection) {
            IsCollection = collection;
        }

        /**
         * Prints every field except IsCollection.
         */
        @Override
        public String toString() {
            return "PosttypeBean{" +
                    "Id=" + Id +
                    ", FId=" + FId +
                    ", Title='" + Title + '\'' +
                    ", SeoKeyWords=" + SeoKeyWords +
                    ", SeoDescription=" + SeoDescription +
                    ", SeoTitle=" + SeoTitle +
                    ", IsDeleted=" + IsDeleted +
                    ", AddTime='" + AddTime + '\'' +
                    ", IsDisplay=" + IsDisplay +
                    ", Order=" + Order +
                    ", TId=" + TId +
                    ", Icon=" + Icon +
                    ", Domain='" + Domain + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PosttypeBean)) return false;
            PosttypeBean bean = (PosttypeBean) o;
            // Six int and boolean checks come first, followed by seven Objects.equals calls that
            // cover Title, the three Object-typed fields, AddTime, Icon and Domain.
            return (
                    getId() == bean.getId() && getFId() ==
                            bean.getFId() && isIsDeleted() ==
                            bean.isIsDeleted() && isIsDisplay() ==
                            bean.isIsDisplay() && getOrder() ==
                            bean.getOrder() && getTId() ==
                            bean.getTId() && Objects.equals(getTitle(),
                            bean.getTitle()) && Objects.equals
                            (getSeoKeyWords(), bean.getSeoKeyWords()) && Objects.equals
                            (getSeoDescription(), bean.getSeoDescription()) && Objects.equals
                            (getSeoTitle(), bean.getSeoTitle()) && Objects.equals
                            (getAddTime(), bean.getAddTime()) && Objects.equals
                            (getIcon(), bean.getIcon()) && Objects.equals(getDomain(),
                            bean.getDomain()));
        }

        @Override
        public int hashCode() {
            // Hashes the same thirteen fields that equals compares, which keeps the hash contract
            // for this type too.
            return Objects.hash(getId(), getFId(), getTitle(), getSeoKeyWords(),
                    getSeoDescription(), getSeoTitle(), isIsDeleted(), getAddTime(),
                    isIsDisplay(), getOrder(), getTId(), getIcon(), getDomain());
        }
    }
}
