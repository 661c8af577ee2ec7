/*
 * Holds the title, attribute, type, language and content of a terms document and lets them pass
 * through an Android Parcel. writeToParcel writes the five strings in one fixed order, and the
 * constructor reached through CREATOR reads them back in that same order.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

public class TermsDetailResp implements Parcelable {
    public String title;
    public String attribute;
    public String type;
    public String language;
    public String content;

    protected TermsDetailResp(Parcel in) {
        // All five fields are strings, so a misordered read would silently swap values, such as
        // title and content, rather than fail.
        title = in.readString();
        attribute = in.readString();
        type = in.readString();
        language = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(attribute);
        dest.writeString(type);
        dest.writeString(language);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TermsDetailResp> CREATOR = new Creator<TermsDetailResp>() {
        @Override
        public TermsDetailResp createFromParcel(Parcel in) {
            return new TermsDetailResp(in);
        }

        @Override
        public TermsDetailResp[] newArray(int size) {
            return new TermsDetailResp[size];
        }
    };
}
