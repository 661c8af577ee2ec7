/*
 * Holds a paged product-list result and one app's details, and copies both through Android Parcels
 * by hand. Each class writes its fields in a fixed order, and its Creator reads them back in
 * exactly that order, so the writer and reader must change together. Each nullable number or
 * boolean is preceded by an int flag: 0 means null, and 1 means a value follows. Strings are
 * written directly. The outer writer embeds AppInfo inline after its own flag, and the outer
 * reader passes the parcel to AppInfo.CREATOR at that point.
 */
package com.samsung.android.rewards.common.model.store

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContentCategoryProductList(
    var resultCode: String?,
    var resultMsg: String?,
    var startNum: Int? = 0,
    var endNum: Int? = 0,
    var isEndOfList: Boolean? = false,
    var appInfo: AppInfo?,
) : Parcelable {

    @Keep
    data class AppInfo(
        @JvmField var productName: String? = null,
        @JvmField var appId: String? = null,
        @JvmField var iconImgURL: String? = null,
        @JvmField var price: Double? = null,
        @JvmField var discountPrice: Double? = null,
        @JvmField var discountFlag: String? = null,
        var versionName: String? = null,
        var versionCode: Long? = null,
        var categoryName: String? = null,
        var description: String? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppInfo> = AppInfoCreator()
        }

        /**
         * Zero says the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productName)
            parcel.writeString(appId)
            parcel.writeString(iconImgURL)
            // The flag comes before the double so the reader knows whether to read one. For
            // example, a price of 9.99 writes 1 then 9.99, and a null price writes only 0.
            if (price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(price!!)
            }
            if (discountPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(discountPrice!!)
            }
            parcel.writeString(discountFlag)
            parcel.writeString(versionName)
            if (versionCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(versionCode!!)
            }
            parcel.writeString(categoryName)
            parcel.writeString(description)
        }

        class AppInfoCreator : Parcelable.Creator<AppInfo> {
            /**
             * The reads follow the write order: three strings, flagged price, flagged
             * discountPrice, two strings, flagged versionCode, then two strings. Moving any read
             * shifts every later field onto the wrong bytes.
             */
            override fun createFromParcel(parcel: Parcel): AppInfo = AppInfo(
                productName = parcel.readString(),
                appId = parcel.readString(),
                iconImgURL = parcel.readString(),
                price = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                discountPrice = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                discountFlag = parcel.readString(),
                versionName = parcel.readString(),
                versionCode = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                categoryName = parcel.readString(),
                description = parcel.readString(),
            )

            /**
             * Returns an array of nulls of the requested size, which Parcel then fills when
             * reading arrays of this type.
             */
            override fun newArray(size: Int): Array<AppInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCategoryProductList> = ContentCategoryProductListCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultCode)
        parcel.writeString(resultMsg)
        if (startNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startNum!!)
        }
        if (endNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endNum!!)
        }
        if (isEndOfList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int after its flag, giving three states: true writes
            // 1,1; false writes 1,0; null writes only 0.
            parcel.writeInt(if (isEndOfList!!) 1 else 0)
        }
        if (appInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // AppInfo is written inline with no class name, so the reader must call
            // AppInfo.CREATOR directly rather than a generic parcelable read.
            appInfo!!.writeToParcel(parcel, flags)
        }
    }

    class ContentCategoryProductListCreator : Parcelable.Creator<ContentCategoryProductList> {
        override fun createFromParcel(parcel: Parcel): ContentCategoryProductList =
            ContentCategoryProductList(
                resultCode = parcel.readString(),
                resultMsg = parcel.readString(),
                startNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                endNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                isEndOfList = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                appInfo = if (parcel.readInt() != 0) AppInfo.CREATOR.createFromParcel(parcel) else null,
            )

        override fun newArray(size: Int): Array<ContentCategoryProductList?> {
            return arrayOfNulls(size)
        }
    }
}
