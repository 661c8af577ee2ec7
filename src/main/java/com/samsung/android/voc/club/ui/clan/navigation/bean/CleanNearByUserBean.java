package com.samsung.android.voc.club.ui.clan.navigation.bean;

import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one page of the users near the clan
 * navigation's location and the count of all of them.
 */
public class CleanNearByUserBean {
    private int total;
    private List<Item> list;

    public int getTotal() {
        return total;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int UserId;
        private String UserName;
        private String Avatar;
        private String AvatarBg;
        private boolean HasFollow;

        public int getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public boolean isHasFollow() {
            return HasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            HasFollow = hasFollow;
        }
    }
}
