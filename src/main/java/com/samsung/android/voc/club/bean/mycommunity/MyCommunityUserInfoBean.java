/*
 * Holds one user's community profile: identity and avatar strings, signature text in plain and
 * HTML form, a daily sign flag, integer counters, upgrade details, a list of shown medals, task
 * values and invite-code share strings. Each setter stores its argument as given and each getter
 * returns it, with no checks and no links between fields; unset fields hold Java's zero, false or
 * null. toString, equals and hashCode each cover all thirty-two fields, and equals and hashCode
 * share that set. The medal list is kept by reference, so later edits to it show through this
 * bean.
 */
package com.samsung.android.voc.club.bean.mycommunity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

//UId : int,//用户UID
//UserName : string,//用户名称
//Avatar : string,//头像
//AvatarBg : string,//头像框（头像周围展示）
//SigHtml : string,//签名（有网址以HTML标签展示）
//LevelIcon : string,//等级勋章
//IsSign : bool,//当天是否签到
//Posts : int,//帖子数量
//Fans : int,//粉丝数量
//Follows : int,//关注数量
//Credits : int,//当前能量
//NewPmcount : int,//新消息提示数量
//NewPrivateCount : int,//私信数量
//UserGiftCount : int,//我的礼物数量
//ExchangeGiftCount : int,//礼物兑换码数量
//TicketCount : int,//优惠券数量
//MedalsCount : int,//已有勋章数量
//IsUpgrade : bool,//是否需要升级
//NewTitleGroupId : int,//等级ID(若升级后展示)
//NewTitleGroupName : string,//等级组名称(若升级后展示)
//NewTitleGroupAvatar : string,//升级后要展示的等级勋章图片(若升级后展示)
//ShowMedals : List<MyCommunityMedalBean>,//显示的勋章列表
//ShowTask : bool,//任务模块是否显示
//TaskEmpiric : int,//任务经验
//TaskCredit : int,//任务能量
public class MyCommunityUserInfoBean implements Serializable{

    /**
     * Compared with == in equals; an unset bean also holds zero here, so a zero id looks the same
     * as an empty bean.
     */
    private int UId;
    private String UserName;
    private String Avatar;
    private String AvatarBg;
    /**
     * Stored, compared and printed apart from SigHtml; nothing here derives one from the other, so
     * a caller must set both if both are to agree.
     */
    private String Signature;
    private String SigHtml;
    private String LevelIcon;//等级勋章
    /**
     * Backed by two accessor pairs, isSign/setSign and isIsSign/setIsSign, that all read and write
     * this one field. equals and hashCode go through isSign.
     */
    private boolean IsSign;//当天是否签到
    private int Posts;
    private int Fans;
    private int Follows;
    private int Credits;
    private int NewPmcount;//新消息提示数量
    private int NewPrivateCount;//私信数量
    private int UserGiftCount;//我的礼物数量
    private int ExchangeGiftCount;//礼物兑换码数量
    private int TicketCount;//优惠券数量
    private int MedalsCount;//已有勋章数量
    /**
     * Set and read independently of the three NewTitleGroup fields below; nothing here keeps them
     * in step, so true with unset group fields is possible.
     */
    private boolean IsUpgrade;//是否需要升级
    private int NewTitleGroupId;//等级ID
    private String NewTitleGroupName;//等级组名称
    private String NewTitleGroupAvatar;//升级后要展示的等级勋章图片
    /**
     * May be null. Serializing this bean also serializes the list, which needs a Serializable list
     * class, as ArrayList is, and Serializable elements, as MyCommunityMedalBean is.
     */
    private List<MyCommunityMedalBean> ShowMedals;
    private boolean ShowTask;
    /**
     * Kept independent of ShowTask, so this and TaskCredit keep whatever was last set even while
     * ShowTask is false.
     */
    private int TaskEmpiric;
    private int TaskCredit;
    /**
     * This and the four InviteCodeShare strings after it are plain values with no relation checked
     * here; any of them may be null while the others are set.
     */
    private String InviteCode;
    private String InviteCodeShareTitle;
    private String InviteCodeShareText;
    private String InviteCodeShareImg;
    private String InviteCodeShareUrl;
    /**
     * Stored separately from LevelIcon; neither falls back to the other when null.
     */
    private String ZpremierLevelIcon;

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

