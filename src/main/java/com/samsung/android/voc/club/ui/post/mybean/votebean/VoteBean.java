/*
 * Holds the result of a vote: a message, the URL of the post and a nested credit record. Every
 * field is reached only through its getter and setter, and no method checks or derives values.
 */
package com.samsung.android.voc.club.ui.post.mybean.votebean;

public class VoteBean {
    private String message;
    private String PostUrl;
    private CreditBean credit;

    public String getPostUrl() {
        return PostUrl;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public String getMessage() {
        return message;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Credit record nested in a vote result, holding two counts, a message and a boolean flag that
     * is read through isState.
     */
    public static class CreditBean {
        private int EmpricCount;
        private String Message;
        private boolean State;
        private int CreditCount;

        public void setEmpricCount(int EmpricCount) {
            this.EmpricCount = EmpricCount;
        }

        public String getMessage() {
            return Message;
        }

        public void setCreditCount(int creditCount) {
            CreditCount = creditCount;
        }

        public int getEmpricCount() {
            return EmpricCount;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean State) {
            this.State = State;
        }

        public int getCreditCount() {
            return CreditCount;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
