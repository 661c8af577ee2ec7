/*
 * Holds the header row of a multi-type list as a serializable bean. getType always returns the
 * HEADER constant inherited from ZmesMultiItem, so an adapter can pick the header layout, and
 * every other member is a plain field with a getter and setter filled by the caller.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

import java.io.Serializable;

/**
 * The header item of a Zmes list: the user's name, avatar and its decor, level, signature, and
 * whether the user is logged in.
 */
public class ZmesHeaderBean implements ZmesMultiItem, Serializable {
    /**
     * Defaults to false, so a header built without setLogin reads as logged out.
     */
    private boolean login;
    private boolean authenticationFoldImei;
    private String userName;
    private String headerAavater;
    private String decor;
    private String levelIcon;
    /**
     * Unset ints read as 0, so a header never given a level or uid reports level 0 and uid 0.
     */
    private int level;
    private int uid;
    private String signature;

    /**
     * Fixed for every instance; the list tells header rows from other items by this value and not
     * by the class.
     */
    @Override
    public int getType() {
        return HEADER;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isAuthenticationFoldImei() {
        return authenticationFoldImei;
    }

    public void setAuthenticationFoldImei(boolean authenticationFoldImei) {
        this.authenticationFoldImei = authenticationFoldImei;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeaderAavater() {
        return headerAavater;
    }

    public void setHeaderAavater(String headerAavater) {
        this.headerAavater = headerAavater;
    }

    public String getDecor() {
        return decor;
    }

    public void setDecor(String decor) {
        this.decor = decor;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
