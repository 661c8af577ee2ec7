/*
 * Holds one pid paired with a praised flag in a mutable bean. Equality and hashing depend on
 * exactly those two values, so instances built separately with the same pair match in hash-based
 * collections.
 */
package com.samsung.android.voc.club.bean.photo;

import java.util.Objects;

public class PhotoCheckIsPriseListBean {
    private int pid;
    private boolean praised;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    @Override
    public String toString() {
        return "PhotoCheckIsPriseListBean{" +
                "pid=" + pid +
                ", praised=" + praised +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoCheckIsPriseListBean)) return false;
        PhotoCheckIsPriseListBean checkIsPriseListBean = (PhotoCheckIsPriseListBean) o;
        // Equal only when both pid and praised match; the negated OR returns false as soon as
        // either one differs.
        return !(getPid() != checkIsPriseListBean.getPid() || isPraised() != checkIsPriseListBean.isPraised());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPid(), isPraised());
    }
}
