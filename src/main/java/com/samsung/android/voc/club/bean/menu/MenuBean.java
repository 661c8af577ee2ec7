/*
 * Holds a menu as a tree of serializable value objects: the top-level holder carries a user
 * profile, one second-level group and three first-level sections. Each first-level section has a
 * title and an ordered list of second-level groups. Each group has an icon, a title and an ordered
 * list of leaf entries, and each leaf exposes a url to routing code through Routeable. Setters
 * store what they are given without checks or copies, so a list passed in stays shared with the
 * caller. Equality and hashing recurse through the whole tree, so two menus are equal only when
 * every level matches field by field and list by list.
 */
package com.samsung.android.voc.club.bean.menu;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * After the no-argument constructor all five fields are null, and they stay null until a setter
 * runs. Callers must check each section before walking into it.
 */
public class MenuBean implements Serializable {
    private UserInfo userinfo;
    /**
     * Unlike the other three sections, this one is a second-level group held directly, not wrapped
     * in a titled first-level section.
     */
    private MenuItemSecondBean hots;
    private MenuItemFirstBean forums;
    private MenuItemFirstBean samsungs;
    private MenuItemFirstBean collections;

    public MenuBean() {
    }

    /**
     * Output nests the toString of each section and its lists, so a large menu gives a long
     * string. Userinfo is printed last even though it is declared first.
     */
    @Override
    public String toString() {
        return "MenuBean{" +
                "hots=" + hots +
                ", forums=" + forums +
                ", samsungs=" + samsungs +
                ", collections=" + collections +
                ", userinfo=" + userinfo +
                '}';
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public MenuItemSecondBean getHots() {
        return hots;
    }

    public void setHots(MenuItemSecondBean hots) {
        this.hots = hots;
    }

    public MenuItemFirstBean getForums() {
        return forums;
    }

    public void setForums(MenuItemFirstBean forums) {
        this.forums = forums;
    }

    public MenuItemFirstBean getSamsungs() {
        return samsungs;
    }

    public void setSamsungs(MenuItemFirstBean samsungs) {
        this.samsungs = samsungs;
    }

    public MenuItemFirstBean getCollections() {
        return collections;
    }

    public void setCollections(MenuItemFirstBean collections) {
        this.collections = collections;
    }

    /**
     * Profile data that sits beside the menu sections. It is compared and hashed on its own, and
     * it also feeds into the enclosing menu's equality.
     */
    public static class UserInfo implements Serializable {
        private int UId;
        private String UserName;
        private String Avatar;
        private String AvatarBg;
        private String LevelIcon;

        public int getUId() {
            return UId;
        }

        public void setUId(int UId) {
            this.UId = UId;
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

        public String getLevelIcon() {
            return LevelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            LevelIcon = levelIcon;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "UId=" + UId +
                    ", UserName='" + UserName + '\'' +
                    ", Avatar='" + Avatar + '\'' +
                    ", AvatarBg='" + AvatarBg + '\'' +
                    ", LevelIcon='" + LevelIcon + '\'' +
                    '}';
        }

        /**
         * UId is compared with ==, and the four strings are compared with Objects.equals, where
         * null equals null. For example, two profiles with UId 7 and both names null are equal if
         * their avatar strings match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UserInfo)) return false;
            UserInfo userInfo = (UserInfo) o;
            return getUId() == userInfo.getUId() &&
                    Objects.equals(getUserName(), userInfo.getUserName()) &&
                    Objects.equals(getAvatar(), userInfo.getAvatar()) &&
                    Objects.equals(getAvatarBg(), userInfo.getAvatarBg()) &&
                    Objects.equals(getLevelIcon(), userInfo.getLevelIcon());
        }

        /**
         * Hashes the same five values that equals compares, so equal profiles always share a hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getUId(), getUserName(), getAvatar(), getAvatarBg(), getLevelIcon());
        }
    }

    /**
     * A titled section whose items are second-level groups. The list is neither copied nor checked
     * for null.
     */
    public static class MenuItemFirstBean implements Serializable {
        private String title;
        private List<MenuItemSecondBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MenuItemSecondBean> getItems() {
            return items;
        }

        public void setItems(List<MenuItemSecondBean> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "MenuItemFirstBean{" +
                    "title='" + title + '\'' +
                    ", items=" + items +
                    '}';
        }

        /**
         * The items are compared with List.equals, which checks order and goes element by element.
         * Sections holding groups [A, B] and [B, A] are therefore unequal, and a null list equals
         * only another null list.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MenuItemFirstBean)) return false;
            MenuItemFirstBean that = (MenuItemFirstBean) o;
            return Objects.equals(getTitle(), that.getTitle()) &&
                    Objects.equals(getItems(), that.getItems());
        }

        @Override
        public int hashCode() {
            return Objects.hash(getTitle(), getItems());
        }
    }

    /**
     * A group with an icon, a title and an ordered list of leaf entries. It has no no-argument
     * constructor, so it can only be built through the constructor below.
     */
    public static class MenuItemSecondBean implements Serializable {
        private String icon;
        private String title;
        private List<MenuItemThirdBean> items;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<MenuItemThirdBean> getItems() {
            return items;
        }

        public void setItems(List<MenuItemThirdBean> items) {
            this.items = items;
        }

        /**
         * Stores title, icon and items as given.
         */
        public MenuItemSecondBean(String title, String icon, int tag, List<MenuItemThirdBean> items) {
            this.title = title;
            this.icon = icon;
            this.items = items;
        }

        @Override
        public String toString() {
            return "MenuItemSecondBean{" +
                    "title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", items=" + items +
                    '}';
        }

        /**
         * Title and icon are compared with Objects.equals. Items are compared through List.equals,
         * which calls MenuItemThirdBean.equals on each pair in order.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MenuItemSecondBean)) return false;
            MenuItemSecondBean that = (MenuItemSecondBean) o;
            return Objects.equals(getTitle(), that.getTitle()) &&
                    Objects.equals(getIcon(), that.getIcon()) &&

                    Objects.equals(getItems(), that.getItems());
        }

        /**
         * Hashes the same three values that equals compares; the list's hash in turn draws on each
         * leaf's hashCode.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getTitle(), getIcon(), getItems());
        }
    }

    /**
     * A leaf entry that routing code can open. Through Routeable, getUrl supplies the destination.
     */
    public static class MenuItemThirdBean implements Routeable {
        /**
         * This flag has its own getter and setter, but it is not part of toString, equals or
         * hashCode. Two entries that differ only here compare equal and hash alike.
         */
        private boolean isLeft;
        private String icon;
        private String title;
        private String url;


        public boolean isLeft() {
            return isLeft;
        }

        public void setLeft(boolean left) {
            isLeft = left;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Sets title, icon and url. isLeft starts false and can be changed only through setLeft.
         */
        public MenuItemThirdBean(String title, String icon, String url) {
            this.title = title;
            this.icon = icon;
            this.url = url;
        }

        @Override
        public String toString() {
            return "MenuItemThirdBean{" +
                    "title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        /**
         * Compares title, icon and url with Objects.equals, so an entry with a null url equals
         * another entry with a null url and the same title and icon.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MenuItemThirdBean)) return false;
            MenuItemThirdBean that = (MenuItemThirdBean) o;
            return Objects.equals(getTitle(), that.getTitle()) &&
                    Objects.equals(getIcon(), that.getIcon()) &&
                    Objects.equals(getUrl(), that.getUrl());
        }

        @Override
        public int hashCode() {
            return Objects.hash(getTitle(), getIcon(), getUrl());
        }

        /**
         * Both routing type hooks return null, so routing code gets only the url from this entry.
         */
        @Override
        public String getLinkType() {
            return null;
        }

        @Override
        public String getTargetType() {
            return null;
        }
    }

    /**
     * Compares all five fields, calling each nested equals. hashCode below uses the same five
     * getters, so equal menus hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuBean)) return false;
        MenuBean that = (MenuBean) o;
        return Objects.equals(getHots(), that.getHots()) &&
                Objects.equals(getForums(), that.getForums()) &&
                Objects.equals(getSamsungs(), that.getSamsungs()) &&
                Objects.equals(getCollections(), that.getCollections()) &&
                Objects.equals(getUserinfo(), that.getUserinfo());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getHots(), getForums(), getSamsungs(), getCollections(), getUserinfo());
    }
}
