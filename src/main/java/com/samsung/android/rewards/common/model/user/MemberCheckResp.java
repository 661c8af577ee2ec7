/*
 * Parcelable response of a membership check: flags for membership, device registration, CI
 * presence and GDPR country, the user and device ids, and a list of Terms groups that each hold
 * TermsDetail entries. Terms and TermsDetail are nested Parcelables whose CREATORs rebuild the
 * lists, so all three levels are read back in the order they are written. Helper methods find a
 * group by code, collect mandatory and optional term ids into comma-separated strings, and find a
 * detail by sub-attribute.
 */
package com.samsung.android.rewards.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;

public class MemberCheckResp implements Parcelable {

    public static final String GROUP_CODE_REWARDS = "01";
    /**
     * ATTR_MANDATORY and ATTR_OPTIONAL are the attribute values getMandatoryOptionalTermsIds sorts
     * on; details carrying ATTR_NOTIFICATION or any other value land in neither list.
     */
    public static final String ATTR_MANDATORY = "M";
    public static final String ATTR_OPTIONAL = "O";
    public static final String ATTR_NOTIFICATION = "N";
    public static final String SUB_ATTR_PP = "P";
    public static final String SUB_ATTR_TNC = "T";

    public String resultCode;
    public String resultMessage;
    public boolean isMember;
    public boolean isRegisteredDevice;
    public boolean isExistCI;
    public boolean isGdprCountry;
    public String userId;
    public String userDeviceId;
    public ArrayList<Terms> terms;

    protected MemberCheckResp(Parcel in) {
        resultCode = in.readString();
        resultMessage = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, matching the writes in
        // writeToParcel; any nonzero byte reads as true.
        isMember = in.readByte() != 0;
        isRegisteredDevice = in.readByte() != 0;
        isExistCI = in.readByte() != 0;
        isGdprCountry = in.readByte() != 0;
        userId = in.readString();
        userDeviceId = in.readString();
        terms = in.createTypedArrayList(Terms.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(resultMessage);
        dest.writeByte((byte) (isMember ? 1 : 0));
        dest.writeByte((byte) (isRegisteredDevice ? 1 : 0));
        dest.writeByte((byte) (isExistCI ? 1 : 0));
        dest.writeByte((byte) (isGdprCountry ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(userDeviceId);
        dest.writeTypedList(terms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberCheckResp> CREATOR = new Creator<MemberCheckResp>() {
        @Override
        public MemberCheckResp createFromParcel(Parcel in) {
            return new MemberCheckResp(in);
        }

        @Override
        public MemberCheckResp[] newArray(int size) {
            return new MemberCheckResp[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the result code, the four flags and how many terms there are, 0 when the list
        // is null. It leaves out the message and both ids.
        return "MemberCheckResp{" +
                "resultCode='" + resultCode +
                ", isMember='" + isMember +
                ", isRegisteredDevice='" + isRegisteredDevice +
                ", isExistCI='" + isExistCI +
                ", isGdprCountry='" + isGdprCountry +
                ", terms='" + (terms != null ? terms.size() : 0) +
                '}';
    }

    /**
     * Walks the terms list in order and returns the first group whose code equals the argument, or
     * null when none matches. The loop variable shares the field's name, but the loop iterates the
     * field.
     */
    public Terms getTerms(String groupCode) {
        for (Terms terms : terms) {
            if (terms.groupCode.equals(groupCode))
                return terms;
        }
        return null;
    }

    /**
     * Visits every detail of every group in list order and appends its id to the mandatory or the
     * optional string by attribute. For example, details a (M), b (O), c (M) give the pair ("a,c",
     * "b"); an id seen twice is added twice.
     */
    public Pair<String, String> getMandatoryOptionalTermsIds() {
        String mandatoryTerms = "", optionalTerms = "";
        for (Terms terms : terms) {
            for (Terms.TermsDetail termsDetail : terms.detail) {
                if (termsDetail.attribute.equals(ATTR_MANDATORY)) {
                    mandatoryTerms = addStringIds(mandatoryTerms, termsDetail.id);
                } else if (termsDetail.attribute.equals(ATTR_OPTIONAL)) {
                    optionalTerms = addStringIds(optionalTerms, termsDetail.id);
                }
            }
        }
        return new Pair<>(mandatoryTerms, optionalTerms);
    }

    /**
     * Adds a comma before the new id only when the string so far is non-empty, so the first id has
     * no leading comma: "" plus "a" gives "a", then "a" plus "c" gives "a,c".
     */
    private String addStringIds(String existing, String termsId) {
        if (!TextUtils.isEmpty(existing)) {
            existing += ",";
        }
        existing += (termsId);
        return existing;
    }

    /**
     * Searches only the given Terms, not this response's own list, and returns its first detail
     * whose sub-attribute equals subAttr, or null.
     */
    public Terms.TermsDetail getRewardsTermSubAttrDetail(String subAttr, Terms terms) {
        for (Terms.TermsDetail detail : terms.detail) {
            if (detail.subattribute.equals(subAttr)) {
                return detail;
            }
        }
        return null;
    }

    public static class Terms implements Parcelable {

        public String groupCode;
        public ArrayList<TermsDetail> detail;

        protected Terms(Parcel in) {
            groupCode = in.readString();
            detail = in.createTypedArrayList(TermsDetail.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupCode);
            dest.writeTypedList(detail);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Terms> CREATOR = new Creator<Terms>() {
            @Override
            public Terms createFromParcel(Parcel in) {
                return new Terms(in);
            }

            @Override
            public Terms[] newArray(int size) {
                return new Terms[size];
            }
        };

        public static class TermsDetail implements Parcelable {
            public String id;
            public String title;
            public String attribute;
            public String subattribute;
            public int order;

            protected TermsDetail(Parcel in) {
                id = in.readString();
                title = in.readString();
                attribute = in.readString();
                subattribute = in.readString();
                order = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeString(attribute);
                dest.writeString(subattribute);
                dest.writeInt(order);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TermsDetail> CREATOR = new Creator<TermsDetail>() {
                @Override
                public TermsDetail createFromParcel(Parcel in) {
                    return new TermsDetail(in);
                }

                @Override
                public TermsDetail[] newArray(int size) {
                    return new TermsDetail[size];
                }
            };
        }
    }
}
