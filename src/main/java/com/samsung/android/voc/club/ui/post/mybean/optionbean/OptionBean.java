/*
 * Models a three-level tree of choices. An OptionBean has an id, a title and a list of
 * OptionsBean; each OptionsBean has three int ids, a title and a list of TopicsBean; each
 * TopicsBean has an id and a title. Every level implements Parcelable, so the tree can travel in
 * an Android Parcel, and also Serializable. Each writeToParcel writes its fields in a fixed order,
 * the matching Parcel constructor reads them back in that same order, and child lists go through
 * the child type's CREATOR. The isItemExpanded flag stays in memory and is not written to the
 * parcel.
 */
package com.samsung.android.voc.club.ui.post.mybean.optionbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OptionBean implements Parcelable, Serializable {
    private int Id;
    private String Title;
    private List<OptionsBean> Options;
    /**
     * UI expansion state. It is not parcelled, so an object rebuilt from a Parcel starts with
     * false; because it is not transient, Java serialization still includes it.
     */
    private boolean isItemExpanded;

    public OptionBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int id, then string title, then the typed
     * list. Swapping any two steps on either side would misread every value that follows.
     */
    protected OptionBean(Parcel in) {
        Id = in.readInt();
        Title = in.readString();
        // createTypedArrayList builds each element with OptionsBean.CREATOR; a list written as
        // null comes back as null rather than as an empty list.
        Options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    public OptionBean(String title) {
        Title = title;
    }

    public int getId() {
        return Id;
    }

    public void setId(int mId) {
        Id = mId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String mTitle) {
        Title = mTitle;
    }

    public List<OptionsBean> getOptions() {
        return Options;
    }

    public void setOptions(List<OptionsBean> mOptions) {
        Options = mOptions;
    }

    public boolean isItemExpanded() {
        return isItemExpanded;
    }

    public void setItemExpanded(boolean itemExpanded) {
        isItemExpanded = itemExpanded;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild OptionBean instances and
     * arrays from a Parcel.
     */
    public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
        @Override
        public OptionBean createFromParcel(Parcel in) {
            return new OptionBean(in);
        }

        @Override
        public OptionBean[] newArray(int size) {
            return new OptionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Title);
        // writeTypedList calls each element's writeToParcel, so the whole OptionsBean and
        // TopicsBean subtree is written here.
        dest.writeTypedList(Options);

    }

    /**
     * Second level of the tree, holding three int ids, a title and its own list of TopicsBean.
     */
    public static class OptionsBean implements Parcelable, Serializable{

        private int FId;//版块
        private String Title;
        private int ParentFId;
        private int PTId;
        private List<TopicsBean> Topics;

        public OptionsBean(String title) {
            Title = title;
        }

        public OptionsBean() {
        }

        /**
         * Read order mirrors writeToParcel: FId, Title, ParentFId, PTId, then Topics. The three
         * ints are told apart only by position, so the sequence must stay identical on both sides.
         */
        protected OptionsBean(Parcel in) {
            FId = in.readInt();
            Title = in.readString();
            ParentFId = in.readInt();
            PTId = in.readInt();
            Topics = in.createTypedArrayList(TopicsBean.CREATOR);
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int mFId) {
            FId = mFId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String mTitle) {
            Title = mTitle;
        }

        public int getParentFId() {
            return ParentFId;
        }

        public void setParentFId(int mParentFId) {
            ParentFId = mParentFId;
        }

        public int getPTId() {
            return PTId;
        }

        public void setPTId(int mPTId) {
            PTId = mPTId;
        }

        public List<TopicsBean> getTopics() {
            return Topics;
        }

        public void setTopics(List<TopicsBean> mTopics) {
            Topics = mTopics;
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) {
                return new OptionsBean(in);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(FId);
            dest.writeString(Title);
            dest.writeInt(ParentFId);
            dest.writeInt(PTId);
            dest.writeTypedList(Topics);
        }


        /**
         * Leaf level with a TId and a title. Unlike the other two levels it has no no-argument
         * constructor, so it is built either with a title or from a Parcel.
         */
        public static class TopicsBean implements Parcelable, Serializable {
            private int TId;
            private String Title;


            public TopicsBean(String title) {
                Title = title;
            }

            /**
             * Reads TId and then Title, the same order writeToParcel uses.
             */
            protected TopicsBean(Parcel in) {
                TId = in.readInt();
                Title = in.readString();
            }

            public int getTId() {
                return TId;
            }

            public void setTId(int mTId) {
                TId = mTId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String mTitle) {
                Title = mTitle;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(TId);
                dest.writeString(Title);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TopicsBean> CREATOR = new Creator<TopicsBean>() {
                @Override
                public TopicsBean createFromParcel(Parcel in) {
                    return new TopicsBean(in);
                }

                @Override
                public TopicsBean[] newArray(int size) {
                    return new TopicsBean[size];
                }
            };
        }
    }
}
