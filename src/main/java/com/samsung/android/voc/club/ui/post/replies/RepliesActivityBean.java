/*
 * Carries the data of a reply result: an id, a message and a nested credit record, with nothing
 * but getters and setters.
 */
package com.samsung.android.voc.club.ui.post.replies;

public class RepliesActivityBean {
    private CreditBean credit;
    private int Id;
    private String message;


    public int getId() {
        return Id;
    }


    public CreditBean getCredit() {
        return credit;
    }

    public void setId(int Id) {
        this.Id = Id;
    }


    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Credit part of the result, with two integer counts, its own message and a boolean state;
     * like the outer class it only stores values.
     */
    public static class CreditBean {
        private int CreditCount;
        private String Message;
        private boolean State;
        private int EmpricCount;

        public int getCreditCount() {
            return CreditCount;
        }

        public void setCreditCount(int CreditCount) {
            this.CreditCount = CreditCount;
        }

        public String getMessage() {
            return Message;
        }

        public boolean isState() {
            return State;
        }

        public void setState(boolean State) {
            this.State = State;
        }

        public int getEmpricCount() {
            return EmpricCount;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setEmpricCount(int empricCount) {
            EmpricCount = empricCount;
        }
    }
}
