package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.voc.log.collector.LogType;

/** CREATOR of the enums parcelled by their ordinal, chosen by the number each passes. */
@SuppressWarnings("unchecked")
public final class EnumCreator<T> implements Parcelable.Creator<T> {
    private final int id;

    public EnumCreator(int id) {
        this.id = id;
    }

    @Override
    public T createFromParcel(Parcel source) {
        switch (id) {
            case 15: return (T) LogType.getCachedValues()[source.readInt()];
            default: throw new IllegalArgumentException("no enum " + id);
        }
    }

    @Override
    public T[] newArray(int size) {
        switch (id) {
            case 15: return (T[]) new LogType[size];
            default: throw new IllegalArgumentException("no enum " + id);
        }
    }
}
