/*
 * Plain data holder for a page of reply records: a total count plus a list of ListBean entries.
 * Each entry carries ids, a status, author and commenter details, two timestamps, the post URL,
 * text and image links. Every member is a field with a getter and setter and no logic, so values
 * are only as valid as whatever fills them. OSReplyAdapter reads the title, author, content,
 * avatar, avatar background, post URL and both times from each entry.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import java.util.List;

public class OSReplyBean{
    /**
     * Stored separately from list; nothing here keeps it equal to the list's size.
     */
    private int total;
    private List<ListBean> list;
    public int getTotal() {
        return total;
    }
    public List<ListBean> getList() {
        return list;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * One reply record. It is static, so it can be built without an enclosing OSReplyBean.
     */
    public static class ListBean{
        private int FId,TId,PTId,PId,PCId,Status,AuthorId,ComAuthorId;
        /**
         * The adapter passes these values to DateUtil.changeTimeMun for display; their unit is set
         * by whatever fills the bean.
         */
        private long PostAddTime,PostCAddTime;
        private String PostUrl,Content,Title,Author,Avatar,AvatarBg,UserGroupMIcon,ComAuthor,ComUserGroupMIcon;
        private List<String> Images;
        public int getFId() {
            return FId;
        }
        public int getTId() {
            return TId;
        }
        public int getPTId() {
            return PTId;
        }
        public int getPId() {
            return PId;
        }
        public int getPCId() {
            return PCId;
        }
        public String getTitle() {
            return Title;
        }
        public String getAuthor() {
            return Author;
        }
        public int getStatus(){
            return Status;
        }
        public int getAuthorId(){
            return AuthorId;
        }
        public String getAvatar(){
            return Avatar;
        }
        public String getAvatarBg(){
            return AvatarBg;
        }
        public String getUserGroupMIcon(){
            return UserGroupMIcon;
        }
        public int getComAuthorId(){
            return ComAuthorId;
        }
        public String getComAuthor(){
            return ComAuthor;
        }
        public String getComUserGroupMIcon(){
            return ComUserGroupMIcon;
        }
        public long getPostAddTime() {
            return PostAddTime;
        }
        public long getPostCAddTime(){
            return PostCAddTime;
        }
        public String getPostUrl() {
            return PostUrl;
        }
        public String getContent() {
            return Content;
        }
        /**
         * Returns List<?> even though the field holds strings, so callers must cast elements to
         * String to use them as text.
         */
        public List<?> getImages() {
            return Images;
        }
        public void setFId(int mFId) {
            this.FId = mFId;
        }
        public void setTId(int mTId) {
            this.TId = mTId;
        }
        public void setPTId(int mPTId) {
            this.PTId = mPTId;
        }
        public void setPId(int mPId) {
            this.PId = mPId;
        }
        public void setPCId(int mPCId) {
            this.PCId = mPCId;
        }
        public void setTitle(String mTitle){
            this.Title = mTitle;
        }
        public void setStatus(int mStatus){
            this.Status = mStatus;
        }public void setAuthor(String mAuthor) { this.Author = mAuthor; }
        public void setAuthorId(int mAuthorId){
            this.AuthorId = mAuthorId;
        }public void setAvatar(String mAvatar) { this.Avatar = mAvatar; }
        public void setAvatarBg(String mAvatarBg) { this.AvatarBg = mAvatarBg; }
        public void setUserGroupMIcon(String mUserGroupMIcon){
            this.UserGroupMIcon = mUserGroupMIcon;
        }
        public void setComAuthorId(int mComAuthorId){
            this.ComAuthorId = mComAuthorId;
        }public void setComAuthor(String mComAuthor) { this.ComAuthor = mComAuthor; }
        public void setComUserGroupMIcon(String mComUserGroupMIcon) { this.ComUserGroupMIcon = mComUserGroupMIcon; }
        /**
         * The int argument is widened to the long field, so values outside the int range cannot be
         * set through this method.
         */
        public void setPostAddTime(int mPostAddTime) {
            this.PostAddTime = mPostAddTime;
        }
        /**
         * The same int-to-long widening as setPostAddTime applies to this timestamp.
         */
        public void setPostCAddTime(int mPostCAddTime){
            this.PostCAddTime = mPostCAddTime;
        }
        public void setPostUrl(String mPostUrl) {
            this.PostUrl = mPostUrl;
        }
        public void setContent(String mContent) {
            this.Content = mContent;
        }
        public void setImages(List<String> mImages) {
            this.Images = mImages;
        }
    }
}
