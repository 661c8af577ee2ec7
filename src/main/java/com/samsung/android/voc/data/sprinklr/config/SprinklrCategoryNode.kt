/*
 * Carries one node of a category tree, whose child nodes sit in communityTopics, and moves it
 * between components through an Android Parcel. writeToParcel lays the fields out in a fixed
 * sequence, and CREATOR reads them back in exactly that sequence, so the two must always change
 * together. Nested nodes, labels and the other nested objects are written inline by their own
 * writeToParcel and read back by their own creators, so a whole subtree travels in a single
 * parcel.
 */
package com.samsung.android.voc.data.sprinklr.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrMigrationDetails

@Keep
data class SprinklrCategoryNode(
    val id : String? = null,
    val parentId : String? = null,
    val name : String? = null,
    val imageUrl: String? = null,
    val order : Int? = null,
    val deleted : Boolean? = null,
    val additional : SprinklrMigrationDetails? = null,
    val communityTopics: List<SprinklrCategoryNode>? = null,
    val customFields : Map<String, List<String>>? = null,
    val acceptedSolutionConfig: SprinklrAcceptedSolutionConfig? = null,
    val allowedPostTypes: List<String>? = null,
    val mandatoryLabels: List<SprinklrCategoryLabel>? = null,
    val configuredLabels: List<SprinklrCategoryLabel>? = null,
    val segment: String? = null,
    val path: String? = null,
    val languages: List<String>? = null
): Parcelable{

    /**
     * Zero says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag, except the string lists.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // Plain strings need no presence flag, since writeString records null itself and
            // readString gives it back.
            writeString(id)
            writeString(parentId)
            writeString(name)
            writeString(imageUrl)

            // Example: order 5 writes 1 then 5, while a null order writes just 0, so the reader
            // knows whether a second int follows.
            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(order)
            }

            if (deleted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean travels as an int, 1 for true and 0 for false, behind its own
                // presence flag, so true is written as 1, 1.
                writeInt(if (deleted) 1 else 0)
            }

            if (additional == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additional.writeToParcel(dest, flags)
            }

            // After the flag comes the count and then each child node in full, so nested topics
            // are written node by node through recursive calls, each node before its children.
            if (communityTopics == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size: Int = communityTopics.size
                writeInt(size)
                for (i in 0 until size) {
                    communityTopics[i].writeToParcel(dest, flags)
                }
            }

            if (customFields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size: Int = customFields.size
                writeInt(size)
                // Each entry writes its key and then its string list, and the reader rebuilds the
                // map in this same entry order.
                for (entry in customFields.entries) {
                    val key: String = entry.key
                    val value: List<String> = entry.value
                    writeString(key)
                    writeStringList(value)
                }
            }

            if (acceptedSolutionConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                acceptedSolutionConfig.writeToParcel(dest, flags)
            }

            // No flag is needed here because Parcel marks a null list as length -1, which
            // createStringArrayList turns back into null.
            writeStringList(allowedPostTypes)

            if (mandatoryLabels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size = mandatoryLabels.size
                writeInt(size)
                for (i in 0 until size) {
                    mandatoryLabels[i].writeToParcel(dest, flags)
                }
            }

            if (configuredLabels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size = configuredLabels.size
                writeInt(size)
                for (i in 0 until size) {
                    configuredLabels[i].writeToParcel(dest, flags)
                }
            }

            writeString(segment)
            writeString(path)
            writeStringList(languages)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SprinklrCategoryNode> = parcelableCreator { source ->
            with(source) {
                // Named arguments are evaluated in the order they are written, which keeps each
                // readInt flag paired with the value that follows it; reordering these arguments
                // would misread the parcel.
                SprinklrCategoryNode(
                    id = readString(),
                    parentId = readString(),
                    name = readString(),
                    imageUrl = readString(),
                    order = if (readInt() == 0) null else readInt(),
                    deleted = if (readInt() == 0) null else (readInt() != 0),
                    additional =
                        if (readInt() == 0)
                            null
                        else
                            SprinklrMigrationDetails.CREATOR.createFromParcel(this),
                    communityTopics =
                        if (readInt() == 0)
                            null
                        else {
                            val itemsNumber = readInt()
                            val communityTopics = mutableListOf<SprinklrCategoryNode>()

                            for (i in 0 until itemsNumber)
                                // Each child is read by this same CREATOR, mirroring the recursive
                                // write.
                                communityTopics.add(CREATOR.createFromParcel(source))

                            communityTopics
                        },
                    customFields =
                        if (readInt() == 0)
                            null
                        else {
                            val customFields = mutableMapOf<String, List<String>>()
                            val customFieldsSize = readInt()
                            for (i in 0 until customFieldsSize) {
                                val key = readString()
                                val value = mutableListOf<String>()
                                // The list for each key is read right after that key, matching the
                                // write loop.
                                readStringList(value)

                                customFields.put(key.toString(), value)
                            }
                            customFields
                        },
                    acceptedSolutionConfig =
                        if (readInt() == 0)
                            null
                        else
                            kotlinx.parcelize.parcelableCreator<SprinklrAcceptedSolutionConfig>().createFromParcel(this),
                    allowedPostTypes = createStringArrayList(),

                    mandatoryLabels =
                        if (readInt() == 0)
                            null
                        else {
                            val itemsNumber = readInt()
                            val mandatoryLabels = mutableListOf<SprinklrCategoryLabel>()

                            for (i in 0 until itemsNumber)
                                // Labels come back through the parcelize creator, which must match
                                // the layout that SprinklrCategoryLabel.writeToParcel produced.
                                mandatoryLabels.add(kotlinx.parcelize.parcelableCreator<SprinklrCategoryLabel>().createFromParcel(this))

                            mandatoryLabels
                        },

                    configuredLabels =
                        if (readInt() == 0)
                            null
                        else {
                            val itemsNumber = readInt()
                            val configuredLabels = mutableListOf<SprinklrCategoryLabel>()

                            for (i in 0 until itemsNumber)
                                configuredLabels.add(kotlinx.parcelize.parcelableCreator<SprinklrCategoryLabel>().createFromParcel(this))

                            configuredLabels
                        },

                    segment = readString(),
                    path = readString(),
                    languages = createStringArrayList()
                )
            }
        }
    }
}
