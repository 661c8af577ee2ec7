/*
 * Parcelable three-level model of topic choices: a top entry with an id and title holds options,
 * and each option holds selectable topics with a TId and title. Being Parcelable lets a topic list
 * travel in a Bundle, which is how SelectTopicFragment receives its topics. At each level
 * writeToParcel writes fields in a fixed order, and the Parcel constructor reads them back in that
 * same order. Nested lists are written with writeTypedList and rebuilt through the child type's
 * CREATOR.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OSTopicBean implements Parcelable {

    private int Id;
    private String Title;
    private List<OptionsBean> Options;

    /**
     * Reads must mirror writeToParcel exactly: Id, Title, then the options list. Reordering one
     * side without the other misaligns every later field.
     */
    protected OSTopicBean(Parcel in) {
        Id = in.readInt();
        Title = in.readString();
        // createTypedArrayList builds each element with OptionsBean.CREATOR, so options and their
        // topics are rebuilt recursively.
        Options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract; Android finds this static field by name to recreate
     * instances and arrays.
     */
    public static final Creator<OSTopicBean> CREATOR = new Creator<OSTopicBean>() {
        @Override
        public OSTopicBean createFromParcel(Parcel in) {
            return new OSTopicBean(in);
        }

        @Override
        public OSTopicBean[] newArray(int size) {
            return new OSTopicBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Title);
        dest.writeTypedList(Options);
    }

    public int getId() {
        return Id;
    }

    public void setId(int mId) {
        this.Id = mId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String mTitle) {
        this.Title = mTitle;
    }

    public List<OptionsBean> getOptions() {
        return Options;
    }

    public void setOptions(List<OptionsBean> mOptions) {
        this.Options = mOptions;
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    public static class OptionsBean implements Parcelable {

        private String Title;
        private int PTId;
        private int ParentFId;
        private int FId;
        private List<TopicsBean> Topics;

        /**
         * The read order FId, Title, ParentFId, PTId, Topics differs from the field declaration
         * order but matches writeToParcel, and that match is what keeps the fields aligned.
         */
        protected OptionsBean(Parcel in) {
            FId = in.readInt();
            Title = in.readString();
            ParentFId = in.readInt();
            PTId = in.readInt();
            Topics = in.createTypedArrayList(TopicsBean.CREATOR);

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
         * Used by OSTopicBean's constructor to rebuild each option in the typed list.
         */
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

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getPTId() {
            return PTId;
        }

        public void setPTId(int PTId) {
            this.PTId = PTId;
        }

        public int getParentFId() {
            return ParentFId;
        }

        public void setParentFId(int ParentFId) {
            this.ParentFId = ParentFId;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public List<TopicsBean> getTopics() {
            return Topics;
        }

        public void setTopics(List<TopicsBean> Topics) {
            this.Topics = Topics;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static class TopicsBean implements Parcelable {

            private String Title;
            private int TId;

            /**
             * TId is read before Title, matching writeToParcel; both sides must change together.
             */
            protected TopicsBean(Parcel in) {
                TId = in.readInt();
                Title = in.readString();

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getTId() {
                return TId;
            }

            public void setTId(int TId) {
                this.TId = TId;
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
        }

    }
}
