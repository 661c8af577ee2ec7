/*
 * Holds a post URL together with a nested CreditBean that carries a message, a state flag and two
 * integer counts. Both types are plain mutable holders with getters and setters and no checks, so
 * each reference stays null, the flag false and the counts zero until something sets them.
 */
package com.samsung.android.voc.club.ui.post.mybean.livebean;

public class LiveBean {
    private String PostUrl;
    private CreditBean credit;

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    /**
     * Nested holder for the credit part; the flag is read through isState rather than a get
     * method, and the class is static, so it can be created without an outer LiveBean.
     */
    public static class CreditBean {
        private String Message;
        private boolean State;
        private int EmpricCount;
        private int CreditCount;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean state) {
            State = state;
        }

        public int getEmpricCount() {
            return EmpricCount;
        }

        public void setEmpricCount(int empricCount) {
            EmpricCount = empricCount;
        }

        public int getCreditCount() {
            return CreditCount;
        }

        public void setCreditCount(int creditCount) {
            CreditCount = creditCount;
        }
    }
}
