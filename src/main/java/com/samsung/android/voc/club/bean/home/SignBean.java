/*
 * Holds a boolean State, two int counts and a Message String, each with a plain getter and setter
 * that do no checks. The counts default to 0 and Message to null until set.
 */
package com.samsung.android.voc.club.bean.home;

public class SignBean {

    private boolean State;
    private int CreditCount;
    private int EmpricCount;
    private String Message;

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public int getCreditCount() {
        return CreditCount;
    }

    public void setCreditCount(int creditCount) {
        CreditCount = creditCount;
    }

    public int getEmpricCount() {
        return EmpricCount;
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
