/*
 * Rebuilds account, country, expiration and category list models from a Parcel, picking the model
 * by the index given at construction; newArray picks the matching array type. Unknown indexes
 * throw IllegalArgumentException in both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.rewards.common.model.general.AccountInfo;
import com.samsung.android.rewards.common.model.general.CountryResponse;
import com.samsung.android.rewards.common.model.general.Expiration;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;
import com.samsung.android.voc.data.lithium.category.CategoryVo;

import java.util.ArrayList;

/**
 * CREATOR of the Parcelable models that name it, chosen by the index each passes; reads the
 * fields in the order of that model's writeToParcel.
 */
@SuppressWarnings("unchecked")
public class ParcelCreator<T> implements Parcelable.Creator<T> {
    private final int index;

    public ParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public T createFromParcel(Parcel in) {
        switch (index) {
            case 0:
                // Java evaluates arguments left to right, so the reads happen in constructor order
                // and must follow the written field order.
                return (T) new AccountInfo(in.readString(), in.readString(), readBoolean(in), readBoolean(in), in.readString());
            case 11: {
                ArrayList<CategoryVo> categories = null;
                // A zero flag leaves categories null and reads no count. Otherwise the count comes
                // next, so flag 1 and count 3 read three CategoryVo entries before the remaining
                // fields.
                if (in.readInt() != 0) {
                    int size = in.readInt();
                    categories = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        categories.add(CategoryVo.CREATOR.createFromParcel(in));
                    }
                }
                // The boolean right after the list is a plain 0/1 int with no presence flag, while
                // each of the four readBoolean values can be null.
                return (T) new CategoryListResp(categories, in.readInt() != 0, in.readString(), in.readString(), in.readLong(),
                        in.readString(), readBoolean(in), readBoolean(in), readBoolean(in), readBoolean(in), in.readString());
            }
            case 14:
                return (T) new CountryResponse(in.readString());
            case 23:
                return (T) new Expiration(in.readString(), in.readLong());
            default:
                throw new IllegalArgumentException("no model for index " + index);
        }
    }

    @Override
    public T[] newArray(int size) {
        switch (index) {
            case 0:
                return (T[]) new AccountInfo[size];
            case 11:
                return (T[]) new CategoryListResp[size];
            case 14:
                return (T[]) new CountryResponse[size];
            case 23:
                return (T[]) new Expiration[size];
            default:
                throw new IllegalArgumentException("no model for index " + index);
        }
    }

    // a nullable Boolean: a 0/1 presence flag, then the value
    private static Boolean readBoolean(Parcel in) {
        // For ints 1 then 0 this gives false; a leading 0 gives null and consumes only that one
        // int.
        return in.readInt() != 0 ? in.readInt() != 0 : null;
    }
}
