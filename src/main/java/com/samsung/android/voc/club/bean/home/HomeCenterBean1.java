/*
 * Holds a nested tree of plain value objects: a top-level bean with four fields, each typed by a
 * nested static class, reaching down through ListBean, ItemsBean and DatasBean to per-post details
 * in PostBean. NotieBean, TipsBean and DatasBean implement Routeable and answer its getUrl,
 * getTargetType and getLinkType from their own fields, so callers can route from any of the three
 * alike. Every class here overrides toString, equals and hashCode with the null-tolerant Objects
 * helpers, and the list-valued fields make printing, equality and hashing recurse down the whole
 * tree. No method checks or transforms data; getters return the stored references as they are.
 */
package com.samsung.android.voc.club.bean.home;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.util.List;
import java.util.Objects;

/**
 * Nothing in this class assigns its four fields, so a plain new instance returns null from every
 * getter; only the nested classes offer setters.
 */
public class HomeCenterBean1 {

    private NotieBean notie;
    private UserinfoBean userinfo;
    private TipsBean tips;
    /**
     * Element order matters: equals and hashCode delegate to List.equals and List.hashCode, which
     * compare and combine elements one by one in sequence.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference directly, so a caller that changes the returned bean also
     * changes this object's equality and hash code.
     */
    public NotieBean getNotie() {
        return notie;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }
    public TipsBean getTips(){return tips;}


    public List<ListBean> getList() {
        return list;
    }

    /**
     * Reference fields print through their own toString, so nested beans and lists expand
     * recursively; a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "HomeCenterBean1{" +
                "notie=" + notie +
                ", userinfo=" + userinfo +
                ", tips=" + tips +
                ", list=" + list +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut skips all field comparisons when o is this same object.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check; an
        // instance of a subclass would pass this test.
        if (!(o instanceof HomeCenterBean1)) return false;
        HomeCenterBean1 that = (HomeCenterBean1) o;
        // Objects.equals treats two nulls as equal, so two fresh instances compare equal; non-null
        // parts are compared with NotieBean, UserinfoBean, TipsBean and List equals in turn, and
        // && stops at the first mismatch.
        return Objects.equals(getNotie(), that.getNotie()) &&
                Objects.equals(getUserinfo(), that.getUserinfo()) &&
                Objects.equals(getTips(), that.getTips()) &&
                Objects.equals(getList(), that.getList());
    }

    /**
     * Objects.hash feeds the four values into Arrays.hashCode, counting null as 0, so equal
     * objects get equal hashes as long as each nested class keeps equals and hashCode paired. With
     * all four fields null the result is 31^4 = 923521.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getNotie(), getUserinfo(), getTips(), getList());
    }

    /**
     * Routeable item whose target type is its ContentType: getTargetType and getContentType read
     * the same field, so setContentType changes both. Each of the six fields has a setter that
     * stores the value unchecked.
     */
    public static class NotieBean implements Routeable {

        /**
         * Nid is an int and defaults to 0; the five String fields default to null until their
         * setters run.
         */
        private int Nid;
        private String Title;
        private String MonitoringCode;
        private String Url;
        private String ContentType;
        private String LinkType;

