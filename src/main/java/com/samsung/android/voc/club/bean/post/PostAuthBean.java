/*
 * Mutable holder of two boolean flags and one string, read and written through plain get/set
 * pairs; equals, hashCode and toString are all built from the same three fields.
 */
package com.samsung.android.voc.club.bean.post;

import java.util.Objects;

public class PostAuthBean {
    private boolean hasmobile;
    private boolean haspwd;
    private String sns;

    public boolean isHasmobile() {
        return hasmobile;
    }

    public void setHasmobile(boolean hasmobile) {
        this.hasmobile = hasmobile;
    }

    public boolean isHaspwd() {
        return haspwd;
    }

    public void setHaspwd(boolean haspwd) {
        this.haspwd = haspwd;
    }

    public String getSns() {
        return sns;
    }

    public void setSns(String sns) {
        this.sns = sns;
    }

    @Override
    public String toString() {
        // A null sns still prints inside quotes as sns='null', so it reads the same as the literal
        // string "null".
        return "PostAuthBean{" +
                "hasmobile=" + hasmobile +
                ", haspwd=" + haspwd +
                ", sns='" + sns + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostAuthBean)) return false;
        PostAuthBean that = (PostAuthBean) o;
        return !(isHasmobile() != ((PostAuthBean) o).isHasmobile() ||
                isHaspwd() != ((PostAuthBean) o).isHaspwd() ||
                !Objects.equals(getSns(), that.getSns()));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares; with both flags false and sns null
        // the result is 1256895, because a false Boolean hashes to 1237.
        return Objects.hash(isHasmobile(), isHaspwd(), getSns());
    }
}
