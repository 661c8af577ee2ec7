/*
 * Holds a result with a State flag, a Message string and two integer counts, CreditCount and
 * EmpricCount, in a mutable bean. equals, hashCode and toString each cover all four fields, so two
 * results match only when every value does.
 */
package com.samsung.android.voc.club.bean.photo;

import java.util.Objects;

public class PhotoPriseResultBean {
    private int CreditCount;
    private boolean State;

    public int getCreditCount() {
        return CreditCount;
    }

    public void setCreditCount(int creditCount) {
        CreditCount = creditCount;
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

    private String Message;

    public int getEmpricCount() {
        return EmpricCount;
    }

    public void setEmpricCount(int empricCount) {
        EmpricCount = empricCount;
    }

    private int EmpricCount;

    @Override
    public String toString() {
        return "PhotoPriseResultBean{" +
                "State=" + State +
                ", Message='" + Message + '\'' +
                ", CreditCount=" + CreditCount +
                ", EmpricCount=" + EmpricCount +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoPriseResultBean)) return false;
        PhotoPriseResultBean that = (PhotoPriseResultBean) o;
        // The flag and both counts are compared with !=, and Message with Objects.equals, so two
        // null messages still match; any single mismatch makes the method return false.
        return !(isState() != that.isState() ||
                getCreditCount() != that.getCreditCount() ||
                getEmpricCount() != that.getEmpricCount() ||
                !Objects.equals(getMessage(), that.getMessage()));
    }

    @Override
    public int hashCode() {
        // Hashes the four fields that equals checks, keeping equal results on equal codes.
        return Objects.hash(isState(), getMessage(), getCreditCount(), getEmpricCount());
    }
}