        /**
         * Strings are wrapped in single quotes, so a null Title shows as Title='null' and reads
         * the same as the literal text null.
         */
        @Override
        public String toString() {
            return "NotieBean{" +
                    "Nid=" + Nid +
                    ", Title='" + Title + '\'' +
                    ", MonitoringCode='" + MonitoringCode + '\'' +
                    ", Url='" + Url + '\'' +
                    ", ContentType='" + ContentType + '\'' +
                    ", LinkType='" + LinkType + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NotieBean)) return false;
            NotieBean notieBean = (NotieBean) o;
            // Nid is compared with == because it is an int; the five Strings go through
            // Objects.equals, which makes null equal only to null.
            return getNid() == notieBean.getNid() &&
                    Objects.equals(getTitle(), notieBean.getTitle()) &&
                    Objects.equals(getMonitoringCode(), notieBean.getMonitoringCode()) &&
                    Objects.equals(getUrl(), notieBean.getUrl()) &&
                    Objects.equals(getContentType(), notieBean.getContentType()) &&
                    Objects.equals(getLinkType(), notieBean.getLinkType());
        }

        /**
         * Hashes the same six values that equals compares, keeping the equals and hashCode
         * contract.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getNid(), getTitle(), getMonitoringCode(), getUrl(), getContentType(), getLinkType());
        }

        /**
         * Routeable accessor; returns Url unchanged, including null.
         */
        @Override
        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String contentType) {
            ContentType = contentType;
        }

        public int getNid() {
            return Nid;
        }

        public void setNid(int nid) {
            Nid = nid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        /**
         * Routeable target type is served from ContentType; there is no separate target-type field
         * in this class.
         */
        @Override
        public String getTargetType() {
            return ContentType;
        }

        @Override
        public String getLinkType() {
            return LinkType;
        }

        public void setLinkType(String linkType) {
            LinkType = linkType;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String monitoringCode) {
            MonitoringCode = monitoringCode;
        }
    }

    /**
     * Holder for one user's ints and Strings; it does not implement Routeable. Every one of the
     * eight fields has a plain setter that stores its argument without checks.
     */
    public static class UserinfoBean {

        /**
         * UserId, Posts, Fans and Follows are ints defaulting to 0; the other four fields are
         * Strings defaulting to null.
         */
        private int UserId;
        private String UserName;
        private String MLevel;
        private String Avatar;
        private int Posts;
        private String AvatarBg;
        private int Fans;
        private int Follows;

        @Override
        public String toString() {
            return "UserinfoBean{" +
                    "UserId=" + UserId +
                    ", UserName='" + UserName + '\'' +
                    ", MLevel='" + MLevel + '\'' +
                    ", Avatar='" + Avatar + '\'' +
                    ", Posts=" + Posts +
                    ", AvatarBg='" + AvatarBg + '\'' +
                    ", Fans=" + Fans +
                    ", Follows=" + Follows +
                    '}';
        }

        /**
         * The four int fields are compared first with ==, then the four Strings through
         * Objects.equals; && stops at the first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UserinfoBean)) return false;
            UserinfoBean that = (UserinfoBean) o;
            return getUserId() == that.getUserId() &&
                    getPosts() == that.getPosts() &&
                    getFans() == that.getFans() &&
                    getFollows() == that.getFollows() &&
                    Objects.equals(getUserName(), that.getUserName()) &&
                    Objects.equals(getMLevel(), that.getMLevel()) &&
                    Objects.equals(getAvatar(), that.getAvatar()) &&
                    Objects.equals(getAvatarBg(), that.getAvatarBg());
        }

        /**
         * Uses the same eight fields as equals, listed in declaration order.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getUserId(), getUserName(), getMLevel(), getAvatar(), getPosts(), getAvatarBg(), getFans(), getFollows());
        }

        public void setFans(int Fans) {
            this.Fans = Fans;
        }

        public int getFollows() {
            return Follows;
        }

        public void setMLevel(String MLevel) {
            this.MLevel = MLevel;
        }

        public int getFans() {
            return Fans;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setFollows(int Follows) {
            this.Follows = Follows;
        }

        public int getPosts() {
            return Posts;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getMLevel() {
            return MLevel;
        }

        public void setPosts(int Posts) {
            this.Posts = Posts;
        }
    }

    /**
     * Routeable like NotieBean with a SubTitle added; getTargetType again reads ContentType. Each
     * of the seven fields has a setter that stores its argument as given.
     */
    public static class TipsBean  implements Routeable{

        /**
         * Tid is an int defaulting to 0; the six String fields default to null.
         */
        private int Tid;
        private String Title;
        private String SubTitle;
        private String Url;
        private String ContentType;
        private String LinkType;
        private String MonitoringCode;

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getTid() {
            return Tid;
        }

        public void setTid(int tid) {
            Tid = tid;
        }

        public String getTitle() {
            return Title;
        }

        @Override
        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
        public void setLinkType(String LinkType) {this.LinkType = LinkType;}
        public String getMonitoringCode() {return MonitoringCode;}

        public void setContentType(String ContentType) {
            this.ContentType = ContentType;
        }

        public String getContentType() {
            return ContentType;
        }

        /**
         * Returns ContentType, so for a tip the target type and the content type are always the
         * same value.
         */
        @Override
        public String getTargetType() {
            return ContentType;
        }
        @Override
        public String getLinkType() {return LinkType;}
        public void setMonitoringCode(String MonitoringCode) {
            this.MonitoringCode = MonitoringCode;
        }
        /**
         * Prints all seven fields, with each String wrapped in single quotes.
         */
        @Override
        public String toString() {
            return "TipsBean{" +
                    "Tid=" + Tid +
                    ", Title='" + Title + '\'' +
                    ", SubTitle='" + SubTitle + '\'' +
                    ", Url='" + Url + '\'' +
                    ", ContentType='" + ContentType + '\'' +
                    ", LinkType='" + LinkType + '\'' +
                    ", MonitoringCode='" + MonitoringCode + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TipsBean)) return false;
            TipsBean tipsBean = (TipsBean) o;
            // Tid is compared with ==, and the six Strings null-safely through Objects.equals.
            return getTid() == tipsBean.getTid() &&
                    Objects.equals(getTitle(), tipsBean.getTitle()) &&
                    Objects.equals(getSubTitle(), tipsBean.getSubTitle()) &&
                    Objects.equals(getUrl(), tipsBean.getUrl()) &&
                    Objects.equals(getContentType(), tipsBean.getContentType()) &&
                    Objects.equals(getLinkType(), tipsBean.getLinkType()) &&
                    Objects.equals(getMonitoringCode(), tipsBean.getMonitoringCode());
        }

        /**
         * Hashes the same seven values that equals compares.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getTid(), getTitle(), getSubTitle(), getUrl(), getContentType(), getLinkType(), getMonitoringCode());
        }
    }


    /**
     * One section of the list, with an id, a title, an icon and its items; it is not Routeable
     * itself, routing happens at the DatasBean level below.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String icon;
        /**
         * Held by reference: setItems stores the caller's list and getItems returns that same
         * list, so later changes to it alter equals and hashCode for this bean, which matters if
         * it sits in a hash-based collection.
         */
        private List<ItemsBean> items;

        /**
         * items expands through each ItemsBean's toString, which prints every DatasBean and its
         * Post, so output for a full list can be long.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", items=" + items +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListBean)) return false;
            ListBean listBean = (ListBean) o;
            // Compares id first, then title and icon null-safely, then items element by element
            // through ItemsBean.equals.
            return getId() == listBean.getId() &&
                    Objects.equals(getTitle(), listBean.getTitle()) &&
                    Objects.equals(getIcon(), listBean.getIcon()) &&
                    Objects.equals(getItems(), listBean.getItems());
        }

        /**
         * Example: id 5 with title, icon and items all null gives 1, then 31+5 = 36, then
         * 36*31*31*31 = 1072476.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getId(), getTitle(), getIcon(), getItems());
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Groups a list of DatasBean entries under an int type; type defaults to 0 and datas to
         * null.
         */
        public static class ItemsBean {

            private int type;
            /**
             * A null datas and an empty list are not equal and hash differently: with type 2,
             * Objects.hash gives 31*(31+2)+0 = 1023 for null but 1024 for an empty list, whose
             * hashCode is 1.
             */
            private List<DatasBean> datas;

            @Override
            public String toString() {
                return "ItemsBean{" +
                        "type=" + type +
                        ", datas=" + datas +
                        '}';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ItemsBean)) return false;
                ItemsBean itemsBean = (ItemsBean) o;
                // type is an int, so == suffices; datas goes through List.equals, which calls
                // DatasBean.equals on each pair in order.
                return getType() == itemsBean.getType() &&
                        Objects.equals(getDatas(), itemsBean.getDatas());
            }

            @Override
            public int hashCode() {
                return Objects.hash(getType(), getDatas());
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<DatasBean> getDatas() {
                return datas;
            }

            public void setDatas(List<DatasBean> datas) {
                this.datas = datas;
            }


            /**
             * Routeable entry inside an item. Unlike NotieBean and TipsBean it keeps a dedicated
             * TargetType field, read by getTargetType, and it may carry a nested PostBean.
             */
            public static class DatasBean implements Routeable {

                private String Title;
                /**
                 * The value Routeable's getUrl returns for this entry.
                 */
                private String Url;
                private String Picture;
                /**
                 * Returned by getTargetType and set by setTargetType; it is independent of the int
                 * ContentType inside the nested Post.
                 */
                private String TargetType;
                private String LinkType;
                private String MonitoringCode;
                /**
                 * Optional nested post; while it is null, equals and hashCode treat it like any
                 * other null field.
                 */
                private PostBean Post;

                /**
                 * Post prints through PostBean.toString, nesting its full field list inside this
                 * one.
                 */
                @Override
                public String toString() {
                    return "DatasBean{" +
                            "Title='" + Title + '\'' +
                            ", Url='" + Url + '\'' +
                            ", Picture='" + Picture + '\'' +
                            ", TargetType='" + TargetType + '\'' +
                            ", LinkType='" + LinkType + '\'' +
                            ", MonitoringCode='" + MonitoringCode + '\'' +
                            ", Post=" + Post +
                            '}';
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof DatasBean)) return false;
                    DatasBean datasBean = (DatasBean) o;
                    // All seven fields are reference types, so every comparison goes through
                    // Objects.equals, and Post is compared with PostBean.equals.
                    return Objects.equals(getTitle(), datasBean.getTitle()) &&
                            Objects.equals(getUrl(), datasBean.getUrl()) &&
                            Objects.equals(getPicture(), datasBean.getPicture()) &&
                            Objects.equals(getTargetType(), datasBean.getTargetType()) &&
                            Objects.equals(getLinkType(), datasBean.getLinkType()) &&
                            Objects.equals(getMonitoringCode(), datasBean.getMonitoringCode()) &&
                            Objects.equals(getPost(), datasBean.getPost());
                }

                /**
                 * Hashes the same seven values that equals compares.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(getTitle(), getUrl(), getPicture(), getTargetType(), getLinkType(), getMonitoringCode(), getPost());
                }

                @Override
                public String getUrl() {
                    return Url;
                }

                public void setUrl(String url) {
                    Url = url;
                }

                public String getPicture() {
                    return Picture;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

                public void setPicture(String picture) {
                    Picture = picture;
                }

                public String getMonitoringCode() {
                    return MonitoringCode;
                }

                public void setMonitoringCode(String monitoringCode) {
                    MonitoringCode = monitoringCode;
                }

                public PostBean getPost(){
                    return Post;
                }

                @Override
                public String getTargetType() {
                    return TargetType;
                }

                public void setTargetType(String targetType) {
                    TargetType = targetType;
                }

                @Override
                public String getLinkType() {
                    return LinkType;
                }

                public void setLinkType(String linkType) {
                    LinkType = linkType;
                }

                public void setPost(PostBean post) {
                    Post = post;
                }

                /**
                 * Detail record for one post: ReplyTimes and ScanTimes are Strings while
                 * PraiseTimes is an int, and IsPraise has two getters, isPraise and isIsPraise,
                 * plus two setters, setPraise and setIsPraise, all reading or writing one field.
                 */
                public static class PostBean {

                    private int FId;
                    private int PTId;
                    private int TId;
                    private String ReplyTimes;
                    private String ScanTimes;

                    /**
                     * This setter is declared before the Img field; Java allows members in any
                     * order, so it works like the other setters.
                     */
                    public void setImg(String Img) {
                        this.Img = Img;
                    }

                    private String Img;
                    private String AddTime;
                    private String PostUrl;
                    /**
                     * The boolean flags default to false and are read through is-prefixed getters,
                     * two of which repeat the prefix, isISPlacedTop and isIsRemmend.
                     */
                    private boolean HaveVideo;
                    private boolean ISPlacedTop;
                    private boolean IsRemmend;
                    private int PId;
                    private String Title;
                    private String SubTitle;
                    /**
                     * An int here, unlike the String ContentType of NotieBean and TipsBean.
                     */
                    private int ContentType;
                    private String Author;
                    private String AuthorId;
                    private String Avatar;
                    private String AvatarBg;
                    private boolean IsPraise;
                    /**
                     * An int, while the enclosing DatasBean keeps LinkType as a String, so the two
                     * values are not interchangeable.
                     */
                    private int LinkType;
                    /**
                     * Stored and returned by reference through setTags and getTags; equals
                     * compares tags in order via List.equals.
                     */
                    private List<String> Tags;
                    private int PraiseTimes;
                    private String Summary;

                    /**
                     * Prints fields in an order different from their declaration; Strings are
                     * single-quoted and Tags prints through List.toString.
                     */
                    @Override
                    public String toString() {
                        return "PostBean{" +
                                "FId=" + FId +
                                ", PTId=" + PTId +
                                ", TId=" + TId +
                                ", Summary='" + Summary + '\'' +
                                ", ReplyTimes='" + ReplyTimes + '\'' +
                                ", ScanTimes='" + ScanTimes + '\'' +
                                ", Img='" + Img + '\'' +
                                ", AddTime='" + AddTime + '\'' +
                                ", PostUrl='" + PostUrl + '\'' +
                                ", ISPlacedTop=" + ISPlacedTop +
                                ", IsRemmend=" + IsRemmend +
                                ", IsPraise=" + IsPraise +
                                ", SubTitle='" + SubTitle + '\'' +
                                ", ContentType=" + ContentType +
                                ", LinkType=" + LinkType +
                                ", Tags=" + Tags +
                                ", HaveVideo=" + HaveVideo +
                                ", PId=" + PId +
                                ", Author='" + Author + '\'' +
                                ", AuthorId='" + AuthorId + '\'' +
                                ", Avatar='" + Avatar + '\'' +
                                ", AvatarBg='" + AvatarBg + '\'' +
                                ", Title='" + Title + '\''+
                                '}';
                    }

                    @Override
                    public boolean equals(Object o) {
                        if (this == o) return true;
                        if (!(o instanceof PostBean)) return false;
                        PostBean postBean = (PostBean) o;
                        // The ten primitive fields are compared with == first, so a mismatch in
                        // any of them ends the check before any String is examined; the reference
                        // fields, Tags included, then go through Objects.equals.
                        return getFId() == postBean.getFId() &&
                                getPTId() == postBean.getPTId() &&
                                getTId() == postBean.getTId() &&
                                isISPlacedTop() == postBean.isISPlacedTop() &&
                                isIsRemmend() == postBean.isIsRemmend() &&
                                isPraise() == postBean.isPraise() &&
                                getContentType() == postBean.getContentType() &&
                                getLinkType() == postBean.getLinkType() &&
                                isHaveVideo() == postBean.isHaveVideo() &&
                                getPId() == postBean.getPId() &&
                                Objects.equals(getSummary(), postBean.getSummary()) &&
                                Objects.equals(getReplyTimes(), postBean.getReplyTimes()) &&
                                Objects.equals(getScanTimes(), postBean.getScanTimes()) &&
                                Objects.equals(getImg(), postBean.getImg()) &&
                                Objects.equals(getAddTime(), postBean.getAddTime()) &&
                                Objects.equals(getPostUrl(), postBean.getPostUrl()) &&
                                Objects.equals(getSubTitle(), postBean.getSubTitle()) &&
                                Objects.equals(getTags(), postBean.getTags()) &&
                                Objects.equals(getAuthor(), postBean.getAuthor()) &&
                                Objects.equals(getAuthorId(), postBean.getAuthorId()) &&
                                Objects.equals(getAvatar(), postBean.getAvatar()) &&
                                Objects.equals(getAvatarBg(), postBean.getAvatarBg()) &&
                                Objects.equals(getTitle(), postBean.getTitle());
                    }

                    /**
                     * Hashes the same 23 values that equals compares, so posts equal under equals
                     * share a hash code.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(getFId(), getPTId(), getTId(), getSummary(), getReplyTimes(), getScanTimes(), getImg(), getAddTime(), getPostUrl(), isISPlacedTop(), isIsRemmend(), isPraise(), getSubTitle(), getContentType(), getLinkType(), getTags(), isHaveVideo(), getPId(), getAuthor(), getAuthorId(), getAvatar(), getAvatarBg(), getTitle());
                    }

                    public boolean isHaveVideo() {
                        return HaveVideo;
                    }

                    public void setHaveVideo(boolean haveVideo) {
                        HaveVideo = haveVideo;
                    }

                    public String getAddTime() {
                        return AddTime;
                    }

                    public void setAddTime(String addTime) {
                        AddTime = addTime;
                    }

                    public String getPostUrl() {
                        return PostUrl;
                    }

                    /**
                     * Writes the same field as setIsPraise; either name changes the result of both
                     * isPraise and isIsPraise.
                     */
                    public void setPraise(boolean praise) {
                        IsPraise = praise;
                    }

                    public int getFId() {
                        return FId;
                    }

                    public void setReplyTimes(String replyTimes) {
                        ReplyTimes = replyTimes;
                    }

                    public String getScanTimes() {
                        return ScanTimes;
                    }

                    public int getPraiseTimes() {
                        return PraiseTimes;
                    }

                    public void setPraiseTimes(int praiseTimes) {
                        PraiseTimes = praiseTimes;
                    }

                    public void setScanTimes(String scanTimes) {
                        ScanTimes = scanTimes;
                    }

                    public String getImg() {
                        return Img;
                    }

                    public int getTId() {
                        return TId;
                    }

                    public void setTId(int TId) {
                        this.TId = TId;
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

                    public int getPId() {
                        return PId;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public void setIsPraise(boolean IsPraise) {
                        this.IsPraise = IsPraise;
                    }

                    public String getSubTitle() {
                        return SubTitle;
                    }

                    public void setSubTitle(String SubTitle) {
                        this.SubTitle = SubTitle;
                    }

                    public int getContentType() {
                        return ContentType;
                    }

                    public String getSummary() {
                        return Summary;
                    }

                    public void setSummary(String Summary) {
                        this.Summary = Summary;
                    }

                    public String getReplyTimes() {
                        return ReplyTimes;
                    }

                    public void setAvatar(String Avatar) {
                        this.Avatar = Avatar;
                    }

                    public String getAvatarBg() {
                        return AvatarBg;
                    }

                    public void setAvatarBg(String AvatarBg) {
                        this.AvatarBg = AvatarBg;
                    }

                    /**
                     * Same value as isIsPraise; equals and hashCode call this one.
                     */
                    public boolean isPraise() {
                        return IsPraise;
                    }

                    public void setFId(int FId) {
                        this.FId = FId;
                    }

                    public int getPTId() {
                        return PTId;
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

                    public void setPId(int PId) {
                        this.PId = PId;
                    }

                    public String getAuthor() {
                        return Author;
                    }

                    public void setAuthor(String Author) {
                        this.Author = Author;
                    }

                    public void setContentType(int ContentType) {
                        this.ContentType = ContentType;
                    }

                    public int getLinkType() {
                        return LinkType;
                    }

                    public void setLinkType(int LinkType) {
                        this.LinkType = LinkType;
                    }

                    public void setPTId(int PTId) {
                        this.PTId = PTId;
                    }

                    public void setPostUrl(String PostUrl) {
                        this.PostUrl = PostUrl;
                    }

                    public boolean isIsPraise() {
                        return IsPraise;
                    }

                    public List<String> getTags() {
                        return Tags;
                    }

                    public void setTags(List<String> Tags) {
                        this.Tags = Tags;
                    }
                }
            }
        }
    }
}