    public String getAvatar() {
        return Avatar;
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

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getSigHtml() {
        return SigHtml;
    }

    public void setSigHtml(String sigHtml) {
        SigHtml = sigHtml;
    }

    /**
     * Reads the same field as isIsSign, so a value written through setIsSign is returned here too.
     */
    public boolean isSign() {
        return IsSign;
    }

    public void setSign(boolean sign) {
        IsSign = sign;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public void setLevelIcon(String LevelIcon) {
        this.LevelIcon = LevelIcon;
    }

    /**
     * A second reader of IsSign beside isSign. Since both pairs map to one field, removing either
     * pair breaks only callers that use its names, not the stored state.
     */
    public boolean isIsSign() {
        return IsSign;
    }

    public void setIsSign(boolean IsSign) {
        this.IsSign = IsSign;
    }

    public int getPosts() {
        return Posts;
    }

    public void setPosts(int Posts) {
        this.Posts = Posts;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int Fans) {
        this.Fans = Fans;
    }

    public int getFollows() {
        return Follows;
    }

    public void setFollows(int Follows) {
        this.Follows = Follows;
    }

    public int getCredits() {
        return Credits;
    }

    public void setCredits(int Credits) {
        this.Credits = Credits;
    }

    public int getNewPmcount() {
        return NewPmcount;
    }

    public void setNewPmcount(int NewPmcount) {
        this.NewPmcount = NewPmcount;
    }

    public int getNewPrivateCount() {
        return NewPrivateCount;
    }

    public void setNewPrivateCount(int NewPrivateCount) {
        this.NewPrivateCount = NewPrivateCount;
    }

    public int getUserGiftCount() {
        return UserGiftCount;
    }

    public void setUserGiftCount(int UserGiftCount) {
        this.UserGiftCount = UserGiftCount;
    }

    public int getExchangeGiftCount() {
        return ExchangeGiftCount;
    }

    public void setExchangeGiftCount(int ExchangeGiftCount) {
        this.ExchangeGiftCount = ExchangeGiftCount;
    }

    public int getTicketCount() {
        return TicketCount;
    }

    public void setTicketCount(int TicketCount) {
        this.TicketCount = TicketCount;
    }

    public int getMedalsCount() {
        return MedalsCount;
    }

    public void setMedalsCount(int MedalsCount) {
        this.MedalsCount = MedalsCount;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this bean's
     * toString, equals and hashCode.
     */
    public List<MyCommunityMedalBean> getShowMedals() {
        return ShowMedals;
    }

    /**
     * Keeps the caller's list reference as given, so later edits by the caller show up here. A
     * null list is accepted and prints as null.
     */
    public void setShowMedals(List<MyCommunityMedalBean> showMedals) {
        ShowMedals = showMedals;
    }

    public boolean isUpgrade() {
        return IsUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        IsUpgrade = upgrade;
    }

    public int getNewTitleGroupId() {
        return NewTitleGroupId;
    }

    public void setNewTitleGroupId(int newTitleGroupId) {
        NewTitleGroupId = newTitleGroupId;
    }

    public String getNewTitleGroupName() {
        return NewTitleGroupName;
    }

    public void setNewTitleGroupName(String newTitleGroupName) {
        NewTitleGroupName = newTitleGroupName;
    }

    public String getNewTitleGroupAvatar() {
        return NewTitleGroupAvatar;
    }

    public void setNewTitleGroupAvatar(String newTitleGroupAvatar) {
        NewTitleGroupAvatar = newTitleGroupAvatar;
    }

    public boolean isShowTask() {
        return ShowTask;
    }

    public void setShowTask(boolean showTask) {
        ShowTask = showTask;
    }

    public int getTaskEmpiric() {
        return TaskEmpiric;
    }

    public void setTaskEmpiric(int taskEmpiric) {
        TaskEmpiric = taskEmpiric;
    }

    public int getTaskCredit() {
        return TaskCredit;
    }

    public void setTaskCredit(int taskCredit) {
        TaskCredit = taskCredit;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public String getInviteCodeShareTitle() {
        return InviteCodeShareTitle;
    }

    public void setInviteCodeShareTitle(String inviteCodeShareTitle) {
        InviteCodeShareTitle = inviteCodeShareTitle;
    }

    public String getInviteCodeShareText() {
        return InviteCodeShareText;
    }

    public void setInviteCodeShareText(String inviteCodeShareText) {
        InviteCodeShareText = inviteCodeShareText;
    }

    public String getInviteCodeShareImg() {
        return InviteCodeShareImg;
    }

    public void setInviteCodeShareImg(String inviteCodeShareImg) {
        InviteCodeShareImg = inviteCodeShareImg;
    }

    public String getInviteCodeShareUrl() {
        return InviteCodeShareUrl;
    }

    public void setInviteCodeShareUrl(String inviteCodeShareUrl) {
        InviteCodeShareUrl = inviteCodeShareUrl;
    }

    public String getZpremierLevelIcon() {
        return ZpremierLevelIcon;
    }

    public void setZpremierLevelIcon(String zpremierLevelIcon) {
        ZpremierLevelIcon = zpremierLevelIcon;
    }

    @Override
    public String toString() {
        // ShowMedals prints through the list's own toString, which calls each MyCommunityMedalBean
        // toString and yields nested braces. Strings appear quoted, and null values as 'null'.
        return "MyCommunityUserInfoBean{" +
                "UId=" + UId +
                ", UserName='" + UserName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", Signature='" + Signature + '\'' +
                ", SigHtml='" + SigHtml + '\'' +
                ", LevelIcon='" + LevelIcon + '\'' +
                ", IsSign=" + IsSign +
                ", Posts=" + Posts +
                ", Fans=" + Fans +
                ", Follows=" + Follows +
                ", Credits=" + Credits +
                ", NewPmcount=" + NewPmcount +
                ", NewPrivateCount=" + NewPrivateCount +
                ", UserGiftCount=" + UserGiftCount +
                ", ExchangeGiftCount=" + ExchangeGiftCount +
                ", TicketCount=" + TicketCount +
                ", MedalsCount=" + MedalsCount +
                ", IsUpgrade=" + IsUpgrade +
                ", NewTitleGroupId=" + NewTitleGroupId +
                ", NewTitleGroupName='" + NewTitleGroupName + '\'' +
                ", NewTitleGroupAvatar='" + NewTitleGroupAvatar + '\'' +
                ", ShowMedals=" + ShowMedals +
                ", ShowTask=" + ShowTask +
                ", TaskEmpiric=" + TaskEmpiric +
                ", TaskCredit=" + TaskCredit +
                ", InviteCode='" + InviteCode + '\'' +
                ", InviteCodeShareTitle='" + InviteCodeShareTitle + '\'' +
                ", InviteCodeShareText='" + InviteCodeShareText + '\'' +
                ", InviteCodeShareImg='" + InviteCodeShareImg + '\'' +
                ", InviteCodeShareUrl='" + InviteCodeShareUrl + '\'' +
                ", ZpremierLevelIcon='" + ZpremierLevelIcon + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so null returns false without a cast; subclasses pass the
        // check.
        if (!(o instanceof MyCommunityUserInfoBean)) return false;
        MyCommunityUserInfoBean that = (MyCommunityUserInfoBean) o;
        // The seventeen primitive fields are compared first, so a differing count ends the check
        // before any string or list work. Objects.equals lets two nulls match. Two medal lists
        // match only with the same size and pairwise-equal MyCommunityMedalBean elements in the
        // same order.
        return getUId() == that.getUId() &&
                isSign() == that.isSign() &&
                getPosts() == that.getPosts() &&
                getFans() == that.getFans() &&
                getFollows() == that.getFollows() &&
                getCredits() == that.getCredits() &&
                getNewPmcount() == that.getNewPmcount() &&
                getNewPrivateCount() == that.getNewPrivateCount() &&
                getUserGiftCount() == that.getUserGiftCount() &&
                getExchangeGiftCount() == that.getExchangeGiftCount() &&
                getTicketCount() == that.getTicketCount() &&
                getMedalsCount() == that.getMedalsCount() &&
                isUpgrade() == that.isUpgrade() &&
                getNewTitleGroupId() == that.getNewTitleGroupId() &&
                isShowTask() == that.isShowTask() &&
                getTaskEmpiric() == that.getTaskEmpiric() &&
                getTaskCredit() == that.getTaskCredit() &&
                Objects.equals(getUserName(), that.getUserName()) &&
                Objects.equals(getAvatar(), that.getAvatar()) &&
                Objects.equals(getAvatarBg(), that.getAvatarBg()) &&
                Objects.equals(getSignature(), that.getSignature()) &&
                Objects.equals(getSigHtml(), that.getSigHtml()) &&
                Objects.equals(getLevelIcon(), that.getLevelIcon()) &&
                Objects.equals(getNewTitleGroupName(), that.getNewTitleGroupName()) &&
                Objects.equals(getNewTitleGroupAvatar(), that.getNewTitleGroupAvatar()) &&
                Objects.equals(getShowMedals(), that.getShowMedals()) &&
                Objects.equals(getInviteCode(), that.getInviteCode()) &&
                Objects.equals(getInviteCodeShareTitle(), that.getInviteCodeShareTitle()) &&
                Objects.equals(getInviteCodeShareText(), that.getInviteCodeShareText()) &&
                Objects.equals(getInviteCodeShareImg(), that.getInviteCodeShareImg()) &&
                Objects.equals(getInviteCodeShareUrl(), that.getInviteCodeShareUrl()) &&
                Objects.equals(getZpremierLevelIcon(), that.getZpremierLevelIcon());
    }

    @Override
    public int hashCode() {
        // Covers the same thirty-two fields as equals; ShowMedals is hashed through List.hashCode
        // and so through each medal's hashCode. Booleans add 1231 for true and 1237 for false, and
        // nulls add 0. A bean changed after use as a HashMap key moves to another bucket and is no
        // longer found.
        return Objects.hash(getUId(), getUserName(), getAvatar(), getAvatarBg(), getSignature(), getSigHtml(), getLevelIcon(), isSign(), getPosts(), getFans(), getFollows(), getCredits(), getNewPmcount(), getNewPrivateCount(), getUserGiftCount(), getExchangeGiftCount(), getTicketCount(), getMedalsCount(), isUpgrade(), getNewTitleGroupId(), getNewTitleGroupName(), getNewTitleGroupAvatar(), getShowMedals(), isShowTask(), getTaskEmpiric(), getTaskCredit(), getInviteCode(), getInviteCodeShareTitle(), getInviteCodeShareText(), getInviteCodeShareImg(), getInviteCodeShareUrl(), getZpremierLevelIcon());
    }
}
