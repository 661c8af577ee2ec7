/*
 * Holds the metadata for one attached file. Only the directory, extension, hash and nullable URL
 * are public; every other field is private to the data class.
 */
package com.samsung.android.community.network.model.community

data class FileVO(
    private val deleteFlag: Int,
    private val fileAlt: String?,
    val fileDirectory: String,
    val fileExt: String,
    val fileHash: String,
    private val fileName: String,
    private val fileThumbnail: String?,
    val fileUrl: String?,
    private val height: Int,
    private val id: Int,
    private val mimeType: String?,
    private val rotation: Int,
    private val size: Int,
    private val width: Int
)
