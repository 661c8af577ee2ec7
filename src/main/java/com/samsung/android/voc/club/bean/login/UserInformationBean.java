/*
 * Holds one user's profile and account flags as plain fields with getters and setters, plus a
 * derived run mode. getRuntimeMode reports 2 instead of a stored 1 when the user's group list
 * contains the internal test group id, so its result depends on UserGroups and InternalTestGroupid
 * together. equals and hashCode use the same 32 fields and read the run mode through that getter,
 * so two beans whose stored modes differ can still compare equal. toString prints most fields but
 * shows the raw stored mode.
 */
package com.samsung.android.voc.club.bean.login;

import java.util.List;
import java.util.Objects;

public class UserInformationBean {

    /**
     * Every field starts at its Java default (0, false or null) until its setter runs, and no
     * setter here validates or normalizes what it is given.
     */
    private int UId;
    private String UserName;
    private int Level;
    private String LevelIcon;
    private String Avatar;
    private String Signature;
    private String SigHtml;
    private boolean IsAdmin;
    private boolean IsVOC;
    private boolean IsModerator;
    private boolean IsCheif;
    private boolean HasIMEI;
    private int GroupId;
    private String GroupTitle;
    private int MaxGroupId;
    private String MaxGroupTitle;
    private boolean IsSign;
    private boolean HasReadAgreement;
    private boolean HasReadSecrecy;
    private String InviteCode;
    private String Phone;
    private String Email;
    private String Cooike;
    private String AvatarBg;
    private boolean IsAuthenticationFoldImei;
    private String ZpremierLevelIcon;
    /**
     * Group ids the user belongs to; getRuntimeMode searches this list, and a null list counts as
     * no match rather than throwing.
     */
    private List<Integer> UserGroups;
    /**
     * Compared and hashed by List rules, so each element's own equals and hashCode decide whether
     * two beans match.
     */
    private List<UserHandleRecordBean> Rights;
    /**
     * getRuntimeMode can turn a stored 1 into 2, while toString prints this field unchanged, so
     * the two can disagree.
     */
    private int RuntimeMode;        //1 普通模式 2 测试模式
    /**
     * Stays 0 unless set, yet getRuntimeMode still looks it up, so a group list containing 0
     * switches mode 1 to 2 even when this id was never assigned.
     */
    private int InternalTestGroupid;
    private boolean NewsFlag;
    private boolean ShowPrivacy;
    private int SigStatus;
    private int starCoins;
    private String Location;
    private String ZpremierGroupTitle;
    private String ZpremierGroupTitleRemarkLink;

    public String getZpremierGroupTitle() {
        return ZpremierGroupTitle;
    }

    public void setZpremierGroupTitle(String zpremierGroupTitle) {
        ZpremierGroupTitle = zpremierGroupTitle;
    }

    public String getZpremierGroupTitleRemarkLink() {
        return ZpremierGroupTitleRemarkLink;
    }

