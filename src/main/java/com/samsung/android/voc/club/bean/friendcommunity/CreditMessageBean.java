/*
 * A serializable value holder for a boolean state, two int counts and a message string, with
 * equality and hashing both computed from those four fields, so two instances with the same
 * contents compare equal and hash alike.
 */
package com.samsung.android.voc.club.bean.friendcommunity;

import java.io.Serializable;
import java.util.Objects;

public class CreditMessageBean implements Serializable {

    @Override
    public String toString() {
        return "CreditMessageBean{" +
                "State=" + State +
                ", CreditCount=" + CreditCount +
                ", EmpricCount=" + EmpricCount +
                ", Message='" + Message + '\'' +
                '}';
    }

    /**
     * These four fields are the full contents used by toString, equals and hashCode; Message is
     * the only one that can be null.
     */
    private boolean State;
    private int CreditCount;
    private int EmpricCount;
    private String Message;

    public void setCreditCount(int creditCount) {
        CreditCount = creditCount;
    }

    public int getEmpricCount() {
        return EmpricCount;
    }

    public int getCreditCount() {
        return CreditCount;
    }

    public void setEmpricCount(int empricCount) {
        EmpricCount = empricCount;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check uses instanceof, not getClass, so a subclass instance holding the same four
        // values also compares equal.
        if (!(o instanceof CreditMessageBean)) {
            return false;
        }
        CreditMessageBean that = (CreditMessageBean) o;
        // The primitive fields are compared with == first, so a mismatch there skips the string
        // comparison; Objects.equals treats two null messages as equal.
        return isState() == that.isState() &&
                getCreditCount() == that.getCreditCount() &&
                getEmpricCount() == that.getEmpricCount() &&
                Objects.equals(getMessage(), that.getMessage());
    }

    @Override
    public int hashCode() {
        // The same four fields as equals, so beans that are equal always produce equal hash codes.
        return Objects.hash(isState(), getCreditCount(), getEmpricCount(), getMessage());
    }
}
