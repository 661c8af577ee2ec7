/*
 * Holds one clan member record and carries it between Android components through a Parcel. The
 * protected constructor reads back the same 22 values, in the same order and with the same types,
 * that writeToParcel writes, and CREATOR is how the platform rebuilds an instance from those
 * bytes. Getters and setters expose every field without checks, while equals and hashCode both
 * cover all 22 fields so they agree. A field that is added or reordered has to be changed in the
 * constructor, writeToParcel, toString, equals and hashCode together.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ClanMemberBean implements Parcelable {
    /**
     * No setter checks its argument, so null strings and any int, such as a negative count, are
     * stored as given and written to the parcel unchanged.
     */
    private int Id;
    private int UserId;
    private String UserName;
    private String Phone;
    private String Email;
    private String Level;
    private String MLevel;
    private String Avatar;
    private String AvatarBg;
    private int SpaceId;
    private int ForumId;
    private String JoinTime;
    private String ExTime;
    private int Status;
    private String StatusName;
    private int PostCount;
    private int ManagementLevel;
    private int RegionalLevel;
    private int CustomLevel;
    private int OrdinaryLevel;
    private boolean IsDeleted;
    private String AddTime;

    /**
     * Rebuilds an instance from a parcel positioned at data written by writeToParcel. Each read
     * takes the next value, so one read out of order shifts every later field; swapping the Phone
     * and Email reads, for example, would put the e-mail text into Phone. A string written as null
     * reads back as null.
     */
    protected ClanMemberBean(Parcel in) {
        Id = in.readInt();
        UserId = in.readInt();
        UserName = in.readString();
        Phone = in.readString();
        Email = in.readString();
        Level = in.readString();
        MLevel = in.readString();
        Avatar = in.readString();
        AvatarBg = in.readString();
        SpaceId = in.readInt();
        ForumId = in.readInt();
        JoinTime = in.readString();
        ExTime = in.readString();
        Status = in.readInt();
        StatusName = in.readString();
        PostCount = in.readInt();
        ManagementLevel = in.readInt();
        RegionalLevel = in.readInt();
        CustomLevel = in.readInt();
        OrdinaryLevel = in.readInt();
        // The flag travels as a single byte; writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        IsDeleted = in.readByte() != 0;
        AddTime = in.readString();
    }

    /**
     * Package-private, so only code in this package can create an empty instance, whose ints start
     * at 0, strings at null and IsDeleted at false until setters fill them.
     */
    ClanMemberBean() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getMLevel() {
        return MLevel;
    }

    public void setMLevel(String MLevel) {
        this.MLevel = MLevel;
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

    public int getSpaceId() {
        return SpaceId;
    }

    public void setSpaceId(int spaceId) {
        SpaceId = spaceId;
    }

    public int getForumId() {
        return ForumId;
    }

    public void setForumId(int forumId) {
        ForumId = forumId;
    }

    public String getJoinTime() {
        return JoinTime;
    }

    public void setJoinTime(String joinTime) {
        JoinTime = joinTime;
    }

    public String getExTime() {
        return ExTime;
    }

    public void setExTime(String exTime) {
        ExTime = exTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public int getPostCount() {
        return PostCount;
    }

    public void setPostCount(int postCount) {
        PostCount = postCount;
    }

    public int getManagementLevel() {
        return ManagementLevel;
    }

    public void setManagementLevel(int managementLevel) {
        ManagementLevel = managementLevel;
    }

    public int getRegionalLevel() {
        return RegionalLevel;
    }

    public void setRegionalLevel(int regionalLevel) {
        RegionalLevel = regionalLevel;
    }

    public int getCustomLevel() {
        return CustomLevel;
    }

    public void setCustomLevel(int customLevel) {
        CustomLevel = customLevel;
    }

    public int getOrdinaryLevel() {
        return OrdinaryLevel;
    }

    public void setOrdinaryLevel(int ordinaryLevel) {
        OrdinaryLevel = ordinaryLevel;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    /**
     * Writes IsDeleted; this getter and setter pair drops the Is prefix, giving isDeleted and
     * setDeleted.
     */
    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which fits because every field is an
        // int, a String or a boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the constructor's read order value for value and type for
        // type; changing SpaceId to writeLong here while the constructor still calls readInt would
        // misread every field after it.
        dest.writeInt(Id);
        dest.writeInt(UserId);
        dest.writeString(UserName);
        dest.writeString(Phone);
        dest.writeString(Email);
        dest.writeString(Level);
        dest.writeString(MLevel);
        dest.writeString(Avatar);
        dest.writeString(AvatarBg);
        dest.writeInt(SpaceId);
        dest.writeInt(ForumId);
        dest.writeString(JoinTime);
        dest.writeString(ExTime);
        dest.writeInt(Status);
        dest.writeString(StatusName);
        dest.writeInt(PostCount);
        dest.writeInt(ManagementLevel);
        dest.writeInt(RegionalLevel);
        dest.writeInt(CustomLevel);
        dest.writeInt(OrdinaryLevel);
        dest.writeByte((byte) (IsDeleted ? 1 : 0));
        dest.writeString(AddTime);
    }

    /**
     * Lets Parcel and containers such as ClanMemberResultBean rebuild members: createFromParcel
     * hands the parcel to the protected constructor, and newArray returns a typed array of the
     * requested size whose slots start as null.
     */
    public static final Creator<ClanMemberBean> CREATOR = new Creator<ClanMemberBean>() {
        @Override
        public ClanMemberBean createFromParcel(Parcel in) {
            return new ClanMemberBean(in);
        }

        @Override
        public ClanMemberBean[] newArray(int size) {
            return new ClanMemberBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints all 22 fields with strings in quotes, so a null string shows as 'null' and cannot
        // be told apart from the text null.
        return "ClanMemberBean{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Email='" + Email + '\'' +
                ", Level='" + Level + '\'' +
                ", MLevel='" + MLevel + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", SpaceId=" + SpaceId +
                ", ForumId=" + ForumId +
                ", JoinTime='" + JoinTime + '\'' +
                ", ExTime='" + ExTime + '\'' +
                ", Status=" + Status +
                ", StatusName='" + StatusName + '\'' +
                ", PostCount=" + PostCount +
                ", ManagementLevel=" + ManagementLevel +
                ", RegionalLevel=" + RegionalLevel +
                ", CustomLevel=" + CustomLevel +
                ", OrdinaryLevel=" + OrdinaryLevel +
                ", IsDeleted=" + IsDeleted +
                ", AddTime='" + AddTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null, and it lets a subclass instance compare
        // equal when its fields match.
        if (!(o instanceof ClanMemberBean)) return false;
        ClanMemberBean that = (ClanMemberBean) o;
        // Equal only when no field differs: the 10 ints and the boolean are compared with !=, and
        // the 11 strings with Objects.equals, so two nulls match but null and an empty string do
        // not.
        return !(getId() != that.getId() ||
                getUserId() != that.getUserId() ||
                getSpaceId() != that.getSpaceId() ||
                getForumId() != that.getForumId() ||
                getStatus() != that.getStatus() ||
                getPostCount() != that.getPostCount() ||
                getManagementLevel() != that.getManagementLevel() ||
                getRegionalLevel() != that.getRegionalLevel() ||
                getCustomLevel() != that.getCustomLevel() ||
                getOrdinaryLevel() != that.getOrdinaryLevel() ||
                isDeleted() != that.isDeleted() ||
                !Objects.equals(getUserName(), that.getUserName()) ||
                !Objects.equals(getPhone(), that.getPhone()) ||
                !Objects.equals(getEmail(), that.getEmail()) ||
                !Objects.equals(getLevel(), that.getLevel()) ||
                !Objects.equals(getMLevel(), that.getMLevel()) ||
                !Objects.equals(getAvatar(), that.getAvatar()) ||
                !Objects.equals(getAvatarBg(), that.getAvatarBg()) ||
                !Objects.equals(getJoinTime(), that.getJoinTime()) ||
                !Objects.equals(getExTime(), that.getExTime()) ||
                !Objects.equals(getStatusName(), that.getStatusName()) ||
                !Objects.equals(getAddTime(), that.getAddTime()));
    }

    @Override
    public int hashCode() {
        // Hashes the same 22 values that equals compares, so equal beans give equal hashes;
        // because a setter changes the hash, a bean changed while it is a key in a HashMap or
        // HashSet can no longer be found there.
        return Objects.hash(getId(), getUserId(), getUserName(), getPhone(), getEmail(),
                getLevel(), getMLevel(), getAvatar(), getAvatarBg(), getSpaceId(),
                getForumId(), getJoinTime(), getExTime(), getStatus(), getStatusName(),
                getPostCount(), getManagementLevel(), getRegionalLevel(), getCustomLevel(),
                getOrdinaryLevel(), isDeleted(), getAddTime());
    }
}