    public void setZpremierGroupTitleRemarkLink(String zpremierGroupTitleRemarkLink) {
        ZpremierGroupTitleRemarkLink = zpremierGroupTitleRemarkLink;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
    public boolean isShowPrivacy() {
        return ShowPrivacy;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        ShowPrivacy = showPrivacy;
    }

    public boolean isNewsFlag() {
        return NewsFlag;
    }

    public void setNewsFlag(boolean newsFlag) {
        NewsFlag = newsFlag;
    }
    public int getSigStatus() {
        return SigStatus;
    }

    public void setSigStatus(int sigStatus) {
        SigStatus = sigStatus;
    }

    public int getStarCoins() {
        return starCoins;
    }

    public void setStarCoins(int starCoins) {
        this.starCoins = starCoins;
    }

    public int getInternalTestGroupid() {
        return InternalTestGroupid;
    }

    public void setInternalTestGroupid(int InternalTestGroupid) {
        this.InternalTestGroupid=InternalTestGroupid;
    }

    /**
     * Derives the effective mode, where only a stored 1 can change and only to 2. Example:
     * RuntimeMode 1, InternalTestGroupid 7 and UserGroups [3, 7] give 2; the same with UserGroups
     * [3] or null give 1; a stored 2 or any other value comes back as is without looking at the
     * groups.
     */
    public int getRuntimeMode() {
        // The null check has to come before contains. The int id is boxed to Integer, so contains
        // matches it against the list elements by Integer.equals.
        if (RuntimeMode==1&& UserGroups != null && UserGroups.contains(InternalTestGroupid)){
            return 2;
        }
        return RuntimeMode;
    }

    public void setRuntimeMode(int runtimeMode) {
        RuntimeMode = runtimeMode;
    }

    public int getUId() {
        return UId;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getSignature() {
        return Signature;
    }

    public String getSigHtml() {
        return SigHtml;
    }

    public void setLevelIcon(String LevelIcon) {
        this.LevelIcon = LevelIcon;
    }

    public void setSigHtml(String SigHtml) {
        this.SigHtml = SigHtml;
    }

    public boolean isVOC() {
        return IsVOC;
    }

    public boolean isModerator() {
        return IsModerator;
    }

    public void setVOC(boolean VOC) {
        IsVOC = VOC;
    }

    public void setModerator(boolean moderator) {
        IsModerator = moderator;
    }

    public boolean isCheif() {
        return IsCheif;
    }

    public boolean isAdmin() {
        return IsAdmin;
    }

    public void setAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public void setCheif(boolean Cheif) {
        IsCheif = Cheif;
    }

    public boolean isHasIMEI() {
        return HasIMEI;
    }

    public void setHasIMEI(boolean HasIMEI) {
        this.HasIMEI = HasIMEI;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String GroupTitle) {
        this.GroupTitle = GroupTitle;
    }

    public int getMaxGroupId() {
        return MaxGroupId;
    }

    public void setMaxGroupId(int MaxGroupId) {
        this.MaxGroupId = MaxGroupId;
    }

    public String getMaxGroupTitle() {
        return MaxGroupTitle;
    }

    public void setMaxGroupTitle(String MaxGroupTitle) {
        this.MaxGroupTitle = MaxGroupTitle;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean and in its
     * equals and hashCode.
     */
    public List<UserHandleRecordBean> getRights() {
        return Rights;
    }

    public void setRights(List<UserHandleRecordBean> Rights) {
        this.Rights = Rights;
    }

    public boolean isSign() {
        return IsSign;
    }

    public void setSign(boolean Sign) {
        IsSign = Sign;
    }

    public boolean isHasReadAgreement() {
        return HasReadAgreement;
    }

    public void setHasReadAgreement(boolean HasReadAgreement) {
        this.HasReadAgreement = HasReadAgreement;
    }

    public boolean isHasReadSecrecy() {
        return HasReadSecrecy;
    }

    public void setHasReadSecrecy(boolean HasReadSecrecy) {
        this.HasReadSecrecy = HasReadSecrecy;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String InviteCode) {
        this.InviteCode = InviteCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCooike() {
        return Cooike;
    }

    public void setCooike(String Cooike) {
        this.Cooike = Cooike;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setAvatarBg(String AvatarBg) {
        this.AvatarBg = AvatarBg;
    }

    public boolean isAuthenticationFoldImei() {
        return IsAuthenticationFoldImei;
    }

    public void setAuthenticationFoldImei(boolean AuthenticationFoldImei) {
        this.IsAuthenticationFoldImei = AuthenticationFoldImei;
    }

    public String getZpremierLevelIcon() {
        return ZpremierLevelIcon;
    }

    public void setZpremierLevelIcon(String zpremierLevelIcon) {
        ZpremierLevelIcon = zpremierLevelIcon;
    }

    /**
     * Returns the stored list itself, so adding or removing the test group id through it changes
     * what getRuntimeMode returns on the next call.
     */
    public List<Integer> getUserGroups() {
        return UserGroups;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change getRuntimeMode
     * and equality.
     */
    public void setUserGroups(List<Integer> userGroups) {
        UserGroups = userGroups;
    }
    /**
     * Builds a debug string of 30 fields. It prints the stored RuntimeMode rather than
     * getRuntimeMode, so it can show 1 where the getter returns 2. SigStatus, starCoins, Location,
     * NewsFlag, ShowPrivacy and the two ZpremierGroup fields are not printed.
     */
    @Override
    public String toString() {
        return "UserInformationBean{" +
                "UId=" + UId +
                ", UserName='" + UserName + '\'' +
                ", Level=" + Level +
                ", LevelIcon='" + LevelIcon + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Signature='" + Signature + '\'' +
                ", SigHtml='" + SigHtml + '\'' +
                ", IsAdmin=" + IsAdmin +
                ", IsVOC=" + IsVOC +
                ", IsModerator=" + IsModerator +
                ", IsCheif=" + IsCheif +
                ", HasIMEI=" + HasIMEI +
                ", GroupId=" + GroupId +
                ", GroupTitle='" + GroupTitle + '\'' +
                ", MaxGroupId=" + MaxGroupId +
                ", MaxGroupTitle='" + MaxGroupTitle + '\'' +
                ", UserGroups=" + UserGroups +
                ", Rights=" + Rights +
                ", IsSign=" + IsSign +
                ", HasReadAgreement=" + HasReadAgreement +
                ", HasReadSecrecy=" + HasReadSecrecy +
                ", InviteCode='" + InviteCode + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Email='" + Email + '\'' +
                ", Cooike='" + Cooike + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", IsAuthenticationFoldImei=" + IsAuthenticationFoldImei +
                ", ZpremierLevelIcon='" + ZpremierLevelIcon + '\'' +
                ", RuntimeMode=" + RuntimeMode +
                ", InternalTestGroupid=" + InternalTestGroupid +
                '}';
    }

    /**
     * Ignores Location, NewsFlag, ShowPrivacy, ZpremierGroupTitle and
     * ZpremierGroupTitleRemarkLink, so beans that differ only in those are equal. A bean storing
     * mode 1 whose groups contain its test group id equals an otherwise identical bean storing 2.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a null argument returns false here and a subclass instance passes
        // this check.
        if (!(o instanceof UserInformationBean)) return false;
        UserInformationBean that = (UserInformationBean) o;
        // True only when no comparison differs, and evaluation stops at the first mismatch.
        // Primitives use != while object fields use Objects.equals, so two nulls match and a null
        // never throws. Lists compare element by element in order, so [3, 7] and [7, 3] differ.
        return !(getUId() != that.getUId() ||
                getLevel() != that.getLevel() ||
                isAdmin() != that.isAdmin() ||
                isVOC() != that.isVOC() ||
                isModerator() != that.isModerator() ||
                isCheif() != that.isCheif() ||
                isHasIMEI() != that.isHasIMEI() ||
                getGroupId() != that.getGroupId() ||
                getMaxGroupId() != that.getMaxGroupId() ||
                isSign() != that.isSign() ||
                isHasReadAgreement() != that.isHasReadAgreement() ||
                isHasReadSecrecy() != that.isHasReadSecrecy() ||
                isAuthenticationFoldImei() != that.isAuthenticationFoldImei() ||
                getRuntimeMode() != that.getRuntimeMode() ||
                getInternalTestGroupid() != that.getInternalTestGroupid() ||
                getSigStatus() != that.getSigStatus() ||
                getStarCoins() != that.getStarCoins() ||
                !Objects.equals(getUserName(), that.getUserName()) ||
                !Objects.equals(getLevelIcon(), that.getLevelIcon()) ||
                !Objects.equals(getAvatar(), that.getAvatar()) ||
                !Objects.equals(getSignature(), that.getSignature()) ||
                !Objects.equals(getSigHtml(), that.getSigHtml()) ||
                !Objects.equals(getGroupTitle(), that.getGroupTitle()) ||
                !Objects.equals(getMaxGroupTitle(), that.getMaxGroupTitle()) ||
                !Objects.equals(UserGroups, that.UserGroups) ||
                !Objects.equals(getRights(), that.getRights()) ||
                !Objects.equals(getInviteCode(), that.getInviteCode()) ||
                !Objects.equals(getPhone(), that.getPhone()) ||
                !Objects.equals(getEmail(), that.getEmail()) ||
                !Objects.equals(getCooike(), that.getCooike()) ||
                !Objects.equals(getAvatarBg(), that.getAvatarBg()) ||
                !Objects.equals(getZpremierLevelIcon(), that.getZpremierLevelIcon()));
    }

    /**
     * Hashes exactly the fields equals compares, with the run mode also read through
     * getRuntimeMode, so equal beans get equal hash codes. Lists are hashed by content, so
     * changing one after the bean goes into a HashSet or becomes a HashMap key leaves the bean
     * filed under a stale hash.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes each value into an array and the result depends on argument order, so
        // a field added to equals must also be added here.
        return Objects.hash(getUId(), getUserName(), getLevel(), getLevelIcon(), getAvatar(), getSignature(), getSigHtml(), isAdmin(), isVOC(), isModerator(), isCheif(), isHasIMEI(), getGroupId(), getGroupTitle(), getMaxGroupId(), getMaxGroupTitle(), UserGroups, getRights(), isSign(), isHasReadAgreement(), isHasReadSecrecy(), getInviteCode(), getPhone(), getEmail(), getCooike(), getAvatarBg(), isAuthenticationFoldImei(), getZpremierLevelIcon(),getRuntimeMode(),getInternalTestGroupid(),getSigStatus(),getStarCoins());
    }
}
