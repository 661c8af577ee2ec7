/*
 * Immutable FAQ entry holding an id, title, symptom id, product category, optional URL and
 * optional list of content tags, with equality and hashing built from all six fields. title and
 * productCategory are required at construction; url and contentsTag may be null.
 */
package com.samsung.android.voc.diagnosis.faq;

import java.util.List;

abstract class $AutoValue_FAQResult_Item extends FAQResult.Item {
    private final List<String> contentsTag;
    private final int faqId;
    private final String productCategory;
    private final long symptomId;
    private final String title;
    private final String url;

    /**
     * faqId and url are stored before any check; a null title is reported before a null
     * productCategory, so when both are null the message names title.
     */
    $AutoValue_FAQResult_Item(int faqId, String title, long symptomId, String productCategory, String url, List<String> contentsTag) {
        this.faqId = faqId;
        this.url = url;
        if (title != null) {
            this.title = title;
            this.symptomId = symptomId;
            if (productCategory != null) {
                this.productCategory = productCategory;
                this.contentsTag = contentsTag;
                return;
            }
            throw new NullPointerException("Null productCategory");
        }
        throw new NullPointerException("Null title");
    }

    public int faqId() {
        return this.faqId;
    }

    public String title() {
        return this.title;
    }

    public long symptomId() {
        return this.symptomId;
    }

    public String productCategory() {
        return this.productCategory;
    }

    public String url() {
        return this.url;
    }

    public List<String> contentsTag() {
        return this.contentsTag;
    }

    /**
     * url is left out of the text form, although equals and hashCode both include it.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Item{faqId=");
        sb.append(this.faqId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", symptomId=");
        sb.append(this.symptomId);
        sb.append(", productCategory=");
        sb.append(this.productCategory);
        sb.append(", contentsTag=");
        sb.append(this.contentsTag);
        sb.append("}");
        return sb.toString();
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof FAQResult.Item) {
            FAQResult.Item that = (FAQResult.Item) o;
            // title and productCategory are compared directly because the constructor forbids null
            // for them; url and contentsTag use null-safe comparison, so two nulls match.
            if (this.faqId != that.faqId() || !this.title.equals(that.title()) || this.symptomId != that.symptomId() || !this.productCategory.equals(that.productCategory()) || (this.url == null ? that.url() != null : !this.url.equals(that.url()))) {
                return false;
            }
            List<String> list = this.contentsTag;
            if (list == null) {
                if (that.contentsTag() != null) {
                    equal = false;
                }
                return equal;
            } else if (!list.equals(that.contentsTag())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // symptomId is folded to an int by XOR-ing its high and low 32 bits; for example (1L <<
        // 32) | 5 gives 1 ^ 5 = 4 before mixing.
        int h$ = (((((((1 * 1000003) ^ this.faqId) * 1000003) ^ this.title.hashCode()) * 1000003) ^ ((int) ((this.symptomId >>> 32) ^ this.symptomId))) * 1000003) ^ this.productCategory.hashCode();
        h$ = (h$ * 1000003) ^ (this.url == null ? 0 : this.url.hashCode());
        List<String> list = this.contentsTag;
        // A null tag list hashes as 0, matching equals treating two null lists as equal.
        return (h$ * 1000003) ^ (list == null ? 0 : list.hashCode());
    }
}
