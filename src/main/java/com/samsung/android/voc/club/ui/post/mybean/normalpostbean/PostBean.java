/*
 * Holds a post URL, a top-level message and a nested CreditBean with its own message, state flag
 * and two counts. Every field sits behind a getter and setter with no validation, so unset
 * references stay null and counts stay zero.
 */
package com.samsung.android.voc.club.ui.post.mybean.normalpostbean;

public class PostBean {
    private String PostUrl;
    private CreditBean credit;
    /**
     * Lower-case message on the outer object is a separate field from the capitalised Message
     * inside CreditBean; setting one does not touch the other.
     */
    private String message;

    public String getPostUrl() {
        return PostUrl;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Has the same field set as the credit holders in the other beans but is a distinct type, so
     * values cannot be assigned across them without copying field by field.
     */
    public static class CreditBean {
        private String Message;
        private boolean State;
        private int EmpricCount;
        private int CreditCount;

        public void setCreditCount(int creditCount) {
            CreditCount = creditCount;
        }

        public int getEmpricCount() {
            return EmpricCount;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean state) {
            State = state;
        }

        public int getCreditCount() {
            return CreditCount;
        }

        public void setEmpricCount(int empricCount) {
            EmpricCount = empricCount;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
