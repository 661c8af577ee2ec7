/*
 * Carries a result flag, a message and two integer counts, with setters, getters, a text form and
 * value equality. equals and hashCode read the same four fields through the getters, so beans with
 * equal contents hash alike.
 */
package com.samsung.android.voc.club.bean.mycommunity;

import java.util.Objects;

public class MyCommunityCommonBean {

    private boolean State;
    private String Message;
    private int EmpricCount;
    private int CreditCount;

    public boolean isState() {
        return State;
    }

    public int getEmpricCount() {
        return EmpricCount;
    }

    public void setState(boolean state) {
        State = state;
    }

    public int getCreditCount() {
        return CreditCount;
    }

    public String getMessage() {
        return Message;
    }

    public void setCreditCount(int creditCount) {
        CreditCount = creditCount;
    }

    public void setEmpricCount(int empricCount) {
        EmpricCount = empricCount;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public String toString() {
        return "MyCommunityCommonBean{" +
                "State=" + State +
                ", Message='" + Message + '\'' +
                ", EmpricCount=" + EmpricCount +
                ", CreditCount=" + CreditCount +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyCommunityCommonBean)) return false;
        MyCommunityCommonBean that = (MyCommunityCommonBean) o;
        // Primitive fields are compared with == first, then Message with Objects.equals, so two
        // null messages match while null and an empty string do not.
        return isState() == that.isState() &&
                getEmpricCount() == that.getEmpricCount() &&
                getCreditCount() == that.getCreditCount() &&
                Objects.equals(getMessage(), that.getMessage());
    }

    @Override
    public int hashCode() {
        // For a fresh bean (false, null, 0, 0) this gives ((31 + 1237) * 31 + 0) * 31 * 31 =
        // 37774988, since Boolean false hashes to 1237 and null to 0.
        return Objects.hash(isState(), getMessage(), getEmpricCount(), getCreditCount());
    }
}
