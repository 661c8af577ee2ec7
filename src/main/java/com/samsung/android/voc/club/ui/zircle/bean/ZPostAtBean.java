package com.samsung.android.voc.club.ui.zircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): the users a post can mention (@).
 */
public class ZPostAtBean {
    private List<AtUserBean> UserList;

    public List<AtUserBean> getUserList() {
        return UserList;
    }

    /**
     * A mentionable user; start and end index place the mention in the edited text.
     */
    public static class AtUserBean implements Serializable {
        private int Uid;
        private String UserName;
        private String Avatar;
        private String AvatarBg;
        private int startIndex;
        private int endIndex;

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

        public String getAvatarBg() {
            return AvatarBg;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
    }
}
