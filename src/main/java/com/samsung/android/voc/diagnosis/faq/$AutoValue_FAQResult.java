/*
 * Immutable value pairing an FAQ count with an optional list of FAQ items, with equality, hashing
 * and text form built from both fields; faqList may be null, and faqCnt is stored as given rather
 * than derived from the list size.
 */
package com.samsung.android.voc.diagnosis.faq;

import java.util.List;

abstract class $AutoValue_FAQResult extends FAQResult {
    private final int faqCnt;
    private final List<FAQResult.Item> faqList;

    $AutoValue_FAQResult(int faqCnt, List<FAQResult.Item> faqList) {
        this.faqCnt = faqCnt;
        this.faqList = faqList;
    }

    public int faqCnt() {
        return this.faqCnt;
    }

    public List<FAQResult.Item> faqList() {
        return this.faqList;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FAQResult{faqCnt=");
        sb.append(this.faqCnt);
        sb.append(", faqList=");
        sb.append(this.faqList);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Accepts any FAQResult, not only this class, and compares through its accessors; a null
     * faqList equals only another null faqList.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof FAQResult) {
            FAQResult that = (FAQResult) o;
            if (this.faqCnt != that.faqCnt()) {
                return false;
            }
            List<FAQResult.Item> list = this.faqList;
            if (list == null) {
                if (that.faqList() != null) {
                    equal = false;
                }
                return equal;
            } else if (!list.equals(that.faqList())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds each field in by multiplying the running value by 1000003 and XOR-ing the field's
        // hash, with a null list contributing 0.
        int h$ = ((1 * 1000003) ^ this.faqCnt) * 1000003;
        List<FAQResult.Item> list = this.faqList;
        return h$ ^ (list == null ? 0 : list.hashCode());
    }
}
