/*
 * Carries a news-and-tips response as two lists, categories and posts, so it can be passed through
 * an Android Parcel. Each of the three classes writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in exactly that order. The outer
 * object writes each list with writeTypedList, which hands each element to that element's own
 * writeToParcel. On the reading side, createTypedArrayList uses the nested class's CREATOR to
 * rebuild each element.
 */
package com.samsung.android.rewards.common.model.samsungmembers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MembersNewsAndTipsResp implements Parcelable {
    public ArrayList<CategoryList> categoryList;
    public ArrayList<PostList> postList;

    /**
     * Reads the category list first and the post list second, matching writeToParcel; swapping
     * either side would hand post bytes to CategoryList. A list written as null comes back null
     * rather than empty.
     */
    protected MembersNewsAndTipsResp(Parcel in) {
        categoryList = in.createTypedArrayList(CategoryList.CREATOR);
        postList = in.createTypedArrayList(PostList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(categoryList);
        dest.writeTypedList(postList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild this object from a Parcel, and to size arrays of it.
     */
    public static final Creator<MembersNewsAndTipsResp> CREATOR = new Creator<MembersNewsAndTipsResp>() {
        @Override
        public MembersNewsAndTipsResp createFromParcel(Parcel in) {
            return new MembersNewsAndTipsResp(in);
        }

        @Override
        public MembersNewsAndTipsResp[] newArray(int size) {
            return new MembersNewsAndTipsResp[size];
        }
    };

    /**
     * Holds four strings sent one after another. A null field is kept as null through writeString
     * and readString.
     */
    public static class CategoryList  implements Parcelable {
        public String type;
        public String name;
        public String icon;
        public String tint;

        /**
         * Must read type, name, icon and tint in the same order that writeToParcel writes them, or
         * values land in the wrong fields.
         */
        protected CategoryList(Parcel in) {
            type = in.readString();
            name = in.readString();
            icon = in.readString();
            tint = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(tint);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList by the outer constructor to rebuild each category.
         */
        public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
            @Override
            public CategoryList createFromParcel(Parcel in) {
                return new CategoryList(in);
            }

            @Override
            public CategoryList[] newArray(int size) {
                return new CategoryList[size];
            }
        };
    }

    /**
     * Holds one post: a long id followed by nine strings.
     */
    public static class PostList  implements Parcelable {
        public long id;
        public String title;
        public String summary;
        public String content;
        public String contentType;
        public String viewType;
        public String type;
        public String url;
        public String thumbnail;
        public String createDateTime;

        /**
         * Reads the long id before the strings, mirroring writeToParcel. Adding a field means
         * inserting it at the same position on both sides.
         */
        protected PostList(Parcel in) {
            id = in.readLong();
            title = in.readString();
            summary = in.readString();
            content = in.readString();
            contentType = in.readString();
            viewType = in.readString();
            type = in.readString();
            url = in.readString();
            thumbnail = in.readString();
            createDateTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(title);
            dest.writeString(summary);
            dest.writeString(content);
            dest.writeString(contentType);
            dest.writeString(viewType);
            dest.writeString(type);
            dest.writeString(url);
            dest.writeString(thumbnail);
            dest.writeString(createDateTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList by the outer constructor to rebuild each post.
         */
        public static final Creator<PostList> CREATOR = new Creator<PostList>() {
            @Override
            public PostList createFromParcel(Parcel in) {
                return new PostList(in);
            }

            @Override
            public PostList[] newArray(int size) {
                return new PostList[size];
            }
        };
    }
}
